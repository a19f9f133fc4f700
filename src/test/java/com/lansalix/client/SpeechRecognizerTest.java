/*
 * Runs SpeechRecognizer under Robolectric against a local SpeechServer, feeding the microphone a
 * Keypad that plays the keys as DTMF tones, and records each listener callback as a short event
 * string. awaitEvent and await pump the main looper while they wait, so callbacks posted there are
 * delivered. The tests cover a full session, an unreachable server, sessions without a listener, a
 * result following an error code, and moving past refusing servers in ServerLists.current.
 */
package com.lansalix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lansalix.config.ConnectionConfig;
import com.lansalix.socket.ServerLists;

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
import java.util.function.BooleanSupplier;

import standin.SpeechServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerTest {

    private static final String SERVER = "ws://127.0.0.1:18082/asr";
    /**
     * Events are "S" plus the status code, or "R" plus the result code, ':' and the UTF-8 text,
     * such as R6:159; tests assert their order.
     */
    private final List<String> events = new ArrayList<String>();
    private final ResultListener recorded = new ResultListener() {
        @Override
        public void onStatus(int statusCode) {
            events.add("S" + statusCode);
        }

        @Override
        public void onResult(int resultCode, byte[] result) {
            // A null result becomes empty text, so "R8:" is code 8 with no text.
            String text = result == null ? "" : new String(result, StandardCharsets.UTF_8);
            System.out.println("result " + resultCode + ": " + text);
            events.add("R" + resultCode + ":" + text);
        }
    };

    @After
    public void clearSource() {
        // The audio source is process-wide, so it is cleared to keep one test's Keypad away from
        // the next.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordedKeysComeBackFromTheSpeechServer() throws Exception {
        SpeechServer.start();
        SpeechRecognizer recognizer = recognizer("159");

        assertTrue(recognizer.sendUserInput("hello"));
        awaitEvent("R8:");

        // The keys come back as the text of result 6, after status 0 and before an empty result 8.
        assertEquals(Arrays.asList("S0", "R6:159", "R8:"), events);
    }

    @Test
    public void unreachableServerReportsItsErrorCode() throws Exception {
        // With the server down, the first event must be status 503.
        SpeechServer.stop();
        SpeechRecognizer recognizer = recognizer("7");

        recognizer.sendUserInput("hello");
        awaitEvent("S503");

        assertEquals("S503", events.get(0));
    }

    @Test
    public void aSessionWithoutResultListenerRunsToItsEnd() throws Exception {
        SpeechServer.start();
        // With no listener there are no events, so only recognizer.idle shows that the session
        // ended.
        SpeechRecognizer recognizer = recognizer("1", null, SERVER);

        assertTrue(recognizer.sendUserInput("hello"));
        await(() -> recognizer.idle, "the end of the session");
    }

    @Test
    public void unreachableServerEndsASessionWithoutResultListener() throws Exception {
        SpeechServer.stop();
        SpeechRecognizer recognizer = recognizer("7", null, SERVER);

        recognizer.sendUserInput("hello");
        await(() -> recognizer.idle, "the end of the session");
    }

    @Test
    public void aSessionEndedByAnErrorCodeLetsTheNextFirstResultBe6() {
        // No server and no keys; the binary messages are fed by hand.
        SpeechRecognizer recognizer = recognizer("");
        recognizer.onBinaryMessage(result("1"), 2, "");
        // A null frame with code -3 shows up as R503:, and the next frame with code 2 is reported
        // as 6 again.
        recognizer.onBinaryMessage(null, -3, null);
        recognizer.onBinaryMessage(result("2"), 2, "");
        // Events are asserted only after idling the main looper, which runs what the recognizer
        // posted there.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("R6:1", "R503:", "R6:2"), events);
    }

    @Test
    public void aRefusedStreamGoesToTheNextServerWhichMovesToTheFront() throws Exception {
        SpeechServer.start();
        // Without the host setting each address is used as written: port 1 refuses the first.
        String host = System.clearProperty("knight.host");
        // Refusing, working, refusing: the recognizer has to skip the first entry.
        ServerLists.current.addAll(Arrays.asList("ws://127.0.0.1:1/a", SERVER, "ws://127.0.0.1:1/b"));
        try {
            // The configured server on port 1 refuses as well.
            SpeechRecognizer recognizer = recognizer("159", recorded, "ws://127.0.0.1:1/asr");
            assertTrue(recognizer.sendUserInput("hello"));
            awaitEvent("R8:");

            assertEquals("S0", events.get(0));
            // After moving on, the working server is first in the list.
            assertEquals(SERVER, ServerLists.current.get(0));
        } finally {
            // Cleared, and knight.host restored if it was set, so later tests start from a clean
            // list.
            ServerLists.current.clear();
            if (host != null) {
                System.setProperty("knight.host", host);
            }
        }
    }

    private SpeechRecognizer recognizer(String keys) {
        return recognizer(keys, recorded, SERVER);
    }

    /**
     * A recognizer for the given server that hears the given keys through AudioRecord.
     */
    private SpeechRecognizer recognizer(String keys, ResultListener listener, String server) {
        // Every AudioRecord read during the test gets this Keypad's samples.
        ShadowAudioRecord.setSource(new Keypad(keys));
        return SpeechRecognizer.create(RuntimeEnvironment.getApplication(), listener, null, new ConnectionConfig(server));
    }

    /**
     * A binary result frame: 4 header bytes, then the text.
     */
    private static BinaryMessage result(String text) {
        BinaryMessage frame = new BinaryMessage();
        // The four spaces are one byte each in UTF-8, so the text starts at byte 4.
        frame.data = ("    " + text).getBytes(StandardCharsets.UTF_8);
        return frame;
    }

    private void awaitEvent(String event) throws InterruptedException {
        await(() -> events.contains(event), event);
    }

    /**
     * Idles the main looper until the condition holds, for at most 20 s.
     */
    private void await(BooleanSupplier condition, String what) throws InterruptedException {
        // 20000 ms; the 20 ms sleeps let background threads advance between idles, and the final
        // check puts the events seen so far in the failure message.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(events + " lacks " + what, condition.getAsBoolean());
    }

    /**
     * A microphone in real time: 26 quiet frames of 20 ms, then each key as a DTMF tone for 160 ms
     * with 100 ms between keys, then quiet.
     */
    static final class Keypad implements ShadowAudioRecord.AudioRecordSource {
        /**
         * The standard DTMF row and column frequencies in Hz.
         */
        private static final double[] ROWS = {697, 770, 852, 941};
        private static final double[] COLUMNS = {1209, 1336, 1477, 1633};
        private final String keys;
        /**
         * Seeded, so the noise is the same on every run.
         */
        private final Random noise = new Random(1);
        private int sample = 0;

        Keypad(String keys) {
            this.keys = keys;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++, sample++) {
                // 320 samples are 20 ms at 16 kHz, so frame counts 20 ms steps after the first 26
                // quiet ones.
                int frame = sample / 320 - 26;
                double value = noise.nextGaussian() * 30;
                // Each key takes 13 frames: 8 of tone, 160 ms, then 5 of gap, 100 ms. Sample 12800
                // gives 12800 / 320 - 26 = 14, the second key, and 14 % 13 = 1 < 8, so tone;
                // sample 16000 gives 24, also the second key but 24 % 13 = 11, a gap.
                if (frame >= 0 && frame / 13 < keys.length() && frame % 13 < 8) {
                    // The position in the 4 by 4 layout picks row key / 4 and column key % 4: '5'
                    // is at 5, so 770 Hz and 1336 Hz.
                    int key = "123A456B789C*0#D".indexOf(keys.charAt(frame / 13));
                    // Two tones of 6000 each peak near 12000 plus noise, well inside the short
                    // range.
                    value += 6000 * (Math.sin(2 * Math.PI * ROWS[key / 4] * sample / 16000)
                            + Math.sin(2 * Math.PI * COLUMNS[key % 4] * sample / 16000));
                }
                // The cast truncates toward zero.
                data[offset + i] = (short) value;
            }
            try {
                // size / 16 ms is real time at 16 samples per ms: 320 samples sleep 20 ms; an
                // interrupt reports 0 samples read.
                Thread.sleep(size / 16);
            } catch (InterruptedException e) {
                return 0;
            }
            return size;
        }
    }
}
