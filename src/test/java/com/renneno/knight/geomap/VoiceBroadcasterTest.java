/*
 * Checks that VoiceBroadcaster, added as an AMapNavi listener, speaks the guidance the navigation
 * emits. A ride route is calculated and navigation started, and the main looper is drained so the
 * guidance callbacks run and the synthesizer writes msc/tts.wav under external storage. Those
 * bytes are then compared with the file written by speaking a known sentence directly.
 */
package com.renneno.knight.geomap;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceBroadcasterTest {
    /**
     * getInstance hands every test the same broadcaster, which is why release runs after each one.
     */
    private final VoiceBroadcaster broadcaster = VoiceBroadcaster.getInstance(RuntimeEnvironment.getApplication());
    private final File wav = new File(Environment.getExternalStorageDirectory(), "msc/tts.wav");

    @After
    public void release() {
        broadcaster.release();
    }

    @Test
    public void speaksTheGuidanceOfANavigation() throws Exception {
        broadcaster.initSynthesizer();
        AMapNavi navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());
        navi.addAMapNaviListener(broadcaster);
        // The two points are 0.01 degree of latitude apart, about 1112 m, the length the expected
        // sentence names.
        navi.calculateRideRoute(new NaviLatLng(30.0, 120.0), new NaviLatLng(30.01, 120.0));
        navi.startNavi(1);
        shadowOf(Looper.getMainLooper()).idle();
        navi.destroy();

        // the guidance text is what is heard
        byte[] sound = Files.readAllBytes(wav.toPath());
        // speak rewrites the same wav, so equal bytes mean the navigation spoke exactly this
        // sentence.
        broadcaster.speak("开始导航，全程1112米");
        assertArrayEquals(Files.readAllBytes(wav.toPath()), sound);
    }
}
