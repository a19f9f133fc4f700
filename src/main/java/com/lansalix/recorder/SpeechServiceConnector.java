/*
 * Bridges audio and text to a speech service over a SocketClient channel and relays the channel's
 * events to an outer SocketListener. Audio given to feedAudio accumulates in one
 * ByteArrayOutputStream, which is handed to the channel with sendStream. When a -3 result makes
 * the connector move to the next server in ServerLists.current, the same buffer is resent. A
 * result that is not -3 moves the server that answered to the front of that list. startRecognition
 * resets the buffer and the count and marks the session started; feedAudio and sendText refuse
 * input until then, and stopRecognition clears the mark.
 */
package com.lansalix.recorder;

import android.content.Context;

import com.lansalix.client.BinaryMessage;
import com.lansalix.client.TextMessage;
import com.lansalix.config.ConnectionConfig;
import com.lansalix.socket.ServerLists;
import com.lansalix.socket.SocketClient;
import com.lansalix.socket.SocketClientFactory;
import com.lansalix.socket.SocketListener;
import com.lansalix.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers itself on every channel it uses, so it can intercept text results and pass them on to
 * the outer listener.
 */
public class SpeechServiceConnector implements SocketListener {

    private static final String TAG =
            SpeechServiceConnector.class.getSimpleName();
    private Context context;
    private ConnectionConfig recognizerConfig;
    private String paramTypeSr = "t=sr";
    private String paramIdCh = "i=ch";
    private String paramIo = "io=chen";
    private String paramCsr = "csr=0";
    private String paramSc = "sc=opu";
    private boolean usePartial = true;
    private SocketListener listener = null;
    /**
     * Set by startRecognition or by a successful resend after failover, and cleared by
     * stopRecognition.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private ByteArrayOutputStream audioBuffer =
            new ByteArrayOutputStream(20480);
    private SocketClient connector = null;
    /**
     * Counts text results since the last reset. A -3 result uses it as the index of the next entry
     * in ServerLists.current.
     */
    private int connectCount = 0;
    private String resultText = "";

    public SpeechServiceConnector(
            Context context,
            ConnectionConfig recognizerConfig,
            SocketListener socketListener,
            int channelType
    ) {
        this.context = context;
        this.recognizerConfig = recognizerConfig;
        listener = socketListener;
        started.set(false);
        connector = SocketClientFactory
                .createChannel(
                        context,
                        recognizerConfig,
                        channelType
                );
        connector.setListener(this);
    }

    private void writeAudioBuffer(
            byte[] buffer,
            int offset,
            int length
    ) {
        if (audioBuffer == null) {
            return;
        }
        // The buffer is handed over only while the channel is not running, but the write below
        // happens either way, so audio keeps accumulating for a later resend.
        if (!connector.isRunning())
            connector.sendStream(audioBuffer);
        synchronized (audioBuffer) {
            audioBuffer.write(buffer, 0, length);
        }
    }

    @Override
    public final void onTextMessage(
            TextMessage message,
            int flag,
            String id
    ) {
        // The count is raised before the branch. With three servers, the first -3 moves to index 1
        // and the second to index 2. The third -3 arrives with the count at 3 and is passed to the
        // outer listener.
        connectCount++;
        new StringBuilder(
                "SpeechServiceConnector.onRecognizeResult.connectCount="
        ).append(connectCount);
        if (flag == -3) {
            // Retry with the next entry of the list while one is left
            if (connectCount < ServerLists.current.size()) {
                String server = ServerLists.current.get(
                        connectCount
                );
                // The old channel is closed before it is replaced; the new one is created without
                // the channelType given to the constructor.
                connector.close();
                connector = null;
                connector = SocketClientFactory
                        .createChannel(context, recognizerConfig);
                connector.configure(
                        usePartial,
                        server
                );
                connector.setListener(this);
                // The session is marked started only when the resend is accepted.
                if (connector.sendStream(audioBuffer)) {
                    started.set(true);
                }
            }
            else {
                listener.onTextMessage(message, flag, id);
            }
        }
        else {
            // Move the entry that was used last to the front of the list
            if (connectCount < ServerLists.current.size()
                    && connectCount != 0) {
                // After k failovers the count is k+1 when an answer arrives, so index count-1 = k
                // is the server that answered. For example, a count of 2 moves index 1 to the
                // front. A count of 1 moves index 0 and leaves the order unchanged, and a count at
                // or past the list size leaves the list as it is.
                String server = ServerLists.current.remove(
                        connectCount - 1
                );
                ServerLists.current.add(0, server);
            }
            // Resetting the count makes the next -3 start again from index 1.
            connectCount = 0;
            listener.onTextMessage(message, flag, id);
        }
    }

    @Override
    public final void onBinaryMessage(
            BinaryMessage binaryMessage,
            int flag,
            String errorMessage
    ) {
        listener.onBinaryMessage(
                binaryMessage,
                flag,
                errorMessage
        );
    }

    /**
     * Tells the outer listener it is connected before any channel work and always returns true. A
     * running channel is closed and replaced, not reused.
     */
    public final boolean startRecognition() {
        listener.onConnected();
        boolean flag = true;
        connectCount = 0;
        audioBuffer.reset();
        if (connector.isRunning()) {
            connector.close();
            connector = null;
            connector = SocketClientFactory
                    .createChannel(context, recognizerConfig);
        }
        connector.setListener(this);
        started.set(true);
        return flag;
    }

    public final boolean sendText(String text, String sampleRate) {
        if (!started.get() || text == null) {
            return false;
        }
        // Text is sent only while the channel is not running, yet true is returned in both cases.
        if (text != null && !connector.isRunning()) {
            connector.sendMessage(text, sampleRate, true);
        }
        return true;
    }

    public final boolean feedAudio(byte buffer[], int bytesRead) {
        if (!started.get() || buffer == null
                || buffer.length <= 0) {
            return false;
        }
        // A negative bytesRead means the whole buffer is written.
        if (bytesRead < 0) {
            writeAudioBuffer(buffer, 0, buffer.length);
        }
        else {
            writeAudioBuffer(buffer, 0, bytesRead);
        }
        return true;
    }

    public final void finishRecognition() {
        LogUtil.info();
        connector.reset();
    }

    public final void stopRecognition() {
        // The compareAndSet makes onStarted run once per started session, even if stopRecognition
        // is called twice.
        if (started.compareAndSet(true, false)) {
            connector.onStarted();
            LogUtil.warn();
        }
    }

    @Override
    public final void onConnected() {
        listener.onConnected();
    }
}
