// Stand-in for AMap's search SDK (not served by any registry): walking routes, never searched here.
package com.amap.api.services.route;

public class WalkRouteResult {
}
