package com.renvarix.edu.hnydzj.widget.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择器的基类：选项、选中项、标签，确定时回调 onSubmit。
 */
public class OptionPicker {

    protected final Activity activity;
    protected List<String> options = new ArrayList<>();
    protected int selectedOption;
    protected String label = "";

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 选中与该文字相同的选项；没有这一项时选中不变
     */
    public void setSelectedItem(String option) {
        int index = options.indexOf(option);
        if (index >= 0) {
            selectedOption = index;
        }
    }

    /**
     * 选项后显示的单位文字
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 确定选择
     */
    public void onSubmit() {
    }
}
