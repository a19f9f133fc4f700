/*
 * The delegate that Tinker's loader builds around the real Application. It forwards every start-up
 * argument to DefaultApplicationLike and installs Tinker once the base context is attached.
 */
package com.renneno.knight.presenter;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * The delegate that KnightApplication names by string: Tinker's loader creates it by reflection
 * once it has tried to load a patch, and it installs Tinker.
 */
public class TinkerApplicationLike extends DefaultApplicationLike {

    public TinkerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        // The arguments supplied by the loader are passed through unchanged.
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        // The superclass call must come first, so the delegate is set up before Tinker is
        // installed.
        super.onBaseContextAttached(base);
        // Robolectric creates the application again for each test in one process; Tinker is
        // installed only once per process.
        if (!Tinker.isTinkerInstalled()) {
            TinkerInstaller.install(this);
        }
    }
}
