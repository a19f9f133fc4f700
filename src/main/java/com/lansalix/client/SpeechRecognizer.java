/*
 * Ties an audio recorder, a voice detector and a speech service connector together, turning their
 * callbacks into small Runnable tasks posted to one Handler so that listener calls run on the
 * thread that created the recognizer. A session starts with sendUserInput, which sets started,
 * clears idle, opens recognition, sends the text and starts recording. Recorder audio then goes to
 * the connector when streaming or into audioBuffer otherwise. Server frames return through
 * onTextMessage and onBinaryMessage, and finishSession ends the session. The fields idle and
 * firstPacketSent are shared with the task classes and written both from callbacks and from tasks
 * on the handler thread.
 */
package com.lansalix.client;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;

import nls.sdk.http.SdkState;
import com.lansalix.recorder.AudioRecorder;
import com.lansalix.recorder.DeviceCheck;
import com.lansalix.recorder.SpeechServiceConnector;
import com.lansalix.recorder.VoiceDetector;
import com.lansalix.audio.AudioListener;
import com.lansalix.config.ConnectionConfig;
import com.lansalix.record.RecordListener;
import com.lansalix.socket.SocketClientFactory;
import com.lansalix.socket.SocketListener;
import com.lansalix.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * recorder control class, contains audio recorder, audio preprocessor, speech recognizer client and recording callback class
 *
 */
public final class SpeechRecognizer implements SocketListener, AudioListener, RecordListener {
    static {
        LogUtil.configure();
    }

    /**
     * Created in the constructor with new Handler(), so it posts to the Looper of the constructing
     * thread, which must have one.
     */
    private Handler handler = null;

    SdkState recognizerCallback = null; // 录音回调函数
    ResultListener resultListener=null; //识别结果回调
    private AudioRecorder audioRecorder = null;// 录音线程
    private VoiceDetector audioPreprocessor = null; // 音频欲处理预处理类
    private SpeechServiceConnector webSocketClient = null; // WebSocket客户端, 用于向云端发送音频波形

    /**
     * audio Record cache
     */
    ByteArrayOutputStream audioBuffer = new ByteArrayOutputStream(65536);

    /**
     * Keeps sessions from overlapping: set by the compare-and-set in sendUserInput, cleared by
     * finishSession and cancel.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    private int sendIntervalMs = 200; // 每隔200毫秒回调一次音量
    /**
     * Together with sendIntervalMs, limits VolumeTask posts to one per 200 ms; starting at 0 lets
     * the first frame post.
     */
    private long lastSendTime = 0;

    private volatile boolean closed = false;

    /**
     * 是否为实时录音识别
     */
    private boolean streaming = true;

    private ConnectionConfig config = null;

    /**
     * Picks result code 6 or 7 in ResultTask, and is reset after the empty end packet or an error
     * end so the next session starts at 6 again.
     */
    boolean firstPacketSent = false;
    /**
     * True outside a session; sendUserInput clears it, while finishSession, ErrorTask on code 3
     * and a close in onTextMessage set it again, and onTextMessage uses it to tell live frames
     * from stray ones.
     */
    boolean idle = true;


    /**
     * @param context        Application Context
     * @param resultListener Process Result callback
     * @param callback       speech Recognizer callback
     * @param config         connection config
     */

    private SpeechRecognizer(Context context, ResultListener resultListener, SdkState callback, ConnectionConfig config) {
        this.recognizerCallback = callback;
        this.resultListener=resultListener;
        handler = new Handler();
        this.config = config;
        audioPreprocessor = new VoiceDetector(this);
        audioPreprocessor.startDetector();
        // Mono 16-bit PCM at 16000 Hz from the microphone, the same number sendUserInput passes to
        // sendText.
        audioRecorder = new AudioRecorder(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, this);
        // A failure in the first construction is retried once with the same arguments; a second
        // failure propagates out of the constructor.
        try {
            webSocketClient = new SpeechServiceConnector(context, config, this, SocketClientFactory.defaultType);
        } catch (Throwable e) {
            webSocketClient = new SpeechServiceConnector(context, config, this, SocketClientFactory.defaultType);
        }
        // InitTask reads resultListener, so it is posted only after that field is assigned above.
        runOnHandler(new InitTask(this));
    }

    public static SpeechRecognizer create(Context context, ResultListener resultListener, SdkState callback, ConnectionConfig config) {
        return new SpeechRecognizer(context, resultListener, callback, config);
    }

    /**
     * Static setup meant to run before create: starts the device check and, given a context,
     * points SdkState.cachePath at the app cache directory with a trailing slash.
     */
    public static void init(Context context) {
        DeviceCheck.startCheck(null, context);
        if (context != null) {
            SdkState.cachePath = context.getCacheDir().getAbsolutePath() + "/";
        }
        SdkState.initialize();
    }


    private void runOnHandler(Runnable r) {
        this.handler.post(r);
    }

    public static void setLogEnabled(boolean logEnabled) {
        LogUtil.configure();
    }

    public static boolean isAvailable() {
        return DeviceCheck.isCodecEnabled() ;
    }

    /**
     * 内部服务流程结束
     */
    final void finishSession() {
        LogUtil.trace();
        idle = true;
        if (streaming) {
            webSocketClient.finishRecognition();
        }
        runOnHandler(new ShutdownTask(this));
        // started is cleared last, so a new sendUserInput can win its compare-and-set only after
        // the connector has been told to finish.
        started.set(false);
    }


