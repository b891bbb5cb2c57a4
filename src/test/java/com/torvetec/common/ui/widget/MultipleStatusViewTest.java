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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipleStatusViewTest {

    @Test
    public void statesSwapContentAndRetryCountsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultipleStatusView msv = new MultipleStatusView(activity, null);
        View content = new View(activity);
        msv.addView(content);
        final int[] retries = {0};
        msv.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });

        msv.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, msv.findViewById(R.id.msv_loading_view).getVisibility());

        msv.showError();
        assertEquals(View.GONE, msv.findViewById(R.id.msv_loading_view).getVisibility());
        msv.findViewById(R.id.msv_error_view).performClick();

        msv.showNoNetwork();
        assertEquals(View.GONE, msv.findViewById(R.id.msv_error_view).getVisibility());
        msv.findViewById(R.id.msv_no_network_view).performClick();
        assertEquals(2, retries[0]);

        // An empty view shown with false does not retry; with true it does.
        msv.showEmpty(false);
        msv.findViewById(R.id.msv_empty_view).performClick();
        assertEquals(2, retries[0]);
        msv.showEmpty(true);
        msv.findViewById(R.id.msv_empty_view).performClick();
        assertEquals(3, retries[0]);

        msv.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, msv.findViewById(R.id.msv_empty_view).getVisibility());
        assertEquals(View.GONE, msv.findViewById(R.id.msv_no_network_view).getVisibility());
    }
}
