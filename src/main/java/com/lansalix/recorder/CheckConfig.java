/*
 * Holds the two divisors that DeviceCheckThread tests the device checksum against; both default to
 * 1.
 */
package com.lansalix.recorder;

final class CheckConfig {

    public int divisorA;
    public int divisorB;

    CheckConfig() {
        divisorA = 1;
        divisorB = 1;
    }
}
