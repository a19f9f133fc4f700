/*
 * Drives VoiceDetector one 320-sample frame at a time with a tone or near-quiet, counting the
 * listener's onAudioData calls and recording stop, cancel and abort with the number of the frame
 * that caused them. The tests pin how many voiced frames start speech, how many held-back frames
 * are released at that point, and when silence ends speech and times out.
 */
package com.lansalix.recorder;

import static org.junit.Assert.assertEquals;

import com.lansalix.record.RecordListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceDetectorTest {

    private int sent = 0;
    private final List<String> calls = new ArrayList<String>();
    private final VoiceDetector detector = new VoiceDetector(new RecordListener() {
        @Override
        public void onAudioData(byte[] data, int length) {
            sent++;
        }

        @Override
        public void stop() {
            calls.add("stop@" + frame);
        }

        @Override
        public void cancel() {
            calls.add("cancel@" + frame);
        }

        @Override
        public void abort() {
            calls.add("abort@" + frame);
        }
    });
    /**
     * Read by the listener only when it is called, so declaring it after the detector is fine; it
     * is raised before processFrame, so calls carry the current frame's number, counted from 1.
     */
    private int frame = 0;

    @Test
    public void speechStartsAfterSixVoicedFramesWithAtMost45HeldBack() {
        detector.startDetector();
        feed(50, 0);
        feed(5, 8000);
        // Fifty quiet frames and five voiced ones produce no audio yet.
        assertEquals(0, sent);

        feed(1, 8000);
        // The sixth voiced frame releases 45 calls at once, fewer than the 56 frames fed, and each
        // later frame adds one.
        assertEquals(45, sent);

        feed(1, 8000);
        assertEquals(46, sent);
    }

    @Test
    public void silenceEndsSpeechAfter35FramesAndTimesOutOnceAfterTwoSeconds() {
        detector.startDetector();
        feed(26, 0);
        feed(10, 8000);
        feed(120, 0);

        // Frame 72 is the 36th silent one; frame 127 the 91st, 2.5 s in.
        assertEquals("stop@72", calls.get(0));
        // Counting cancels checks that the timeout fires once, not on every silent frame after it.
        assertEquals(1, calls.stream().filter(c -> c.startsWith("cancel")).count());
        assertEquals("cancel@127", calls.stream().filter(c -> c.startsWith("cancel")).findFirst().get());
    }

    /**
     * Frames of a 1 kHz tone of the given amplitude over a little noise.
     */
    private void feed(int frames, int amplitude) {
        for (int f = 0; f < frames; f++) {
            frame++;
            short[] samples = new short[320];
            for (int i = 0; i < samples.length; i++) {
                // sin(2πi / 16) repeats every 16 samples, 1 kHz at 16 kHz. (i * 7919 % 61) - 30
                // adds a fixed ripple from -30 to 30 that is all a zero amplitude leaves; i * 7919
                // stays far below int overflow for i < 320.
                samples[i] = (short) (amplitude * Math.sin(2 * Math.PI * i / 16) + (i * 7919 % 61) - 30);
            }
            detector.processFrame(samples);
        }
    }
}
