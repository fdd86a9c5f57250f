// Members of app.core.CommonAppUtils that copy library internals (guava, WorkManager, profileinstaller,
// ads SDK, office viewer, image scaling); nothing in the build calls them. Moved out of the build.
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
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.zalratec.office.java.awt.Rectangle;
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

public abstract class CommonAppUtils implements TaskCallback {
    public static final SwitchAction largeIntCache = new SwitchAction(11);

    public static final SwitchAction smallIntCache = new SwitchAction(2);

    public static final ReentrantHolder sharedHelper = new ReentrantHolder();
    /**
     * Maps a ScaleType to where the image sits within its bounds. MATRIX, FIT_XY and FIT_START go
     * to top-left, FIT_END to bottom-right, and FIT_CENTER and the three CENTER types to centre.
     * Combined with mapScaleTypeToF51, which supplies the scaling, FIT_END becomes fit plus
     * bottom-right. A value outside these cases calls Unreachable.noBranch and returns null if
     * that call returns.
     */
    public static final AlignmentSpec mapScaleTypeToQb0(ImageView.ScaleType scaleType) {
        AlignmentSpec topLeft = BitmapCodec.TOP_LEFT;
        AlignmentSpec center = BitmapCodec.CENTER;
        switch (scaleType) {
            case MATRIX:
            case FIT_XY:
            case FIT_START:
                return topLeft;
            case FIT_CENTER:
                return center;
            case FIT_END:
                return BitmapCodec.BOTTOM_RIGHT;
            case CENTER:
            case CENTER_CROP:
            case CENTER_INSIDE:
                return center;
            default:
                Unreachable.noBranch();
                return null;
        }
    }

    /**
     * Maps a ScaleType to how the image is sized. MATRIX and CENTER use NONE, and FIT_XY uses
     * FILL_BOUNDS. FIT_START, FIT_CENTER and FIT_END share FIT and differ only in the alignment
     * from mapScaleTypeToQb0. CENTER_CROP uses CROP and CENTER_INSIDE uses INSIDE.
     */
    public static final ScaleMode mapScaleTypeToF51(ImageView.ScaleType scaleType) {
        FixedScaleMode none = ResultCallbackFactory.NONE;
        FitScaleMode fit = ResultCallbackFactory.FIT;
        switch (scaleType) {
            case MATRIX:
                return none;
            case FIT_XY:
                return ResultCallbackFactory.FILL_BOUNDS;
            case FIT_START:
            case FIT_CENTER:
            case FIT_END:
                return fit;
            case CENTER:
                return none;
            case CENTER_CROP:
                return ResultCallbackFactory.CROP;
            case CENTER_INSIDE:
                return ResultCallbackFactory.INSIDE;
            default:
                Unreachable.noBranch();
                return null;
        }
    }

