/*
 * Background loop that drains a WebSocketChannel's shared send buffer while the channel is
 * running. It synchronizes on that buffer, so writers never interleave with a send-and-reset. Data
 * is sent in batches once the buffer size exceeds sendThreshold. When another thread sets
 * flushRequested, the loop sends everything left in the buffer and then calls sendEnd.
 */
package com.lansalix.socket;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class MessageSendLoop
        implements Runnable
{
    private WebSocketChannel channel;

    MessageSendLoop(WebSocketChannel channel) { this.channel = channel; }


    // Sends buffered data once it exceeds the threshold or when a flush is requested.
    @Override
    public final void run() {
        this.channel.setFinished(false);
        boolean hasSentSth = false;

        int numberOfMsgDataInBuf = 0;

        while (this.channel.isRunning())
        {
            // Uses the size read on the previous pass. With a threshold of 1000, a read of 1500 is
            // sent, and the next pass skips the 300 ms sleep because 1500 is not below the
            // threshold.
            if (numberOfMsgDataInBuf < this.channel.sendThreshold) {
                try
                {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    // The interruption is only printed, and the loop keeps running until isRunning
                    // returns false.
                    ThrowableExtension.printStackTrace(e);
                }
            }
            synchronized (this.channel.sendBuffer) {
                numberOfMsgDataInBuf = this.channel.sendBuffer.size();

                if (numberOfMsgDataInBuf > this.channel.sendThreshold)
                {
                    this.channel.sendData(this.channel.sendBuffer);
                    this.channel.sendBuffer.reset();
                    hasSentSth = true;
                }
            }
            // Clearing the flag in the same atomic step means each request is handled once. The
            // send and sendEnd happen even when the buffer is empty.
            if (this.channel.flushRequested.compareAndSet(true, false)) {
                synchronized (this.channel.sendBuffer) {
                    numberOfMsgDataInBuf = this.channel.sendBuffer.size();

                    this.channel.sendData(this.channel.sendBuffer);
                    this.channel.sendBuffer.reset();
                }

                this.channel.sendEnd();
                hasSentSth = true;
            }
        }
        // Reports, with flag -1 and an empty id, a run that ended with nothing sent while the
        // channel was not cancelled.
        if ((!this.channel.cancelled) && (!hasSentSth)) {
            this.channel.postText(null, -1, "");
        }
    }
}
