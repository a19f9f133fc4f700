package com.renneno.knight.geomap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceBroadcasterTest {
    // 16 kHz, 16-bit mono; at speed 50 each letter lasts 250 ms.
    private static final int BYTES_PER_LETTER = 16000 * 2 / 4;

    private final VoiceBroadcaster broadcaster = VoiceBroadcaster.getInstance(RuntimeEnvironment.getApplication());
    private final File wav = new File(Environment.getExternalStorageDirectory(), "msc/tts.wav");

    @After
    public void release() {
        broadcaster.release();
    }

    @Test
    public void speaksTheTextToTheSoundFile() throws Exception {
        broadcaster.initSynthesizer();
        broadcaster.speak("您有新的订单");
        shadowOf(Looper.getMainLooper()).idle();

        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(44 + 6 * BYTES_PER_LETTER, data.capacity());
        assertEquals(6 * BYTES_PER_LETTER, data.getInt(40));
        assertTrue("a letter is heard", Math.abs(data.getShort(44 + BYTES_PER_LETTER / 2)) > 1000);
    }

    @Test
    public void speaksTheGuidanceOfANavigation() throws Exception {
        broadcaster.initSynthesizer();
        AMapNavi navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());
        navi.addAMapNaviListener(broadcaster);
        navi.calculateRideRoute(new NaviLatLng(30.0, 120.0), new NaviLatLng(30.01, 120.0));
        navi.startNavi(1);
        shadowOf(Looper.getMainLooper()).idle();
        navi.destroy();

        // "开始导航，全程1112米": 12 letters, the comma silent.
        byte[] sound = Files.readAllBytes(wav.toPath());
        assertEquals(44 + 12 * BYTES_PER_LETTER, sound.length);
    }
}
