/*
 * Decides the codec and model feature flags on a background thread. Only one thread runs the check
 * at a time; the others queue their callback and return. A call within five minutes of the last
 * check leaves the flags as they are. Otherwise it XORs the bytes of the device ID into a checksum
 * and tests it against each CheckConfig divisor. A flag stays true only when NlsCodec2 is
 * available and CodecLibrary is enabled. Both results are stored in DeviceCheck, the callback
 * queue is emptied, and the running flag is cleared.
 */
package com.lansalix.recorder;

import android.content.Context;

import com.nlspeech.nlscodec.NlsCodec2;
import com.lansalix.callback.CheckCallback;
import com.lansalix.codec.support.CodecLibrary;

import common.device.info.DeviceInfo;

final class DeviceCheckThread extends Thread {

    private CheckCallback callback;
    private Context context;

    DeviceCheckThread(
            CheckCallback checkCallback,
            Context context
    ) {
        callback = checkCallback;
        this.context = context;
    }

    @Override
    public final void run() {
        NlsCodec2.getInstance();
        // Device check already running? Queue callback instead
        if (!DeviceCheck.checkRunning.compareAndSet(false, true)) {
           // Losing the compareAndSet means another thread holds the running flag.
           if (callback != null) {
                synchronized (DeviceCheck.pendingCallbacks) {
                    DeviceCheck.pendingCallbacks.add(callback);
                }
            }
            // The queued callback is removed when a check that reaches the end clears the list.
            return;
        }
        // Rate limit: only check once per 5 minutes
        long l = System.currentTimeMillis();
        // 300000 ms is five minutes. lastCheckTime is set only after this test passes, so a
        // throttled call does not extend the window.
        if (l - DeviceCheck.lastCheckTime < 300000L) {
            if (callback != null) {
                // The results are only read; no callback method is invoked
                boolean codecResult = DeviceCheck.codecEnabled;
                boolean modelResult = DeviceCheck.modelEnabled;
            }
            // The running flag must be cleared on this early return as well, or every later call
            // would only queue its callback.
            DeviceCheck.checkRunning.set(false);
            return;
        }
        DeviceCheck.lastCheckTime = l;
        // Divisors deciding which features get enabled
        CheckConfig checkconfig = new CheckConfig();
        // XOR checksum of device ID
        byte[] deviceIdBytes = DeviceInfo
                .getDeviceId(context).getBytes();
        int checksum = 0;
        for (byte bByte : deviceIdBytes) {
            // Sign-extended bytes XOR to a value in -128..127; for example, the bytes '1' (0x31)
            // and '2' (0x32) give 0x03.
            checksum ^= bByte;
        }
        // Config decides which feature gets enabled; a negative divisor inverts the result
        boolean enableCodec = false;
        // A zero divisor skips the modulo, which would throw ArithmeticException, and leaves the
        // test false.
        if (checkconfig.divisorA != 0)
            enableCodec = checksum % Math.abs(checkconfig.divisorA) == 0;
        // A negative divisor flips the result. With divisor -2 and checksum 3, 3 % 2 is 1, so the
        // test is false, and false != true gives true. With the default divisor 1, every checksum
        // passes.
        boolean codecEnabledFlag = (enableCodec) != (checkconfig.divisorA < 0);

        // A true flag survives only if NlsCodec2 is available and CodecLibrary is enabled; every
        // other path sets it false.
        if (codecEnabledFlag) {
            NlsCodec2.getInstance();
            if (NlsCodec2.isAvailable()) {
                CodecLibrary.getInstance();
                if (CodecLibrary.isEnabled())
                    codecEnabledFlag = true;
                else
                    codecEnabledFlag = false;
            }
            else
                codecEnabledFlag = false;
        }
        else
            codecEnabledFlag = false;
        DeviceCheck.codecEnabled = codecEnabledFlag;
        boolean enableModal = false;
        if (checkconfig.divisorB != 0)
            enableModal = checksum % Math.abs(checkconfig.divisorB) == 0;
        // The model flag goes through the same divisor test and library checks, using divisorB.
        boolean modalEnabledFlag = (enableModal) != (checkconfig.divisorB < 0);
        if (modalEnabledFlag) {
            NlsCodec2.getInstance();
            if (NlsCodec2.isAvailable()) {
                CodecLibrary.getInstance();
                if (CodecLibrary.isEnabled())
                    modalEnabledFlag = true;
                else
                    modalEnabledFlag = false;
            }
            else
                modalEnabledFlag = false;
        }
        else
            modalEnabledFlag = false;
        DeviceCheck.modelEnabled = modalEnabledFlag;
        // Read the results for the callback and the queued callbacks, then drain the queue
        if (callback != null) {
            boolean codecResult = DeviceCheck.codecEnabled;
            boolean modelResult = DeviceCheck.modelEnabled;
        }
        synchronized (DeviceCheck.pendingCallbacks) {
            for (CheckCallback checkCallback : DeviceCheck.pendingCallbacks) {
                boolean codecResult = DeviceCheck.codecEnabled;
                boolean modelResult = DeviceCheck.modelEnabled;
            }
            DeviceCheck.pendingCallbacks.clear();
        }
        // Cleared last, so calls that arrive during the drain still queue their callback.
        DeviceCheck.checkRunning.set(false);
    }
}
