// Stand-in for AMap's UiSettings: map control settings (nothing is drawn, so they have no effect).
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }
}
