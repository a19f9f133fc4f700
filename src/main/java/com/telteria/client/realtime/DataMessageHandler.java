/*
 * Turns a socket event's first argument, a JSONObject, into a string-keyed map via JsonMapper and
 * hands it to the RealtimeConnection. A null argument or empty JSON text is dropped. A parse
 * failure leaves the map null, and that null is still passed on.
 */
package com.telteria.client.realtime;

import java.util.Map;

import org.json.JSONObject;

import com.telteria.client.utilities.encoding.JsonMapper;

import io.socket.emitter.Emitter;

public class DataMessageHandler implements Emitter.Listener {


    private RealtimeConnection connection;

    public DataMessageHandler(RealtimeConnection connection) {
        this.connection = connection;
    }

    @Override
    public void call(Object ...args) {
        if (args[0] != null) {
            String msg = ((JSONObject)args[0]).toString();
            if (msg != null && msg.length() != 0) {
                MapTypeReference mapTypeRef = new MapTypeReference(this);
                Map<String, Object> map = null;
                try {
                    map = JsonMapper.getInstance().readValue(msg, mapTypeRef);
                } catch (Exception e) {

                }
                connection.handleDataMessage(map);
            }
        }
    }
}
