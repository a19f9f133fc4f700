// Stand-in for AMap's navigation SDK (not served by any registry): what the navigation view shows.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean trafficInfoUpdateEnabled;
    private boolean cameraInfoUpdateEnabled;
    private boolean screenAlwaysBright;
    private boolean trafficBarEnabled;
    private boolean monitorCameraEnabled;
    private int tilt;

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        // This setting is stored but never read here; the SDK's navigation view applies it, as it
        // does the other options.
        trafficInfoUpdateEnabled = enabled;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        trafficBarEnabled = enabled;
    }

    public void setMonitorCameraEnabled(boolean enabled) {
        monitorCameraEnabled = enabled;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    boolean isScreenAlwaysBright() {
        return screenAlwaysBright;
    }
}