    /**
     * Applies up to two rewrites, in order, and returns the result; the input spec comes back
     * unchanged when neither applies. The first turns a spec that has the remote package and class
     * arguments but no delegating worker name into a RemoteListenableDelegatingWorker spec,
     * recording the original worker class under that argument. The second, on API 25 and below,
     * wraps a spec that needs battery-not-low or storage-not-low in ConstraintTrackingWorker.
     * Because the first rewrite runs first, on those devices a remote spec ends up as
     * ConstraintTrackingWorker whose argument names RemoteListenableDelegatingWorker.
     */
    public static final WorkSpecEntry adjustWorkerSpec(List list, WorkSpecEntry workSpec) {
        WorkSpecEntry workSpec2;
        boolean hasRemoteWorkerName =
                workSpec.input.hasKey("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME");
        boolean hasPackageNameArgument =
                workSpec.input.hasKey("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME");
        boolean hasClassNameArgument =
                workSpec.input.hasKey("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME");
        // Once rewritten, the spec carries the delegating worker name, so passing it through again
        // skips this branch rather than nesting the delegating worker inside itself.
        if ((!hasRemoteWorkerName)
                && hasPackageNameArgument
                && hasClassNameArgument) {
            String enclosedWorkerName = workSpec.workerClassName;
            String workerName =
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker";
            DataBuilder dataBuilder = new DataBuilder();
            WorkData inputMerger = workSpec.input;
            // All existing input values are copied first, so the worker still receives every
            // original argument alongside the added class name.
            dataBuilder.putAll(inputMerger.values);
            dataBuilder.values.put(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    enclosedWorkerName);
            workSpec2 = WorkSpecEntry.copy(
                    workSpec,
                    null,
                    null,
                    workerName,
                    dataBuilder.build(),
                    0,
                    0L,
                    0,
                    0,
                    0L,
                    0,
                    33554411);
        } else {
            workSpec2 = workSpec;
        }
        // Below API 26 these constraints are tracked through ConstraintTrackingWorker.
        if (Build.VERSION.SDK_INT <= 25) {
            WorkConstraints constraints = workSpec2.constraints;
            String workerClassName = workSpec2.workerClassName;
            // Specs already running as ConstraintTrackingWorker are skipped, so repeated calls
            // never wrap a spec twice.
            if (!ObjectUtils.areEqual(
                    workerClassName, ConstraintTrackingWorker.class.getName())
                    && (constraints.requiresBatteryNotLow || constraints.requiresStorageNotLow)) {
                DataBuilder data = new DataBuilder();
                WorkData inputMerger = workSpec2.input;
                data.putAll(inputMerger.values);
                data.values.put(
                        "androidx.work.impl.workers.ConstraintTrackingWorker" +
                                ".ARGUMENT_CLASS_NAME",
                        workerClassName);
                WorkData builtData = data.build();
                workSpec2 = WorkSpecEntry.copy(
                        workSpec2,
                        null,
                        null,
                        ConstraintTrackingWorker.class.getName(),
                        builtData,
                        0,
                        0L,
                        0,
                        0,
                        0L,
                        0,
                        33554411);
            }
        }
        return workSpec2;
    }
    /**
     * Does nothing unless all three arguments are non-null. Gravity is set on the layout, and size
     * and margins on the params object. The params are not assigned to any view here, so they take
     * effect only if they are already attached or the caller sets them.
     */
    public static void applyLayoutParams(LinearLayout linearLayout, LinearLayout.LayoutParams layoutParams, IconLayoutSpec iconParam) {
        if (linearLayout != null && layoutParams != null && iconParam != null) {
            linearLayout.setGravity(iconParam.gravity);
            layoutParams.width = iconParam.width;
            layoutParams.height = iconParam.height;
            layoutParams.setMargins(iconParam.marginLeft, iconParam.marginTop, iconParam.marginRight, iconParam.marginBottom);
            // Relative margins take precedence over left and right when the layout resolves them,
            // so marginStart and marginEnd decide the horizontal margins.
            layoutParams.setMarginStart(iconParam.marginStart);
            layoutParams.setMarginEnd(iconParam.marginEnd);
        }
    }

