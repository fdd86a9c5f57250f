/*
 * Static helpers used across the app for resources and drawables, text and number parsing, file
 * and stream I/O, little-endian byte packing, argument checks, coroutine channel setup and bean
 * reflection through hutool, plus a few instance methods for subclasses. Several helpers read
 * resources through App.appContext, the byte readers and writers feed the Poly1305 tag check in
 * verifyMac, and the drawable builders call one another to resolve theme colors. Shared static
 * state is filled lazily: the screen caches use -1 for not yet known, mainHandler is made once
 * under the class lock, and useAlphaApi turns off for good after the first missing-method error.
 * Subclasses supply decodeWithBuffer, which decode calls only after checking the buffer's layout.
 */
package app.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;
import androidx.core.provider.FontRequest;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;

import cn.hutool.core.bean.BeanDesc;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.map.CamelCaseLinkedMap;

import com.vallenix.fileexplorer.App;
import com.github.obrivik.utils.ResourceType;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.caldevia.file.manager.R;
import com.google.common.base.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import javax.crypto.Cipher;

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.xmlpull.v1.XmlPullParser;

/**
 * Declared abstract because decodeWithBuffer has no body; the static helpers need no instance,
 * while getViewAlpha, setViewAlpha and decode are instance methods reached through a subclass.
 */
public abstract class CommonUtils {
    /**
     * Created lazily by postToMainThread under the class lock and reused by every later call of
     * that method; runOnUiThread does not touch it and builds its own Handler each time.
     */
    public static Handler mainHandler;
    /** A result left for the main screen, handed to its result sink when an auth screen closes. */
    public static Object pendingResult;
    public static final String[] bluetoothPermissions = {"android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"};
    /**
     * Tri-state cache for isLargeScreen: -1 means not yet computed, 1 large, 0 not. It is volatile
     * so a value stored by one thread is seen by others, though two threads may both compute it on
     * first use.
     */
    public static volatile int largeScreenCache = -1;
    public static final BoundedCache cacheNine = new BoundedCache(9);
    public static final BoundedCache cacheOne = new BoundedCache(1);
    public static String cachedStringI;
    public static String cachedStringJ;
    public static String cachedStringK;
    public static Field cachedField;
    public static boolean cachedFlagN;
    /**
     * Same tri-state scheme as largeScreenCache, filled by isNightMode: -1 unknown, 1 true, 0
     * false.
     */
    public static volatile int nightModeCache = -1;
    /**
     * Starts true and is cleared the first time a transition-alpha call throws NoSuchMethodError;
     * after that both alpha methods go straight to the plain alpha calls. It is static, so one
     * failure switches every instance.
     */
    public static boolean useAlphaApi = true;
    public static final SentinelMarker undefinedMarker = new SentinelMarker("UNDEFINED", 1);
    public static final SentinelMarker reusableClaimedMarker = new SentinelMarker("REUSABLE_CLAIMED", 1);