    /**
     * 执行服务错误时调用的函数
     *
     * @param statusCode errorCode
     */
    @Override
    public final void onStatusChanged(int statusCode) {
        runOnHandler(new ErrorTask(this, statusCode));
        LogUtil.trace();
    }


    /**
     * 服务端返回CLOSE_FRAME包
     *
     * @param frame
     * @param statusCode
     */
    @Override
    public final void onTextMessage(TextMessage frame, int statusCode, String errorMessage) {
        // A final text frame stops the recorder before any of the idle checks below.
        if (this.audioRecorder != null && frame != null && frame.isFinal) {
            this.audioRecorder.requestStop();
        }

        // A null frame during a session is a close: a nonzero converted code stops recording,
        // reports the code on the handler thread (FrameTask, as a frame without payload) and ends
        // the session, while code 0 only marks idle.
        if (frame == null && !idle) {
            idle = true;
            if (ErrorCodes.convert(statusCode) != 0) {
                audioRecorder.requestStop();
                runOnHandler(new FrameTask(this, new TextMessage(), statusCode));
                finishSession();
                firstPacketSent = false;
            }
        } else {
                if (frame != null && !idle) {
                    LogUtil.trace();
                    runOnHandler(new FrameTask(this, frame, statusCode));
                    // Only a final frame with no more parts ends the session; a final frame with
                    // hasMore keeps it open, although the recorder was already stopped above.
                    if (frame.isFinal && ! frame.hasMore) {
                        finishSession();
                    }
                } else if (idle) {
                    // Reached whenever idle is already true, whether the frame is null or not, so
                    // each such callback posts another ShutdownTask.
                    finishSession();
                }

        }
        LogUtil.trace();
    }

    @Override
    public final void onBinaryMessage(BinaryMessage frame, int statusCode, String errorMessage) {

        // Every binary frame, including a null one, goes to ResultTask, which chooses between
        // result, end and error.
        runOnHandler(new ResultTask(this, frame, statusCode));

    }

    /**
     * audio Recorder callback
     *
     * @param data
     * @param length
     */
    @Override
    public final void onAudioData(byte[] data, int length) {
        // 如果是实时识别，则直接将音频波形发送给服务器
        if (streaming) {
            // Streaming chunks go straight to the connector, and nothing is kept in audioBuffer.
            webSocketClient.feedAudio(data, length);
        } else {
            // Audio builds up in audioBuffer, which starts at 64 KiB and grows as needed.
            audioBuffer.write(data, 0, length);
            runOnHandler(new AudioChunkTask(this, data, length));
        }
    }

    @Override
    public final void onAudioFrame(short[] buffer) {
        // Runs on the recorder callback for every frame; the raw frame and the processed bytes are
        // both handed to AudioTask below.
        byte[] processed = audioPreprocessor.processFrame(buffer);
        int volumeLevel = audioPreprocessor.getVolumeLevel();
        long now = System.currentTimeMillis();
        // With sendIntervalMs 200 and a post at time t, frames at t+150 and t+210 give one more
        // post, at t+210.
        if (now - lastSendTime >= sendIntervalMs) {
            lastSendTime = now;
            runOnHandler(new VolumeTask(this, volumeLevel));
        }
        runOnHandler(new AudioTask(this, buffer, processed));
    }

    /**
     * 发送用户输入内容<br>
     *
     * @param text 发送内容
     */

    public final boolean sendUserInput(String text) {
        boolean isSuccess = true;
        do {
            if (streaming) {
                // Only the caller that flips started from false to true opens a session; a second
                // call before finishSession or cancel returns false and posts an ErrorNotifyTask.
                if (started.compareAndSet(false, true)) {
                    idle = false;
                    if (streaming) {
                        LogUtil.trace();
                        webSocketClient.startRecognition();
                    } else {
                        LogUtil.trace();
                    }

                    // The text is sent after startRecognition and before recording begins, with
                    // the string "16000".
                    webSocketClient.sendText(text, "16000");
                    audioRecorder.startRecording();
                    SdkState.register("NlsClient");


                } else {
                    isSuccess = false;
                    LogUtil.warn();
                    runOnHandler(new ErrorNotifyTask(this));
                }
            } else {
                // When not streaming, no session is started and false is returned.
                isSuccess = false;
            }
        } while (false);
        return isSuccess;
    }

    /**
     * 结束录音函数
     */
    @Override
    public final void stop() {
        // stop never calls finishSession itself; in streaming mode that happens later in
        // onTextMessage or ResultTask.
        if (streaming) {
            runOnHandler(new StopTask(this));
            LogUtil.trace();
            webSocketClient.stopRecognition();
        } else {
            runOnHandler(new FlushTask(this));
            LogUtil.trace();
            this.onConnected();
        }
    }

    /**
     * 取消录音函数
     */
    @Override
    public final void cancel() {
        LogUtil.trace();
        this.audioRecorder.stopRecording();
        // cancel clears started without finishSession, so idle stays false and the connector is
        // not told to finish.
        started.set(false);
        runOnHandler(new IdleTask(this));
    }

    @Override
    public final void abort() {
        LogUtil.trace();
        runOnHandler(new CancelTask(this));
    }

    @Override
    public final void onConnected() {
        LogUtil.trace();
        runOnHandler(new ResetTask(this));
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        LogUtil.warn();

        // Stops the detector started in the constructor; any failure is swallowed so finalization
        // carries on.
        if (null != audioPreprocessor) {
            try {
                audioPreprocessor.stopDetector();
            } catch (Throwable e) {

            }
        }

    }
}
