package com.renvarix.edu.hnydzj.widget.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择器的基类：选项和选中项，确定时回调 onSubmit。只有 YearPicker（应用里没有用到）用它，
 * 所以这里只有 YearPicker 调用的成员，不显示界面。
 */
public class OptionPicker {

    protected List<String> options = new ArrayList<>();
    protected int selectedOption;

    public OptionPicker(Activity activity) {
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
     * 选项后的单位文字（不显示界面，故不保存）
     */
    public void setLabel(String label) {
    }

    /**
     * 确定选择
     */
    public void onSubmit() {
    }
}