    /** Runs task on the main thread. */
    public static void runOnUiThread(Runnable task) {
        // A new Handler per call; the task is always queued and runs later, even when the caller
        // is already on the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Whether two paths name the same place (compared normalized). */
    public static boolean isSamePath(String first, String second) {
        // Either argument null gives false, including both null; otherwise the two
        // PathUtils.normalize results must be equal strings.
        return first != null && second != null && PathUtils.normalize(first).equals(PathUtils.normalize(second));
    }

    /**
     * Reverses encryptString: PathUtils.decodeString undoes the outer encoding, Base64 yields the
     * cipher bytes, and the holder's secondary Cipher decrypts them. The plain text is rebuilt
     * with the platform default charset, matching getBytes in encryptString. Any failure,
     * including null input, is printed and gives null.
     */
    public static String decryptString(String encrypted) {
        try {
            ObjectHolder cipher = new ObjectHolder(DictUtils.getKeyBytes());
            byte[] data = android.util.Base64.decode(PathUtils.decodeString(encrypted), android.util.Base64.DEFAULT);
            return new String(((Cipher) cipher.secondary).doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks a drawable up by resource name in the app's own package. An unknown name gives id 0,
     * and getDrawable then throws Resources.NotFoundException rather than returning null.
     */
    public static Drawable getDrawableByName(String name) {
        Context ctx = App.appContext;
        Resources resources = ctx.getResources();
        int resId = resources.getIdentifier(name, "drawable", ctx.getPackageName());
        return ctx.getResources().getDrawable(resId);
    }

    /**
     * Plain text bytes in the platform default charset are encrypted with the holder's primary
     * Cipher, Base64-encoded and passed through PathUtils.encodeString. On failure it returns what
     * was reached: null if the cipher or encoding step failed (null input included), or the bare
     * Base64 text if only the final PathUtils step failed.
     */
    public static String encryptString(String plain) {
        String encoded = null;
        try {
            ObjectHolder cipher = new ObjectHolder(DictUtils.getKeyBytes());
            byte[] data = plain.getBytes();
            encoded = Base64Codec.encode(((Cipher) cipher.primary).doFinal(data), Base64Codec.BASE64);
            return PathUtils.encodeString(encoded);
        } catch (Exception e) {
            e.printStackTrace();
            return encoded;
        }
    }

    /**
     * The prefix length, 3 for get and set or 2 for is, is passed to ColorMath.substringFrom with
     * the name, so getName and isOpen lose their accessor prefixes. Any other name is reported
     * through ErrorLogger.logError and gives null.
     */
    public static String stripAccessorPrefix(String methodName) {
        if (methodName.startsWith("get") || methodName.startsWith("set")) {
            return ColorMath.substringFrom(3, methodName);
        }
        if (methodName.startsWith("is")) {
            return ColorMath.substringFrom(2, methodName);
        }
        ErrorLogger.logError("Invalid Getter or Setter name: ".concat(methodName));
        return null;
    }

    public static Object getPropertyValue(Object bean, String expression) {
        // hutool's BeanUtil reads maps by key, collections and arrays by index (or each element),
        // and any other bean by field name.
        return BeanUtil.getFieldValue(bean, expression);
    }

    /**
     * Compares by equals against the seven shared instances on ResultCallbackFactory in a fixed
     * order; a value matching none gives text that embeds the value's own toString, so the result
     * is never null.
     */
    public static final String contentScaleToString(ContentScale scale) {
        if (scale.equals(ResultCallbackFactory.fillWidth)) {
            return "FillWidth";
        }
        if (scale.equals(ResultCallbackFactory.fillHeight)) {
            return "FillHeight";
        }
        if (scale.equals(ResultCallbackFactory.fillBounds)) {
            return "FillBounds";
        }
        if (scale.equals(ResultCallbackFactory.fit)) {
            return "Fit";
        }
        if (scale.equals(ResultCallbackFactory.crop)) {
            return "Crop";
        }
        if (scale.equals(ResultCallbackFactory.inside)) {
            return "Inside";
        }
        if (scale.equals(ResultCallbackFactory.none)) {
            return "None";
        }
        return "Unknown ContentScaleCompat: " + scale;
    }

    /**
     * The TypedArray is read only when the XML element sets the attribute in the android
     * namespace; a missing attribute or a color that cannot be parsed gives a ColorFactory holding
     * 0.
     */
    public static ColorFactory loadComplexColor(TypedArray a, XmlPullParser parser, Resources.Theme theme, String attrName, int attrResId) {
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null) {
            TypedValue value = new TypedValue();
            a.getValue(attrResId, value);
            // TypedValue types 28 to 31 are the inline color forms (TYPE_FIRST_COLOR_INT to
            // TYPE_LAST_COLOR_INT), so the raw color int is wrapped directly; any other type is
            // treated as a resource reference.
            if (value.type >= 28 && value.type <= 31) {
                return new ColorFactory(null, null, value.data, 3);
            }
            Resources resources = a.getResources();
            int resId = a.getResourceId(attrResId, 0);
            ColorFactory result = null;
            try {
                // Parses the referenced resource, for example a color state list, as a complex
                // color; any exception counts as no result and falls through to the 0 default.
                result = ColorFactory.parseComplexColor(resId, theme, resources);
            } catch (Exception e) {
            }
            if (result != null) {
                return result;
            }
        }
        return new ColorFactory(null, null, 0, 3);
    }

    /**
     * API 28+ asks the Icon. Below that the method is looked up by reflection, and
     * reflection failures give 0.
     */
    public static int getResourceId(Object drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ((Icon) drawable).getResId();
        }
        try {
            // The method is found on the runtime class by name, which reaches the platform's
            // accessor on releases before API 28; a missing or failing method gives 0, which is
            // not a valid resource id.
            Method method = drawable.getClass().getMethod("getResId", new Class[0]);
            return (Integer) method.invoke(drawable, new Object[0]);
        } catch (IllegalAccessException e) {
            return 0;
        } catch (InvocationTargetException e2) {
            return 0;
        } catch (NoSuchMethodException e3) {
            return 0;
        }
    }

    /**
     * Same API split as getResourceId, for the package that owns the icon's resource; reflection
     * failures give null.
     */
    public static String getResourcePackage(Object drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ((Icon) drawable).getResPackage();
        }
        try {
            Method method = drawable.getClass().getMethod("getResPackage", new Class[0]);
            return (String) method.invoke(drawable, new Object[0]);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e2) {
            return null;
        } catch (NoSuchMethodException e3) {
            return null;
        }
    }

    /**
     * Tints a copy: newDrawable().mutate() gives a drawable whose state is not shared with other
     * users of the same resource, so the tint does not spread to them. The color comes from
     * colorRes. If the drawable has no constant state or tinting throws, the untinted original is
     * returned.
     */
    public static Drawable getTintedDrawable(int drawableRes, int colorRes) {
        Drawable drawable = App.appContext.getResources().getDrawable(drawableRes);
        try {
            Drawable mutable = drawable.getConstantState().newDrawable().mutate();
            mutable.setTint(App.appContext.getResources().getColor(colorRes));
            return mutable;
        } catch (Exception e) {
            return drawable;
        }
    }

    /** As getTintedDrawable, with the tint given as a color value. */
    public static Drawable tintDrawable(int drawableRes, int color) {
        Drawable drawable = App.appContext.getResources().getDrawable(drawableRes);
        try {
            Drawable mutable = drawable.getConstantState().newDrawable().mutate();
            mutable.setTint(color);
            return mutable;
        } catch (Exception e) {
            return drawable;
        }
    }

    /**
     * Same API split as getResourceId; reflection failures give -1, which toIconCompat's switch
     * sends to its default branch.
     */
    public static int getIconType(Object drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ((Icon) drawable).getType();
        }
        try {
            Method method = drawable.getClass().getMethod("getType", new Class[0]);
            return (Integer) method.invoke(drawable, new Object[0]);
        } catch (IllegalAccessException e) {
            Objects.toString(drawable);
            return -1;
        } catch (InvocationTargetException e2) {
            Objects.toString(drawable);
            return -1;
        } catch (NoSuchMethodException e3) {
            Objects.toString(drawable);
            return -1;
        }
    }

