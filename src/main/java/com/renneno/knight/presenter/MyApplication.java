package com.renneno.knight.presenter;

import com.telteria.client.core.CommonCache;

/**
 * The application that the manifest names. It extends KnightApplication, so Tinker's loader runs
 * first and hands on to TinkerApplicationLike.
 */
public class MyApplication extends KnightApplication {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonCache.init(this);
    }
}
