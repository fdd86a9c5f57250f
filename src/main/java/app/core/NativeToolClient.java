/*
 * Talks to a separately run native helper process over a loopback TCP socket, using the int and
 * string reads and writes in RootChecker. connectToNativeTool opens and verifies the connection.
 * If nothing answers, it starts the helper, first requesting root when root is required. Each
 * request method opens its own socket this way, sends a command code and arguments, reads the
 * reply and closes the socket. NATIVE_DIR holds the short-lived check file used in the handshake.
 */
package app.core;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileprovider.error.NativeFileProviderException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

public abstract class NativeToolClient {
    /**
     * The directory is created once, when the class loads; a failed mkdirs is not reported.
     */
    public static final File NATIVE_DIR = new File("/data/data/com.caldevia.file.manager/files/n_ck");

    static {
        NATIVE_DIR.mkdirs();
    }

    /**
     * Returns false for a null or unnormalizable path, an unreachable helper or an I/O error; a
     * nonzero status from command 3 is instead thrown as an exception carrying DialogFactory's
     * message for that status.
     */
    public static boolean verifyFileAccess(String filePath) throws NativeFileProviderException {
        String normalizedPath;
        if (filePath == null
                || (normalizedPath = PathUtils.normalize(filePath, false)) == null) {
            return false;
        }
        boolean succ = false;
        Socket socket;
        if ((socket = connectToNativeTool(true)) != null) {
            InputStream ipt = null;
            OutputStream ops = null;
            int status;
            try {
                ipt = socket.getInputStream();
                ops = socket.getOutputStream();
                RootChecker.writeInt(ops, 3);
                RootChecker.writeString(ops, normalizedPath);
                status = RootChecker.readInt(ipt);
                if (status != 0) {
                    throw new NativeFileProviderException(DialogFactory.errorMessage(status));
                }
                succ = true;
            } catch (IOException ignored) {

            } finally {
                StreamUtils.closeStream(ipt);
                if (ops != null) {
                    try {
                        ops.close();
                    } catch (IOException ignored) {
                    }
                }
                StreamUtils.closeSocket(socket);
            }
        }
        return succ;
    }

    /**
     * Sends command 205 with the path. The reply is a result code, then, when that code is not
     * negative, a flag int whose nonzero value yields true. IOExceptions propagate, but the socket
     * is still closed.
     */
    public static boolean checkFileFlag(String path) throws IOException {
        boolean tag = false;
        int cmdType;
        Socket socket = connectToNativeTool(true);
        if (socket != null) {
            try {
                OutputStream outputStream = socket.getOutputStream();
                InputStream inputStream = socket.getInputStream();
                cmdType = 205;
                RootChecker.writeInt(outputStream, cmdType);
                RootChecker.writeString(outputStream, path);
                cmdType = RootChecker.readInt(inputStream);
                if (cmdType >= 0) {
                    cmdType = RootChecker.readInt(inputStream);
                    tag = cmdType != 0;
                } else {
                    ErrorReporter.report("File IO errors");
                }
            } finally {
                StreamUtils.closeSocket(socket);
            }
        } else {
            ErrorReporter.report("Failed to connect native tools");
        }
        return tag;
    }

    public static void launchNativeTool(String toolPath, String dataPath) {
        // The helper receives the configured port and the second argument on its command line.
        String[] cmds = new String[]{toolPath, String.valueOf(AppSettings.getNativeToolPort()), dataPath};
        ProcessBuilder builder = new ProcessBuilder(cmds);
        // Merging stderr into stdout leaves a single output stream, which is not read here.
        builder.redirectErrorStream(true);

        try {
            // If the working-directory lookup fails, the error is ignored and the process starts
            // in the default directory.
            builder.directory(new File(PathUtils.getParent(toolPath)));
        } catch (Exception ignored) {
        }

        try {
            builder.start();
            // Waiting 2000 ms gives the helper time to start listening before the caller
            // reconnects; start failures and interruption are swallowed.
            Thread.sleep(2000L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Synchronized, so only one thread at a time connects to, starts or restarts the helper.
     * Returns an open, verified socket that the caller must close, or null. Retry calls pass
     * false, so at most one relaunch happens per call.
     */
    public static synchronized Socket connectToNativeTool(boolean allowLaunch) {
        String path = RootChecker.NATIVE_STORAGE_DIR;
        String execPath =
                PathUtils.getParent(PathUtils.getParent(path)) + "files/ace2";

        InetSocketAddress address;
        Socket socket = new Socket();
        try {
            address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), AppSettings.getNativeToolPort());
            socket.connect(address);
        } catch (Exception e) {
            socket = null;
        }

        OutputStream os;
        InputStream ins;
        if ((socket) == null) {
            // With no listener and no permission to launch, the method fails at once.
            if (!allowLaunch) {
                return null;
            }
            try {
                if (RootChecker.isRootRequired()) {
                    boolean rootEnabled = App.rootEnabled;
                    if (!RootChecker.requestRoot()) {
                        return null;
                    }
                }
                launchNativeTool(path, execPath);
                return connectToNativeTool(false);
            } catch (Exception ignored) {
            }
            return null;
        }

        File checkFile = null;
        try {
            os = socket.getOutputStream();
            ins = socket.getInputStream();
            // Handshake: send 80 and expect 2; an unreadable reply leaves 0, which counts as a
            // mismatch.
            RootChecker.writeInt(os, 80);
            int cmdCode = 0;
            try {
                cmdCode = RootChecker.readInt(ins);
            } catch (IOException ignored) {

            }
            // any answer other than 2 means the running tool is not usable: restart it
            if (cmdCode != 2) {
                StreamUtils.closeSocket(socket);
                // A helper that answers wrongly is stopped by killing whatever holds the port; it
                // is relaunched only if root is granted and launching is allowed.
                RootChecker.killPort(AppSettings.getNativeToolPort());
                boolean rootEnabled = App.rootEnabled;
                if (RootChecker.requestRoot() && (allowLaunch)) {
                    launchNativeTool(path, execPath);
                    return connectToNativeTool(false);
                }
                return null;
            }
            // Command 208 names a freshly created empty file in NATIVE_DIR; the reply int is read
            // and ignored, and the finally block deletes the file whatever the outcome.
            RootChecker.writeInt(os, 208);
            String randomName = UUID.randomUUID().toString();
            checkFile = new File(NATIVE_DIR, randomName);
            if (!checkFile.exists() && !checkFile.createNewFile()) {
                throw new IOException("cannot create check file");
            }
            RootChecker.writeString(os, randomName);
            RootChecker.readInt(ins);
        } catch (Exception ignored) {
            StreamUtils.closeSocket(socket);
            return null;
        } finally {
            if (checkFile != null && checkFile.exists()) {
                checkFile.delete();
            }
        }
        return socket;
    }
}