    /**
     * Same API split as getResourceId, for the icon's Uri; reflection failures give null.
     */
    public static Uri getIconUri(Object drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ((Icon) drawable).getUri();
        }
        try {
            Method method = drawable.getClass().getMethod("getUri", new Class[0]);
            return (Uri) method.invoke(drawable, new Object[0]);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e2) {
            return null;
        } catch (NoSuchMethodException e3) {
            return null;
        }
    }

    /**
     * Tests presence only: an attribute written with an empty value still counts.
     */
    public static boolean hasAndroidAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public static boolean hasPublicInstanceField(Class bean) {
        return BeanUtil.hasPublicField(bean);
    }

    public static boolean hasSetter(Class cls) {
        return BeanUtil.hasSetter(cls);
    }

    /**
     * String.trim strips characters up to U+0020 from both ends, so text of spaces, tabs or line
     * breaks is blank, while other Unicode spaces such as U+00A0 are not.
     */
    public static boolean isBlank(CharSequence charSequence) {
        return charSequence == null || charSequence.toString().trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** A page title worth showing: not blank and not the empty page's. */
    public static boolean isValidTitle(String title) {
        return isNotBlank(title) && !"about:blank".equals(title);
    }

    /** A video source a page hands over: an http(s) address (blob: and data: ones cannot be fetched). */
    public static boolean isValidSource(String source) {
        return isNotBlank(source) && android.webkit.URLUtil.isNetworkUrl(source);
    }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("You must call this method on the main thread");
        }
    }

    /** dp in pixels of this screen. */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.625
        // is 26.25 + 0.5 = 26.75, giving 26. The density is the system's, not one from an
        // Activity's configuration.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNotBlank(CharSequence charSequence) {
        return !isBlank(charSequence);
    }

    /**
     * Computed once into nightModeCache: true when UiModeManager reports mode type 4
     * (Configuration.UI_MODE_TYPE_TELEVISION) or DisplayUtils.getScreenDiagonal gives 20 or more.
     * A missing manager leaves only the diagonal test, and any exception caches false.
     */
    public static boolean isNightMode() {
        if (nightModeCache == -1) {
            try {
                UiModeManager uiModeManager = (UiModeManager) App.appContext.getSystemService("uimode");
                boolean isTvUiMode = uiModeManager != null && uiModeManager.getCurrentModeType() == 4;
                if (!isTvUiMode && !(DisplayUtils.getScreenDiagonal(App.appContext) >= 20.0d)) {
                    nightModeCache = 0;
                } else {
                    nightModeCache = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                nightModeCache = 0;
            }
        }
        return nightModeCache == 1;
    }

    public static boolean hasGetter(Class bean) {
        return BeanUtil.hasGetter(bean);
    }

    /**
     * Stops at the first running animator; an empty argument list gives false, and a null element
     * throws NullPointerException.
     */
    public static boolean anyRunning(ValueAnimator... animators) {
        for (ValueAnimator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for the same reference or two Strings with equal text: two distinct but equal
     * Integers give false, and null on either side gives false, even null with null.
     */
    public static boolean isEqualValue(Object val1, Object val2) {
        if (val1 != null && val2 != null) {
            if (val1 == val2) {
                return true;
            }
            if (val1 instanceof String && val2 instanceof String) {
                return val1.toString().equals(val2.toString());
            }
        }
        return false;
    }

    /**
     * Same lazy tri-state as isNightMode but without exception handling: if DisplayUtils.isTablet
     * throws, nothing is cached and the next call tries again.
     */
    public static boolean isLargeScreen() {
        if (largeScreenCache == -1) {
            if (DisplayUtils.isTablet(App.appContext)) {
                largeScreenCache = 1;
            } else {
                largeScreenCache = 0;
            }
        }
        return largeScreenCache == 1;
    }

    public static boolean isValidMediaFile(File file, ResourceType type) {
        // Only an existing regular file with at least one byte is examined; directories, missing
        // and empty files give false for every type.
        if (file.isFile() && file.length() > 0) {
            switch (type) {
                case IMAGE:
                    try {
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        // A bounds-only decode reads the header without allocating pixels;
                        // positive width and height mean the format was recognized, and a file it
                        // cannot decode leaves them at -1.
                        opt.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                        return opt.outWidth > 0 && opt.outHeight > 0;
                    } catch (Exception e) {
                        return false;
                    }
                case VIDEO:
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(file.getAbsolutePath());
                        // Track indexes 0 to count − 1; a file with no tracks makes the range
                        // empty, skips the loop and gives false.
                        IntRange tracks = RangesKt.until(0, extractor.getTrackCount());
                        if (!((Object) tracks instanceof Collection) || !((Collection) (Object) tracks).isEmpty()) {
                            Iterator iterator = tracks.iterator();
                            while (((IntProgressionIterator) iterator).hasNext()) {
                                String mime = extractor.getTrackFormat(((IntProgressionIterator) iterator).nextInt()).getString("mime");
                                // Only a track whose MIME type starts with video/ counts, so an
                                // audio-only file gives false; setDataSource failures are
                                // swallowed and also give false.
                                if (mime != null && StringsKt.startsWith(mime, "video/", false)) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e2) {
                    } finally {
                        // Runs on every path, including the early true return, so the extractor's
                        // native resources are always freed.
                        extractor.release();
                    }
                    return false;
                default:
                    // Any type other than IMAGE and VIDEO goes to Unreachable.fail.
                    Unreachable.fail();
                    return false;
            }
        }
        return false;
    }

    /**
     * Reads four bytes at offset as an unsigned little-endian 32-bit value: bytes 01 00 00 80 give
     * 0x80000001. The int expression turns negative when the top byte is 128 or more and
     * sign-extends on widening, so the mask with 0xFFFFFFFF restores the unsigned value. offset +
     * 3 must lie inside the array.
     */
    public static long readUnsignedIntLe(int offset, byte[] bytes) {
        long v = (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16) | ((bytes[offset + 3] & 255) << 24);
        return 4294967295L & v;
    }

    /**
     * colorAttr is a theme attribute resolved through resolveColorAttr, not a color value; 0 or
     * less leaves the fill unset, and radiusDp of 0 or less leaves square corners.
     */
    public static GradientDrawable createRoundedDrawable(int colorAttr, Context context, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        if (colorAttr > 0) {
            drawable.setColor(resolveColorAttr(context, colorAttr));
        }
        if (radiusDp > 0) {
            drawable.setCornerRadius(DisplayUtils.dpToPx(radiusDp));
        }
        return drawable;
    }

    public static Channel createChannel(int capacity, int flags, BufferOverflow onBufferOverflow) {
        // Mirrors the kotlinx Channel factory with Kotlin's default-argument mask: the 1 bit means
        // capacity was omitted and becomes 0, the 2 bit means overflow was omitted and becomes
        // SUSPEND.
        if ((flags & 1) != 0) {
            capacity = 0;
        }
        if ((flags & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        // Capacity specials are the kotlinx constants: -2 BUFFERED, -1 CONFLATED, 0 RENDEZVOUS and
        // Integer.MAX_VALUE UNLIMITED; any other value is a plain buffer size.
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        // A bounded buffer suspends senders when full; with DROP_OLDEST or
                        // DROP_LATEST it becomes a conflated buffered channel of that size, so
                        // capacity 5 with DROP_OLDEST keeps the newest five elements.
                        if (onBufferOverflow == BufferOverflow.SUSPEND) {
                            return new BufferedChannel(capacity, null);
                        }
                        return new ConflatedBufferedChannel(capacity, onBufferOverflow, null);
                    }
                    return new BufferedChannel(Integer.MAX_VALUE, null);
                }
                // A rendezvous channel cannot drop, so capacity 0 with a dropping policy is turned
                // into a one-slot conflated buffer with that policy.
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(0, null);
                }
                return new ConflatedBufferedChannel(1, onBufferOverflow, null);
            }
            // CONFLATED is a one-slot buffer that drops the oldest; combined with any policy other
            // than SUSPEND it is reported through ErrorLogger.logError.
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null);
            }
            ErrorLogger.logError("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        // BUFFERED takes the kotlinx default capacity when suspending, or a one-slot buffer with
        // the given dropping policy otherwise.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            return new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), null);
        }
        return new ConflatedBufferedChannel(1, onBufferOverflow, null);
    }

    /**
     * Each config is {color attribute, corner radius in dp}, and a null array or one shorter than
     * two is ignored. StateListDrawable picks the first state set that matches, so the focused,
     * pressed and selected entries must come before the empty set, which matches any state. One
     * drawable instance is shared by all three active states.
     */
    public static StateListDrawable createStateListDrawable(Context context, int[] activeConfig, int[] defaultConfig) {
        StateListDrawable listDrawable = new StateListDrawable();
        if (activeConfig != null && activeConfig.length >= 2) {
            GradientDrawable activeDrawable = createRoundedDrawable(activeConfig[0], context, activeConfig[1]);
            listDrawable.addState(new int[]{android.R.attr.state_focused}, activeDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_pressed}, activeDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_selected}, activeDrawable);
        }
        if (defaultConfig != null && defaultConfig.length >= 2) {
            GradientDrawable defaultDrawable = createRoundedDrawable(defaultConfig[0], context, defaultConfig[1]);
            listDrawable.addState(new int[0], defaultDrawable);
        }
        return listDrawable;
    }

    /**
     * Null when either name is empty. The sub-directory is created under parent before the File is
     * built, but the file itself is not created.
     */
    public static File createNestedFile(File parent, String subDir, String fileName) {
        File file = null;
        if (TextUtils.isEmpty(subDir) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        if (!TextUtils.isEmpty(subDir)) {
            file = new File(parent, subDir);
            ensureDirectory(file, false);
        }
        return new File(file, fileName);
    }

    /**
     * With a theme, values that point at theme attributes are resolved; without one, only plain
     * resources are read. The default style attribute and resource are both 0, so no style
     * defaults apply, and the caller must recycle the returned TypedArray.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] attrIds) {
        return theme == null ? resources.obtainAttributes(attrs, attrIds) : theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
    }

    /**
     * Hex SHA-256 of the UTF-8 bytes. BigInteger with signum 1 reads the hash as non-negative, and
     * %064X pads with leading zeros to 64 upper-case digits, so a hash that begins with a zero
     * byte keeps its full length. Null input throws inside the try and gives null.
     */
    public static final String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
            digest.update(bytes);
            Locale locale = Locale.US;
            byte[] hash = digest.digest();
            Object[] args = {new BigInteger(1, hash)};
            return String.format(locale, "%064X", Arrays.copyOf(args, args.length));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Boolean.parseBoolean gives true only for the text true in any case and false for anything
     * else, such as yes or 1, and never throws, so defaultValue is used only for null.
     */
    public static boolean parseBooleanOr(Object value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Boolean.parseBoolean(value.toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only one level is unwrapped; any other Throwable is returned as given.
     */
    public static final Throwable unwrapException(Throwable th) {
        if (th instanceof WrappedException) {
            return ((WrappedException) th).getWrapped();
        }
        return th;
    }

    /** A value stored url-encoded, as text again. */
    public static String decode(String text) {
        return android.net.Uri.decode(text);
    }

    /** Sign-in by scanning a code suits a device without a keyboard at hand (a TV). */
    public static boolean useQrCode() {
        return App.instance != null && App.instance.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK);
    }

    /**
     * Goes through parseLongSafe with default 0, then narrows by cast, so values outside the int
     * range wrap: 3000000000 becomes -1294967296.
     */
    public static int parseIntSafe(Object value) {
        return (int) parseLongSafe(0L, value == null ? null : value.toString());
    }

    /**
     * With createParents true, a plain file standing at the path is deleted first so a directory
     * can take its place; with false such a file stays and no directory is made. The results of
     * delete and mkdirs are not checked.
     */
    public static void ensureDirectory(File directory, boolean createParents) {
        if (createParents && directory.exists() && !directory.isDirectory()) {
            directory.delete();
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Null or empty input gives defaultVal. After trimming, commas are removed and the fraction is
     * cut at the first dot: " 1,234.9 " becomes 1234. A leading dot as in ".5" is not cut, because
     * the index must be above 0, so it fails parsing and gives defaultVal, as does any non-number.
     */
    public static long parseLongSafe(long defaultVal, String input) {
        if (input == null || input.equals("")) {
            return defaultVal;
        }
        try {
            String clean = input.trim().replaceAll(",", "");
            int dotIndex = clean.indexOf(".");
            return Long.parseLong(dotIndex > 0 ? clean.substring(0, dotIndex) : clean);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * Depth-first: children are removed before their directory, and a failing child does not stop
     * the rest but makes the result false. A missing path counts as success, and for a plain file
     * listFiles is null, so it is deleted directly.
     */
    public static boolean deleteRecursively(File directory) {
        if (!directory.exists()) {
            return true;
        }
        File[] children = directory.listFiles();
        boolean success = true;
        if (children != null) {
            for (File child : children) {
                if (child == null || !deleteRecursively(child)) {
                    success = false;
                }
            }
        }
        return directory.delete() && success;
    }

    /**
     * read may deliver fewer bytes than asked, so the loop continues until size bytes are in; end
     * of stream first is reported through Logger2.logError and gives null. size 0 returns an empty
     * array without reading.
     */
    public static byte[] readFully(InputStream input, int size) throws IOException {
        byte[] bytes = new byte[size];
        int i = 0;
        while (i < size) {
            int bytesRead = input.read(bytes, i, size - i);
            if (bytesRead < 0) {
                Logger2.logError(StringJoinUtils.withNumber(size, "Not enough bytes to read: "));
                return null;
            }
            i += bytesRead;
        }
        return bytes;
    }

    /**
     * Any IOException, including failure to open the file, gives false, and the stream is closed
     * quietly on every path. On API 34 and later the file is marked read-only after it is opened,
     * while the open stream keeps writing to it.
     */
    public static boolean writeBytesToFile(File file, byte[] data) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                file.setReadOnly();
            }
            output.write(data);
            output.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            AnimatorAdapter.closeQuietly(output);
        }
    }

    /**
     * Reads compressed input in 2048-byte chunks and inflates into one array of outputBufferSize,
     * which is returned whole, so the caller must know the inflated size and any unused tail stays
     * 0. It throws IllegalStateException when the stream ends early, the data is malformed, the
     * bytes read differ from expectedBytes, or the deflate stream did not reach its end.
     */
    public static byte[] inflateStream(FileInputStream input, int expectedBytes, int outputBufferSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[outputBufferSize];
            byte[] buffer = new byte[2048];
            int totalBytesRead = 0;
            int totalBytesInflated = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < expectedBytes) {
                int bytesRead = input.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " + expectedBytes + " bytes");
                }
                inflater.setInput(buffer, 0, bytesRead);
                try {
                    int bytesInflated = inflater.inflate(output, totalBytesInflated, outputBufferSize - totalBytesInflated);
                    totalBytesInflated += bytesInflated;
                    totalBytesRead += bytesRead;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            if (totalBytesRead != expectedBytes) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + expectedBytes + " actual=" + totalBytesRead);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return output;
        } finally {
            // Inflater holds native memory that is released only by end, so it runs even when a
            // check above throws.
            inflater.end();
        }
    }

    public static Map beanToMap(Object bean, String... properties) {
        return BeanUtil.beanToMap(bean, properties);
    }

    /**
     * Bytes are summed least significant first with 8-bit shifts: 34 12 gives 0x1234. The result
     * is meaningful for size 1 to 8.
     */
    public static long readLittleEndianLong(InputStream input, int size) throws IOException {
        byte[] bytes = readFully(input, size);
        long result = 0;
        for (int i = 0; i < size; i++) {
            result += (long) (bytes[i] & 255) << (i * 8);
        }
        return result;
    }

    /**
     * Null is not alive; a context that is not an Activity always counts as alive, and an Activity
     * only while it is not finishing.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * Hands obj to kotlinx's resumeCancellableWith for the given continuation; the value comes
     * first in this signature.
     */
    public static final void resumeCancellable(Object obj, kotlin.coroutines.Continuation continuation) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, obj);
    }

    /**
     * The Handler is built at most once, inside the synchronized block, and then shared by every
     * later call.
     */
    public static void postToMainThread(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (CommonUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    /**
     * Throws ArithmeticException when condition is false; the message names the operation and the
     * base and is finished with the exponent by StringHelpers.finishWithInt.
     */
    public static void checkOverflowLog(int base, int exponent, String operation, boolean condition) {
        if (!condition) {
            throw new ArithmeticException(StringHelpers.finishWithInt(new StringBuilder("overflow: ").append(operation).append("(").append(base).append(", "), exponent, ")"));
        }
    }

    /**
     * Operation checkedAdd with operands 1 and 2 and a false condition gives the message overflow:
     * checkedAdd(1, 2).
     */
    public static void checkOverflowArgs(String operation, boolean condition, long a, long b) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + operation + "(" + a + ", " + b + ")");
        }
    }

    /**
     * Thin pass-through to kotlinx's safeDispatch for the given dispatcher and context.
     */
    public static final void dispatchSafely(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable runnable) {
        DispatchedContinuationKt.safeDispatch(dispatcher, context, runnable);
    }

    /**
     * Zero passes; -1 for name count gives the message count (-1) must be >= 0.
     */
    public static void checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    /**
     * Thin pass-through to kotlinx's safeIsDispatchNeeded.
     */
    public static final boolean isDispatchNeeded(CoroutineDispatcher dispatcher, CoroutineContext context) {
        return DispatchedContinuationKt.safeIsDispatchNeeded(dispatcher, context);
    }

    /**
     * Throws when rounding would be needed under the UNNECESSARY rounding mode, which forbids
     * losing digits.
     */
    public static void checkRoundingAllowed(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * An existing file is replaced. Data is copied in 8 KB chunks until read returns 0 or less; on
     * success the method returns right after closing. An Exception closes the stream quietly and
     * falls through to remove the partial file, and any other Throwable removes it and is
     * rethrown. The input stream is not closed here.
     */
    public static void copyStreamToFile(InputStream input, String outputPath) {
        File outputFile = new File(outputPath);

        if (outputFile.exists()) {
            if (outputFile.length() == -1) {
                return;
            }
            outputFile.delete();
        }

        FileOutputStream output = null;
        try {
            try {
                output = new FileOutputStream(outputFile);
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = input.read(buffer, 0, buffer.length)) > 0) {
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
                output.close();
                return;
            } catch (Exception ignored) {
                FileSizeFormatter.closeSilently(output);
            }
        } catch (Throwable error) {
            new File(outputPath).delete();
            throw error;
        }
        // A failed copy leaves no partial file behind
        new File(outputPath).delete();
    }

    /**
     * Level 1 favours speed over size. Leaving the try block closes the DeflaterOutputStream,
     * which finishes the compressed stream before toByteArray is read. Because the Deflater is
     * passed in rather than created by the stream, closing the stream does not end it, so the
     * finally block does.
     */
    public static byte[] deflate(byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try (DeflaterOutputStream deflaterOutput = new DeflaterOutputStream(outputStream, deflater)) {
            DeflaterOutputStream stream = deflaterOutput;
            stream.write(data);
        } finally {
            deflater.end();
        }

        return outputStream.toByteArray();
    }

    /**
     * Finds a content provider answering the EmojiCompat font action, keeps only one shipped as a
     * system app, and builds a font request naming its authority, package and signing
     * certificates. No such provider, or a package that cannot be looked up, gives null.
     */
    public static FontConfig getEmojiFontConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        androidx.core.util.Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");

        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        List<ResolveInfo> resolveInfos = packageManager.queryIntentContentProviders(intent, 0);

        ProviderInfo matchedProvider = null;
        Iterator<ResolveInfo> resolveIterator = resolveInfos.iterator();

        // First provider that belongs to a system app
        while (resolveIterator.hasNext()) {
            ProviderInfo providerInfo = resolveIterator.next().providerInfo;
            if (providerInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = providerInfo.applicationInfo;
            // Only the first such provider is used, and when none is found the result is null.
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                matchedProvider = providerInfo;
                break;
            }
        }

        FontRequest fontRequest = null;
        if (matchedProvider != null) {
            try {
                String authority = matchedProvider.authority;
                String packageName = matchedProvider.packageName;
                Signature[] signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;

                ArrayList signatureList = new ArrayList();
                for (Signature sig : signatures) {
                    signatureList.add(sig.toByteArray());
                }

                // FontRequest takes a list of certificate sets; here one set holds the bytes of
                // every signature of the provider's package.
                List certificates = Collections.singletonList(signatureList);
                fontRequest = new FontRequest(authority, packageName, "emojicompat-emoji-font", certificates);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }

        return fontRequest != null ? new FontConfig(context, fontRequest) : null;
    }

    /**
     * A missing property, or one hidden by a SecurityException, gives defaultValue. A value
     * outside minValue..maxValue inclusive, or one that does not read as a number, throws
     * IllegalStateException instead of falling back.
     */
    public static final long getLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }

        if (value == null) {
            return defaultValue;
        } else {
            // toLongOrNull accepts only an optional sign followed by digits, so text such as 1.5
            // or with surrounding spaces is unrecognized and throws below.
            Long parsedValue = StringsKt.toLongOrNull(value);
            if (parsedValue != null) {
                long longValue = parsedValue;

                if (minValue <= longValue && longValue <= maxValue) {
                    return longValue;
                } else {
                    throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + "'").toString());
                }
            } else {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'").toString());
            }
        }
    }

    /**
     * Focused, pressed and selected states get a square drawable filled from the theme attribute
     * R.attr.i4; every other state falls back to R.drawable.di, added last because the first
     * matching entry wins.
     */
    public static StateListDrawable createDefaultStateDrawable(Context context) {
        StateListDrawable stateListDrawable = createStateListDrawable(
                context, new int[]{R.attr.i4, 0}, null
        );
        stateListDrawable.addState(
                new int[0],
                context.getResources().getDrawable(R.drawable.di)
        );
        return stateListDrawable;
    }

    /**
     * Accepts 1 to 2097150, or up to Integer.MAX_VALUE when the 8 bit of flagsFlag is set; both
     * maxima fit in an int, so the cast at the end cannot change the value.
     */
    public static int getIntProperty(int defaultValue, int flagsFlag, String propertyName) {
        long result = getLongProperty(
                propertyName,
                defaultValue,
                1L,
                (flagsFlag & 8) != 0 ? Integer.MAX_VALUE : 2097150
        );
        return (int) result;
    }

    public static final Flow createInvalidationFlow(RoomDatabase roomDatabase, String[] tableNames, Function1 callable) {
        // Room's own flow: the query runs again on each invalidation of the tables.
        return FlowUtil.createFlow(roomDatabase, false, Arrays.copyOf(tableNames, tableNames.length), callable);
    }

    /**
     * Writes the low four bytes of value, least significant first, at offset to offset + 3; higher
     * bits are dropped, so 0x100000001 writes 01 00 00 00.
     */
    public static void writeLittleEndianInt(int offset, long value, byte[] output) {
        int shift = 0;
        while (shift < 4) {
            byte b = (byte) ((int) (value & 255L));
            output[offset + shift] = b;
            value >>= 8;
            shift++;
        }
    }

    /**
     * Draws the theme-matching folder into a bitmap at its intrinsic size, then paints the app
     * icon, scaled to a quarter of each side, onto a new ARGB canvas at the left edge. The icon's
     * top sits 1.7 icon heights above the bottom: a 200 px tall folder gives a 50 px icon whose
     * top is at 200 − 85 = 115. The app icon resource must be a BitmapDrawable, or the cast
     * throws.
     */
    public static BitmapDrawable createFolderIcon(App app, int appIconResId) {
        BitmapDrawable appIcon = (BitmapDrawable) app.getResources().getDrawable(appIconResId);
        Resources resources = App.appContext.getResources();
        int folderDrawableId = CommonAppUtils.isDarkTheme() ? R.drawable.ic_outer_folder_night : R.drawable.ic_outer_folder;
        Drawable folderDrawable = resources.getDrawable(folderDrawableId);

        int folderWidth = folderDrawable.getIntrinsicWidth();
        int folderHeight = folderDrawable.getIntrinsicHeight();

        // RGB_565 has no alpha channel, so it is used only when the folder drawable reports itself
        // opaque.
        Bitmap.Config config = folderDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap folderBitmap = Bitmap.createBitmap(folderWidth, folderHeight, config);

        Canvas folderCanvas = new Canvas(folderBitmap);
        folderDrawable.setBounds(0, 0, folderWidth, folderHeight);
        folderDrawable.draw(folderCanvas);

        Bitmap appIconBitmap = appIcon.getBitmap();

        int outputWidth = folderBitmap.getWidth();
        int outputHeight = folderBitmap.getHeight();
        int targetWidth = (int) (0.25f * outputWidth);
        int targetHeight = (int) (0.25f * outputHeight);

        Bitmap scaledIcon = Bitmap.createScaledBitmap(appIconBitmap, targetWidth, targetHeight, true);
        ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
        Bitmap resultBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);
        resultCanvas.drawBitmap(folderBitmap, 0f, 0f, null);
        resultCanvas.drawBitmap(scaledIcon, 0f, outputHeight - targetHeight * 1.7f, null);
        // The composed image goes through a PNG encode and decode, and the decoded copy is what
        // gets wrapped in the returned drawable.
        resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, resultStream);

        byte[] imageBytes = resultStream.toByteArray();
        try {
            resultStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap compressedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return new BitmapDrawable(app.getResources(), compressedBitmap);
    }

    /**
     * Keeps the list's order and presizes the result from its size; every element must be a
     * DataBuffer, or the cast throws ClassCastException.
     */
    public static ArrayList collectValues(List dataBuffers) {
        ArrayList result = new ArrayList(dataBuffers.size());
        Iterator iterator = dataBuffers.iterator();

        while (iterator.hasNext()) {
            DataBuffer dataBuffer = (DataBuffer) iterator.next();
            result.add(dataBuffer.getValue());
        }

        return result;
    }

    /**
     * icon.getClass() acts as a null check that throws NullPointerException for null. Types 2, 4
     * and 6 are Icon.TYPE_RESOURCE, TYPE_URI and TYPE_URI_ADAPTIVE_BITMAP and are rebuilt from
     * their parts; every other type, and -1 from a failed lookup, goes through
     * IconCompat.createFromIcon.
     */
    public static IconCompat toIconCompat(Icon icon) {
        icon.getClass();

        switch (getIconType(icon)) {
            case 2:
                return IconCompat.createWithResource(null, getResourcePackage(icon), getResourceId(icon));

            case 4: {
                Uri uri = getIconUri(icon);
                uri.getClass();
                String uriString = uri.toString();
                uriString.getClass();
                return IconCompat.createWithContentUri(uriString);
            }

            case 6: {
                Uri uri = getIconUri(icon);
                uri.getClass();
                String uriString = uri.toString();
                uriString.getClass();
                return IconCompat.createWithAdaptiveBitmapContentUri(uriString);
            }

            default: {
                return IconCompat.createFromIcon(icon);
            }
        }
    }

    // Poly1305 tag check of data under a 32-byte one-time key
    public static void verifyMac(byte[] key, byte[] data, byte[] expectedMac) {
        // Any other key length skips the computation and the tag comparison and goes to
        // ErrorLogger.logError at the end.
        if (key.length == 32) {
            // r is the first 16 key bytes split into five 26-bit limbs; reading at offsets 0, 3,
            // 6, 9 and 12 with shifts of 0, 2, 4, 6 and 8 lines limb i up at bit 26·i, and the
            // masks also clear the bits Poly1305 requires to be clamped.
            long r0 = readUnsignedIntLe(0, key) & 0x3ffffffL;
            long r1 = readUnsignedIntLe(3, key) >> 2 & 0x3ffff03L;
            long r2 = readUnsignedIntLe(6, key) >> 4 & 0x3ffc0ffL;
            long r3 = readUnsignedIntLe(9, key) >> 6 & 0x3f03fffL;
            long r4 = readUnsignedIntLe(12, key) >> 8 & 0xfffffL;
            // Precomputed 5·r limbs fold products above 2^130 back in, since 2^130 is congruent to
            // 5 modulo the prime 2^130 − 5.
            long s1 = r1 * 5L;
            long s2 = r2 * 5L;
            long s3 = r3 * 5L;
            long s4 = r4 * 5L;
            // Each 16-byte chunk gets a 1 byte appended, at index 16 for a full chunk; a shorter
            // last chunk gets the 1 right after its data and zeros after it, so 3 bytes become b0
            // b1 b2 01 00 and so on. With empty data the loop is skipped and the tag is just the
            // key's last 16 bytes.
            byte[] block = new byte[17];
            long h1 = 0L;
            long h2 = 0L;
            long h3 = 0L;
            long h4 = 0L;
            long h0 = 0L;
            int offset = 0;
            while (offset < data.length) {
                int min = Math.min(16, data.length - offset);
                System.arraycopy(data, offset, block, 0, min);
                block[min] = 1;
                if (min != 16) {
                    min++;
                    Arrays.fill(block, min, 17, (byte) 0);
                }
                long t0 = h0 + (readUnsignedIntLe(0, block) & 0x3ffffffL);
                long t1 = h1 + (readUnsignedIntLe(3, block) >> 2 & 0x3ffffffL);
                long t2 = h2 + (readUnsignedIntLe(6, block) >> 4 & 0x3ffffffL);
                long t3 = h3 + (readUnsignedIntLe(9, block) >> 6 & 0x3ffffffL);
                // block[16] << 24 places the appended 1 byte of a full chunk, bit 128 of the
                // number, in the top limb; for a short chunk that byte is 0.
                long t4 = h4 + (readUnsignedIntLe(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
                // Computes h = (h + chunk) · r mod 2^130 − 5 as a schoolbook limb product, passing
                // each 26-bit carry up to the next limb; the carry out of the top limb is
                // multiplied by 5 and added back into limb 0.
                long d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)));
                long d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 >> 26);
                long d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 >> 26);
                long d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 >> 26);
                long d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 >> 26);
                h4 = d4 & 0x3ffffffL;
                long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
                offset += 16;
                h2 = d2 & 0x3ffffffL;
                h3 = d3 & 0x3ffffffL;
                h0 = carry & 0x3ffffffL;
                h1 = (d1 & 0x3ffffffL) + (carry >> 26);
            }
            // After the last chunk, carries are propagated once more so each limb is below 2^26
            // before the final reduction.
            long g2 = h2 + (h1 >> 26);
            long f2 = g2 & 0x3ffffffL;
            long g3 = h3 + (g2 >> 26);
            long f3 = g3 & 0x3ffffffL;
            long g4 = h4 + (g3 >> 26);
            long f4 = g4 & 0x3ffffffL;
            long g0 = (g4 >> 26) * 5L + h0;
            long f0 = g0 & 0x3ffffffL;
            long f1 = (h1 & 0x3ffffffL) + (g0 >> 26);
            // Computes c = h + 5 − 2^130 limb by limb; 67108864 is 2^26, which removes bit 130
            // from the top limb. A negative c4 makes selectMask all ones and keeps h, otherwise c,
            // meaning h reduced once more, is taken, chosen by masks rather than a branch.
            long c0 = f0 + 5L;
            long c1 = f1 + (c0 >> 26);
            long c2 = f2 + (c1 >> 26);
            long c3 = f3 + (c2 >> 26);
            long c4 = f4 + (c3 >> 26) - 67108864L;
            long selectMask = c4 >> 63;
            long invertedMask = ~selectMask;
            long m1 = f1 & selectMask | c1 & 0x3ffffffL & invertedMask;
            long m2 = f2 & selectMask | c2 & 0x3ffffffL & invertedMask;
            long m3 = f3 & selectMask | c3 & 0x3ffffffL & invertedMask;
            // The reduced value is repacked from 26-bit limbs into four 32-bit words and added to
            // the key's last 16 bytes, carrying between words; dropping the final carry takes the
            // sum mod 2^128.
            long tag0 = readUnsignedIntLe(16, key) + ((f0 & selectMask | c0 & 0x3ffffffL & invertedMask | m1 << 26) & 0xffffffffL);
            long tag1 = readUnsignedIntLe(20, key) + ((m1 >> 6 | m2 << 20) & 0xffffffffL) + (tag0 >> 32);
            long tag2 = readUnsignedIntLe(24, key) + ((m2 >> 12 | m3 << 14) & 0xffffffffL) + (tag1 >> 32);
            long tag3 = readUnsignedIntLe(28, key) + ((m3 >> 18 | (f4 & selectMask | c4 & invertedMask) << 8) & 0xffffffffL) + (tag2 >> 32)
                    & 0xffffffffL;
            byte[] mac = new byte[16];
            writeLittleEndianInt(0, tag0 & 0xffffffffL, mac);
            writeLittleEndianInt(4, tag1 & 0xffffffffL, mac);
            writeLittleEndianInt(8, tag2 & 0xffffffffL, mac);
            writeLittleEndianInt(12, tag3, mac);
            // MessageDigest.isEqual compares without stopping at the first differing byte and
            // gives false for arrays of different length; a mismatch throws IllegalStateException
            // wrapping a GeneralSecurityException.
            if (MessageDigest.isEqual(mac, expectedMac)) {
                return;
            }
            throw new IllegalStateException(new GeneralSecurityException("invalid MAC"));
        }
        ErrorLogger.logError("The key length in bytes must be 32.");
    }

    /**
     * Writes size bytes, least significant first, and drops bits beyond size·8: size 2 with
     * 0x12345 writes 45 23.
     */
    public static void writeLittleEndian(int size, long value, ByteArrayOutputStream stream) throws IOException {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (int) (value >> i * 8 & 0xffL);
        }
        stream.write(bytes);
    }

    public static void writeShortLe(ByteArrayOutputStream stream, int value) throws IOException {
        // Only the low 16 bits of value are written.
        writeLittleEndian(2, value, stream);
    }

    /**
     * A null or empty dict leaves the bean untouched, and null options become
     * CopyOptions.create(). camelCase is passed on to hutool, which then converts underscore keys
     * to camel-case property names.
     */
    public static void fillBeanFromDict(Dict dict, Object bean, boolean camelCase, CopyOptions options) {
        if (dict != null && !dict.isEmpty()) {
            BeanUtil.fillBeanWithMap(dict, bean, camelCase, options != null ? options : CopyOptions.create());
        }
    }

    public static com.google.android.gms.common.internal.Objects.ToStringHelper toStringHelper(AbstractSafeParcelable parcelable) {
        // Named after the parcelable's simple class name.
        return com.google.android.gms.common.internal.Objects.toStringHelper(parcelable);
    }

    /**
     * Returns the attribute id itself, not the resolved resource, when the theme resolves it to a
     * resource; an unset attribute or one holding an inline value (resourceId 0) gives fallback.
     */
    public static int attrOrDefault(int attr, Context context, int fallback) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return attr;
        }
        return fallback;
    }

    /**
     * Valid indexes are 0 to size − 1, so index 5 with size 5 throws with index (5) must be less
     * than size (5). A negative index is reported first; a negative size with a non-negative index
     * goes to ErrorLogger.logError instead of the IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                // 15 is the length of the text negative size: with its trailing space, so the
                // builder fits the message without growing.
                int capacity = String.valueOf(size).length() + 15;
                ErrorLogger.logError(StringHelpers.appendInt(new StringBuilder(capacity), "negative size: ", size));
                return;
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Uses the resolved resourceId, so an attribute holding an inline color (resourceId 0) makes
     * getColor throw Resources.NotFoundException.
     */
    public static int resolveColorAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return context.getResources().getColor(value.resourceId);
    }

    /**
     * The range start..end must lie within 0..size, with end allowed to equal size and empty
     * ranges allowed. The message names the first bad bound: start outside 0..size, then end,
     * otherwise end below start; start 3, end 2, size 5 gives end index (2) must not be less than
     * start index (3).
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Gives 0 when the attribute is unset or holds an inline value rather than a resource
     * reference.
     */
    public static int resolveResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    /**
     * Message text for checkPositionIndexes, where a position may equal size. A negative size goes
     * to ErrorLogger.logError and gives null.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", description, index);
        }
        if (size >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
        }
        int length = String.valueOf(size).length();
        ErrorLogger.logError(StringHelpers.appendInt(new StringBuilder(length + 15), "negative size: ", size));
        return null;
    }

    public static BeanDesc getBeanDesc(Class beanClass) {
        return BeanUtil.getBeanDesc(beanClass);
    }

    /**
     * Prefers the transition alpha; the first NoSuchMethodError switches useAlphaApi off, so this
     * and setViewAlpha use plain alpha from then on without trying again.
     */
    public float getViewAlpha(View view) {
        float alpha;
        if (useAlphaApi) {
            try {
                alpha = view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useAlphaApi = false;
                alpha = view.getAlpha();
            }
        } else {
            alpha = view.getAlpha();
        }
        return alpha;
    }

    /**
     * Same fallback as getViewAlpha; a failure here also switches getViewAlpha over to plain
     * alpha.
     */
    public void setViewAlpha(View v, float alpha) {
        if (useAlphaApi) {
            try {
                v.setTransitionAlpha(alpha);
            } catch (NoSuchMethodError e) {
                useAlphaApi = false;
                v.setAlpha(alpha);
            }
        } else {
            v.setAlpha(alpha);
        }
    }

    public Metadata decode(MetadataInputBuffer data) {
        ByteBuffer buffer = data.data;
        // Acts as a null check that throws NullPointerException when the input buffer has no data.
        buffer.getClass();

        // Check if buffer needs to start at 0 and have no array offset
        boolean condition = buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0;
        // Only a heap buffer at position 0 whose array starts at offset 0 passes, so buffer
        // positions and backing-array indexes coincide for decodeWithBuffer; ToastUtils.checkState
        // handles a false condition.
        ToastUtils.checkState(condition);

        return decodeWithBuffer(data, buffer);
    }

    /**
     * Subclasses do the format-specific parsing; decode calls this with the same buffer after its
     * layout check.
     */
    public abstract Metadata decodeWithBuffer(MetadataInputBuffer data, ByteBuffer buffer);

    /** Whether text holds something other than white space. */
    public static boolean hasText(String text) {
        return !isBlank(text);
    }
}
