/*
 * Shows a six-character code as six boxes fed by one transparent EditText that sits on top of
 * them. Every text change runs showCode, which copies each character into its box, marks the box
 * for the next character, and reports the code once six characters are present. setEnabled,
 * setInputType and clear act on the hidden EditText, so they reach the boxes through that same
 * path.
 */
package com.torvetec.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.common.R;
import com.torvetec.common.utlil.CommonUtils;

/**
 * Six boxes for a verification code, one character each. Typing goes into one invisible EditText
 * laid over the boxes; when the last box is filled the finish listener gets the whole code.
 */
public class VerificationCodeView extends RelativeLayout {

    private static final int CODE_LENGTH = 6;

    private TextView[] cells = new TextView[CODE_LENGTH];
    private EditText editText;
    private OnCodeFinishListener mListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = CommonUtils.dp2px(context, 45);
        int gap = CommonUtils.dp2px(context, 10);

        LinearLayout cellRow = new LinearLayout(context);
        // The id lets the EditText's alignment rules refer to this row.
        cellRow.setId(R.id.vcv_cells);
        cellRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setTextColor(ContextCompat.getColor(context, R.color.black_333));
            cell.setBackgroundResource(R.drawable.common_vcv_cell_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The gap goes before every box but the first, so six 45 dp boxes with 10 dp gaps make
            // a row 320 dp wide.
            lp.leftMargin = i == 0 ? 0 : gap;
            cellRow.addView(cell, lp);
            cells[i] = cell;
        }
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(CENTER_HORIZONTAL);
        addView(cellRow, rowParams);

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Text, background, highlight and cursor are all hidden, so only the boxes show what was
        // typed.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setHighlightColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setPadding(0, 0, 0, 0);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter stops the text at six characters, so showCode never gets more characters
        // than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        // Covers exactly the boxes, so a touch on any box focuses the input.
        LayoutParams editParams = new LayoutParams(0, 0);
        // The 0 x 0 size is overridden by the four edge alignments, which stretch the EditText to
        // the row's bounds.
        editParams.addRule(ALIGN_LEFT, R.id.vcv_cells);
        editParams.addRule(ALIGN_TOP, R.id.vcv_cells);
        editParams.addRule(ALIGN_RIGHT, R.id.vcv_cells);
        editParams.addRule(ALIGN_BOTTOM, R.id.vcv_cells);
        addView(editText, editParams);
        // Starts with empty boxes and the first one marked; no listener is set yet, so nothing is
        // reported.
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            cells[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // The box that takes the next character is marked.
            cells[i].setSelected(i == code.length());
        }
        // Fires on each change that leaves six characters, so deleting the last one and typing it
        // again reports the code again.
        if (code.length() == CODE_LENGTH && mListener != null) {
            mListener.onCodeFinish(code);
        }
    }

    /**
     * Width and height of each box in pixels.
     */
    public void setSize(int size) {
        for (TextView cell : cells) {
            // Changes the boxes' existing params in place; the gap margins stay as they were.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cell.getLayoutParams();
            lp.width = size;
            lp.height = size;
            cell.setLayoutParams(lp);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the EditText stops input, since it receives every key.
        editText.setEnabled(enabled);
    }

    public void setInputType(int inputType) {
        // Replaces the number-only type; the six-character filter stays.
        editText.setInputType(inputType);
    }

    public void clear() {
        // Goes through afterTextChanged as typing does, so the boxes empty and the first box is
        // marked again.
        editText.setText("");
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.mListener = listener;
    }

    public interface OnCodeFinishListener {
        void onCodeFinish(String code);
    }
}
