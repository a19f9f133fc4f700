/*
 * Bridges MediaPlayer's prepared callback to SoundPlayer, starting playback once asynchronous
 * preparation completes.
 */
package com.renneno.knight.util;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	private final SoundPlayer soundPlayer;

	PreparedListener(SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.soundPlayer.startPlayback();
	}
}
