// Stand-in for AMap's navigation SDK (not served by any registry): hears the navigation view;
// this plain view reports nothing.
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
