/*
 * Process-wide singleton that plays one raw resource at a time through a single reused
 * MediaPlayer. play stops and resets any current sound, loads the new resource and prepares it
 * asynchronously. PreparedListener then calls startPlayback.
 */
package com.renneno.knight.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.renneno.knight.presenter.MyApplication;

import java.io.IOException;

public class SoundPlayer {

	private static final String TAG = SoundPlayer.class.getSimpleName();

	private MediaPlayer mediaPlayer;

	private static SoundPlayer instance = new SoundPlayer();

	private SoundPlayer() {
	}

	public static SoundPlayer getInstance() {
		return instance;
	}

	public final void play(int resId, boolean repeat) {
		try {
			// Reusing one player means a new sound cuts off the current one instead of overlapping
			// it.
			if (mediaPlayer != null) {
				// 停止重叠播放
				mediaPlayer.stop();
				mediaPlayer.reset();
			} else {
				mediaPlayer = new MediaPlayer();
			}

            AssetFileDescriptor assetFileDescriptor =
                    MyApplication.getInstance().getResources().openRawResourceFd(resId);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // MediaPlayer does not need the descriptor after setDataSource returns, so it is
            // closed here.
            assetFileDescriptor.close();
            mediaPlayer.setLooping(repeat);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
		} catch (IOException | IllegalArgumentException | SecurityException e) {
			// Failures are only logged, so nothing plays and the player stays in its reset state.
			Log.d(TAG, "create failed:", e);
		}
	}

	/**
	 * Valid only after preparation; in this code it is called only from PreparedListener.
	 */
	final void startPlayback() {
		mediaPlayer.start();
	}

}
