// Stand-in for the sound-pack server (outside, at R.string.lullabies_url / mixers_url): a loopback HTTP server that builds each zip of placeholder tones itself.
package server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.StandardSocketOptions;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET /lullabies.zip: 1.mp3..10.mp3 (the app names ten lullabies); GET /mixers.zip: Sounds/1.mp3..Sounds/72.mp3
 * (the mixer shows four groups of 18). Each file is a short sine tone of its own pitch, stored as PCM WAV data,
 * which players recognise by content. Several test JVMs may share the port (SO_REUSEPORT): they serve the same.
 */
public final class SoundPackServer implements Closeable {

    public static final int LULLABIES = 10;
    public static final int MIXER_SOUNDS = 72;
    public static final int SECONDS = 4;
    private static final int RATE = 8000;

    private final ServerSocket socket = new ServerSocket();

    public SoundPackServer(int port) throws IOException {
        socket.setOption(StandardSocketOptions.SO_REUSEPORT, true);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "sound-pack-server");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or the client went away: next one
            }
        }
    }

    private static void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String request = in.readLine();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
        String[] parts = request == null ? new String[0] : request.split(" ");
        byte[] body = parts.length > 1 && parts[0].equals("GET") ? pack(parts[1]) : null;
        String head = body == null
                ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                : "HTTP/1.1 200 OK\r\nContent-Type: application/zip\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        OutputStream out = client.getOutputStream();
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (body != null) out.write(body);
        out.flush();
    }

    /** The zip a path names, or null. */
    static byte[] pack(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.equals("lullabies.zip")) return zip("", LULLABIES);
        if (name.equals("mixers.zip")) return zip("Sounds/", MIXER_SOUNDS);
        return null;
    }

    private static byte[] zip(String folder, int count) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (!folder.isEmpty()) zip.putNextEntry(new ZipEntry(folder));
            for (int n = 1; n <= count; n++) {
                zip.putNextEntry(new ZipEntry(folder + n + ".mp3"));
                zip.write(tone(220 + 10 * n));
            }
        }
        return bytes.toByteArray();
    }

    /** RIFF/WAVE, 8 kHz, 8-bit mono. */
    private static byte[] tone(int hertz) {
        int samples = RATE * SECONDS;
        ByteArrayOutputStream wav = new ByteArrayOutputStream(44 + samples);
        wav.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(wav, 36 + samples, 4);
        wav.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(wav, 16, 4); le(wav, 1, 2); le(wav, 1, 2); le(wav, RATE, 4); le(wav, RATE, 4); le(wav, 1, 2); le(wav, 8, 2);
        wav.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(wav, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav.write(128 + (int) (60 * Math.sin(2 * Math.PI * hertz * i / RATE)));
        }
        return wav.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int size) {
        for (int i = 0; i < size; i++) out.write(value >>> (8 * i));
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
