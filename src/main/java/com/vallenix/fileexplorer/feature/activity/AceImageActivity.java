/*
 * Shows images full-screen in a ViewPager2 with a title bar, a bottom bar, a thumbnail strip, a
 * floating menu, a slideshow and cast support. onCreate turns the incoming URI into a file URI
 * where it can, picks the starting image, decides isLocalOnly, wires the views, hides the chrome
 * and hands list loading to ImageListLoader on AppExecutors; single pages are then loaded by
 * loadPage through RetryRunnable. chromeVisible tracks the bars, while menu state is read from the
 * menu view's visibility, and the shared handler runs the auto-hide task that scheduleAutoHide
 * re-posts. The slideshow is paused while the menu is open and resumed when it closes, and
 * onDestroy releases the handler, provider, cast listener and session, banner, slideshow and
 * pending remote loads.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseNoActionBarActivity;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.vallenix.fileexplorer.feature.image.gallery.RemoteSerialImageLoader;
import com.vallenix.fileexplorer.ui.view.MenuScrollView;
import com.vallenix.fileprovider.error.FileProviderException;
import com.github.ads.AdUnits;
import com.bumptech.glide.request.RequestOptions;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ActionMenuItem;
import app.core.ActivityBackPressedCallback;
import app.core.AnimationListenerAdapter;
import app.core.BannerAdLoader;
import app.core.CastListener;
import app.core.CastMenuItemListener;
import app.core.CommonUtils;
import app.core.DataBuffer;
import app.core.DefaultFileItemProvider;
import app.core.DisplayUtil;
import app.core.DynamicHolder;
import app.core.FileFilterChain;
import app.core.FileItemProvider;
import app.core.FileSystem;
import app.core.FileTypeUtils;
import app.core.GalleryItem;
import app.core.HideAnimationListener;
import app.core.IconResolver;
import app.core.ImageActivityCallback;
import app.core.ImageListLoader;
import app.core.ImageMenuItemListener;
import app.core.ImagePagerAdapter;
import app.core.ManagerHub;
import app.core.MenuClickListener;
import app.core.MotionPhotoClickListener;
import app.core.MultiRoleHolder;
import app.core.MultiTypeHelper;
import app.core.NamedThreadFactory;
import app.core.PageChangeCallback;
import app.core.PathUtils;
import app.core.PendingLoad;
import app.core.CastController;
import app.core.PlayerManager;
import app.core.PrefsManager;
import app.core.PrefsUtil;
import app.core.RetryRunnable;
import app.core.ReturnClickListener;
import app.core.SubscriptionManager;
import app.core.TaskRunnable6;
import app.core.AppExecutors;
import app.core.ThumbnailAdapter;
import app.core.ThemeUtil;
import app.core.ToastUtils;

/**
 * The image viewer activity.
 *
 * @see BaseNoActionBarActivity
 */
public class AceImageActivity extends BaseNoActionBarActivity {

    /**
     * Because the value is set in a static initializer, this is not a compile-time constant, so
     * other classes read the field at run time instead of inlining 0.
     */
    public static final int MODE_DEFAULT;

    static {
        MODE_DEFAULT = 0;
    }

    /** The top title bar. */
    public View titleBar;

    /** The text showing position / count. */
    public TextView dirText;

    /** The text showing the image name. */
    public TextView nameText;

    /** The return button */
    public View returnButton;

    /** The menu button */
    public View menuButton;

    /** The panel for the floating context menu. */
    public MenuScrollView menuScrollView;

    /** The bottom bar. */
    public View bottomBar;

    /** The motion photo controls. */
    public View motionPhotoGroup;

    /** The {@link ViewPager2} control. */
    public ViewPager2 viewPager;

    /** The adapter controlled by view pager. */
    public ImagePagerAdapter pageAdapter;

    /** The preview image list. */
    public RecyclerView galleryPreview;
    public ThumbnailAdapter thumbnailAdapter;
    public FrameLayout galleryContainer;

