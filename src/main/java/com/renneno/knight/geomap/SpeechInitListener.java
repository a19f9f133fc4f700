/*
 * Reports the speech engine's initialisation result. The code is always logged, and any code other
 * than success shows a short toast with that code, using the broadcaster's application context.
 */
package com.renneno.knight.geomap;

import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

final class SpeechInitListener implements InitListener {
  private VoiceBroadcaster broadcaster;

  SpeechInitListener(VoiceBroadcaster bc) {
    broadcaster = bc;
  }

  @Override
  public final void onInit(int code) {
    Log.d("SHIXIN", "InitListener init() code = " + code);
    if (code != ErrorCode.SUCCESS) {
      Toast toast = Toast.makeText(broadcaster.appContext, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT);
      toast.show();
    }
  }
}
