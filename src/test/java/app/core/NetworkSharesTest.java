package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.view.ActionMode;

import androidx.appcompat.view.menu.MenuBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.caldevia.file.manager.R;
import com.jcraft.jsch.JSchChangedHostKeyException;
import com.sun.net.httpserver.HttpServer;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;

import java.io.File;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.servlets.WebdavServlet;
import org.apache.catalina.startup.Tomcat;
import org.apache.ftpserver.FtpServerFactory;
import org.filesys.app.SMBOnlyXMLServerConfiguration;
import org.filesys.smb.server.SMBServer;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Servers added in the program's own dialogs, listed, and files copied both ways. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NetworkSharesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void primaryStorage() {
        ShadowEnvironment.addExternalDir("emulated");
    }

    /** Runs the main thread until done holds (the network work runs on worker threads), 15 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static MainActivity mainWindow(String path) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.openPath(path);
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(21, 0);
        return main;
    }

    static void type(MaterialDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The current page's entry of that name, once it has listed it. */
    static DataBuffer entry(MainActivity main, String name) throws InterruptedException {
        await(() -> listed(main, name) != null);
        return listed(main, name);
    }

    /** The current page's entry of that name, null while it is not listed. */
    static DataBuffer listed(MainActivity main, String name) {
        for (Object item : main.getCurrentFragment().fileList.toArray()) {
            if (name.equals(((DataBuffer) item).getName())) {
                return (DataBuffer) item;
            }
        }
        return null;
    }

    /** Selects the current page's entry by a long press and taps the selection bar's action. */
    static void selectAndTap(MainActivity main, String name, int action) throws InterruptedException {
        entry(main, name);
        ActivityResultSink page = main.getCurrentFragment();
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            if (name.equals(((DataBuffer) page.adapter.getItem(i)).getName())) {
                page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performLongClick();
            }
        }
        Menu bar = ((ActionMode) main.selectionPanel.state.actionMode).getMenu();
        for (int i = 0; i < bar.size(); i++) {
            if (main.getString(action).equals(bar.getItem(i).getTitle().toString())) {
                bar.performIdentifierAction(bar.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no action " + main.getString(action));
    }

    /** Copies (action: Copy or Cut) the current page's entry by the selection bar, and pastes it in folder by the toolbar. */
    static void copyTo(MainActivity main, String name, String folder, int action) throws InterruptedException {
        selectAndTap(main, name, action);
        main.openPath(folder);
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        assertTrue(menu.performIdentifierAction(28, 0));
    }

    /**
     * Types the server into the new-server dialog of root's page (protocol: its place in the
     * protocol list, -1 where the page has one protocol), then checks that the page lists it, that a file of home comes down and
     * that a file of the phone goes up.
     */
    static MainActivity addListAndCopy(String root, int protocol, int port, File home) throws Exception {
        Files.write(new File(home, "a.txt").toPath(), "from the server".getBytes());
        MainActivity main = mainWindow(root);
        if (protocol >= 0) {
            MaterialDialog protocols = main.menuController.ftpHelper.dialog;
            ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(protocols)).itemClicked(protocol);
        }
        MaterialDialog editor = (MaterialDialog) ShadowDialog.getLatestDialog();
        type(editor, R.id.location, "127.0.0.1");
        type(editor, R.id.port, String.valueOf(port));
        type(editor, R.id.username, "user");
        type(editor, R.id.password, "pw");
        type(editor, R.id.display, "Office");
        DialogActionExtKt.getActionButton(editor, WhichButton.POSITIVE).performClick();
        DataBuffer saved = entry(main, "Office");

        main.getCurrentFragment().onItemClick(saved, null);
        copyBothWays(main, saved, home);
        return main;
    }

    /** The server's folder (saved, shown) lists home's a.txt, which comes down; a phone file goes up. */
    static void copyBothWays(MainActivity main, DataBuffer saved, File home) throws Exception {
        entry(main, "a.txt");
        BrowseTest.shot(main.getWindow(), "share-" + saved.getPath().substring(0, saved.getPath().indexOf(':')));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.write(new File(downloads, "b.txt").toPath(), "from the phone".getBytes());
        copyTo(main, "a.txt", downloads.getPath(), R.string.ap);
        File down = new File(downloads, "a.txt");
        await(() -> down.length() == 15);
        assertArrayEquals("from the server".getBytes(), Files.readAllBytes(down.toPath()));

        copyTo(main, "b.txt", saved.getPath(), R.string.ap);
        File up = new File(home, "b.txt");
        await(() -> up.length() == 14);
        assertArrayEquals("from the phone".getBytes(), Files.readAllBytes(up.toPath()));
        // The toast names the server's folder, never its password
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"));
        assertFalse(ShadowToast.getTextOfLatestToast().contains("pw@"));

        // Delete, Rename and Cut reach the server: a.txt goes, b.txt becomes c.txt, which a paste moves down
        ShadowToast.reset();
        selectAndTap(main, "a.txt", R.string.ae);
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        await(() -> !new File(home, "a.txt").exists() && listed(main, "a.txt") == null);
        assertEquals(0, ShadowToast.shownToastCount());
        selectAndTap(main, "b.txt", R.string.b2);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) DialogCustomViewExtKt.getCustomView(rename)).getChildAt(3)).setText("c.txt");
        DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE).performClick();
        await(() -> new File(home, "c.txt").exists() && !new File(home, "b.txt").exists());
        entry(main, "c.txt");
        copyTo(main, "c.txt", downloads.getPath(), R.string.menu_cut);
        await(() -> new File(downloads, "c.txt").length() == 14 && !new File(home, "c.txt").exists());
    }

    /** An FTP server (Apache FtpServer) on 127.0.0.1 serving home to "user", password "pw"; with tls, explicit FTPS on a key made here. */
    private DefaultFtpServer startFtp(File home, boolean tls) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        if (tls) {
            File keys = new File(tmp.getRoot(), "keys.jks");
            assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "ftp",
                    "-dname", "CN=127.0.0.1", "-storepass", "secret", "-keypass", "secret", "-keystore", keys.getPath()).inheritIO().start().waitFor());
            SslConfigurationFactory ssl = new SslConfigurationFactory();
            ssl.setKeystoreFile(keys);
            ssl.setKeystorePassword("secret");
            listener.setSslConfiguration(ssl.createSslConfiguration());
        }
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("user");
        user.setPassword("pw");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        DefaultFtpServer server = (DefaultFtpServer) factory.createServer();
        server.start();
        return server;
    }

    /** An FTPS server (explicit TLS) added on the ftp:// page, listed, and copied from and to. */
    @Test
    public void ftpsServer() throws Exception {
        File home = tmp.newFolder("ftps");
        DefaultFtpServer server = startFtp(home, true);
        try {
            addListAndCopy("ftp://", 2, server.getListener("default").getPort(), home);
        } finally {
            server.stop();
        }
    }

    /** An FTP server (Apache FtpServer) added, listed, and copied from and to. */
    @Test
    public void ftpServer() throws Exception {
        File home = tmp.newFolder("ftp");
        DefaultFtpServer server = startFtp(home, false);
        try {
            // A wrong password saves nothing: the editor says so and stays open.
            MainActivity main = mainWindow("ftp://");
            ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(main.menuController.ftpHelper.dialog)).itemClicked(0);
            MaterialDialog editor = (MaterialDialog) ShadowDialog.getLatestDialog();
            type(editor, R.id.location, "127.0.0.1");
            type(editor, R.id.port, String.valueOf(server.getListener("default").getPort()));
            type(editor, R.id.username, "user");
            type(editor, R.id.password, "wrong");
            DialogActionExtKt.getActionButton(editor, WhichButton.POSITIVE).performClick();
            await(() -> main.getString(R.string.a03).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(editor.isShowing());
            assertTrue(main.getCurrentFragment().fileList.isEmpty());

            MainActivity window = addListAndCopy("ftp://", 0, server.getListener("default").getPort(), home);
            // The selection bar's "edit" brings the saved server's form back, filled, and saves its new name.
            window.openPath("ftp://");
            selectAndTap(window, "Office", R.string.qm);
            MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(edit.isShowing());
            assertEquals("user", ((EditText) edit.findViewById(R.id.username)).getText().toString());
            type(edit, R.id.display, "NAS");
            DialogActionExtKt.getActionButton(edit, WhichButton.POSITIVE).performClick();
            entry(window, "NAS");
        } finally {
            server.stop();
        }
    }

    /** An SFTP server (Apache MINA SSHD) added on the ftp:// page, listed, and copied from and to. */
    @Test
    public void sftpServer() throws Exception {
        File home = tmp.newFolder("sftp");
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(tmp.newFolder().toPath().resolve("host.key")));
        server.setPasswordAuthenticator((name, password, session) -> "user".equals(name) && "pw".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        server.start();
        int port = server.getPort();
        try {
            addListAndCopy("ftp://", 1, port, home);
        } finally {
            server.stop();
        }
        // The server's key was kept on that first connect: another key at the same address is refused.
        SshServer other = SshServer.setUpDefaultServer();
        other.setHost("127.0.0.1");
        other.setPort(port);
        other.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(tmp.newFolder().toPath().resolve("host.key")));
        other.start();
        try {
            SmbSession.connect("127.0.0.1", "pw", "user", port);
            fail();
        } catch (JSchChangedHostKeyException expected) {
        } finally {
            other.stop();
        }
    }

    /** A WebDAV server (Tomcat's WebDAV servlet) added on the webdav:// page, listed, and copied from and to. */
    @Test
    public void webdavServer() throws Exception {
        File home = tmp.newFolder("dav");
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(tmp.newFolder().getPath());
        tomcat.getConnector().setPort(0);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addContext("", home.getPath());
        Wrapper dav = Tomcat.addServlet(context, "dav", new WebdavServlet());
        dav.addInitParameter("readonly", "false");
        dav.addInitParameter("listings", "true");
        context.addServletMappingDecoded("/*", "dav");
        tomcat.start();
        try {
            addListAndCopy("webdav://", -1, tomcat.getConnector().getLocalPort(), home);
        } finally {
            tomcat.stop();
            tomcat.destroy();
        }
    }

    /**
     * A web address opens in a browser page; the toolbar's back and share reach that page,
     * and a link the page downloads is fetched into the Download folder.
     */
    @Test
    public void browserPageAndDownload() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("page " + exchange.getRequestURI().getPath()).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String site = "http://127.0.0.1:" + server.getAddress().getPort();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            BrowserTab page = (BrowserTab) main.openPath(site + "/a.html");
            shadowOf(Looper.getMainLooper()).idle();
            main.openPath(site + "/b.html");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(site + "/b.html", shadowOf(page.webView).getLastLoadedUrl());
            // Robolectric's web view loads nothing: the pages' loads end as a device's would.
            shadowOf(page.webView).pushEntryToHistory(site + "/a.html");
            shadowOf(page.webView).pushEntryToHistory(site + "/b.html");
            shadowOf(page.webView).performSuccessfulPageLoadClientCallbacks();
            assertEquals(site + "/b.html", page.getCurrentPath());

            MenuBuilder menu = new MenuBuilder(main);
            main.onCreateOptionsMenu(menu);
            menu.performIdentifierAction(3, 0);
            assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
            menu.performIdentifierAction(12, 0);
            Intent shared = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, shared.getAction());
            assertEquals(site + "/b.html", shared.getStringExtra(Intent.EXTRA_TEXT));
            // A link into another app (intent:, no query) starts it with the link's path.
            shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "intent://scan/x#Intent;scheme=zxing;end");
            assertEquals("zxing://scan/x", shadowOf(main).getNextStartedActivity().getDataString());

            shadowOf(page.webView).getDownloadListener().onDownloadStart(site + "/c.txt", "", "", "text/plain", 9);
            Intent download = shadowOf(main).getNextStartedActivity();
            Robolectric.buildActivity(AceDownloadActivity.class, download).setup();
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "c.txt");
            await(saved::isFile);
            assertArrayEquals("page /c.txt".getBytes(), Files.readAllBytes(saved.toPath()));
        } finally {
            server.stop(0);
        }
    }

    /** An SMB share (JFileServer, SMB1) added in the LAN server dialog, listed, and copied from and to. */
    @Test
    public void smbShare() throws Exception {
        File home = tmp.newFolder("smb");
        Files.write(new File(home, "a.txt").toPath(), "from the server".getBytes());
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SMBOnlyXMLServerConfiguration config = new SMBOnlyXMLServerConfiguration();
        config.loadConfiguration(new StringReader("<fileserver><servers><SMB/></servers><SMB><host name=\"TESTSRV\" domain=\"WORKGROUP\">"
                + "<smbdialects>SMB1</smbdialects><tcpipSMB port=\"" + port + "\" platforms=\"linux,macosx,solaris,windows\"/></host>"
                + "<sessionDebug flags=\"Error\"/><authenticator><class>org.filesys.server.auth.LocalAuthenticator</class><mode>USER</mode></authenticator></SMB>"
                + "<shares><diskshare name=\"TEST\"><driver><class>org.filesys.smb.server.disk.JavaNIODiskDriver</class><LocalPath>"
                + home.getPath() + "</LocalPath></driver></diskshare></shares><security><users><user name=\"user\"><password>pw</password>"
                + "</user></users></security></fileserver>"));
        SMBServer server = new SMBServer(config);
        server.startServer();
        // JFileServer speaks SMB1 and checks NTLMv1 answers: the client is told so.
        System.setProperty("jcifs.smb.client.minVersion", "SMB1");
        System.setProperty("jcifs.smb.lmCompatibility", "0");
        try {
            MainActivity main = mainWindow("smb://");
            MaterialDialog editor = (MaterialDialog) main.menuController.serverHelper.dialog;
            type(editor, R.id.location, "127.0.0.1:" + port + "/TEST");
            type(editor, R.id.label_username, "user");
            type(editor, R.id.password, "pw");
            type(editor, R.id.display, "Office");
            DialogActionExtKt.getActionButton(editor, WhichButton.POSITIVE).performClick();
            entry(main, "Office");
            // The selection bar's "edit" brings the saved share's form back, filled.
            selectAndTap(main, "Office", R.string.qm);
            MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("127.0.0.1:" + port + "/TEST", ((EditText) edit.findViewById(R.id.location)).getText().toString());
            assertEquals("user", ((EditText) edit.findViewById(R.id.label_username)).getText().toString());
            assertFalse(((CheckBox) edit.findViewById(R.id.use_anonymous)).isChecked());
            type(edit, R.id.display, "NAS");
            DialogActionExtKt.getActionButton(edit, WhichButton.POSITIVE).performClick();
            DataBuffer saved = entry(main, "NAS");
            main.getCurrentFragment().onItemClick(saved, null);
            copyBothWays(main, saved, home);
            // In the share's folder too, Rename several renames both files there and Move to brings one down.
            Files.write(new File(home, "p.txt").toPath(), "p".getBytes());
            Files.write(new File(home, "q.txt").toPath(), "q".getBytes());
            main.openPath(saved.getPath());
            entry(main, "q.txt");
            BrowseTest.row(main.getCurrentFragment(), "q.txt").performLongClick();
            BrowseTest.row(main.getCurrentFragment(), "p.txt").performClick();
            BrowseTest.action(main, R.string.menu_batch_rename);
            shadowOf(Looper.getMainLooper()).idle();
            MaterialDialog batch = (MaterialDialog) ShadowDialog.getLatestDialog();
            batch.findViewById(R.id.batch_rename_prefix).performClick();
            ((EditText) batch.findViewById(R.id.batch_rename_prefix_input)).setText("old_");
            DialogActionExtKt.getActionButton(batch, WhichButton.POSITIVE).performClick();
            await(() -> new File(home, "old_p.txt").exists() && new File(home, "old_q.txt").exists() && !new File(home, "q.txt").exists());
            selectAndTap(main, "old_p.txt", R.string.a2);
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            ((EditText) DialogCustomViewExtKt.getCustomView((MaterialDialog) ShadowDialog.getLatestDialog())).setText(downloads.getPath());
            DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
            await(() -> new File(downloads, "old_p.txt").length() == 1 && !new File(home, "old_p.txt").exists());
        } finally {
            server.shutdownServer(true);
        }
    }

    /** The LAN page's scan finds a server that announces itself by multicast DNS; it joins the list, and Stop ends the scan. */
    @Test
    public void lanScanFindsAnnouncedServer() throws Exception {
        java.net.InetAddress loopback = java.net.InetAddress.getLoopbackAddress();
        try (javax.jmdns.JmDNS nas = javax.jmdns.JmDNS.create(loopback, "nas")) {
            nas.registerService(javax.jmdns.ServiceInfo.create("_smb._tcp.local.", "NAS", 4450, ""));
            shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
            // The network's address that the scan listens on: this machine's loopback
            Discovery discovery = Discovery.getInstance();
            discovery.configure(loopback, java.net.InetAddress.getByName("255.0.0.0"));
            (discovery.scanner = new ScanTask(discovery)).addObserver(discovery);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            main.openPath("smb://");
            MenuBuilder menu = new MenuBuilder(main);
            main.onCreateOptionsMenu(menu);
            menu.performIdentifierAction(40, 0);
            await(() -> "NAS".equals(AppSettings.getCustomName("smb://127.0.0.1:4450/")));
            BrowseTest.shot(main.scanDialog.getWindow(), "lan-scan");
            DialogActionExtKt.getActionButton((MaterialDialog) main.scanDialog, WhichButton.NEGATIVE).performClick();
            assertFalse(discovery.scanning || main.scanDialog.isShowing());
            main.getCurrentFragment().refreshList(true);
            entry(main, "NAS");
            BrowseTest.shot(main.getWindow(), "lan-scan-found");
        }
    }
}
