/*
 * Owns one database's connection and listener state. Hosts come from a CommonCache lookup;
 * connection attempts walk them one at a time, and after the last one fails the lookup runs again.
 * Each listened path has a ViewContext holding its registrations and last value. When the
 * connection becomes ready, the repo re-listens every path, resends on-disconnect removals and
 * flushes queued writes. Each value the server pushes is compared with the cached one and turned
 * into child and value events on the event target.
 */
package com.telteria.client.core;

import com.telteria.client.SyncError;
import com.telteria.client.SyncReference;
import com.telteria.client.core.view.CacheState;
import com.telteria.client.core.view.ChildChange;
import com.telteria.client.core.view.DataEvent;
import com.telteria.client.core.view.EventType;
import com.telteria.client.core.view.ViewContext;
import com.telteria.client.realtime.Connector;
import com.telteria.client.realtime.ConnectorListener;
import com.telteria.client.realtime.RealtimeConnection;
import com.telteria.client.realtime.RealtimeListener;
import com.telteria.client.snapshot.ChildKey;
import com.telteria.client.snapshot.EmptyNode;
import com.telteria.client.snapshot.Index;
import com.telteria.client.snapshot.IndexedNode;
import com.telteria.client.snapshot.Node;
import com.telteria.client.utilities.LogWrapper;

import io.socket.client.Ack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One database: looks its hosts up, keeps one connection to them, listens on the server for each
 * location that has listeners and fires their events when its value changes. Writes made while
 * offline wait for the next connection. All state lives on the context's run loop.
 */
public class Repo implements RealtimeListener, ConnectorListener, LookupCallback {
    /**
     * Milliseconds to wait before trying the next host, and before repeating the lookup once the
     * last host has failed.
     */
    private static final long FAILOVER_DELAY = 1000;
    /**
     * The connection flag is served locally at this path; no path under the info root is ever
     * listened on the server.
     */
    private static final Path CONNECTED_PATH = Path.ROOT.child(InfoPaths.INFO_ROOT).child(InfoPaths.CONNECTED);
    private final RepoInfo repoInfo;
    private final RepoContext context;
    private final LogWrapper logger;
    private final PersistenceManager persistenceManager;
    /**
     * One view per path that has listeners; its key set is what gets re-listened after each
     * reconnect.
     */
    private final Map<Path, ViewContext> views = new HashMap<>();
    /**
     * Insertion-ordered and free of duplicates, so each path is sent once per reconnect.
     */
    private final Set<Path> onDisconnectPaths = new LinkedHashSet<>();
    /**
     * Writes made while not connected; they run in order at the next onReady and are then cleared.
     */
    private final List<Runnable> outbox = new ArrayList<>();
    private List<String> hosts;
    private Connector connector;
    private RealtimeConnection connection;
    /**
     * Set only in onReady, so it stays false in the gap after onConnected when the connection
     * exists but is not yet ready.
     */
    private boolean connected;
    /**
     * While this is set, connect does nothing; resume clears it and connects again from the first
     * host.
     */
    private boolean interrupted;
    /**
     * Read and incremented only inside run-loop tasks, so ids are unique and ascending within this
     * repo.
     */
    private long nextWriteId;

    Repo(RepoInfo repoInfo, RepoContext context) {
        this.repoInfo = repoInfo;
        this.context = context;
        this.logger = context.getLogger("repo");
        this.persistenceManager = context.getPersistenceManager();
        // The lookup starts as soon as the repo is built; connecting waits for its result in
        // onLoaded.
        lookup();
    }

    private void lookup() {
        CommonCache.getInstance().load(repoInfo.namespace, new ArrayList<String>(), this);
    }

    @Override
    public void onLoaded(final List<String> hosts) {
        context.getRunLoop().post(() -> {
            this.hosts = hosts;
            // Every new host list is tried from its first host with no delay.
            connect(0, 0);
        });
    }

    @Override
    public void onError(SyncError error) {
        // This only logs; no connection attempt follows from here.
        logger.info("lookup failed: " + error.getMessage());
    }

    private void connect(int index, long delay) {
        // Only one connector exists at a time, and nothing happens while interrupted or before
        // hosts are known. dropConnection clears the connector, so a failover can start a new one.
        if (!interrupted && connector == null && hosts != null && !hosts.isEmpty()) {
            connector = new Connector(delay, index, this);
            connector.start(hosts.get(index), context, repoInfo, this);
        }
    }

