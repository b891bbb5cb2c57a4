// Stand-in for AMap's LatLngBounds: the box around the points its Builder was given (the stand-in
// map draws nothing, so it carries no data).
package com.amap.api.maps.model;

public class LatLngBounds {

    LatLngBounds() {
    }

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
