// Stand-in for iFlytek's speech SDK (a vendor jar that no registry serves): hears the engine start.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
