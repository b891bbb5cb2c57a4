/*
 * Turns a bottom sheet dialog into a full-screen-height sheet that slides in with a custom
 * animation. onCreate sets the window animation style and sizes the window to the screen height.
 * initView then stretches the parent of ll_property2 to that height, makes the design_bottom_sheet
 * frame transparent and sets the peek height to the same value, so the sheet opens fully shown.
 * setContentView is not called here, so the caller must supply content containing ll_property2
 * before the dialog is shown.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.utlil.CommonUtils;

public class MoreSubPropertyDialog extends BottomSheetDialog {


    public MoreSubPropertyDialog(@NonNull Context context) {
        super(context);
    }

    public MoreSubPropertyDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Point screenSize = CommonUtils.getScreenSize(getContext());
        int height = screenSize.y;

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.bottomInOutAnimation;
        window.setAttributes(attributes);
        // A screen height of 0 falls back to MATCH_PARENT; otherwise a 1920 px screen gives a
        // window 1920 px tall.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,height==0?WindowManager.LayoutParams.MATCH_PARENT:height);
        initView(savedInstanceState);
    }



    private void initView(Bundle savedInstanceState) {
        View bottomSheet = findViewById(R.id.ll_property2);
        // Any failure is caught and printed, for example a NullPointerException when ll_property2
        // or design_bottom_sheet is absent, leaving the default sheet size and background.
        try {
            ViewGroup parent=    (ViewGroup)bottomSheet.getParent();
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height=CommonUtils.getScreenSize(getContext()).y;
            FrameLayout bs= (FrameLayout) findViewById(R.id.design_bottom_sheet);
            bs.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bs);
            // With the peek height equal to the screen height, the collapsed state already shows
            // the whole sheet, so it never opens half-way.
            bottomSheetBehavior.setPeekHeight(params.height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
