/*
 * Stand-in for the realtime database server, which can't be had: a socket.io server
 * (netty-socketio) on loopback port 18081 that holds one JSON tree, seeded from realtime.json at
 * each start. Clients send "data" events {"a": action, "p": path, "v": value}: listen, unlisten,
 * set (null removes), update (v maps relative paths to values) and onDisconnect (remove p when the
 * client goes). After every write each listened path whose value changed is pushed to its client
 * as a "data" event {"a": "value", "p": path, "v": value}. set/get let a run act as the dispatcher.
 */
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RealtimeServer {
    public static final int PORT = 18081;
    private static final ObjectMapper JSON = new ObjectMapper();
    private static SocketIOServer server;
    private static Map<String, Object> root = new LinkedHashMap<>();
    private static final Map<SocketIOClient, Map<String, String>> listens = new HashMap<>();
    private static final Map<SocketIOClient, Set<String>> onDisconnect = new HashMap<>();

    private RealtimeServer() {
    }

    /**
     * Starts the server with the seed data; does nothing when it runs already or the port is
     * taken.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            root = JSON.readValue(RealtimeServer.class.getResourceAsStream("realtime.json"), LinkedHashMap.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(PORT);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer created = new SocketIOServer(config);
        created.addEventListener("data", Map.class, (client, message, ack) -> onData(client, message, ack));
        created.addDisconnectListener(RealtimeServer::onClientGone);
        try {
            created.start();
        } catch (Exception e) {
            created.stop();
            return;
        }
        server = created;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            listens.clear();
            onDisconnect.clear();
        }
    }

    /**
     * The value at path, as a copy: maps, lists, strings, numbers, booleans or null.
     */
    public static synchronized Object get(String path) {
        return copy(json(find(segments(path))));
    }

    /**
     * Writes as the dispatcher would; null removes.
     */
    public static synchronized void set(String path, Object value) {
        put(segments(path), value);
        push();
    }

    private static synchronized void onData(SocketIOClient client, Map<String, Object> message, AckRequest ack) {
        String action = String.valueOf(message.get("a"));
        String path = String.join("/", segments(String.valueOf(message.get("p"))));
        Object value = message.get("v");
        if (action.equals("listen")) {
            listens.computeIfAbsent(client, c -> new HashMap<>()).put(path, null);
        } else if (action.equals("unlisten") && listens.containsKey(client)) {
            listens.get(client).remove(path);
        } else if (action.equals("onDisconnect")) {
            onDisconnect.computeIfAbsent(client, c -> new HashSet<>()).add(path);
        } else if (action.equals("set")) {
            put(segments(path), value);
        } else if (action.equals("update") && value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                List<String> target = segments(path);
                target.addAll(segments(String.valueOf(entry.getKey())));
                put(target, entry.getValue());
            }
        }
        push();
        if (ack.isAckRequested()) {
            ack.sendAckData();
        }
    }

    private static synchronized void onClientGone(SocketIOClient client) {
        listens.remove(client);
        Set<String> paths = onDisconnect.remove(client);
        if (paths != null) {
            for (String path : paths) {
                put(segments(path), null);
            }
            push();
        }
    }

    /**
     * Sends each listened value that differs from what its client last got.
     */
    private static void push() {
        for (Map.Entry<SocketIOClient, Map<String, String>> client : listens.entrySet()) {
            for (Map.Entry<String, String> listen : client.getValue().entrySet()) {
                String now = json(find(segments(listen.getKey())));
                if (!now.equals(listen.getValue())) {
                    listen.setValue(now);
                    Map<String, Object> message = new LinkedHashMap<>();
                    message.put("a", "value");
                    message.put("p", "/" + listen.getKey());
                    message.put("v", copy(now));
                    client.getKey().sendEvent("data", message);
                }
            }
        }
    }

    private static List<String> segments(String path) {
        List<String> list = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                list.add(segment);
            }
        }
        return list;
    }

    private static Object find(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /**
     * Sets or (with null) removes the value at path, and drops the objects that this leaves empty.
     */
    @SuppressWarnings("unchecked")
    private static void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value instanceof Map ? new LinkedHashMap<>((Map<String, Object>) copy(json(value))) : new LinkedHashMap<>();
            return;
        }
        Map<String, Object> parent = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(parent);
            Object child = parent.get(key);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                parent.put(key, child);
            }
            parent = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value != null) {
            parent.put(last, copy(json(value)));
            return;
        }
        parent.remove(last);
        for (int i = parents.size() - 1; i >= 0 && parent.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            parent = parents.get(i);
        }
    }

    private static String json(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object copy(String json) {
        try {
            return JSON.readValue(json, Object.class);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