    @Override
    public void onConnected(int index, String host, RealtimeConnection connection) {
        // The connection is stored for sending, but connected stays false until onReady, so writes
        // still go to the outbox in the meantime.
        this.connection = connection;
    }

    @Override
    public void onReady(long timestampMillis) {
        connected = true;
        for (Path path : views.keySet()) {
            if (!InfoPaths.INFO_ROOT.equals(path.getFront())) {
                send("listen", path);
            }
        }
        for (Path path : onDisconnectPaths) {
            send("onDisconnect", path);
        }
        // Queued writes run only after the listens and on-disconnect registrations are sent, each
        // with the message and ack prepared when it was queued.
        for (Runnable write : outbox) {
            write.run();
        }
        outbox.clear();
        // Listeners on the connection path hear true last, after everything has been replayed.
        updateConnected();
    }

    @Override
    public void onMessage(String message) {
        logger.debug("message " + message);
    }

    /**
     * The server pushes {"a":"value","p":path,"v":value} for each listened location that changed.
     */
    @Override
    public void onDataMessage(Map<String, Object> message) {
        if ("value".equals(message.get("a"))) {
            // The pushed path is normalized the same way as local paths, so "/orders/1" finds a
            // view registered under "orders/1". Values for paths that have no view are dropped.
            Path path = new Path(String.valueOf(message.get("p")));
            ViewContext view = views.get(path);
            if (view != null) {
                update(path, view, message.get("v"));
            }
        }
    }

    @Override
    public void onDisconnect() {
        dropConnection();
    }

    /**
     * A host that failed or dropped is left for the next one; after the last, the lookup runs again.
     */
    @Override
    public void onFailure(int index, String host) {
        logger.info("connection to " + host + " failed");
        dropConnection();
        // With three hosts, a failure at index 1 tries index 2 after one second. A failure at
        // index 2 repeats the lookup after one second, and that lookup then restarts at index 0.
        if (index + 1 < hosts.size()) {
            connect(index + 1, FAILOVER_DELAY);
        } else {
            context.getPlatformTimer().schedule(this::lookup, FAILOVER_DELAY);
        }
    }

    private void dropConnection() {
        if (connector != null) {
            connector.close();
            connector = null;
        }
        connection = null;
        connected = false;
        // Listeners on the connection path hear false on every drop.
        updateConnected();
    }

    void interrupt() {
        interrupted = true;
        dropConnection();
    }

    void resume() {
        interrupted = false;
        connect(0, 0);
    }

    public void addEventRegistration(final Path path, final EventRegistration registration) {
        context.getRunLoop().post(() -> {
            ViewContext view = views.get(path);
            // The first registration at a path creates the view, and seeds its value from
            // persistence only if that cache is fully initialized.
            if (view == null) {
                view = new ViewContext();
                views.put(path, view);
                CacheState cached = persistenceManager.serverCache(path, view);
                if (cached.isFullyInitialized()) {
                    view.cache = cached.getIndexedNode();
                }
                // The connection path takes its value from the local flag instead of a server
                // listen. Any other new path is listened now if connected; otherwise onReady will
                // listen to it.
                if (path.equals(CONNECTED_PATH)) {
                    view.cache = IndexedNode.from(new Node(connected), view.getIndex());
                } else if (connected) {
                    send("listen", path);
                }
            }
            view.registrations.add(registration);
            if (view.cache != null) {
                // Only the new registration is given the current value, with no old node, so it
                // hears every child as added and then the value. The other registrations already
                // have it.
                raise(path, view.getIndex(), null, view.cache, Collections.singletonList(registration));
            }
        });
    }

    public void removeEventRegistration(final Path path, final EventRegistration registration) {
        context.getRunLoop().post(() -> {
            ViewContext view = views.get(path);
            // The view is dropped and the server listen stops only when the last registration
            // goes; a registration that was never added changes nothing.
            if (view != null && view.registrations.remove(registration) && view.registrations.isEmpty()) {
                views.remove(path);
                if (connected && !InfoPaths.INFO_ROOT.equals(path.getFront())) {
                    send("unlisten", path);
                }
            }
        });
    }

