/*
 * Holds cachePath, which initialize creates as a folder when it is set, and the set of client
 * names that register adds to. The set is a CopyOnWriteArraySet, so repeats are dropped and
 * readers see a snapshot.
 */
package nls.sdk.http;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide state of the speech SDK: its cache folder and the names of the clients that have
 * sent requests. Also the type of SpeechRecognizer's recorder callback.
 */
public class SdkState {

    public static String cachePath = null;
    static final Set<String> clients = new CopyOnWriteArraySet<String>();

    public static void initialize() {
        if (cachePath != null) {
            // mkdirs does nothing for a folder that already exists; its result is dropped.
            new File(cachePath).mkdirs();
        }
    }

    public static void register(String client) {
        clients.add(client);
    }
}
