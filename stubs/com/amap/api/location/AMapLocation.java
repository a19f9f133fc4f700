// Stand-in for AMap's location SDK (not served by any registry): a fix as the app receives it,
// built from an Android Location; error code 0 means a good fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String poiName = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPoiName() {
        return poiName;
    }

    void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
