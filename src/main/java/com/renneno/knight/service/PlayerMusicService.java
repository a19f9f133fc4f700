/*
 * Plays one bundled sound on a loop for as long as the service runs, and releases the player when
 * it is destroyed.
 */
package com.renneno.knight.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.renneno.knight.R;

public class PlayerMusicService extends Service {
    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.voice01);//首先创建对象 获取音频文件
        player.setLooping(true);//设置循环播放
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();//停止播放
        player.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the sound again through this method.
        return START_STICKY;
    }
}
