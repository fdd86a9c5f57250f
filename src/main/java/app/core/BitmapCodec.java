/*
 * One class fills many small interfaces: a bitmap pool that allocates a fresh bitmap on each
 * request and recycles each returned one without keeping it, a converter from byte arrays to
 * ByteBuffer, a Lottie JSON point parser, and a pool trimmer with nothing to trim. It also carries
 * static alignment constants, many shared instances and unrelated helpers: cipher suite
 * registration and lookup in the static CipherSuite.suites map, clearing one stored preference,
 * reflective WorkManager worker creation, and loading the archive delegate once. The class has no
 * instance fields, so its methods share only static state such as the suites map.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.parser.PointFParser;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.github.dalvavel.access.ArchiveDelegateImpl;

import java.io.IOException;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;

import kotlin.text.StringsKt;

public class BitmapCodec
        implements ByteArrayLoader.Converter, ValueDecoder, Marker10, JsonPointConverter, BitmapPool, PoolTrimmer {


    /**
     * Always allocates a new bitmap of the requested size and config; nothing is reused, because
     * put recycles bitmaps instead of storing them.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * The bitmap is recycled at once and not kept, so the caller must not draw with it afterwards,
     * and a later get never hands it back.
     */
    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * ByteBuffer.wrap does not copy, so later writes to bytes show through the returned buffer.
     */
    @Override
    public Object convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Reads the next JSON value as a point with both coordinates multiplied by scale. Arrays and
     * objects go to Lottie's PointFParser; a bare number is taken as the first of a flat x, y
     * pair; any other token is reported through ErrorReporter and yields null.
     */
    @Override
    public Object parsePoint(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return PointFParser.INSTANCE.parse(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            return PointFParser.INSTANCE.parse(reader, scale);
        } else if (token == JsonReader.Token.NUMBER) {
            // The first number is x and the second y; for example, with scale 2 and numbers 3 and
            // 4 the point is (6, 8).
            PointF point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            // Values left after the pair in the same container are skipped, so the reader stops at
            // that container's end.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            ErrorReporter.report("Cannot convert json to point. Next token is " + token);
            return null;
        }
    }

    /**
     * The first argument runs -1, 0, 1 across START, CENTER, END in these names and the second
     * runs -1, 0, 1 across TOP, CENTER, BOTTOM; for example, TOP_END is (1, -1).
     */
    public final static BiasAlignment TOP_START = new BiasAlignment(-1, -1);
    public final static BiasAlignment TOP_CENTER = new BiasAlignment(0, -1);
    public final static BiasAlignment TOP_END = new BiasAlignment(1, -1);
    public final static BiasAlignment CENTER_START = new BiasAlignment(-1, 0);
    public final static BiasAlignment CENTER = new BiasAlignment(0, 0);
    public final static BiasAlignment CENTER_END = new BiasAlignment(1, 0);
    public final static BiasAlignment BOTTOM_START = new BiasAlignment(-1, 1);
    public final static BiasAlignment BOTTOM_CENTER = new BiasAlignment(0, 1);
    public final static BiasAlignment BOTTOM_END = new BiasAlignment(1, 1);


    /**
     * Twenty separate shared instances; with no instance fields they differ only by identity.
     */
    public final static BitmapCodec sentinelK = new BitmapCodec();
    public final static BitmapCodec sentinelL = new BitmapCodec();
    public final static BitmapCodec sentinelM = new BitmapCodec();
    public final static BitmapCodec sentinelN = new BitmapCodec();
    public final static BitmapCodec sentinelO = new BitmapCodec();
    public final static BitmapCodec sentinelP = new BitmapCodec();
    public final static BitmapCodec sentinelQ = new BitmapCodec();
    public final static BitmapCodec sentinelR = new BitmapCodec();
    public final static BitmapCodec sentinelS = new BitmapCodec();
    public final static BitmapCodec sentinelT = new BitmapCodec();
    public final static BitmapCodec sentinelU = new BitmapCodec();
    public final static BitmapCodec sentinelV = new BitmapCodec();
    public final static BitmapCodec sentinelW = new BitmapCodec();
    public final static BitmapCodec sentinelX = new BitmapCodec();
    public final static BitmapCodec sentinelY = new BitmapCodec();
    public final static BitmapCodec sentinelZ = new BitmapCodec();
    public final static BitmapCodec sentinelUpperA = new BitmapCodec();
    public final static BitmapCodec sentinelUpperB = new BitmapCodec();
    public final static BitmapCodec sentinelUpperC = new BitmapCodec();
    public final static BitmapCodec sentinelUpperD = new BitmapCodec();


    public BitmapCodec(){

    }

    /**
     * Shared instance; clearRecallOffer also uses it as a lock.
     */
    public static final BitmapCodec INSTANCE = new BitmapCodec();
    /**
     * Always creates a new suite and stores it under name, replacing any earlier entry for that
     * name, unlike getCipherSuite, which reuses an existing one.
     */
    public static final CipherSuite registerCipherSuite(BitmapCodec bc, String name) {
        CipherSuite cs =  new CipherSuite(name);
        CipherSuite.suites.put(name, cs);
        return cs;
    }



    /**
     * Removes the recall-offer key only when a string value is stored under it. Being static
     * synchronized, the method locks the class, and the removal also takes INSTANCE's monitor, the
     * same one getCipherSuite and ensureArchiveLoaded hold when called on INSTANCE.
     */
    public static final synchronized void clearRecallOffer() {
        PrefsManager sp = PrefsManager.getInstance();
        SubscriptionManager.getInstance();
        PrefsManager.getInstance();
        String key = "key_p_recall_active_offer_v2";

        if (sp.prefs.getString(key, null) != null) {
            synchronized (INSTANCE) {
                PrefsManager.getInstance().remove(key);
            }
        }
    }

    /**
     * Loads workerClassName by reflection, requires it to be a ListenableWorker subclass
     * (asSubclass throws ClassCastException otherwise) and builds it through its (Context,
     * WorkerParameters) constructor. Errors from either step are rethrown after the log tag is
     * built. A worker that already reports isUsed goes to Logger2.fail and null is returned,
     * because each call must hand out a fresh worker.
     */
    public ListenableWorker createWorker2(Context appContext, String workerClassName, WorkerParameters workerParameters) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class workerClass = null;
        try {
            workerClass = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable e) {
            Logger.get();
            String logTag = Logger.tagWithPrefix("WorkerFactory");
            throw e;
        }
        ListenableWorker instance = null;
        try {
            Object clazz = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(appContext, workerParameters);
            instance = (ListenableWorker)clazz;
        } catch (Throwable e) {
            Logger.get();
            String logTag = Logger.tagWithPrefix("WorkerFactory");
            throw e;
        }

        boolean isUsed = instance.isUsed();
        if (isUsed) {
            Logger2.fail("WorkerFactory (" + this.getClass().getName() + ") returned an instance of a ListenableWorker (" + workerClassName + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
            return null;
        } else {
            return instance;
        }
    }


    /**
     * Looks up name, then the same name with the SSL_ and TLS_ prefixes swapped, and creates a
     * suite only when neither is found. The result is cached under the requested name, so the next
     * call hits the first lookup; for example, asking for SSL_RSA_X when only TLS_RSA_X exists
     * returns that same object and also stores it under SSL_RSA_X.
     */
    public synchronized CipherSuite getCipherSuite(String name) {

        // Throws NullPointerException for a null name before the map is touched.
        name.getClass();
        CipherSuite result = (CipherSuite) CipherSuite.suites.get(name);
        if (result != null) return result;

        // Cipher suites may be registered under either the SSL_ or the TLS_ prefix.
        String javaName;
        // Prefix matching is case-sensitive (ignoreCase is false), and substring(4) drops exactly
        // the four prefix characters.
        if (StringsKt.startsWith(name, "SSL_", false)) {
            javaName = "TLS_" + name.substring(4);
        } else if (StringsKt.startsWith(name, "TLS_", false)) {
            javaName = "SSL_" + name.substring(4);
        } else {
            javaName = name;
        }

        result = (CipherSuite) CipherSuite.suites.get(javaName);
        if (result == null) {
            // A newly created suite keeps the requested name, not the swapped one.
            result = new CipherSuite(name);
        }
        CipherSuite.suites.put(name, result);
        return result;
    }
    /**
     * Synchronized, so callers on the same instance check and load one at a time instead of both
     * starting a load.
     */
    public synchronized void ensureArchiveLoaded() {
        if (!ArchiveDelegateImpl.isInitialized()) {
            ArchiveDelegateImpl.load(new AppServices(17), new ArchiveLoadListener() );
        }
    }



    /**
     * Fixed at 1 whatever the state.
     */
    @Override
    public int size() {
        return 1;
    }

    /**
     * Returns the char at index i widened to its int code; an i outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int charAt(int i, char[] cArr) {
        return cArr[i];
    }

    /**
     * Nothing to release, because the pool never holds bitmaps.
     */
    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {

    }

    /**
     * Matches convert, which produces ByteBuffer values.
     */
    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Like get, this is always a fresh allocation and never a reused bitmap.
     */
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
