package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Root access (su) and the wire format of the native helper tool: big-endian ints, strings as an
 * int byte count followed by UTF-8 bytes.
 */
public final class RootChecker {
    /** The native helper tool's executable. */
    public static final String NATIVE_STORAGE_DIR = "/data/data/com.caldevia.file.manager/files/ace";

    private RootChecker() {
    }

    public static void writeInt(OutputStream out, int value) throws IOException {
        new DataOutputStream(out).writeInt(value);
        out.flush();
    }

    public static void writeString(OutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(bytes.length);
        data.write(bytes);
        out.flush();
    }

    /** Throws EOFException when the tool closed the connection. */
    public static int readInt(InputStream in) throws IOException {
        return new DataInputStream(in).readInt();
    }

    /** Root is needed unless the app already runs as root. */
    public static boolean isRootRequired() {
        return android.os.Process.myUid() != 0;
    }

    /** Asks su for root; true when su ran a command as root. */
    public static boolean requestRoot() {
        return runAsRoot("id") == 0;
    }

    /** Kills whatever listens on the local TCP port, as root. */
    public static void killPort(int port) {
        runAsRoot("fuser -k " + port + "/tcp");
    }

    private static int runAsRoot(String command) {
        try {
            Process process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
            return process.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
