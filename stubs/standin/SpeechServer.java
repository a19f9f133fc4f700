package standin;

import com.nlspeech.nlscodec.NlsCodec2;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the speech-recognition server that com.lansalix streams to: a WebSocket server on
 * 127.0.0.1:18082. A session is a text request {"type":"start"|"resume",...}, binary audio made of
 * NlsCodec2 frames ([length byte][packet], 20 ms of 16 kHz PCM each), then {"type":"end"}. It
 * decodes the audio and answers with the telephone keys (DTMF tones) heard in it: the text
 * {"status":0,"payload":keys,"final":true,"more":true} (the input is complete, results follow), a
 * binary result [4-byte length][keys in UTF-8] when it heard any, and an empty binary end [4 zero
 * bytes].
 */
public final class SpeechServer {

    public static final int PORT = 18082;
    private static final double[] ROWS = {697, 770, 852, 941};
    private static final double[] COLUMNS = {1209, 1336, 1477, 1633};
    private static final String KEYS = "123A456B789C*0#D";
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"(\\w+)\"");
    private static Server server;

    /**
     * Returns once the server listens; does nothing when it runs already or the port is taken.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Server created = new Server();
        created.setReuseAddr(true);
        created.start();
        try {
            if (created.started.await(10, TimeUnit.SECONDS) && created.failure == null) {
                server = created;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    /**
     * The keys heard in a stream of NlsCodec2 frames, one per tone.
     */
    static String keys(byte[] audio) {
        NlsCodec2 codec = NlsCodec2.getInstance();
        long decoder = codec.createDecoder();
        StringBuilder keys = new StringBuilder();
        short[] pcm = new short[320];
        char last = 0;
        for (int i = 0; i < audio.length; ) {
            int length = audio[i] & 0xff;
            byte[] packet = Arrays.copyOfRange(audio, i + 1, i + 1 + length);
            i += 1 + length;
            char key = key(pcm, codec.decode(decoder, packet, length, pcm));
            if (key != 0 && key != last) {
                keys.append(key);
            }
            last = key;
        }
        codec.destroyDecoder(decoder);
        return keys.toString();
    }

    /**
     * A frame holds a key when it is not quiet and the strongest row and column tones carry most
     * of its energy (Goertzel filters).
     */
    private static char key(short[] pcm, int n) {
        double energy = 0;
        for (int i = 0; i < n; i++) {
            energy += (double) pcm[i] * pcm[i];
        }
        if (n == 0 || energy / n < 10000) {
            return 0;
        }
        int row = strongest(pcm, n, ROWS);
        int column = strongest(pcm, n, COLUMNS);
        double share = 2 * (power(pcm, n, ROWS[row]) + power(pcm, n, COLUMNS[column])) / (n * energy);
        return share > 0.6 ? KEYS.charAt(row * 4 + column) : 0;
    }

    private static int strongest(short[] pcm, int n, double[] tones) {
        int best = 0;
        for (int i = 1; i < tones.length; i++) {
            if (power(pcm, n, tones[i]) > power(pcm, n, tones[best])) {
                best = i;
            }
        }
        return best;
    }

    private static double power(short[] pcm, int n, double tone) {
        double coefficient = 2 * Math.cos(2 * Math.PI * tone / 16000);
        double s1 = 0;
        double s2 = 0;
        for (int i = 0; i < n; i++) {
            double s = pcm[i] + coefficient * s1 - s2;
            s2 = s1;
            s1 = s;
        }
        return s1 * s1 + s2 * s2 - coefficient * s1 * s2;
    }

    private static final class Server extends WebSocketServer {

        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Server() {
            super(new InetSocketAddress("127.0.0.1", PORT));
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(new ByteArrayOutputStream());
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            ByteArrayOutputStream audio = conn.getAttachment();
            Matcher type = TYPE.matcher(message);
            if (!type.find()) {
                return;
            }
            if (!"end".equals(type.group(1))) {
                // A resumed stream is sent again from its start.
                audio.reset();
                return;
            }
            String keys = keys(audio.toByteArray());
            byte[] result = keys.getBytes(StandardCharsets.UTF_8);
            conn.send("{\"status\":0,\"payload\":\"" + keys + "\",\"final\":true,\"more\":true}");
            if (result.length > 0) {
                conn.send(ByteBuffer.allocate(4 + result.length).putInt(result.length).put(result).array());
            }
            conn.send(new byte[4]);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            ByteArrayOutputStream audio = conn.getAttachment();
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            audio.write(bytes, 0, bytes.length);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            if (conn == null) {
                // The server itself failed, for example to bind.
                failure = e;
                started.countDown();
            }
        }
    }
}
