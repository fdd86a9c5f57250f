package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.github.obrivik.adnative.SxMediaView;
import com.github.obrivik.utils.FileDownloadUtils;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

import caldevia.NativeAdItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** No ad network answers, so each screen goes on as without an ad; the ad cache's access times. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void laterLaunchGoesOnWithoutOpeningAd() {
        PermissionState.getInstance().state = 0;
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE).edit().putBoolean("key_agree_privacy", true).commit();
        PrefsManager.getInstance().prefs.edit().putInt("key_main_launch_times", 4).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, AceFirstActivity.class);
        AceFirstActivity splash = Robolectric.buildActivity(AceFirstActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0L, (long) PrefsManager.getInstance().getLong("key_ad_all_last_show_time", 0L));
    }

    /** A native ad of a media kind other than images or video binds without a media view. */
    @Test
    public void adOfUnknownMediaTypeBindsWithoutMedia() {
        SxMediaView media = new SxMediaView(app);
        NativeAdItem item = new NativeAdItem();
        item.mediaType = 2;
        media.bindAd(item, view -> { });
        assertEquals(0, media.getChildCount());
    }

    /** A video ad, its file nowhere to be found, so its player only tries to open it. */
    private static NativeAdItem videoAd() {
        NativeAdItem item = new NativeAdItem();
        item.mediaType = 1;
        item.videoUrl = "file:///nowhere/ad.mp4";
        item.videoWidth = 1920;
        item.videoHeight = 1080;
        return item;
    }

    /** Binding the media view again replaces its media: one media view stays, the earlier player is released. */
    @Test
    public void reboundAdReplacesItsMedia() {
        SxMediaView media = new SxMediaView(app);
        media.bindAd(videoAd(), view -> { });
        ExoPlayer first = (ExoPlayer) ((PlayerView) media.getChildAt(0)).getPlayer();
        media.bindAd(videoAd(), view -> { });
        assertTrue(first.isReleased());
        assertEquals(1, media.getChildCount());
    }

    /** A video ad scrolled out of its list and back in gets a working player again. */
    @Test
    public void reattachedVideoAdHasAPlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        SxMediaView media = new SxMediaView(activity);
        media.bindAd(videoAd(), view -> { });
        list.addView(media);
        list.removeView(media);
        list.addView(media);
        ExoPlayer player = (ExoPlayer) ((PlayerView) media.getChildAt(0)).getPlayer();
        assertFalse(player.isReleased());
        list.removeView(media);
    }

    /** The file's modification time once the background write had time to land. */
    private static long touchedAfter(File file, long old) throws InterruptedException {
        for (int i = 0; i < 200 && file.lastModified() == old; i++) {
            Thread.sleep(10);
        }
        return file.lastModified();
    }

    @Test
    public void cachedAdAccessIsPersistedOncePerMinute() throws Exception {
        File file = Files.createTempFile("ad", ".mp4").toFile();
        String url = "http://ads.test/" + System.nanoTime() + "/a.mp4";
        file.setLastModified(1000L);
        FileDownloadUtils.INSTANCE.recordCacheAccess(file, url);
        assertTrue(touchedAfter(file, 1000L) > 1000L);

        file.setLastModified(1000L);
        FileDownloadUtils.INSTANCE.recordCacheAccess(file, url);
        Thread.sleep(300);
        assertEquals(1000L, file.lastModified());

        FileDownloadUtils.INSTANCE.recordCacheAccess(file, url + "?other");
        assertTrue(touchedAfter(file, 1000L) > 1000L);
    }
}
