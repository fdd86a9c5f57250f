/*
 * Collects unrelated static helpers for colour blending, network and permission checks, index
 * validation, dialog and preference setup, copying, trash grouping and futures, plus one instance
 * method that reorganises folder listings. listChildren is the only caller of the abstract
 * fetchChildren, which a subclass supplies. It wraps that raw listing by regrouping entries into
 * per-app virtual folders. blendColor relies on srgbToLinear and linearToSrgb. The index checks
 * share outOfBoundsMessage, and the reflective helpers rethrow checked failures through
 * sneakyThrow.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.util.Pools;
import androidx.lifecycle.LifecycleObserver;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.github.lorvono.trash.AppTrashItem;
import com.github.lorvono.trash.TrashItem;
import com.google.android.material.textfield.TextInputLayout;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import kotlinx.coroutines.internal.Symbol;
import org.apache.commons.lang3.SerializationUtils;
import kotlin.collections.CollectionsKt;
import com.google.common.base.Strings;
import android.content.pm.PackageManager;

/**
 * Subclasses must implement fetchChildren, which produces the plain child listing that
 * listChildren filters or regroups.
 */
public abstract class AppUtils implements PlayerCallback, LifecycleObserver {

    public static SplitInstallManager helper;

    public static final MixedHelper defaultSpec = new MixedHelper(17);

    /**
     * Each Symbol is a separate instance, so these markers can be told apart by reference even if
     * two had the same text.
     */
    public static final Symbol stateReg = new Symbol("STATE_REG");

    public static final Symbol stateCompleted = new Symbol("STATE_COMPLETED");

    public static final Symbol stateCancelled = new Symbol("STATE_CANCELLED");

    public static final Symbol noResult = new Symbol("NO_RESULT");

    public static final Symbol paramClause0 = new Symbol("PARAM_CLAUSE_0");

    public static final MixedHelper defaultSpec2 = new MixedHelper(17);

