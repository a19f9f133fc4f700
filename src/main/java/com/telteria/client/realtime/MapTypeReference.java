/*
 * A Gson TypeToken subclass, so the generic Map<String, Object> type survives erasure and can be
 * passed to JsonMapper.readValue.
 */
package com.telteria.client.realtime;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of a data message: a JSON object read as Map<String, Object>.
 */
class MapTypeReference extends TypeToken<Map<String, Object>> {
    MapTypeReference(DataMessageHandler handler) {
    }
}
