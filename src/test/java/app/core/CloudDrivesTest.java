package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;
import com.dropbox.core.android.AuthActivity;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;
import com.vallenix.fileexplorer.utils.execption.DriveException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.vallenix.fileprovider.impl.netfs.box.BoxChunkedUploadOutputStream;
import com.vallenix.fileprovider.impl.netfs.pcs.PcsFileSystem;

import drives.DriveServer;

import okhttp3.OkHttpClient;

import org.apache.catalina.servlets.WebdavServlet;
import org.apache.catalina.startup.Tomcat;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a cloud drive from net://, and browsing, uploading and downloading its files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudDrivesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DriveServer server;

    @Before
    public void driveServer() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        server = new DriveServer(Files.createTempDirectory("drive").toFile(), "tester");
        assertTrue(new File(server.root, "docs").mkdir());
        Files.write(new File(server.root, "report.txt").toPath(), "quarterly".getBytes());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Points the hosts the code names at the drive server on this machine. */
    private void hosts(String... names) {
        for (String host : names) {
            PrefsUtil.getPreferences(App.instance).edit().putString("api_host:" + host, server.baseUrl()).commit();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(MainActivity main) {
        return ((List<DataBuffer>) main.getCurrentFragment().fileList).stream().map(DataBuffer::getName).sorted().collect(Collectors.toList());
    }

    /** The chooser's sign-in intent for the drive type, as the net:// page's "new" offers it. */
    private static ShadowActivity.IntentForResult choose(MainActivity main, String netType) {
        tap(main, netType);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(netType, started.intent.getStringExtra("nettype"));
        return started;
    }

    /** Taps the drive type in the chooser the net:// page's "new" opens, as the home tile "drive" shows that page. */
    private static void tap(MainActivity main, String netType) {
        HomePage home = (HomePage) main.openPath("#home_page#");
        ((List<View>) home.section.createViews()).stream().filter(v -> v.getTag() instanceof HomeIconItem && "net://".equals(((HomeIconItem) v.getTag()).path)).findFirst().get().performClick();
        assertEquals("net://", main.getCurrentPath());
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(21, 0);
        View chooser = ((MaterialDialog) main.menuController.networkHelper.dialog).getView();
        GridView grid = chooser.findViewById(R.id.grid_window_new_network_select);
        CloudAdapter drives = (CloudAdapter) grid.getAdapter();
        for (int i = 0; i < drives.getCount(); i++) {
            if (netType.equals(((CloudAccount) drives.getItem(i)).netType)) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    /** Where the sign-in page at url (on this machine's drive server) sends the browser. */
    private static String redirect(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(ApiHosts.resolve(url)).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        return page.getHeaderField("Location");
    }

    /** A web sign-in from the chooser: its page loaded and followed to the redirect the page reads. */
    private AceNewDriveAuthActivity signIn(MainActivity main, String netType) throws Exception {
        AceNewDriveAuthActivity page = Robolectric.buildActivity(AceNewDriveAuthActivity.class, choose(main, netType).intent).setup().get();
        await(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        page.webViewClient.onPageStarted(page.webView, redirect(shadowOf(page.webView).getLastLoadedUrl()), null);
        await(page::isFinishing);
        return page;
    }

    /** Lists the drive the sign-in opened, uploads a local file to it and downloads one of its files. */
    private void browseAndCopy(MainActivity main, String type) throws Exception {
        browseAndCopy(main, type, true);
    }

    private void browseAndCopy(MainActivity main, String type, boolean upload) throws Exception {
        await(() -> main.getCurrentPath().startsWith(type + "://tester") && main.getCurrentFragment().fileList.size() == 2);
        assertEquals(List.of("docs", "report.txt"), names(main));
        BrowseTest.shot(main.getWindow(), type + "-listing");
        assertFalse(((TextView) main.findViewById(R.id.main_path_bar)).getText().toString().contains(":pw@"));

        File local = new File(app.getExternalFilesDir(null), "notes.txt");
        Files.write(local.toPath(), "ten bytes!".getBytes());
        LocalFileFragment drive = (LocalFileFragment) main.getCurrentFragment();
        if (upload) {
            drive.pasteItems(Collections.singletonList(new DataBuffer(local.getPath())), true);
            await(() -> new File(server.root, "notes.txt").length() == 10);
        }

        DataBuffer report = ((List<DataBuffer>) drive.fileList).stream().filter(f -> "report.txt".equals(f.getName())).findFirst().get();
        main.openPath(local.getParent());
        ((LocalFileFragment) main.getCurrentFragment()).pasteItems(Collections.singletonList(report), true);
        File downloaded = new File(local.getParent(), "report.txt");
        await(() -> downloaded.length() == 9);
        assertEquals("quarterly", new String(Files.readAllBytes(downloaded.toPath())));

        main.openPath("net://");
        await(() -> names(main).stream().anyMatch(name -> name.startsWith("tester")));
    }

    /** The drive opened from net://, Delete removes the uploaded notes.txt from the drive and Rename makes report.txt summary.txt there. */
    private void deleteAndRename(MainActivity main) throws Exception {
        String drive = names(main).stream().filter(name -> name.startsWith("tester")).findFirst().get();
        main.getCurrentFragment().onItemClick(NetworkSharesTest.entry(main, drive), null);
        ShadowToast.reset();
        NetworkSharesTest.selectAndTap(main, "notes.txt", R.string.ae);
        shadowOf(Looper.getMainLooper()).idle();
        // A drive's file is deleted for good, and the dialog says so (no recycle bin offered).
        MaterialDialog delete = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete notes.txt?", ((TextView) delete.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, delete.findViewById(R.id.recycle_prompt_checkbox).getVisibility());
        BrowseTest.shot(delete.getWindow(), "drive-delete-" + PathUtils.getProtocol(main.getCurrentPath()));
        DialogActionExtKt.getActionButton(delete, WhichButton.POSITIVE).performClick();
        await(() -> !new File(server.root, "notes.txt").exists() && NetworkSharesTest.listed(main, "notes.txt") == null);
        assertEquals(0, ShadowToast.shownToastCount());
        NetworkSharesTest.selectAndTap(main, "report.txt", R.string.b2);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) DialogCustomViewExtKt.getCustomView(rename)).getChildAt(3)).setText("summary.txt");
        DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE).performClick();
        await(() -> new File(server.root, "summary.txt").length() == 9 && !new File(server.root, "report.txt").exists());
        NetworkSharesTest.entry(main, "summary.txt");
    }

    /** Yandex Disk is added from net://, its files listed, a file uploaded and one downloaded. */
    @Test
    public void yandexDiskAddedBrowsedAndCopied() throws Exception {
        hosts("oauth.yandex.com", "cloud-api.yandex.net");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main, "yandex");
        browseAndCopy(main, "yandex");
        deleteAndRename(main);
    }

    /** The Yandex Disk driver with the drive server's account "tester" added. */
    private YandexDrive yandex() {
        hosts("cloud-api.yandex.net");
        YandexDrive yandex = (YandexDrive) MediaInfoReader.findProvider("yandex");
        assertEquals("tester", yandex.addAccount(server.token + "#####3600"));
        return yandex;
    }

    /** Names holding "&", "+" or "#" reach Yandex Disk whole: the folder is found and listed, its file stated and read. */
    @Test
    public void yandexNamesWithAmpersandPlusOrHashAreSentWhole() throws Exception {
        YandexDrive yandex = yandex();
        assertTrue(new File(server.root, "R&D").mkdir());
        Files.write(new File(server.root, "R&D/Q&A+1.txt").toPath(), "answers".getBytes());
        Files.write(new File(server.root, "C#.txt").toPath(), "c".getBytes());
        assertTrue(yandex.exists("tester", "", "/C#.txt", false));
        assertTrue(yandex.isDirectory("tester", "", "/R&D"));
        assertEquals(List.of("/R&D/Q&A+1.txt"), List.copyOf(yandex.listFiles("tester", "", "/R&D", (MixedHelper) null, null).keySet()));
        assertEquals(7, yandex.stat("tester", "", "/R&D/Q&A+1.txt", false).size);
        try (InputStream in = yandex.openForRead("tester", "", "/R&D/Q&A+1.txt", 0)) {
            assertEquals("answers", new String(in.readAllBytes()));
        }
    }

    /** A folder has no preview: its thumbnail is none, not an error. */
    @Test
    public void yandexFolderHasNoThumbnail() {
        assertNull(yandex().openThumbnailStream("tester", "", "/docs"));
    }

    /** A Yandex Disk listing whose connection fails is no listing (null), not an empty folder. */
    @Test
    public void yandexListingWithoutConnectionIsNone() throws Exception {
        YandexDrive yandex = yandex();
        server.stop();
        assertNull(yandex.listFiles("tester", "", "/", (MixedHelper) null, null));
    }

    /** OneDrive is added (its sign-in code traded for a token), then browsed, uploaded to and downloaded from. */
    @Test
    public void oneDriveAddedBrowsedAndCopied() throws Exception {
        hosts("login.microsoftonline.com", "graph.microsoft.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main, "onedrive");
        Files.write(new File(server.root, "docs/plan.txt").toPath(), "q3".getBytes());
        browseAndCopy(main, "onedrive");
        deleteAndRename(main);
        // A folder of the drive lists its files, and one downloads.
        main.openPath("onedrive://tester@fake/");
        main.getCurrentFragment().onItemClick(NetworkSharesTest.entry(main, "docs"), null);
        DataBuffer plan = NetworkSharesTest.entry(main, "plan.txt");
        main.openPath(app.getExternalFilesDir(null).getPath());
        ((LocalFileFragment) main.getCurrentFragment()).pasteItems(Collections.singletonList(plan), true);
        await(() -> new File(app.getExternalFilesDir(null), "plan.txt").length() == 2);
        // A folder's Delete hands its path with the trailing slash, which the driver's cache keeps without.
        new CloudSource().delete("onedrive://tester@fake/docs/");
        assertFalse(new File(server.root, "docs").exists());
    }

    /**
     * Baidu's drive is added (its sign-in code traded for a token), browsed and downloaded from; a file
     * is moved, and a new file is sent in MD5-checked slices (its driver opens no write stream for copies).
     */
    @Test
    public void baiduDriveAddedBrowsedAndDownloaded() throws Exception {
        hosts("openapi.baidu.com", "pan.baidu.com", "d.pcs.baidu.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main, "pcs");
        browseAndCopy(main, "pcs", false);
        // The selection bar's "edit" signs the drive in again on its sign-in page.
        shadowOf(main).clearNextStartedActivities();
        NetworkSharesTest.selectAndTap(main, "tester", R.string.qm);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals("pcs true", edit.getStringExtra("nettype") + " " + edit.getBooleanExtra("editServer", false));
        assertTrue(MediaInfoReader.findProvider("pcs").moveFile("tester", null, "/report.txt", "/docs/new.txt"));
        assertEquals("quarterly", new String(Files.readAllBytes(new File(server.root, "docs/new.txt").toPath())));
        assertTrue(MediaInfoReader.findProvider("pcs").createFile("tester", "", "/docs/empty.txt", false));
        assertEquals(" ", new String(Files.readAllBytes(new File(server.root, "docs/empty.txt").toPath())));
    }

    /** Baidu's paths: ">" separates folders, the root keeps its slash, a move names the target folder and name. */
    @Test
    public void baiduPathsAndMoveOperand() throws Exception {
        assertEquals("/docs/x", PcsFileSystem.normalizePath("docs>x"));
        assertEquals("/", PcsFileSystem.normalizePath(""));
        assertEquals("/docs", PcsFileSystem.trimTrailingSlash("/docs/"));
        assertEquals("/", PcsFileSystem.trimTrailingSlash("/"));
        JSONObject move = new JSONArray(PcsFileSystem.buildOperandJson("/a/x.txt", "/docs/new.txt")).getJSONObject(0);
        assertEquals("/docs new.txt /a/x.txt", move.getString("dest") + " " + move.getString("newname") + " " + move.getString("path"));
    }

    /** OneDrive's modification times are UTC, read as such in any time zone of the phone. */
    @Test
    public void oneDriveTimesAreReadAsUtc() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+02:00"));
        try {
            JSONObject item = new JSONObject().put("id", "1").put("name", "a.txt").put("lastModifiedDateTime", "2024-01-01T00:00:00Z");
            assertEquals(1704067200, new OneDriveProvider().parseItem("/", item).mtime);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** MEGA is added with its email and password, browsed, uploaded to and downloaded from; a rename keeps the folder. */
    @Test
    public void megaAddedBrowsedAndCopied() throws Exception {
        hosts("g.api.mega.co.nz");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "mega");
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.mega_email)).setText("tester@localhost");
        ((EditText) login.findViewById(R.id.mega_password)).setText(server.password);
        DialogActionExtKt.getActionButton(login, WhichButton.POSITIVE).performClick();
        browseAndCopy(main, "mega");
        // A file's info dates it in milliseconds, as the listing does (not near 1970).
        assertEquals(new File(server.root, "report.txt").lastModified() / 1000 * 1000, MediaInfoReader.findProvider("mega").getFileInfo("tester@localhost", null, "/report.txt", false).lastModified);
        assertTrue(MediaInfoReader.findProvider("mega").renameFile("tester@localhost", null, "/report.txt", "/docs/renamed.txt"));
        assertTrue(new File(server.root, "renamed.txt").exists());
        // A new folder or file goes into its parent folder under its own name.
        assertTrue(MediaInfoReader.findProvider("mega").createFile("tester@localhost", null, "/docs/made", true));
        assertTrue(new File(server.root, "docs/made").isDirectory());
        assertTrue(MediaInfoReader.findProvider("mega").createFile("tester@localhost", null, "/docs/made.txt", false));
        assertEquals(1, new File(server.root, "docs/made.txt").length());
    }

    /** Nextcloud is added with its server, account and password; its WebDAV folder is browsed, uploaded to and downloaded from. */
    @Test
    public void nextcloudAddedBrowsedAndCopied() throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        tomcat.getConnector().setPort(0);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        org.apache.catalina.Context files = tomcat.addContext("/remote.php/dav/files/tester", server.root.getPath());
        org.apache.catalina.Wrapper dav = Tomcat.addServlet(files, "dav", new WebdavServlet());
        dav.addInitParameter("readonly", "false");
        dav.addInitParameter("listings", "true");
        files.addServletMappingDecoded("/*", "dav");
        tomcat.start();
        try {
            PrefsUtil.getPreferences(App.instance).edit().putString("api_host:cloud.example", "http://127.0.0.1:" + tomcat.getConnector().getLocalPort()).commit();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "nextcloud");
            MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
            BrowseTest.shot(login.getWindow(), "nextcloud-login");
            ((EditText) login.findViewById(R.id.location)).setText("cloud.example");
            EditText account = login.findViewById(R.id.edit_email_new_drive);
            account.setText("tester");
            ((EditText) ((ViewGroup) account.getParent()).getChildAt(2)).setText("pw");
            DialogActionExtKt.getActionButton(login, WhichButton.POSITIVE).performClick();
            main.getCurrentFragment().onItemClick(NetworkSharesTest.entry(main, "tester"), null);
            browseAndCopy(main, "nextcloud");
            // The selection bar's "edit" brings the account's form back with its server.
            NetworkSharesTest.selectAndTap(main, "tester", R.string.qm);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cloud.example", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.location)).getText().toString());
        } finally {
            tomcat.stop();
            tomcat.destroy();
        }
    }

    /** A drive whose token is gone refuses with "Access token error"; at its root the page asks to sign in again. */
    @Test
    public void driveWithoutTokenAsksToSignInAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DriveException refused = assertThrows(DriveException.class, () -> MediaInfoReader.findProvider("yandex").listFiles("nobody", "", "/", (ListFilter) null, null));
        assertEquals("Access token error " + DriveException.ERROR.ERR_AUTH_FAILED, refused.getMessage() + " " + refused.error);
        main.openPath("yandex://nobody@fake/");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals("yandex yandex://nobody@fake/ true", again.getStringExtra("nettype") + " " + again.getStringExtra("originalPath") + " " + again.getBooleanExtra("editServer", false));
        assertEquals(main.getString(R.string.e6), ShadowToast.getTextOfLatestToast());
    }

    /** Dropbox is added through the Dropbox SDK's sign-in, then browsed, uploaded to and downloaded from. */
    @Test
    public void dropboxAddedBrowsedAndCopied() throws Exception {
        hosts("www.dropbox.com", "api.dropboxapi.com", "content.dropboxapi.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<AceNewDriveAuthActivity> page = Robolectric.buildActivity(AceNewDriveAuthActivity.class, choose(main, "dropbox").intent).setup();
        ActivityController<AuthActivity> sdk = Robolectric.buildActivity(AuthActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        sdk.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect(shadowOf(sdk.get()).getNextStartedActivity().getDataString()))));
        page.pause().resume();
        await(page.get()::isFinishing);
        browseAndCopy(main, "dropbox");
        deleteAndRename(main);
    }

    /** A Dropbox account whose token has no expiry is read back from its config after a restart. */
    @Test
    public void dropboxAccountWithoutExpiryIsLoadedAgain() {
        DbxConfig dropbox = (DbxConfig) MediaInfoReader.findProvider("dropbox");
        DbxConfig.authCache.put("Dropbox7", new android.util.Pair<>(1L, new com.dropbox.core.oauth.DbxCredential("token")));
        dropbox.saveConfig();
        DbxConfig.authCache.clear();
        dropbox.loadConfig();
        assertEquals("token", ((android.util.Pair<Long, com.dropbox.core.oauth.DbxCredential>) DbxConfig.authCache.remove("Dropbox7")).second.getAccessToken());
    }

    /** A file is sent to Box in parts of the session's size (one session, a PUT per part, one commit); a taken name is refused. */
    @Test
    public void boxUploadsInParts() throws Exception {
        hosts("upload.box.com");
        server.boxPartSize = 4;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiHosts.INTERCEPTOR).build();
        try (OutputStream out = new BoxChunkedUploadOutputStream(client, server.token, "0", "notes.txt", null, 10, null)) {
            out.write("ten bytes!".getBytes());
        }
        assertEquals("ten bytes!", new String(Files.readAllBytes(new File(server.root, "notes.txt").toPath())));
        String session = "/api/2.0/files/upload_sessions";
        String part = "PUT " + session + "/" + Integer.toHexString(new File(server.root, "notes.txt").getPath().hashCode());
        assertEquals(List.of("POST " + session, part + " bytes 0-3/10", part + " bytes 4-7/10", part + " bytes 8-9/10", part.replace("PUT", "POST") + "/commit"), server.requests);

        OutputStream again = new BoxChunkedUploadOutputStream(client, server.token, "0", "notes.txt", null, 1, null);
        IOException refused = assertThrows(IOException.class, () -> again.write('x'));
        assertEquals("Box create upload session failed: HTTP 409 (item_name_in_use): Item with the same name already exists", refused.getMessage());
    }

    /** Without Play services Google Drive signs in on the sign-in page's REST flow, answering request 4147. */
    @Test
    public void googleDriveWithoutPlayServicesUsesTheRestFlow() {
        ShadowActivity.IntentForResult started = choose(Robolectric.buildActivity(MainActivity.class).setup().get(), "gdrive");
        assertEquals(4147, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("rest_upload", false));
    }

    /** The sign-in result is read from the redirect's query or fragment; a value holding "=" never matches. */
    @Test
    public void signInResultIsReadFromTheRedirect() {
        assertEquals("abc", AceNewDriveAuthActivity.findQueryParam(null, "http://localhost/#access_token=abc&expires_in=3600", "access_token"));
        assertEquals("c1", AceNewDriveAuthActivity.findQueryParam(null, "http://localhost/?code=c1", "code"));
        assertNull(AceNewDriveAuthActivity.findQueryParam(null, "http://localhost/?code=a=b", "code"));
    }
}
