/*
 * Static helpers used across the app: network state and local address lookup, theme checks,
 * building the home screen's function catalogue, file, stream and Parcelable copying, index checks
 * that build readable messages, fixed-length big-integer encoding, and font and background
 * loading. Most methods are independent. Several read app-wide state through App.instance or
 * AppSettings4.currentTheme rather than taking it as arguments. initIconKeys is the method that
 * fills shared collections: it clears and rebuilds HomeFuncManager.funcMap and funcList, so
 * anything reading them sees them empty or partial until it returns. writeProfileTimestamp writes
 * the record that runProfileInstall reads back to decide whether a profile is already current, and
 * isCnGoogleDevice keeps its feature lookups in static fields.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.time.DurationUnit;
import androidx.core.content.res.ResourcesCompat;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.common.base.Strings;
import kotlin.collections.CollectionsKt;

public abstract class CommonAppUtils {


    /**
     * Counts Java whitespace and Unicode space characters, and also checks six extra code points
     * explicitly. A string made only of these can then be treated as blank.
     */
    public static boolean isInvisibleOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
                || c == 0xFEFF || c == 0x202A || c == 0x0000 || c == 0x3164 || c == 0x2800 || c == 0x180E;
    }

    /**
     * True for an active Wi-Fi or Ethernet network. Otherwise, including when there is no active
     * network, the result is false.
     */
    public static boolean isUnmeteredNetwork() {
        // Only the transport type is compared, so a cellular connection gives false whatever its
        // billing.
        NetworkInfo active = ((ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (active != null &&
                (active.getType() == ConnectivityManager.TYPE_WIFI ||
                        active.getType() == ConnectivityManager.TYPE_ETHERNET)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first IPv4 address on an interface that is up and not loopback; IPv6 addresses
     * are skipped. Any exception, or no match, falls through to
     * the loopback address.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.isUp() || intf.isLoopback()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    // Interfaces are visited in the order the platform reports them, so when
                    // several non-loopback interfaces are up, the first IPv4 address found wins.
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
        // Loopback is returned instead of null, so callers get an address string on every path.
        return "127.0.0.1";
    }
    /**
     * Returns null whenever isUnmeteredNetwork is false. Otherwise it returns the access point's
     * BSSID, or the MAC address when no BSSID is reported, or a fixed string when both are null,
     * so the result on that branch is never null.
     */
    public static String getWifiBssidKey() {
        Context context = App.instance;
        String key = null;

        if (CommonAppUtils.isUnmeteredNetwork()) {
            WifiManager wifiNetworkManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo connection = wifiNetworkManager.getConnectionInfo();

            if (connection != null) {
                if (connection.getBSSID() != null) {
                    key = connection.getBSSID();
                } else if (connection.getMacAddress() != null) {
                    key = connection.getMacAddress();
                }
            }
            if (key == null) {
                key = "com.frames.bssid.key";
            }
        }

        return key;
    }
    public static boolean isDarkTheme() {
        // Calling equals on the constant means a null currentTheme yields false instead of
        // throwing.
        return "Dark".equals(AppSettings4.currentTheme);
    }

    /**
     * A one-element attribute array in the form Theme.obtainStyledAttributes takes, so index 0 of
     * the result is colorPrimaryDark.
     */
    public static final int[] colorPrimaryDarkAttr = new int[]{ android.R.attr.colorPrimaryDark };


    /**
     * Accepts ASCII hex digits only; full-width and other Unicode digits give false.
     */
    public static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }


    public static Boolean networkFlagCache;
    public static Boolean fileFlagCache;


    /**
     * Signum 1 reads the bytes as a big-endian magnitude, so {0xFF} gives 255 rather than -1, and
     * an empty array gives zero.
     */
    public static BigInteger toUnsignedBigInteger(byte[] bytes) {
        return new BigInteger(1, bytes);
    }

    public static int getThemeIconRes() {
        // The drawable is chosen on each call, so it follows AppSettings4.currentTheme as soon as
        // that changes.
        return isDarkTheme() ? R.drawable.a2n : R.drawable.a2o;
    }



    /**
     * Builds names like ".font1234-5678-0" in the cache directory from the process and thread ids,
     * so concurrent callers use different name sets. It then tries suffixes 0 to 99 and returns
     * the first file it could create. Returns null when there is no cache directory or when all
     * 100 names already exist or fail. The file is created empty, and the caller is left to delete
     * it.
     */
    public static File createTempFontFile(final Context context) {
        File fontsDir = context.getCacheDir();

        if (fontsDir == null) {
            return null;
        }

        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(fontsDir, prefix + i);
            try {
                // createNewFile creates the file atomically and returns false if it already
                // exists, so an existing file is never reused or overwritten.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Failed for whatever reason, try the next one.
            }
        }

        return null;
    }


    /**
     * Rebuilds the home function catalogue from scratch: first the key-to-item map, then four
     * titled sections that fetch their items from that map by key. The map must be filled first,
     * because a key missing from it would put null into a section. Both collections are cleared
     * before refilling, so calling this again leaves no duplicates.
     */
    public static void initIconKeys() {

        IconResolver.prepare();

        HashMap<String, HomeIconItem> iconMap = HomeFuncManager.funcMap;
        iconMap.clear();

        // Media
        iconMap.put("icon_key_image", new HomeIconItem("gallery://local/buckets/", R.drawable.pl, R.string.h6, "icon_key_image"));
        iconMap.put("icon_key_video", new HomeIconItem("gallery://video/buckets/", R.drawable.pp, R.string.h3, "icon_key_video"));
        iconMap.put("icon_key_music", new HomeIconItem("gallery://music/buckets/", R.drawable.pm, R.string.h4, "icon_key_music"));
        iconMap.put("icon_key_app", new HomeIconItem("app://", R.drawable.pi, R.string.gx, "icon_key_app"));

        // Clean
        iconMap.put("icon_key_cleaner", new HomeIconItem("filecleaner", R.drawable.ic_home_cleaer, R.string.hz, "icon_key_cleaner"));
        iconMap.put("icon_key_camouflage_image", new HomeIconItem("cleaner_camouflage_picture://", R.drawable.ic_home_camouflage_picture, R.string.fm, "icon_key_camouflage_image"));
        iconMap.put("icon_key_camouflage_video", new HomeIconItem("cleaner_camouflage_video://", R.drawable.ic_home_camouflage_video, R.string.fq, "icon_key_camouflage_video"));
        iconMap.put("icon_key_no_media", new HomeIconItem("cleaner_no_media://", R.drawable.ic_home_find_nomedia, R.string.ac5, "icon_key_no_media"));

        // Tools
        iconMap.put("log_view", new HomeIconItem("log://", R.drawable.ic_home_logger_new, R.string.pa, "log_view"));
        iconMap.put("recycle", new HomeIconItem("recycle://", R.drawable.ic_home_recyclebin, R.string.aep, "recycle"));
        iconMap.put("download", new HomeIconItem("downloader", R.drawable.ic_home_download, R.string.p9, "download"));
        iconMap.put("encrpt", new HomeIconItem("encrypt://", R.drawable.ic_home_encryption, R.string.mc, "encrpt"));
        iconMap.put("hideList", new HomeIconItem("hideList", R.drawable.ic_left_menu_hidden_files, R.string.tc, "hideList"));
        iconMap.put("icon_key_compress", new HomeIconItem("archive://", R.drawable.pj, R.string.p8, "icon_key_compress"));
        // all_tools is registered in the map but placed in none of the four sections below, so it
        // can be reached only by key lookup.
        iconMap.put("all_tools", new HomeIconItem("tools://", R.drawable.m0, R.string.bm, "all_tools"));
        iconMap.put("icon_key_document", new HomeIconItem("book://", R.drawable.pk, R.string.gy, "icon_key_document"));
        iconMap.put("icon_key_note_editor", new HomeIconItem("noteeditor", R.drawable.po, R.string.h5, "icon_key_note_editor"));

        // Networks
        iconMap.put("drive", new HomeIconItem("net://", R.drawable.ic_home_drive, R.string.i6, "drive"));
        iconMap.put("wlan", new HomeIconItem("smb://", R.drawable.ic_home_lan, R.string.tf, "wlan"));
        iconMap.put("ftp", new HomeIconItem("ftp://", R.drawable.ic_home_ftp_share, R.string.tb, "ftp"));
        iconMap.put("webdav", new HomeIconItem("webdav://", R.drawable.ic_home_webdav, R.string.tk, "webdav"));
        iconMap.put("flashair", new HomeIconItem("flashair://", R.drawable.ic_home_flashair, R.string.o9, "flashair"));
        iconMap.put("bluetooth", new HomeIconItem("bt://", R.drawable.ic_home_bluetooth, R.string.t_, "bluetooth"));
        iconMap.put("pc_lick", new HomeIconItem("remote://", R.drawable.ic_home_from_pc, R.string.nn, "pc_lick"));

        // Each pair holds a section title string resource and that section's items; list order
        // gives the section order media, clean, tools, networks.
        List<Pair<Integer, List<HomeIconItem>>> funcList = HomeFuncManager.funcList;
        funcList.clear();

        Resources res = App.instance.getResources();

        Pair<Integer, List<HomeIconItem>> dataB_data;

        // Media
        List<HomeIconItem> mediaFuncList = Arrays.asList(
                iconMap.get("icon_key_image"),
                iconMap.get("icon_key_music"),
                iconMap.get("icon_key_video"),
                iconMap.get("icon_key_app")
        );
        dataB_data = Pair.create(R.string.gw, mediaFuncList);
        funcList.add(dataB_data);

        // Clean
        ArrayList<HomeIconItem> cleanFuncList = new ArrayList<HomeIconItem>(Arrays.asList(
                iconMap.get("icon_key_cleaner"),
                iconMap.get("icon_key_camouflage_video"),
                iconMap.get("icon_key_camouflage_image"),
                iconMap.get("icon_key_no_media")
        ));

        // The clean section reuses the cleaner item's label resource as its title.
        dataB_data = Pair.create(R.string.hz, cleanFuncList);
        funcList.add(dataB_data);

        // Tools
        List<HomeIconItem> toolsFuncList = Arrays.asList(
                iconMap.get("log_view"),
                iconMap.get("recycle"),
                iconMap.get("download"),
                iconMap.get("encrpt"),
                iconMap.get("hideList"),
                iconMap.get("icon_key_compress"),
                iconMap.get("icon_key_document"),
                iconMap.get("icon_key_note_editor")
        );
        dataB_data = Pair.create(R.string.sr, toolsFuncList);
        funcList.add(dataB_data);

        // Networks
        List<HomeIconItem> networkFuncList = Arrays.asList(
                iconMap.get("drive"),
                iconMap.get("wlan"),
                iconMap.get("ftp"),
                iconMap.get("webdav"),
                iconMap.get("flashair"),
                iconMap.get("bluetooth"),
                iconMap.get("pc_lick")
        );
        dataB_data = Pair.create(R.string.ss, networkFuncList);
        funcList.add(dataB_data);
    }


    /**
     * Opens the content URI read-only and maps its whole length into memory; a zero-length file
     * maps to an empty buffer. Per FileChannel.map, the mapping stays valid after the
     * try-with-resources blocks close the channel and descriptor. Returns null when the resolver
     * gives no descriptor or when any IOException occurs, including a missing file.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        try (ParcelFileDescriptor descriptor =
                     context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }

            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel fileChannel = stream.getChannel();
                long size = fileChannel.size();
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes lastUpdateTime as an 8-byte big-endian long, replacing any earlier file.
     * runProfileInstall compares this value with the package's current lastUpdateTime to skip an
     * install already done for this update. Write failures are ignored, so the next run simply
     * installs again.
     */
    public static void writeProfileTimestamp(PackageInfo packageInfo, File filesDir) {
        File file =
                new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException e) {

        }
    }


    /**
     * Click and focus are disabled first, so the view ends up non-interactive even when no image
     * is set. A null or empty string, missing resources or metrics, or undecodable base64 all
     * leave the background unchanged.
     */
    public static void setBase64Background(Context context, View view, String base64Image) {
        view.setClickable(false);
        view.setFocusable(false);
        if (!TextUtils.isEmpty(base64Image)) {
            Context appContext = context.getApplicationContext();
            if (appContext == null) appContext = context;
            Resources res = appContext.getResources();
            DisplayMetrics metrics = res != null ? res.getDisplayMetrics() : null;
            if (metrics != null) {
                byte[] data;
                try {
                    // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException,
                    // which is caught so the view keeps its current background.
                    data = Base64.decode(base64Image, 0);
                } catch (IllegalArgumentException e) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
                // With the target density set to the display's, the drawable scales the bitmap
                // from its own density to the screen's. REPEAT on both axes then tiles it across
                // the whole view.
                drawable.setTargetDensity(metrics.densityDpi);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                view.setBackground(drawable);
            }
        }
    }



    /**
     * min is checked first, so when min exceeds max the result is min: clampFloat(5, 10, 0)
     * returns 10. A NaN v fails both comparisons and comes back as NaN.
     */
    public static float clampFloat(float v, float min, float max) {
        if (v < min) return min;
        if (v > max) return max;
        return v;
    }

    /**
     * clampInt(-3, 0, 10) returns 0 and clampInt(12, 0, 10) returns 10; as in clampFloat, min wins
     * when min exceeds max.
     */
    public static int clampInt(int v, int min, int max) {
        if (v < min) return min;
        if (v > max) return max;
        return v;
    }

    /**
     * Copies the object by writing source1 into a pooled Parcel and reading it back through
     * creator. How deep the copy goes depends on the type's writeToParcel.
     */
    public static Parcelable copyParcelable(Parcelable source1, Parcelable.Creator creator) {
        if (source1 == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            source1.writeToParcel(parcel, 0);
            // Rewinds so that createFromParcel reads from the start of what was just written;
            // without this the read would begin at the end of the data.
            parcel.setDataPosition(0);
            return (Parcelable) creator.createFromParcel(parcel);
        } finally {
            // In finally, so the parcel goes back to the pool even when writing or reading throws.
            parcel.recycle();
        }
    }

    /**
     * Copies elements one by one in list order; a null element stays null, because copyParcelable
     * returns null for it. An element that is not Parcelable throws ClassCastException.
     */
    public static ArrayList copyParcelableList(List source1, Parcelable.Creator creator) {
        if (source1 == null) {
            return null;
        }

        ArrayList copyList = new ArrayList();
        for (int i = 0; i < source1.size(); ++i) {
            copyList.add(copyParcelable((Parcelable) source1.get(i), creator));
        }
        return copyList;
    }

    /**
     * Opens the raw resource and delegates the copy. The stream is closed here because
     * copyStreamToFile leaves its source open, and close errors are ignored.
     */
    public static boolean copyRawResourceToFile(File destinationFile,
            Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(destinationFile, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    // ignore
                }
            }
        }
    }

    /**
     * Creates or truncates destinationFile and copies the stream in 1 KB chunks until read returns
     * -1. Returns true only after the whole stream is written. An IOException returns false and
     * can leave a partly written file; sourceInputStream stays open for the caller.
     */
    public static boolean copyStreamToFile(File destinationFile,
            InputStream sourceInputStream) {
        // Disk writes are allowed under StrictMode for the copy, so a caller on the main thread
        // does not trip the thread policy. The previous policy is restored in finally on every
        // path.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destinationFile, false);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = sourceInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return true;
        } catch (IOException ce) {
            ce.getMessage();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ce) {
                    // ignore
                }
            }
            StrictMode.setThreadPolicy(oldPolicy);
        }
        return false;
    }

    /**
     * Joins elements with "," and no prefix or postfix. A limit of -1 means no truncation, so
     * "..." never appears: [a, b] becomes "a,b }".
     */
    public static final String formatListEnd(Collection list) {
        return CollectionsKt.joinToString(list, ",", "", "", -1, "...", null).concat(" }");
    }

    /**
     * Same join, closed with "},": [a, b] becomes "a,b},".
     */
    public static final String formatListEntryEnd(Collection list) {
        return CollectionsKt.joinToString(list, ",", "", "", -1, "...", null).concat("},");
    }

    /**
     * Puts each element on its own line: [a, b] becomes "\na,\nb\n},". An empty collection gives "
     * }", which lacks the trailing comma of the non-empty form.
     */
    public static final String formatMultilineList(Collection list) {
        if (!list.isEmpty()) {
            return CollectionsKt.joinToString(list, ",\n", "\n", "\n", -1, "...", null).concat("},");
        } else {
            return " }";
        }
    }

    /**
     * A status that carries a resolution becomes a ResolvableApiException, which lets the caller
     * start that resolution; every other status becomes a plain ApiException.
     */
    public static ApiException toApiException(Status status) {
        return status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status);
    }

    /**
     * Valid when 0 <= index < size. Index 5 with size 3 throws "index (5) must be less than size
     * (3)", and index -1 throws "index (-1) must not be negative".
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            // When the index is non-negative but the size is negative, the problem goes to
            // ErrorLogger.illegalArgument, and the method returns after that call instead of
            // reaching the throw below.
            if (size < 0) {
                ErrorLogger.illegalArgument("negative size: " + size);
                return;
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Valid when 0 <= start <= end <= length. The message names the first problem found: start
     * outside 0..length, then end outside 0..length, and otherwise the wrong order. Start 4, end 2
     * and length 10 give "end index (2) must not be less than start index (4)".
     */
    public static void checkFromToIndex(int start, int end, int length) {
        if (start < 0 || end < start || end > length) {
            throw new IndexOutOfBoundsException(
                    start < 0 || start > length
                            ? outOfBoundsMessage(start, length, "start index")
                            : end < 0 || end > length
                            ? outOfBoundsMessage(end, length, "end index")
                            : Strings.lenientFormat(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(end),
                            Integer.valueOf(start)));
        }
    }

    /**
     * Index 12, size 10 and desc "end index" give "end index (12) must not be greater than size
     * (10)". A negative size goes to ErrorLogger.illegalArgument, and the method returns null if
     * that call returns.
     */
    public static String outOfBoundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        ErrorLogger.illegalArgument("negative size: " + size);
        return null;
    }

    /**
     * Reads attributeId from the dialog's window theme. A resource id of 0 means the theme does
     * not set the attribute, and the result is null. A font that fails to load is logged and also
     * gives null.
     */
    public static Typeface loadThemeFont(MaterialDialog alert, Integer attributeId) {
        Context ctx = alert.getWindowContext();
        Resources.Theme theme = ctx.getTheme();
        TypedArray a = theme.obtainStyledAttributes(new int[]{ attributeId });
        try {
            int resId = a.getResourceId(0, 0);
            if (resId == 0) {
                // No font defined.
                return null;
            }
            try {
                return ResourcesCompat.getFont(ctx, resId);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } finally {
            // Always recycle the TypedArray.
            a.recycle();
        }
        return null;
    }

    /**
     * Encodes a non-negative value as exactly i big-endian bytes. toByteArray may add a leading
     * zero sign byte, so an array one byte too long is accepted only when that byte is zero: 255
     * with i = 1 gives [0x00, 0xFF], trimmed to [0xFF]. Shorter arrays are left-padded with zeros:
     * 1 with i = 4 gives [0, 0, 0, 1]. A negative value, or one needing more than i bytes, goes to
     * ErrorLogger and returns null if that call returns.
     */
    public static byte[] toFixedLengthBytes(BigInteger bigInteger, int i) {
        if (bigInteger.signum() == -1) {
            ErrorLogger.illegalArgument("integer must be nonnegative");
            return null;
        }
        byte[] byteArray = bigInteger.toByteArray();
        if (byteArray.length == i) {
            return byteArray;
        }
        if (byteArray.length > i + 1) {
            ErrorLogger.fail("integer too large");
            return null;
        }
        if (byteArray.length == i + 1) {
            if (byteArray[0] == 0) {
                return Arrays.copyOfRange(byteArray, 1, byteArray.length);
            }
            ErrorLogger.fail("integer too large");
            return null;
        }
        byte[] bArr = new byte[i];
        System.arraycopy(byteArray, 0, bArr, i - byteArray.length, byteArray.length);
        return bArr;
    }

    /**
     * True when the strings are equal, or when descriptor is one parenthesised group spanning the
     * whole string whose trimmed inside equals other. "( foo )" matches "foo", but "(a)(b)" and
     * "(a" do not.
     */
    public static final boolean matchesDescriptor(String descriptor, String other) {
        if (descriptor.equals(other)) {
            return true;
        }

        if (descriptor.length() == 0) {
            return false;
        }

        // Accepts only a single pair of outer parentheses spanning the whole string.
        int nestedLevel = 0;
        for (int i = 0; i < descriptor.length(); i++) {
            char c = descriptor.charAt(i);

            if (i == 0 && c != '(') {
                return false;
            }
            if (c != '(') {
                // The depth returning to zero before the last character means the first group
                // closed early, as at index 2 of "(a)(b)".
                if (c == ')' && --nestedLevel == 0 && i != descriptor.length() - 1) {
                    return false;
                }
            } else {
                nestedLevel++;
            }
        }

        // A final depth of zero means the outermost pair encloses everything, so the first and
        // last characters are dropped: "((a))" compares "(a)" with other.
        if (nestedLevel == 0) {
            return java.util.Objects.equals(
                    kotlin.text.StringsKt.trim(descriptor.substring(1, descriptor.length() - 1)).toString(),
                    other);
        }
        return false;
    }

    /**
     * Unwraps ContextWrapper bases recursively until a LifecycleOwner is found. Returns null
     * when the chain ends without one.
     */
    public static final androidx.lifecycle.Lifecycle getLifecycleOf(Context ctx) {
        if (ctx instanceof androidx.lifecycle.LifecycleOwner) {
            return ((androidx.lifecycle.LifecycleOwner) ctx).getLifecycle();
        } else if (ctx instanceof ContextWrapper) {
            // Activity and dialog contexts are often wrapped, so the chain of base contexts is
            // followed until an owner or a non-wrapper is reached.
            Context base = ((ContextWrapper) ctx).getBaseContext();
            return getLifecycleOf(base);
        } else return null;
    }

    /**
     * Null until the first isCnGoogleDevice call fills it. It is then shared by every caller and
     * never refreshed.
     */
    public static Boolean watchFeatureCache = null;
    public static Boolean cnGoogleFeatureCache = null;

    /**
     * Both feature lookups are cached in static fields after the first call. Returns false on SDK
     * levels O to Q (from O, PlatformVersion.isAtLeastO, up to below R).
     */
    public static boolean isCnGoogleDevice(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean isWatch = false;

        if (watchFeatureCache == null) {
            watchFeatureCache = pm.hasSystemFeature(PackageManager.FEATURE_WATCH);
        }
        isWatch = watchFeatureCache;

        if (cnGoogleFeatureCache == null) {
            cnGoogleFeatureCache = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return cnGoogleFeatureCache
                && !(com.google.android.gms.common.util.PlatformVersion.isAtLeastO() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R));
    }
}
