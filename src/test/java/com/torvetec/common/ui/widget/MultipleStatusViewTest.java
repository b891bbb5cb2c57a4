/*
 * Builds a MultipleStatusView in a plain Robolectric activity and checks that one retry listener
 * is called from both the error view and the no-network view.
 */
package com.torvetec.common.ui.widget;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.torvetec.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric uses a plain Application, so the app's own Application class does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipleStatusViewTest {

    @Test
    public void theErrorAndNoNetworkViewsRetryOnAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultipleStatusView msv = new MultipleStatusView(activity, null);
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local.
        final int[] retries = {0};
        msv.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });

        // The view to click is looked up only after its show call.
        msv.showError();
        msv.findViewById(R.id.msv_error_view).performClick();

        msv.showNoNetwork();
        msv.findViewById(R.id.msv_no_network_view).performClick();
        // One click on each view makes two retries.
        assertEquals(2, retries[0]);
    }
}
