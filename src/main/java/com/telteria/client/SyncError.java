/*
 * Immutable error built from a server status. It carries the code and the reason, or the status
 * when the reason is null.
 */
package com.telteria.client;

/**
 * An error reported by the sync client: a code and a message.
 */
public class SyncError {
    private final int code;
    private final String message;

    private SyncError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static SyncError fromStatus(String status, String reason, int code) {
        return new SyncError(code, reason != null ? reason : status);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Code 3 with message "denied" prints SyncError(3): denied.
        return "SyncError(" + code + "): " + message;
    }
}
