/*
 * Receives a Connector's success or failure, tagged with its index and host.
 */
package com.telteria.client.realtime;

public interface ConnectorListener {
    void onFailure(int index, String host); // 第几个子连接连接host失败

    void onConnected(int index, String host, RealtimeConnection connection); // 第几个子连接连接到host成功
}
