// Stand-in for AMap's navigation SDK (not served by any registry): a navigation event type that
// this stand-in never reports.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
