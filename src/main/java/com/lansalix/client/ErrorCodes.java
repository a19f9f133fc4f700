/*
 * A stateless static conversion from socket flags and close codes; positive codes such as 1006
 * reach listeners unchanged.
 */
package com.lansalix.client;

/**
 * Turns socket flags and close codes into the status codes reported to ResultListener: 0 and a
 * normal close (1000) mean no error, a negative flag -n becomes 500 + n (-3 gives 503), and other
 * codes pass through.
 */
public final class ErrorCodes {

    public static int convert(int code) {
        if (code == 0 || code == 1000) {
            return 0;
        }
        return code < 0 ? 500 - code : code;
    }
}
