/*
 * Receives the synthesizer's playback callbacks for each speak call. Every callback is empty, so
 * start, progress, completion and errors are all ignored, and the broadcaster passed to the
 * constructor is not kept.
 */
package com.renneno.knight.geomap;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

final class SpeechEventListener implements SynthesizerListener {

  @Override
  public void onSpeakBegin() {

  }

  @Override
  public void onSpeakPaused() {

  }

  @Override
  public void onSpeakResumed() {

  }

  @Override
  public void onBufferProgress(int i, int i1, int i2, String s) {

  }

  @Override
  public void onSpeakProgress(int i, int i1, int i2) {

  }

  @Override
  public void onCompleted(SpeechError speechError) {

  }

  @Override
  public void onEvent(int i, int i1, int i2, Bundle bundle) {

  }
  SpeechEventListener(VoiceBroadcaster bc) {

  }
}
