package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.view.menu.MenuBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.caldevia.file.manager.R;
import com.google.android.material.textfield.TextInputLayout;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceFtpSettingActivity;
import com.vallenix.fileexplorer.feature.activity.CharsetPreferenceClickListener;
import com.vallenix.fileexplorer.feature.activity.CharsetSelectedCallback;
import com.vallenix.fileexplorer.ftpremote.AceRemoteFtpActivity;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "from PC" page shares a folder over FTP with the user set in its settings. */
@RunWith(RobolectricTestRunner.class)
public class FtpServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Android hands the app its own service on bind; Robolectric binds to the one built here. */
    private RemoteFtpService ftpService() {
        ShadowEnvironment.addExternalDir("emulated");
        RemoteFtpService service = Robolectric.buildService(RemoteFtpService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteFtpService.class), service.onBind(null));
        return service;
    }

    private int serverPort(File root) throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            PrefsUtil.getPreferences(app).edit().putString("key_ftp_svr_root", root.getPath()).putInt("key_ftp_svr_port", free.getLocalPort()).commit();
            return free.getLocalPort();
        }
    }

    @Test
    public void computerLogsInListsDownloadsAndUploads() throws Exception {
        RemoteFtpService service = ftpService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        FtpServerFragment page = (FtpServerFragment) main.openPath("remote://");
        File root = new File(app.getFilesDir(), "shared");
        root.mkdirs();
        Files.write(new File(root, "a.txt").toPath(), "hello".getBytes());
        int port = serverPort(root);

        // The page's menu opens the settings, where the user sets the account.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(2, 0);
        AceFtpSettingActivity settings = Robolectric.buildActivity(AceFtpSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AceFtpSettingActivity.FtpSettingFragment prefs = (AceFtpSettingActivity.FtpSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        prefs.accountPref.performClick();
        MaterialDialog account = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) account.findViewById(R.id.pincode_username_row)).getEditText().setText("pc");
        ((TextInputLayout) account.findViewById(R.id.code_new_passwd_row)).getEditText().setText("secret");
        DialogActionExtKt.getActionButton(account, WhichButton.POSITIVE).performClick();

        page.turnOnButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.ow), page.turnOnButton.getText().toString());
        assertTrue(page.addressView.getText().toString().endsWith(":" + port + "/"));
        // A network change: the service finds the address again and tells the page.
        page.addressView.setText("");
        FtpServer.getInstance().inetAddress = null;
        service.resolveCurrentAddress();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.addressView.getText().toString().endsWith(":" + port + "/"));

        FTPClient client = new FTPClient();
        client.connect("127.0.0.1", port);
        assertFalse(client.login("pc", "wrong"));
        assertTrue(client.login("pc", "secret"));
        client.enterLocalPassiveMode();
        assertArrayEquals(new String[]{"a.txt"}, client.listNames());
        ByteArrayOutputStream download = new ByteArrayOutputStream();
        assertTrue(client.retrieveFile("a.txt", download));
        assertEquals("hello", download.toString());
        assertTrue(client.storeFile("../b.txt", new ByteArrayInputStream("upload".getBytes())));
        assertEquals("upload", new String(Files.readAllBytes(new File(root, "b.txt").toPath())));
        client.logout();

        page.turnOnButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.ot), page.turnOnButton.getText().toString());
    }

    /** The remote-control screen switches the server on (mode 1, its default) and off (mode 0); with no account set, anyone logs in. */
    @Test
    public void remoteControlSwitchesTheServer() throws Exception {
        ftpService();
        int port = serverPort(app.getFilesDir());
        Robolectric.buildActivity(AceRemoteFtpActivity.class, new Intent(app, AceRemoteFtpActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FTPClient client = new FTPClient();
        client.connect("127.0.0.1", port);
        assertTrue(client.login("anonymous", "guest"));
        client.disconnect();
        Robolectric.buildActivity(AceRemoteFtpActivity.class, new Intent(app, AceRemoteFtpActivity.class).putExtra("mode", 0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FtpServer.getInstance());
    }

    /** A port set while the server runs moves the server to that port. */
    @Test
    public void newPortMovesTheRunningServer() throws Exception {
        ftpService();
        serverPort(app.getFilesDir());
        Robolectric.buildActivity(AceRemoteFtpActivity.class, new Intent(app, AceRemoteFtpActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        AceFtpSettingActivity settings = Robolectric.buildActivity(AceFtpSettingActivity.class).setup().get();
        AceFtpSettingActivity.FtpSettingFragment prefs = (AceFtpSettingActivity.FtpSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        prefs.portPref.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(String.valueOf(port));
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(2, restart.getIntExtra("mode", 1));
        Robolectric.buildActivity(AceRemoteFtpActivity.class, restart).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FTPClient client = new FTPClient();
        client.connect("127.0.0.1", port);
        assertTrue(client.login("anonymous", "guest"));
        client.disconnect();
        Robolectric.buildActivity(AceRemoteFtpActivity.class, new Intent(app, AceRemoteFtpActivity.class).putExtra("mode", 0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An upload resumed at an offset (REST, then STOR) writes from there and keeps the bytes before it. */
    @Test
    public void uploadResumesAtItsOffset() throws Exception {
        RemoteFtpService service = ftpService();
        File root = new File(app.getFilesDir(), "resume");
        root.mkdirs();
        Files.write(new File(root, "r.txt").toPath(), "hello world".getBytes());
        int port = serverPort(root);
        ServerStartRunnable.start(service, null, null, port, root.getPath());
        FTPClient client = new FTPClient();
        client.connect("127.0.0.1", port);
        assertTrue(client.login("anonymous", "guest"));
        client.enterLocalPassiveMode();
        client.setRestartOffset(6);
        assertTrue(client.storeFile("r.txt", new ByteArrayInputStream("WORLD".getBytes())));
        assertEquals("hello WORLD", new String(Files.readAllBytes(new File(root, "r.txt").toPath())));
        client.disconnect();
        service.stopServer();
    }

    /** An encoding this system lacks is refused, and the saved one stays. */
    @Test
    public void unknownEncodingIsRefused() {
        ftpService();
        AceFtpSettingActivity settings = Robolectric.buildActivity(AceFtpSettingActivity.class).setup().get();
        AceFtpSettingActivity.FtpSettingFragment prefs = (AceFtpSettingActivity.FtpSettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        new CharsetSelectedCallback(new CharsetPreferenceClickListener(prefs), "UTF-8").onValueSelected(0, "Bogus", "Bogus");
        assertEquals(settings.getString(R.string.abb), ShadowToast.getTextOfLatestToast());
        assertEquals("UTF-8", PrefsUtil.getPreferences(app).getString("key_ftp_svr_charset", "UTF-8"));
    }

    /** Turned (recreated), the settings screen shows its restored preferences again. */
    @Test
    public void settingsSurviveRecreation() {
        ftpService();
        AceFtpSettingActivity settings = Robolectric.buildActivity(AceFtpSettingActivity.class).setup().recreate().get();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container).getView().isAttachedToWindow());
    }
}