    /**
     * The current session is taken once the cast context is ready; buildMenu reads it to label the
     * cast entry and prepareCastMedia sends the queue to it.
     */
    public CastSession castSession;
    public CastListener castListener;
    /**
     * Stays null until the cast context task succeeds, and every use of it is guarded by a null
     * check.
     */
    public CastContext castSessionManager;
    /**
     * Its first element is cast to a ViewGroup in onConfigurationChanged, and its second is
     * released in onDestroy when it is a BannerAdLoader.
     */
    public MultiTypeHelper adBanner;
    /**
     * Created last in onCreate; toggleMenu and hideMenu use it without a null check, so they rely
     * on onCreate having finished.
     */
    public com.vallenix.fileexplorer.feature.image.SlideshowController viewerController;

    /** The image items. */
    public FileItemProvider imageAdapter;

    /** The opened image uri. */
    public Uri imageUri;
    /**
     * True for remote images and for archive images opened from a remote source; while it is true,
     * buildMenu leaves out the two entries that need a media-store item.
     */
    public boolean isLocalOnly;
    /**
     * The raw path when the incoming data has no scheme or the file scheme, otherwise the whole
     * URI string; it is taken from the original data, not from the resolved imageUri.
     */
    public String sourcePath;
    /**
     * Registered in onCreate, starts disabled, and is enabled only while the menu is shown.
     */
    public final ActivityBackPressedCallback backPressedCallback;
    /**
     * Stays null unless the image path is on the SD card or local storage; in that case it gets a
     * hidden-file filter, unless the intent asks to show the hide list.
     */
    public FileFilterChain directoryFilter;

    /** The auto-hide task. */
    public final TaskRunnable6 hideMenuTask;
    public final ImageActivityCallback secondaryCallback;

    /**
     * The shared CastContext is built on this executor, away from the main thread.
     */
    public final ExecutorService singleThreadExecutor;

    /** The activity pause status flag. */
    public boolean paused;
    /**
     * toggleBars chooses between hiding and showing from this flag; hideImageChrome clears it and
     * showChrome sets it.
     */
    public boolean chromeVisible;

    /**
     * Both fades are created on first use and then reused.
     */
    public AlphaAnimation showAnimation;
    public AlphaAnimation hideAnimation;

    /** Auto-hide delay in milliseconds. */
    protected static final int MENU_HIDE_DELAY = 3000;

    /** Read by the viewer's posted tasks when they start (no other use). */
    public static final int ZERO_VALUE = 0;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it runs the auto-hide task.
     */
    public final Handler handler;

    /**
     * Stays -1 until a page is chosen; loadPage ignores -1 through its range check, and buildMenu
     * looks items up inside a try.
     */
    public int currentIndex;

    public boolean pendingLoad;

    /**
     * Time of the last accepted menu key, used to drop presses that come within 500 ms of it.
     */
    public long lastKeyTime;

    public AceImageActivity() {
        hideMenuTask = new TaskRunnable6(this, 11);
        secondaryCallback = new ImageActivityCallback(this, 1);
        // Stays true until the first onResume, so showChrome does nothing before the activity is
        // resumed.
        paused = true;
        chromeVisible = true;
        handler = new Handler();
        currentIndex = -1;
        imageAdapter = new DefaultFileItemProvider(23);
        directoryFilter = null;
        backPressedCallback = new ActivityBackPressedCallback(5, this, false);
        isLocalOnly = false;
        sourcePath = null;
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        pendingLoad = false;
        lastKeyTime = 0;
    }

    /**
     * A null view counts as hidden, so before the first buildMenu the menu is
     * treated as closed.
     */
    public static boolean isMenuVisible(MenuScrollView menuScrollView1) {
        return (menuScrollView1 != null) && (menuScrollView1.getVisibility() == View.VISIBLE);
    }

