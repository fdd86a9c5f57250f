/*
 * One final class serves many unrelated callback interfaces, and each method works only when
 * target holds the object type that method casts it to. The receiver sits in the untyped target
 * field and is cast on entry, so a wrong pairing fails with ClassCastException at the first cast.
 * The int kind records the role the instance was built for, and onSuccess is the only method that
 * reads it: 14 means a consent lookup, and any other value means Cast context startup. A Hashtable
 * target serves addItem and getItem, and an XmlPullParser target backs the SAX Attributes view.
 * The other callbacks cast target to their own owners: page drawing, image cropping, selection,
 * ads, Cast routing, pager accessibility, the symbol bar and XML error parsing.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.mediarouter.media.MediaRouterParams;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.fileexplorer.MainActivity;
import com.github.ads.LoadStatus;
import com.github.lorvono.space.BaseTrashCleanFragment;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.util.Bytes;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.rennenia.editor.v2.widget.SymbolBarLayout;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DelegatingHolder implements PageDrawer, BitmapReceiver, Attributes, AdCallback, CancelCallback,
        SelectionCallback, OnCompleteListener, OnSuccessListener, XmlElementHandler, AccessibilityViewCommand,
        SymbolBarLayout.OnSymbolCharClickListener {
    /**
     * Public and not final; the kind-only constructor leaves it null, so it must be assigned
     * before any method that casts it runs.
     */
    public Object target;
    public final int kind;

    /**
     * Kind 6 with an empty Hashtable as target, the form that addItem and getItem expect.
     */
    public DelegatingHolder() {
        this.kind = 6;
        this.target = new Hashtable<>();
    }

    /**
     * Kind 4 holding i freshly generated random bytes copied into a Bytes value; i is the byte
     * count.
     */
    public static DelegatingHolder fromSpec(int i)
    {
        return new DelegatingHolder(Bytes.copyFrom(Random.randBytes(i)), 4);
    }

    @Override
    public final void drawPages(Canvas canvas, float f)
    {
        // The shared active flag is saved here and written back after the loop, so the caller sees
        // its earlier value again once drawing ends.
        boolean z = DrawingState.shared.active;
        DrawingState.shared.active = true;
        ControlHolder controlHolder = (ControlHolder) this.target;
        PagesView pdfView = controlHolder.pageView;
        pdfView.getClass();
        Rect clipBounds = canvas.getClipBounds();
        PagedDocument pdfFile = pdfView.document;
        int pageCount = pdfFile.pageCount;
        for (int i = 0; i < pageCount; i++) {
            Rect rect;
            ArrayList pageBounds = pdfView.pageBounds;
            if (i >= 0 && i < pageBounds.size()) {
                Rect bounds = (Rect) pageBounds.get(i);
                int width = pdfView.container.getWidth();
                int scaledWidth = (int) (bounds.width() * f);
                int left = 0;
                // Pages narrower than the container are centred horizontally; for example, a
                // container of 1080, a page 500 wide and f = 1.5 give a scaled width of 750 and a
                // left offset of (1080 - 750) / 2 = 165.
                if (width > scaledWidth) {
                    left = (width - scaledWidth) / 2;
                }
                // Only the horizontal position is centred; top and bottom are the stored page
                // bounds multiplied by f and truncated to int.
                rect = new Rect(left, (int) (bounds.top * f), left + scaledWidth, (int) (bounds.bottom * f));
            } else {
                // An index with no stored bounds gets an empty rect at the origin instead of
                // failing on the list lookup.
                rect = new Rect();
            }
            if (Rect.intersects(clipBounds, rect)) { // Skip pages outside the visible area
                DocumentPage openedPage = pdfFile.getPage(i);
                // getPage may return null, and such a page is left undrawn.
                if (openedPage != null) {
                    canvas.save();
                    // Translating to the page corner lets the renderer draw at the origin; the
                    // restore below undoes this and the later scale before the next page.
                    canvas.translate(rect.left, rect.top);
                    PageRenderer renderer = PageRenderer.INSTANCE;
                    renderer.render(canvas, pdfView.document, pdfView.renderOptions, openedPage, f, null);

                    AnnotationSnapshot snapshot = pdfView.controller.state.annotations.current();
                    // Scaling by f after the page render puts the annotation drawing in unscaled
                    // page units.
                    canvas.scale(f, f);
                    List list = (List) snapshot.byPage.get(i);
                    PaintProvider paintProvider = PaintProvider.INSTANCE;
                    Paint paint = paintProvider.obtain();
                    // A page with no annotation list draws nothing over the rendered page.
                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            PageAnnotation annotation = (PageAnnotation) list.get(j);
                            annotation.getClass();
                            paint.setStrokeWidth(0);
                            paint.setColor(0);
                            canvas.drawPath(null, paint);
                        }
                    }
                    canvas.restore();
                }
            }
        }
        DrawingState.shared.active = z;
    }

    /**
     * Sets the item's binding owner to this holder before storing it under its id; an item whose
     * id is already present replaces the earlier one.
     */
    public final void addItem(TableEntry item)
    {
        item.binding.owner = this;
        ((Hashtable) this.target).put(item.id, item);
    }

    @Override
    public final void cropToAspect(Bitmap bitmap)
    {
        CastLogger logger = CastImageHandler.LOG;

        // Handle null bitmap safely
        Bitmap stretchedBitmap = null; // Newly created bitmap may be `null` in this method
        if (bitmap != null) {
            int width = bitmap.getWidth();
            float floatWidth = width;
            int height = bitmap.getHeight();
            // Target height is width * 9 / 16 rounded to the nearest int, e.g. a 1920-wide image
            // gives 1080.
            int height16x9 = (int) ((floatWidth * 9.0f / 16.0f) + 0.5f);
            // Half the height difference offsets the original vertically so it stays centred; a
            // 1920x1440 image gives (1080 - 1440) / 2 = -180, so the destination runs from -180 to
            // 1260 and 180 rows are cut at top and bottom, while a shorter image gets equal bands
            // above and below.
            float height_diff = (height16x9 - height) / 2.0f;
            RectF dstRect = new RectF(0f, height_diff, floatWidth, height_diff + height);
            Bitmap.Config config = bitmap.getConfig();
            stretchedBitmap = Bitmap.createBitmap(width, height16x9, config != null ? config : Bitmap.Config.ARGB_8888); // Handle null config safely
            new Canvas(stretchedBitmap).drawBitmap(bitmap, (Rect) null, dstRect, (Paint) null);
        }

        CastImageHandler shareManager = (CastImageHandler) this.target;
        // A null input reaches setImage as null.
        shareManager.setImage(stretchedBitmap, 0);
    }

    public final TableEntry getItem(int position)
    {
        // The int position is boxed to an Integer before the lookup, so it finds only entries
        // whose id key equals that Integer.
        return (TableEntry) ((Hashtable) this.target).get(position);
    }

    public final void updateSelection(SelectableItem item, boolean selected)
    {
        // The context must be a MainActivity, because both the selection start and the panel
        // refresh cast it.
        SelectionState selectionState = (SelectionState) this.target;
        Context context = selectionState.context;
        ArrayList selectedItems = selectionState.selectedItems;
        // The list allows duplicates: selecting the same item twice adds it twice, and deselecting
        // removes one occurrence.
        if (selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }

        // onSelectionStarted fires only on the change from no selection to some, and an empty list
        // turns selection mode off; after either branch the panel always gets a fresh copy of the
        // list.
        if (selectionState.selectedItems.size() > 0) {
            if (!selectionState.selectionMode) {
                selectionState.selectionMode = true;
                ((MainActivity) context).onSelectionStarted();
            }
        } else {
            selectionState.selectionMode = false;
        }

        ((MainActivity) context).selectionPanel.showItems(new ArrayList<>(selectionState.selectedItems));
    }

    /**
     * Name-based lookups are not supported by this Attributes view: index lookups return -1 and
     * the name-based type and value lookups return null, so callers must use the index accessors.
     */
    @Override
    public final int getIndex(String uri, String localName)
    {
        return -1;
    }

    @Override
    public final int getLength()
    {
        // Index accessors read the parser's current start tag; outside a start tag the
        // XmlPullParser attribute count is -1.
        return ((XmlPullParser) this.target).getAttributeCount();
    }

    @Override
    public final String getLocalName(int index)
    {
        return ((XmlPullParser) this.target).getAttributeName(index);
    }

    @Override
    public final String getQName(int index)
    {
        XmlPullParser xmlPullParser = (XmlPullParser) this.target;
        String attributeName = xmlPullParser.getAttributeName(index);
        // A prefixed attribute is returned as prefix:name; an unprefixed one returns its bare
        // local name.
        if (xmlPullParser.getAttributePrefix(index) != null) {
            return xmlPullParser.getAttributePrefix(index) + ":" + attributeName;
        }
        return attributeName;
    }

    @Override
    public final String getType(String uri, String localName)
    {
        return null;
    }

    /**
     * Attribute types are not reported; every type query returns null.
     */
    @Override
    public final String getType(int index)
    {
        return null;
    }

    @Override
    public final String getURI(int index)
    {
        // The namespace comes straight from the parser.
        return ((XmlPullParser) this.target).getAttributeNamespace(index);
    }

    @Override
    public final String getValue(String uri, String localName)
    {
        return null;
    }

    @Override
    public final String getValue(int index)
    {
        return ((XmlPullParser) this.target).getAttributeValue(index);
    }

    @Override
    public final int getIndex(String qName)
    {
        return -1;
    }

    @Override
    public final String getType(String qName)
    {
        return null;
    }

    @Override
    public final String getValue(String qName)
    {
        return null;
    }

    /**
     * General form used by most roles: the receiver to cast and the kind that selects the
     * onSuccess branch.
     */
    public DelegatingHolder(Object h, int i3) {
        this.kind = i3;
        this.target = h;
    }

    /**
     * Kind 0: a key of the note editor's symbol bar puts its symbol into the open editor.
     */
    @Override
    public final void onSymbolCharClick(View view, String symbol) {
        EditorTab editor = ((NoteEditorActivity) this.target).currentEditor();
        // Nothing is inserted when no editor is open or it has no edit area.
        if (editor != null && editor.editArea != null) {
            editor.editArea.insertText(symbol);
        }
    }

    public DelegatingHolder(int i3) {
        this.kind = i3;
    }

    @Override
    public final void onLoadFailed(LoadStatus loadStatus)
    {
        // A failed load still sets adLoaded to true on the fragment, and loadStatus keeps the
        // failure status for it.
        BaseTrashCleanFragment fragment = (BaseTrashCleanFragment) this.target;
        fragment.adLoaded = true;
        fragment.loadStatus = loadStatus;
    }

    /**
     * Cancelling is handled by completing the target SpecialEffect.
     */
    @Override
    public final void onCancel()
    {
        ((SpecialEffect) this.target).complete();
    }

    @Override
    public final void onComplete(Task task)
    {
        CastRouterSetup factory = (CastRouterSetup) this.target;
        CastLogger logger = CastRouterSetup.LOG;
        // Only a successful task can change the stored flag; on failure, or when the bundle lacks
        // the key, the factory keeps its earlier outputSwitcherEnabled value.
        if (task.isSuccessful()) {
            Bundle metadata = (Bundle) task.getResult();
            boolean isOutputSwitcherFlagIncluded = metadata != null && metadata.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            logger.debug("The module-to-client output switcher flag %s", true == isOutputSwitcherFlagIncluded ? "existed" : "not existed");
            if (isOutputSwitcherFlagIncluded) {
                factory.outputSwitcherEnabled = metadata.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            }
        }
        boolean outputSwitcherEnabled = factory.outputSwitcherEnabled;
        boolean mediaTransfer = factory.mediaTransferEnabled;
        final CastRouterOptions castOptions = factory.castOptions;
        // Without a router helper or Cast options nothing below runs, though a flag read above is
        // still kept on the factory.
        if (factory.routerHelper != null && castOptions != null) {
            boolean transferToLocal = castOptions.remoteToLocalEnabled;
            boolean inAppOutputSwitcherEnabled = castOptions.outputSwitcherEnabled;
            // Session transfer needs both the flag from the module bundle and the app's own
            // session transfer option.
            final boolean sessionTransfer = outputSwitcherEnabled && castOptions.sessionTransferEnabled;

            MediaRouterParams.Builder paramsBuilder = new MediaRouterParams.Builder();
            paramsBuilder.setMediaTransferReceiverEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                paramsBuilder.setMediaTransferReceiverEnabled(sessionTransfer);
            }
            // The router settings are applied only on Android 11 (API R) and later; older versions
            // get a builder with those fields untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                paramsBuilder.setTransferToLocalEnabled(transferToLocal);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                paramsBuilder.setOutputSwitcherEnabled(inAppOutputSwitcherEnabled);
            }
            boolean transferFlag = castOptions.restrictedToSelfProviders;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                paramsBuilder.setMediaTransferRestrictedToSelfProviders(transferFlag);
            }

            MediaRouterParams params = paramsBuilder.build();
            // The media router installs the params, adds or drops its transfer route provider and
            // tells its callbacks; it must run on the main thread.
            factory.routerHelper.setRouterParams(params);

            logger.info("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", mediaTransfer, sessionTransfer, transferToLocal, inAppOutputSwitcherEnabled);
            OutputSwitcher outputSwitcher = factory.outputSwitcher;
            if (outputSwitcher != null) {
                // The output switcher is enabled only when session transfer and media transfer are
                // both on, and the same condition records the feature use.
                outputSwitcher.enabled = sessionTransfer && mediaTransfer;
            }
            if (sessionTransfer && mediaTransfer) {
                FeatureUsageTracker.record(CastFeature.CAST_OUTPUT_SWITCHER_ENABLED);
            }
            if (transferToLocal) {
                FeatureUsageTracker.record(CastFeature.CAST_TRANSFER_TO_LOCAL_ENABLED);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // Kind 14 resolves a consent lookup; every other kind runs Cast context analytics setup
        // from a metadata bundle.
        switch (kind) {
            case 14:
                HolderRef userSettings = (HolderRef) obj;
                CastLogger consentLog = AnalyticsConsentClient.LOGGER;
                boolean reaction = false;
                // A null result, or any consent value other than 1, resolves the source to false;
                // trySetResult leaves an already completed source unchanged.
                if (userSettings != null) {
                    ConsentSettings settings = (ConsentSettings) userSettings.ref;
                    DisplayUtil.checkNotNull(settings);
                    if (settings.consent == 1)
                        reaction = true;
                }
                ((TaskCompletionSource) this.target).trySetResult(reaction);
                break;
            default:
                CastEnvironment castContext = (CastEnvironment) this.target;
                Bundle metadata = (Bundle) obj;
                // The whole branch runs only if CastAnalytics.enabled is already true on entry,
                // and the flag is then overwritten with the bundle's analytics flag a few lines
                // below.
                if (CastAnalytics.enabled) {
                    Context context = castContext.context;
                    CastApiClient apiClient = castContext.apiClient;
                    SessionTracker sessionTracker = castContext.sessionTracker;
                    OutputSwitcher outputSwitcher = castContext.outputSwitcher;
                    MediaNotifier notifier = castContext.notifier;
                    CastAnalytics analytics = new CastAnalytics(context, apiClient, sessionTracker, outputSwitcher, notifier);
                    // The explicit mode key wins when present, e.g. a stored 2 gives 2; without
                    // it, the enabled flag set to true gives 1, and otherwise the mode is 0.
                    final int flagLoggingMode = metadata.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE") ? metadata.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0) : (!metadata.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") || !metadata.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) ? 0 : 1;
                    final boolean flagFirelog = metadata.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false);
                    CastAnalytics.enabled = metadata.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_ANALYTICS_ENABLED", false);
                    // Setup goes on when any of the three switches is on: a nonzero logging mode,
                    // feature usage logging, or the overall analytics flag.
                    if (flagLoggingMode != 0 || flagFirelog || CastAnalytics.enabled) {
                        // The consent timeout defaults to 5 seconds when the bundle lacks the key.
                        long analyticsConsentTimeout = metadata.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_CONSENT_TIMEOUT_SECONDS", 5L);
                        analytics.consentClient = new AnalyticsConsentClient(context, analyticsConsentTimeout);
                        String packageName = context.getPackageName();
                        Locale locale = Locale.ROOT;
                        final String sharedPreferencesName = StringJoinUtils.concat(packageName, ".client_cast_analytics_data");
                        // Bundle.getLong without a default gives 0 for a missing key, so
                        // uploadMode is 1 unless the flag is present and nonzero.
                        boolean firelogUploadMode = metadata.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") != 0;
                        analytics.uploadMode = firelogUploadMode ? 2 : 1;
                        TransportRuntime.initialize(context);
                        TransportRuntime transportRuntime = TransportRuntime.getInstance();
                        CCTDestination telClient = CCTDestination.INSTANCE;
                        transportRuntime.getClass();
                        Set unmodifiableSet = telClient instanceof CCTDestination ? Collections.unmodifiableSet(telClient.getSupportedEncodings()) : Collections.singleton(Encoding.of("proto"));
                        TransportContext.Builder parametersBuilder = TransportContext.builder();
                        telClient.getClass();
                        parametersBuilder.setBackendName("cct");
                        String url = telClient.getEndPoint();
                        String key = telClient.getAPIKey();
                        // The extras are "1$", the endpoint, a backslash and the API key, with an
                        // empty string for a null key, encoded as UTF-8.
                        parametersBuilder.setExtras(StringJoinUtils.concatFour("1$", url, "\\", key == null ? "" : key).getBytes(Charset.forName("UTF-8")));
                        TransportContext parameters = parametersBuilder.build();
                        TransportSpec spec = new TransportSpec(2, unmodifiableSet, parameters, transportRuntime);
                        Encoding encoding = Encoding.of("proto");
                        PayloadTransform transform = new PayloadTransform(25);
                        Set encodings = spec.encodings;
                        BookCache transport;
                        // The transport is built only if the destination supports proto encoding;
                        // otherwise a warning is logged and analytics is left without a transport.
                        if (encodings.contains(encoding)) {
                            TransportContext destination = (TransportContext) spec.destination;
                            TransportRuntime runtime = (TransportRuntime) spec.runtime;
                            transport = new BookCache(12, destination, "CAST_SENDER_SDK", encoding, transform, runtime);
                        } else {
                            CastAnalytics.LOG.warn("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, encodings});
                            transport = null;
                        }
                        analytics.transport = transport;
                        // The bucket size is replaced only when the bundle carries it; otherwise
                        // the CastAnalytics value stays as constructed.
                        if (metadata.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                            analytics.bucketSize = metadata.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE");
                        }
                        // One app-private preferences file, named from the package name plus a
                        // fixed suffix, is shared by the logging and feature usage paths below.
                        final SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
                        // Only a nonzero logging mode asks the API client for the two status code
                        // dictionaries; the MenuState listener gets the analytics, package name,
                        // mode and preferences to use when the call succeeds.
                        if (flagLoggingMode != 0) {
                            String[] dictionaryKeys = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                            ApiCallBuilder callBuilder = ApiCallBuilder.builder();
                            callBuilder.executor = new TypedHolder(apiClient, dictionaryKeys);
                            callBuilder.features = new Feature[]{CastApiClient.ANALYTICS_FEATURE};
                            callBuilder.autoResolvable = false;
                            callBuilder.methodKey = 8426;
                            Task doRead = apiClient.execute(0, callBuilder.build());
                            MenuState menuItem = new MenuState();
                            menuItem.analytics = analytics;
                            menuItem.packageName = packageName;
                            menuItem.loggingMode = flagLoggingMode;
                            menuItem.preferences = sharedPreferences;
                            doRead.addOnSuccessListener(menuItem);
                        }

                        if (flagFirelog) {
                            DisplayUtil.checkNotNull(sharedPreferences);
                            CastLogger trackerLog = FeatureUsageTracker.LOG;
                            FeatureUsageTracker tracker;
                            // The tracker is a process-wide singleton created under the class
                            // lock; only the first call's preferences, analytics and package name
                            // are used, and later calls reuse that instance.
                            synchronized (FeatureUsageTracker.class) {
                                if (FeatureUsageTracker.instance == null) {
                                    FeatureUsageTracker.instance = new FeatureUsageTracker(sharedPreferences, analytics, packageName);
                                }
                                tracker = FeatureUsageTracker.instance;
                            }
                            String trackerPackageName = tracker.packageName;
                            SharedPreferences trackerPreferences = tracker.prefs;
                            HashSet detectedFeatures = tracker.detectedFeatures;
                            String storedSdkVersion = trackerPreferences.getString("feature_usage_sdk_version", null);
                            String storedPackageName = trackerPreferences.getString("feature_usage_package_name", null);
                            // Both feature sets and the last report time are reset here, so they
                            // hold only what the stored data below restores.
                            detectedFeatures.clear();
                            HashSet reportedFeatures = tracker.reportedFeatures;
                            reportedFeatures.clear();
                            tracker.lastReportTime = 0L;
                            String sdkVersion = FeatureUsageTracker.SDK_VERSION;
                            // Stored data is reused only when both the saved SDK version and the
                            // saved package name match; otherwise every timestamp key and the last
                            // report time are removed, and the current pair is written.
                            if (sdkVersion.equals(storedSdkVersion) && trackerPackageName.equals(storedPackageName)) {
                                tracker.lastReportTime = trackerPreferences.getLong("feature_usage_last_report_time", 0L);
                                long currentTimeMillis = System.currentTimeMillis();
                                HashSet expiredKeys = new HashSet();
                                for (String prefKey : trackerPreferences.getAll().keySet()) {
                                    if (prefKey.startsWith("feature_usage_timestamp_")) {
                                        long timestamp = trackerPreferences.getLong(prefKey, 0L);
                                        // A timestamp of 0 counts as not expired and is kept.
                                        if (timestamp == 0 || currentTimeMillis - timestamp <= 1209600000) { // Feature usage information expired after 2 weeks
                                            if (prefKey.startsWith("feature_usage_timestamp_reported_feature_")) {
                                                // Both key prefixes are 41 characters long (24 for
                                                // the shared prefix plus 17 for the reported or
                                                // detected part), so substring(41) leaves just the
                                                // feature name; a name that does not parse is
                                                // skipped.
                                                CastFeature feature = FeatureUsageTracker.parseFeature(prefKey.substring(41));
                                                if (feature != null) {
                                                    // A reported feature also counts as detected.
                                                    reportedFeatures.add(feature);
                                                    detectedFeatures.add(feature);
                                                }
                                            } else if (prefKey.startsWith("feature_usage_timestamp_detected_feature_")) {
                                                CastFeature feature = FeatureUsageTracker.parseFeature(prefKey.substring(41));
                                                if (feature != null) {
                                                    detectedFeatures.add(feature);
                                                }
                                            }
                                        } else {
                                            expiredKeys.add(prefKey);
                                        }
                                    }
                                }
                                // Expired keys are deleted before the report task is posted to the
                                // tracker's handler, so the report sees only restored features.
                                tracker.removeKeys(expiredKeys);
                                DisplayUtil.checkNotNull(tracker.handler);
                                DisplayUtil.checkNotNull(tracker.reportTask);
                                tracker.handler.post(tracker.reportTask);
                            } else {
                                HashSet staleKeys = new HashSet();
                                for (String prefKey : trackerPreferences.getAll().keySet()) {
                                    if (prefKey.startsWith("feature_usage_timestamp_")) {
                                        staleKeys.add(prefKey);
                                    }
                                }
                                staleKeys.add("feature_usage_last_report_time");
                                tracker.removeKeys(staleKeys);
                                trackerPreferences.edit().putString("feature_usage_sdk_version", sdkVersion).putString("feature_usage_package_name", trackerPackageName).apply();
                            }
                            // CAST_CONTEXT is recorded after the tracker has been restored or
                            // reset.
                            FeatureUsageTracker.record(CastFeature.CAST_CONTEXT);
                        }
                    }

                    // This check uses the value just read from the bundle; the callback factory
                    // singleton is created once, under its class lock.
                    if (CastAnalytics.enabled) {
                        synchronized (ResultCallbackFactory.class) {
                            if (ResultCallbackFactory.instance == null) {
                                ResultCallbackFactory callbackFactory = new ResultCallbackFactory(0);
                                new ConcurrentHashMap<>();
                                ResultCallbackFactory.instance = callbackFactory;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments)
    {
        // Returns true whether or not the page moves; the move happens only while the owner
        // pager takes user input.
        ViewPager2 pager = (ViewPager2) view;
        VariantHolder2 accessibility = (VariantHolder2) this.target;
        // The next index comes from the view passed in and is applied to the owner pager with
        // smooth scrolling.
        int nextItem = pager.getCurrentItem() + 1;
        ViewPager2 ownerPager = (ViewPager2) accessibility.fourth;
        if (ownerPager.isUserInputEnabled()) {
            ownerPager.setCurrentItem(nextItem, true);
        }
        return true;
    }

    @Override
    public final void parseXml() throws IOException, XmlPullParserException {
        SplitInstallErrorParser errorParser = (SplitInstallErrorParser) this.target;
        XmlPullParser xmlPullParser = errorParser.parser;
        String moduleName = null;
        String errorCodeName = null;
        // If an attribute name appears more than once, its last value wins.
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if ("module".equals(xmlPullParser.getAttributeName(i))) {
                moduleName = xmlPullParser.getAttributeValue(i);
            }
            if ("errorCode".equals(xmlPullParser.getAttributeName(i))) {
                errorCodeName = xmlPullParser.getAttributeValue(i);
            }
        }
        // A missing attribute throws, and every early return leaves the parser on this start tag.
        if (moduleName == null || errorCodeName == null) {
            throw new XmlPullParserException("'split-install-error' element does not contain 'module'/'errorCode' attributes.", xmlPullParser, null);
        }
        ErrorCodeConfig configurationWrapper = errorParser.config;
        // The error code name is turned into a number through SplitInstallErrorCodes; an unknown
        // name is logged and its entry skipped.
        Integer num = SplitInstallErrorCodes.CODES.get(errorCodeName);
        if (num == null) {
            ErrorLogger.error(errorCodeName.concat(" is unknown error."));
            return;
        }
        Map map = configurationWrapper.errorCodesByModule;
        if (map == null) {
            Logger2.error("Property \"splitInstallErrorCodeByModule\" has not been set");
            return;
        }
        // A later entry for the same module replaces the earlier code.
        map.put(moduleName, num);
        // 3 is XmlPullParser.END_TAG.
        while (xmlPullParser.next() != 3) { // Skip everything up to the next end tag
        }
    }
}