    /**
     * Installs the app's baseline profile into the runtime's current profile file and reports each
     * outcome to callback as a numeric code. Unless diagnostics is set, it returns early with code
     * 2 when the stored timestamp equals the package's lastUpdateTime. Otherwise it reads
     * dexopt/baseline.prof, merges dexopt/baseline.profm on some API levels, re-encodes the
     * entries for the loader's version, writes them to the profile file and records the timestamp.
     * Every return except the two after Logger2.illegalState calls ProfileVerification.write.
     */
    public static void runProfileInstall(Context context, final Executor executor,
            final InstallCallback callback, final boolean diagnostics) {
        final Context appContext = context.getApplicationContext();
        final String packageName = appContext.getPackageName();
        final ApplicationInfo appInfo = appContext.getApplicationInfo();
        final AssetManager assets = appContext.getAssets();
        final String sourceName = new File(appInfo.sourceDir).getName();
        final PackageManager pm = context.getPackageManager();
        final PackageInfo pkgInfo;
        try {
            // This PackageInfo's lastUpdateTime drives both the skip check and the timestamp saved
            // at the end. If the package cannot be found, code 7 is reported and nothing is
            // written.
            pkgInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onResult(7, e);
            ProfileVerification.write(context, false);
            return;
        }
        final File filesDir = context.getFilesDir();

        if (!diagnostics) {
            File timestampFile =
                    new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean writtenToCurrentProfile = false;
            if (timestampFile.exists()) {
                Long writtenUpdateTime;
                // A file too short to hold a long fails the read, which leaves writtenUpdateTime
                // null, so the install goes ahead.
                try (DataInputStream in = new DataInputStream(new FileInputStream(timestampFile))) {
                    writtenUpdateTime = in.readLong();
                } catch (IOException e) {
                    writtenUpdateTime = null;
                }
                if (writtenUpdateTime != null) {
                    writtenToCurrentProfile = writtenUpdateTime == pkgInfo.lastUpdateTime;
                    if (writtenToCurrentProfile) {
                        callback.onResult(2, null);
                    }
                }
            }

            if (writtenToCurrentProfile) {
                context.getPackageName();
                ProfileVerification.write(context, false);
                return;
            }
        }

        context.getPackageName();
        // The path is built from packageName under the current-profile directory for user 0.
        final File profileFile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");

        final SecureAssetLoader assetLoader = new SecureAssetLoader(assets, executor, callback, sourceName, profileFile);
        // keyBytes is read right after construction. When it is null, code 3 is dispatched with
        // the SDK level, and the method stops before touching the profile file.
        final byte[] desiredVersion = assetLoader.keyBytes;

        if (desiredVersion == null) {
            assetLoader.dispatch(3, Build.VERSION.SDK_INT);
            ProfileVerification.write(context, false);
            return;
        }

        // The profile file must be writable already or creatable here; either failure dispatches
        // code 4 and stops.
        if (profileFile.exists()) {
            if (!profileFile.canWrite()) {
                assetLoader.dispatch(4, null);
                ProfileVerification.write(context, false);
                return;
            }
        } else {
            try {
                profileFile.createNewFile();
            } catch (IOException e) {
                assetLoader.dispatch(4, null);
                ProfileVerification.write(context, false);
                return;
            }
        }

        // Marks that the checks above passed; the encode and write steps below return without
        // writing when this flag is false.
        assetLoader.loaded = true;

        FileInputStream profileStream;
        try {
            // A missing asset reports 6 and any other read error reports 7. In both cases
            // profileStream is null and parsing is skipped.
            profileStream = assetLoader.openAsset(assets, "dexopt/baseline.prof");
        } catch (FileNotFoundException e) {
            callback.onResult(6, e);
            profileStream = null;
        } catch (IOException e) {
            callback.onResult(7, e);
            profileStream = null;
        }
        byte[] magic = androidx.profileinstaller.a.a;
        if (profileStream != null) {
            DexProfileEntry[] loadedProfile;
            try {
                // The asset must begin with 4 bytes matching the magic array. The next 4 bytes are
                // passed to the parser together with the APK name, and a mismatch is thrown as
                // IllegalStateException and reported as 8.
                if (!Arrays.equals(magic, StreamUtils.readBytes(profileStream, 4))) {
                    throw new IllegalStateException("Invalid magic");
                }
                loadedProfile = androidx.profileinstaller.a.g(
                        profileStream, StreamUtils.readBytes(profileStream, 4), assetLoader.apkName);
            } catch (IOException e) {
                callback.onResult(7, e);
                loadedProfile = null;
            } catch (IllegalStateException e) {
                callback.onResult(8, e);
                loadedProfile = null;
            } finally {
                // The stream is closed in finally whether or not parsing succeeded; a close
                // failure reports 7 but keeps any parsed result.
                try {
                    profileStream.close();
                } catch (IOException e) {
                    callback.onResult(7, e);
                }
            }
            // A parse failure stores null here, so the later steps skip encoding and writing.
            assetLoader.extractors = loadedProfile;
        }

        DexProfileEntry[] newBenchmarkOps = assetLoader.extractors;

        if (newBenchmarkOps != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Only these API levels read the additional metadata file.
            if (sdk == 24 || sdk == 25 || (sdk >= 31 && sdk <= 34)) {
                // The metadata file passes through the same magic check against a second array.
                // When it parses, extractors is replaced by entries built from the base profile
                // and the metadata for desiredVersion. A missing file reports 9 and keeps the base
                // profile; a bad magic clears extractors and reports 8, so nothing is written.
                try (FileInputStream metaStream = assetLoader.openAsset(assets, "dexopt/baseline.profm")) {
                    if (metaStream != null) {
                        if (!Arrays.equals(androidx.profileinstaller.a.b, StreamUtils.readBytes(metaStream, 4))) {
                            throw new IllegalStateException("Invalid magic");
                        }
                        assetLoader.extractors = androidx.profileinstaller.a.d(
                                metaStream, StreamUtils.readBytes(metaStream, 4), desiredVersion, newBenchmarkOps);
                    }
                } catch (FileNotFoundException e) {
                    callback.onResult(9, e);
                } catch (IOException e) {
                    callback.onResult(7, e);
                } catch (IllegalStateException e) {
                    assetLoader.extractors = null;
                    callback.onResult(8, e);
                }
            }
        }

        InstallCallback writerCallback = assetLoader.callback;
        DexProfileEntry[] profileData = assetLoader.extractors;
        byte[] version = assetLoader.keyBytes;
        if (profileData != null && version != null) {
            if (!assetLoader.loaded) {
                Logger2.illegalState(
                        "This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                return;
            }
            // The output is the magic, then the target version bytes, then the encoded entries.
            // Only a fully successful encoding is stored in buffer.
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                outputStream.write(magic);
                outputStream.write(version);
                boolean encoded = androidx.profileinstaller.a.i(
                        outputStream, version, profileData);
                if (!encoded) {
                    writerCallback.onResult(5, null);
                    // this will effectively disable any writing below
                    assetLoader.extractors = null;
                } else {
                    assetLoader.buffer = outputStream.toByteArray();
                }
            } catch (IOException exception) {
                writerCallback.onResult(7, exception);
            } catch (IllegalStateException exception) {
                writerCallback.onResult(8, exception);
            }
            // extractors is cleared on every path through the encode step, so the write step reads
            // only buffer.
            assetLoader.extractors = null;
        }

        boolean result;
        byte[] transcoded = assetLoader.buffer;
        if (transcoded == null) {
            result = false;
        } else {
            if (!assetLoader.loaded) {
                Logger2.illegalState(
                        "This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                return;
            }
            try (InputStream input = new ByteArrayInputStream(transcoded);
                 OutputStream output = new FileOutputStream(assetLoader.file)) {
                // Copies the encoded bytes in 512-byte chunks. FileOutputStream truncates the
                // file, so the old profile contents are replaced.
                byte[] copyBuffer = new byte[512];
                int read;
                while ((read = input.read(copyBuffer)) > 0) {
                    output.write(copyBuffer, 0, read);
                }

                assetLoader.dispatch(1, null);
                result = true;
            } catch (FileNotFoundException exception) {
                assetLoader.dispatch(6, exception);
                result = false;
            } catch (IOException exception) {
                assetLoader.dispatch(7, exception);
                result = false;
            } finally {
                // Both fields are released in finally, whatever the outcome of the write.
                assetLoader.buffer = null;
                assetLoader.extractors = null;
            }
        }

        // The timestamp is recorded only after a successful write, so later non-diagnostic runs
        // return early with code 2 until the app is updated.
        if (result) {
            writeProfileTimestamp(pkgInfo, filesDir);
        }

        // ProfileVerification receives true only when diagnostics was requested and the write
        // succeeded; a successful normal run still passes false.
        boolean resultOk = result && diagnostics;
        ProfileVerification.write(context, resultOk);
    }

    /**
     * Fetches the timeout map stored under "gads:signal_source_timeouts_ms" and resolves the entry
     * for signalSource. The same default object serves as the lookup default and as the fallback
     * map, with the MEDIUM constant as the last resort.
     */
    public static long getSignalTimeout(ads_mobile_sdk.jr0 signalOptions, ads_mobile_sdk.cw0 signalSource) {
        ConfigObject defaultConfig = ads_mobile_sdk.jr0.C;

        ConfigObject signalSourceTimeouts =
                (ConfigObject) signalOptions.a("gads:signal_source_timeouts_ms", defaultConfig, ads_mobile_sdk.go.i);

        return getSignalTimeoutWithFallback(
                signalSourceTimeouts, defaultConfig, signalSource, ads_mobile_sdk.u93.MEDIUM.a_10);
    }

    /**
     * The key is the signal's number as a decimal string, so number 7 looks up "7", and the value
     * is read as a duration in milliseconds. Any exception in the primary lookup, such as a
     * missing key or a value that is not a duration, moves on to fallbackConfig. If that also
     * fails, a setting other than PRODUCTION throws a checked Exception naming the signal through
     * sneakyThrow; PRODUCTION returns defaultValue.
     */
    public static long getSignalTimeoutWithFallback(ConfigObject primaryConfig, ConfigObject fallbackConfig,
            ads_mobile_sdk.cw0 signalSource, long defaultValue) {
        try {
            DurationFactory factory = Durations.factory;
            ConfigValue configValue = primaryConfig.get(String.valueOf(signalSource.getNumber()));
            return DurationUtils.toLong(configValue.asDuration(), DurationUnit.MILLISECONDS);
        } catch (Exception e) {
            try {
                DurationFactory factory = Durations.factory;
                ConfigValue fallbackValue = fallbackConfig.get(String.valueOf(signalSource.getNumber()));
                return DurationUtils.toLong(fallbackValue.asDuration(), DurationUnit.MILLISECONDS);
            } catch (Exception ex) {
                if (ads_mobile_sdk.gq.a != ads_mobile_sdk.hq.PRODUCTION) {
                    throw sneakyThrow(new Exception("No default value for signal: " + signalSource));
                }
                return defaultValue;
            }
        }
    }

    /**
     * Follows the same primary, fallback and last-resort order as getSignalTimeoutWithFallback,
     * but reads a boolean; in PRODUCTION a signal found in neither map reads as false.
     */
    public static boolean getSignal(ConfigObject primaryConfig, ConfigObject fallbackConfig,
            ads_mobile_sdk.cw0 signalSource) {
        try {
            ConfigValue configValue = primaryConfig.get(String.valueOf(signalSource.getNumber()));
            return configValue.asBoolean();
        } catch (Exception e) {
            try {
                ConfigValue fallbackValue = fallbackConfig.get(String.valueOf(signalSource.getNumber()));
                return fallbackValue.asBoolean();
            } catch (Exception ex) {
                if (ads_mobile_sdk.gq.a != ads_mobile_sdk.hq.PRODUCTION) {
                    throw sneakyThrow(new Exception("No default value for signal: " + signalSource));
                }
                return false;
            }
        }
    }
    /**
     * Rebuilds matrix from drawTransform for a drawing area of the given size. size packs width in
     * the high 32 bits and height in the low 32 bits. The origins pack two float bit patterns as
     * fractions of that size: width 200, height 100 and a rotation origin of (0.5, 0.5) put the
     * rotation pivot at (100, 50). After reset the steps are post-applied as rotate, scale about
     * its origin, then translate, so the translation itself is neither scaled nor rotated.
     */
    public static void applyTransform(Matrix matrix, DrawTransform drawTransform,
            long size) {
        long translation = drawTransform.translation;
        long scaleOrigin = drawTransform.scaleOrigin;
        long scale = drawTransform.scale;
        long rotationOrigin = drawTransform.rotationOrigin;
        matrix.reset();
        float rotation = drawTransform.rotation;
        float rotationOriginX = Float.intBitsToFloat((int) (rotationOrigin >> 32));
        int sizeConstant = IntSizes.defaultValue;
        // Width and height are integer halves cast to float, unlike the origins, which are read as
        // float bit patterns.
        float width = (int) (size >> 32);
        float rotationOriginY = Float.intBitsToFloat((int) (rotationOrigin & 0xffffffffL));
        float height = (int) (size & 0xffffffffL);
        matrix.postRotate(rotation, rotationOriginX * width, rotationOriginY * height);
        matrix.postScale(PackedScale.getX(scale), PackedScale.getY(scale),
                Float.intBitsToFloat((int) (scaleOrigin >> 32)) * width,
                Float.intBitsToFloat((int) (scaleOrigin & 0xffffffffL)) * height);
        matrix.postTranslate(PackedOffset.getX(translation), PackedOffset.getY(translation));
    }

    /**
     * Counts the requests in operation, and in the continuations it follows, whose constraints
     * have content URI triggers. The total is reported through ErrorLogger when the already
     * enqueued count plus this count exceeds
     * configuration.contentUriTriggerWorkersLimit. The database is queried only when these
     * continuations add at least one such worker.
     */
    public static final void enforceContentUriWorkerLimit(WorkDatabase db,
            WorkConfiguration configuration, WorkContinuationNode operation) {
        // Walks the continuation graph depth-first with an explicit stack, pushing each node's
        // parents, and adds up the requests whose constraints list any content URI trigger.
        int existing = 0;
        ArrayList stack = ListFactory.mutableListOf(new WorkContinuationNode[]{operation});
        while (!stack.isEmpty()) {
            WorkContinuationNode current = (WorkContinuationNode) ListOps.removeLast(stack);
            if (current.parents != null) {
                stack.addAll(current.parents);
            }
            List dependentOperations = current.requests;
            int adding = 0;
            for (WorkRequestEntry dependentSpec : (Iterable<WorkRequestEntry>) dependentOperations) {
                if (!((Collection) dependentSpec.workSpec.constraints.contentUriTriggers).isEmpty()) {
                    adding++;
                    // adding becomes negative only when the int count wraps past
                    // Integer.MAX_VALUE.
                    if (adding < 0) {
                        NoSuchElementThrower.raise("Count overflow has happened.");
                        return;
                    }
                }
            }
            int contentUriTriggerWorkersCount = adding;
            existing += contentUriTriggerWorkersCount;
        }
        if (existing != 0) {
            int count = ((Number) androidx.room.util.a.c(
                    db.g().a_10,
                    true,
                    false,
                    new SwitchFunction(21))).intValue();
            int limit = configuration.contentUriTriggerWorkersLimit;
            // With limit 8, a database count of 6 and 3 new triggered workers, 9 exceeds 8 and the
            // message is reported; with 2 new workers, 8 does not exceed it.
            if (count + existing > limit) {
                ErrorLogger.illegalArgument(BuilderUtils.finishMessage(BuilderUtils.startMessage(
                        "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ",
                        ";\nalready enqueued count: ", limit, ";\ncurrent enqueue operation count: ", count),
                        existing,
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
                return;
            }
        }
    }
    /**
     * Brings offset into view. When the root type is 2, it finds the type-4 element enclosing
     * offset; if that is not the current page, it shows that page and returns at once, skipping
     * the action calls at the end, and otherwise it repaints. For other root types, the model
     * position is scaled by zoom and, when it lies outside the visible rectangle, scrolled to. The
     * scroll is clamped so the view does not pass the scaled document's right or bottom edge.
     */
    public static void scrollToOffset(WordDocumentView view, long offset) {
        Rectangle rectangle = new Rectangle();
        if (view.getCurrentRootType() == 2) {
            PageRootView pageRoot = view.pageRoot;
            if (pageRoot != null) {
                LayoutElement element;
                // Walk up to the enclosing page element.
                for (element = pageRoot.elementIndex.find(offset); element != null && element.getType() != 4; element = element.parent) {}
                if (element != null) {
                    // pageNumber counts from 1, so both it and the current page number are turned
                    // into zero-based indexes before comparing.
                    int pageIndex = ((PageElement) element).pageNumber - 1;
                    if (pageIndex != view.getCurrentPageNumber() - 1) {
                        view.showPage(pageIndex);
                        return;
                    }
                    rectangle.setBounds(0, 0, 0, 0);
                    view.modelToView(offset, rectangle, false);
                    rectangle.x -= element.x;
                    rectangle.y -= element.y;
                }
            }
            view.postInvalidate();
            return;
        }
        rectangle.setBounds(0, 0, 0, 0);
        view.modelToView(offset, rectangle, false);
        Rectangle visibleRect = view.getVisibleRect();
        float zoom = view.getZoom();
        int x = (int) (rectangle.x * zoom);
        int y = (int) (rectangle.y * zoom);
        if (!visibleRect.contains(x, y)) {
            // With zoom 2, a model x of 300 gives x = 600. With a visible width of 400 and a word
            // width of 450 (900 scaled), 400 + 600 exceeds 900, so the scroll x becomes 900 - 400
            // = 500 instead of 600. Each axis is clamped on its own.
            view.scrollTo(visibleRect.width + x > view.getWordWidth() * zoom
                    ? (int) (view.getWordWidth() * zoom) - visibleRect.width : x,
                    visibleRect.height + y > view.getWordHeight() * zoom
                    ? (int) (view.getWordHeight() * zoom) - visibleRect.height : y);
        } else {
            view.postInvalidate();
        }
        view.getControl().handleAction(20, null);
        if (view.getCurrentRootType() != 2) {
            view.getControl().handleAction(536870922, null);
        }
    }

    @Override
    public void onPrepare() {}

    @Override
    public void onExecute() {}

    /**
     * Posting to the main looper means the runnable runs later on the main thread, even when this
     * is called from that thread.
     */
    public void postToMainThread(int value) {
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, value, 6));
    }

    /**
     * Forwards to onExecute, which is empty here, so run does nothing unless a subclass overrides
     * onExecute.
     */
    public void run() {
        onExecute();
    }

    /**
     * Abstract hooks for subclasses to implement; nothing in this class calls them.
     */
    public abstract void onTypefaceError(int reason);

    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract ListenerNode takeListeners(FutureState state);

    public abstract WaiterNode takeWaiters(FutureState state);

    public abstract void linkWaiter(WaiterNode waiter, WaiterNode next);

    public abstract void setWaiterThread(WaiterNode waiter, Thread thread);

    public abstract boolean compareAndSetListeners(FutureBase future, ListenerNode expect, ListenerNode update);

    public abstract boolean compareAndSetValue(FutureBase future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(FutureBase future, WaiterNode expect, WaiterNode update);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T  {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged,
        // checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), so the compiler treats that branch as ending.
        throw (T) exception;
    }
}
