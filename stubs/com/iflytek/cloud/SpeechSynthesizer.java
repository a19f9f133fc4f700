// Stand-in for iFlytek's speech SDK (a vendor jar that no registry serves; its cloud engine is
// out of reach): it speaks each letter of the text as a short tone, its pitch from the letter and
// the "pitch" parameter, its length from "speed", its loudness from "volume", writes the sound as
// 16 kHz mono WAV to "tts_audio_path", and reports progress and completion on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int SAMPLE_RATE = 16000;
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Object utterance = new Object();

    private SpeechSynthesizer() {
    }

    /** One synthesizer until destroy(); the listener hears whether the app id was given. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        SpeechUtility utility = SpeechUtility.getUtility();
        int code = utility == null || utility.appId.isEmpty() ? ErrorCode.ERROR_NO_APPID : ErrorCode.SUCCESS;
        if (listener != null) {
            instance.handler.post(() -> listener.onInit(code));
        }
        return instance;
    }

    /** "params" with null clears every parameter. */
    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public synchronized int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        String encoding = params.containsKey("text_encoding") ? params.get("text_encoding") : "UTF-8";
        if (!Charset.forName(encoding).newEncoder().canEncode(text)) {
            return fail(listener, new SpeechError(ErrorCode.ERROR_TEXT_ENCODING, "text is not " + encoding));
        }
        short[] samples = render(text);
        String path = params.get("tts_audio_path");
        if (path != null) {
            try {
                writeWav(new File(path), samples);
            } catch (IOException e) {
                return fail(listener, new SpeechError(ErrorCode.ERROR_FILE_ACCESS, e.getMessage()));
            }
        }
        int length = text.length();
        // Unlike the SDK, which plays the voice aloud over time, this stub plays nothing. Every
        // callback is queued for the current uptime, so begin, each progress step and completion
        // arrive back to back on the main thread.
        handler.postAtTime(() -> {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, length, null);
        }, utterance, SystemClock.uptimeMillis());
        for (int i = 1; i <= length; i++) {
            int end = i;
            handler.postAtTime(() -> listener.onSpeakProgress(end * 100 / length, end - 1, end), utterance, SystemClock.uptimeMillis());
        }
        handler.postAtTime(() -> listener.onCompleted(null), utterance, SystemClock.uptimeMillis());
        return ErrorCode.SUCCESS;
    }

    public synchronized void stopSpeaking() {
        handler.removeCallbacksAndMessages(utterance);
    }

    /**
     * onSpeakPaused, onSpeakResumed and onEvent are never called, because this stub has none of
     * the SDK's pauseSpeaking or resumeSpeaking.
     */
    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }

    private int fail(SynthesizerListener listener, SpeechError error) {
        handler.postAtTime(() -> listener.onCompleted(error), utterance, SystemClock.uptimeMillis());
        return error.getErrorCode();
    }

    private int param(String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private short[] render(String text) {
        int perLetter = SAMPLE_RATE * (400 - 3 * param("speed", 50)) / 1000;
        double base = 150 + 2 * param("pitch", 50);
        double amplitude = 0.8 * Short.MAX_VALUE * param("volume", 50) / 100;
        int fade = SAMPLE_RATE / 100;
        short[] samples = new short[perLetter * text.length()];
        for (int c = 0; c < text.length(); c++) {
            char letter = text.charAt(c);
            if (!Character.isLetterOrDigit(letter)) {
                continue;
            }
            double frequency = base * (1 + (letter % 12) / 12.0);
            for (int i = 0; i < perLetter; i++) {
                double envelope = Math.min(1, Math.min(i, perLetter - 1 - i) / (double) fade);
                samples[c * perLetter + i] = (short) (amplitude * envelope * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
            }
        }
        return samples;
    }

    private static void writeWav(File file, short[] samples) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples.length).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(2 * SAMPLE_RATE).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(2 * samples.length);
        for (short sample : samples) {
            wav.putShort(sample);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
    }
}