    /**
     * action is "set" (a null value removes) or "update" (the value maps relative paths to values).
     */
    public void write(final String action, final Path path, final Object value,
                      final SyncReference.CompletionListener listener, final SyncReference reference) {
        context.getRunLoop().post(() -> {
            // Ids follow posting order and tie the persisted write to its ack.
            final long writeId = nextWriteId++;
            if ("update".equals(action)) {
                // An update's value must be a Map of relative paths to values, or this cast
                // throws.
                persistenceManager.saveUserMerge(path, new CompoundWrite((Map<String, Object>) value), writeId);
            } else {
                persistenceManager.saveUserOverwrite(path, value == null ? EmptyNode.empty() : new Node(value), writeId);
            }
            final Map<String, Object> message = message(action, path);
            message.put("v", value);
            // When the server acknowledges the write, the persisted copy is removed. The listener,
            // if there is one, then gets a null error on the event target.
            final Ack ack = args -> {
                persistenceManager.removeUserWrite(writeId);
                if (listener != null) {
                    context.getEventTarget().postEvent(() -> listener.onComplete(null, reference));
                }
            };
            // The message and ack are fixed now, so a queued write sends exactly what was
            // requested even when it runs after a reconnect.
            Runnable write = () -> connection.send(message, ack);
            if (connected) {
                write.run();
            } else {
                outbox.add(write);
            }
        });
    }

    /**
     * The server removes the location when this client's connection goes, also after a reconnect.
     */
    public void onDisconnectRemove(final Path path) {
        context.getRunLoop().post(() -> {
            // The path is kept so that onReady sends it again on each new connection; while
            // offline, nothing is sent now.
            onDisconnectPaths.add(path);
            if (connected) {
                send("onDisconnect", path);
            }
        });
    }

    private Map<String, Object> message(String action, Path path) {
        Map<String, Object> message = new HashMap<>();
        message.put("a", action);
        message.put("p", path.toString());
        return message;
    }

    private void send(String action, Path path) {
        // connection is null while disconnected, so every caller checks connected before calling
        // this.
        connection.send(message(action, path), null);
    }

    private void updateConnected() {
        ViewContext view = views.get(CONNECTED_PATH);
        if (view != null) {
            update(CONNECTED_PATH, view, connected);
        }
    }

    private void update(Path path, ViewContext view, Object value) {
        // A null value becomes the empty node, so a deleted location still produces a value event
        // with no value.
        IndexedNode node = IndexedNode.from(value == null ? EmptyNode.empty() : new Node(value), view.getIndex());
        persistenceManager.updateServerCache(path, node.getNode(), view);
        IndexedNode old = view.cache;
        view.cache = node;
        // An equal value raises nothing, so a push that repeats the cache is silent; the first
        // value always raises because old is null.
        if (old == null || !old.getNode().equals(node.getNode())) {
            raise(path, view.getIndex(), old, node, view.registrations);
        }
    }

    /**
     * Child events come first, in key order, then the value event.
     */
    private void raise(Path path, Index index, IndexedNode oldNode, IndexedNode newNode, List<EventRegistration> registrations) {
        SyncReference query = new SyncReference(this, path);
        List<ChildChange> changes = new ArrayList<>();
        // With no old node, an empty map sorted by the same index is used, so every child counts
        // as added.
        SortedMap<ChildKey, Node> before = oldNode == null ? new TreeMap<ChildKey, Node>(index) : oldNode.getChildren();
        SortedMap<ChildKey, Node> after = newNode.getChildren();
        // Removals come first. Old {a:1,b:2} and new {b:3,c:4} give CHILD_REMOVED a, CHILD_CHANGED
        // b after null, CHILD_ADDED c after b, then VALUE.
        for (Map.Entry<ChildKey, Node> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                changes.add(new ChildChange(EventType.CHILD_REMOVED, entry.getKey(), IndexedNode.from(entry.getValue(), index), null));
            }
        }
        ChildKey prevName = null;
        for (Map.Entry<ChildKey, Node> entry : after.entrySet()) {
            Node old = before.get(entry.getKey());
            if (old == null || !old.equals(entry.getValue())) {
                changes.add(new ChildChange(old == null ? EventType.CHILD_ADDED : EventType.CHILD_CHANGED, entry.getKey(),
                        IndexedNode.from(entry.getValue(), index), prevName));
            }
            // prevName also advances over unchanged children, so it always names the preceding key
            // in the new value.
            prevName = entry.getKey();
        }
        // The value event is always last, even when no child changed.
        changes.add(new ChildChange(EventType.VALUE, null, newNode, null));
        for (ChildChange change : changes) {
            // Events are posted, not called, so listener code runs later on the event target
            // rather than inside this loop.
            for (EventRegistration registration : new ArrayList<>(registrations)) {
                if (registration.respondsTo(change.getEventType())) {
                    final DataEvent event = registration.createEvent(change, query);
                    context.getEventTarget().postEvent(event::fire);
                }
            }
        }
    }
}
