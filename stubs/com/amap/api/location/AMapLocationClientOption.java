// Stand-in for AMap's location SDK (not served by any registry): how often to locate.
package com.amap.api.location;

public class AMapLocationClientOption {
    private long interval = 2000;

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
