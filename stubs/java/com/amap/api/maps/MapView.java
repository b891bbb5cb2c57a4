// Stand-in for AMap's MapView: an empty view (draws no map) that owns the AMap and passes the
// activity's pause/resume/destroy on to it, so its position updates run only while resumed.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.setPaused(false);
    }

    public void onPause() {
        map.setPaused(true);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Stops updates only; AMap's also frees the map.
     */
    public void onDestroy() {
        map.setPaused(true);
    }
}
