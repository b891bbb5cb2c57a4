// Stand-in for AMap's CameraUpdate: a camera move made by CameraUpdateFactory (the stand-in map
// draws nothing, so it carries no data).
package com.amap.api.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
