/*
 * Picker over year records: the constructor copies the records into yearBeen and their code names
 * into the inherited options list, so both share indices. The inherited selectedOption index then
 * reads the id, code name and parent from yearBeen, and onSubmit passes them to the registered
 * OnYearListener.
 */
package com.renvarix.edu.hnydzj.widget.picker;

import android.app.Activity;

import com.renvarix.edu.hnydzj.bean.YearBean;

import java.util.ArrayList;
import java.util.List;

public class YearPicker extends OptionPicker {
    private OnYearListener onYearListener;
    public List<YearBean.DataBean> yearBeen = new ArrayList<>();


    public YearPicker(Activity activity, List<YearBean.DataBean> items) {
        super(activity);
        parseData(items);
    }

    /**
     * Options is appended to but not cleared here, so its indices match yearBeen only if it starts
     * empty.
     */
    private void parseData(List<YearBean.DataBean> items) {
        int size = items.size();
        yearBeen.clear();
        yearBeen.addAll(items);
        for (int i = 0; i < size; i++) {
            options.add(items.get(i).getCodeName());
        }
    }

    @Override
    public void setSelectedItem(String option) {
        super.setSelectedItem(option);
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
    }

    /**
     * 选中监听
     */
    public void setOnYearListener(YearPicker.OnYearListener onYearListener) {
        this.onYearListener = onYearListener;
    }


    public String getYeatId() {
        // An empty list or an out-of-range selectedOption makes this throw
        // IndexOutOfBoundsException.
        return yearBeen.get(selectedOption).getId();
    }

    public String getYearCodename() {
        return yearBeen.get(selectedOption).getCodeName();
    }


    public String getYearCodeParent() {
        return yearBeen.get(selectedOption).getCodeParent();
    }

    @Override
    public void onSubmit() {
        // With no listener set, submitting does nothing.
        if (onYearListener != null) {
            String id = getYeatId();
            String codename = getYearCodename();
            String codeparent = getYearCodeParent();
            onYearListener.onYeardata(id, codename, codeparent);
        }

    }

    /**
     * 选中该year的回调
     */
    public interface OnYearListener {
        void onYeardata(String id, String codename, String codeparent);
    }

}
