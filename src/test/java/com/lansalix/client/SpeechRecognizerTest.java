package com.lansalix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lansalix.config.ConnectionConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import standin.SpeechServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerTest {

    private final List<String> events = new ArrayList<String>();

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordedKeysComeBackFromTheSpeechServer() throws Exception {
        SpeechServer.start();
        SpeechRecognizer recognizer = recognizer("159");

        assertTrue(recognizer.sendUserInput("hello"));
        awaitEvent("R8:");

        assertEquals(Arrays.asList("S0", "R6:159", "R8:"), events);
    }

    @Test
    public void unreachableServerReportsItsErrorCode() throws Exception {
        SpeechServer.stop();
        SpeechRecognizer recognizer = recognizer("7");

        recognizer.sendUserInput("hello");
        awaitEvent("S503");

        assertEquals("S503", events.get(0));
    }

    /**
     * A recognizer for ws://127.0.0.1:18082/asr that hears the given keys through AudioRecord.
     */
    private SpeechRecognizer recognizer(String keys) {
        ShadowAudioRecord.setSource(new Keypad(keys));
        return SpeechRecognizer.create(RuntimeEnvironment.getApplication(), new ResultListener() {
            @Override
            public void onStatus(int statusCode) {
                events.add("S" + statusCode);
            }

            @Override
            public void onResult(int resultCode, byte[] result) {
                String text = new String(result, StandardCharsets.UTF_8);
                System.out.println("result " + resultCode + ": " + text);
                events.add("R" + resultCode + ":" + text);
            }
        }, null, new ConnectionConfig("ws://127.0.0.1:18082/asr"));
    }

    private void awaitEvent(String event) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    /**
     * A microphone in real time: 26 quiet frames of 20 ms, then each key as a DTMF tone for 160 ms
     * with 100 ms between keys, then quiet.
     */
    static final class Keypad implements ShadowAudioRecord.AudioRecordSource {
        private static final double[] ROWS = {697, 770, 852, 941};
        private static final double[] COLUMNS = {1209, 1336, 1477, 1633};
        private final String keys;
        private final Random noise = new Random(1);
        private int sample = 0;

        Keypad(String keys) {
            this.keys = keys;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, sample++) {
                int frame = sample / 320 - 26;
                double value = noise.nextGaussian() * 30;
                if (frame >= 0 && frame / 13 < keys.length() && frame % 13 < 8) {
                    int key = "123A456B789C*0#D".indexOf(keys.charAt(frame / 13));
                    value += 6000 * (Math.sin(2 * Math.PI * ROWS[key / 4] * sample / 16000)
                            + Math.sin(2 * Math.PI * COLUMNS[key % 4] * sample / 16000));
                }
                data[offset + i] = (short) value;
            }
            try {
                Thread.sleep(size / 16);
            } catch (InterruptedException e) {
                return 0;
            }
            return size;
        }
    }
}
