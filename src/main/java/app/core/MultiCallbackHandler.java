/*
 * Routes many unrelated callback interfaces through one object. Each instance holds a kind number
 * and a delegate, and any method that uses the delegate casts it to its own type. A handler
 * therefore works only for the methods that match what it was built with, and any other use fails
 * with ClassCastException. Only onBitmapLoaded and get branch on kind. Every callback that returns
 * long returns 0 without reading its arguments. The archive password and default encoding are read
 * from an ArchiveOptions delegate.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.vallenix.fileexplorer.App;
import com.github.bravotix.NotifyScene;
import com.github.dalvavel.ExtractCallback;
import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class MultiCallbackHandler implements CanvasPainter, SplitStrategy, ExtractCallback, BitmapListener, GoogleApiClient.ConnectionCallbacks, ValueSupplier, PasswordProvider, ComponentProvider, LazyProvider {
    /**
     * Set by the constructor and never changed. onBitmapLoaded checks for 13 and get checks for
     * 11; all other methods ignore it.
     */
    public final int kind;
    /**
     * The object each method casts to its own type: SharedPreferences, CodedOutputStream,
     * ArchiveOptions, a listener and so on, depending on which constructor was used.
     */
    public final Object delegate;

    public MultiCallbackHandler(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * Builds the preferences-backed handler that recordShow needs. The scene_prefs file is opened
     * in private mode.
     */
    public MultiCallbackHandler(App app) {
        this.kind = 0;
        this.delegate = app.getSharedPreferences("scene_prefs", Context.MODE_PRIVATE);
    }

    /**
     * kind 16: writes to output, so nested messages in writeGroup and writeMessage are written
     * through this handler.
     */
    public MultiCallbackHandler(CodedOutputStream output) {
        this.kind = 16;
        Charset charset = StandardCharsets.UTF_8;
        this.delegate = output;
    }

    /**
     * Sets the shared RenderFlags drawingEnabled flag to true only for the length of the root
     * node's draw, then puts back the previous value. The restore happens on the normal path and,
     * through the catch, when draw throws, so an enclosing caller's setting survives.
     */
    @Override
    public void draw(Canvas canvas, float f) {
        SceneRootView rootView = (SceneRootView) this.delegate;
        RenderFlags flags = RenderFlags.shared;
        boolean previous = flags.drawingEnabled;
        flags.drawingEnabled = true;
        try {
            // For any root type other than 0 nothing is drawn, but the flag is still set and then
            // restored.
            if (rootView.getCurrentRootType() == 0) {
                rootView.rootNode.draw(canvas, 0, 0, f);
            }
        } catch (Throwable th) {
            RenderFlags.shared.drawingEnabled = previous;
            throw th;
        }
        flags.drawingEnabled = previous;
    }

    @Override
    public long askOverwrite(String str, long j, String str2, long j2) {
        return 0L;
    }

    /**
     * Each call builds a new SplitIterator from this handler, the splitter and the sequence.
     */
    @Override
    public Iterator split(ColorFactory splitter, CharSequence sequence) {
        return new SplitIterator(this, splitter, sequence, 0);
    }

    @Override
    public long beforeOpen(String str, boolean z) {
        return 0L;
    }

    /**
     * Kind 13 shows a newly loaded image in the binder's views and checks the current Cast media
     * status. Every other kind forwards the bitmap, together with the value 3, to a BitmapConsumer
     * delegate.
     */
    public void onBitmapLoaded(Bitmap bitmap) {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 13:
                // A null bitmap leaves every view unchanged and just returns.
                if (bitmap != null) {
                    BackgroundImageBinder binder = (BackgroundImageBinder) obj;
                    View view = binder.loadingView;
                    ImageView imageView = binder.imageView;
                    if (view != null) {
                        // INVISIBLE, so the loading view keeps its space.
                        view.setVisibility(View.INVISIBLE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                    ExpandedControllerActivity expandedControllerActivity = (ExpandedControllerActivity) binder.owner.activity;
                    CastSession session = CastContext.getSharedInstance(expandedControllerActivity).getSessionManager().getCurrentCastSession();
                    RemoteMediaClient castSession = null;
                    // A remote client is read only from a connected session. Otherwise it stays
                    // null, and the method returns after showing the image.
                    if (session != null && session.isConnected()) {
                        CommonUtils.checkMainThread();
                        castSession = session.getRemoteMediaClient();
                    }
                    if (castSession != null) {
                        MediaStatus status = castSession.getMediaStatus();
                        if (status != null) {
                            if (!status.isPlayingAd()) {
                                throw null;
                            }
                            // The blurred background is built only while its view is GONE. It
                            // becomes visible once it is set.
                            if (binder.owner.blurredBackgroundView.getVisibility() == View.GONE) {
                                // The source is whatever bitmap backgroundImageView already shows,
                                // not the bitmap argument, and only BitmapDrawable content can be
                                // blurred.
                                Drawable drawable = binder.owner.backgroundImageView.getDrawable();
                                if (drawable != null && (drawable instanceof BitmapDrawable)) {
                                    Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
                                    if (bitmap2 != null) {
                                        CastLogger logger = BlurUtils.logger;
                                        logger.debug("Begin blurring bitmap %s, original width = %d, original height = %d.", bitmap2, Integer.valueOf(bitmap2.getWidth()), Integer.valueOf(bitmap2.getHeight()));
                                        // The bitmap is shrunk to a quarter of its size before
                                        // blurring. For example, 800x600 becomes 200x150, and the
                                        // 7.5 radius blur runs on that smaller copy.
                                        int round = Math.round(bitmap2.getWidth() * 0.25f);
                                        int round2 = Math.round(bitmap2.getHeight() * 0.25f);
                                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap2, round, round2, false);
                                        Bitmap createBitmap = Bitmap.createBitmap(round, round2, createScaledBitmap.getConfig());
                                        // The RenderScript context is destroyed as soon as the
                                        // blurred pixels are copied into createBitmap, so neither
                                        // allocation is touched after that.
                                        RenderScript create = RenderScript.create(expandedControllerActivity);
                                        Allocation createFromBitmap = Allocation.createFromBitmap(create, createScaledBitmap);
                                        Allocation createTyped = Allocation.createTyped(create, createFromBitmap.getType());
                                        ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, createFromBitmap.getElement());
                                        create2.setInput(createFromBitmap);
                                        create2.setRadius(7.5f);
                                        create2.forEach(createTyped);
                                        createTyped.copyTo(createBitmap);
                                        create.destroy();
                                        logger.debug("End blurring bitmap %s, original width = %d, original height = %d.", createScaledBitmap, Integer.valueOf(round), Integer.valueOf(round2));
                                        if (createBitmap != null) {
                                            binder.owner.blurredBackgroundView.setImageBitmap(createBitmap);
                                            binder.owner.blurredBackgroundView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            AdBreakClipInfo clipInfo = status.getCurrentAdBreakClip();
                            String str = clipInfo != null ? clipInfo.getClickThroughUrl() : null;
                            if (TextUtils.isEmpty(str)) {
                                if (!TextUtils.isEmpty(binder.owner.clickThroughUrl)) {
                                    Uri.parse(binder.owner.clickThroughUrl);
                                    throw null;
                                }
                            } else {
                                Uri.parse(str);
                                throw null;
                            }
                            throw null;
                        }
                    }
                }
                return;
            // Any kind other than 13 ends up here, including a null bitmap, which is forwarded as
            // is.
            default:
                ((BitmapConsumer) obj).onBitmap(bitmap, 3);
                return;
        }
    }

    @Override
    public long checkBreak() {
        return 0L;
    }

    /**
     * Reads the delegate's password field at call time, so a change to that field before the
     * archive asks is seen. getDefaultEncoding reads the encoding field in the same way.
     */
    @Override
    public String cryptoGetTextPassword() {
        return ((ArchiveOptions) this.delegate).password;
    }

    // per-scene and total show counters start again on a new calendar day
    public void recordShow(NotifyScene scene) {
        SharedPreferences prefs = (SharedPreferences) this.delegate;
        long now = System.currentTimeMillis();
        long totalShows = 0L;
        long sceneShows = 0L;
        // A stored time of 0 means no show has been recorded yet.
        long storedTime = prefs.getLong("current_time_millis", 0L);
        boolean sameDay = false;
        // With nothing stored, sameDay stays false, so the first ever show starts both counters at
        // 1.
        if (storedTime > 0L) {
            Calendar stored = Calendar.getInstance();
            stored.setTimeInMillis(storedTime);
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(now);
            // Days are compared by year, month and day of month in the default time zone. For
            // example, 23:59 and 00:01 the next morning count as different days even though only
            // two minutes apart.
            sameDay = stored.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    && stored.get(Calendar.MONTH) == current.get(Calendar.MONTH)
                    && stored.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH);
        }
        if (sameDay) {
            sceneShows = prefs.getLong(scene.getTag() + "current_show_times", 0L);
            totalShows = prefs.getLong("current_show_times", 0L);
        } else {
            // On a new day only the day marker moves to now. The counters restart because
            // sceneShows and totalShows are still 0.
            prefs.edit().putLong("current_time_millis", now).apply();
        }
        // Both last-show times are written on every call, one under the scene's tag prefix and one
        // overall. Each counter is one more than the value read above, so a scene's third show
        // today stores 3.
        prefs.edit().putLong(scene.getTag() + "last_show_time", now)
                .putLong("last_show_time", now)
                .putLong(scene.getTag() + "current_show_times", sceneShows + 1L)
                .putLong("current_show_times", totalShows + 1L)
                .apply();
    }

    /**
     * Shows the chosen item's title as a short toast, using the MenuPanel delegate's context.
     */
    public void onMenuItemSelected(ActionMenuItem actionMenuItem) {
        Object obj = this.delegate;
        String str = actionMenuItem.title;
        ToastUtils.show(((MenuPanel) obj).context, str, Toast.LENGTH_SHORT);
    }

    @Override
    public long extractResult(long j) {
        return 0L;
    }

    public void onProgressChanged(boolean fromUser) {
        SeekBarController controller = (SeekBarController) this.delegate;
        // Only progress changes made by the user notify the listeners; changes made by code do
        // nothing here.
        if (fromUser) {
            for (SeekListener listener : controller.listeners) {
                controller.progressTracker.getRangeStart();
                listener.update();
            }
        }
    }

    @Override
    public long finished() {
        return 0L;
    }

    /**
     * When the user lets go of the seek bar, every listener is flagged needsUpdate and refreshed.
     * A seek is then sent, but only if the client exists and has a media session.
     */
    public void onStopTracking(CastSeekBar bar) {
        SeekBarController controller = (SeekBarController) this.delegate;
        int progress = bar.getProgress();
        Iterator iterator = controller.listeners.iterator();
        while (iterator.hasNext()) {
            SeekListener listener = (SeekListener) iterator.next();
            listener.needsUpdate = true;
            listener.update();
        }
        CommonUtils.checkMainThread();
        RemoteMediaClient client = controller.mediaClient;
        if (client != null && client.hasMediaSession()) {
            SeekRangeTracker tracker = controller.progressTracker;
            // The bar's progress is relative to the seekable range, so the range start is added to
            // get the target. For example, a start of 60000 plus a progress of 15000 seeks to
            // 75000.
            long position = tracker.getRangeStart() + progress;
            // For a live stream whose target is at the live edge, the seek is flagged as infinite
            // so playback follows the live edge instead of a fixed point.
            boolean live = client.isLiveStream() && tracker.isLiveEdge(position);
            client.seek(new MediaSeekOptions.Builder().setPosition(position).setIsSeekToInfinite(live).build());
        }
    }

    @Override
    public String getDefaultEncoding() {
        return ((ArchiveOptions) this.delegate).encoding;
    }

    // writes the message between a start-group (3) and an end-group (4) tag
    public void writeGroup(int fieldNumber, Object message, CastSchema schema) throws IOException {
        MessageLite castMessage = (MessageLite) message;
        CodedOutputStream output = (CodedOutputStream) this.delegate;
        // The closing tag must use the same field number, with wire type 4, for a reader to match
        // the pair.
        output.writeTag(fieldNumber, 3);
        // The body is written through this handler (kind 16).
        schema.writeTo(castMessage, this);
        output.writeTag(fieldNumber, 4);
    }

    // writes a length-delimited (wire type 2) message
    public void writeMessage(int fieldNumber, Object message, CastSchema schema) throws IOException {
        MessageLite castMessage = (MessageLite) message;
        CodedOutputStream output = (CodedOutputStream) this.delegate;
        // The tag is built by hand. For example, field 5 gives 5 << 3 | 2 = 42, written as a
        // varint.
        output.writeUInt32NoTag(fieldNumber << 3 | 2);
        // The length prefix comes from getSerializedSize, so the bytes the schema writes next must
        // total exactly that much. Otherwise a reader misplaces every field that follows.
        output.writeUInt32NoTag(castMessage.getSerializedSize());
        schema.writeTo(castMessage, this);
    }

    /**
     * Both connection callbacks forward to the ConnectionListener delegate, and the connection
     * hints Bundle is dropped.
     */
    @Override
    public void onConnected(Bundle bundle) {
        ((ConnectionListener) this.delegate).onConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {
        ((ConnectionListener) this.delegate).onConnectionSuspended(i);
    }

    @Override
    public long openResult(String str, long j) {
        return 0L;
    }

    @Override
    public long openSetCompleted(long j, long j2) {
        return 0L;
    }

    @Override
    public long openSetTotal(long j, long j2) {
        return 0L;
    }

    @Override
    public long prepareOperation(String str, int i, int i2) {
        return 0L;
    }

    @Override
    public long reportExtractResult(int i, int i2, String str) {
        return 0L;
    }

    @Override
    public long setCompleted(long j) {
        return 0L;
    }

    @Override
    public long setOperationResult(int i, int i2) {
        return 0L;
    }

    @Override
    public long setPassword(String str) {
        return 0L;
    }

    @Override
    public long setTotal(long j) {
        return 0L;
    }

    @Override
    public long thereAreNoFiles() {
        return 0L;
    }

    /**
     * Kind 11 loads local_testing_config.xml from a directory supplied by a wrapped
     * ComponentProvider. Every other kind returns a PackageContext for the app context held by a
     * HistoryListener delegate.
     */
    @Override
    public Object get() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 11:
                File file = (File) ((ComponentProvider) obj).get();
                ConfigResult configResult = null;
                // With no directory the result is null. With a directory but no file, the result
                // is the default config.
                if (file != null) {
                    SplitLogger logger = LocalTestingConfigParser.logger;
                    File file2 = new File(file, "local_testing_config.xml");
                    if (!file2.exists()) {
                        return ConfigResult.defaultConfig;
                    }
                    try {
                        // The reader is closed on both the success and the failure path. On
                        // failure, an error from close is attached to the original error as
                        // suppressed through reflection, and the original is rethrown.
                        Reader fileReader = new FileReader(file2);
                        try {
                            XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                            newPullParser.setInput(fileReader);
                            LocalTestingConfigParser parser = new LocalTestingConfigParser(newPullParser);
                            // Parsing starts at the local-testing-config root element and fills
                            // parser.builder.
                            parser.parseElement("local-testing-config", new TypedHolder(parser, 17));
                            ConfigBuilder builder = parser.builder;
                            // A result is built only when the error-code map was set, and the map
                            // is made unmodifiable first. If the map is missing, an error is
                            // logged and null is returned after the reader is closed.
                            Map map = builder.errorCodeByModule;
                            if (map != null) {
                                map = Collections.unmodifiableMap(map);
                                if (map != null) {
                                    builder.errorCodeByModule = map;
                                    configResult = new ConfigResult(builder.defaultErrorCode, builder.errorCodeByModule);
                                } else {
                                    Logger3.error("Null splitInstallErrorCodeByModule");
                                }
                            } else {
                                Logger2.error("Property \"splitInstallErrorCodeByModule\" has not been set");
                            }
                        } catch (Throwable th) {
                            try {
                                fileReader.close();
                            } catch (Throwable th2) {
                                try {
                                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                                } catch (Exception unused) {
                                }
                            }
                            throw th;
                        }
                        fileReader.close();
                        return configResult;
                    } catch (IOException | XmlPullParserException | RuntimeException e) {
                        LocalTestingConfigParser.logger.warn("%s can not be parsed, using default. Error: %s", "local_testing_config.xml", e.getMessage());
                        configResult = ConfigResult.defaultConfig;
                    }
                }
                return configResult;
            default:
                // The package context pairs the app context with that context's own package name.
                Context context = ((AppContextHolder) ((HistoryListener) obj).data).context;
                return new PackageContext(context, context.getPackageName());
        }
    }
}