    public final void toggleMenu() {
        MenuScrollView menuScrollView1 = menuScrollView;
        if (isMenuVisible(menuScrollView1)) {
            hideMenu(menuScrollView1);
            return;
        }
        // The menu is rebuilt on every open so that the slideshow and cast labels match the
        // current state; with no images it is built but not shown.
        buildMenu();

        // Read after buildMenu because buildMenu looks the menu view up again.
        MenuScrollView menuScrollView2 = menuScrollView;
        if ((imageAdapter == null) || imageAdapter.isEmpty()) {
            return;
        }

        com.vallenix.fileexplorer.feature.image.SlideshowController viewerController1 = viewerController;
        // pausedByMenu marks the stop as caused by the menu, so hideMenu can restart the slideshow
        // with the same interval.
        if (viewerController1.playing) {
            viewerController1.pausedByMenu = true;
            viewerController1.stop();
        }

        AlphaAnimation showAnimation1 = showAnimation;
        if (showAnimation1 == null) {
            // 150 ms fade from 10% to full opacity, slowing down at the end.
            showAnimation1 = this.showAnimation = new AlphaAnimation(0.1f, 1.0f);
            showAnimation1.setDuration(150);
            showAnimation1.setInterpolator(new DecelerateInterpolator());
            showAnimation1.setAnimationListener(new AnimationListenerAdapter());
        }

        showAnimation1.start();
        menuScrollView2.setAnimation(showAnimation1);
        menuScrollView.setVisibility(View.VISIBLE);
        // The back-press callback is active only while the menu is visible; hideMenu disables it
        // again.
        backPressedCallback.setEnabled(true);

        if (menuScrollView2.equals(menuScrollView)) {
            ((ImageView) menuButton.findViewById(R.id.icon)).setImageResource(R.drawable.a2z);
        }
    }

    /**
     * Hides with INVISIBLE, which makes isMenuVisible report false. Because of that, the
     * scheduleAutoHide call that follows posts the hide task instead of returning early.
     */
    public final void hideMenu(MenuScrollView menuScrollView1) {
        AlphaAnimation hideAnimation1 = hideAnimation;

        if (hideAnimation1 == null) {
            // 150 ms fade from full opacity to 10%, speeding up toward the end.
            hideAnimation1 = this.hideAnimation = new AlphaAnimation(1.0f, 0.1f);
            hideAnimation1.setDuration(150);
            hideAnimation1.setInterpolator(new AccelerateInterpolator());
            hideAnimation1.setAnimationListener(new HideAnimationListener(this, 0));
        }

        hideAnimation1.start();
        menuScrollView1.setAnimation(hideAnimation1);
        menuScrollView1.setVisibility(View.INVISIBLE);

        backPressedCallback.setEnabled(false);
        scheduleAutoHide();

        com.vallenix.fileexplorer.feature.image.SlideshowController viewerController1 = viewerController;
        // The slideshow resumes only if the menu stopped it, not if the user had stopped it.
        if (viewerController1.pausedByMenu) {
            viewerController1.pausedByMenu = false;
            viewerController1.start(viewerController1.interval);
        }
    }

