/*
 * Takes 320-sample frames, each counted as 20 ms, to detect voice and the end of speech, and
 * forwards encoded frames to a RecordListener. Frames 1 to 25 gather frame peaks, and frame 26
 * fixes an energy threshold from them. Every frame counts its samples above that threshold, and
 * more than 70 such samples marks the frame voiced. Each frame is encoded through
 * AudioFrameProcessor. Encoded frames are held until more than five voiced frames in a row have
 * been seen; the recent ones are then flushed and later frames are sent at once. Silence counts
 * drive onTimeout and onEnd, and each call returns the frame's PCM as little-endian bytes.
 * startDetector opens the codec session and stopDetector releases it.
 */
package com.lansalix.recorder;

import com.lansalix.record.RecordListener;
import com.lansalix.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class VoiceDetector {

    /**
     * The threshold ceiling; power-path peaks are also capped at twice this value, 12000, before
     * they are summed.
     */
    private static int maxThreshold = 6000;
    private static int minThreshold = 400;
    /**
     * Start value of silenceLimit: more than 35 silence frames, that is over 700 ms, ends speech.
     */
    private static int defaultSilenceFrames = 35;
    private static int minSpeechFrames = 5;
    private static int minLength = 0;
    /**
     * maxTimeout and timeoutMs are both compared with elapsedMs, so they are 30000 ms and 2000
     * ms (100 frames).
     */
    private static int maxTimeout = 30000;
    private static int silenceLimit = defaultSilenceFrames;
    private static int timeoutMs = 2000;

    private int frameCount = 0;
    private int energyThreshold = minThreshold;
    /**
     * A frame is voiced when more than 70 of its 320 samples exceed energyThreshold.
     */
    private int voiceThreshold = 70;
    /**
     * Counts calibration frames routed to the amplitude path; at frame 26, more than 10 selects
     * that path.
     */
    private int loudFrameCount = 0;
    private int consecutiveVoiced = 0;
    private double energySum = 0.0D;
    private int loudPeakSum = 0;
    private int noisePeakSum = 0;
    /**
     * The frame peak shifted right by 6, read by getVolumeLevel.
     */
    private int peakLevel = 0;
    /**
     * Receives each encoded frame; it is reused, so its contents change on every call.
     */
    private byte[] frameBuffer = new byte[640];
    /**
     * Holds copies of the encoded frames kept while collectingInitial is true.
     */
    private List<byte[]> frameList = new ArrayList();
    private ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(65536);
    private AudioFrameProcessor frameProcessor = null;
    private RecordListener listener;
    private boolean sendPartials = true;
    private boolean endOnSilence = true;
    private boolean collectingInitial = true;
    private int voicedRun = 0;
    private boolean endDetected = false;
    private int totalBytes = 0;
    /**
     * Makes onTimeout fire at most once.
     */
    private boolean timeoutFired = false;
    private int silenceFrameCount = 0;
    private int speechFrameCount = 0;
    private int elapsedMs = 0;
    private boolean stopped = false;

    public VoiceDetector(RecordListener recordListener) {
        listener = recordListener;
        frameProcessor = new AudioFrameProcessor();
    }

    /**
     * Frames before 26 add their peak, capped at 12000. At frame 26 the threshold is 1.2 times the
     * integer average over the 25 - loudFrameCount frames, clamped to 400..6000. For example,
     * 15000 / 15 = 1000 gives 1200.
     */
    private void updateThresholdFromPower(
        short s
    ) {
        if (frameCount <= 26) {
            if (frameCount < 26) {
                if (s > maxThreshold + maxThreshold)
                    s = (short) (maxThreshold + maxThreshold);
                noisePeakSum += s;
                return;
            }
            // This runs only when loudFrameCount is at most 10, so the divisor is at least 15.
            energyThreshold = (int)(
                noisePeakSum / (25 - loudFrameCount) * 1.2D
            );
            if (energyThreshold > maxThreshold) {
                energyThreshold = maxThreshold;
                return;
            }
            if (energyThreshold < minThreshold) {
                energyThreshold = minThreshold;
            }
        }
    }

    /**
     * Only used at frame 26 when loudFrameCount > 10, so the divisor is never zero. For example,
     * 8000 / 16 = 500 times 0.8 gives 400.
     */
    private void updateThresholdFromAmplitude(short s) {
        if (frameCount <= 26) {
            if (frameCount < 26) {
                if (s > maxThreshold + maxThreshold)
                    s = (short) (maxThreshold + maxThreshold);
                loudPeakSum += s;
                return;
            }
            energyThreshold = (int)(
                loudPeakSum / loudFrameCount * 0.8D
            );
            if (energyThreshold > maxThreshold) {
                energyThreshold = maxThreshold;
                return;
            }
            if (energyThreshold < minThreshold) {
                energyThreshold = minThreshold;
            }
        }
    }

    public final void startDetector() {
        frameProcessor.start(true);
    }

    public final byte[] processFrame(
        short samples[]
    ) {
        byte[] bOutput = null;
        int iLen;
        // Frames of any other length are ignored before any counter changes.
        if (samples.length != 320)
            return null;
        frameCount++;
        elapsedMs += 20;
        iLen = 0;
        short peak = 0;
        double dEnergy = 0.0D;
        short zeroCrossings = 0;
        // Count samples above the threshold, sum the energy, track the peak and zero crossings
        for (int iAccum = 0;
                iAccum < samples.length;
            iAccum++) {
            short sValue = samples[iAccum];
            if (sValue < 0)
                sValue = (short)-sValue;
            if (sValue > energyThreshold)
                iLen++;
            dEnergy += sValue * sValue;
            if (sValue > peak) {
                peak = sValue;
            }
            // A zero crossing is a sign change between neighbouring samples where the current
            // magnitude is above 10.
            if (iAccum > 0 &&
                    samples[iAccum - 1] *
                    samples[iAccum] < 0 &&
                sValue > 10)
                zeroCrossings++;
        }
        dEnergy /= samples.length;
        peakLevel =
            peak >> 6;
        // The first 26 frames calibrate the energy threshold
        if (frameCount < 26) {
            // Frames with few loud samples or 50 or more zero crossings feed the power path. The
            // rest feed the amplitude path and are counted in loudFrameCount.
            if (iLen <= voiceThreshold || zeroCrossings >= 50) {
                updateThresholdFromPower(peak);
            }
            else {
                updateThresholdFromAmplitude((short)(peak >> 3));
                energySum += dEnergy;
                loudFrameCount++;
            }
        }
        // Frame 26 adds no peak of its own and sets the threshold once from the chosen path's sum.
        // For example, 12 loud frames select the amplitude path.
        if (frameCount == 26)
            if (loudFrameCount > 10)
            {
                updateThresholdFromAmplitude((short)(peak >> 3));
            }
            else
            {
                updateThresholdFromPower(peak);
            }
        boolean bIsSilent;
        // A voiced frame resets the silence count only after more than five voiced frames in a
        // row, so the first five voiced frames of a run still add to it and short bursts do not
        // break a silence.
        if (iLen > voiceThreshold)
        {
            consecutiveVoiced++;
            if (consecutiveVoiced > minSpeechFrames)
                silenceFrameCount = 0;
            else
                silenceFrameCount++;
            speechFrameCount++;
            bIsSilent = false;
        } else {
            silenceFrameCount++;
            consecutiveVoiced = 0;
            bIsSilent = true;
        }
        if (bIsSilent) {
            voicedRun = 0;
        }
        else {
            voicedRun++;
        }
        // iLen now holds the encoded byte count. A count of 0 drops the frame: nothing is sent or
        // returned, but the counters above were already updated.
        iLen = frameProcessor.processFrame(samples, frameBuffer);
        if (iLen == 0)
            return null;
        bOutput = null;
        if (samples != null) {
            int iSampleLen = samples.length;
            if (iSampleLen != 0) {
                // Little-endian 16-bit PCM
                bOutput = new byte[iSampleLen + iSampleLen];
                int iByteIndex = 0;
                for (int k = 0; k < iSampleLen; k++) {
                    short sVal = samples[k];
                    bOutput[iByteIndex++] = (byte)sVal;
                    bOutput[iByteIndex++] = (byte)(sVal >> 8);
                }
            }
        }
        outputBuffer.write(bOutput, 0, bOutput.length);
        totalBytes += bOutput.length;

        // --- Partial result sending logic ---
        if (sendPartials) {
            if (collectingInitial) {
                // Buffer encoded frames until enough voiced frames in a row were seen
                byte[] bCopy = new byte[iLen];
                System.arraycopy(frameBuffer, 0, bCopy, 0, iLen);
                frameList.add(bCopy);
                // This is reached on the sixth voiced frame in a row.
                if (voicedRun > minSpeechFrames) {
                    new StringBuilder()
                        .append(frameList.size());
                    LogUtil.verbose();
                    int iStartIdx = 0;
                    // At most 45 buffered frames are sent; with 60 buffered, sending starts at
                    // index 15.
                    if (frameList.size() > minSpeechFrames + 40)
                    {
                        // Send only the last buffered frames
                        iStartIdx = frameList.size() - minSpeechFrames - 40;
                    }
                    for (int m = iStartIdx; m < frameList.size(); m++) {
                        byte[] bFrame = frameList.get(m);
                        listener.onAudioData(bFrame, bFrame.length);
                    }
                    collectingInitial = false;
                }
            }
            else {
                // Past initial collection -- send each frame directly
                listener.onAudioData(frameBuffer, iLen);
            }
        }
        else
        {
            listener.onAudioData(frameBuffer, iLen);
        }

        // --- Timeout and end-of-speech detection ---
        boolean bEndOfSpeech;
        // After 2000 ms, or 100 frames, more than 90 counted silence frames fire onTimeout once.
        if (elapsedMs > timeoutMs)
        {
            int timeoutThreshold = timeoutMs / 20;
            if (silenceFrameCount > timeoutThreshold * 0.9D)
            {
                if (!timeoutFired)
                {
                    LogUtil.warn();
                    bEndOfSpeech = true;
                    timeoutFired = true;
                }
                else
                {
                    bEndOfSpeech = false;
                }
                if (bEndOfSpeech)
                {
                    listener.onTimeout();
                }
            }
        }
        // Past 30000 ms, or 1500 frames, every later frame calls onEnd. This assignment also
        // replaces the value set by the timeout branch above.
        if (elapsedMs > maxTimeout)
        {
            LogUtil.warn();
            bEndOfSpeech = true;
        }
        else
        {
            if (elapsedMs > maxTimeout + maxTimeout)
            {
                LogUtil.warn();
                bEndOfSpeech = true;
            }
            else
            {
                bEndOfSpeech = false;
            }
        }
        if (bEndOfSpeech)
        {
            listener.onEnd();
        }
        else
        {
            if (endOnSilence)
            {
                // elapsedMs is never negative, so once more than 35 silence frames are counted,
                // onEnd is called on that frame and on each later one until the count resets.
                if (silenceFrameCount > silenceLimit)
                {
                    if (elapsedMs >= 0 ||
                                        speechFrameCount > minSpeechFrames)
                    {
                        LogUtil.warn();
                        bEndOfSpeech = true;
                    }
                    else
                    {
                        bEndOfSpeech = false;
                    }
                }
                else
                {
                    bEndOfSpeech = false;
                }
                if (bEndOfSpeech)
                {
                    listener.onEnd();
                }
            }
        }
        // The PCM bytes are returned even on frames that called onEnd.
        return bOutput;
    }

    public final void stopDetector() {
        frameProcessor.reset();
    }

    /**
     * For example, a peak of 6400 gives a peakLevel of 100; 100 >> 1 is 50, and 50 / 2.55
     * truncates to 19.
     */
    public final int getVolumeLevel() {
        return
            (int) ((peakLevel >> 1) / 2.55D);
    }
}
