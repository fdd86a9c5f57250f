package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.dropbox.core.android.AuthActivity;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import drives.DriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 31-38: adding a cloud drive from net://, and browsing, uploading and downloading its files. */
@RunWith(RobolectricTestRunner.class)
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
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(MainActivity main) {
        return ((List<DataBuffer>) main.getCurrentFragment().fileList).stream().map(DataBuffer::getName).sorted().collect(Collectors.toList());
    }

    /** The chooser's sign-in intent for the drive type, as the net:// page's "new" offers it. */
    private static Intent choose(MainActivity main, String netType) {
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
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(netType, started.getStringExtra("nettype"));
        return started;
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
        AceNewDriveAuthActivity page = Robolectric.buildActivity(AceNewDriveAuthActivity.class, choose(main, netType)).setup().get();
        await(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        page.webViewClient.onPageStarted(page.webView, redirect(shadowOf(page.webView).getLastLoadedUrl()), null);
        await(page::isFinishing);
        return page;
    }

    /** Lists the drive the sign-in opened, uploads a local file to it and downloads one of its files. */
    private void browseAndCopy(MainActivity main, String type) throws Exception {
        await(() -> main.getCurrentPath().startsWith(type + "://tester") && main.getCurrentFragment().fileList.size() == 2);
        assertEquals(List.of("docs", "report.txt"), names(main));

        File local = new File(app.getExternalFilesDir(null), "notes.txt");
        Files.write(local.toPath(), "ten bytes!".getBytes());
        LocalFileFragment drive = (LocalFileFragment) main.getCurrentFragment();
        drive.pasteItems(Collections.singletonList(new DataBuffer(local.getPath())), true);
        await(() -> new File(server.root, "notes.txt").length() == 10);

        DataBuffer report = ((List<DataBuffer>) drive.fileList).stream().filter(f -> "report.txt".equals(f.getName())).findFirst().get();
        main.openPath(local.getParent());
        ((LocalFileFragment) main.getCurrentFragment()).pasteItems(Collections.singletonList(report), true);
        File downloaded = new File(local.getParent(), "report.txt");
        await(() -> downloaded.length() == 9);
        assertEquals("quarterly", new String(Files.readAllBytes(downloaded.toPath())));

        main.openPath("net://");
        await(() -> names(main).stream().anyMatch(name -> name.startsWith("tester")));
    }

    /** Jobs 31 and 37: Yandex Disk is added from net://, its files listed, a file uploaded and one downloaded. */
    @Test
    public void yandexDiskAddedBrowsedAndCopied() throws Exception {
        hosts("oauth.yandex.com", "cloud-api.yandex.net");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main, "yandex");
        browseAndCopy(main, "yandex");
    }

    /** Jobs 31 and 32: Dropbox is added through the Dropbox SDK's sign-in, then browsed, uploaded to and downloaded from. */
    @Test
    public void dropboxAddedBrowsedAndCopied() throws Exception {
        hosts("www.dropbox.com", "api.dropboxapi.com", "content.dropboxapi.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<AceNewDriveAuthActivity> page = Robolectric.buildActivity(AceNewDriveAuthActivity.class, choose(main, "dropbox")).setup();
        ActivityController<AuthActivity> sdk = Robolectric.buildActivity(AuthActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        sdk.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect(shadowOf(sdk.get()).getNextStartedActivity().getDataString()))));
        page.pause().resume();
        await(page.get()::isFinishing);
        browseAndCopy(main, "dropbox");
    }

    /** Job 31: the sign-in result is read from the redirect's query or fragment; a value holding "=" never matches. */
    @Test
    public void signInResultIsReadFromTheRedirect() {
        assertEquals("abc", AceNewDriveAuthActivity.findQueryParam(null, "http://localhost/#access_token=abc&expires_in=3600", "access_token"));
        assertEquals("c1", AceNewDriveAuthActivity.findQueryParam(null, "http://localhost/?code=c1", "code"));
        assertNull(AceNewDriveAuthActivity.findQueryParam(null, "http://localhost/?code=a=b", "code"));
    }
}
