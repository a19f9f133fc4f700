/*
 * Checks how the application built by Robolectric comes up. Its context must be a MyApplication,
 * MyApplication.getInstance must return the very object Robolectric created, and Tinker must be
 * installed with every feature enabled. The load result of the patch directory being missing is
 * the expected state when no patch exists.
 */
package com.renneno.knight.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestApplicationBootsThroughTinkersLoaderIntoTheDelegate() {
        Application app = RuntimeEnvironment.getApplication();

        // The context is checked rather than app's own class, since app may be the loader's class
        // while its context is the delegate.
        assertTrue(app.getApplicationContext() instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        // Only TinkerApplicationLike installs Tinker, and it gets the loader's result intent.
        assertTrue(Tinker.isTinkerInstalled());
        Tinker tinker = Tinker.with(app);
        assertEquals(ShareConstants.TINKER_ENABLE_ALL, tinker.getTinkerFlags());
        // No patch is installed here, so the loader reports that and the app runs as built.
        assertEquals(ShareConstants.ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST,
                tinker.getTinkerLoadResultIfPresent().loadCode);
    }
}
