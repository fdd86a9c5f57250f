/*
 * Gathers several small services behind one object: empty image-decode callbacks, a path filter, a
 * key-pair generator factory, settings for an archive library and a list clearer. It also offers
 * static helpers that turn a base64 image data URL into a byte stream and open an HTTP GET
 * connection. The only instance state is the final filterMode, which picks the rule accept
 * applies. getInstance lazily makes one shared object through the two-argument constructor, so
 * that object filters in mode 23, the default branch; the int constructor makes filters for other
 * modes.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.github.dalvavel.access.IArchiveLibConfig;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.util.List;

public final class AppServices implements Downsampler.DecodeCallbacks, BitmapListener, PathInfoFilter, KeyPairGeneratorSource, DrawableSource, IArchiveLibConfig, ListClearer {
    /**
     * Fixed at construction; values 9 to 13 select a specific rule in accept, and every other
     * value falls to the broad default rule.
     */
    public final int filterMode;

    @Override
    public void onDecodeComplete(BitmapPool holder, Bitmap bitmap) {
    }

    @Override
    public void onObtainBounds() {
    }

    /**
     * Both arguments are ignored; mode 23 matches no case in accept, so objects built here use its
     * default rule.
     */
    public AppServices(Drawable drawable, Uri uri) {
        this.filterMode = 23;
    }

    private static AppServices instance;

    /** The app-wide instance, made on first use (the end of the main window's start-up). */
    public static synchronized AppServices getInstance() {
        if (instance == null) {
            instance = new AppServices(null, null);
        }
        return instance;
    }

    /**
     * Returns the decoded bytes, or logs a reason and returns null. Example: for
     * "data:image/png;base64,XYZ" the text before the first comma ends in ";base64", so the text
     * after it goes to Base64.decode with default flags; "data:image/png,XYZ" is logged as not
     * base64. A null argument throws from startsWith, and malformed base64 makes Base64.decode
     * throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        byte[] decode;
        if (str.startsWith("data:image")) {
            // 44 is the character code of the comma that separates the header from the payload, as
            // the log message below states.
            int indexOf = str.indexOf(44);
            if (indexOf != -1) {
                if (str.substring(0, indexOf).endsWith(";base64")) {
                    decode = Base64.decode(str.substring(indexOf + 1), 0);
                    return new ByteArrayInputStream(decode);
                }
                ErrorLogger.log("Not a base64 image data URL.");
                return null;
            }
            ErrorLogger.log("Missing comma in data URL.");
            return null;
        }
        ErrorLogger.log("Not a valid image data URL.");
        return null;
    }

    /**
     * Connects before wrapping, so connection failures surface here as IOException; a malformed
     * URL throws MalformedURLException, which is also an IOException.
     */
    public static HttpConnectionHandle openHttpConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpConnectionHandle(httpURLConnection);
    }

    @Override
    public void clear2(Object obj) {
        ((List) obj).clear();
    }

    /**
     * A null provider makes the JCA search the installed providers for the algorithm. Any failure,
     * such as NoSuchAlgorithmException, is rethrown unchecked through rethrow, which is why the
     * method needs no throws clause.
     */
    @Override
    public Object createKeyPairGenerator(String str, Provider provider) {
        try {
            if (provider == null) {
                return KeyPairGenerator.getInstance(str);
            }
            return KeyPairGenerator.getInstance(str, provider);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String get7ZMethod() {
        return null;
    }

    @Override
    public int get7zParallelNumber() {
        return -1;
    }

    @Override
    public boolean getForceSyncFile() {
        int i = AceSettingActivity.DEFAULT_VALUE;
        App app = App.instance;
        // Reads the switch from the default preferences; the result is false when the key has
        // never been set.
        return PrefsUtil.getDefaultPreferences(app).getBoolean("key_p7zlib_safe_close", false);
    }

    /**
     * Example in mode 10: a local entry that can be renamed passes only when itemCount is 1, so a
     * two-item selection is rejected. In mode 11 a Google Drive entry with one item passes even
     * without canPaste or canShare. Mode 13 rejects removable local, box and device entries unless
     * another listed flag, such as isRoot, holds.
     */
    @Override
    public boolean accept(PathInfo pathInfo) {
        int i = this.filterMode;
        boolean z = false;
        switch (i) {
            case 9:
                if (pathInfo.isRoot || pathInfo.isPublic || pathInfo.isFinder || pathInfo.isCloud) {
                    return true;
                }
                return false;
            case 10:
                if (pathInfo.itemCount == 1 && (pathInfo.isRoot || pathInfo.isPublic || pathInfo.isRecent || pathInfo.isHomePage || pathInfo.isFinder || pathInfo.isVirtual || pathInfo.isCloud || pathInfo.isRemovable || ((pathInfo.isLocal && pathInfo.canRename) || pathInfo.isGoogleDrive || pathInfo.isArchive || pathInfo.isNetwork || pathInfo.isSftp || (pathInfo.isOneDrive && pathInfo.canCopy)))) {
                    z = true;
                }
                return z;
            case 11:
                if (((pathInfo.isRoot || pathInfo.isPublic || pathInfo.isRecent || pathInfo.isHomePage || pathInfo.isFinder || pathInfo.isVirtual) && pathInfo.itemCount == 1 && (pathInfo.canPaste || pathInfo.canShare)) || (pathInfo.isGoogleDrive && pathInfo.itemCount == 1)) {
                    z = true;
                }
                return z;
            case 12:
                if (pathInfo.isDropbox || pathInfo.isAppFolder) {
                    z = true;
                }
                return z;
            case 13:
                if (pathInfo.isRoot || pathInfo.isPublic || pathInfo.isRecent || pathInfo.isHomePage || pathInfo.isFinder || pathInfo.isVirtual || pathInfo.isCloud || ((pathInfo.isLocal || pathInfo.isBox || pathInfo.isDevice) && !pathInfo.isRemovable) || pathInfo.isGoogleDrive || pathInfo.isArchive || pathInfo.isNetwork || pathInfo.isSftp) {
                    z = true;
                }
                return z;
            default:
                if (pathInfo.isRoot || pathInfo.isPublic || pathInfo.isRecent || pathInfo.isHomePage || pathInfo.isFinder || pathInfo.isVirtual || pathInfo.isCloud || pathInfo.isLocal || pathInfo.isBox || pathInfo.isDevice || pathInfo.isGoogleDrive || pathInfo.isArchive || pathInfo.isNetwork || pathInfo.isSftp || pathInfo.isOneDrive || pathInfo.isRestricted) {
                    z = true;
                }
                return z;
        }
    }

    /**
     * Makes a filter whose accept uses the rule for the given mode.
     */
    public AppServices(int i) {
        this.filterMode = i;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged and the
        // method never returns. The RuntimeException return type only lets callers write throw
        // rethrow(t), so the compiler sees that path end.
        throw (T) thrown;
    }
}