    /**
     * Standard sRGB decoding from a 0..1 channel value to linear light, linear below the 0.04045
     * knee and a 2.4 power curve above it; for example, 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4,
     * about 0.214.
     */
    public static float srgbToLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float) Math.pow((f + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of srgbToLinear, so linearToSrgb(srgbToLinear(x)) returns roughly x; inputs at or
     * below 0.0031308 are scaled by 12.92 instead of taking the power.
     */
    public static float linearToSrgb(float f) {
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }
        return (float) (Math.pow(f, 1.0f / 2.4f) * 1.055f - 0.055f);
    }

    /**
     * A folder of kind 20 with children yields only its selectable children. Any folder of kind 2,
     * or one whose path contains its title string, is listed through fetchChildren and then
     * regrouped into per-app virtual folders. Every other input is returned straight from
     * fetchChildren.
     */
    public List listChildren(final DataBuffer dataBuffer, final EntryFilter itemFilter, final TypeValueMap typeValueMap) {
        final ArrayList<DataBuffer> list = new ArrayList<DataBuffer>();
        if (dataBuffer instanceof VirtualFolder) {
            final VirtualFolder virtualFolder;
            final int kind = (virtualFolder = (VirtualFolder)dataBuffer).kind;
            String s = "";
            try {
                // A missing or unresolvable title resource leaves s empty, which then forces the
                // plain fetchChildren path below for any kind other than 2.
                s = App.context.getString(virtualFolder.titleResId);
            }
            catch (Exception ex) {}
            // Kind 20 marks a virtual folder that this method built earlier, so its children are
            // already known and need no new listing; with null children it falls through to the
            // checks below.
            if (kind == 20) {
                final List children = virtualFolder.children;
                if (children != null) {
                    for (final DataBuffer data : (List<DataBuffer>) children) {
                        if (data.isSelectable()) {
                            list.add(data);
                        }
                    }
                    return list;
                }
            }
            if (kind != 2) {
                if ("".equals(s)) {
                    return this.fetchChildren(dataBuffer, itemFilter, typeValueMap);
                }
                final String path = dataBuffer.path;
                final LinkedList cache = PathUtils.cache;
                if (!path.contains(s)) {
                    return this.fetchChildren(dataBuffer, itemFilter, typeValueMap);
                }
            }
            // From here on, the result holds only the grouped virtual folders, so fetched entries
            // that match no app folder path are absent from the returned list.
            final List list2 = this.fetchChildren(dataBuffer, itemFilter, typeValueMap);
            // Collect the folder paths of every app folder group
            final HashMap<AppFolderGroup, List<String>> internalPaths;
            // Building the group map under the instance lock stops two concurrent listings on the
            // same object from querying the app folder provider at the same time.
            synchronized (this) {
                internalPaths = new HashMap<AppFolderGroup, List<String>>();
                final DataBuffer root = new AppFolder();
                root.path = "appfolder://";
                final ChildProvider childProvider = new ChildProvider();
                try {
                    // The app folder groups are obtained by listing the fixed root path through a
                    // fresh ChildProvider; any failure is printed and leaves the map partly filled
                    // or empty, which yields an empty result.
                    final List groups = childProvider.listChildren(root, EntryFilter.DEFAULT, null);
                    if (groups != null) {
                        for (final DataBuffer data : (List<DataBuffer>) groups) {
                            if (data instanceof AppFolderGroup) {
                                final AppFolderGroup group = (AppFolderGroup)data;
                                final ArrayList<String> folderPaths = new ArrayList<String>();
                                for (final AppFolder appFolder : group.folders) {
                                    folderPaths.add(appFolder.folderPath);
                                }
                                internalPaths.put(group, PathUtils.toPathList(folderPaths));
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // HashMap iteration order is unspecified, so the order of the produced virtual folders
            // is not stable between calls.
            for (final AppFolderGroup key : internalPaths.keySet()) {
                final LinkedList<DataBuffer> list3 = new LinkedList<DataBuffer>();
                String first = null;
                // An entry is added once for every path of the group that it matches, so an entry
                // matching two paths appears twice; first records the first path that matched
                // anything.
                for (final String s2 : internalPaths.get(key)) {
                    for (final DataBuffer item : (List<DataBuffer>) list2) {
                        if (PathUtils.matchesPath(s2, item.getFileName())) {
                            list3.add(item);
                            if (first == null) {
                                first = s2;
                            }
                        }
                    }
                }
                if (!list3.isEmpty()) {
                    // The new folder path is the string form of dataBuffer joined with the app's
                    // label; for example, a group for an uninstalled package falls back to the
                    // bare package name as the last segment.
                    final String path = dataBuffer + File.separator + appLabel(App.context.getPackageManager(), key.packageName);
                    final VirtualFolder virtualFolder2 = new VirtualFolder(path, 20);
                    virtualFolder2.children = list3;
                    virtualFolder2.firstPath = first;
                    list.add(virtualFolder2);
                }
            }
            return list;
        }
        return this.fetchChildren(dataBuffer, itemFilter, typeValueMap);
    }

    /** The app's label, or its package name when it is not installed. */
    private static String appLabel(final PackageManager packageManager, final String packageName) {
        try {
            // Flag 0 asks for no extra metadata; only NameNotFoundException is caught, so other
            // failures propagate to listChildren.
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public abstract LinkedList fetchChildren(final DataBuffer p0, final EntryFilter p1, final TypeValueMap p2);

    /**
     * Returns 0 when neither phone state permission is granted; the basic phone state permission
     * is only consulted on Android 13 and later, where it exists.
     */
    public static final int getDataNetworkType2(final Context context) {
        int dataNetworkType = 0;
        if (hasPermission(context, "android.permission.READ_PHONE_STATE") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasPermission(context, "android.permission.READ_BASIC_PHONE_STATE")) {
            dataNetworkType = context.getSystemService(TelephonyManager.class).getDataNetworkType();
        }
        return dataNetworkType;
    }

    /**
     * Maps transports to the legacy ConnectivityManager type numbers, checking ethernet (transport
     * 3, result 9) before Wi-Fi (1) and cellular (0), so a network with both Wi-Fi and ethernet
     * reports 9. It returns -1 without the network state permission, for null capabilities, or for
     * any other transport.
     */
    public static final int getNetworkType(final Context context, final NetworkCapabilities networkCapabilities) {
        final int n = -1;
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return n;
        }
        if (networkCapabilities == null) {
            return n;
        }
        if (networkCapabilities.hasTransport(3)) {
            return 9;
        }
        if (networkCapabilities.hasTransport(1)) {
            return 1;
        }
        if (networkCapabilities.hasTransport(0)) {
            return 0;
        }
        return n;
    }

    /**
     * The result is the ordinal of NetworkInfo.DetailedState for the active network, or -1 when
     * the permission is missing or no network is active.
     */
    public static final int getNetworkDetailedStateOrdinal(final Context context) {
        final int n = -1;
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return n;
        }
        final NetworkInfo activeNetworkInfo = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.getDetailedState().ordinal();
        }
        return n;
    }

    public static void requireSet(final Object o, final Class clazz) {
        if (o != null) {
            return;
        }
        throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }

    /**
     * The exclusive upper bounds are the characters just after '9', 'f' and 'F'. For example, 'b'
     * gives 98 - 87 = 11 and 'F' gives 70 - 55 = 15; any other character throws.
     */
    public static int hexDigitValue(final char c) {
        if ('0' <= c && c < ':') {
            return c - 48;
        }
        if ('a' <= c && c < 'g') {
            return c - 87;
        }
        if ('A' <= c && c < 'G') {
            return c - 55;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /**
     * Builds one TrashGroup per package, in first-seen order, and within it one TrashEntry per
     * item name. For example, items (pkg a, name x, 10), (a, x, 5) and (a, y, 2) give group a with
     * total 17 and entries x = 15 and y = 2.
     */
    public static ArrayList groupTrashItems(final ArrayList<TrashItem> items) {
        // Group by package name, then by item name inside each package
        final LinkedHashMap<String, List<TrashItem>> byPackage = new LinkedHashMap<String, List<TrashItem>>();
        for (final TrashItem item : items) {
            String pkgName = item.pkgName;
            if (pkgName == null) {
                // Items with no package name all fall into one shared group keyed by the literal
                // text unknown.
                pkgName = "unknown";
            }
            List<TrashItem> group = byPackage.get(pkgName);
            if (group == null) {
                group = new ArrayList<TrashItem>();
                byPackage.put(pkgName, group);
            }
            group.add(item);
        }
        final ArrayList<TrashGroup> result = new ArrayList<TrashGroup>();
        for (final Map.Entry<String, List<TrashItem>> entry : byPackage.entrySet()) {
            final String pkgName = entry.getKey();
            final List<TrashItem> packageItems = entry.getValue();
            // The display name comes from the first item of the package only, and only if that
            // item is an AppTrashItem with a name; otherwise the package name is shown.
            final Object head = CollectionsKt.firstOrNull(packageItems);
            final AppTrashItem appItem = head instanceof AppTrashItem ? (AppTrashItem)head : null;
            String appName;
            if (appItem == null || (appName = appItem.appName) == null) {
                appName = pkgName;
            }
            final LinkedHashMap<String, List<TrashItem>> byName = new LinkedHashMap<String, List<TrashItem>>();
            for (final TrashItem item : packageItems) {
                final AppTrashItem namedItem = item instanceof AppTrashItem ? (AppTrashItem)item : null;
                String itemName;
                if (namedItem == null || (itemName = namedItem.itemName) == null) {
                    itemName = "unknown";
                }
                List<TrashItem> group = byName.get(itemName);
                if (group == null) {
                    group = new ArrayList<TrashItem>();
                    byName.put(itemName, group);
                }
                group.add(item);
            }
            final ArrayList<TrashEntry> entries = new ArrayList<TrashEntry>();
            long total = 0L;
            for (final Map.Entry<String, List<TrashItem>> named : byName.entrySet()) {
                final List<TrashItem> group = named.getValue();
                // The last item of each name group supplies the path, directory flag and reference
                // stored in the entry, while the size is the sum over the whole group; a null path
                // becomes empty text.
                final TrashItem representative = CollectionsKt.last(group);
                String filePath = representative.filePath;
                if (filePath == null) {
                    filePath = "";
                }
                final boolean isDir = representative.isDir;
                long size = 0L;
                for (final TrashItem item : group) {
                    size += item.size;
                }
                entries.add(new TrashEntry(appName, named.getKey(), pkgName, filePath, size, isDir, representative));
                total += size;
            }
            final TrashGroup trashGroup = new TrashGroup(appName, pkgName, total);
            trashGroup.entries.addAll(entries);
            result.add(trashGroup);
        }
        return result;
    }

    /**
     * Two BigDecimals compare by value, so 1.0 and 1.00 are equal. Other numbers use equals, so
     * Integer 1 and Long 1 are not, and a BigDecimal against a non-BigDecimal falls to equals as
     * well. Non-numbers use Objects.equals, so two nulls are equal.
     */
    public static boolean looseEquals(final Object o, final Object o2) {
        if (o instanceof Number && o2 instanceof Number) {
            final Number number = (Number)o;
            final Number number2 = (Number)o2;
            if (number instanceof BigDecimal && number2 instanceof BigDecimal) {
                final BigDecimal bigDecimal = (BigDecimal)number;
                final BigDecimal bigDecimal2 = (BigDecimal)number2;
                if (bigDecimal == bigDecimal2 || bigDecimal.compareTo(bigDecimal2) == 0) {
                    return true;
                }
            }
            else if (number.equals(number2)) {
                return true;
            }
            return false;
        }
        return Objects.equals(o, o2);
    }

    /**
     * Colours are packed ARGB ints; RGB channels are mixed in linear light while alpha is mixed
     * directly. For example, black to opaque white at fraction 0.5 gives linear 0.5, which encodes
     * to about 0.735 and then 188 per channel, not the 128 a plain average gives. Channels stay
     * within 0..255 only for fractions within 0..1.
     */
    public static int blendColor(final int from, final float fraction, final int to) {
        if (from == to) {
            return from;
        }
        // Interpolate in linear color space
        final float startA = (from >> 24 & 0xff) / 255.0f;
        final float startR = srgbToLinear((from >> 16 & 0xff) / 255.0f);
        final float startG = srgbToLinear((from >> 8 & 0xff) / 255.0f);
        final float startB = srgbToLinear((from & 0xff) / 255.0f);
        final float endR = srgbToLinear((to >> 16 & 0xff) / 255.0f);
        final float endG = srgbToLinear((to >> 8 & 0xff) / 255.0f);
        final float endB = srgbToLinear((to & 0xff) / 255.0f);
        final float a = startA + ((to >> 24 & 0xff) / 255.0f - startA) * fraction;
        final float r = startR + (endR - startR) * fraction;
        final float g = startG + (endG - startG) * fraction;
        final float b = startB + (endB - startB) * fraction;
        final float red = linearToSrgb(r) * 255.0f;
        final float green = linearToSrgb(g) * 255.0f;
        final float blue = linearToSrgb(b) * 255.0f;
        final int alpha = Math.round(a * 255.0f) << 24;
        final int rgb = Math.round(red) << 16 | alpha | Math.round(green) << 8;
        return Math.round(blue) | rgb;
    }

    public static boolean isNullOrNullEquivalent(final Object o) {
        // Also treats as null any object whose equals method reports itself equal to null.
        return o == null || o.equals(null);
    }

    public static final float lerp(final float n, final float n2, final float n3) {
        // Linear interpolation where the third argument 0 gives n and 1 gives n2; for example,
        // lerp(10, 20, 0.25) is 12.5.
        return n * (1.0f - n3) + n2 * n3;
    }

    public static final boolean hasPermission(final Context context, final String s) {
        return context.checkSelfPermission(s) == PackageManager.PERMISSION_GRANTED;
    }

    public static final boolean nearlyEqual(final float n, final float n2, final float n3) {
        // The difference is rounded to two decimals before the comparison; for example, 1.004
        // against 1.0 differs by 0.004, which rounds to 0.0, so even a tolerance of 0 counts it as
        // equal.
        return roundToDecimals(Math.abs(n - n2), 2) <= n3;
    }

    public static Bitmap resizeBitmap(final Bitmap bitmap, final int n, final int n2, final Bitmap.Config config, final boolean b) {
        // Creates the target at the requested size; the source is stretched to fill it fully, so
        // aspect ratio is not kept.
        final Bitmap bitmap2 = Bitmap.createBitmap(n, n2, config);
        if (bitmap2 == null) {
            return null;
        }
        // Copying the density keeps the new bitmap drawn at the same scale as the source when the
        // system scales by density.
        bitmap2.setDensity(bitmap.getDensity());
        final Canvas canvas = new Canvas(bitmap2);
        // Flag value 3 is Paint's anti-alias plus bitmap-filter flags, which smooths the stretched
        // pixels.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final Rect rect2 = new Rect(0, 0, n, n2);
        canvas.drawBitmap(bitmap, rect, rect2, null);
        // When b is set the source is recycled after drawing and must not be used by the caller
        // afterwards.
        if (b) {
            bitmap.recycle();
        }
        // Detaching the canvas releases its hold on the new bitmap before it is returned.
        canvas.setBitmap(null);
        return bitmap2;
    }

    // Removes the sample audio file and its album art from the media store
    public static void deleteSampleAudio() {
        final ContentResolver contentResolver = App.context.getContentResolver();
        final String string = ClipboardLabel.getExternalStoragePath() + "/.expp/sample.mp3";
        final Uri parse = Uri.parse("content://media/external/file");
        Cursor query = null;
        try {
            // Looks the file up by its absolute path in the media store's generic file table; only
            // the first matching row is removed.
            query = contentResolver.query(parse, new String[] { "_id", "album_id", "media_type" }, "_data=?", new String[] { string }, null);
            if (query != null && query.getCount() != 0) {
                query.moveToFirst();
                final int int1 = query.getInt(0);
                final int int2 = query.getInt(1);
                try {
                    // A failed delete of the file row is ignored so the album art cleanup below is
                    // still tried.
                    contentResolver.delete(parse, "_id=" + int1, null);
                }
                catch (Exception ex) {}
                // Album id 0 or less means no album art row is linked, so nothing more is deleted.
                if (int2 > 0) {
                    contentResolver.delete(Uri.parse("content://media/external/audio/albumart/" + int2), "album_id=" + int2, null);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * The attribute set must be an XmlResourceParser for the namespace lookup; the default layout
     * is applied only when no android:layout attribute is present, or when the set is null.
     */
    public static void setDefaultLayoutIfAbsent(final DialogPreference dialogPreference, final AttributeSet set) {
        if (set != null) {
            for (int i = 0; i < set.getAttributeCount(); ++i) {
                if (((XmlResourceParser)set).getAttributeNamespace(i).equals("http://schemas.android.com/apk/res/android") && set.getAttributeName(i).equals("layout")) {
                    return;
                }
            }
        }
        dialogPreference.setLayoutResource(R.layout.gf);
    }

    /**
     * acquire never returns null as long as the factory does not; release returns false when the
     * pool already holds n instances, leaving the caller to discard the extra one.
     */
    public static Pools.Pool createLoader(final int n, final ItemFactory loaderSource) {
        // A thread-safe pool of up to n instances; one is made by the factory when none is free.
        final Pools.SynchronizedPool pool = new Pools.SynchronizedPool(n);
        return new Pools.Pool() {
            @Override
            public Object acquire() {
                final Object instance = pool.acquire();
                return instance != null ? instance : loaderSource.createEngine();
            }

            @Override
            public boolean release(final Object instance) {
                return pool.release(instance);
            }
        };
    }

    public static final float normalizeNegativeZero(final float n) {
        // Because -0.0f == 0.0f in float comparison, both zeros match here and both come back as
        // +0.0f, which removes the sign bit of a negative zero.
        if (n == -0.0f) {
            return 0.0f;
        }
        return n;
    }

    /**
     * The long packs two floats, x in the high 32 bits and y in the low 32 bits. If either is a
     * zero of any sign, both halves are rebuilt with negative zero cleared; masking the low half
     * with 0xFFFFFFFFL keeps its sign extension from overwriting x.
     */
    public static final long normalizeNegativeZeroLong(final long n) {
        final float x = Float.intBitsToFloat((int) (n >> 32));
        final float y = Float.intBitsToFloat((int) n);
        if (x == -0.0f || y == -0.0f) {
            return ((long) Float.floatToRawIntBits(normalizeNegativeZero(x)) << 32) | (Float.floatToRawIntBits(normalizeNegativeZero(y)) & 0xFFFFFFFFL);
        }
        return n;
    }

    /**
     * Runs a single step of the prepared statement. It hands the statement to
     * AnalyticsTracker.closeWith on both paths, passing the failure before rethrowing it, or null
     * on success.
     */
    public static final void runAndClose(final String s, final SQLiteConnection continuation2) {
        final SQLiteStatement openSession = continuation2.prepare(s);
        try {
            openSession.step();
        }
        catch (Throwable t) {
            AnalyticsTracker.closeWith(openSession, t);
            throw t;
        }
        AnalyticsTracker.closeWith(openSession, null);
    }

    public static void checkNotNullReturn(final Object o) {
        if (o != null) {
            return;
        }
        // A null value is only logged here; the method returns normally either way.
        Logger3.e("Cannot return null from a non- @Provides method");
    }

    /**
     * The cursor is read from its current position with moveToNext, so a fresh cursor yields every
     * row of column c. A null or empty cursor returns the shared immutable empty list, which
     * callers must not modify.
     */
    public static List readStringColumn(final Cursor cursor) {
        if (cursor != null && cursor.getCount() != 0) {
            final int columnIndex = cursor.getColumnIndexOrThrow("c");
            final ArrayList<String> list = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(columnIndex));
            }
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    public static final View getCustomView(final MaterialDialog alertDialogBuilder) {
        final View customView = alertDialogBuilder.getView().getContentLayout().getCustomView();
        if (customView != null) {
            return customView;
        }
        // If the failure call returns instead of throwing, the caller receives null.
        StateErrors.fail("You have not setup this dialog as a customView dialog.");
        return null;
    }

    /**
     * Keeps waiting for the result through any number of interrupts, then restores the thread's
     * interrupt flag in finally so the interrupt is not lost; an ExecutionException is rethrown
     * unchanged as an unchecked throw.
     */
    public static Object getUninterruptibly(final Future future) {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                }
                catch (InterruptedException ex) {
                    interrupted = true;
                }
            }
        }
        catch (ExecutionException ex) {
            throw sneakyThrow(ex);
        }
        finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * max is always 1, so the value is rounded to one decimal and printed as a float. For example,
     * 2.46 becomes 24.6, truncates to 24 and rounds up to 25, giving 2.5. For -2.46 the remainder
     * is -0.6, so it stays -24, giving -2.4.
     */
    public static final String formatRounded(final float n) {
        final int max = Math.max(1, 0);
        final float n2 = (float)Math.pow(10.0, max);
        final float n3 = n * n2;
        final int n4 = (int)n3;
        final float n5 = (n3 - n4 >= 0.5f ? n4 + 1 : n4) / n2;
        if (max > 0) {
            return String.valueOf(n5);
        }
        return String.valueOf((int)n5);
    }

    public static void addSuppressedSafely(final Throwable t, final Throwable t2) {
        // Throwable refuses to suppress itself, so the same instance is skipped.
        if (t == t2) {
            return;
        }
        final Integer value = Build.VERSION.SDK_INT;
        // Below KITKAT the method is reached through reflection; from KITKAT on it is called
        // directly.
        if (value != null && value < Build.VERSION_CODES.KITKAT) {
            try {
                final Method addSuppressed = Throwable.class.getMethod("addSuppressed", Throwable.class);
                addSuppressed.invoke(t, t2);
            }
            catch (ReflectiveOperationException ex) {
                throw sneakyThrow(ex);
            }
        }
        else {
            t.addSuppressed(t2);
        }
    }

    public static final void setCustomView(final MaterialDialog alertDialogBuilder, final Integer n, final View view) {
        if (n == null && view == null) {
            ErrorLogger.log("customView" + ": You must specify a resource ID or literal value");
            return;
        }
        // The flag is stored in the dialog config before the view is added, with false meaning the
        // custom view keeps vertical padding.
        alertDialogBuilder.getConfig().put("md.custom_view_no_vertical_padding", Boolean.FALSE);
        alertDialogBuilder.getView().getContentLayout().addCustomView(n, view, false, false, false);
    }

    public static void setCustomViewWithDefaults(final MaterialDialog alertDialogBuilder, final Integer n, final View view, final int n2) {
        // Bit 1 of n2 drops the resource id and bit 2 drops the view. For example, n2 = 3 passes
        // two nulls, so setCustomView only logs and adds nothing.
        setCustomView(alertDialogBuilder, (n2 & 0x1) != 0x0 ? null : n, (n2 & 0x2) != 0x0 ? null : view);
    }

    public static final void throwSqlError(final int n, final String s) {
        // For example, code 19 with message busy produces Error code: 19, message: busy.
        throw new SQLException("Error code: " + n + ", message: " + s);
    }

    public static Object orDefault(final Object o, final Object o2) {
        if (isNullOrNullEquivalent(o)) {
            return o2;
        }
        return o;
    }

    /**
     * The supplier is only called when the value is missing, so it may be costly or have side
     * effects.
     */
    public static Object orDefaultSupplier(final Object o, final Supplier supplier) {
        if (isNullOrNullEquivalent(o)) {
            return supplier.get();
        }
        return o;
    }

    /**
     * Math.rint rounds halves to the even neighbour. For example, 0.125 with two decimals becomes
     * 12.5, then 12, giving 0.12, not 0.13; NaN is returned unchanged.
     */
    public static final float roundToDecimals(float n, final int n2) {
        if (Float.isNaN(n)) {
            return n;
        }
        final double pow = Math.pow(10.0, n2);
        return (float)(Math.rint(n * pow) / pow);
    }

    public static void showErrorAndFocus(final TextInputLayout textInputLayout, final String s) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(s);
        // Focus is enabled before it is requested, so the field can take focus even if it was made
        // unfocusable earlier.
        textInputLayout.getEditText().setFocusable(true);
        textInputLayout.getEditText().setFocusableInTouchMode(true);
        textInputLayout.getEditText().requestFocus();
    }

    public static void clearError(final TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
        // Disabling the error and clearing its text removes both the message and the space
        // reserved for it.
        textInputLayout.setError("");
    }

    /**
     * Calls a non-public PreferenceManager method through reflection so the preference o is told
     * when the activity is destroyed; any failure, such as the method not existing, is ignored
     * silently.
     */
    public static void registerActivityDestroyListener(final DialogPreference dialogPreference, final DialogPreference o) {
        try {
            final PreferenceManager preferenceManager = dialogPreference.getPreferenceManager();
            final Method declaredMethod = preferenceManager.getClass().getDeclaredMethod("registerOnActivityDestroyListener", PreferenceManager.OnActivityDestroyListener.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(preferenceManager, o);
        }
        catch (Exception ex) {}
    }

    /**
     * Counterpart of registerActivityDestroyListener; it should receive the same listener, and
     * failures are again ignored.
     */
    public static void unregisterActivityDestroyListener(final DialogPreference dialogPreference, final DialogPreference o) {
        try {
            final PreferenceManager preferenceManager = dialogPreference.getPreferenceManager();
            final Method declaredMethod = preferenceManager.getClass().getDeclaredMethod("unregisterOnActivityDestroyListener", PreferenceManager.OnActivityDestroyListener.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(preferenceManager, o);
        }
        catch (Exception ex) {}
    }

    /**
     * Valid indexes satisfy 0 <= n < n2. For example, (5, 5) throws with index (5) must be less
     * than size (5). A negative size with a non-negative index is only logged and the method
     * returns without throwing.
     */
    public static void checkElementIndex(final int n, final int n2) {
        if (n >= 0 && n < n2) {
            return;
        }
        String s2;
        if (n < 0) {
            s2 = Strings.lenientFormat("%s (%s) must not be negative", "index", n);
        }
        else {
            if (n2 < 0) {
                ErrorLogger.log(StringJoinUtils.formatSize(n2, "negative size: "));
                return;
            }
            s2 = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", n, n2);
        }
        throw new IndexOutOfBoundsException(s2);
    }

    public static void checkPositionIndex(final int n, final int n2) {
        // Unlike an element index, a position index may equal the size, as in an insertion point
        // after the last element.
        if (n >= 0 && n <= n2) {
            return;
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(n, n2, "index"));
    }

    /**
     * Arguments are start, end and size, with 0 <= start <= end <= size required. For example, (2,
     * 1, 5) reports that end index (1) must not be less than start index (2). A bad start is
     * reported before any problem with the end.
     */
    public static void checkPositionIndexes(final int n, final int n2, final int n3) {
        String s;
        if (n >= 0 && n2 >= n && n2 <= n3) {
            return;
        }
        if (n >= 0 && n <= n3) {
            if (n2 < 0 || n2 > n3) {
                s = outOfBoundsMessage(n2, n3, "end index");
            }
            else {
                s = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", n2, n);
            }
        }
        else {
            s = outOfBoundsMessage(n, n3, "start index");
        }
        throw new IndexOutOfBoundsException(s);
    }

    public static String outOfBoundsMessage(final int n, final int n2, final String s) {
        if (n < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", s, n);
        }
        if (n2 >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", s, n, n2);
        }
        // For a negative size the problem is logged and null is returned, so the caller's
        // exception then carries a null message.
        ErrorLogger.log(StringJoinUtils.formatSize(n2, "negative size: "));
        return null;
    }

    /**
     * A null iterator gives an empty list; the iterator is used up by the call.
     */
    public static ArrayList toList(final Iterator iterator) {
        final ArrayList<Object> list = new ArrayList<Object>();
        if (iterator != null) {
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        }
        return list;
    }

    /**
     * A null or empty argument array still returns a new mutable list, never a shared one.
     */
    public static ArrayList listOf(final Object... a) {
        if (a == null || a.length == 0) {
            return new ArrayList();
        }
        final ArrayList<Object> list = new ArrayList<Object>(a.length);
        Collections.addAll(list, a);
        return list;
    }

    /**
     * True only for a list of exactly one element that is a PackageInfo or ApplicationInfo with
     * the fixed package name below; any other single element or larger list gives false.
     */
    public static boolean isOnlySelfPackage(final List list) {
        if (!list.isEmpty() && CollectionsKt.last(list) instanceof PackageInfo) {
            final Object lastElement = CollectionsKt.last(list);
            final String packageName = ((PackageInfo)lastElement).packageName;
            if (packageName.contentEquals("com.caldevia.file.manager") && list.size() == 1) {
                return true;
            }
        }
        else if (!list.isEmpty() && CollectionsKt.last(list) instanceof ApplicationInfo) {
            final Object lastElement2 = CollectionsKt.last(list);
            final String packageName2 = ((ApplicationInfo)lastElement2).packageName;
            if (packageName2.contentEquals("com.caldevia.file.manager") && list.size() == 1) {
                return true;
            }
        }
        return false;
    }

    public static Object deepCopy(final Object o) {
        Object o2 = null;
        // Primitive arrays are copied element by element from the end, and an empty one still
        // yields a new empty array. Object arrays get a shallow clone whose elements are shared
        // with the source.
        if (o != null && o.getClass().isArray()) {
            final Class<?> componentType = o.getClass().getComponentType();
            if (componentType.isPrimitive()) {
                final int length = Array.getLength(o);
                final Object array = Array.newInstance(componentType, length);
                int n = length;
                while (true) {
                    o2 = array;
                    if (--n < 0) {
                        break;
                    }
                    Array.set(array, n, Array.get(o, n));
                }
            }
            else {
                o2 = ((Object[])o).clone();
            }
        }
        // A non-array is copied through its public clone method if Cloneable, otherwise by
        // serialising it. Anything else, and null, returns null; a Cloneable without a public
        // clone throws the reflective failure.
        if (o2 == null) {
            if (o instanceof Cloneable) {
                try {
                    return o.getClass().getMethod("clone").invoke(o);
                } catch (ReflectiveOperationException e) {
                    throw sneakyThrow(e);
                }
            }
            if (o instanceof Serializable) {
                return SerializationUtils.clone((Serializable) o);
            }
        }
        return o2;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any Throwable leaves without being declared. The
        // method never returns normally, and its return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
