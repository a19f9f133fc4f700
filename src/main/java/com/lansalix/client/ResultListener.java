/*
 * Receives a stream's status codes and, separately, result codes with their raw bytes.
 */
package com.lansalix.client;

public interface ResultListener {

    void onStatus(int statusCode);

    void onResult(int resultCode, byte[] result);
}
