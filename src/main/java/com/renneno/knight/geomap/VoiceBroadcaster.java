/*
 * Keeps one process-wide speech synthesizer and speaks navigation prompts with it. getInstance
 * creates the singleton around the application context, and initSynthesizer registers the app id
 * and configures the cloud engine. After that, speak, stopSpeaking and release drive the
 * synthesizer; before initSynthesizer runs they do nothing, because the synthesizer is still null.
 * As a navigation listener it acts only on the typed onGetNavigationText callback, which speaks
 * the text; every other navigation event is ignored.
 */
package com.renneno.knight.geomap;

import android.content.Context;
import android.os.Environment;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.renneno.knight.R;

public final class VoiceBroadcaster implements AMapNaviListener {
  private InitListener initListener;
  private SpeechSynthesizer synthesizer;
  /**
   * Package-private so SpeechInitListener can show its toast with it; it holds the application
   * context, not an activity.
   */
  Context appContext;
  /**
   * The shared singleton; release clears it so the next getInstance builds a fresh one.
   */
  private static VoiceBroadcaster instance;

  /**
   * Creates a new synthesizer on every call and replaces any earlier one; BaseActivity.onCreate
   * calls it once for each activity created.
   */
  public final void initSynthesizer() {
    String appId = appContext.getString(R.string.xfyun_app_id);
    // Registers the app id from the xfyun_app_id string resource in the form appid=<id>, before
    // the synthesizer is created.
    SpeechUtility.createUtility(appContext, "appid=" + appId);
    // The initialisation outcome goes to initListener, which toasts on failure.
    synthesizer = SpeechSynthesizer.createSynthesizer(appContext, initListener);
    //合成参数设置
    synthesizer.setParameter("params", null);
    //设置使用云端引擎
    synthesizer.setParameter("engine_type", "cloud");
    //设置发音人
    synthesizer.setParameter("voice_name", "xiaoqi");
    //设置合成语速
    synthesizer.setParameter("speed", "50");
    //设置合成音调
    synthesizer.setParameter("pitch", "50");
    //设置合成音量
    synthesizer.setParameter("volume", "50");
    //设置播放器音频流类型
    synthesizer.setParameter("stream_type", "3");
    // 设置播放合成音频打断音乐播放
    synthesizer.setParameter("request_audio_focus", "true");

    //设置文本编码、音频格式及音频保存路径
    synthesizer.setParameter("text_encoding", "gb2312");
    synthesizer.setParameter("audio_format", "wav");
    // Synthesized audio is also written as a wav file at msc/tts.wav on external storage.
    synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");

  }

  /**
   * Does nothing until initSynthesizer has created the synthesizer; each call gets a fresh
   * SpeechEventListener.
   */
  public final void speak(String text) {
    if (synthesizer != null) {
      synthesizer.startSpeaking(text, new SpeechEventListener(this));
    }
  }

  public final void stopSpeaking() {
    if (synthesizer != null) {
      synthesizer.stopSpeaking();
    }
  }

  /**
   * Stops and destroys the synthesizer and drops the singleton. When no synthesizer was ever
   * created, the singleton is kept.
   */
  public final void release() {
    if (synthesizer != null) {
      synthesizer.stopSpeaking();
      synthesizer.destroy();
      instance = null;
    }
  }

  /**
   * Private so instances come only from getInstance; the init listener is built here so it exists
   * before initSynthesizer uses it.
   */
  private VoiceBroadcaster(Context context) {
    initListener = new SpeechInitListener(this);
    appContext = context.getApplicationContext();
  }

  /**
   * Only the first caller's context matters; later context arguments are ignored once the instance
   * exists.
   */
  public static VoiceBroadcaster getInstance(Context context) {
    if (instance == null) {
      instance = new VoiceBroadcaster(context);
    }
    return instance;
  }


  @Override
  public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

  }

  @Override
  public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

  }

  @Override
  public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

  }

  @Override
  public void onInitNaviFailure() {

  }

  @Override
  public void onInitNaviSuccess() {

  }

  @Override
  public void onStartNavi(int type) {

  }

  @Override
  public void onTrafficStatusUpdate() {

  }

  @Override
  public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

  }

  /**
   * The one navigation callback acted on: each prompt text is spoken as soon as it arrives.
   */
  @Override
  public void onGetNavigationText(int type, String text) {
    speak(text);
  }

  @Override
  public void onGetNavigationText(String s) {

  }

  @Override
  public void onEndEmulatorNavi() {

  }

  @Override
  public void onArriveDestination() {

  }

  @Override
  public void onCalculateRouteFailure(int i) {

  }

  @Override
  public void onReCalculateRouteForYaw() {

  }

  @Override
  public void onReCalculateRouteForTrafficJam() {

  }

  @Override
  public void onArrivedWayPoint(int i) {

  }

  @Override
  public void onGpsOpenStatus(boolean b) {

  }

  @Override
  public void onNaviInfoUpdate(NaviInfo naviInfo) {

  }

  @Override
  public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

  }

  @Override
  public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

  }

  @Override
  public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

  }

  @Override
  public void showCross(AMapNaviCross aMapNaviCross) {

  }

  @Override
  public void hideCross() {

  }

  @Override
  public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

  }

  @Override
  public void hideLaneInfo() {

  }

  @Override
  public void onCalculateRouteSuccess(int[] rid) {

  }

  @Override
  public void notifyParallelRoad(int i) {

  }

  @Override
  public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

  }

  @Override
  public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

  }

  @Override
  public void onPlayRing(int i) {

  }

  @Override
  public void showModeCross(AMapModelCross aMapModelCross) {

  }

  @Override
  public void hideModeCross() {

  }
}
