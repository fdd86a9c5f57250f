/*
 * One object type serves many unrelated callbacks: a resource loader factory, a cache-key updater,
 * remote calls, a SQLite driver, header collection, a path bar, window insets, web messages and
 * menu callbacks. The object given at construction is kept in value, and most methods cast value
 * to the type their role needs. A method that casts value to a role the instance was not built for
 * fails with ClassCastException. The int-only constructor builds value itself from kind, while the
 * other constructors take it from the caller. After construction, kind is read only by accept,
 * which uses it to choose between its two remote calls.
 */
package app.core;

import com.google.common.collect.ImmutableListMultimap;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.driver.SupportSQLiteConnection;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebMessagePortImpl;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationView;
import com.rennenia.editor.v2.ui.NoteEditorActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import kotlin.text.StringsKt;

public final class TypedHolder implements Marker7, ModelLoaderFactory<Integer, AssetFileDescriptor>, androidx.core.view.OnApplyWindowInsetsListener, ParsingLoadable.Parser, RemoteCall, SQLiteDriver, MenuBuilder.Callback, XmlElementHandler, Option.CacheKeyUpdater, WebMessageListenerBoundaryInterface, ComponentProvider, com.vallenix.fileexplorer.ui.pathindicator.PathIndicatorView.OnAddressBarClickListener {
	/**
	 * Every constructor sets this field. Only accept reads it afterwards: 13 selects the telemetry
	 * call, and any other value selects the string-array call.
	 */
	public int kind;
	/**
	 * This is the single payload that most methods cast to their own expected type. It is final,
	 * so an instance's role is fixed at construction.
	 */
	public final Object value;
	@Override
	public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
		// The Resources held in value go into a Glide ResourceLoader, which turns a resource id
		// into a Uri and delegates to the registry's Uri-to-AssetFileDescriptor loader.
		return new ResourceLoader<>((Resources) value, registry.build(Uri.class, AssetFileDescriptor.class));
	}
	@Override
	public void teardown() {
		// The loader holds nothing to release.
	}

    /**
     * The key bytes are digested first and then the option's int, so two values of the same key
     * give different digests.
     */
    @Override
	public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
		Integer num = (Integer) obj;
		// When the option value is null, the digest is left untouched, even for the key bytes.
		if (num == null) {
			return;
		}
		messageDigest.update(bArr);
		// The 4-byte buffer from the kind 10 constructor is shared by all calls, hence the lock.
		// The position is reset because putInt advances it, and a second put would overflow. For
		// example, 5 is written big-endian as 00 00 00 05.
		synchronized (value) {
			((Buffer) value).position(0);
			messageDigest.update(((ByteBuffer) value).putInt(num.intValue()).array());
		}
	}
		/**
		 * Kind 13 sends the held TelemetryData and then completes the task with null right away.
		 * Other kinds send the held string array with a callback built on the completion source,
		 * so the task is finished by that callback instead.
		 */
		@Override
	public void accept(Object obj, Object obj2) {
		try {
			if (kind != 13) {
				BaseGmsClient client = (BaseGmsClient) obj;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
				TaskResultCallback callback = new TaskResultCallback(1, taskCompletionSource);
				ComplianceOptions complianceOptions = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
				RemoteProxy service = (RemoteProxy) client.getService();
				ApiMetadata metadata = ApiMetadata.fromComplianceOptions(complianceOptions);
				String[] strArr = (String[]) value;
				Parcel parcel = service.obtainData();
				// The write order (callback binder, string array, metadata) is the layout the
				// receiving side reads, so it cannot be reordered.
				ParcelWriter.writeBinder(parcel, callback);
				parcel.writeStringArray(strArr);
				ParcelWriter.writeParcelable(parcel, metadata);
				service.transact(parcel, 6);
				return;
			}
			BaseGmsClient client2 = (BaseGmsClient) obj;
			TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) obj2;
			RemoteProxy service2 = (RemoteProxy) client2.getService();
			TelemetryData telemetryData = (TelemetryData) value;
			Parcel obtain = Parcel.obtain();
			obtain.writeInterfaceToken(service2.binder.getInterfaceDescriptor());
			// A null TelemetryData is written as a single 0 with no body. Otherwise a 1 is
			// followed by the object's own fields.
			if (telemetryData == null) {
				obtain.writeInt(0);
			} else {
				obtain.writeInt(1);
				telemetryData.writeToParcel(obtain, 0);
			}
			try {
				service2.binder.transact(1, obtain, null, 1);
			} finally {
				obtain.recycle();
			}
			// No reply parcel is requested, so completion only means that the transact call
			// returned.
			taskCompletionSource2.setResult(null);
		} catch (Throwable thrown) {
			// Checked failures such as a remote exception are rethrown undeclared and unwrapped.
			throw sneakyThrow(thrown);
		}
	}
		@Override
	public SQLiteConnection open(String fileName) {
		SupportSQLiteOpenHelper openHelper = (SupportSQLiteOpenHelper) value;
		String databaseName = openHelper.getDatabaseName();
		if (databaseName == null) {
			if (!fileName.equals(":memory:")) {
				throw new IllegalArgumentException("This driver is configured to open an in-memory database but a file-based named '" + fileName + "' was requested.");
			}
		} else if (!databaseName.equals(fileName) && !StringsKt.substringAfterLast(databaseName, '/', databaseName).equals(StringsKt.substringAfterLast(fileName, '/', fileName))) {
			throw new IllegalArgumentException(("This driver is configured to open a database named '" + openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.").toString());
		}
		// Every accepted call wraps the helper's writable database in a new connection.
		return new SupportSQLiteConnection(openHelper.getWritableDatabase());
	}
	/**
	 * This clears the last_open value of one recent file, then reselects the current tab so the
	 * pager reflects the change.
	 */
	public void resetLastOpen(String str, int i, int i2, String str2, int i3) {
		TabPagerController tabPagerController = (TabPagerController) value;
		NoteEditorActivity noteEditorActivity = tabPagerController.editorActivity();
		RecentFileStore store = RecentFileStore.get(noteEditorActivity);
		SQLiteDatabase writableDatabase = store.getWritableDatabase();
		// The path is bound as an argument rather than concatenated, so quotes inside it need no
		// escaping.
		writableDatabase.execSQL("UPDATE recent_files SET last_open = ? WHERE path = ?", new Object[]{0, str});
		// The handle is closed right after the single update.
		writableDatabase.close();
		int currentItem = noteEditorActivity.tabPager.getCurrentItem();
		TabListConfig tabListConfig = (TabListConfig) tabPagerController.listConfig;
		// The tab is refreshed only when the config exists and tabCount() is nonzero.
		if ((tabListConfig != null ? tabListConfig.tabCount() : 0) != 0) {
			tabPagerController.selectTab(currentItem);
		}
	}
	/**
	 * Both name and value are trimmed. The multimap builder keeps repeated names as separate
	 * entries in insertion order. This only works when value is a builder, which is the case for
	 * kind 2 or the default branch of the int constructor.
	 */
	public void addHeader(String name, String value) {
		((ImmutableListMultimap.Builder) this.value).put(name.trim(), value.trim());
	}
		@Override
	public Object parse(Uri uri, InputStream inputStream) throws IOException {
		// The served SmoothStreaming manifest parser reads the stream with its own pull parser; an
		// IOException of the stream comes through as is, malformed XML as a ParserException.
		return new androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser().parse(uri, inputStream);
	}
	public final boolean f() {
		return true;
	}
	/**
	 * Lines without a colon are skipped. The limit of 2 splits at the first colon only, so "Time:
	 * 10:30" yields "Time" and "10:30". Extra spaces after the colon are removed by addHeader's
	 * trim.
	 */
	public void parseHeaders(List<String> headerLines) {
		for (int i = 0; i < headerLines.size(); i++) {
			String str = headerLines.get(i);
			String[] split = str.split(":\\s?", 2);
			if (split.length == 2) {
				addHeader(split[0], split[1]);
			}
		}
	}
	/**
	 * Each call opens a new stream on the held File and throws FileNotFoundException if the file
	 * cannot be opened.
	 */
	public FileChannel getChannel() throws FileNotFoundException {
		return new FileInputStream((File) value).getChannel();
	}
	/**
	 * Listing the array-buffer feature lets onPostMessage receive typed payloads instead of plain
	 * string data.
	 */
	@Override
	public final String[] getSupportedFeatures() {
		return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
	}
	@Override
	public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
		return false;
	}
	/**
	 * i is the clicked segment and i2 the segment count. Clicking the last segment does nothing.
	 * For example, with i=1, i2=4 and a stack of 4, two entries are popped, leaving indices 0 and
	 * 1, and entry 1 is pushed again with false.
	 */
	@Override
	public void onAddressClick(int i, int i2) {
		if (i < i2 - 1) {
			FileBrowserFragment fileBrowserFragment = (FileBrowserFragment) this.value;
			Stack<PathEntry> stack = fileBrowserFragment.pathStack;
			// An index beyond the stack size is ignored.
			if (stack != null && stack.size() > i) {
				PathEntry stackPop = fileBrowserFragment.pathStack.elementAt(i);
				while (fileBrowserFragment.pathStack.size() - 1 > i) {
					fileBrowserFragment.pathStack.pop();
				}
				fileBrowserFragment.pushFolder(stackPop, false);
			}
		}
	}
	/**
	 * Features are separated by '+', and the first token found in the held set returns true. For
	 * example, "a+b" against {b} matches.
	 */
	public boolean matchesFeature(PcFeatures currentPCFeatures) {
		for (String str : currentPCFeatures.features.split("[+]")) {
			if (((HashSet) value).contains(str)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Note the argument order: the inner key comes first, then the outer key. The inner map for an
	 * outer key is created on its first use.
	 */
	public void putNested(String innerKey, String outerKey, String value) {
		HashMap hashMap = (HashMap) this.value;
		if (!hashMap.containsKey(outerKey)) {
			hashMap.put(outerKey, new HashMap());
		}
		((Map) hashMap.get(outerKey)).put(innerKey, value);
	}
	/**
	 * Each inner map is copied before being wrapped, so later putNested calls do not show up in a
	 * map that was already returned. The outer map is unmodifiable as well.
	 */
	public Map buildMap() {
		HashMap hashMap = new HashMap();
		for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) value).entrySet()) {
			hashMap.put((String) entry.getKey(), Collections.unmodifiableMap(new HashMap((Map) entry.getValue())));
		}
		return Collections.unmodifiableMap(hashMap);
	}
		@Override
	public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
		NavigationView navigationView = (NavigationView) value;
		// The served NavigationView keeps its inset rect and scrim to itself; what it does with its
		// menu is reached through its public views: the menu list (its first child) and the header
		// layout (the parent of the header views).
		int d = windowInsetsCompat.getSystemWindowInsetTop();
		// The menu gets the top inset as padding only while there is no header.
		int i = navigationView.getHeaderCount() > 0 ? 0 : d;
		View menuView = navigationView.getChildAt(0);
		// The bottom inset is always applied, whatever the header count.
		menuView.setPadding(0, i, 0, windowInsetsCompat.getSystemWindowInsetBottom());
		if (navigationView.getHeaderCount() > 0) {
			androidx.core.view.ViewCompat.dispatchApplyWindowInsets((View) navigationView.getHeaderView(0).getParent(), windowInsetsCompat);
		}
		// Drawing is skipped only when all system window insets are zero.
		navigationView.setWillNotDraw(windowInsetsCompat.getSystemWindowInsets().equals(androidx.core.graphics.Insets.NONE));
		navigationView.postInvalidateOnAnimation();
		// The insets are returned consumed, so the view's children are not given them again.
		return windowInsetsCompat.consumeSystemWindowInsets();
	}
		@Override
	public void onPostMessage(WebView webView, InvocationHandler webMessageBoundaryInterface, Uri uri, boolean z, InvocationHandler jsReplyProxyBoundaryInterface) {
		WebMessageCompat message;
		WebMessageBoundaryInterface webMessage = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, webMessageBoundaryInterface);
		InvocationHandler[] invocationHandlerArr = webMessage.getPorts();
		WebMessagePortCompat[] ports = new WebMessagePortCompat[invocationHandlerArr.length];
		for (int i = 0; i < invocationHandlerArr.length; i++) {
			InvocationHandler invocationHandler = invocationHandlerArr[i];
			WebMessagePortImpl port = new WebMessagePortImpl(invocationHandler);
			ports[i] = port;
		}
		// Without array-buffer support the payload is read as plain string data.
		if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER)) {
			WebMessagePayloadBoundaryInterface payload = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
			int type = payload.getType();
			if (type != 0) {
				message = type != 1 ? null : new WebMessageCompat(payload.getAsArrayBuffer(), ports);
			} else {
				message = new WebMessageCompat(payload.getAsString(), ports);
			}
		} else {
			message = new WebMessageCompat(webMessage.getData(), ports);
		}
		// Only string messages are handled. The string must parse as JSON with a string "method"
		// and an object "data". Bad JSON or a missing key is silently dropped.
		if (message != null && message.getType() == WebMessageCompat.TYPE_STRING) {
			JavaScriptReplyProxyImpl peer = JavaScriptReplyProxyImpl.forInvocationHandler(jsReplyProxyBoundaryInterface);
			ads_mobile_sdk.ii listener = (ads_mobile_sdk.ii) ((ads_mobile_sdk.c7) value).a;
			// getData() checks that the message is a string.
			String str = message.getData();
			try {
				JSONObject jSONObject = new JSONObject(str);
				((ads_mobile_sdk.tj8) listener.b).a(jSONObject.getString("method"), jSONObject.getJSONObject("data"));
			} catch (JSONException unused) {
			}
		}
	}
	@Override
	public void onMenuModeChange(MenuBuilder menuBuilder) {
		// While the overflow menu is showing, a mode change closes the panel. Otherwise the menu
		// is reported open only if the panel prepare call returns true.
		ToolbarMenuHost actionBar = (ToolbarMenuHost) value;
		if (actionBar.decorToolbar.isOverflowMenuShowing()) {
			actionBar.windowCallback.onPanelClosed(108, menuBuilder);
		} else if (actionBar.windowCallback.onPreparePanel(0, null, menuBuilder)) {
			actionBar.windowCallback.onMenuOpened(108, menuBuilder);
		}
	}
	@Override
	public Object get() {
		AppContextHolder appContextHolder = (AppContextHolder) value;
		Object b2 = SplitInstallListenerRegistry.get(appContextHolder.context);
		if (b2 == null) {
			Logger3.e("Cannot return null from a non-@Nullable @Provides method");
		}
		return b2;
	}
		@Override
	public void parseXml() throws IOException, XmlPullParserException {
		// The parser reads the split-install-error children itself.
		((LocalTestingConfigParser) value).parseElement("split-install-errors", null);
	}
	/**
	 * Kind 15 makes accept take the string-array path.
	 */
	public TypedHolder(CastApiClient client, String[] strArr) {
        kind = 15;
        value = strArr;
    }
    /**
     * Kinds 4, 10 and 16 get a parser factory, a 4-byte buffer and a map respectively. Any other
     * kind, including 2 used by the header constructor, gets a multimap builder. A parser factory
     * failure is wrapped in a RuntimeException.
     */
    public TypedHolder(int kind){
           this.kind = kind;
           switch (kind) {
               case 4:
                   try {
                       this.value = XmlPullParserFactory.newInstance();
                       return;
                   } catch (XmlPullParserException e) {
                       throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                   }
               case 10:
                   // Four bytes hold exactly the one int that update writes.
                   this.value = ByteBuffer.allocate(4);
                   return;
               case 16:
                   this.value = new HashMap<>();
                   return;
               default:
                   this.value = ImmutableListMultimap.builder();
                   return;
           }
    }
    public TypedHolder(Object value, int kind){
           this.value = value;
           this.kind = kind;
    }
    /**
     * The list is copied into a set, so duplicates collapse. The set serves matchesFeature.
     */
    public TypedHolder(ArrayList longdesc) {
        kind = 8;
        HashSet<String> hashSet = new HashSet<String>();
        Iterator<String> it = longdesc.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next());
        }
        value = hashSet;
    }
    public TypedHolder(SupportSQLiteOpenHelper openHelper){
        kind = 5;
        this.value = openHelper;
    }
    /**
     * Headers are added in a fixed order: User-Agent, then CSeq as decimal text (3 becomes "3"),
     * then Session only when a session id is given.
     */
    public TypedHolder(String userAgent, String sessionId, int cseq){
          this(2);
          addHeader("User-Agent", userAgent);
          addHeader("CSeq", String.valueOf(cseq));
          if (sessionId != null) {
              addHeader("Session", sessionId);
          }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The method never
        // returns normally; its RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
