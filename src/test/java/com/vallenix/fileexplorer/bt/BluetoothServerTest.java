package com.vallenix.fileexplorer.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.fileexplorer.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.core.ObexFtpServer;
import app.core.DataBuffer;
import app.core.LocalFileFragment;
import app.core.PathUtils;

/** The bt:// page shares its folder; a device that connects over OBEX lists it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothServerTest {

    /** Sends one OBEX packet and returns the answer: its code, then what follows the length. */
    private static byte[] exchange(BluetoothSocket socket, int opcode, byte[] body) throws Exception {
        OutputStream out = shadowOf(socket).getInputStreamFeeder();
        out.write(new byte[]{(byte) opcode, 0, (byte) (body.length + 3)});
        out.write(body);
        out.flush();
        DataInputStream in = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(in.read());
        byte[] rest = new byte[in.readUnsignedShort() - 3];
        in.readFully(rest);
        answer.write(rest);
        return answer.toByteArray();
    }

    @Test
    public void deviceListsTheSharedFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        File shared = new File(PathUtils.convertBluetoothPath("bt://"));
        shared.mkdirs();
        Files.write(new File(shared, "song.mp3").toPath(), "tune".getBytes());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        LocalFileFragment page = (LocalFileFragment) main.openPath("bt://");
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent intent = shadowOf(app).getNextStartedService(); intent != null && started == null; intent = shadowOf(app).getNextStartedService()) {
                started = AceBtFtpServerService.class.getName().equals(intent.getComponent().getClassName()) ? intent : null;
            }
        }
        assertEquals("song.mp3", ((DataBuffer) page.getItem(0)).getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the start's dialog closes", ShadowDialog.getLatestDialog().isShowing());

        AceBtFtpServerService service = Robolectric.buildService(AceBtFtpServerService.class, started).create().startCommand(0, 1).get();
        ObexFtpServer server = (ObexFtpServer) service.serverThread.payload;
        for (int i = 0; i < 50 && server.serverSocket == null; i++) {
            Thread.sleep(20);
        }
        BluetoothSocket device = shadowOf(server.serverSocket).deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:55"));
        byte[] target = new byte[19];
        target[0] = 0x46;
        target[2] = 19;
        System.arraycopy(ObexFtpServer.TARGET, 0, target, 3, 16);
        byte[] connect = new byte[23];
        connect[0] = 0x10;
        connect[2] = 0x20;
        System.arraycopy(target, 0, connect, 4, 19);
        assertEquals((byte) 0xA0, exchange(device, 0x80, connect)[0]);

        byte[] type = "x-obex/folder-listing\0".getBytes();
        byte[] get = new byte[type.length + 3];
        get[0] = 0x42;
        get[2] = (byte) get.length;
        System.arraycopy(type, 0, get, 3, type.length);
        String listing = new String(exchange(device, 0x83, get));
        assertTrue(listing, listing.contains("<file name=\"song.mp3\" size=\"4\""));
        service.onDestroy();
    }
}
