/*
 * Acts as many small objects at once: kind fixes what the two untyped fields, payload and extra,
 * hold, and each method casts them to the types its role expects. Kind 6 is a sorted image list
 * built from a directory or a single Uri. Other kinds cover a wake lock around a Context, an RTSP
 * session, a card view, registries of constructors and wrappers, class-to-writer maps, and
 * callbacks for Mega requests, Play services calls, span matching and cursor suggestions. The
 * constructor chosen must match the methods called later, because a method meant for another role
 * misreads the fields. writeKeyValue and parseApk work only on their arguments.
 */
package app.core;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.cardview.widget.CardView;
import androidx.media3.common.ParserException;

import com.vallenix.fileexplorer.ui.view.MusicPlayListView;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;

// One class serving several roles; the role is selected by kind.
public final class PlayerSource
implements
    CursorConsumer,
    FileItemProvider,
    SpanCallback,
    MegaRequestListenerInterface,
    com.google.android.gms.common.api.internal.RemoteCall,
    ListCallback,
    StepCallback
{
  public static PlayerSource sharedInstance;
  public static PlayerSource instance;
  /**
   * Shared ValueWriter instances, one per writer number, for passing to registerAll and addEntry.
   */
  public static final ValueWriter WRITER_11 = new ValueWriter(11);
  public static final ValueWriter WRITER_12 = new ValueWriter(12);
  public static final ValueWriter WRITER_13 = new ValueWriter(13);
  public static final ValueWriter WRITER_14 = new ValueWriter(14);
  public static final ValueWriter WRITER_15 = new ValueWriter(15);
  public static final ValueWriter WRITER_16 = new ValueWriter(16);
  public static final ValueWriter WRITER_17 = new ValueWriter(17);
  public static final ValueWriter WRITER_1 = new ValueWriter(1);
  public static final ValueWriter WRITER_0 = new ValueWriter(0);
  public static final ValueWriter WRITER_18 = new ValueWriter(18);
  /**
   * Fixed at construction; getItem, getCount, isEmpty, close and the other switches branch on it,
   * with 6 selecting the image-list behaviour.
   */
  public final int kind;
  /**
   * Role-dependent slot; each constructor shows what it stores here and in payload.
   */
  public Object extra;
  public Object payload;

  /**
   * Builds the image list. A non-content Uri becomes a single entry; a content Uri is queried row
   * by row for "_data" file paths.
   */
  public PlayerSource(ContentResolver cr, Uri dir) {
	  kind = 6;
	  extra = Collator.getInstance();
	  payload = new LinkedList<ImageEntry>();
    if (!ContentResolver.SCHEME_CONTENT.equals(dir.getScheme())) {
      ((LinkedList<ImageEntry>)payload).add(new UriImage(cr, dir));
    } else {
      // Rows are requested in bucket-name order, but the sort at the end decides the final order.
      Cursor cursor = cr.query(dir,null,null,null,"bucket_display_name");
      if (cursor != null) {
        while (cursor.moveToNext()) {
          String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
          File file = new File(filePath);
          // Rows whose file no longer exists are skipped; each kept entry records the file's
          // modification time.
          if (file.exists()) {
            ((LinkedList<ImageEntry>)payload).add(new UriImage(null,Uri.fromFile(file),file.lastModified()));
          }
        }
        cursor.close();
      }

    }
    // The sort runs on both branches, including the single-entry one.
    Collections.sort(((LinkedList<ImageEntry>)payload),new ImageComparator(this, 0));
  }

  /**
   * Writes key:value in the given style. A null key is written as the bare word null; a key the
   * protector does not flag is written unquoted; any other key is quoted and escaped. String
   * values go through the style's string writer and all other values through JsonValueWriter, so
   * key a with value 1 and no protection gives a:1.
   */
  public static void writeKeyValue(String key, Object value, Appendable out, JsonStyle style) throws IOException {
    if (key == null) {
      out.append("null");
    } else if (!style.keyProtector.mustProtect(key)) {
      out.append(key);
    } else {
      out.append('"');
      style.escaper.escape(out, key);
      out.append('"');
    }
    out.append(':');
    if (value instanceof String) {
      style.writeString(out, (String) value);
      return;
    }
    JsonValueWriter.writeJson(value, out, style);
  }

  // Acquires the wake lock when enabled and stayAwake are both set, releases it otherwise.
  public static void updateWakeLock(PlayerSource manager, boolean enabled, boolean stayAwake) {
    // Holding the manager's monitor serialises creation, acquire and release, so two threads
    // cannot each create a wake lock.
    synchronized (manager) {
      // The lock is created only when enabled. Without the permission or a PowerManager it stays
      // null, and later calls stop at the null check below.
      if (enabled && manager.extra == null) {
        Context context = (Context) manager.payload;
        if (context.checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
          android.util.Log.w("PlayerSource", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
          return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
          android.util.Log.w("PlayerSource", "PowerManager is null, therefore not creating the WakeLock.");
          return;
        }
        PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
        manager.extra = lock;
        // Not reference counted, so a single release undoes any number of acquires.
        lock.setReferenceCounted(false);
      }
      PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) manager.extra;
      if (wakeLock == null) {
        return;
      }
      if (enabled && stayAwake) {
        wakeLock.acquire();
      } else {
        wakeLock.release();
      }
    }
  }

  /**
   * The first call creates the instance with kind 11 and both fields null; later calls return that
   * same object.
   */
  public static PlayerSource getInstance() {
    if (instance == null) {
      instance = new PlayerSource(11, false);
    }
    return instance;
  }

  /**
   * Always fills path, modification time and size. Package name, label and versions are added only
   * when PackageManager can parse the archive; if parsing throws or returns null, status is set to
   * 1 and those fields stay unset.
   */
  public static ApkInfo parseApk(File file, String path) {
    ApkInfo info = new ApkInfo();
    info.path = path;
    info.lastModified = file.lastModified();
    info.size = file.length();
    PackageManager packageManager = AppUtils2.app.getPackageManager();
    PackageDetails details = null;
    PackageInfo packageArchiveInfo;
    try {
      packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 0);
    } catch (Exception e) {
      android.util.Log.e("PackageUtils", "parse apk failed", e);
      packageArchiveInfo = null;
    }
    if (packageArchiveInfo != null) {
      ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
      // Pointing both source directories at the archive lets getApplicationLabel read the label
      // from the file itself.
      applicationInfo.sourceDir = path;
      applicationInfo.publicSourceDir = path;
      details = new PackageDetails();
      details.packageName = packageArchiveInfo.packageName;
      details.versionName = packageArchiveInfo.versionName;
      details.versionCode = packageArchiveInfo.versionCode;
      CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
      if (applicationLabel != null) {
        details.label = applicationLabel.toString();
      } else {
        details.label = "";
      }
    }
    if (details == null) {
      info.status = 1;
    } else {
      info.packageName = details.packageName;
      info.label = details.label;
      info.versionCode = details.versionCode;
      info.versionName = details.versionName;
      info.detail = details;
    }
    return info;
  }

  @Override
  public boolean handleMatch(CharSequence text, int start, int end, MatchInfo match) {
    if ((match.flags & 4) > 0) {
      return true;
    }
    if (payload == null) {
      payload = new SpanBuffer(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
    }
    MatchSpan span = new MatchSpan(match);
    ((SpanBuffer) payload).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return true;
  }

  @Override
  public void accept(Object client, Object result) {
    RemoteSession session = (RemoteSession) payload;
    String name = (String) extra;
    GmsClientBase gmsClient = (SessionClient) client;
    TaskCompletionSource source = (TaskCompletionSource) result;
    session.ensureConnected();
    ComplianceOptions options = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
    ServiceProxy service = (SessionService) gmsClient.getService();
    ApiMetadata metadata = ApiMetadata.fromComplianceOptions(options);
    Parcel parcel = service.obtainParcel();
    parcel.writeString(name);
    ParcelHelper.writeParcelable(parcel, metadata);
    service.transactOneway(parcel, 5);
    synchronized (session.lock) {
      if (session.pendingSource == null) {
        session.pendingSource = source;
        return;
      }
      source.setException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(new Status(2001)));
    }
  }

  /**
   * accept() blocks while the monitor on this is held, so other blocks synchronised on this wait
   * until a client connects. The connection's reader thread is started before it is returned.
   */
  public Connection acceptConnection(ConnectionCallback callback) throws IOException {
    Connection connection;
    synchronized (this) {
      ServerHolder holder = (ServerHolder) payload;
      if (holder == null) {
        // A null holder means close has already run for this kind 18 session.
        throw new IOException("Session closed");
      }
      BluetoothSocket socket = ((BluetoothServerSocket) holder.serverSocket).accept();
      SocketTransport transport = new SocketTransport(socket);
      ConnectionConfig config = (ConnectionConfig) extra;
      connection = new Connection(transport, callback, config);
      connection.readerThread.start();
    }
    return connection;
  }

  @Override
  public void close() {
    try {
      switch (kind) {
        case 6:
          ((LinkedList<?>) payload).clear();
          return;
        case 18: {
          ServerHolder holder = (ServerHolder) payload;
          // Cleared before closing, so acceptConnection reports the session closed even if the
          // close below throws.
          payload = null;
          if (holder != null) {
            ((BluetoothServerSocket) holder.serverSocket).close();
          }
          return;
        }
        default:
          payload = null;
          extra = null;
          return;
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void onLoaded(List list) {
    MusicPlayListView playListView = ((PlaylistPresenter) extra).host.playListView;
    if (playListView != null) {
      playListView.setItems((LinkedList) payload);
    }
  }

  /**
   * For the image list, deletes the entry's file and drops the entry only when the delete
   * succeeds; other kinds return false. The index must be in range, because getItem returns null
   * otherwise.
   */
  public boolean removeItemAt(int index) {
    switch (kind) {
      case 6: {
        ImageEntry item = getItem(index);
        File file = new File(((UriImage) item).uri.getPath());
        boolean removed;
        if (file.exists() && file.delete()) {
          ((LinkedList<?>) payload).remove(item);
          removed = true;
        } else {
          removed = false;
        }
        return removed;
      }
      default:
        return false;
    }
  }

  // Nothing is marked in this list.
  @Override
  public boolean isChecked(int index) {
    return false;
  }

  @Override
  public ImageEntry getItem(int index) {
    ImageEntry item = null;
    switch (kind) {
      case 6: {
        LinkedList<?> list = (LinkedList<?>) payload;
        return index > -1 && index < list.size() ? (ImageEntry) list.get(index) : item;
      }
      default:
        return index == 0 ? (UriImage) payload : item;
    }
  }

@Override
  public int getCount() {
    switch(kind)
    {
      case 6:
       return ((LinkedList<?>)payload).size();
      default:
       return 1;
    }
  }
@Override
  public Object getResult() {
    return (SpanBuffer) payload;
  }

  /**
   * Returns a string's position in the list and appends it if it is new, creating the list on the
   * first call. Adding a, b, a returns 0, 1, 0.
   */
  public int indexOfOrAdd(String value) {
    if (payload == null) {
      payload = new ArrayList<String>();
    }
    ArrayList<String> values = (ArrayList<String>) payload;
    int index = values.indexOf(value);
    if (index < 0) {
      index = values.size();
      values.add(value);
    }
    return index;
  }

  @Override
  public void onStep(int index, int count) {
    if (index < count - 1) {
      ((PageType) payload).navigateToPath((String) ((ArrayList<?>) extra).get(index), null);
    }
  }

  @Override
  public boolean isEmpty() {
    switch (kind) {
      case 6:
        return ((LinkedList<?>) payload).isEmpty();
      default:
        return false;
    }
  }

  @Override
  public void consume(Cursor cursor) {
    if (!((SearchTask) extra).cancelled && ((ArrayList<?>) payload).size() < 5) {
      String value = cursor.getString(0);
      if (!TextUtils.isEmpty(value) ? PathUtils.isValidPath(value) : false) {
        SuggestionItem item = new SuggestionItem(value);
        ((ArrayList<SuggestionItem>) payload).add(item);
      }
    }
  }

  @Override
  public ImageEntry getItemByUri(Uri u) {
	  ImageEntry ret=null;
	  switch (kind)
	  {
	    case 6:
	      for (ImageEntry p8:(LinkedList<ImageEntry>)payload)
	      {
		      if (u.getPath().equalsIgnoreCase(p8.getPath()))
		      {
			      ret = p8;
			      break;
		      }
	      }
	      return ret;
	    default:
	      return u.equals((Uri) extra) ? (UriImage) payload : ret;
	  }
  }

  /**
   * A tag with an id is stored under that id, replacing any earlier tag with the same id. A tag
   * with id -1 is kept alone in extra, replacing the previous one.
   */
  public void addTag(Tag t) {
    System.out.println("addTag==========");
    if (t.id != -1)
      ((HashMap<Integer, Tag>)payload).put(new Integer(t.id), t);
    else
      extra = t;
  }

  @Override
  public int indexOf2(GalleryItem item) {
    switch (kind) {
      case 6:
        return ((LinkedList<?>) payload).indexOf(item);
      default:
        return item == (UriImage) payload ? 0 : -1;
    }
  }

  /**
   * Walks the style tree depth first. A styled node with a matching rule from the resolver in
   * extra has that rule applied with the hub in payload, and its children are not visited here. A
   * styled node with no rule is descended into, and an unstyled node is skipped along with its
   * children.
   */
  public void applyStyles(List<StyleNode> cssRules) {
    StyleResolver sFoo = (StyleResolver) this.extra;
    for (StyleNode rule : cssRules) {
      if (!rule.isStyled()) {
        continue;
      }
      StyleRule sos = sFoo.findRule((String) rule.name);
      if (sos != null) {
        sos.apply((ManagerHub)payload, sFoo, rule);
      } else {
        ArrayList children = rule.children;
        applyStyles(children == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(children));
      }
    }
  }

@Override
  public void onRequestFinish(MegaApiJava api, MegaRequest request, MegaError e) {
    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) extra;
    com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper helper = (com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper) payload;
    if (e.getErrorCode() == MegaError.API_OK)
    {
      String primaryEmail = helper.getMegaApi().getMyEmail();
      if (primaryEmail != null)
        helper.email = primaryEmail;
      continuation.resumeWith(Boolean.TRUE);
      return;
    }
    continuation.resumeWith(Boolean.FALSE);
  }

/**
 * The start, update and temporary-error callbacks do nothing, so only onRequestFinish resumes the
 * continuation.
 */
@Override
  public void onRequestStart(MegaApiJava api, MegaRequest request) {
  }

@Override
  public void onRequestTemporaryError(MegaApiJava api, MegaRequest request, MegaError e) {
  }

@Override
  public void onRequestUpdate(MegaApiJava api, MegaRequest request) {
  }

  /**
   * Sets the SAF task state to status 3, sends the task's listeners event 5 carrying that state,
   * posts a cleanup task to the main thread and clears the preference that marks SAF work as
   * running on this device.
   */
  public void sendStatusUpdate() {
          TaskState s = (SafTaskState) payload;
          s.status = 3;
        ((FileTask)((PlaylistLoaderTask)extra).task).notifyListeners(5, new Object[] {s});

      WorkScheduler.postToMainThread(new CleanupTask(8));

      PrefsManager.getInstance().putBoolean("key_saf_working_in_this_device", false);
  }

  /**
   * Turns a DESCRIBE reply into loading tracks: it parses the SDP range into timing, keeps
   * sections with a listed encoding, starts one loader per track and publishes the timeline. A
   * range that fails to parse, or no kept track, reports a failure to the listener and returns
   * before any loader starts. A missing range leaves the default timing.
   */
  public void setupTracks(DescribeReply separatedSdp) {
    RtspClient sethyst = (RtspClient)this.extra;
    SessionTiming unresolved = SessionTiming.DEFAULT;
    String s = ((SdpDescription)separatedSdp.description).attributes.get("range");
    if (s != null) {
      try {
       unresolved = SessionTiming.parse(s);
      } catch (ParserException e) {
        sethyst.listener.onFailure("SDP format error.", e);
        return;
      }
    }

    Uri uri = sethyst.uri;
    SdpDescription mdescFmtp = (SdpDescription)separatedSdp.description;
    ImmutableList.Builder<MediaTrack> collected = new ImmutableList.Builder<>();
    for (int i = 0; i < mdescFmtp.mediaDescriptions.size(); i++) {
      MediaSection sdpMediaDescription = mdescFmtp.mediaDescriptions.get(i);
      // Only tracks with a known encoding are kept.
      switch (com.google.common.base.Ascii.toUpperCase(sdpMediaDescription.rtpMap.encoding)) {
        case "MPEG4-GENERIC":
        case "L8":
        case "AC3":
        case "AMR":
        case "L16":
        case "VP8":
        case "VP9":
        case "H264":
        case "H265":
        case "OPUS":
        case "PCMA":
        case "PCMU":
        case "MP4A-LATM":
        case "AMR-WB":
        case "MP4V-ES":
        case "H263-1998":
        case "H263-2000":
          MediaTrack rtpTrack = new MediaTrack((RtspHeaders)separatedSdp.headers, sdpMediaDescription, uri);
          collected.add(rtpTrack);
          break;
        default:
          break;
      }
    }

    ImmutableList<MediaTrack> trackList = collected.build();
    SessionListener listener = sethyst.listener;
    if (trackList.isEmpty()) {
      listener.onFailure("No playable track.", null);
      return;
    }

    // Duration is stop minus start; when stop is -9223372036854775807 the source is marked live
    // and not seekable.
    long stopTimeMs = unresolved.stopTimeMs;
    StreamPeriod libRtpDataLoadable = (StreamPeriod) listener.owner;
    for (int i = 0; i < trackList.size(); i++) {
      MediaTrack track = trackList.get(i);
      TrackLoader channel = new TrackLoader(libRtpDataLoadable, track, i, libRtpDataLoadable.channelFactory);
      libRtpDataLoadable.loaders.add(channel);
      DataLoadable loadable = channel.dataSource.loadable;
      SessionListener callback = libRtpDataLoadable.callback;
      // Each loader starts as soon as it is added, and its index i is its position in the filtered
      // list, not in the SDP.
      channel.loader.startLoading(loadable, callback, 0);
    }

    androidx.media3.exoplayer.rtsp.RtspMediaSource selector =
        (androidx.media3.exoplayer.rtsp.RtspMediaSource) libRtpDataLoadable.timelineHolder.target;
    selector.durationUs = ResourceStrings.msToUs(stopTimeMs - unresolved.startTimeMs);
    selector.seekable = !(stopTimeMs == -9223372036854775807L);
    selector.live = stopTimeMs == -9223372036854775807L;
    selector.placeholder = false;
    selector.refreshTimeline();
    sethyst.timelineReady = true;
  }

  /**
   * checkState throws unless the client is in state 2. It then moves to state 1 and clears any
   * pending pause, and if a seek position was recorded, starts playback there converted from
   * microseconds to milliseconds.
   */
  public void resume() {
    RtspClient client = (RtspClient)extra;
    ToastUtils.checkState(client.state == 2);
    client.state = 1;
    client.hasPendingPause = false;
    long seekPositionUs = client.pendingSeekPositionUs;
    if (seekPositionUs != -9223372036854775807L) {
      client.startPlayback(ResourceStrings.usToMs(seekPositionUs));
    }
  }

  /**
   * Keys constructors by key class plus primitive class. A null constructor is reported and
   * ignored, and a new key is stored. A key already present stores nothing and is reported as a
   * duplicate unless the very same instance is passed again.
   */
  public void registerPrimitive(
      ConstructorEntry PrimitiveConstructor) {
    HashMap<ConstructorKey, ConstructorEntry> payload = (HashMap<ConstructorKey, ConstructorEntry>)this.payload;
    if (PrimitiveConstructor == null) {
      Logger3.reportNull("primitive constructor must be non-null");
      return;
    }
    ConstructorKey primitiveConstructorIdentifier =
        new ConstructorKey(PrimitiveConstructor.keyClass, PrimitiveConstructor.primitiveClass);
    if (payload.containsKey(
        primitiveConstructorIdentifier)) {
    	ConstructorEntry primitiveConstructor2 =
          payload.get(primitiveConstructorIdentifier);
      if (!primitiveConstructor2.equals(PrimitiveConstructor)
          || PrimitiveConstructor != primitiveConstructor2) {
        RegistryErrors.duplicate(
            primitiveConstructorIdentifier,
            "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
      }

    }
    else
    {

      payload.put(primitiveConstructorIdentifier, PrimitiveConstructor);
    }
  }

public void registerPrimitiveWrapper(WrapperEntry wrapper) throws GeneralSecurityException
{
	// This local shadows the field and comes from the wrapper.
	int kind = wrapper.kind;
    Class<?> inputPrimitiveClass;

// Kinds 0 to 3 each map to their own input class; any other kind maps to Kind4Primitive.
switch(kind)
{
case 0: inputPrimitiveClass = Kind0Primitive.class;
break;
case 1: inputPrimitiveClass = Kind1Primitive.class;
break;
case 2: inputPrimitiveClass = Kind2Primitive.class;
break;
case 3: inputPrimitiveClass = Kind3Primitive.class;
break;
default: inputPrimitiveClass = Kind4Primitive.class;
break;
}

	HashMap<Class<?>, WrapperEntry> extra = (HashMap<Class<?>, WrapperEntry>) this.extra;
    // A wrapper equal both ways to the stored one is accepted without change; any other wrapper
    // for the same input class throws.
    if (extra.containsKey(inputPrimitiveClass)) {
    	WrapperEntry existingWrapper = extra.get(inputPrimitiveClass);
      if (!existingWrapper.equals(wrapper) || !wrapper.equals(existingWrapper)) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type: " + inputPrimitiveClass);
      }
    }
    else
    {
      	extra.put(
            inputPrimitiveClass,
            wrapper);
    }
}

  /**
   * Maps every given class to the same writer, overwriting earlier mappings for those classes.
   */
  public void registerAll(ValueWriter kEventCallback, Class<?>... kEventClass) {
    for (Class<?> obj : kEventClass) {
      ((ConcurrentHashMap<Class<?>, ValueWriter>)payload).put(obj, kEventCallback);
    }
  }

  /**
   * Entries keep insertion order and duplicates are allowed.
   */
  public void addEntry(Class<?> delCls, ValueWriter kEventCallback) {
    InterfaceEntry obj = new InterfaceEntry();
    obj.type = delCls;
    obj.handler = kEventCallback;
    ((LinkedList<InterfaceEntry>)extra).addLast(obj);
  }

  public void setCardPadding(int left, int top, int right, int bottom) {
    CardView cardView = (CardView)this.extra;
    // The card keeps its shadow bounds and its own padding setter private: setting its content
    // padding again makes it work out these same shadow sides from its background and pad each
    // side by shadow plus contentPadding. Left 8 with contentPadding.left 4 gives 12.
    cardView.setContentPadding(cardView.getContentPaddingLeft(), cardView.getContentPaddingTop(),
        cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
  }

	/**
	 * Finds the sample queue whose track type in payload matches, using the same index into extra;
	 * the first match wins. An unknown type is logged and gets a DiscardingTrackOutput, so its
	 * samples are dropped instead of failing.
	 */
	public androidx.media3.extractor.TrackOutput getTrackRenderer(int trackType) {
	    for (int i = 0; i < ((int[])payload).length; i++) {
	      if (trackType == ((int[])payload)[i]) {
	        return ((androidx.media3.exoplayer.source.SampleQueue[])extra)[i];

	      }
	    }
	    android.util.Log.e("PlayerSource", "Unmatched track of type: " + trackType);
	    return new androidx.media3.extractor.DiscardingTrackOutput();
	  }

  /**
   * Leaves payload and extra null; indexOfOrAdd and handleMatch create their payload on first use.
   */
  public PlayerSource(int kind, boolean unused) {
    this.kind = kind;
  }

  /**
   * origin becomes kind, target becomes payload and actionAddress becomes extra.
   */
  public  PlayerSource(Object target, int origin, Object actionAddress, boolean unused) {
    this.kind = origin;
    payload = target;
    extra = actionAddress;
  }

  /**
   * Kind 19 starts the two empty registries used by registerPrimitive and
   * registerPrimitiveWrapper. Kind 25 pairs an empty SparseIntArray with the GoogleApiAvailability
   * instance. Any other kind gets an empty map plus the app's preferences in extra.
   */
  public PlayerSource(int kind) {
    this.kind = kind;
    switch (kind) {
      case 19:
 		payload = new HashMap<>();
		extra = new HashMap<>();
		return;
      case 25: {
				com.google.android.gms.common.GoogleApiAvailability holder = com.google.android.gms.common.GoogleApiAvailability.getInstance();
 		payload = new SparseIntArray();
		extra = holder;
		return;
      }
      default:
		payload = new HashMap<>();
		extra = null;
		extra = PrefsUtil.getPreferences(AppUtils2.app);
		return;
    }
  }

/**
 * Unlike the four-argument constructor, the payload object comes last here and the extra object
 * second.
 */
public PlayerSource(int value, Object key, Object target)
{
	kind = value;
	extra = key;
	payload = target;
}

/**
 * Takes shallow copies of the snapshot's maps, so registrations made here do not change the
 * snapshot.
 */
public PlayerSource(RegistrySnapshot snapshot)
{
	kind = 19;
	payload = new HashMap<>(snapshot.constructors);
	extra = new HashMap<>(snapshot.wrappers);
}

/**
 * Kind 24, for updateWakeLock: payload holds the Context used for the permission check and
 * PowerManager, and extra receives the wake lock once it is created.
 */
public PlayerSource(Context argAppContext)
{
	kind = 24;
	payload = argAppContext;
}

/**
 * Kind 5 for setCardPadding, which reads the card from extra.
 */
public PlayerSource(CardView cardView)
{
	this.kind = 5;
	this.extra = cardView;
}

/**
 * Kind 20 for setupTracks and resume, which read the client from extra; payload gets a handler
 * from ResourceStrings.createHandler.
 */
public  PlayerSource(RtspClient sethyst) {
this.kind = 20;
this.extra = sethyst;
  payload = ResourceStrings.createHandler(null);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original exception propagates unchanged, and the
    // RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
