// Stand-in for the device's native helper tool (files/ace2, started as root through su; the device and its root are not rebuilt):
// a loopback server on the port of the setting that answers NativeToolClient's commands from this machine's files.
package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NativeToolServer implements Runnable {
    /** The tool's version, which the client takes for a usable tool. */
    public static final int VERSION = 2;
    public final ServerSocket server;
    private final int version;

    private NativeToolServer(int port, int version) throws IOException {
        this.server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        this.version = version;
    }

    /** Starts the tool on the port (0: any free one) answering version to the client's hello. */
    public static NativeToolServer start(int port, int version) throws IOException {
        NativeToolServer tool = new NativeToolServer(port, version);
        Thread thread = new Thread(tool, "native-tool");
        thread.setDaemon(true);
        thread.start();
        return tool;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "native-tool-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Answers commands until the client hangs up: errno-style codes, 0 for success. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int command = in.readInt();
                if (command == 80) {
                    out.writeInt(version);
                } else if (command == 208) {
                    // the check file the app made proves that the tool sees the app's files
                    out.writeInt(new File(NativeToolClient.NATIVE_DIR, readString(in)).exists() ? 0 : 2);
                } else if (command == 3) {
                    File file = new File(readString(in));
                    out.writeInt(!file.exists() ? 2 : file.canRead() ? 0 : 13);
                } else if (command == 10001) {
                    out.writeInt(0);
                } else {
                    // 95: operation not supported by this stand-in
                    out.writeInt(-95);
                }
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