    public final void hideImageChrome() {
        MenuScrollView menuScrollView1 = menuScrollView;
        // The menu is closed first; hideMenu also disables the back callback and restarts the
        // auto-hide timer.
        if (isMenuVisible(menuScrollView1)) {
            hideMenu(menuScrollView1);
        }

        chromeVisible = false;

        // INVISIBLE keeps the bars' layout space, so the pager does not resize when they toggle.
        titleBar.setVisibility(View.INVISIBLE);
        motionPhotoGroup.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
        galleryContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Initialize cast sessions.
     */
    public final void initCastSession() {
        // The cast context is built on singleThreadExecutor; once it is ready, unless the viewer
        // has stopped by then, the listener is registered and the current session taken on the
        // main thread. If it cannot be built, the cast fields stay null. An IllegalStateException
        // during cast setup is swallowed.
        try {
            CastContext.getSharedInstance(this, singleThreadExecutor).addOnSuccessListener(this, castContext -> {
                castSessionManager = castContext;
                DisplayUtil.checkMainThread();
                castSessionManager.getSessionManager().addSessionManagerListener(castListener, CastSession.class);
                DisplayUtil.checkMainThread();
                castSession = castSessionManager.getSessionManager().getCurrentCastSession();
            });
        } catch (IllegalStateException e) {}
    }

    /**
     * Build the menu list for the image activity.
     */
    public final void buildMenu() {
        // Each call drops the previous holder's items and views and clears the holder, so the
        // showMenu calls below build the list from scratch, in the order they are made.
        menuScrollView = findViewById(R.id.extra_edit_scroll);
        menuScrollView.setShowIcon(true);

        MenuScrollView scrollView = menuScrollView;
        if (scrollView.menuHolder != null) {
            scrollView.menuHolder.items.clear();
            scrollView.menuHolder.contentLayout.removeAllViews();
        }

        scrollView.menuHolder = null;

        boolean isMediaStore = false;

        try {
            GalleryItem imageItem1 = imageAdapter.getItem(currentIndex);
            Uri imageItem = imageItem1.getUri();
            if (imageItem != null) {
                String scheme = imageItem.getScheme();
                String authority = imageItem.getAuthority();
                if (scheme.equals("content") && authority.equals("media")) isMediaStore = true;
                if (scheme.equals("file") && PathUtils.isMediaPath(imageItem.getPath(), true)) isMediaStore = true;
            }
        } catch (Exception e) {
        }

        // A single tint colour is resolved from the theme attribute and applied to every menu
        // icon.
        int color = getResources().getColor(ThemeUtil.resolveAttrResId(this, R.attr.yb));
        // Entries gated on a media-store item that is not local-only are shown only when both
        // conditions hold. The full menu has at most seven entries, of which four are always
        // present.
        if (!isLocalOnly && isMediaStore)
            menuScrollView.showMenu(new ActionMenuItem(DisplayUtil.tintDrawable(getResources().getDrawable(R.drawable.a2e), color), getString(R.string.ae)), new ImageMenuItemListener(this, 3));
        menuScrollView.showMenu(new ActionMenuItem(DisplayUtil.tintDrawable(getResources().getDrawable(R.drawable.a3m), color), getString(R.string.b4)), new ImageMenuItemListener(this, 4));
        menuScrollView.showMenu(new ActionMenuItem(DisplayUtil.tintDrawable(getResources().getDrawable(R.drawable.a40), color), getString(R.string.aga)), new ImageMenuItemListener(this, 5));

        com.vallenix.fileexplorer.feature.image.SlideshowController viewerController1 = viewerController;
        // The slideshow entry's label depends on whether the slideshow is playing now.
        int label = viewerController1.playing ? R.string.ahl : R.string.ahk;
        menuScrollView.showMenu(new ActionMenuItem(DisplayUtil.tintDrawable(getResources().getDrawable(R.drawable.a44), color), getString(label)), new ImageMenuItemListener(this, 0));

        PlayerManager.getInstance();
        // The cast entry appears only when Play services are available; its label and its listener
        // both depend on whether a connected session exists.
        if (MultiRoleHolder.isPlayServicesAvailable(this)) {
            boolean isCheck = false;
            CastSession castSession1 = castSession;
            if ((castSession1 != null) && castSession1.isConnected()) isCheck = true;

            Drawable icon8 = getResources().getDrawable(R.drawable.a26);
            String cast = getString(isCheck ? R.string.bh : R.string.be);
            ActionMenuItem item = new ActionMenuItem(DisplayUtil.tintDrawable(icon8, color), cast);
            menuScrollView.showMenu(item, new CastMenuItemListener(this, isCheck));
        }

        if (!isLocalOnly && isMediaStore)
            menuScrollView.showMenu(new ActionMenuItem(DisplayUtil.tintDrawable(getResources().getDrawable(R.drawable.a42), color), getString(R.string.ba)), new ImageMenuItemListener(this, 1));

        menuScrollView.showMenu(new ActionMenuItem(DisplayUtil.tintDrawable(getResources().getDrawable(R.drawable.a3f), color), getString(R.string.is)), new ImageMenuItemListener(this, 2));
    }

    /** How the pages draw their pictures: whole, centred in the page. */
    public final RequestOptions getViewerOptions() {
        return new RequestOptions().fitCenter();
    }

    /**
     * Load the image of the given index
     * with a {@link RetryRunnable} through {@link AppExecutors}.
     */
    public final void loadPage(int index) {
        // Ranges are checked before getItem, so -1 or an index past the end does nothing; a null
        // item is also skipped.
        if (imageAdapter == null) return;

        // Check limits of max counts.
        if ((index < 0) || (index >= imageAdapter.getCount())) return;

        GalleryItem channelModel = imageAdapter.getItem(index);

        if ((channelModel != null))
            AppExecutors.execute(new RetryRunnable(this, channelModel, index, 0));
    }

    /**
     * Send the current image information to the cast session,
     * including its path, name and directory.
     *
     * <h2>Technical design</h2>
     * This method collects the full paths of all items and loads them
     * as the cast queue, starting at the current item.
     */
    public final void prepareCastMedia() {
        // Collects the path of every item in provider order so that the queue index matches the
        // page index, then queues them all starting at the current page.
        if ((castSession == null) || !castSession.isConnected()) return;

        ArrayList<String> paths = new ArrayList<>();

        for (int i=0; i<imageAdapter.getCount(); i++)
            paths.add(imageAdapter.getItem(i).getPath());

        PlayerManager playerManager = PlayerManager.getInstance();
        int currentIndex1 = currentIndex;
        CastSession castSession1 = castSession;
        try {
            playerManager.castSession = castSession1;
            // playerManager takes the session before the connection is checked again.
            if ((castSession1 == null) || !castSession1.isConnected()) return;

            // If currentIndex is still -1, this throws, and the catch below shows the error toast.
            String path = paths.get(currentIndex1);
            String title = PathUtils.getFileName(path);
            String dir = PathUtils.getDirectory(path, true);
            FileTypeUtils.getMimeType(title);
            DynamicHolder.getInstance();

            // Whatever the session plays now stops before the pictures are queued
            CastController.stopCurrent();

            // The previous thumbnail bitmap is recycled before mediaInfo is replaced.
            ManagerHub managerHub = playerManager.mediaInfo;
            if (managerHub != null) {
                Bitmap oldBitmap = (Bitmap) managerHub.second;
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                }
            }

            playerManager.mediaInfo = new ManagerHub(12, false);
            playerManager.mediaInfo.fourth = title;
            playerManager.mediaInfo.first = dir;
            playerManager.mediaInfo.third = path;

            if (PathUtils.isLocalPath(path) && !path.startsWith("file"))
                playerManager.mediaInfo.third = Uri.fromFile(new File(path)).toString();

            DisplayUtil.checkMainThread();
            RemoteMediaClient session = castSession1.getRemoteMediaClient();
            // Without a remote client, mediaInfo is kept but nothing is queued.
            if (session == null) return;

            MediaQueueItem[] queueItems = PlayerManager.buildQueueItems(currentIndex1, paths);

            DisplayUtil.checkMainThread();

            // Repeat mode 0 turns queue repeat off, and no custom data is sent.
            session.queueLoad(queueItems, currentIndex1, 0, null);

            DataBuffer file = FileSystem.getInstance().getFile(path, true, true);
            // When the file has no icon, video paths get a bundled bitmap and all other paths get
            // null.
            if ((file == null) || !IconResolver.hasIcon(file)) {
                Bitmap bitmap = FileTypeUtils.isVideo(path) ? BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.se_notification_video_player) : null;
                playerManager.mediaInfo.second = bitmap;
                return;
            }
            Drawable d = IconResolver.getIcon(file);
            // Only a BitmapDrawable icon gives a bitmap; other drawable types leave
            // mediaInfo.second as null.
            if (d instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
                playerManager.mediaInfo.second = bitmapDrawable.getBitmap();
            }
        } catch (Exception e) {
            // Any failure in the steps above ends in a short error toast.
            ToastUtils.showToastRes(R.string.a1_, App.instance, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Restart the auto-hide task unless the menu is visible.
     */
    public final void scheduleAutoHide() {
        // Removing the task first keeps only one pending; after presses 1 s apart, it runs 3000 ms
        // after the last press. While the menu is open, nothing is posted.
        handler.removeCallbacks(hideMenuTask);
        if (isMenuVisible(menuScrollView)) return;
        handler.postDelayed(hideMenuTask, MENU_HIDE_DELAY);
    }

    /**
     * Show the position and the name of the given page.
     *
     * @param position the page position
     */
    public final void updatePageInfo(int position) {
        // Returns before the views are bound or when the position is outside the list.
        if ((dirText == null) || (imageAdapter == null)) return;
        if ((position < 0) || (position >= imageAdapter.getCount())) return;

        // Positions are shown 1-based; position 0 of 12 items shows "1 / 12".
        dirText.setText((position + 1) + " / " + imageAdapter.getCount());
        nameText.setText(imageAdapter.getItem(position).getName());
    }

    /** A tap on a picture: the bars hide when shown, and show when hidden. */
    public final void toggleBars() {
        if (chromeVisible) {
            hideImageChrome();
        } else {
            showChrome();
        }
    }

    /**
     * Show the top bar, bottom bar and preview container and
     * load the image of the current index.
     */
    public final void showChrome() {
        // Does nothing while paused, that is before the first onResume and after onPause.
        if (paused) return;
        chromeVisible = true;

        titleBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        galleryContainer.setVisibility(View.VISIBLE);

        // The current page is reloaded each time the bars reappear.
        loadPage(currentIndex);
    }

    @Override
    public final boolean onSearchRequested() {
        // Returning false keeps the search key from starting a search.
        return false;
    }

    /**
     * Handling of the {@link Configuration} update event.
     * <p>
     * This method hides the ad banner container.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // The banner container is hidden again on every configuration change.
        if (adBanner != null) {
            ((ViewGroup) adBanner.first).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Without permission the activity stops here, and onPause, onResume and onDestroy repeat
        // the same check so they never touch the unbound views.
        if (!isPermissionReady()) return;

        // -16777216 is opaque black (0xFF000000).
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        setContentView(R.layout.fw);
        new ColorDrawable(-16777216).setAlpha(150);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // An intent without data has nothing to show, so the activity closes.
        if (data == null) {
            finish();
            return;
        }

        // Resolve content uris to file uris where possible.
        Uri uri;
        if ("content".equals(data.getScheme())) {
            // A media-documents URI becomes a file URI only when it maps to a media URI and a file
            // path resolves.
            if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                String filePath;
                if ("media".equals(PathUtils.toMediaUri(data).getAuthority()) && (filePath = PathUtils.getFilePath(data)) != null) {
                    uri = Uri.fromFile(new File(filePath));
                } else {
                    uri = data;
                }
            } else {
                // Other content URIs become file URIs only when the resolved path is an existing
                // regular file; otherwise the content URI is kept.
                String filePath = PathUtils.getFilePath(data);
                File file;
                if (filePath != null && (file = new File(filePath)).exists() && file.isFile()) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = data;
                }
            }
        } else {
            uri = data;
        }
        imageUri = uri;

        if ((data.getScheme() == null)
                || data.getScheme().equals("file")) {
            sourcePath = data.getPath();
        } else {
            sourcePath = data.toString();
        }

        String imagePath = imageUri.getPath();

        if (PathUtils.isSdCardPath(imagePath) || PathUtils.isLocalPath(imagePath)) {
            String tmp = PathUtils.getParent(sourcePath);
            tmp = tmp.endsWith("/") ? tmp : tmp + "/";
            directoryFilter = new FileFilterChain(null);
            int pathHash = 2147483647;

            try {
                pathHash = MainActivity.instance.getCurrentPath().hashCode();
            } catch (Exception e) {}

            if (!intent.getBooleanExtra("show_hidelist_file", false)) {
                HiddenFileFilter hiddenFileFilter = new HiddenFileFilter(AceSettingActivity.isHiddenFilesShown());
                directoryFilter.addFilter(hiddenFileFilter);
            }
        }

        // Handles paths that are not images: the media-store root opens the external images
        // collection, and a directory opens its first non-directory image in listing order.
        if (!FileTypeUtils.isImage(imagePath)) {
            try {
                FileSystem fileSystem = FileSystem.getInstance();

                if (PathUtils.isMediaStoreRoot(imagePath)) {
                    imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (fileSystem.isDirectory(imagePath)) {
                    List list = fileSystem.listFiles(imagePath, false);
                    boolean found = false;

                    if (list != null) {
                        Iterator iterator = list.iterator();

                        while (iterator.hasNext()) {
                            DataBuffer item = (DataBuffer) iterator.next();
                            if (!item.getInfo().isDirectory && FileTypeUtils.isImage(item.getPath())) {
                                imageUri = Uri.parse(item.getPath());
                                found = true;
                                break;
                            }
                        }
                    }

                    // A directory with no image shows a toast naming the path and closes the
                    // activity.
                    if (!found) {
                        ToastUtils.showToast(this, getString(R.string.yv) + ": " + imageUri.getPath(), Toast.LENGTH_LONG);
                        finish();
                        return;
                    }
                }
            } catch (FileProviderException e) {
                e.printStackTrace();
            }
        }

        // Remote images are local-only, archives are local-only when their source is remote, and
        // every other path is not.
        if (PathUtils.isRemotePath(imageUri == null ? null : Uri.decode(imageUri.toString()))) {
            isLocalOnly = true;
        } else if (PathUtils.isArchivePath(imageUri == null ? null : Uri.decode(imageUri.toString()))) {
            isLocalOnly = PathUtils.isRemotePath(sourcePath);
        } else if (PathUtils.isSdCardPath(imageUri != null ? Uri.decode(imageUri.toString()) : null)) {
            isLocalOnly = false;
        } else {
            isLocalOnly = false;
        }

        viewPager = findViewById(R.id.view_pager);
        // One page on each side of the current page is kept built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new PageChangeCallback(this, 0));

        dirText = findViewById(R.id.image_dir);
        titleBar = findViewById(R.id.image_title_bar);
        motionPhotoGroup = findViewById(R.id.motion_photo_group);
        bottomBar = findViewById(R.id.image_bottom);
        galleryPreview = findViewById(R.id.gallery_preview);
        galleryContainer = findViewById(R.id.gallery_preview_container);
        nameText = findViewById(R.id.image_name);

        returnButton = findViewById(R.id.menu_return);
        returnButton.setFocusable(true);
        returnButton.setOnClickListener(new ReturnClickListener(this));

        menuButton = findViewById(R.id.menu_btn);
        menuButton.setFocusable(true);
        menuButton.setOnClickListener(new MenuClickListener(this));

        motionPhotoGroup.setOnClickListener(new MotionPhotoClickListener(this));

        // The activity starts with its chrome hidden, and the image list is then loaded through
        // AppExecutors.
        hideImageChrome();

        AppExecutors.execute(new ImageListLoader(this, 0));

        PlayerManager.getInstance();
        // castListener must exist before initCastSession, which registers it with the session
        // manager once the cast context is ready. Until then, or if it cannot be built,
        // castSessionManager stays null and every later cast call is skipped by its null check.
        if (MultiRoleHolder.isPlayServicesAvailable(this)) {
            ((MediaRouteButton) findViewById(R.id.media_route_button)).setRouteSelector(new MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build());
            castListener = new CastListener(this, 1);
            initCastSession();

            if (castSessionManager != null) {
                DisplayUtil.checkMainThread();
                castSessionManager.getSessionManager().endCurrentSession(false);
            }
        }

        // True for this class and for any subclass other than AceRemoteImageActivity, or when the
        // islocalopen extra is set; it picks which banner unit the helper gets.
        boolean doLoadAD = !(this instanceof AceRemoteImageActivity) || intent.getBooleanExtra("islocalopen", false);
        ViewGroup adContainer = findViewById(R.id.ad_container);
        adBanner = new MultiTypeHelper(adContainer, this, doLoadAD ? AdUnits.UNIT_BANNER_GALLERY : AdUnits.UNIT_BANNER_GALLERY_EXTERNAL);

        // The banner container starts empty and hidden.
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        SubscriptionManager.getInstance();
        PrefsManager.getInstance();
        viewerController = new com.vallenix.fileexplorer.feature.image.SlideshowController(viewPager, this);
        // Tied to this activity's lifecycle; the callback stays disabled until the menu opens.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final void onDestroy() {
        // Matches the permission guard in onCreate, where nothing else was set up.
        if (!isPermissionReady()) {
            super.onDestroy();
            return;
        }

        // A null token removes every pending callback and message, including the auto-hide task.
        handler.removeCallbacksAndMessages(null);

        if (imageAdapter != null) {
            imageAdapter.close();
        }

        if (castSessionManager != null) {
            DisplayUtil.checkMainThread();
            castSessionManager.getSessionManager().removeSessionManagerListener(castListener, CastSession.class);
        }

        // The session ends on exit unless the preference to keep the cast session is set.
        if (!PrefsUtil.getPreferences(App.instance).getBoolean("key_cast_keep_session", false) && (castSessionManager != null)) {
            DisplayUtil.checkMainThread();
            castSessionManager.getSessionManager().endCurrentSession(false);
        }

        super.onDestroy();
        // Only a BannerAdLoader holds banners to release; the gallery's banner helper holds none.
        if (adBanner != null && adBanner.second instanceof BannerAdLoader) {
            ((BannerAdLoader) adBanner.second).destroy();
        }

        // Both flags are cleared so that nothing restarts the slideshow after it stops.
        if (viewerController != null) {
            com.vallenix.fileexplorer.feature.image.SlideshowController viewerController1 = viewerController;
            viewerController1.playing = false;
            viewerController1.pausedByMenu = false;
            viewerController1.stop();
        }

        // Iterates over a copy of the pending-load values. Each load is marked cancelled, its
        // cache file is deleted and its callback is cleared.
        Collection pending = RemoteSerialImageLoader.pendingLoads.values();
        List<PendingLoad> pendingLoads = new ArrayList<>((Collection<PendingLoad>) pending);

        for (PendingLoad load : pendingLoads) {
            load.cancelled.set(true);
            load.cacheFile.delete();
            load.setCallback(null);
        }

        // cacheExecutor is a static field shared by later viewers, so a fresh pool takes its place.
        RemoteSerialImageLoader.cacheExecutor.shutdown();
        RemoteSerialImageLoader.cacheExecutor = Executors.newFixedThreadPool(1, new NamedThreadFactory(0));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad keys page back or forward with animation, but only while the menu is hidden and no
        // fake drag is running. They also restart the auto-hide timer.
        long ourTime;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                if (!isMenuVisible(menuScrollView)) {
                    if (!viewPager.isFakeDragging()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                    }

                    scheduleAutoHide();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (!isMenuVisible(menuScrollView)) {
                    if (!viewPager.isFakeDragging()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }

                    scheduleAutoHide();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                ourTime = System.currentTimeMillis();
                // Debounce: with one press at 1000 ms and another at 1300 ms, the second press is
                // consumed without toggling the menu.
                if (ourTime - lastKeyTime < 500) return true;
                lastKeyTime = ourTime;
                // The bars are shown first; this has no effect while paused.
                if (!chromeVisible) {
                    showChrome();
                }
                toggleMenu();
                break;
        }

        // Every key except a debounced menu press is also passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!isPermissionReady()) return;
        // Makes showChrome ignore requests until onResume clears the flag.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isPermissionReady()) return;
        paused = false;
    }
}
