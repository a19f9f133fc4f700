// Stand-in for iFlytek's speech SDK (a vendor jar that no registry serves): why speaking failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    /**
     * The description is kept only as getMessage; iFlytek's getErrorDescription is absent here.
     */
    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
