package net.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import net.http.task.HttpTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * A plain list serves because the callbacks run on Robolectric's main looper, which the test
     * thread itself idles.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Read when JUnit creates the instance for each test, before that test changes the property.
     */
    private final String host = System.getProperty("knight.host");
    private final HttpClient callback = new HttpClient() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onFailure(int code) {
            events.add("failure " + code);
        }

        @Override
        protected void onSuccess(Object body) {
            events.add("success");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    };

    @Before
    public void setUp() {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        // System.setProperty rejects a null value, so a property that was absent is restored by
        // clearing it.
        if (host == null) {
            System.clearProperty("knight.host");
        } else {
            System.setProperty("knight.host", host);
        }
    }

    private void post(String url, String key) {
        // The cancel test later passes this same key string to HttpTaskManager.cancelTasks.
        RequestParams params = new RequestParams(() -> key);
        params.put("knight_id", "1");
        HttpClient.post(url, params, callback);
    }

    private void awaitEvents(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Stops at the deadline without failing, so a short list shows up in the assertEquals that
        // follows.
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void errorStatusEndsInFailureWithThatStatus() throws Exception {
        System.setProperty("knight.host", "127.0.0.1");
        post("https://api.example/knightv1/NoSuchEndpoint", "HttpTaskKey_error");
        awaitEvents(3);
        assertEquals(List.of("start", "failure 404", "finish"), events);
    }

    @Test
    public void unreachableHostEndsInFailure1003() throws Exception {
        int port;
        // Binding port 0 and then closing the socket gives a port that most likely has no listener
        // when the post is made.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Cleared so the URL is used as written.
        System.clearProperty("knight.host");
        post("http://127.0.0.1:" + port + "/knightv1/KnightGetData", "HttpTaskKey_unreachable");
        awaitEvents(3);
        assertEquals(List.of("start", "failure 1003", "finish"), events);
    }

    @Test
    public void cancelledTaskCallsNothingMore() throws Exception {
        System.setProperty("knight.host", "127.0.0.1");
        // Empties the looper first, so only work queued after this post can end the wait below.
        shadowOf(Looper.getMainLooper()).idle();
        post("http://api.example/knightv1/KnightGetData", "HttpTaskKey_cancelled");
        // waits until the answer is queued for the main thread, then cancels before it runs
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertFalse("an answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        HttpTaskManager.cancelTasks("HttpTaskKey_cancelled");
        shadowOf(Looper.getMainLooper()).idle();
        // Only start remains: the answer queued before cancelTasks reached none of failure,
        // success or finish.
        assertEquals(List.of("start"), events);
    }
}
