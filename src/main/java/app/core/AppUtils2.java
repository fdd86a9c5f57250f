/*
 * Gathers static helpers used across the app: material-dialogs list and theme setup, AAC
 * AudioSpecificConfig parsing and building, lazily cached storage roots and media folders,
 * unsigned 64-bit arithmetic, hex and URL formatting, index checks, cursor column lookup and UTF-8
 * length, encoding and decoding. Only decodeUtf8, encodeUtf8 and computeUtf8Length need an
 * instance, and only the first two read the mode given to the constructor: 0 selects hand-written
 * byte loops and any other value selects JDK charset calls. getStorageRoots builds its list once
 * under the class lock, and findExistingMediaDirs builds on that cached list, so both share static
 * state. parseAudioSpecificConfig and buildAudioSpecificConfig both index samplingFrequencies and
 * channelConfigs, so the order of those tables must match the 4-bit header fields.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.jvm.functions.Function3;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableBitArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.bumptech.glide.Priority;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

public class AppUtils2 {
    /**
     * Relative folder names, each ending in '/', which findExistingMediaDirs appends to every
     * storage root; "DCIM/" is in both the image and the video list, and the HashSet there drops
     * the duplicate.
     */
    public static final String[] imageDirs;
    public static final String[] audioDirs;
    public static final String[] videoDirs;
    public static final String[] downloadDirs;
    public static App app;
    /**
     * Built lazily by the synchronized getters below; null means not built yet. Once built, the
     * same list instance goes to every caller, so changing it changes what later callers see.
     */
    public static ArrayList mediaDirectories;
    public static ArrayList storageRoots;
    /**
     * Fixed per instance; 0 makes decodeUtf8 and encodeUtf8 use their manual loops, and any other
     * value sends them to the JDK UTF-8 charset.
     */
    public final int mode;

    public static final int[] samplingFrequencies;
    public static final int[] channelConfigs;
    public static final SortComparator sharedHolder;
    public static final CacheHolder sharedCache;

    static {
        imageDirs = new String[]{"DCIM/", "Pictures/"};
        audioDirs = new String[]{"Alarms/", "Music/", "Notifications/", "Podcasts/", "Ringtones/"};
        videoDirs = new String[]{"DCIM/", "Movies/"};
        downloadDirs = new String[]{"Download/"};
        // Position is the 4-bit sampling frequency index of an AAC header, so the order matters:
        // index 4 gives 44100. readSampleRate reads the table by index, and
        // buildAudioSpecificConfig searches it for the index.
        samplingFrequencies =  new int[]{
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025,8000, 7350
        };

        // Maps the 4-bit channel configuration (0 to 15) to a channel count; -1 marks
        // configurations that parseAudioSpecificConfig rejects as malformed. The count 8 appears
        // at several positions, and buildAudioSpecificConfig keeps the last match, so a count of 8
        // becomes configuration 14.
        channelConfigs = new int[]{
                0,1,2,3,4,5,6,8,-1,-1,-1,7,8,-1,8,-1
        };


        sharedHolder = new SortComparator(29);
        sharedCache = new CacheHolder(19);
    }

    /**
     * Digit characters for radixes up to 36; appendPercentEncoded only indexes the first 16 with a
     * nibble, which yields upper-case hex such as "2F".
     */
    public static final char[] digits =  {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    public AppUtils2(int mode) {
        this.mode = mode;
    }

    public static final Drawable getItemSelector(MaterialDialog dialog) {
        // Uses the theme's item selector and, only when it is a ripple, recolors it from
        // md_ripple_color; a resolved color of 0 counts as unset and leaves the ripple's own color
        // unchanged.
        Drawable drawable2 = ThemeUtils.getDrawable(dialog.getContext(), R.attr.md_item_selector);
        if (drawable2 instanceof RippleDrawable) {
            int color = CommonUtils.resolveColorAttr(dialog.getContext(), R.attr.md_ripple_color);
            if (color != 0) {
                ((RippleDrawable) drawable2).setColor(ColorStateList.valueOf(color));
            }
        }
        return drawable2;
    }


    public static final RecyclerView.Adapter getListAdapter(MaterialDialog dialog) {
        // The list view exists only after the dialog has been given list content, so this returns
        // null for a message-only dialog.
        RecyclerView contentListView = dialog.getView().getContentLayout().getRecyclerView();
        if (contentListView != null) {
            return contentListView.getAdapter();
        }
        return null;
    }


    public static int readSampleRate(ParsableBitArray bitReader) throws ParserException {
        // The first 4 bits are a table index; 15 is an escape meaning the rate follows as an
        // explicit 24-bit value, and 13 and 14 have no table entry and raise a ParserException.
        int index = bitReader.readBits(4);
        if (index == 15) {
            // The 24-bit escape is checked against the remaining bits first, so a truncated header
            // fails with a ParserException rather than a read past the end.
            if (bitReader.bitsLeft() < 24) {
                throw ParserException.createForMalformedContainer("AAC header insufficient data", null);
            }
            return bitReader.readBits(24);
        } else if (index < 13) {
            return samplingFrequencies[index];
        } else {
            throw ParserException.createForMalformedContainer("AAC header wrong Sampling Frequency Index", null);
        }
    }

    public static AudioConfig parseAudioSpecificConfig(ParsableBitArray data, boolean forceReadToEnd) {
        try {
            // An object type of 31 is an escape: six more bits follow, offset by 32, so escape
            // bits of 0 give object type 32.
            int audioObjectType = data.readBits(5);
            if (audioObjectType == 31) {
                audioObjectType = data.readBits(6) + 32;
            }
            int sampleRate = readSampleRate(data);
            int channelConfiguration = data.readBits(4);
            // The codec string is built from the first object type, before the SBR/PS branch may
            // replace audioObjectType, so an SBR stream still reports "mp4a.40.5".
            String format = "mp4a.40." + audioObjectType;
            // SBR / PS: the real sample rate and object type follow
            if (audioObjectType == 5 || audioObjectType == 29) {
                sampleRate = readSampleRate(data);
                int extensionType = data.readBits(5);
                audioObjectType = extensionType == 31 ? data.readBits(6) + 32 : extensionType;
                if (audioObjectType == 22) {
                    channelConfiguration = data.readBits(4);
                }
            }

            // Only when forceReadToEnd is set are the type-specific fields after the header read,
            // which leaves the reader at the end of the config; otherwise only the common header
            // is consumed.
            if (forceReadToEnd) {
                switch (audioObjectType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 17:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break;
                    default:
                        throw ParserException.createForUnsupportedContainerFeature("Unsupported audio object type: " + audioObjectType);
                }
                // These three reads follow the order of the GA-specific config: frame length flag,
                // core-coder flag with a 14-bit delay when set, then the extension flag.
                if (data.readBit()) {
                    Logger3.warn("Unexpected frameLengthFlag = 1");
                }
                if (data.readBit()) {
                    data.skipBits(14);
                }
                boolean extensionFlag = data.readBit();
                // Configuration 0 gives no channel count here, so the method logs and returns null
                // rather than a config. Without forceReadToEnd, configuration 0 instead maps
                // through channelConfigs to a count of 0.
                if (channelConfiguration == 0) {
                    NoSuchElementThrower.log();
                    return null;
                }
                if (audioObjectType == 6 || audioObjectType == 20) {
                    data.skipBits(3);
                }
                // The extension fields depend on the object type: 16 bits for type 22, 3 bits for
                // 17, 19, 20 and 23, then one trailing bit in every case.
                if (extensionFlag) {
                    if (audioObjectType == 22) {
                        data.skipBits(16);
                    }
                    if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                        data.skipBits(3);
                    }
                    data.skipBits(1);
                }
                switch (audioObjectType) {
                    case 17:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23: {
                        // Types 17 and 19 to 23 carry a 2-bit epConfig; values 2 and 3 are refused
                        // as unsupported, while 0 and 1 let parsing continue.
                        int epConfig = data.readBits(2);
                        if (epConfig == 2 || epConfig == 3) {
                            throw ParserException.createForUnsupportedContainerFeature("Unsupported epConfig: " + epConfig);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // channelConfiguration comes from 4 bits, so it always falls inside the 16-entry
            // table; a -1 entry means the configuration is reserved and is reported as malformed.
            int channelCount = channelConfigs[channelConfiguration];
            if (channelCount == -1) {
                throw ParserException.createForMalformedContainer(null, null);
            }
            AudioConfig config = new AudioConfig();
            config.samplingFrequency = sampleRate;
            config.channelConfig = channelCount;
            config.codecString = format;
            return config;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static synchronized List getStorageRoots() {
        // First call under the class lock fills the cache from PathUtils.getRootPaths; later calls
        // return that same list without reading the roots again.
        if (storageRoots == null) {
            storageRoots = new ArrayList();
            for (String root : PathUtils.getRootPaths()) {
                // A trailing '/' is forced so findExistingMediaDirs can concatenate root and
                // folder names such as "DCIM/" directly.
                if (!root.endsWith("/")) {
                    root = root + "/";
                }
                storageRoots.add(root);
            }
        }
        return storageRoots;
    }

    /** The volumes the start's scan walks (ScanTask2, from API 26): the storage roots. */
    public static List getScanTargets() {
        return getStorageRoots();
    }

    public static synchronized List findExistingMediaDirs() {
        if (mediaDirectories == null) {
            // A set merges the four folder arrays and the two extra paths, so a folder listed
            // twice is checked only once per root.
            HashSet<String> dirsToScan = new HashSet<>();
            dirsToScan.addAll(Arrays.asList(imageDirs));
            dirsToScan.addAll(Arrays.asList(audioDirs));
            dirsToScan.addAll(Arrays.asList(videoDirs));
            dirsToScan.addAll(Arrays.asList(downloadDirs));
            dirsToScan.add("sina/weibo/");
            dirsToScan.add("tencent/QQ_Images/");
            mediaDirectories = new ArrayList();
            // Each root is paired with each folder name; only paths that exist as directories at
            // the time of the first call are kept, and later calls return that list without
            // checking the disk again.
            for (String sr : (List<String>) getStorageRoots()) {
                for (String dn : dirsToScan) {
                    String path = sr + dn;
                    File file = new File(path);
                    if (file.exists() && file.isDirectory()) {
                        mediaDirectories.add(path);
                    }
                }
            }
        }
        return mediaDirectories;
    }


    public static int resolveColor(int styleId, Context context, int attrToResolve) {
        // A non-zero style is tried first; a color of 0 from it counts as missing and falls
        // through to the current theme.
        if (styleId != 0) {
            TypedArray ta = context.obtainStyledAttributes(styleId, new int[]{attrToResolve});
            int color = ta.getColor(0, 0);
            ta.recycle();
            if (color != 0) {
                return color;
            }
        }
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrToResolve, value, true);
        // A reference to a color resource is looked up through resources, while a literal color in
        // the theme is returned as the raw TypedValue data.
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId);
        } else {
            return value.data;
        }
    }

    public static int getDialogThemeResId(Context context) {
        if (isDarkTheme(context)) {
            // Four styles are chosen from two tests: dark or light theme, and which contrast flag
            // getContrastThemeFlag returns for the theme's color.
            if (getContrastThemeFlag(context, 0) == -570425344) {
                return R.style.kz;
            }
            return R.style.l0;
        } else if (getContrastThemeFlag(context, 0) == -570425344) {
            return R.style.l1;
        } else {
            return R.style.ky;
        }
    }

    public static boolean isDarkTheme(Context context) {
        TypedValue value = new TypedValue();
        // Counts as dark only when the attribute resolves and its data is non-zero; a theme
        // without the attribute is treated as light.
        return context.getTheme().resolveAttribute(R.attr.qg, value, true) && value.data != 0;
    }

    public static int resolveResourceId(Context ctx, int attr) {
        TypedValue value =new TypedValue();
        // 0 when the attribute is absent from the theme; callers such as createDialogContext test
        // for that 0.
        if (ctx.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId;
        } else {
            return 0;
        }
    }

    // Reads an unsigned little-endian 16-bit value.
    public static int readUInt16LE(int offset, byte[] bytes) {
        // Each byte is masked with 0xff to stop sign extension, so bytes {0x34, 0x12} give 0x1234
        // and {0xff, 0xff} gives 65535, never -1.
        int low = bytes[offset] & 0xff;
        return (bytes[offset + 1] & 0xff) << 8 | low;
    }

    // Reads an unsigned little-endian 32-bit value.
    public static long readUInt32LE(int offset, byte[] bytes) {
        long b0 = bytes[offset] & 0xff;
        long b1 = bytes[offset + 1] & 0xff;
        long b2 = bytes[offset + 2] & 0xff;
        // The high byte is widened to long before the 24-bit shift, so {0xff, 0xff, 0xff, 0xff}
        // gives 4294967295 rather than a negative int.
        return (long) (bytes[offset + 3] & 0xff) << 24 | b2 << 16 | b1 << 8 | b0;
    }

    /**
     * When the dialog already has a list adapter, it is updated in place instead of being
     * replaced (material-dialogs' listItems, which this was a copy of).
     */
    public static final void listItems(MaterialDialog dialog, Integer num, List list, boolean waitForPositiveButton, Function3 selection) {
        // The null is material-dialogs' disabled-indices argument, so no list item is disabled.
        DialogListExtKt.listItems(dialog, num, list, null, waitForPositiveButton, selection);
    }

    /** Shows the adapter in the dialog's list (material-dialogs' customListAdapter). */
    public static void attachRecyclerAdapter(final MaterialDialog dialog, final RecyclerView.Adapter adp) {
        DialogListExtKt.customListAdapter(dialog, adp, null);
    }

    public static void setListItemsWithDefaults(MaterialDialog dialog, List items, Function3 callback, int flags) {
        // Only bit 8 of flags is read and becomes waitForPositiveButton: flags 8 or 9 wait for the
        // positive button, while flags 7 pass the choice to the callback at once.
        listItems(dialog, null, items, (flags & 8) != 0, callback);
    }

    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        // Treats one element as a whole context: removing its own key leaves the empty context,
        // and any other key leaves the element unchanged.
        if (java.util.Objects.equals(element.getKey(), key)) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return (CoroutineContext) element;
    }

    /** Packs a point into one long: x's float bits high, y's low (as a compose Offset packs them). */
    public static long packOffset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static long packOffset(int x, int y) {
        // The ints are widened to float first, which is exact only up to 2^24 in magnitude.
        return packOffset((float) x, (float) y);
    }

    public static final ImageRequest buildImageRequest(String url) {
        Priority priority = Priority.IMMEDIATE;
        com.bumptech.glide.load.Options imageOption = new com.bumptech.glide.load.Options();
        com.bumptech.glide.load.Key imageKeyFactory = com.bumptech.glide.signature.EmptySignature.obtain();
        // Builds the request for a URL with automatic disk caching, size 0 x 0, the empty Glide
        // signature and File.class as the result type.
        return new ImageRequest(url, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, 0, 0, imageKeyFactory, Object.class, File.class, imageOption);
    }

    public static CoroutineContext addElement(CoroutineContext context, CoroutineContext.Element element) {
        CoroutineContext elementContext = (CoroutineContext) element;
        // Adding to the empty context returns the element itself as the context instead of calling
        // plus.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return elementContext;
        }
        return context.plus(elementContext);
    }

    // Remainder of an unsigned 64-bit division.
    public static long unsignedRemainder(long dividend, long divisor) {
        // A negative divisor is at least 2^63 as an unsigned value, so the quotient is 0 or 1 and
        // the remainder is the dividend, or the dividend minus the divisor once.
        if (divisor < 0L) {
            if (unsignedCompare(dividend, divisor) < 0) {
                return dividend;
            }
            return dividend - divisor;
        }
        if (dividend >= 0L) {
            return dividend % divisor;
        }
        // A negative dividend is halved with an unsigned shift so signed division can run, then
        // the quotient is doubled and the remainder corrected by at most one divisor; for -1 and
        // 10 this gives 5, since 2^64 - 1 = 18446744073709551615.
        long remainder = dividend - ((dividend >>> 1) / divisor << 1) * divisor;
        return remainder - (unsignedCompare(remainder, divisor) < 0 ? 0L : divisor);
    }

    public static void setLightStatusBar(Window window, boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(enabled);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(enabled);
        } else {
            View decorView = window.getDecorView();
            int windowSystemUiVisibility = decorView.getSystemUiVisibility();
            if (enabled) {
                // Enabling sets the light status bar flag, and disabling clears exactly that bit.
                windowSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                windowSystemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(windowSystemUiVisibility);
        }
    }

    public static void tintIndeterminateProgress(Context context, ProgressBar progressBar) {
        // Determinate bars are left alone; only the indeterminate drawable receives the filter.
        if (progressBar.isIndeterminate()) {

            // SRC_IN replaces the drawable's color with this one while keeping its alpha, and the
            // color depends on isDarkTheme.
            final int color = isDarkTheme(context) ? context.getColor(R.color.j3) :  context.getColor(R.color.j2);
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void showSubscriptionDialog(final AceSubscriptionActivity aceSubscriptionActivity, final int reason, int notSupportAceFeature, final LazySupplier lazySupplier) {
        Integer subscribeRes = R.string.er;
        String str;
        // An activity that is finishing or destroyed can no longer show a window, so nothing is
        // shown.
        if (aceSubscriptionActivity.isDestroyed() || aceSubscriptionActivity.isFinishing()) {
            return;
        }
        // Reason 3 puts an extra message before the main text, with a blank line between them.
        boolean withPrefix = reason == 3;
        // A level of 2 or more selects one set of title and message texts, logs "support_show",
        // and puts subscribing on the positive button; lower levels move subscribing to the
        // neutral button.
        if (notSupportAceFeature >= 2) {
            str = aceSubscriptionActivity.getString(R.string.ex);
        } else {
            str = aceSubscriptionActivity.getString(R.string.ey);
        }
        String msg = str;
        if (withPrefix) {
            msg = StringHelpers.joinWith(aceSubscriptionActivity.getString(R.string.ek), "\n\n", msg);
        }
        if (notSupportAceFeature >= 2) {
            AnalyticsTracker.logEvent("support_show");
        }
        MaterialDialog builder = new MaterialDialog(aceSubscriptionActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        builder.cancelable(false);
        builder.title(notSupportAceFeature >= 2 ? R.string.et : R.string.el, null);
        builder.message(null, msg, null);

        if (notSupportAceFeature >= 2) {
            // The DialogActionListener mode (0 here, 1 below) differs between the two layouts, and
            // both receive the same lazySupplier.
            builder.positiveButton(subscribeRes, null, new DialogActionListener(0, lazySupplier));
            builder.neutralButton(R.string.ei, null, (kotlin.jvm.functions.Function1) new DispatchFunction2(aceSubscriptionActivity, reason, 2));
        } else {
            builder.positiveButton(R.string.em, null, new ActionDispatcher3(aceSubscriptionActivity, 15));
            builder.neutralButton(subscribeRes, null, new DialogActionListener(1, lazySupplier));
        }
        builder.negativeButton(R.string.ii, null, new DismissListener(29));
        // Binds the dialog to the activity's lifecycle through material-dialogs' lifecycle
        // extension.
        LifecycleExtKt.lifecycleOwner(builder, aceSubscriptionActivity);
        builder.cancelOnTouchOutside(true);
        builder.show();
    }

    public static boolean isThumbnailOrTempFile(String filePath) {
        // An empty or null path counts as a match, so callers skip it like a thumbnail or temp
        // file.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        final String normalizedPath = FileSizeFormatter.normalizePath(filePath);
        if (!TextUtils.isEmpty(normalizedPath)) {
            String lowerCase = normalizedPath.toLowerCase();
            // Tested on the lower-cased normalized path, so a path in any letter case that starts
            // with the thumbdata prefix or ends with ".escheck.tmp" matches.
            if (lowerCase.startsWith("/dcim/.thumbnails/.thumbdata3") || lowerCase.endsWith(".escheck.tmp")) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWithBytes(byte[] binaryData, byte[] prefix) {
        // A null prefix or data shorter than the prefix gives false; an empty prefix gives true
        // for any data.
        if (prefix != null && binaryData.length >= prefix.length) {
            for (int i = 0; i < prefix.length; i++) {
                if (binaryData[i] != prefix[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Hex form of an int without leading zeros.
    public static final String toHexString(int value) {
        if (value == 0) {
            return "0";
        }
        char[] hexDigits = "0123456789abcdef".toCharArray();
        char[] chars = new char[8];
        // Each nibble from the top is mapped to a lower-case digit; leading '0' characters are
        // then skipped, so 255 gives "000000ff" and returns "ff". Zero is handled above because it
        // would skip all 8 characters.
        chars[0] = hexDigits[value >> 28 & 0xf];
        chars[1] = hexDigits[value >> 24 & 0xf];
        chars[2] = hexDigits[value >> 20 & 0xf];
        chars[3] = hexDigits[value >> 16 & 0xf];
        chars[4] = hexDigits[value >> 12 & 0xf];
        chars[5] = hexDigits[value >> 8 & 0xf];
        chars[6] = hexDigits[value >> 4 & 0xf];
        chars[7] = hexDigits[value & 0xf];
        int start = 0;
        while (start < 8 && chars[start] == '0') {
            start++;
        }
        if (start >= 0) {
            if (start <= 8) {
                return new String(chars, start, 8 - start);
            }
            ErrorLogger.log("startIndex: " + start + " > endIndex: 8");
            return null;
        }
        ErrorLogger.log("startIndex: " + start + ", endIndex: 8, size: 8");
        return null;
    }

    // Formats a size packed as two ints (high: width, low: height).
    public static final String packedSizeToString(long packed) {
        // The inverse of combineInts: combineInts(1920, 1080) formats as "1920x1080"; both halves
        // are read as signed ints.
        return (int) (packed >> 32) + "x" + (int) (packed & 0xffffffffL);
    }

    public static String prefixWithBit(String numberString, boolean isDistanceUnset) {
        return (isDistanceUnset ? "0" : "1") + numberString;
    }

    // Formats a long as an unsigned value in the given radix.
    public static String toUnsignedRadixString(int radix, long x) {
        // Radix must be 2 to 36, the range Character.forDigit supports.
        ToastUtils.checkArgument(radix, "radix (%s) must be between Character.MIN_RADIX and Character.MAX_RADIX", radix >= 2 && radix <= 36);
        if (x == 0L) {
            return "0";
        }
        // Non-negative values have the same signed and unsigned form, so Long.toString handles
        // them; only negative values take the unsigned paths below.
        if (x > 0L) {
            return Long.toString(x, radix);
        }
        int pos = 64;
        char[] arrayBuffer = new char[64];
        int mask = radix - 1;
        // For a power-of-two radix, each digit is a masked group of bits and >>> removes it, so -1
        // in radix 16 gives "ffffffffffffffff".
        if ((radix & mask) == 0) {
            int shift = Integer.numberOfTrailingZeros(radix);
            do {
                pos--;
                arrayBuffer[pos] = Character.forDigit((int) x & mask, radix);
                x >>>= shift;
            } while (x != 0L);
        } else {
            long quotient;
            // For an even radix, halving both x (unsigned) and the radix gives the exact unsigned
            // quotient; an odd radix needs unsignedDivide.
            if ((radix & 1) == 0) {
                quotient = (x >>> 1) / (radix >>> 1);
            } else {
                quotient = unsignedDivide(x, radix);
            }
            long longRadix = radix;
            // The last digit comes from x minus quotient times radix, with wrapping arithmetic;
            // the quotient fits in a positive long, so the remaining digits use ordinary signed
            // division.
            char lastDigit = Character.forDigit((int) (x - quotient * longRadix), radix);
            pos = 63;
            arrayBuffer[63] = lastDigit;
            for (; quotient > 0L; quotient /= longRadix) {
                pos--;
                arrayBuffer[pos] = Character.forDigit((int) (quotient % longRadix), radix);
            }
        }
        return new String(arrayBuffer, pos, 64 - pos);
    }

    // Quotient of an unsigned 64-bit division.
    public static long unsignedDivide(long p, long q) {
        // A divisor of at least 2^63 unsigned divides the dividend 0 or 1 times, decided by an
        // unsigned comparison.
        if (q < 0L) {
            if (unsignedCompare(p, q) < 0) {
                return 0L;
            }
            return 1L;
        }
        if (p >= 0L) {
            return p / q;
        }
        // Halves the dividend without sign, divides, doubles, then adds 1 if the rest is still at
        // least q: for -1 and 10, 1844674407370955160 plus 1 gives 1844674407370955161.
        long result = (p >>> 1) / q << 1;
        return result + (unsignedCompare(p - result * q, q) < 0 ? 0 : 1);
    }

    public static void checkIndex(int index, int size) {
        String message;
        // Accepts 0 <= index < size. A negative index is reported first; otherwise a negative size
        // raises IllegalArgumentException rather than IndexOutOfBoundsException.
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = CoroutineRunner.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            } else {
                message = CoroutineRunner.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkFromToIndex(int start, int end, int size) {
        String message;
        // Accepts 0 <= start <= end <= size; the start index is checked first, then the end index,
        // and the message names whichever is wrong.
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = describeBadIndex(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = describeBadIndex(end, size, "end index");
            } else {
                message = CoroutineRunner.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * A negative index is reported before the size is checked; a negative size is an argument
     * error, not an index error.
     */
    public static String describeBadIndex(int index, int size, String desc) {
        if (index < 0) {
            return CoroutineRunner.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return CoroutineRunner.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
    }

    public static byte[] buildAudioSpecificConfig(int sampleRate, int channelCount) {
        int sampleRateIndex = -1;
        // The loop keeps the last equal entry, so each sample rate maps to its table position; a
        // rate not in the table, such as 50000, stays -1.
        for (int i = 0; i < samplingFrequencies.length; i++) {
            if (sampleRate == samplingFrequencies[i]) {
                sampleRateIndex = i;
            }
        }
        int channelConfig = -1;
        for (int i2 = 0; i2 < channelConfigs.length; i2++) {
            if (channelCount == channelConfigs[i2]) {
                channelConfig = i2;
            }
        }
        // An unknown rate or channel count is logged and gives null instead of a config.
        if (sampleRateIndex == -1 || channelConfig == -1) {
            ErrorLogger.log(StringHelpers.describeInvalid(sampleRate, channelCount, "Invalid sample rate or number of channels: ", ", "));
            return null;
        }
        // Object type 2 is fixed here: 44100 Hz stereo gives index 4 and configuration 2, which
        // packAudioConfig turns into bytes 0x12 0x10.
        return packAudioConfig(2, sampleRateIndex, channelConfig);
    }

    public static byte[] packAudioConfig(int audioObjectType, int freqIndex, int channelConfig) {
        // Packs 5 bits of object type, 4 bits of frequency index split over the two bytes, and 4
        // bits of channel configuration, with the last 3 bits zero.
        return new byte[]{(byte) ((audioObjectType << 3 & 248) | (freqIndex >> 1 & 7)), (byte) ((freqIndex << 7 & 128) | (channelConfig << 3 & 120))};
    }

    public static final long combineInts(int high, int low) {
        // The low int is masked to 32 bits, so a negative low value does not fill the high half
        // with sign bits.
        return (((long) high) << 32) | (((long) low) & 4294967295L);
    }

    public static void appendPercentEncoded(StringBuilder sb, String s) {
        // Bytes come from the platform default charset, and each one becomes an upper-case %XX;
        // the & 15 after the shift removes sign bits, so '/' becomes "%2F".
        byte[] bytes = s.getBytes();
         for (byte b : bytes) {
            sb.append('%');
            sb.append(new String(new char[]{digits[(b >> 4) & 15], digits[b & 15]}));
        }
    }

    public static String encodeUrlPath(String s) {
        // Null becomes the empty string rather than an exception.
        if (s == null) {
            return "";
        }
        int index = 0;
        // This loop only looks for the first code unit above 127; an all-ASCII string falls
        // through to URLEncoder, and otherwise the custom encoding below runs over the whole
        // string.
        while (index < s.length()) {
            int codePoint = Character.codePointAt(s, index);
            if (codePoint >= 0 && codePoint <= 127) {
                index++;
                continue;
            }
            // Non-ASCII text: keep it as is and percent-encode only ASCII special characters
            StringBuilder sb = new StringBuilder(s.length() + 16);
            // rangeStart marks the start of a run of ASCII characters that need escaping, so each
            // run is percent-encoded in one call; -1 means no run is open.
            int rangeStart = -1;
            String allowedChars = " .-*_";
            for (int pos = 0; pos < s.length(); pos++) {
                char charAt = s.charAt(pos);
                int charCodePoint;
                // Letters, digits and " .-*_" are kept, as are characters above 127; for example
                // "a/é b" becomes "a%2Fé%20b".
                if ((charAt < 'a' || charAt > 'z') && (charAt < 'A' || charAt > 'Z') && (charAt < '0' || charAt > '9')
                        && allowedChars.indexOf(charAt) == -1 && (charCodePoint = Character.codePointAt(s, pos)) >= 0
                        && charCodePoint <= 127) {
                    if (rangeStart == -1) {
                        rangeStart = pos;
                    }
                } else {
                    if (rangeStart != -1) {
                        appendPercentEncoded(sb, s.substring(rangeStart, pos));
                        rangeStart = -1;
                    }
                    if (charAt == ' ') {
                        sb.append("%20");
                    } else {
                        sb.append(charAt);
                    }
                }
            }
            // A run still open at the end of the string is flushed here; without this step
            // trailing special characters would be dropped.
            if (rangeStart != -1 && rangeStart < s.length()) {
                appendPercentEncoded(sb, s.substring(rangeStart, s.length()));
            }
            return sb.toString();
        }
        // URLEncoder writes spaces as '+', so each '+' is replaced to give %20 path spacing;
        // literal plus signs were already encoded as %2B.
        return URLEncoder.encode(s).replace("+", "%20");
    }

    public static void appendParamCharacter(Appendable appendable, char param) {
        try {
            // An IOException from the Appendable is reported and not rethrown, so the caller
            // continues without the character.
            appendable.append(param);
        } catch (IOException e) {
            ErrorReporter.report(String.valueOf(e));
        }
    }

    public static final boolean rangeEquals(int aOffset, byte[] a, int bOffset, byte[] b, int byteCount) {
        // No bounds checks: both offsets plus byteCount must lie within their arrays, or the loop
        // throws ArrayIndexOutOfBoundsException. A byteCount of 0 returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final byte[] computeSha1Prefix(byte[] key, byte[] username) throws NoSuchAlgorithmException {
        // The digest input is, in order, the 4 bytes {0, 0, 0, 16}, the key and the username;
        // changing that order changes the result.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
        messageDigest.update(new byte[]{0, 0, 0, 16});
        messageDigest.update(key);
        messageDigest.update(username);
        byte[] token = messageDigest.digest();
        if (token.length < 4) {
            return null;
        }
        // The result is 5 bytes: a leading 0 followed by the first 4 digest bytes.
        return new byte[]{0, token[0], token[1], token[2], token[3]};
    }

    // Compares two longs as unsigned values.
    public static int unsignedCompare(long signedA, long signedB) {
        // Flipping the sign bit of both values maps unsigned order onto signed order: -1 becomes
        // Long.MAX_VALUE and 1 becomes MIN_VALUE + 1, so -1 compares as larger.
        return Long.compare(signedA ^ Long.MIN_VALUE, Long.MIN_VALUE ^ signedB);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static Object foldElement(CoroutineContext.Element element, Object initial, Function2 operation) {
        // A single element folds as one step: the operation is applied once to the initial value
        // and the element.
        return operation.invoke(initial, element);
    }

    public static CoroutineContext.Element getElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        // Keys are compared with equals; a different key gives null, as for a context that lacks
        // that element.
        if (java.util.Objects.equals(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    public static void replaceSpan(SpannableStringBuilder builder, Object span, int start, int end) {
        // Only spans of the new span's exact class that overlap the range are considered.
        Object[] spans = builder.getSpans(start, end, span.getClass());

        for (Object oldSpan : spans) {
            int oldSpanStart = builder.getSpanStart(oldSpan);
            int oldSpanEnd = builder.getSpanEnd(oldSpan);
            // Only a span of the same class with the exact
            // same range and flags is removed, so repeated calls replace the span instead of
            // stacking copies.
            if (oldSpanStart == start && oldSpanEnd == end && builder.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                builder.removeSpan(oldSpan);
            }
        }
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static int getContrastThemeFlag(Context context, int i) {
        // The color is resolved with style i (0 means the theme only) and its contrast is measured
        // against color int -1; a ratio of 3.0 or more returns -1, and a lower ratio returns the
        // other constant.
        int color = resolveColor(i, context, R.attr.ht);
        if (androidx.core.graphics.ColorUtils.calculateContrast(-1, color) >= 3.0) {
            return -1;
        }
        return -570425344;
    }

    public static float getDisabledAlpha(Context context) {
        TypedValue value = new TypedValue();
        // Uses the platform disabledAlpha attribute from the theme, and falls back to 0.5 when the
        // theme does not define it.
        if (context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true)) {
            return value.getFloat();
        }
        return 0.5F;
    }

    public static Drawable getTintedDrawable(Context context, int i) {
        // Parameter i first names a theme attribute, then holds the drawable resource it points to
        // (0 if absent).
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{i});
        i = typedArray.getResourceId(0, 0);
        Drawable drawable = DisplayUtil.getDrawable(context, i);
        // Only dark themes are tinted; in a light theme the drawable keeps its own colors.
        if (isDarkTheme(context)) {
            drawable.setTint(context.getColor(R.color.j_));
        }
        // The TypedArray is recycled after the drawable has been loaded.
        typedArray.recycle();
        return drawable;
    }

    public static int[] resolveThemeColors(NoteEditorActivity activity, int[] themeAttrs) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(themeAttrs);
        int[] themeColors;
        try {
            // Output order matches themeAttrs; an attribute the theme lacks gives 0.
            themeColors = new int[themeAttrs.length];
            for (int i = 0; i < themeAttrs.length; i++) {
                themeColors[i] = typedArray.getColor(i, 0);
            }
        } finally {
            // The finally recycles the TypedArray even if reading a color throws.
            typedArray.recycle();
        }
        return themeColors;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount catches a negative in either with one test, and size -
        // offset < byteCount avoids the overflow of offset + byteCount: size 10, offset 8, count 3
        // throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(new StringBuilder("size=").append(size).append(" offset=").append(offset).append(" byteCount=").append(byteCount).toString());
        }
    }

    public static final int getColumnIndexOrThrow(android.database.Cursor cursor, String name) {
        // findColumnIndex returns -1 when no column matches; only then are the available names
        // collected for the message.
        int l = findColumnIndex(cursor, name);
        if (l >= 0) {
            return l;
        }
        int colCount = cursor.getColumnCount();
        ArrayList columnNames = new ArrayList<>(colCount);
        for (int i = 0; i < colCount; i++) {
            columnNames.add(cursor.getColumnName(i));
        }
        // The message pieces and the joined list of names go to IllegalStateHelper.fail; the
        // return of 0 runs only if that call returns.
        IllegalStateHelper.fail(93, "Column '", name, "' does not exist. Available columns: [", kotlin.collections.CollectionsKt.joinToString(columnNames, ", ", "", "", -1, "...", null));
        return 0;
    }

    public static final int findColumnIndex(android.database.Cursor cursor, String columnName) {
        // Tried in order: the exact name, then the name in backquotes, then, only on API 25 and
        // below, a match on a table-qualified suffix.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (columnName.equals(cursor.getColumnName(i))) {
                return i;
            }
        }
        // Matches a column reported with its name in backquotes, such as `name`.
        String escapedColumnName = "`" + columnName + "`";
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (escapedColumnName.equals(cursor.getColumnName(i))) {
                return i;
            }
        }
        // Older SQLite versions may report table-qualified column names
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && columnName.length() != 0) {
            String qualifiedName = ".".concat(columnName);
            String escapedName = "." + columnName + "`";
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String current = cursor.getColumnName(i);
                // At least two extra characters are required, so "t.name" matches "name" through
                // ".name", and a backquoted form must start with '`' and end with ".name`".
                if (current.length() >= columnName.length() + 2 && (current.endsWith(qualifiedName) || (current.charAt(0) == '`' && current.endsWith(escapedName)))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final String decodeUtf8(int index, int size, byte[] bytes) {
        // Mode 0 decodes by hand and rejects malformed input; other modes decode with the JDK and
        // then verify the result.
        int mode = this.mode;
        String str = null;
        switch (mode) {
            case 0:
                // OR-ing index, size and the bytes left after them is negative if any of the three
                // is negative, so a single test checks the bounds.
                if ((index | size | bytes.length - index - size) >= 0) {
                    int limit = index + size;
                    char[] cArr = new char[size];
                    int cIdx = 0;
                    // Fast path for a leading ASCII run
                    while (index < limit) {
                        byte b = bytes[index];
                        if (b < 0) {
                            break;
                        }
                        index++;
                        cArr[cIdx] = (char) b;
                        cIdx++;
                    }
                    // Lead bytes are classified by signed value: 0 to 127 is ASCII, below -32
                    // (0xE0) starts a two-byte form, below -16 (0xF0) a three-byte form, and
                    // anything else a four-byte form.
                    while (index < limit) {
                        int next = index + 1;
                        byte b2 = bytes[index];
                        if (b2 >= 0) {
                            cArr[cIdx] = (char) b2;
                            cIdx++;
                            index = next;
                            while (index < limit) {
                                byte b3 = bytes[index];
                                if (b3 < 0) {
                                    break;
                                }
                                index++;
                                cArr[cIdx] = (char) b3;
                                cIdx++;
                            }
                            continue;
                        }
                        if (b2 < -32) {
                            // Two-byte sequence
                            if (next < limit) {
                                index += 2;
                                byte b4 = bytes[next];
                                int cIdx2 = cIdx + 1;
                                // A lead byte of at least -62 (0xC2) rules out overlong forms, and
                                // a continuation byte must be at most -65 (0xBF), that is
                                // 10xxxxxx.
                                if (b2 >= -62 && !(b4 > -65)) {
                                    cArr[cIdx] = (char) (b4 & 0x3f | (b2 & 0x1f) << 6);
                                    cIdx = cIdx2;
                                    continue;
                                }
                                NoSuchElementThrower.logError("Protocol message had invalid UTF-8.");
                                return str;
                            }
                            NoSuchElementThrower.logError("Protocol message had invalid UTF-8.");
                            return str;
                        }
                        if (b2 < -16) {
                            // Three-byte sequence
                            if (next < limit - 1) {
                                int third = index + 2;
                                byte b5 = bytes[next];
                                index += 3;
                                byte b6 = bytes[third];
                                int cIdx2 = cIdx + 1;
                                // After lead 0xE0 the second byte must be at least 0xA0 to avoid
                                // overlong forms; after lead 0xED it must be below 0xA0, so
                                // surrogate code points are rejected.
                                if (!(b5 > -65) && (b2 != -32 || b5 >= -96) && (b2 != -19 || b5 < -96) && !(b6 > -65)) {
                                    cArr[cIdx] = (char) ((b5 & 0x3f) << 6 | (b2 & 0xf) << 12 | b6 & 0x3f);
                                    cIdx = cIdx2;
                                    continue;
                                }
                                NoSuchElementThrower.logError("Protocol message had invalid UTF-8.");
                                return str;
                            }
                            NoSuchElementThrower.logError("Protocol message had invalid UTF-8.");
                            return str;
                        }
                        // Four-byte sequence, written as a surrogate pair
                        if (next < limit - 2) {
                            byte b7 = bytes[next];
                            int fourth = index + 3;
                            byte b8 = bytes[index + 2];
                            index += 4;
                            byte b9 = bytes[fourth];
                            int cIdx2 = cIdx + 1;
                            // The combined arithmetic test on the lead and second bytes rejects
                            // four-byte sequences that are out of range, along with the usual
                            // continuation-byte checks.
                            if (!(b7 > -65) && b7 + 112 + (b2 << 28) >> 30 == 0 && !(b8 > -65) && !(b9 > -65)) {
                                int codePoint = (b7 & 0x3f) << 12 | (b2 & 7) << 18 | (b8 & 0x3f) << 6 | b9 & 0x3f;
                                // 55232 is 0xD800 minus (0x10000 >> 10), so U+1F600 gives 0x7D +
                                // 0xD7C0 = 0xD83D, and its low 10 bits 0x200 + 56320 give 0xDE00.
                                cArr[cIdx] = (char) ((codePoint >>> 10) + 55232);
                                cArr[cIdx2] = (char) ((codePoint & 0x3ff) + 56320);
                                cIdx += 2;
                                continue;
                            }
                            NoSuchElementThrower.logError("Protocol message had invalid UTF-8.");
                            return str;
                        }
                        NoSuchElementThrower.logError("Protocol message had invalid UTF-8.");
                        return str;
                    }
                    return new String(cArr, 0, cIdx);
                }
                // Bounds that fail the check are logged with the buffer length, index and size,
                // and the result is null.
                NoSuchElementThrower.logFormatted("buffer length=%d, index=%d, size=%d", new Object[]{bytes.length, index, size});
                return str;
            default: {
                Charset charset;
                String decoded = new String(bytes, index, size, charset = StandardCharsets.UTF_8);
                // 65533 is the replacement character U+FFFD: if it appears, the text is
                // re-encoded, and the result is kept only when it matches the input bytes, meaning
                // the input really contained U+FFFD rather than invalid UTF-8.
                if (decoded.indexOf(65533) < 0 || Arrays.equals(decoded.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                    str = decoded;
                } else {
                    NoSuchElementThrower.logError("Protocol message had invalid UTF-8.");
                }
                return str;
            }
        }
    }

    public static int encodeUtf8Fallback(String s, byte[] out, int offset, int limit) {
        // limit is the space available from offset; the result is the end position (offset plus
        // bytes written), and 0 means the string did not fit.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= limit) {
            System.arraycopy(bytes, 0, out, offset, bytes.length);
            return offset + bytes.length;
        }
        NoSuchElementThrower.logWarning("Not enough space in output buffer to encode UTF-8 string");
        return 0;
    }

    public final int encodeUtf8(String sequence, byte[] bytes, int offset, int limit) {
        switch (this.mode) {
            case 0: {
                int length = sequence.length();
                // end is the exclusive limit of the output; the method returns the position after
                // the last byte written.
                int end = offset + limit;
                int written = 0;
                int i4;
                // Fast path for a leading ASCII run
                for (i4 = 0; i4 < length; i4++) {
                    int pos = i4 + offset;
                    if (pos >= end) {
                        break;
                    }
                    char c = sequence.charAt(i4);
                    if (c >= '\u0080') {
                        break;
                    }
                    bytes[pos] = (byte) c;
                }
                // If every character was ASCII and fitted, the end position is offset + length and
                // the slow loop is skipped.
                if (i4 == length) {
                    written = offset + length;
                } else {
                    int writeOffset = offset + i4;
                    for (; i4 < length; i4++) {
                        char c2 = sequence.charAt(i4);
                        if (c2 < '\u0080' && writeOffset < end) {
                            bytes[writeOffset] = (byte) c2;
                            writeOffset++;
                        } else if (c2 < '\u0800' && writeOffset <= end - 2) {
                            int second = writeOffset + 1;
                            // Only the low byte survives the cast, so 0x3c0 supplies the 110 lead
                            // bits: 'é' (0xE9) becomes 0xC3 0xA9.
                            bytes[writeOffset] = (byte) (c2 >>> 6 | 0x3c0);
                            writeOffset += 2;
                            bytes[second] = (byte) (c2 & 0x3f | 0x80);
                        } else {
                            // Reached for a surrogate, or for a three-byte character without three
                            // bytes of room; a valid pair with four bytes of room is written as
                            // one four-byte sequence.
                            if (c2 >= '\ud800' && '\udfff' >= c2 || writeOffset > end - 3) {
                                if (writeOffset <= end - 4) {
                                    i4++;
                                    if (i4 != sequence.length()) {
                                        char c3 = sequence.charAt(i4);
                                        if (Character.isSurrogatePair(c2, c3)) {
                                            int codePoint = Character.toCodePoint(c2, c3);
                                            bytes[writeOffset] = (byte) (codePoint >>> 18 | 0xf0);
                                            bytes[writeOffset + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            int fourth = writeOffset + 3;
                                            bytes[writeOffset + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            writeOffset += 4;
                                            bytes[fourth] = (byte) (codePoint & 0x3f | 0x80);
                                            continue;
                                        }
                                    }
                                    // An unpaired surrogate falls back to the JDK encoder, which
                                    // does not fail on it.
                                    return encodeUtf8Fallback(sequence, bytes, offset, limit);
                                }
                                if ('\ud800' <= c2 && c2 <= '\udfff') {
                                    i4++;
                                    if (i4 == sequence.length() || !Character.isSurrogatePair(c2, sequence.charAt(i4))) {
                                        return encodeUtf8Fallback(sequence, bytes, offset, limit);
                                    }
                                }
                                // The output ran out of space: a warning is logged and written,
                                // still 0 on this path, is returned.
                                NoSuchElementThrower.logWarning("Not enough space in output buffer to encode UTF-8 string");
                                return written;
                            }
                            // 0x1e0 in the low byte gives the 1110 lead bits: U+20AC becomes 0xE2
                            // 0x82 0xAC.
                            bytes[writeOffset] = (byte) (c2 >>> 12 | 0x1e0);
                            int third = writeOffset + 2;
                            bytes[writeOffset + 1] = (byte) (c2 >>> 6 & 0x3f | 0x80);
                            writeOffset += 3;
                            bytes[third] = (byte) (c2 & 0x3f | 0x80);
                        }
                    }
                    written = writeOffset;
                }
                return written;
            }
            default:
                return encodeUtf8Fallback(sequence, bytes, offset, limit);
        }
    }

    public int computeUtf8Length(String str) {
        // Starts from one byte per char and adds the extra bytes: for "é€" that is 2, plus 1 for
        // 'é', plus 2 for '€', giving 5.
        int length = str.length();
        int i;
        for (i = 0; i < length && str.charAt(i) < '\u0080'; i++) {
        }
        int utf8Length = length;
        while (i < length) {
            char charAt = str.charAt(i);
            if (charAt < '\u0800') {
                // (127 - c) >>> 31 is 1 exactly when c is above 127, which adds the second byte of
                // a two-byte character without a branch.
                utf8Length += (127 - charAt) >>> 31;
                i++;
                continue;
            }
            int extra;
            try {
                AppUtils2 codec = ads_mobile_sdk.Utf8Codec.defaultInstance;
                int length2 = str.length();
                extra = 0;
                for (; i < length2; i++) {
                    char c = str.charAt(i);
                    if (c < '\u0800') {
                        extra += (127 - c) >>> 31;
                    } else {
                        // A surrogate pair adds 2 here and its low half is skipped, so the pair
                        // counts 2 chars plus 2 extra, giving 4 bytes.
                        extra += 2;
                        if ('\ud800' <= c && c <= '\udfff') {
                            // An unpaired surrogate makes the string unencodable here
                            if (Character.codePointAt(str, i) < 65536) {
                                throw new ads_mobile_sdk.Utf8Exception(i, length2);
                            }
                            i++;
                        }
                    }
                }
            } catch (ads_mobile_sdk.Utf8Exception e) {
                // For a string with an unpaired surrogate, the length comes from the JDK encoder's
                // actual output.
                return str.getBytes(StandardCharsets.UTF_8).length;
            }
            utf8Length += extra;
            break;
        }
        // A sum that wrapped past the int range would fall below the char count, so that case is
        // logged and 0 is returned.
        if (utf8Length >= length) {
            return utf8Length;
        }
        ErrorLogger.log(StringHelpers.prefixedLong(utf8Length + 4294967296L, "UTF-8 length does not fit in int: "));
        return 0;
    }

    public static final Integer boxInt(int i) {
        // Allocates a new Integer each time, bypassing Integer.valueOf's cache, so results are
        // equal but not identical objects.
        return new Integer(i);
    }

    public static long[] toLongArray(Serializable serializable) {
        // An int[] is widened into a new long[], a long[] is returned as the same array, and any
        // other value gives null.
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }

    public static ContextThemeWrapper createDialogContext(Context context, boolean alternateTheme) {
        ContextThemeWrapper contextWithStyle;
        // The flag picks one of two theme attributes for the base style; a missing attribute gives
        // 0, which wraps the context with no extra style.
        int dialogStyleRes = resolveResourceId(context, !alternateTheme ? R.attr.k6 : R.attr.aw);
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, dialogStyleRes);
        int customDialogRes = resolveResourceId(themeWrapper, R.attr.xy);
        // A second theme layer is added only when the wrapped theme defines this attribute, and
        // its style is chosen by getDialogThemeResId for that wrapped context.
        if (customDialogRes != 0) {
            contextWithStyle = new ContextThemeWrapper(themeWrapper, getDialogThemeResId(themeWrapper));
        } else {
            contextWithStyle = themeWrapper;
        }
        return contextWithStyle;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast has no runtime check and the original throwable
        // propagates unchanged; the RuntimeException return type lets callers write "throw
        // sneakyThrow(t)".
        throw (T) thrown;
    }

}
