/*
 * Types a code into a VerificationCodeView's input field and checks that the finish listener is
 * called once, with all six digits, and not before.
 */
package com.torvetec.common.ui.widget;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric uses a plain Application, so the app's own Application class does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificationCodeViewTest {

    @Test
    public void finishListenerGetsTheCodeOnlyOnceAllSixAreTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerificationCodeView vcv = new VerificationCodeView(activity, null);
        // Keeps every call the listener gets, so a missing call or a repeated call both show in
        // the list.
        final List<String> codes = new ArrayList<>();
        vcv.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                codes.add(code);
            }
        });
        // The input field is taken as the view's second child, so this depends on the order of its
        // children.
        EditText input = (EditText) vcv.getChildAt(1);

        input.setText("12345");
        // Five digits are one short of a code, so no call has been made yet.
        assertEquals(Collections.<String>emptyList(), codes);
        input.append("6");
        // The sixth digit gives exactly one call, with all six digits.
        assertEquals(Arrays.asList("123456"), codes);
    }
}
