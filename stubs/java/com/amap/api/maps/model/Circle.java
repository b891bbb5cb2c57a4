// Stand-in for AMap's Circle: the handle of a circle added to the map (the stand-in map draws
// nothing).
package com.amap.api.maps.model;

public class Circle {
}
