package app.core;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Root access (su) and the wire format of the native helper tool: big-endian ints, strings as an
 * int byte count followed by UTF-8 bytes.
 */
public final class RootChecker {
    /** The native helper tool's executable. */
    public static final String NATIVE_STORAGE_DIR = "/data/data/com.caldevia.file.manager/files/ace";

    /** Lines that root commands printed. */
    public static final ArrayList<String> results = new ArrayList<>();
    /** Whether a root session is in use; cleared when root is switched off. */
    public static volatile boolean running;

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

    /** Installs the APK at a shell-quoted path as root; true when pm succeeded. */
    public static boolean exec(String quotedPath) {
        return runAsRoot("pm install -r " + quotedPath) == 0;
    }

    private static int runAsRoot(String command) {
        return SuShell.run(command);
    }

    public static void writeCommand(OutputStream out, int command) throws IOException {
        writeInt(out, command);
    }

    public static void sendCommand(OutputStream out, int command) throws IOException {
        writeInt(out, command);
    }

    public static int readResult(InputStream in) throws IOException {
        return readInt(in);
    }

    public static int readResponse(InputStream in) throws IOException {
        return readInt(in);
    }

    public static boolean requestRoot(Object activity, boolean ask) {
        running = requestRoot();
        return running;
    }

    public static boolean checkRootAccess(Object activity, boolean ask) {
        return requestRoot(activity, ask);
    }

    /** The mounts as triples: device, mount point, "rw" or "ro"; with all also the pseudo file systems. */
    public static String[] getMounts(boolean all) {
        ArrayList<String> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ");
                if (parts.length >= 4 && (all || parts[0].startsWith("/"))) {
                    list.add(parts[0]);
                    list.add(parts[1]);
                    list.add(parts[3].startsWith("rw") ? "rw" : "ro");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list.toArray(new String[0]);
    }

    /** One entry a line. */
    public static String joinMountList(String[] triples) {
        return String.join("\n", triples);
    }

    public static String formatMounts(String[] triples) {
        return joinMountList(triples);
    }

    /** Remounts each triple's mount point with its mode ("rw" or "ro"), as root. */
    public static void updateMounts(String[] triples) {
        for (int i = 0; i + 2 < triples.length; i += 3) {
            int code = runAsRoot("mount -o remount," + triples[i + 2] + " " + triples[i] + " " + triples[i + 1]);
            results.add(triples[i + 1] + " " + triples[i + 2] + " " + code);
        }
    }

    /**
     * Remounts read-write, as root, the mount point that holds path; answers what restoreMount
     * needs (mount point, device, the mode it had), or null when it cannot be remounted.
     */
    public static String[] remount(String path) {
        String[] mounts = getMounts(false);
        int best = -1;
        for (int i = 0; i + 2 < mounts.length; i += 3) {
            if (PathUtils.isSubPath(mounts[i + 1], path) && (best < 0 || mounts[i + 1].length() > mounts[best + 1].length())) {
                best = i;
            }
        }
        if (best < 0 || runAsRoot("mount -o remount,rw " + mounts[best] + " " + mounts[best + 1]) != 0) {
            return null;
        }
        return new String[] {mounts[best + 1], mounts[best], mounts[best + 2]};
    }

    /** Puts a mount point that remount changed back to the mode it had. */
    public static void restoreMount(String[] release) {
        updateMounts(new String[] {release[1], release[0], release[2]});
    }

    public static void mountAll(String[] triples) {
        updateMounts(triples);
    }
}
