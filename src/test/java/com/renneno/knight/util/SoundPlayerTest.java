/*
 * Checks that SoundPlayer's singleton, asked to play a raw resource with repeat on, leaves its
 * MediaPlayer looping. ShadowMediaPlayer needs media info for a data source before it can prepare
 * it, so a provider that returns empty info is installed first. The player is then read from the
 * private mediaPlayer field by reflection.
 */
package com.renneno.knight.util;

import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.renneno.knight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void aSoundPlayedWithRepeatLoops() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SoundPlayer.getInstance().play(R.raw.start_work, true);

        Field player = SoundPlayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(SoundPlayer.getInstance())).isLooping());
    }
}
