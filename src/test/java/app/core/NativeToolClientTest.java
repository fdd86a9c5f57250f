package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallenix.fileprovider.error.NativeFileProviderException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the root helper tool on loopback port 22514, played here by a small server. */
@RunWith(RobolectricTestRunner.class)
public class NativeToolClientTest {

    private static String readString(DataInputStream in) throws Exception {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, "UTF-8");
    }

    /** One connection: answers commands until the client hangs up. */
    private static void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                int cmd = in.readInt();
                if (cmd == 80) out.writeInt(2);
                else if (cmd == 208) out.writeInt(new File(NativeToolClient.NATIVE_DIR, readString(in)).exists() ? 0 : 1);
                else if (cmd == 3) out.writeInt(readString(in).equals("/sdcard/a.txt") ? 0 : 13);
                else if (cmd == 205) { readString(in); out.writeInt(0); out.writeInt(1); }
            }
        } catch (Exception ignored) {
        }
    }

    @Test
    public void talksToTheRunningTool() throws Exception {
        try (ServerSocket server = new ServerSocket(22514, 5, InetAddress.getLoopbackAddress())) {
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) {
                        Socket s = server.accept();
                        Thread t = new Thread(() -> serve(s));
                        t.setDaemon(true);
                        t.start();
                    }
                } catch (Exception ignored) {
                }
            });
            acceptor.setDaemon(true);
            acceptor.start();
            assertTrue(NativeToolClient.verifyFileAccess("/sdcard//x/../a.txt"));
            assertTrue(NativeToolClient.checkFileFlag("/sdcard/a.txt"));
            try {
                NativeToolClient.verifyFileAccess("/sdcard/b.txt");
                throw new AssertionError("refused access must throw");
            } catch (NativeFileProviderException e) {
                assertEquals(DialogFactory.errorMessage(13), e.getMessage());
            }
        }
    }
}
