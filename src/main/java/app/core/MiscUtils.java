/*
 * Gathers unrelated static helpers: number rounding and flag tests, Android intent, notification
 * and parent-activity lookups, generic-type reflection, collection factories and two larger
 * routines. The first routine sets final ConstraintLayout widget positions directly.
 * applyHorizontalChain and applyVerticalWidgets walk the dependents of each resolved anchor and
 * place them, either directly or through the centering and match-constraint helpers. They recurse
 * into each widget they place, and hasDynamicDimension decides when a widget is measured first.
 * The second, layoutTextRun, splits a paragraph into lines of text runs within a height budget and
 * advances list counters kept on the document's list definitions, so paragraphs must be laid out
 * in document order for numbering to come out right.
 */
package app.core;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LruCache;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.core.app.NotificationCompat;
import androidx.core.util.Pools;

import cn.hutool.core.lang.ParameterizedTypeImpl;
import cn.hutool.core.lang.reflect.ActualTypeMapperPool;
import cn.hutool.core.map.WeakConcurrentMap;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.github.bravotix.AceStorageService;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public abstract class MiscUtils {
    /** url with its host and path replaced by the given ones (each kept when null). */
    public static Uri buildUri(String url, String host, String path) {
        // buildUpon keeps every other part of url, such as scheme, query and fragment. The encoded
        // setters take host and path verbatim, so any percent-escaping must already be in the
        // arguments.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (host != null) {
            builder.encodedAuthority(host);
        }
        if (path != null) {
            builder.encodedPath(path);
        }
        return builder.build();
    }

    public static final BasicMeasure.Measure lock = new BasicMeasure.Measure();
    public static final boolean[] enabledFlags = new boolean[3];
    public static final LruCache cache = new LruCache(8);
    public static final Pools.SimplePool pool = new Pools.SimplePool(10);

    /**
     * Loads the animation resource through AnimationUtils. When AnimationPrefs.disabled is set, it
     * zeroes the duration so the animation completes at once, and callers need no separate code
     * path for disabled animations.
     */
    public static final Animation loadAnimationFast(Context context, int animationId) {
        // The getClass calls on context here and on the result below serve only to throw a
        // NullPointerException on null.
        context.getClass();
        Animation loadAnimation = AnimationUtils.loadAnimation(context, animationId);
        boolean loaded = AnimationPrefs.loaded;
        if (AnimationPrefs.disabled) {
            loadAnimation.setDuration(0L);
        }
        loadAnimation.getClass();
        return loadAnimation;
    }

    /**
     * Maps an integer mode code to a PorterDuff mode: 3 gives SRC_OVER, 5 SRC_IN, 9 SRC_ATOP, 14
     * MULTIPLY, 15 SCREEN and 16 ADD. Any other value, negative ones included, returns the
     * caller's fallback mode unchanged, and that mode may be null.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode mode) {
        if (value != 3) {
            if (value != 5) {
                if (value != 9) {
                    switch (value) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return mode;
                    }
                }
                return PorterDuff.Mode.SRC_ATOP;
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }

    /**
     * Clamps before converting: values above Integer.MAX_VALUE return MAX_VALUE and values below
     * MIN_VALUE return MIN_VALUE, so 3.0E9 gives 2147483647 instead of a wrapped number. Inside
     * the range Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundDoubleToInt(double value) {
        if (!Double.isNaN(value)) {
            if (value > 2.147483647E9d) {
                return Integer.MAX_VALUE;
            }
            if (value < -2.147483648E9d) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(value);
        }
        // NaN has no integer value. The failure is reported through ErrorLogger.fail, and 0 is
        // returned only if that call comes back normally.
        ErrorLogger.fail("Cannot round NaN value.");
        return 0;
    }

    /**
     * Math.round(float) already saturates at the int limits, so no explicit clamp is needed; 1.5f
     * gives 2 and -1.5f gives -1. NaN is routed to ErrorLogger.fail as in the double variant.
     */
    public static int roundFloatToInt(float value) {
        if (!Float.isNaN(value)) {
            return Math.round(value);
        }
        ErrorLogger.fail("Cannot round NaN value.");
        return 0;
    }

    /**
     * Math.round(double) returns a long and saturates at Long.MIN_VALUE and Long.MAX_VALUE, so NaN
     * is the only special case.
     */
    public static long roundDoubleToLong(double value) {
        if (!Double.isNaN(value)) {
            return Math.round(value);
        }
        ErrorLogger.fail("Cannot round NaN value.");
        return 0L;
    }

    /**
     * Posts the scene recommendation as a custom notification with a collapsed and an expanded
     * layout. It then makes sure AceStorageService is running and logs "s_show_noti" with the
     * scene name. Both paths log the same event; they differ only in whether the service is
     * started first.
     */
    public static void showSceneNotification(Context context, SceneInfo sceneInfo) {
        int defaultValue = AceSettingActivity.DEFAULT_VALUE;
        // The preference defaults to true, so the notification shows unless it was switched off.
        // When it is off, only "s_show_noti_disallow" is logged, and nothing is posted or started.
        if (!PrefsUtil.getPreferences(App.instance).getBoolean("key_sys_optimize_notification", true)) {
            AnimatorAdapter.logEvent("s_show_noti_disallow", "");
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        List languages = DefaultLanguages.languages;
        // The RemoteViews and the builder both use the context returned by
        // WindowUtils.wrapContext. The collapsed view shows the title and the short action text;
        // the expanded view adds the scene image and the longer action text.
        Context wrappedContext = WindowUtils.wrapContext(context);
        wrappedContext.getClass();
        RemoteViews remoteViews = new RemoteViews(wrappedContext.getPackageName(), R.layout.notification_scene_small_layout);
        remoteViews.setTextViewText(R.id.notification_title, sceneInfo.getTitle());
        remoteViews.setTextViewText(R.id.tv_action, sceneInfo.getActionText());
        RemoteViews remoteViews2 = new RemoteViews(wrappedContext.getPackageName(), R.layout.notification_scene_big_layout);
        remoteViews2.setTextViewText(R.id.notification_title, sceneInfo.getTitle());
        remoteViews2.setTextViewText(R.id.tv_action, sceneInfo.getBigActionText());
        remoteViews2.setImageViewBitmap(R.id.iv_scene, sceneInfo.getImage());
        // On Android 8.0 and later the "notification_scene" channel must already exist for the
        // notification to appear, and this method does not create it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(wrappedContext, "notification_scene");
        builder.setSmallIcon(R.drawable.notification_logo);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews2);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setPriority(1);
        builder.setContentIntent(sceneInfo.getContentIntent());
        builder.setCategory("recommendation");
        // The notification ID is fixed, so each new scene notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(39560000, builder.build());
        String serviceName = AceStorageService.class.getName();
        // Looks for the storage service among running services by class name. A null or empty list
        // counts as not running, and the service is started below.
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE);
        if (runningServices != null && !runningServices.isEmpty()) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                if (TextUtils.equals(runningServiceInfo.service.getClassName(), serviceName)) {
                    AnimatorAdapter.logEvent("s_show_noti", sceneInfo.getSceneName());
                    return;
                }
            }
        }
        // The storage service is not running yet, so start it before logging
        App app = App.instance;
        app.getClass();
        AceStorageService.start(app);
        AnimatorAdapter.logEvent("s_show_noti", sceneInfo.getSceneName());
    }

    /**
     * Opens the system media-output panel for this app. It checks the activities that resolve the
     * panel action in order and takes the first whose application passes the flag test. It pins
     * the intent to that package and starts it, returning true. It returns false when no resolved
     * activity qualifies.
     */
    public static boolean openMediaOutputSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an
        // Activity.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setAction("com.android.settings.panel.action.MEDIA_OUTPUT").putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.getPackageName());
        PackageManager packageManager = context.getPackageManager();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null) {
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                // Only system (or updated system) apps may handle the panel
                if (applicationInfo == null || (applicationInfo.flags & 129) == 0) {
                    continue;
                }
                intent.setPackage(applicationInfo.packageName);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Places a widget whose left and right targets are both resolved, using its horizontal bias,
     * and then continues from it through applyHorizontalChain. Example: targets at 0 and 100,
     * margins of 10 each, width 40 and bias 0.5 give start 10, end 90, free space 40 and offset
     * 20, so the widget spans 30 to 70.
     */
    public static void applyHorizontalCentering(int level, ConstraintWidget constraintWidget, BasicMeasure.Measurer linearSystem, boolean horizontalPass) {
        float bias = constraintWidget.getHorizontalBiasPercent();
        ConstraintAnchor startAnchor = constraintWidget.mLeft;
        int start = startAnchor.mTarget.getFinalValue();
        ConstraintAnchor endAnchor = constraintWidget.mRight;
        int end = endAnchor.mTarget.getFinalValue();
        int startWithMargin = startAnchor.getMargin() + start;
        int endWithMargin = end - endAnchor.getMargin();
        // When both targets are at the same coordinate, margins are ignored and bias is forced to
        // 0.5, centring the widget on that point. Example: target 50 and width 20 give free space
        // -20 and offset -10, so the span is 40 to 60.
        if (start == end) {
            bias = 0.5f;
        } else {
            start = startWithMargin;
            end = endWithMargin;
        }
        int width = constraintWidget.getWidth();
        int space = (end - start) - width;
        // With reversed anchors, where start is greater than end, free space is measured the other
        // way. The widget is then laid out leftwards from start, so its end coordinate is smaller
        // than its start.
        if (start > end) {
            space = (start - end) - width;
        }
        // Positive space is rounded to the nearest integer. Zero or negative space is truncated
        // toward zero, so an oversized widget is shifted by the biased share of the overflow.
        int offset = space > 0 ? (int) ((bias * space) + 0.5f) : (int) (bias * space);
        int position = start > end ? start - offset : start + offset;
        int endPosition = position + (start > end ? -width : width);
        constraintWidget.setFinalHorizontal(position, endPosition);
        applyHorizontalChain(level + 1, constraintWidget, linearSystem, horizontalPass);
    }

    /**
     * Sizes and places a MATCH_CONSTRAINT widget whose two horizontal targets are resolved.
     * constraintWidget is read only to get the parent width. If the span between the margins is
     * negative, the widget is left untouched and propagation stops here.
     */
    public static void solveHorizontalMatchConstraint(int level, ConstraintWidget constraintWidget, BasicMeasure.Measurer linearSystem, ConstraintWidget constraintWidget2, boolean horizontalPass) {
        float bias = constraintWidget2.getHorizontalBiasPercent();
        ConstraintAnchor startAnchor = constraintWidget2.mLeft;
        int start = startAnchor.mTarget.getFinalValue() + startAnchor.getMargin();
        ConstraintAnchor endAnchor = constraintWidget2.mRight;
        int end = endAnchor.mTarget.getFinalValue() - endAnchor.getMargin();
        if (end < start) {
            return;
        }
        // A widget with visibility 8 keeps its current width, with no min or max clamping.
        int width = constraintWidget2.getWidth();
        if (constraintWidget2.getVisibility() != 8) {
            int matchBehaviour = constraintWidget2.mMatchConstraintDefaultWidth;
            if (matchBehaviour == 2) {
                int parentWidth;
                if (constraintWidget instanceof ConstraintWidgetContainer) {
                    parentWidth = constraintWidget.getWidth();
                } else {
                    parentWidth = constraintWidget.mParent.getWidth();
                }
                width = (int) (constraintWidget2.getHorizontalBiasPercent() * 0.5f * parentWidth);
            } else if (matchBehaviour == 0) {
                // Behaviour 0 fills the whole span between the margins. The width is then raised
                // to the minimum and, only when a positive maximum is set, lowered to it. Example:
                // a span from 10 to 90 with max 60 gives width 60.
                width = end - start;
            }
            width = Math.max(constraintWidget2.mMatchConstraintMinWidth, width);
            int maxWidth = constraintWidget2.mMatchConstraintMaxWidth;
            if (maxWidth > 0) {
                width = Math.min(maxWidth, width);
            }
        }
        // Leftover space is split by bias and rounded. Continuing the example, slack 20 at bias
        // 0.5 gives position 20 and a span of 20 to 80. If the clamped width is larger than the
        // span, the slack is negative and the widget extends past both targets according to the
        // bias.
        int position = start + ((int) ((bias * ((end - start) - width)) + 0.5f));
        constraintWidget2.setFinalHorizontal(position, width + position);
        applyHorizontalChain(level + 1, constraintWidget2, linearSystem, horizontalPass);
    }

    /**
     * Vertical version of applyHorizontalCentering, using the top and bottom anchors and the
     * vertical bias. Example: targets 0 and 200, margins 20 and 0, height 60 and bias 0.25 give
     * free space 120 and offset 30, so the span is 50 to 110; applyVerticalWidgets then continues
     * from this widget.
     */
    public static void applyVerticalCentering(int level, ConstraintWidget constraintWidget, BasicMeasure.Measurer linearSystem) {
        float bias = constraintWidget.getVerticalBiasPercent();
        ConstraintAnchor startAnchor = constraintWidget.mTop;
        int start = startAnchor.mTarget.getFinalValue();
        ConstraintAnchor endAnchor = constraintWidget.mBottom;
        int end = endAnchor.mTarget.getFinalValue();
        int startWithMargin = startAnchor.getMargin() + start;
        int endWithMargin = end - endAnchor.getMargin();
        // Targets at the same coordinate centre the widget on that point with margins ignored, as
        // in the horizontal case.
        if (start == end) {
            bias = 0.5f;
        } else {
            start = startWithMargin;
            end = endWithMargin;
        }
        int height = constraintWidget.getHeight();
        int space = (end - start) - height;
        if (start > end) {
            space = (start - end) - height;
        }
        int offset = space > 0 ? (int) ((bias * space) + 0.5f) : (int) (bias * space);
        int position = start + offset;
        int endPosition = position + height;
        // Reversed anchors place the widget upward from start, so endPosition ends up above
        // position.
        if (start > end) {
            position = start - offset;
            endPosition = position - height;
        }
        constraintWidget.setFinalVertical(position, endPosition);
        applyVerticalWidgets(level + 1, constraintWidget, linearSystem);
    }

    /**
     * Vertical version of solveHorizontalMatchConstraint. It returns unchanged when the bottom
     * target minus its margin lies above the top target plus its margin, and a widget with
     * visibility 8 keeps its height. Otherwise the height is filled or clamped, the widget is
     * placed by bias, and propagation recurses through applyVerticalWidgets.
     */
    public static void solveVerticalMatchConstraint(int level, ConstraintWidget constraintWidget, BasicMeasure.Measurer linearSystem, ConstraintWidget constraintWidget2) {
        float bias = constraintWidget2.getVerticalBiasPercent();
        ConstraintAnchor startAnchor = constraintWidget2.mTop;
        int start = startAnchor.mTarget.getFinalValue() + startAnchor.getMargin();
        ConstraintAnchor endAnchor = constraintWidget2.mBottom;
        int end = endAnchor.mTarget.getFinalValue() - endAnchor.getMargin();
        if (end < start) {
            return;
        }
        int height = constraintWidget2.getHeight();
        if (constraintWidget2.getVisibility() != 8) {
            int matchBehaviour = constraintWidget2.mMatchConstraintDefaultHeight;
            if (matchBehaviour == 2) {
                int parentHeight;
                if (constraintWidget instanceof ConstraintWidgetContainer) {
                    parentHeight = constraintWidget.getHeight();
                } else {
                    parentHeight = constraintWidget.mParent.getHeight();
                }
                height = (int) (bias * 0.5f * parentHeight);
            } else if (matchBehaviour == 0) {
                // Example: a span from 0 to 300 with min 100 and no max gives height 300. With max
                // 120 the height is 120, and bias 0.5 then places the widget at 90 to 210.
                height = end - start;
            }
            height = Math.max(constraintWidget2.mMatchConstraintMinHeight, height);
            int maxHeight = constraintWidget2.mMatchConstraintMaxHeight;
            if (maxHeight > 0) {
                height = Math.min(maxHeight, height);
            }
        }
        int position = start + ((int) ((bias * ((end - start) - height)) + 0.5f));
        constraintWidget2.setFinalVertical(position, height + position);
        applyVerticalWidgets(level + 1, constraintWidget2, linearSystem);
    }

    /**
     * Finds a parameterized type that describes the given type, returning a ParameterizedType as
     * is. For a Class, it searches the generic superclass chain first, recursing and stopping at
     * Object, then the class's own directly declared interfaces. Example: class A extends
     * ArrayList<String> yields ArrayList<String>, and class B extends A yields the same through
     * the recursion. Wildcards, type variables and hierarchies with no parameterized supertype
     * give null.
     */
    public static ParameterizedType getParameterizedSupertype(Type type) {
        if (type instanceof ParameterizedType) {
            return (ParameterizedType) type;
        }
        if (type instanceof Class) {
            Class typeClass = (Class) type;
            ArrayList arrayList = new ArrayList();
            Type genericSuperclass = typeClass.getGenericSuperclass();
            if (genericSuperclass != null && !Object.class.equals(genericSuperclass)) {
                ParameterizedType parameterizedSupertype = getParameterizedSupertype(genericSuperclass);
                if (parameterizedSupertype != null) {
                    arrayList.add(parameterizedSupertype);
                }
            }
            Type[] genericInterfaces = typeClass.getGenericInterfaces();
            if (ColorMath.isNotEmpty(genericInterfaces)) {
                for (Type genericInterface : genericInterfaces) {
                    if (genericInterface instanceof ParameterizedType) {
                        arrayList.add((ParameterizedType) genericInterface);
                    }
                }
            }
            // Only the first collected entry is returned. A parameterized superclass therefore
            // always wins over interfaces, and among interfaces declaration order decides.
            Object[] array = arrayList.toArray(new ParameterizedType[0]);
            if (array.length > 0) {
                return (ParameterizedType) array[0];
            }
            return null;
        }
        return null;
    }

    /**
     * Pushes resolved vertical positions out from one widget. Each dependent attached to its top,
     * bottom or baseline anchor is placed directly, centred, or solved as a match-constraint
     * widget. Each newly placed widget is then visited recursively at level + 1. Widgets already
     * marked done return at once.
     */
    public static void applyVerticalWidgets(int level, ConstraintWidget constraintWidget, BasicMeasure.Measurer linearSystem) {
        if (constraintWidget.isVerticalSolvingPassDone()) {
            return;
        }
        // A non-container widget still waiting to be measured is measured first when
        // hasDynamicDimension says its size can be computed directly, so the getHeight values used
        // later are current.
        if (!(constraintWidget instanceof ConstraintWidgetContainer) && constraintWidget.isMeasureRequested() && hasDynamicDimension(constraintWidget)) {
            ConstraintWidgetContainer.measure(level, constraintWidget, linearSystem, new BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS);
        }
        ConstraintAnchor top = constraintWidget.getAnchor(ConstraintAnchor.Type.TOP);
        ConstraintAnchor bottom = constraintWidget.getAnchor(ConstraintAnchor.Type.BOTTOM);
        int topValue = top.getFinalValue();
        int bottomValue = bottom.getFinalValue();
        HashSet hashSet = top.getDependents();
        // Dependents are processed only once this anchor has a final value itself; an unresolved
        // anchor leaves them untouched in this call.
        if (hashSet != null && top.hasFinalValue()) {
            for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) hashSet) {
                ConstraintWidget owner = dependent.mOwner;
                int nextLevel = level + 1;
                boolean hasDynamicDimension = hasDynamicDimension(owner);
                ConstraintAnchor ownerTop = owner.mTop;
                ConstraintAnchor ownerBottom = owner.mBottom;
                if (owner.isMeasureRequested() && hasDynamicDimension) {
                    ConstraintWidgetContainer.measure(level, owner, linearSystem, new BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS);
                }
                // True when the dependent's opposite anchor points at a target that already has a
                // final value, meaning both ends of the owner are known and it can be centred or
                // stretched.
                boolean oppositeResolved = dependent == ownerTop && ownerBottom.mTarget != null && ownerBottom.mTarget.hasFinalValue()
                        || dependent == ownerBottom && ownerTop.mTarget != null && ownerTop.mTarget.hasFinalValue();
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = owner.mListDimensionBehaviors[1];
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                // A MATCH_CONSTRAINT owner whose size cannot be computed directly goes to
                // solveVerticalMatchConstraint only when all of these hold: its min and max are
                // non-negative; it is gone or uses behaviour 0 with no ratio; it is outside chains
                // and virtual layouts; and both its ends are resolved. Otherwise this pass does
                // not place it.
                if (dimensionBehaviour == matchConstraint && !hasDynamicDimension) {
                    if (dimensionBehaviour == matchConstraint && owner.mMatchConstraintMaxHeight >= 0 && owner.mMatchConstraintMinHeight >= 0
                            && (owner.getVisibility() == 8 || owner.mMatchConstraintDefaultHeight == 0 && owner.mDimensionRatio == 0.0f) && !owner.isInVerticalChain() && !owner.isInVirtualLayout() && oppositeResolved && !owner.isInVerticalChain()) {
                        solveVerticalMatchConstraint(nextLevel, constraintWidget, linearSystem, owner);
                    }
                } else if (!owner.isMeasureRequested()) {
                    // Attached only by its top: placed one margin below topValue at its current
                    // height. Example: topValue 100, margin 8 and height 40 give 108 to 148.
                    if (dependent == ownerTop && ownerBottom.mTarget == null) {
                        int position = ownerTop.getMargin() + topValue;
                        owner.setFinalVertical(position, owner.getHeight() + position);
                        applyVerticalWidgets(nextLevel, owner, linearSystem);
                    } else if (dependent == ownerBottom && ownerTop.mTarget == null) {
                        int position = topValue - ownerBottom.getMargin();
                        owner.setFinalVertical(position - owner.getHeight(), position);
                        applyVerticalWidgets(nextLevel, owner, linearSystem);
                    } else if (oppositeResolved && !owner.isInVerticalChain()) {
                        applyVerticalCentering(nextLevel, owner, linearSystem);
                    }
                }
            }
        }
        // Widgets of type Guideline skip bottom and baseline propagation and are never
        // marked done. They can be visited again.
        if (!(constraintWidget instanceof Guideline)) {
            // Applies the same rules as the top loop to dependents attached to this widget's
            // bottom, with bottomValue as the reference coordinate.
            HashSet hashSet2 = bottom.getDependents();
            if (hashSet2 != null && bottom.hasFinalValue()) {
                for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) hashSet2) {
                    ConstraintWidget owner2 = dependent.mOwner;
                    int nextLevel = level + 1;
                    boolean hasDynamicDimension2 = hasDynamicDimension(owner2);
                    ConstraintAnchor ownerTop = owner2.mTop;
                    ConstraintAnchor ownerBottom = owner2.mBottom;
                    if (owner2.isMeasureRequested() && hasDynamicDimension2) {
                        ConstraintWidgetContainer.measure(level, owner2, linearSystem, new BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS);
                    }
                    boolean oppositeResolved = dependent == ownerTop && ownerBottom.mTarget != null && ownerBottom.mTarget.hasFinalValue()
                            || dependent == ownerBottom && ownerTop.mTarget != null && ownerTop.mTarget.hasFinalValue();
                    ConstraintWidget.DimensionBehaviour dimensionBehaviour = owner2.mListDimensionBehaviors[1];
                    ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                    if (dimensionBehaviour == matchConstraint && !hasDynamicDimension2) {
                        if (dimensionBehaviour == matchConstraint && owner2.mMatchConstraintMaxHeight >= 0 && owner2.mMatchConstraintMinHeight >= 0
                                && (owner2.getVisibility() == 8 || owner2.mMatchConstraintDefaultHeight == 0 && owner2.mDimensionRatio == 0.0f) && !owner2.isInVerticalChain() && !owner2.isInVirtualLayout() && oppositeResolved && !owner2.isInVerticalChain()) {
                            solveVerticalMatchConstraint(nextLevel, constraintWidget, linearSystem, owner2);
                        }
                    } else if (!owner2.isMeasureRequested()) {
                        if (dependent == ownerTop && ownerBottom.mTarget == null) {
                            // Example: bottomValue 300 and margin 12 place a top-attached
                            // dependent of height 50 at 312 to 362.
                            int position = ownerTop.getMargin() + bottomValue;
                            owner2.setFinalVertical(position, owner2.getHeight() + position);
                            applyVerticalWidgets(nextLevel, owner2, linearSystem);
                        } else if (dependent == ownerBottom && ownerTop.mTarget == null) {
                            int position = bottomValue - ownerBottom.getMargin();
                            owner2.setFinalVertical(position - owner2.getHeight(), position);
                            applyVerticalWidgets(nextLevel, owner2, linearSystem);
                        } else if (oppositeResolved && !owner2.isInVerticalChain()) {
                            applyVerticalCentering(nextLevel, owner2, linearSystem);
                        }
                    }
                }
            }
            // Baseline dependents are lined up with this widget's resolved baseline. A dependent
            // qualifies only if it is the owner's own baseline anchor.
            ConstraintAnchor baseline = constraintWidget.getAnchor(ConstraintAnchor.Type.BASELINE);
            if (baseline.getDependents() != null && baseline.hasFinalValue()) {
                int baselineValue = baseline.getFinalValue();
                for (ConstraintAnchor dependent : baseline.getDependents()) {
                    ConstraintWidget owner3 = dependent.mOwner;
                    int nextLevel = level + 1;
                    boolean hasDynamicDimension3 = hasDynamicDimension(owner3);
                    ConstraintAnchor ownerBaseline = owner3.mBaseline;
                    if (owner3.isMeasureRequested() && hasDynamicDimension3) {
                        ConstraintWidgetContainer.measure(level, owner3, linearSystem, new BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS);
                    }
                    // Skipped here: owners left to the solver, owners still waiting to be
                    // measured, and any anchor that is not the owner's baseline.
                    if (owner3.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !hasDynamicDimension3 || owner3.isMeasureRequested() || dependent != ownerBaseline) {
                        continue;
                    }
                    // Example: baselineValue 120, margin 0, baseline distance 14 and height 20
                    // give top 106 and bottom 126. An owner without a baseline keeps its position,
                    // but propagation still continues from it.
                    int position = dependent.getMargin() + baselineValue;
                    if (owner3.hasBaseline()) {
                        int topPosition = position - owner3.getBaselineDistance();
                        int bottomPosition = owner3.getHeight() + topPosition;
                        owner3.setY(topPosition);
                        owner3.mTop.setFinalValue(topPosition);
                        owner3.mBottom.setFinalValue(bottomPosition);
                        ownerBaseline.setFinalValue(position);
                        owner3.setFinalVertical(topPosition, bottomPosition);
                    }
                    applyVerticalWidgets(nextLevel, owner3, linearSystem);
                }
            }
            // The done flag is set only after the top, bottom and baseline groups have all been
            // processed.
            constraintWidget.markVerticalSolvingPassDone();
        }
    }

    /**
     * Runs block with obj and a FrameContinuation wrapping frame, inside context.
     * Logger2.updateContext installs obj2 before the call, and the finally block restores the
     * previous state whether the block returns, throws or suspends. The block's result is returned
     * unchanged, and it may be COROUTINE_SUSPENDED.
     */
    public static final Object withContextInvoke(CoroutineContext context, Object obj, Object obj2, Function2 block, Continuation frame) {
        Object previousState = Logger2.updateContext(context, obj2);
        Object result;
        try {
            FrameContinuation continuation = new FrameContinuation(frame, context);
            if (block == null) {
                result = UriResolver.startDirect(block, obj, continuation);
            } else {
                AnimatorAdapter.checkArity(2, block);
                result = block.invoke(obj, continuation);
            }
        } finally {
            Logger2.restoreContext(context, previousState);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            frame.getClass();
        }
        return result;
    }

    /**
     * Builds an https VIEW intent for the store details page, with id and referrer as the first
     * query parameters. Map entries follow in the map's iteration order, skipping the keys id and
     * referrer so they never appear twice. Keys and values must be Strings: a null key throws
     * NullPointerException, and a non-String entry throws ClassCastException.
     */
    public static Intent buildPlayStoreIntent(String packageName, String referrer, Map map) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details").appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer);
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                if (!key.equals("id") && !key.equals("referrer")) {
                    builder.appendQueryParameter(key, (String) entry.getValue());
                }
            }
        }
        Uri build = builder.build();
        Intent intent = new Intent("android.intent.action.VIEW", build);
        // With the package pinned, starting the intent throws ActivityNotFoundException when the
        // store app is missing, instead of falling back to a browser.
        intent.setPackage("com.android.vending");
        return intent;
    }

    /**
     * Calls Throwable.addSuppressed by reflection and swallows any failure, so an error while
     * attaching the secondary throwable never replaces the primary one. Passing the same object
     * twice makes addSuppressed throw IllegalArgumentException; it arrives wrapped in
     * InvocationTargetException and is also ignored.
     */
    public static void addSuppressedSafely(Throwable throwable, Throwable suppressed) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(throwable, suppressed);
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the URI from buildPlayStoreUri and opens it as an overlay. The extras set overlay mode,
     * carry callerId and add a fixed caller-source pair, and the intent is pinned to the same
     * package as buildPlayStoreIntent.
     */
    public static Intent buildPlayStoreOverlayIntent(String packageName, String referrer, String callerId, Map map) {
        Intent intent = new Intent("android.intent.action.VIEW", buildPlayStoreUri(packageName, referrer, map));
        intent.setPackage("com.android.vending");
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", callerId);
        intent.putExtra("hsdp_caller_source", "hpoa");
        return intent;
    }

    /**
     * Uses the short path "d" instead of the details path used by buildPlayStoreIntent. id and
     * referrer come first and map entries with other keys follow, under the same String-only
     * rules.
     */
    public static Uri buildPlayStoreUri(String packageName, String referrer, Map map) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("play.google.com").path("d").appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer);
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                if (!key.equals("id") && !key.equals("referrer")) {
                    builder.appendQueryParameter(key, (String) entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * Writes a presence marker before the object: 1 followed by its contents, or 0 alone for null.
     * The reader must read this int first and unparcel the object only when it is 1, or the parcel
     * falls out of step.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 1);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Sizes the map so expectedSize entries fit at the default 0.75 load factor without a resize.
     * Sizes below 3 just add one; 12 gives (int)(16 + 1) = 17; from 2^30 upward the capacity is
     * capped at Integer.MAX_VALUE. A size of -2 or less gives a negative capacity, which
     * LinkedHashMap rejects with IllegalArgumentException.
     */
    public static LinkedHashMap newLinkedHashMap(int expectedSize) {
        return new LinkedHashMap(expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) ((expectedSize / 0.75f) + 1.0f) : Integer.MAX_VALUE);
    }

    /**
     * Zero returns the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException, and callers that add elements must pass a positive capacity.
     * A negative capacity makes ArrayList throw IllegalArgumentException.
     */
    public static List newArrayList(int capacity) {
        if (capacity == 0) {
            return Collections.EMPTY_LIST;
        }
        return new ArrayList(capacity);
    }

    /**
     * Decides whether a widget's size can be computed directly, so callers can measure it before
     * placing it. An axis qualifies if it is FIXED, WRAP_CONTENT or already resolved. A
     * MATCH_CONSTRAINT axis also qualifies with behaviour 0, no ratio and a dangling dimension, or
     * with behaviour 1 and resolved targets. The result is true when both axes qualify, or when a
     * positive dimension ratio exists and at least one axis qualifies.
     */
    public static boolean hasDynamicDimension(ConstraintWidget constraintWidget) {
        ConstraintWidget.DimensionBehaviour horizontalBehaviour = constraintWidget.mListDimensionBehaviors[0];
        ConstraintWidget.DimensionBehaviour verticalBehaviour = constraintWidget.mListDimensionBehaviors[1];
        ConstraintWidget parentWidget = constraintWidget.mParent;
        ConstraintWidgetContainer parent = parentWidget != null ? (ConstraintWidgetContainer) parentWidget : null;
        if (parent != null) {
            ConstraintWidget.DimensionBehaviour parentHorizontal = parent.mListDimensionBehaviors[0];
            ConstraintWidget.DimensionBehaviour fixedBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (parent != null) {
            ConstraintWidget.DimensionBehaviour parentVertical = parent.mListDimensionBehaviors[1];
            ConstraintWidget.DimensionBehaviour fixedBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
        boolean horizontalFixed = !(horizontalBehaviour == fixed || constraintWidget.isResolvedHorizontally() || horizontalBehaviour == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) ? horizontalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && ((constraintWidget.mMatchConstraintDefaultWidth == 0 && constraintWidget.mDimensionRatio == 0.0f && constraintWidget.hasDanglingDimension(0)) || (constraintWidget.mMatchConstraintDefaultWidth == 1 && constraintWidget.hasResolvedTargets(0, constraintWidget.getWidth()))) : true;
        boolean verticalFixed = (verticalBehaviour != fixed && !constraintWidget.isResolvedVertically() && verticalBehaviour != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) ? verticalBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && ((constraintWidget.mMatchConstraintDefaultHeight == 0 && constraintWidget.mDimensionRatio == 0.0f && constraintWidget.hasDanglingDimension(1)) || (constraintWidget.mMatchConstraintDefaultHeight == 1 && constraintWidget.hasResolvedTargets(1, constraintWidget.getHeight()))) : true;
        boolean ratioResolved = true;
        if (constraintWidget.mDimensionRatio <= 0.0f || (!horizontalFixed && !verticalFixed)) {
            ratioResolved = false;
        }
        return ratioResolved || (horizontalFixed && verticalFixed);
    }

    /**
     * Pins each MATCH_PARENT axis to the container's edges in the solver, but only where the
     * container is not WRAP_CONTENT on that axis. Both resolution markers are reset to -1 first
     * and set to 2 only for the axes handled here.
     */
    public static void applyMatchParentSize(ConstraintWidgetContainer container, LinearSystem solver, ConstraintWidget constraintWidget) {
        constraintWidget.mHorizontalResolution = -1;
        ConstraintAnchor baseline = constraintWidget.mBaseline;
        ConstraintAnchor bottom = constraintWidget.mBottom;
        ConstraintAnchor top = constraintWidget.mTop;
        ConstraintAnchor right = constraintWidget.mRight;
        ConstraintAnchor left = constraintWidget.mLeft;
        constraintWidget.mVerticalResolution = -1;
        ConstraintWidget.DimensionBehaviour dimensionBehaviour = container.mListDimensionBehaviors[0];
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (dimensionBehaviour != wrapContent && constraintWidget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            // Example: container width 400 with margins 16 and 24 puts left at 16 and right at
            // 376, giving x 16 and width 360. If the minimum width is larger, the stored width is
            // raised to that minimum.
            int leftMargin = left.mMargin;
            int rightPosition = container.getWidth() - right.mMargin;
            solver.createObjectVariable(left);
            solver.createObjectVariable(right);
            solver.addEquality(left.getSolverVariable(), leftMargin);
            solver.addEquality(right.getSolverVariable(), rightPosition);
            constraintWidget.mHorizontalResolution = 2;
            constraintWidget.setX(leftMargin);
            int width = rightPosition - leftMargin;
            constraintWidget.setWidth(width);
            int minWidth = constraintWidget.getMinWidth();
            if (width < minWidth) {
                constraintWidget.setWidth(minWidth);
            }
        }
        if (container.mListDimensionBehaviors[1] != wrapContent && constraintWidget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int topMargin = top.mMargin;
            int bottomPosition = container.getHeight() - bottom.mMargin;
            solver.createObjectVariable(top);
            solver.createObjectVariable(bottom);
            solver.addEquality(top.getSolverVariable(), topMargin);
            solver.addEquality(bottom.getSolverVariable(), bottomPosition);
            // A baseline equation is added only for a widget with a positive baseline distance or
            // with visibility 8. It places the baseline that distance below the top margin.
            if (constraintWidget.getBaselineDistance() > 0 || constraintWidget.getVisibility() == 8) {
                solver.createObjectVariable(baseline);
                solver.addEquality(baseline.getSolverVariable(), constraintWidget.getBaselineDistance() + topMargin);
            }
            constraintWidget.mVerticalResolution = 2;
            constraintWidget.setY(topMargin);
            int height = bottomPosition - topMargin;
            constraintWidget.setHeight(height);
            int minHeight = constraintWidget.getMinHeight();
            if (height < minHeight) {
                constraintWidget.setHeight(minHeight);
            }
        }
    }

    /**
     * Builds a SharingConfig from a flow and a requested capacity. Without a usable ChannelFlow,
     * the object itself is shared with SUSPEND on overflow and an empty context. Its buffer is the
     * default capacity minus the requested one, never below zero: if the default were 64, a
     * capacity of 10 would give 54.
     */
    public static final SharingConfig createBufferedChannel(ChannelFlow flow, int capacity) {
        SettingsSource.DEFAULT_SOURCE.getClass();
        int defaultCapacity = ChannelDefaults.bufferCapacity;
        int bufferSize = (capacity >= defaultCapacity ? capacity : defaultCapacity) - capacity;
        if (flow != null) {
            BufferOverflow bufferOverflow = flow.onBufferOverflow;
            Flow source = flow.dropChannelOperators();
            // When dropChannelOperators returns an upstream flow, that flow is shared instead,
            // keeping the ChannelFlow's overflow policy and context. A capacity other than -3, -2
            // and 0 becomes the buffer size directly. For those three values, SUSPEND keeps the
            // computed size except that 0 forces 0; other policies get 1 when the requested
            // capacity is 0 and 0 otherwise.
            if (source != null) {
                int flowCapacity = flow.capacity;
                if (flowCapacity != -3 && flowCapacity != -2 && flowCapacity != 0) {
                    bufferSize = flowCapacity;
                } else if (bufferOverflow == BufferOverflow.SUSPEND) {
                    if (flowCapacity == 0) {
                        bufferSize = 0;
                    }
                } else if (capacity == 0) {
                    bufferSize = 1;
                } else {
                    bufferSize = 0;
                }
                CoroutineContext flowContext = flow.context;
                return new SharingConfig(source, bufferSize, bufferOverflow, flowContext);
            }
        }
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        return new SharingConfig(flow, bufferSize, overflow, context);
    }

    /**
     * Wraps the string as an okhttp RequestBody content with media type kind. A null string throws
     * NullPointerException at getClass.
     */
    public static final RequestBody obtainCoroutineFlow(String name, MediaType kind) {
        name.getClass();
        return RequestBody.create(name, kind);
    }

    /**
     * Builds a fixed pool of threadCount threads with no idle timeout. Tasks wait either in an
     * unbounded linked queue, oldest first, or in a LIFO deque, where the newest waiting task runs
     * first. NamedThreadFactory receives the given priority and the "uil-pool-" name prefix.
     */
    public static ThreadPoolExecutor createImageLoaderExecutor(int threadCount, int threadPriority, QueueProcessingType queueProcessingType) {
        BlockingQueue queue = queueProcessingType == QueueProcessingType.LIFO ? new LIFOLinkedBlockingDeque() : new LinkedBlockingQueue();
        return new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue, new NamedThreadFactory(threadPriority, "uil-pool-"));
    }

    /**
     * value is an int, so a fractional dp value must be rounded before the call. The float result
     * is not rounded here.
     */
    public static float dpToPx(Context context, int value) {
        // For example, 16 dp at density 2.0 gives 32.0 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * True only when every bit of flag is also set in value: 0b0110 with flag 0b0100 gives true,
     * and with flag 0b0101 gives false. A flag of 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Returns a shared KeyedInstance for the pair, cached under the joined key behind a weak
     * reference, so an instance lives only while something else holds it. When the entry is
     * missing or cleared, a new instance replaces it. Null arguments throw NullPointerException at
     * getClass.
     */
    public static KeyedInstance getOrCreateInstance(String first, String second) {
        first.getClass();
        second.getClass();
        HashMap instances = KeyedInstance.instances;
        Reference reference = (WeakReference) instances.get(first.concat(second));
        KeyedInstance instance = reference != null ? (KeyedInstance) reference.get() : null;
        if (instance == null) {
            instance = new KeyedInstance(first, second);
            instances.put(first.concat(second), new WeakReference(instance));
        }
        return instance;
    }

    /**
     * Replaces type variables in target with the bindings looked up from type. A parameterized
     * target with at least one type-variable argument is rebuilt, with each variable argument
     * replaced and the others kept; for example List<T> with T bound to String becomes
     * List<String>. A parameterized target with no direct variable argument, including
     * List<List<T>>, is returned unchanged. A bare variable is mapped directly, and any other type
     * passes through.
     */
    public static Type resolveType(Type type, Type target) {
        if (target instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) target;
            for (Type argument : parameterizedType.getActualTypeArguments()) {
                if (argument instanceof TypeVariable) {
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    Type[] resolved = new Type[actualTypeArguments.length];
                    for (int index = 0; index < actualTypeArguments.length; index++) {
                        Type actual = actualTypeArguments[index];
                        if (actual instanceof TypeVariable) {
                            actual = ActualTypeMapperPool.getActualType(type, (TypeVariable) actual);
                        }
                        resolved[index] = actual;
                    }
                    if (ColorMath.isNotEmpty(resolved)) {
                        return new ParameterizedTypeImpl(resolved, parameterizedType.getOwnerType(), parameterizedType.getRawType());
                    }
                    break;
                }
            }
            return parameterizedType;
        } else if (target instanceof TypeVariable) {
            return ActualTypeMapperPool.getActualType(type, (TypeVariable) target);
        } else {
            return target;
        }
    }

    /**
     * Reduces a Type to a Class. A Class stays as is, a parameterized type becomes its raw type, a
     * type variable becomes its first bound, and a wildcard with one upper bound becomes that
     * bound, so "? extends Number" gives Number and "?" gives Object. Null, generic arrays and
     * other types give null. A type variable whose first bound is itself parameterized, as in T
     * extends List<String>, throws ClassCastException.
     */
    public static Class getRawClass(Type type) {
        if (type != null) {
            if (type instanceof Class) {
                return (Class) type;
            }
            if (type instanceof ParameterizedType) {
                return (Class) ((ParameterizedType) type).getRawType();
            }
            if (type instanceof TypeVariable) {
                return (Class) ((TypeVariable) type).getBounds()[0];
            }
            if (type instanceof WildcardType) {
                Type[] upperBounds = ((WildcardType) type).getUpperBounds();
                if (upperBounds.length == 1) {
                    return getRawClass(upperBounds[0]);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Builds an Up intent from the component's declared parent, or returns null when it has none.
     * If the parent has no parent of its own, it counts as a root and gets a MAIN/LAUNCHER intent
     * from makeMainActivity; otherwise it gets a plain explicit intent. Throws
     * NameNotFoundException when either activity is unknown to the package manager.
     */
    public static Intent getParentComponentIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(context, parentComponent) == null) {
            return Intent.makeMainActivity(parentComponent);
        }
        return new Intent().setComponent(parentComponent);
    }

    /**
     * Tries the parent intent the activity reports itself first, then the manifest lookup, with
     * the same root rule as getParentComponentIntent. Lookup failures return null: the first
     * failure prints a stack trace and the second is silent.
     */
    public static Intent getUpNavigationIntent(AppCompatActivity activity) {
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String parentActivityName;
        try {
            parentActivityName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (parentActivityName != null) {
            ComponentName parentComponent = new ComponentName(activity, parentActivityName);
            try {
                if (getParentActivityName(activity, parentComponent) == null) {
                    return Intent.makeMainActivity(parentComponent);
                }
                return new Intent().setComponent(parentComponent);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 269222528 : 787072);
        String parentName = activityInfo.parentActivityName;
        // The manifest parentActivityName attribute takes priority; the support-library meta-data
        // key is read only when it is absent.
        if (parentName != null) {
            return parentName;
        }
        BaseBundle baseBundle = activityInfo.metaData;
        if (baseBundle == null) {
            return null;
        }
        String string = baseBundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A name starting with '.' is relative to the context's package: ".ui.Main" in package
        // "com.x" becomes "com.x.ui.Main". An empty meta-data string makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        if (string.charAt(0) == '.') {
            return context.getPackageName() + string;
        }
        return string;
    }

    /**
     * Returns the index-th actual type argument of the first parameterized supertype that
     * getParameterizedSupertype finds. Example: for class A extends HashMap<String, Integer>,
     * index 1 gives Integer and index 2 gives null. A null type, or no parameterized supertype,
     * also gives null. A negative index passes the length check and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Type getTypeArgument(Type type, int index) {
        if (type != null) {
            ParameterizedType parameterizedSupertype = getParameterizedSupertype(type);
            Type[] actualTypeArguments = parameterizedSupertype != null ? parameterizedSupertype.getActualTypeArguments() : null;
            if (actualTypeArguments != null && actualTypeArguments.length > index) {
                return actualTypeArguments[index];
            }
            return null;
        }
        return null;
    }

    /**
     * Horizontal version of applyVerticalWidgets. It pushes final x positions from this widget's
     * left and right anchors to their dependents and recurses into each widget it places, passing
     * horizontalPass through unchanged. Unlike the vertical pass, there is no baseline step.
     */
    public static void applyHorizontalChain(int level, ConstraintWidget constraintWidget, BasicMeasure.Measurer linearSystem, boolean horizontalPass) {
        if (constraintWidget.isHorizontalSolvingPassDone()) {
            return;
        }
        if (!(constraintWidget instanceof ConstraintWidgetContainer) && constraintWidget.isMeasureRequested() && hasDynamicDimension(constraintWidget)) {
            ConstraintWidgetContainer.measure(level, constraintWidget, linearSystem, new BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS);
        }
        ConstraintAnchor left = constraintWidget.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = constraintWidget.getAnchor(ConstraintAnchor.Type.RIGHT);
        int leftValue = left.getFinalValue();
        int rightValue = right.getFinalValue();
        HashSet hashSet = left.getDependents();
        if (hashSet != null && left.hasFinalValue()) {
            for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) hashSet) {
                ConstraintWidget owner = dependent.mOwner;
                int nextLevel = level + 1;
                boolean hasDynamicDimension = hasDynamicDimension(owner);
                ConstraintAnchor ownerLeft = owner.mLeft;
                ConstraintAnchor ownerRight = owner.mRight;
                if (owner.isMeasureRequested() && hasDynamicDimension) {
                    ConstraintWidgetContainer.measure(level, owner, linearSystem, new BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS);
                }
                boolean oppositeResolved = dependent == ownerLeft && ownerRight.mTarget != null && ownerRight.mTarget.hasFinalValue()
                        || dependent == ownerRight && ownerLeft.mTarget != null && ownerLeft.mTarget.hasFinalValue();
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = owner.mListDimensionBehaviors[0];
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                // Uses the same eligibility rules as the vertical pass, applied to widths,
                // horizontal chains and the horizontal match-constraint settings.
                if (dimensionBehaviour == matchConstraint && !hasDynamicDimension) {
                    if (dimensionBehaviour == matchConstraint && owner.mMatchConstraintMaxWidth >= 0 && owner.mMatchConstraintMinWidth >= 0
                            && (owner.getVisibility() == 8 || owner.mMatchConstraintDefaultWidth == 0 && owner.mDimensionRatio == 0.0f) && !owner.isInHorizontalChain() && !owner.isInVirtualLayout() && oppositeResolved && !owner.isInHorizontalChain()) {
                        solveHorizontalMatchConstraint(nextLevel, constraintWidget, linearSystem, owner, horizontalPass);
                    }
                } else if (!owner.isMeasureRequested()) {
                    // Example: leftValue 40, margin 8 and width 100 place a left-attached
                    // dependent at 48 to 148. A right-attached one ends at 32 and starts at -68.
                    if (dependent == ownerLeft && ownerRight.mTarget == null) {
                        int position = ownerLeft.getMargin() + leftValue;
                        owner.setFinalHorizontal(position, owner.getWidth() + position);
                        applyHorizontalChain(nextLevel, owner, linearSystem, horizontalPass);
                    } else if (dependent == ownerRight && ownerLeft.mTarget == null) {
                        int position = leftValue - ownerRight.getMargin();
                        owner.setFinalHorizontal(position - owner.getWidth(), position);
                        applyHorizontalChain(nextLevel, owner, linearSystem, horizontalPass);
                    } else if (oppositeResolved && !owner.isInHorizontalChain()) {
                        applyHorizontalCentering(nextLevel, owner, linearSystem, horizontalPass);
                    }
                }
            }
        }
        // For widgets other than Guideline, dependents of the right anchor are placed with
        // rightValue as their reference coordinate.
        if (!(constraintWidget instanceof Guideline)) {
            HashSet hashSet2 = right.getDependents();
            if (hashSet2 != null && right.hasFinalValue()) {
                for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) hashSet2) {
                    ConstraintWidget owner2 = dependent.mOwner;
                    int nextLevel = level + 1;
                    boolean hasDynamicDimension2 = hasDynamicDimension(owner2);
                    ConstraintAnchor ownerLeft = owner2.mLeft;
                    ConstraintAnchor ownerRight = owner2.mRight;
                    if (owner2.isMeasureRequested() && hasDynamicDimension2) {
                        ConstraintWidgetContainer.measure(level, owner2, linearSystem, new BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS);
                    }
                    boolean oppositeResolved = dependent == ownerLeft && ownerRight.mTarget != null && ownerRight.mTarget.hasFinalValue()
                            || dependent == ownerRight && ownerLeft.mTarget != null && ownerLeft.mTarget.hasFinalValue();
                    ConstraintWidget.DimensionBehaviour dimensionBehaviour = owner2.mListDimensionBehaviors[0];
                    ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                    if (dimensionBehaviour == matchConstraint && !hasDynamicDimension2) {
                        if (dimensionBehaviour == matchConstraint && owner2.mMatchConstraintMaxWidth >= 0 && owner2.mMatchConstraintMinWidth >= 0
                                && (owner2.getVisibility() == 8 || owner2.mMatchConstraintDefaultWidth == 0 && owner2.mDimensionRatio == 0.0f) && !owner2.isInHorizontalChain() && !owner2.isInVirtualLayout() && oppositeResolved && !owner2.isInHorizontalChain()) {
                            solveHorizontalMatchConstraint(nextLevel, constraintWidget, linearSystem, owner2, horizontalPass);
                        }
                    } else if (!owner2.isMeasureRequested()) {
                        if (dependent == ownerLeft && ownerRight.mTarget == null) {
                            // Example: rightValue 200 and margin 16 place a left-attached
                            // dependent of width 80 at 216 to 296.
                            int position = ownerLeft.getMargin() + rightValue;
                            owner2.setFinalHorizontal(position, owner2.getWidth() + position);
                            applyHorizontalChain(nextLevel, owner2, linearSystem, horizontalPass);
                        } else if (dependent == ownerRight && ownerLeft.mTarget == null) {
                            int position = rightValue - ownerRight.getMargin();
                            owner2.setFinalHorizontal(position - owner2.getWidth(), position);
                            applyHorizontalChain(nextLevel, owner2, linearSystem, horizontalPass);
                        } else if (oppositeResolved && !owner2.isInHorizontalChain()) {
                            applyHorizontalCentering(nextLevel, owner2, linearSystem, horizontalPass);
                        }
                    }
                }
            }
            // Only widgets other than Guideline are marked, mirroring the vertical pass.
            constraintWidget.markHorizontalSolvingPassDone();
        }
    }

    public static boolean isAndroidOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * True only for a regular file of zero length that a one-byte read confirms is empty. The
     * check opens without blocking or following symlinks. A thread interrupt, an error from the OS
     * calls or a SecurityException all give false.
     */
    public static boolean isEmptyRegularFile(File file) {
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }
        FileDescriptor open = null;
        boolean empty = false;
        try {
            // Directories, missing files and files reporting any length are rejected before a
            // descriptor is opened. A symlink to an empty file passes isFile, but the O_NOFOLLOW
            // open then fails with ErrnoException, which yields false.
            if (!file.isFile() || file.length() != 0L) {
                return false;
            }
            open = Os.open(file.getPath(), OsConstants.O_RDONLY | OsConstants.O_NONBLOCK | OsConstants.O_NOFOLLOW, 0);
            // fstat on the open descriptor checks the type again, which covers the path changing
            // between isFile and open.
            if (OsConstants.S_ISREG(Os.fstat(open).st_mode)) {
                // A zero-length read confirms the file really has no content
                if (Os.read(open, new byte[1], 0, 1) == 0 && !Thread.currentThread().isInterrupted()) {
                    empty = true;
                }
            }
        } catch (ErrnoException | InterruptedIOException | SecurityException e) {
            empty = false;
        } finally {
            // Once an open succeeds, the descriptor is closed on every path. A close error is
            // ignored because the answer is already settled.
            if (open != null) {
                try {
                    Os.close(open);
                } catch (ErrnoException ignored) {
                }
            }
        }
        return empty;
    }

    /**
     * getLayoutDirection returns the resolved direction, so an RTL direction inherited from a
     * parent or the locale also counts.
     */
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == 1;
    }

    /**
     * Null also counts as unresolved. A parameterized type or wildcard that contains variables is
     * treated as resolved.
     */
    public static boolean isUnresolved(Type type) {
        return type == null || (type instanceof TypeVariable);
    }

    /**
     * Stacks the block's child lines vertically, with a 5-unit gap after each, and centres them
     * when the view is wider than the scaled first line. Every line gets the same x, computed from
     * the first line's width alone. The block and its view get a width of that width plus 10 and a
     * height that includes the trailing gap.
     */
    public static void wrapTextLines(TextBlock block, float fPageWidth) {
        if (block == null) {
            return;
        }
        LayoutNode firstLine = block.firstChild;
        if (firstLine == null) {
            return;
        }
        DocumentView view = block.view;
        int lineWidth = firstLine.width;
        float wordWidth = view.getWidth();
        if (wordWidth == 0) {
            wordWidth = view.getWordWidth();
        }
        int lineY = 0;
        // Example: view width 1000, scale 2 and first-line width 300 give 1000 > 600, so x =
        // (int)(500 - 300 - 10) / 2 = 95. A narrower view leaves x at 0, and a view reporting
        // width 0 falls back to getWordWidth.
        int lineX = wordWidth > ((float) lineWidth) * fPageWidth ? (int) ((wordWidth / fPageWidth) - lineWidth - 10.0f) / 2 : 0;
        LayoutNode line = firstLine;
        while (line != null) {
            line.x = lineX;
            line.y = lineY;
            int lineHeight = line.height + 5;
            lineY += lineHeight;
            line = line.next;
        }
        int blockWidth = lineWidth + 10;
        block.width = blockWidth;
        block.height = lineY;
        DocumentView view2 = block.view;
        view2.contentWidth = blockWidth;
        view2.contentHeight = lineY;
    }

    /**
     * Lays out one paragraph, from offset start, into lines that fit width and height, adding line
     * views and their run views as children. It returns the status of the last line: 1 when space
     * ran out, or 2 or 3 as reported by the runs. paragraph.endOffset tells the caller where to
     * resume. In flags, bit 0 forces the first line even without room, bit 1 keeps lines that
     * overflow, and bit 3 starts the paragraph width at 0 instead of width.
     */
    public static int layoutTextRun(LayoutContext layoutContext, TextDocument document, LayoutConfig config, PageSettings page, ParagraphAttributes attrs, ParagraphView paragraph, long start, int width, int height, int flags) {
        long offset = start;
        int leftIndent = attrs.leftIndent;
        int innerWidth = width - leftIndent - attrs.rightIndent;
        // Indents are taken out of the width, but if they exceed it the full width is used.
        // Example: width 500 with indents 40 and 20 gives 440, while indents of 300 and 300 fall
        // back to 500.
        int lineWidth = innerWidth < 0 ? width : innerWidth;
        int maxWidth = (flags >>> 3 & 1) == 1 ? 0 : width;
        DisplayableText element = paragraph.element;
        long end = ((AbstractElement) element).endOffset;
        LayoutNode previous = paragraph.previous;
        int spaceBefore = attrs.spaceBefore;
        int remaining;
        // A paragraph with no previous sibling subtracts its full space-before from the budget and
        // moves down by it.
        if (previous == null) {
            remaining = height - spaceBefore;
            paragraph.spaceBefore = spaceBefore;
            paragraph.spaceAfter = attrs.spaceAfter;
            paragraph.y += spaceBefore;
        } else {
            if (spaceBefore > 0) {
                // Spacing collapses with the space after the previous paragraph
                int collapsed = Math.max(0, spaceBefore - previous.spaceAfter);
                // Example: space-before 12 after a paragraph with space-after 8 adds only 4, and a
                // space-before of 8 or less adds nothing.
                height -= collapsed;
                paragraph.spaceBefore = collapsed;
                paragraph.y += collapsed;
            }
            int spaceAfter = attrs.spaceAfter;
            paragraph.spaceAfter = spaceAfter;
            remaining = height - spaceAfter;
        }
        boolean force = (flags & 1) == 1;
        // Without the force bit, a paragraph that cannot fit even its spacing returns 1 before any
        // line is created; only its spacing fields and y have changed.
        if (remaining < 0 && !force) {
            return 1;
        }
        TextLine line = (TextLine) ViewCreator.create(layoutContext, element, element, 6);
        line.startOffset = start;
        paragraph.addChild(line);
        // lineFlags always has bit 0 set, and it is cleared after the first run of each line;
        // keepLines reads bit 1.
        int lineFlags = flags | 1 | flags;
        boolean keepLines = (lineFlags >>> 1 & 1) == 1;
        int bulletWidth = -1;
        int result = 0;
        int lineY = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        // Lines are added until the height is used up, the element's text ends or a run reports 3.
        // The bullet is built only for the first line when layout begins at the element's own
        // start, so a paragraph resumed partway through has no bullet.
        while (remaining > 0 && offset < end && result != 3) {
            BulletView bullet;
            if (firstLine && start == ((AbstractElement) element).startOffset) {
                if (attrs.listId >= 0 && attrs.listLevel >= 0 || attrs.bulletTextIndex >= 0) {
                    bullet = (BulletView) ViewCreator.create(layoutContext, null, null, 13);
                    buildBullet:
                    {
                        // The bullet is filled in while holding its monitor. Breaking out of
                        // buildBullet leaves a bullet with only its position set here, and that
                        // bullet is still attached to the paragraph.
                        synchronized (bullet) {
                            bullet.x = attrs.bulletIndent + leftIndent;
                            bullet.y = lineY;
                            DisplayableText paragraphElement = paragraph.element;
                            String text;
                            DisplayableText neighbour;
                            if (attrs.listId >= 0) {
                                ListTable listTable = paragraph.getControl().getDocument().getListTable();
                                Integer listId = attrs.listId;
                                ListDefinition list = listTable.lists.get(listId);
                                if (list == null) {
                                    break buildBullet;
                                }
                                // A list tied to a paragraph style is swapped for the list whose
                                // id that style stores. A missing linked list, or one with no
                                // levels, stops bullet building.
                                if (list.styleId >= 0) {
                                    ParagraphStyle style = ((StyleSheet) paragraph.getControl().getDocument().styleSheet).getStyle(list.styleId);
                                    if (style != null) {
                                        int linkedListId = style.attributes.getAttribute((short) 4109, true);
                                        // Integer.MIN_VALUE marks an absent attribute and is
                                        // turned into -1 before the lookup.
                                        if (linkedListId == Integer.MIN_VALUE) {
                                            linkedListId = -1;
                                        }
                                        ListTable linkedTable = paragraph.getControl().getDocument().getListTable();
                                        Integer linkedKey = linkedListId;
                                        list = linkedTable.lists.get(linkedKey);
                                        if (list == null || list.levels.length == 0) {
                                            break buildBullet;
                                        }
                                    }
                                }
                                // For a list label, character attributes come from the paragraph's
                                // last character, at its end offset minus one.
                                long lastOffset = ((AbstractElement) paragraphElement).endOffset - 1L;
                                neighbour = ((DocumentImpl) document).getElement(lastOffset);
                                byte level = attrs.listLevel;
                                ListLevel[] levels = list.levels;
                                ListLevel listLevel;
                                if (level < levels.length) {
                                    listLevel = levels[level];
                                } else {
                                    listLevel = null;
                                }
                                // The label is computed before this paragraph's counters are
                                // updated below.
                                text = ColorMath.listLabel(list, listLevel, config, level);
                                int currentLevel;
                                if (config.mode == 1) {
                                    currentLevel = list.alternateLevel;
                                } else {
                                    currentLevel = list.currentLevel;
                                }
                                int nextLevel = attrs.listLevel;
                                if (nextLevel < currentLevel) {
                                    // Going up a level restarts the counters of all deeper levels
                                    nextLevel++;
                                    // Example: moving from level 2 back to level 0 clears the
                                    // counters of levels 1 through 8, so a later level-1 item
                                    // restarts its numbering.
                                    for (; nextLevel < 9; nextLevel++) {
                                        ListLevel[] deeperLevels = list.levels;
                                        ListLevel deeper;
                                        if (nextLevel < deeperLevels.length) {
                                            deeper = deeperLevels[nextLevel];
                                        } else {
                                            deeper = null;
                                        }
                                        if (deeper != null) {
                                            if (config.mode == 1) {
                                                deeper.alternateCounter = 0;
                                            } else {
                                                deeper.counter = 0;
                                            }
                                        }
                                    }
                                } else if (nextLevel > currentLevel) {
                                    // Example: jumping from level 0 to level 3 bumps the counters
                                    // of the skipped levels 1 and 2 before this level's own
                                    // counter is incremented.
                                    while (true) {
                                        currentLevel++;
                                        if (currentLevel >= attrs.listLevel) {
                                            break;
                                        }
                                        ListLevel[] skippedLevels = list.levels;
                                        ListLevel skipped;
                                        if (currentLevel < skippedLevels.length) {
                                            skipped = skippedLevels[currentLevel];
                                        } else {
                                            skipped = null;
                                        }
                                        if (skipped == null) {
                                            continue;
                                        }
                                        if (config.mode == 1) {
                                            skipped.alternateCounter++;
                                        } else {
                                            skipped.counter++;
                                        }
                                    }
                                }
                                // Mode 1 keeps a separate set of counters and a separate current
                                // level, so the two modes number lists independently.
                                if (config.mode == 1) {
                                    if (listLevel != null) {
                                        listLevel.alternateCounter++;
                                    }
                                    list.alternateLevel = attrs.listLevel;
                                } else {
                                    if (listLevel != null) {
                                        listLevel.counter++;
                                    }
                                    list.currentLevel = attrs.listLevel;
                                }
                                bullet.listLevel = listLevel;
                            } else if (attrs.bulletTextIndex >= 0) {
                                // Plain bullet text is looked up by index in the document's string
                                // table; an out-of-range index or a null entry gives an empty
                                // label. Character attributes come from the paragraph's first
                                // character.
                                long startOffset = ((AbstractElement) paragraphElement).startOffset;
                                neighbour = ((DocumentImpl) document).getElement(startOffset);
                                StringTable stringTable = paragraph.getControl().getDocument().getStringTable();
                                int index = attrs.bulletTextIndex;
                                if (index >= 0 && index < stringTable.items.size()) {
                                    text = stringTable.items.get(index);
                                } else {
                                    text = null;
                                }
                                if (text == null) {
                                    text = "";
                                }
                            } else {
                                text = "";
                                neighbour = null;
                            }
                            // Merges the paragraph's attributes and the chosen character's
                            // attributes into the bullet's char style. With no such character, the
                            // style keeps its current values.
                            if (neighbour != null) {
                                StyleApplier.applyCharStyle(bullet.charStyle, (AttributeMap) ((AbstractElement) paragraphElement).attributes, (AttributeMap) ((AbstractElement) neighbour).attributes);
                            }
                            CharStyle charStyle = bullet.charStyle;
                            boolean bold = charStyle.bold;
                            // Bold and italic are simulated on the serif typeface: skew -0.2 plus
                            // fake bold for both, fake bold alone for bold, and skew -0.25 alone
                            // for italic.
                            if (bold && charStyle.italic) {
                                bullet.paint.setTextSkewX(-0.2f);
                                bullet.paint.setFakeBoldText(true);
                            } else if (bold) {
                                bullet.paint.setFakeBoldText(true);
                            } else if (charStyle.italic) {
                                bullet.paint.setTextSkewX(-0.25f);
                            }
                            bullet.paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
                            Paint paint = bullet.paint;
                            CharStyle sizeStyle = bullet.charStyle;
                            float fontSize = sizeStyle.fontSize;
                            // Text size is the style's percent scale times the font size times
                            // Density.scale: scale 100, size 12 and Density.scale 2 give 24.
                            paint.setTextSize(sizeStyle.scale / 100.0f * fontSize * Density.scale);
                            bullet.paint.setColor(bullet.charStyle.color);
                            int length = text.length();
                            float[] widths = new float[length];
                            bullet.paint.getTextWidths(text, widths);
                            float textWidth = 0.0f;
                            for (int index = 0; index < length; index++) {
                                textWidth += widths[index];
                            }
                            // Extend the bullet so the text after it starts on a tab stop
                            float right = bullet.x + textWidth;
                            float tabWidth = Density.tabWidth;
                            // Example: tab width 48, bullet x 20 and label width 30 end at 50 with
                            // overflow 2, so 46 is added and the text after the bullet starts at
                            // 96.
                            int overflow = (int) (right % tabWidth);
                            if (overflow > 0) {
                                textWidth += tabWidth - overflow;
                            }
                            int bulletTextWidth = (int) textWidth;
                            // The bullet height is the ceiling of descent minus ascent for its
                            // paint, which is the full height of one line in that font.
                            int bulletTextHeight = (int) Math.ceil(bullet.paint.descent() - bullet.paint.ascent());
                            bullet.width = bulletTextWidth;
                            bullet.height = bulletTextHeight;
                            bullet.text = text;
                        }
                    }
                    paragraph.bullet = bullet;
                } else {
                    bullet = null;
                }
                if (bullet != null) {
                    bulletWidth = bullet.width;
                }
            } else {
                bullet = null;
            }
            int indent;
            // The first line is indented by the bullet width plus any positive first-line indent.
            // Later lines of a hanging paragraph, one with a negative first-line indent, use the
            // indent's magnitude, or the bullet width in view mode 2 when a bullet width is known.
            if (firstLine) {
                if (bulletWidth <= 0) {
                    indent = 0;
                } else {
                    indent = bulletWidth;
                }
                int firstLineIndent = attrs.firstLineIndent;
                if (firstLineIndent > 0) {
                    indent += firstLineIndent;
                }
            } else if (!firstLine && attrs.firstLineIndent < 0) {
                if (bulletWidth > 0 && layoutContext.getViewMode() == 2) {
                    indent = bulletWidth;
                } else {
                    indent = -attrs.firstLineIndent;
                }
            } else {
                indent = 0;
            }
            checkIndent:
            {
                // Applies when the bullet text would start exactly at textStart and the element
                // carries either of two attributes, the first counting only when negative. The
                // bullet then moves to x 0, and leftIndent becomes 0 for this line and every later
                // line, so only the bullet width remains as indent.
                if (bullet != null && attrs.leftIndent + indent == attrs.textStart) {
                    AbstractElement abstractElement = (AbstractElement) element;
                    if (((AttributeMap) abstractElement.attributes).getAttribute((short) 4104, true) != Integer.MIN_VALUE) {
                        int value = ((AttributeMap) abstractElement.attributes).getAttribute((short) 4104, true);
                        if (value == Integer.MIN_VALUE) {
                            value = 0;
                        }
                        if (value < 0) {
                            bullet.x = 0;
                            indent = bulletWidth;
                            leftIndent = 0;
                            break checkIndent;
                        }
                    }
                    if (((AttributeMap) abstractElement.attributes).getAttribute((short) 4097, true) != Integer.MIN_VALUE) {
                        bullet.x = 0;
                        indent = bulletWidth;
                        leftIndent = 0;
                    }
                }
            }
            line.indent = indent;
            line.x = leftIndent + indent;
            line.y = lineY;
            // Each run gets the width still free on the line, and runX and the free width advance
            // by each run's span.
            int runWidth = lineWidth - indent;
            long runStart = line.startOffset;
            DisplayableText lineElement = line.element;
            int availableRunWidth = runWidth;
            long lineStart = runStart;
            int runFlags = lineFlags;
            int runX = 0;
            int maxHeight = 0;
            int textHeight = 0;
            int lineTotalWidth = 0;
            result = 0;
            // The firstRun flag makes sure at least one run is attempted, even with no width left
            // or at the element's end.
            for (boolean firstRun = true; runWidth > 0 && runStart < end || firstRun; firstRun = false) {
                DisplayableText runElement = ((DocumentImpl) document).getElement(runStart);
                if (runElement == null) {
                    break;
                }
                TextRun run = (TextRun) ViewCreator.create(layoutContext, runElement, lineElement, 7);
                line.addChild(run);
                run.startOffset = runStart;
                run.x = runX;
                run.y = 0;
                result = run.layoutRun(config, page, runWidth, runFlags);
                // A run of type 8 or 13 that does not fit is removed whole, and the line ends
                // before it. Because result is reset to 0, no word break is attempted.
                if ((run.getType() == 8 || run.getType() == 13) && result == 1) {
                    line.removeChild(run);
                    result = 0;
                    break;
                }
                runStart = run.endOffset;
                line.endOffset = runStart;
                int span = run.getSpan((byte) 0);
                lineTotalWidth += span;
                runX += span;
                maxHeight = Math.max(maxHeight, run.getSpan((byte) 1));
                // textHeight leaves out runs of type 8 and 13, while height counts every run.
                if (run.getType() != 8 && run.getType() != 13) {
                    textHeight = Math.max(textHeight, run.getSpan((byte) 1));
                }
                runWidth -= span;
                if (result == 1 || result == 2 || result == 3) {
                    break;
                }
                // Clears bit 0, so only the first run of each line sees it.
                runFlags &= ~(~runFlags | 1);
            }
            line.width = lineTotalWidth;
            line.height = maxHeight;
            line.textHeight = textHeight;
            if (result == 1) {
                // The line overflowed: move its end back to the last word boundary
                String lineText = lineElement.getText().substring((int) (lineStart - ((AbstractElement) lineElement).startOffset));
                LineBreaker breaker = LineBreaker.instance;
                // limit is the number of characters the runs used, and the iterator finds the last
                // boundary at or before it. Example: if 9 characters were used and the last
                // boundary is at 6, the line ends 6 characters after its start. If no boundary
                // above 0 exists, all 9 are kept.
                int limit = (int) (runStart - lineStart);
                int breakAt;
                synchronized (breaker) {
                    if (lineText.isEmpty()) {
                        breakAt = 0;
                    } else {
                        int max = Math.max(0, Math.min(limit, lineText.length()));
                        breaker.iterator.setText(lineText);
                        breaker.iterator.following(max);
                        int previousBoundary = breaker.iterator.previous();
                        breakAt = previousBoundary <= 0 ? max : previousBoundary;
                    }
                }
                long breakOffset = breakAt + lineStart;
                LayoutNode child = line.lastChild;
                int adjustedWidth = line.width;
                LayoutNode previousChild;
                // Runs that start at or after the break are removed from the end and their widths
                // subtracted. A run crossing the break is cut there, remeasured, and the line
                // width corrected by the difference.
                for (; child != null && child.startOffset >= breakOffset; child = previousChild) {
                    previousChild = child.previous;
                    adjustedWidth -= child.width;
                    line.removeChild(child);
                }
                if (child != null && child.endOffset > breakOffset) {
                    child.endOffset = breakOffset;
                    adjustedWidth = adjustedWidth - child.width + (child.width = (int) ((TextRun) child).measureWidth());
                }
                line.endOffset = breakOffset;
                line.width = adjustedWidth;
            }
            line.layoutLine(page, attrs, bullet, availableRunWidth, runFlags, true);
            int lineHeight = line.getSpan((byte) 1);
            // Unless lines are kept or forced, a line that overflows the remaining height, holds
            // no runs or had no width is removed. The paragraph then stops with 1, and the caller
            // resumes at endOffset.
            if (!keepLines && !force && (remaining - lineHeight < 0 || line.firstChild == null || availableRunWidth <= 0)) {
                paragraph.removeChild(line);
                result = 1;
                break;
            }
            totalHeight += lineHeight;
            lineY += lineHeight;
            remaining -= lineHeight;
            offset = line.endOffset;
            maxWidth = Math.max(maxWidth, line.getSpan((byte) 0));
            // A new line view is added only while text, height and a status other than 3 remain,
            // so no empty line is left at the end.
            if (offset < end && remaining > 0 && result != 3) {
                line = (TextLine) ViewCreator.create(layoutContext, element, element, 6);
                line.startOffset = offset;
                paragraph.addChild(line);
            }
            firstLine = false;
            // The force bit applies only to the first line.
            force = false;
        }
        // The paragraph width is the widest line, but never less than width unless bit 3 was set.
        // endOffset records where layout stopped.
        paragraph.width = maxWidth;
        paragraph.height = totalHeight;
        paragraph.endOffset = offset;
        return result;
    }

    /**
     * Subclasses must implement these three methods; none of the static methods here calls them.
     */
    public abstract void writeTo(BufferedSink sink);

    public abstract long getSize();

    public abstract MediaType getKind();
}
