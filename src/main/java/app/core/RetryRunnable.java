package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A step that may be run again, chosen by kind.
 * <ul>
 * <li>kind 0 (worker thread): checks whether the image at index is a motion photo, then posts kind 1.</li>
 * <li>kind 1 (main thread): shows the motion-photo button if the page is still current and the chrome shown.</li>
 * <li>kind 5: a profile-install result (code in index, data in first) for the SecureAssetLoader's diagnostics callback.</li>
 * <li>kind 9: a purchase restore once the subscription manager is idle; while it is busy, tried again up to 5 times.</li>
 * </ul>
 */
public final class RetryRunnable implements Runnable {
    /** Bytes read from the start of an image to find its XMP motion-photo mark. */
    public static final int HEADER_BYTES = 65536;

    public final Object target;
    public final Object first;
    public final int index;
    public final int kind;

    public RetryRunnable(Object target, Object first, int index, int kind) {
        this.target = target;
        this.first = first;
        this.index = index;
        this.kind = kind;
    }

    /** True when the local image's metadata marks it as a motion photo (GCamera MotionPhoto or MicroVideo). */
    public static boolean isMotionPhoto(GalleryItem item) {
        if (item == null || !item.isLocalFile() || item.getPath() == null) {
            return false;
        }
        byte[] buffer = new byte[HEADER_BYTES];
        int length = 0;
        try (InputStream in = new FileInputStream(item.getPath())) {
            int read;
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            return false;
        }
        String header = new String(buffer, 0, length, StandardCharsets.ISO_8859_1);
        return header.contains("MotionPhoto") || header.contains("MicroVideo");
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AceImageActivity activity = (AceImageActivity) this.target;
                boolean motion = isMotionPhoto((GalleryItem) this.first);
                activity.runOnUiThread(new RetryRunnable(activity, motion, this.index, 1));
                return;
            }
            case 1: {
                AceImageActivity activity = (AceImageActivity) this.target;
                if (!activity.chromeVisible || activity.currentIndex != this.index) {
                    return;
                }
                activity.motionPhotoGroup.setVisibility((Boolean) this.first ? View.VISIBLE : View.INVISIBLE);
                return;
            }
            case 5: {
                // The profile writer's result, handed to its diagnostics callback on the executor.
                SecureAssetLoader loader = (SecureAssetLoader) this.target;
                loader.callback.onResultReceived(this.index, this.first);
                return;
            }
            default: {
                SubscriptionManager manager = (SubscriptionManager) this.target;
                synchronized (manager.stateLock) {
                    if (manager.refreshing || manager.queryState == 1 || manager.connectionState == 1) {
                        manager.retryDisplay((AccessibilityHolder) this.first, this.index + 1);
                        return;
                    }
                    manager.activityRef = (AccessibilityHolder) this.first;
                    manager.verificationState = "google_play_restored";
                }
                manager.processOwnership();
            }
        }
    }
}
