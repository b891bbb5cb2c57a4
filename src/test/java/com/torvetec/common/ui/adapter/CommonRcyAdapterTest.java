package com.torvetec.common.ui.adapter;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvetec.common.ui.viewholder.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonRcyAdapterTest {

    private static class NameAdapter extends CommonRcyAdapter<String> {
        NameAdapter(Activity activity, List<String> data) {
            super(activity, data, android.R.layout.simple_list_item_1);
        }

        @Override
        public void convert(ViewHolder holder, String name, int position) {
            TextView tv = holder.getView(android.R.id.text1);
            tv.setText(name);
        }
    }

    @Test
    public void reloadDataReplacesOrAppends() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> own = new ArrayList<>(Arrays.asList("a", "b"));
        NameAdapter adapter = new NameAdapter(activity, own);

        adapter.reloadData(Arrays.asList("c"), false);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());

        adapter.reloadData(Arrays.asList("x", "y"), true);
        assertEquals(Arrays.asList("x", "y"), adapter.getData());
        assertEquals(2, adapter.getItemCount());

        // Refreshing with the adapter's own list keeps its rows.
        adapter.reloadData(adapter.getData(), true);
        assertEquals(Arrays.asList("x", "y"), adapter.getData());
    }

    @Test
    public void clickOnRowReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        NameAdapter adapter = new NameAdapter(activity, new ArrayList<>(Arrays.asList("a", "b", "c")));
        rv.setAdapter(adapter);
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                clicked.add(position);
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        assertEquals("b", ((TextView) rv.getChildAt(1)).getText().toString());
        rv.getChildAt(1).performClick();
        rv.getChildAt(2).performClick();
        assertEquals(Arrays.asList(1, 2), clicked);
    }
}
