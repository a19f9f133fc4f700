// Stand-in for iFlytek's speech SDK (a vendor jar that no registry serves): result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** createUtility was not given an app id. */
    public static final int ERROR_NO_APPID = 1;
    /** The text cannot be written in the text_encoding asked for. */
    public static final int ERROR_TEXT_ENCODING = 2;
    /** The sound file at tts_audio_path could not be written. */
    public static final int ERROR_FILE_ACCESS = 3;
}
