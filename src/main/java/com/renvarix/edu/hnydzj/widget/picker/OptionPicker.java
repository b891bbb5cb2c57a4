/*
 * Holds the options and the chosen index. show lists the options in a single-choice dialog with
 * selectedOption pre-checked, and each tap updates selectedOption. Only the confirm button calls
 * onSubmit, which subclasses override to read the choice.
 */
package com.renvarix.edu.hnydzj.widget.picker;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择器的基类：以单选对话框显示选项，点确定时回调 onSubmit。这里只有 YearPicker 和它的调用方用到的成员。
 */
public class OptionPicker {

    private final Activity activity;
    protected List<String> options = new ArrayList<>();
    protected int selectedOption;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options.toArray(new String[0]), selectedOption,
                        (dialog, which) -> selectedOption = which)
                .setPositiveButton("确定", (dialog, which) -> onSubmit())
                .setNegativeButton("取消", null)
                .show();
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
     * 选项后的单位文字（这个对话框不显示，故不保存）
     */
    public void setLabel(String label) {
    }

    /**
     * 确定选择
     */
    public void onSubmit() {
    }
}
