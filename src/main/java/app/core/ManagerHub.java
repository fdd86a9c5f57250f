/*
 * Bundles several unrelated helpers in one class. The final `kind` field, fixed by the
 * constructor, decides what the four untyped slots first, second, third and fourth hold and which
 * methods make sense. The roles seen here are a memory-and-disk image cache, a weighted endpoint
 * selector with timed exclusions, a model-loader registry that guards against re-entrant factory
 * builds, per-controller command bookkeeping for a Media3 session, validating builders for Tink
 * AEAD, MAC and signature parameters, a CommonMark visitor that renders into a Markwon
 * SpannableBuilder, and delete, restore, paste and open actions for the file UI. Each method casts
 * the slots to the types its own role expects, so a method called on an object built for another
 * kind meets slots of the wrong type or null.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Pools;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.AceFileTransferActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.bumptech.glide.Registry;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.IntBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.antlr.v4.runtime.CodePointBuffer;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.BulletList;
import org.commonmark.node.Code;
import org.commonmark.node.CustomBlock;
import org.commonmark.node.CustomNode;
import org.commonmark.node.Document;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.HtmlInline;
import org.commonmark.node.Image;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.LinkReferenceDefinition;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.node.ThematicBreak;
import org.commonmark.node.Visitor;
import org.commonmark.parser.Parser;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.SpannableBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the CommonMark visitor, menu, cancellation and click callbacks at once. Only the
 * callbacks that fit the role chosen by `kind` find usable slots: the visit methods need the
 * handler map and builder of the Markdown role, and onClick needs the batch lists and activity
 * reference of the paste role.
 */
public class ManagerHub implements Visitor, MenuPresenter.Callback, MenuBuilder.Callback, CancellationSignal.OnCancelListener, View.OnClickListener {
    /**
     * Lazily created by getInstance as a kind-0 object, which takes the constructor's default
     * branch and so becomes the image cache.
     */
    public static ManagerHub instance;
    /**
     * Lazily created by getShared with kind 24 through the kind-only constructor, so all four
     * slots stay null.
     */
    public static ManagerHub fallbackInstance;
    /**
     * Monitor that getInstance holds while it checks and creates `instance`, so that two threads
     * racing on the first call build only one cache.
     */
    public static final Object lock = new Object();
    /**
     * Passed into `second` by the Pools constructor, so every loader registry made that way holds
     * this same object.
     */
    public static final MediaCodecHelper sharedRegistryLock = new MediaCodecHelper(29);
    /**
     * Returned by buildLoader when no entry matched but at least one entry was skipped because it
     * was already being built further up the call chain.
     */
    public static final EmptyLoader emptyResult = new EmptyLoader(4);
    public static final PlaceholderValue emptyHolder = new PlaceholderValue();
    /**
     * Chooses the role. It is set by each constructor and read again only by setKeySize and
     * useDefaultTagSize, whose branches do the same thing for every value.
     */
    public final int kind;
    /**
     * The four slots are typed Object because their meaning changes with `kind`. For example,
     * `first` is the controller lock in kind 16, the loader list in kind 1, the key size in the
     * Tink builders and the MarkwonConfiguration in kind 28.
     */
    public Object second;
    public Object fourth;
    public Object first;
    public Object third;

    /**
     * Fills the slots for kinds 10, 19 and 23 itself. Every other value, including the 0 used by
     * getInstance, sets up the image cache.
     */
    public ManagerHub(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                {
                    // Endpoint selector state. `second` caches the chosen endpoint per
                    // top-priority group, `third` is the Random used for the weighted choice,
                    // `fourth` maps excluded locations to deadlines and `first` maps excluded
                    // priorities to deadlines. applyExclusions and selectEndpoint read these
                    // slots.
                    Random random = new Random();
                    this.second = new HashMap<>();
                    third = random;
                    this.fourth = new HashMap<>();
                    first = new HashMap<>();
                    return;
                }
            case 19:
                // Dependency-sorting state. `second` maps each node to the list of nodes it
                // depends on and is read by sortDependencies. `first` is a pool of up to 10
                // reusable objects, and `third` and `fourth` are an empty list and set for
                // callers.
                first = new Pools.SimplePool(10);
                this.second = new SimpleArrayMap(0);
                third = new ArrayList<>();
                this.fourth = new HashSet<>();
                return;
            case 23:
                // The restore role reads only its arguments, so it needs no slots and leaves them
                // null.
                third = null;
                this.fourth = null;
                return;
            default:
                {
                    // Image cache. `first` is an LruCache of at most 25 SoftReference entries,
                    // `fourth` maps each ImageView to the key it is loading, `third` becomes the
                    // cache folder and `second` the DiskLruCache opened there.
                    this.second = null;
                    this.fourth = new HashMap<>();
                    first = new LruCache<>(25);
                    DiskLruCache cache = (DiskLruCache) this.second;
                    if (cache == null || cache.isClosed()) {
                        try {
                            // A null external cache directory, which Android reports when shared
                            // storage is unavailable, makes the constructor return early with no
                            // disk cache. The memory cache in `first` still works.
                            if ((File) third == null) {
                                File externalCacheDir = AppUtils2.app.getExternalCacheDir();
                                if (externalCacheDir == null) {
                                    return;
                                }
                                // Intrinsics.checkNotNull throws NullPointerException on null, so
                                // a directory without a path stops construction at this point.
                                Intrinsics.checkNotNull(externalCacheDir.getPath());
                                File file = new File(externalCacheDir, "image_cache");
                                third = file;
                                Intrinsics.checkNotNull(file.getAbsolutePath());
                            }
                            // Version 1, one file per key, at most 50 MB.
                            this.second = DiskLruCache.open((File) third, 1, 1, 50L * 1024 * 1024);
                            Objects.toString((File) third);
                            Objects.toString((DiskLruCache) this.second);
                        } catch (IOException ex) {
                            ex.toString();
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Picks the confirmation text from four questions: whether the files are remote, whether they
     * are cloud files, whether there is one item or many, and whether that item is a directory. A
     * single local file gets a second paragraph holding a size label and its formatted length. For
     * example, one local 2048-byte file not sent to the recycle bin gives the jg text with its
     * name, a blank line, the ae9 label and the formatted size. Messages for several items pass
     * the first file's name and the count as format arguments.
     */
    public static String buildDeleteMessage(BaseActivity activity, List files, boolean remote, boolean canRecycle,
            boolean cloud, FileEntry firstFile, boolean single, boolean directory, boolean toRecycle) {
        if (!remote) {
            if (single) {
                // Recycle-bin wording needs both conditions: the files may be recycled and the
                // checkbox currently asks for it. Otherwise the permanent-delete strings below are
                // used.
                if (canRecycle && toRecycle) {
                    if (!directory) {
                        return activity.getString(R.string.ael, firstFile.getName()) + "\n\n"
                                + activity.getString(R.string.ae9) + FileSizeFormatter.format(firstFile.length());
                    }
                    return activity.getString(R.string.aeo, firstFile.getName());
                }
                if (!directory) {
                    return activity.getString(R.string.jg, firstFile.getName()) + "\n\n"
                            + activity.getString(R.string.ae9) + FileSizeFormatter.format(firstFile.length());
                }
                return activity.getString(R.string.yb, firstFile.getName());
            }
            if (canRecycle && toRecycle) {
                return activity.getString(R.string.yx, firstFile.getName(), Integer.valueOf(files.size()));
            }
            return activity.getString(R.string.yc, firstFile.getName(), Integer.valueOf(files.size()));
        }
        // Cloud deletes ignore the directory flag. One item of any type gets the jg text, and
        // several get the yc text with the count.
        if (cloud) {
            if (single) {
                return activity.getString(R.string.jg, firstFile.getName());
            }
            return activity.getString(R.string.yc, firstFile.getName(), Integer.valueOf(files.size()));
        }
        if (single) {
            if (!directory) {
                return activity.getString(R.string.jg, firstFile.getName());
            }
            return activity.getString(R.string.yb, firstFile.getName());
        }
        return activity.getString(R.string.yc, firstFile.getName(), Integer.valueOf(files.size()));
    }

    /**
     * Checks and creates under `lock`, so the kind-0 cache is built once however many threads call
     * this first. Later calls return that same object.
     */
    public static ManagerHub getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ManagerHub(0);
            }
        }
        return instance;
    }

    /**
     * Builds the kind-24 object on first use. It holds no slots, so only methods that read no slot
     * can be used on it.
     */
    public static ManagerHub getShared() {
        if (fallbackInstance == null) {
            fallbackInstance = new ManagerHub(24, false);
        }
        return fallbackInstance;
    }

    /**
     * Treats each value as a deadline in elapsedRealtime milliseconds and drops every entry whose
     * deadline is at or before `now`. Keys are collected first and removed afterwards, because
     * removing from a HashMap while iterating its entry set throws
     * ConcurrentModificationException. Example: now 1000 with {A:900, B:1000, C:1500} removes A
     * and B and keeps C.
     */
    public static void removeExpired(long now, HashMap map) {
        ArrayList expired = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if ((Long) entry.getValue() <= now) {
                expired.add(entry.getKey());
            }
        }
        for (int i = 0; i < expired.size(); i++) {
            map.remove(expired.get(i));
        }
    }

    /**
     * Like every visit override here, this routes the node through dispatch, which either uses a
     * registered handler or walks the node's children.
     */
    @Override
    public void visit(BlockQuote node) {
        dispatch(node);
    }

    @Override
    public void visit(BulletList node) {
        dispatch(node);
    }

    /**
     * All controller maps change under the lock object in `first`. A new key is registered in both
     * maps: `second` maps key to controller, and `third` maps controller to a record with a fresh
     * ResultTracker. A key seen before only has its granted session and player commands replaced.
     * Its record, tracker and queue stay, and the controller object first stored for that key is
     * kept.
     */
    public void addController(Object key, MediaSession.ControllerInfo controller, SessionCommands sessionCommands,
            Player.Commands playerCommands) {
        synchronized (first) {
            MediaSession.ControllerInfo existing = getController(key);
            if (existing == null) {
                ((ArrayMap) second).put(key, controller);
                SimpleArrayMap records = (ArrayMap) this.third;
                ResultTracker tracker = new ResultTracker();
                tracker.lock = new Object();
                tracker.pending = new ArrayMap(0);
                records.put(controller, new ControllerRecord(key, tracker, sessionCommands, playerCommands));
            } else {
                ControllerRecord record = (ControllerRecord) ((ArrayMap) this.third).get(existing);
                record.sessionCommands = sessionCommands;
                record.playerCommands = playerCommands;
            }
        }
    }

    /**
     * Player.Commands cannot be changed, so the pending set is rebuilt with the new code added.
     * The command is only queued here and does not run until flushPlayerCommands starts a drain. A
     * controller without a record is ignored.
     */
    public void queueCommand(MediaSession.ControllerInfo controller, int commandCode, ControllerCommand command) {
        synchronized (first) {
            ControllerRecord record = (ControllerRecord) ((ArrayMap) third).get(controller);
            if (record != null) {
                Player.Commands pending = record.pendingPlayerCommands;
                record.pendingPlayerCommands = new Player.Commands.Builder().addAll(pending).add(commandCode).build();
                record.commandQueue.add(command);
            }
        }
    }

    /**
     * Expired exclusions are pruned first so that a deadline that has passed no longer hides an
     * endpoint. An endpoint is then kept only if neither its location nor its priority is still
     * excluded. The input order is kept, and an empty input gives an empty list.
     */
    public ArrayList applyExclusions(List endpoints) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap excludedLocations = (HashMap) this.fourth;
        removeExpired(elapsedRealtime, excludedLocations);
        HashMap excludedPriorities = (HashMap) this.first;
        removeExpired(elapsedRealtime, excludedPriorities);
        ArrayList available = new ArrayList<>();
        for (int i = 0; i < endpoints.size(); i++) {
            WeightedEndpoint endpoint = (WeightedEndpoint) endpoints.get(i);
            if (!excludedLocations.containsKey(endpoint.location) && !excludedPriorities.containsKey(endpoint.priority)) {
                available.add(endpoint);
            }
        }
        return available;
    }

    /**
     * `first` names which buffer is live, and only the matching slot is read: a ByteBuffer in
     * `second`, a CharBuffer in `third` or an IntBuffer in `fourth`. position and remaining switch
     * the same way.
     */
    public int arrayOffset() {
        switch ((CodePointBuffer.Type) first) {
            case BYTE:
                return ((ByteBuffer) second).arrayOffset();
            case CHAR:
                return ((CharBuffer) third).arrayOffset();
            case INT:
                return ((IntBuffer) fourth).arrayOffset();
            default:
                throw new IllegalStateException("Not reached");
        }
    }

    /**
     * Puts a blank line between a block and its next sibling. ensureNewLine ends the current line,
     * then a second newline is appended. "para" becomes "para\n\n", while the last block of a
     * parent gets nothing so no trailing blank line is left.
     */
    public void finishBlock(Node node) {
        if (node.getNext() != null) {
            ensureNewLine();
            ((SpannableBuilder) third).append('\n');
        }
    }

    /**
     * Builds one loader per entry whose model class is the requested class or one of its
     * supertypes. While an entry's factory builds, the entry sits in the `third` set, so a factory
     * that calls back into this registry skips that entry instead of recursing forever. Any
     * throwable clears the whole set before it is rethrown, so a failed build cannot block those
     * entries on later calls.
     */
    public synchronized ArrayList buildLoaders(Class modelClass) {
        try {
            ArrayList loaders = new ArrayList<>();
            for (LoaderEntry entry : (ArrayList<LoaderEntry>) first) {
                if (((HashSet) third).contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) {
                    continue;
                }
                ((HashSet) third).add(entry);
                loaders.add(entry.factory.build(this));
                ((HashSet) third).remove(entry);
            }
            return loaders;
        } catch (Throwable t) {
            ((HashSet) third).clear();
            throw t;
        }
    }

    /**
     * Reads the parameters from `first`, the AES key from `second`, the HMAC key from `third` and
     * the optional ID from `fourth`. The parameters and both keys must be present, each key's
     * length must equal the size the parameters declare, and the ID must be present exactly when
     * the parameters require one. Each failed check is reported through SecurityFailures.fail with
     * its own message. Example: parameters with a 16-byte AES key and a 32-byte HMAC key accept
     * secrets of 16 and 32 bytes, and a 24-byte AES secret gives the AES mismatch.
     */
    public AesCtrHmacAeadKey buildAesCtrHmacKey() throws GeneralSecurityException {
        AesCtrHmacAeadParameters params = (AesCtrHmacAeadParameters) this.first;
        if (params != null) {
            SecretBytes aesKey = (SecretBytes) this.second;
            if (aesKey != null) {
                SecretBytes hmacKey = (SecretBytes) this.third;
                if (hmacKey != null) {
                    if (params.getAesKeySizeBytes() == aesKey.size()) {
                        if (params.getHmacKeySizeBytes() == hmacKey.size()) {
                            if (params.hasIdRequirement() && (Integer) this.fourth == null) {
                                SecurityFailures.fail("Cannot create key without ID requirement with parameters with ID requirement");
                                return null;
                            }
                            if (!((AesCtrHmacAeadParameters) this.first).hasIdRequirement() && (Integer) this.fourth != null) {
                                SecurityFailures.fail("Cannot create key with ID requirement with parameters without ID requirement");
                                return null;
                            }
                            AesCtrHmacAeadParameters.Variant variant = ((AesCtrHmacAeadParameters) this.first).getVariant();
                            Bytes outputPrefix;
                            // NO_PREFIX, CRUNCHY and TINK are the only variants accepted. Any
                            // other variant is reported through ValueFailures.unknownValue before
                            // a key is built.
                            if (variant == AesCtrHmacAeadParameters.Variant.NO_PREFIX) {
                                outputPrefix = OutputPrefixUtil.EMPTY_PREFIX;
                            } else if (variant == AesCtrHmacAeadParameters.Variant.CRUNCHY) {
                                outputPrefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.fourth);
                            } else {
                                if (variant != AesCtrHmacAeadParameters.Variant.TINK) {
                                    ValueFailures.unknownValue(((AesCtrHmacAeadParameters) this.first).getVariant(),
                                            "Unknown AesCtrHmacAeadParameters.Variant: ");
                                    return null;
                                }
                                outputPrefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.fourth);
                            }
                            // The key itself is made by Tink's builder, which derives the same output prefix.
                            return AesCtrHmacAeadKey.builder().setParameters((AesCtrHmacAeadParameters) this.first).setAesKeyBytes((SecretBytes) this.second)
                                    .setHmacKeyBytes((SecretBytes) this.third).setIdRequirement((Integer) this.fourth).build();
                        }
                        SecurityFailures.fail("HMAC key size mismatch");
                        return null;
                    }
                    SecurityFailures.fail("AES key size mismatch");
                    return null;
                }
            }
            SecurityFailures.fail("Cannot build without key material");
            return null;
        }
        SecurityFailures.fail("Cannot build without parameters");
        return null;
    }

    /**
     * AES-EAX parameters come from `first` (key size), `second` (IV size), `third` (tag size) and
     * `fourth` (variant), which the setters below fill. Missing values are reported in the order
     * key, IV, variant, tag, so with several unset only the first of these is named.
     */
    public AesEaxParameters buildCipherParams() throws GeneralSecurityException {
        Integer keySize = (Integer) this.first;
        if (keySize != null) {
            if ((Integer) second != null) {
                if ((AesEaxParameters.Variant) fourth != null) {
                    if ((Integer) third != null) {
                        return AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes((Integer) second).setTagSizeBytes((Integer) third).setVariant((AesEaxParameters.Variant) fourth).build();
                    }
                    SecurityFailures.fail("Tag size is not set");
                    return null;
                }
                SecurityFailures.fail("Variant is not set");
                return null;
            }
            SecurityFailures.fail("IV size is not set");
            return null;
        }
        SecurityFailures.fail("Key size is not set");
        return null;
    }

    /**
     * AES-GCM uses the same slots as buildCipherParams but checks them in the order key, variant,
     * IV, tag. With IV and variant both unset, this one reports the variant.
     */
    public AesGcmParameters buildTaggedCipherParams() throws GeneralSecurityException {
        Integer keySize = (Integer) this.first;
        if (keySize != null) {
            if ((AesGcmParameters.Variant) fourth != null) {
                if ((Integer) second != null) {
                    if ((Integer) third != null) {
                        return AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes((Integer) second).setTagSizeBytes((Integer) third).setVariant((AesGcmParameters.Variant) fourth).build();
                    }
                    SecurityFailures.fail("Tag size is not set");
                    return null;
                }
                SecurityFailures.fail("IV size is not set");
                return null;
            }
            SecurityFailures.fail("Variant is not set");
            return null;
        }
        SecurityFailures.fail("Key size is not set");
        return null;
    }

    /**
     * `first` holds the signature encoding, `second` the curve, `third` the hash and `fourth` the
     * variant. Each curve allows only certain hashes: P256 needs SHA256, P384 takes SHA384 or
     * SHA512, and P521 needs SHA512. Example: P384 with SHA256 fails, and P384 with SHA512 passes
     * on to Tink's builder.
     */
    public EcdsaParameters buildEcdsaParams() throws GeneralSecurityException {
        EcdsaParameters.HashType sha512 = EcdsaParameters.HashType.SHA512;
        EcdsaParameters.SignatureEncoding encoding = (EcdsaParameters.SignatureEncoding) this.first;
        if (encoding != null) {
            EcdsaParameters.CurveType curve = (EcdsaParameters.CurveType) this.second;
            if (curve != null) {
                EcdsaParameters.HashType hashType = (EcdsaParameters.HashType) this.third;
                if (hashType != null) {
                    EcdsaParameters.Variant variant = (EcdsaParameters.Variant) this.fourth;
                    if (variant != null) {
                        if (curve == EcdsaParameters.CurveType.NIST_P256 && hashType != EcdsaParameters.HashType.SHA256) {
                            SecurityFailures.fail("NIST_P256 requires SHA256");
                            return null;
                        }
                        if (curve == EcdsaParameters.CurveType.NIST_P384 && hashType != EcdsaParameters.HashType.SHA384 && hashType != sha512) {
                            SecurityFailures.fail("NIST_P384 requires SHA384 or SHA512");
                            return null;
                        }
                        if (curve == EcdsaParameters.CurveType.NIST_P521 && hashType != sha512) {
                            SecurityFailures.fail("NIST_P521 requires SHA512");
                            return null;
                        }
                        return EcdsaParameters.builder().setSignatureEncoding(encoding).setCurveType(curve).setHashType(hashType).setVariant(variant).build();
                    }
                    SecurityFailures.fail("variant is not set");
                    return null;
                }
                SecurityFailures.fail("hash type is not set");
                return null;
            }
            SecurityFailures.fail("EC curve type is not set");
            return null;
        }
        SecurityFailures.fail("signature encoding is not set");
        return null;
    }

    /**
     * `first` holds the key size and `second` the tag size in bytes, `third` the hash and `fourth`
     * the variant. Keys must be at least 16 bytes. Tags must be at least 10 bytes and no longer
     * than the digest: 20 for SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512.
     * Example: SHA256 with a 33-byte tag throws, and with 32 bytes it builds.
     */
    public HmacParameters buildHmacParams() throws GeneralSecurityException {
        Integer keySize = (Integer) this.first;
        if (keySize != null) {
            if ((Integer) this.second != null) {
                if ((HmacParameters.HashType) this.third != null) {
                    if ((HmacParameters.Variant) fourth != null) {
                        if (keySize.intValue() < 16) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes",
                                    (Integer) this.first));
                        }
                        Integer tagSize = (Integer) this.second;
                        int intValue = tagSize;
                        HmacParameters.HashType hash = (HmacParameters.HashType) this.third;
                        if (intValue < 10) {
                            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                                    tagSize));
                        }
                        if (hash == HmacParameters.HashType.SHA1) {
                            if (intValue > 20) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                                        tagSize));
                            }
                        } else if (hash == HmacParameters.HashType.SHA224) {
                            if (intValue > 28) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                                        tagSize));
                            }
                        } else if (hash == HmacParameters.HashType.SHA256) {
                            if (intValue > 32) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                                        tagSize));
                            }
                        } else if (hash == HmacParameters.HashType.SHA384) {
                            if (intValue > 48) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                                        tagSize));
                            }
                        } else {
                            if (hash != HmacParameters.HashType.SHA512) {
                                SecurityFailures.fail("unknown hash type; must be SHA256, SHA384 or SHA512");
                                return null;
                            }
                            if (intValue > 64) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                                        tagSize));
                            }
                        }
                        return HmacParameters.builder().setKeySizeBytes((Integer) this.first).setTagSizeBytes((Integer) this.second).setVariant((HmacParameters.Variant) fourth).setHashType((HmacParameters.HashType) this.third).build();
                    }
                    SecurityFailures.fail("variant is not set");
                    return null;
                }
                SecurityFailures.fail("hash type is not set");
                return null;
            }
            SecurityFailures.fail("tag size is not set");
            return null;
        }
        SecurityFailures.fail("key size is not set");
        return null;
    }

    /**
     * Matches entries on both the model and the data class, using the same in-progress set as
     * buildLoaders. `skipped` becomes 1 when any in-progress entry is met, even one that would not
     * match. Several matches are wrapped in a CompositeLoader sharing the pool in `fourth`, and
     * one match is returned as it is. No match throws NoModelLoaderAvailableException unless
     * something was skipped, in which case emptyResult is returned.
     */
    public synchronized DataLoader buildLoader(Class modelClass, Class dataClass) {
        try {
            ArrayList loaders = new ArrayList<>();
            Iterator iterator = ((ArrayList) first).iterator();
            int skipped = 0;
            while (iterator.hasNext()) {
                LoaderEntry entry = (LoaderEntry) iterator.next();
                if (((HashSet) third).contains(entry)) {
                    skipped = 1;
                    continue;
                }
                if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    ((HashSet) third).add(entry);
                    loaders.add(entry.factory.build(this));
                    ((HashSet) third).remove(entry);
                }
            }
            if (loaders.size() > 1) {
                Pools.Pool pool = (Pools.Pool) this.fourth;
                return new CompositeLoader(2, loaders, pool);
            }
            if (loaders.size() == 1) {
                return (DataLoader) loaders.get(0);
            }
            if (skipped == 0) {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
            return ManagerHub.emptyResult;
        } catch (Throwable t) {
            ((HashSet) third).clear();
            throw t;
        }
    }

    /**
     * Returns false without a dialog for an empty list and true once a dialog is shown. The
     * working path is the source's location, or otherwise the parent of the first file. That path
     * decides remote, cloud and recycle handling. A null callback is replaced with a
     * DefaultDeleteCallback for the same files and path.
     */
    public boolean showDeleteDialog(BaseActivity activity, List files, FileItem source, DeleteCallback callback,
            DeleteListener listener, int titleRes, String message, boolean forceDelete) {
        if (files.size() == 0) {
            return false;
        }
        Activity hostActivity = activity.asActivity();
        String path;
        if (source != null) {
            path = source.getLocation();
        } else {
            path = PathUtils.getParentPath(((FileEntry) files.get(0)).getPath());
        }
        DeleteCallback deleteCallback = callback == null ? new DefaultDeleteCallback(source, activity, files, path) : callback;
        boolean remote = PathUtils.isRemote(path);
        boolean recycleEnabled = AceSettingActivity.isRecycleEnabled();
        int blockReason;
        boolean canRecycle;
        checkRecycle: {
            // Remote paths, virtual paths and forced deletes never use the recycle bin and show no
            // block reason.
            if (remote || PathUtils.isVirtualPath(path) || forceDelete) {
                canRecycle = false;
                blockReason = 0;
            } else if (recycleEnabled) {
                // The first file that cannot go to the recycle bin decides the reason shown
                Iterator iterator = files.iterator();
                blockReason = 0;
                // Stops at the first file whose MIME type gives a non-zero block reason, and that
                // reason is shown. Only when every file passes does canRecycle take the enabled
                // value. Example: three files where the second is too large end the loop on the
                // second file with canRecycle false.
                do {
                    if (!iterator.hasNext()) {
                        canRecycle = recycleEnabled;
                        break checkRecycle;
                    }
                    blockReason = RecycleRules.blockReason(((FileEntry) iterator.next()).getMimeType());
                } while (blockReason == 0);
                canRecycle = false;
            } else {
                // Recycling is disabled in settings, so recycleEnabled is false here and
                // canRecycle is false with it.
                canRecycle = recycleEnabled;
                blockReason = 0;
            }
        }
        MaterialDialog dialog = new MaterialDialog(hostActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, R.layout.ck, null, false, false, false, true);
        TextView messageView = (TextView) dialog.findViewById(R.id.message);
        TextView extraView = (TextView) dialog.findViewById(R.id.message_ext);
        View promptView = dialog.findViewById(R.id.prompt);
        TextView promptMessage = (TextView) dialog.findViewById(R.id.prompt_message);
        AppCompatCheckBox recycleBox = (AppCompatCheckBox) dialog.findViewById(R.id.recycle_prompt_checkbox);
        boolean cloud;
        boolean cloudConfirm;
        if (remote && PathUtils.isCloudPath(path)) {
            cloud = true;
            cloudConfirm = true;
        } else {
            cloud = false;
            cloudConfirm = false;
        }
        boolean measureSize;
        if (message != null) {
            this.fourth = message;
            measureSize = false;
        } else {
            FileEntry firstFile = (FileEntry) files.get(0);
            boolean single;
            if (files.size() == 1) {
                single = true;
            } else {
                single = false;
            }
            boolean directory = firstFile.getAttributes().isDirectory;
            // A folder size count is needed for local deletes of a directory or of several items.
            // A remote delete and a single plain file skip it, and so does a caller-supplied
            // message, handled above.
            if (remote || single && !directory) {
                measureSize = false;
            } else {
                measureSize = true;
            }
            // The message built here reflects the checkbox state at this moment. `fourth` keeps it
            // as the text set into messageView below.
            this.fourth = buildDeleteMessage(activity, files, remote, canRecycle, cloud, firstFile, single, directory,
                    recycleBox.isChecked());
        }
        recycleBox.setOnCheckedChangeListener(new RecycleToggleListener(this, recycleEnabled, canRecycle, cloud, titleRes,
                dialog, message, files, activity, remote, messageView));
        boolean checked = recycleBox.isChecked();
        // A non-zero titleRes always wins. Otherwise recycling enabled, allowed and checked gives
        // one title, and every other case gives the other.
        dialog.title(titleRes == 0 ? recycleEnabled && canRecycle && checked ? R.string.az : R.string.ae : titleRes, null);
        messageView.setText((String) this.fourth);
        // Local files that cannot be recycled show the reason and hide the checkbox, while local
        // files that can be recycled show the checkbox. Remote non-cloud paths show a fixed
        // prompt. Cloud paths, and the case where recycling is disabled, show neither.
        if (recycleEnabled) {
            if (!remote) {
                if (!canRecycle) {
                    promptMessage.setText(hostActivity.getString(blockReason == RecycleRules.REASON_UNSUPPORTED ? R.string.ji
                            : blockReason == RecycleRules.REASON_RESTRICTED ? R.string.nh
                            : blockReason == RecycleRules.REASON_NO_SPACE ? R.string.al1
                            : blockReason == RecycleRules.REASON_TOO_LARGE || blockReason == RecycleRules.REASON_TOO_MANY
                                    ? R.string.afe : R.string.jh));
                    promptView.setVisibility(View.VISIBLE);
                    recycleBox.setVisibility(View.GONE);
                } else {
                    recycleBox.setVisibility(View.VISIBLE);
                }
            } else if (!cloud && promptView != null) {
                promptMessage.setText(hostActivity.getString(R.string.jj));
                promptView.setVisibility(View.VISIBLE);
            }
        }
        String confirmText = hostActivity.getString(R.string.in);
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this, dialog, listener, files, activity,
                cloudConfirm, hostActivity, canRecycle, recycleBox, measureSize, deleteCallback);
        dialog.positiveButton(null, confirmText, confirmListener);
        dialog.negativeButton(null, hostActivity.getString(R.string.ii), new ClickActions(this, 25));
        dialog.setOnDismissListener(new DismissActions(hostActivity, 4));
        // The dialog opens showing zero counts. Then a FolderSizeTask, kept in `third`, starts,
        // and its progress and result listeners rewrite extraView from the same StringBuilder as
        // sizes are counted.
        if (measureSize) {
            StringBuilder builder = new StringBuilder();
            builder.append(hostActivity.getString(R.string.adx));
            builder.append("0 ");
            builder.append(hostActivity.getString(R.string.h0));
            builder.append(", ");
            builder.append(hostActivity.getString(R.string.ae9));
            builder.append("0\n");
            if (!TextUtils.isEmpty(null)) {
                promptView.setVisibility(View.VISIBLE);
                promptMessage.setVisibility(View.GONE);
                promptView.findViewById(R.id.icon).setVisibility(View.GONE);
                TextView warningTip = (TextView) promptView.findViewById(R.id.warning_tip);
                warningTip.setVisibility(View.VISIBLE);
                warningTip.setText(null);
            }
            extraView.setText(builder.toString());
            extraView.setVisibility(View.VISIBLE);
            dialog.show();
            FolderSizeTask task = new FolderSizeTask(files, FileSettings.getDefault(), false);
            third = task;
            task.addProgressListener(new ProgressActions(5, builder, hostActivity, extraView));
            ((FolderSizeTask) third).addResultListener(new SizeResultListener(builder, hostActivity, extraView));
            ((FolderSizeTask) third).start(true);
            return true;
        }
        extraView.setVisibility(View.GONE);
        dialog.show();
        return true;
    }

    /**
     * Depth-first topological sort that adds every dependency of a node before the node itself,
     * using the map in `second`. Nodes already in `sorted` are skipped, so shared dependencies
     * appear once. `visiting` holds the current path, and reaching a node that is still on it
     * means a cycle. Example: A→[B], B→[C] gives C, B, A, while A→[B], B→[A] throws.
     */
    public void sortDependencies(Object node, ArrayList sorted, HashSet visiting) {
        if (sorted.contains(node)) {
            return;
        }
        if (!visiting.contains(node)) {
            visiting.add(node);
            ArrayList dependencies = (ArrayList) ((SimpleArrayMap) second).get(node);
            if (dependencies != null) {
                int size = dependencies.size();
                for (int i = 0; i < size; i++) {
                    sortDependencies(dependencies.get(i), sorted, visiting);
                }
            }
            visiting.remove(node);
            sorted.add(node);
            return;
        }
        throw new IllegalArgumentException("This graph contains cyclic dependencies");
    }

    /**
     * Adds a newline only when the text is non-empty and does not already end with one. An empty
     * document therefore starts without a blank line, and repeated calls add at most one newline.
     */
    public void ensureNewLine() {
        SpannableBuilder builder = (SpannableBuilder) this.third;
        if (builder.length() > 0 && '\n' != builder.lastChar()) {
            builder.append('\n');
        }
    }

    /**
     * Takes commands off the record's queue one at a time and hands each to the session handler.
     * postOrRun runs the command at once when already on the handler's thread and posts it
     * otherwise. `continueRunning` is cleared before each command, so the loop goes on only if the
     * CommandStep holding it sets it back to true. An empty queue clears commandQueueRunning so a
     * later flush can start a new drain.
     */
    public void drainCommandQueue(ControllerRecord record) {
        SessionCore session = (SessionCore) ((WeakReference) fourth).get();
        if (session != null) {
            AtomicBoolean continueRunning = new AtomicBoolean(true);
            while (continueRunning.get()) {
                continueRunning.set(false);
                ControllerCommand command = (ControllerCommand) record.commandQueue.poll();
                if (command == null) {
                    // Cleared here so that the next flushPlayerCommands sees no drain running and
                    // starts one itself.
                    record.commandQueueRunning = false;
                    return;
                }
                AtomicBoolean runningSynchronously = new AtomicBoolean(true);
                Handler handler = session.handler;
                MediaSession.ControllerInfo controller = getController(record.key);
                CommandStep step = new CommandStep(1, this, command, runningSynchronously, record, continueRunning);
                Util.postOrRun(handler, new ControllerRunnable(session, controller, step));
                // After this point, the step can tell that it is being completed from later, off
                // this call stack.
                runningSynchronously.set(false);
            }
        }
    }

    /**
     * Moves the accumulated player commands into one CommandsChangeCommand at the end of the queue
     * and resets the pending set to EMPTY. A drain starts only when none is already running for
     * this record, so each record has at most one drain loop at a time.
     */
    public void flushPlayerCommands(MediaSession.ControllerInfo controller) {
        synchronized (first) {
            ControllerRecord record = (ControllerRecord) ((ArrayMap) third).get(controller);
            if (record != null) {
                Player.Commands pending = record.pendingPlayerCommands;
                record.pendingPlayerCommands = Player.Commands.EMPTY;
                record.commandQueue.add(new CommandsChangeCommand(this, controller, pending));
                if (record.commandQueueRunning) {
                    return;
                }
                record.commandQueueRunning = true;
                drainCommandQueue(record);
                return;
            }
        }
    }

    /**
     * Returns null for a controller that has no record.
     */
    public Player.Commands getPlayerCommands(MediaSession.ControllerInfo controller) {
        Player.Commands commands;
        synchronized (first) {
            ControllerRecord record = (ControllerRecord) ((ArrayMap) third).get(controller);
            if (record == null) {
                return null;
            }
            commands = record.playerCommands;
        }
        return commands;
    }

    /**
     * Copies the controllers while holding the lock, so callers can iterate the returned list
     * without the lock and without seeing later changes.
     */
    public ImmutableList getControllers() {
        synchronized (first) {
            return ImmutableList.copyOf(((ArrayMap) second).values());
        }
    }

    public MediaSession.ControllerInfo getController(Object key) {
        synchronized (first) {
            return (MediaSession.ControllerInfo) ((ArrayMap) second).get(key);
        }
    }

    /**
     * Lists each data class at most once, in the order the entries were registered, for entries
     * whose model class accepts modelClass.
     */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses = new ArrayList<>();
        for (LoaderEntry entry : (ArrayList<LoaderEntry>) first) {
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }

    @Override
    public void visit(Code node) {
        dispatch(node);
    }

    public PlaybackException getPlaybackError(MediaSession.ControllerInfo controller) {
        synchronized (first) {
            if ((ControllerRecord) ((ArrayMap) third).get(controller) == null) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

    public Bundle getConnectionHints(MediaSession.ControllerInfo controller) {
        synchronized (first) {
            if ((ControllerRecord) ((ArrayMap) third).get(controller) == null) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void visit(Document node) {
        dispatch(node);
    }

    /**
     * Only the map lookup is done under the lock. The tracker itself is read afterwards, because a
     * record keeps the same tracker for as long as it exists.
     */
    public ResultTracker getResultTracker(MediaSession.ControllerInfo controller) {
        ControllerRecord record;
        synchronized (first) {
            record = (ControllerRecord) ((ArrayMap) third).get(controller);
        }
        if (record != null) {
            return record.resultTracker;
        }
        return null;
    }

    @Override
    public void visit(Emphasis node) {
        dispatch(node);
    }

    /**
     * A controller counts as connected exactly while it has a record in `third`.
     */
    public boolean isConnected(MediaSession.ControllerInfo controller) {
        synchronized (first) {
            return ((ArrayMap) third).get(controller) != null;
        }
    }

    @Override
    public void visit(FencedCodeBlock node) {
        dispatch(node);
    }

    /**
     * Needs two things: the command must be granted to this controller, and the player must
     * currently offer it. It returns false when the record is missing or the session in the weak
     * reference has been collected.
     */
    public boolean isPlayerCommandAvailable(MediaSession.ControllerInfo controller, int command) {
        ControllerRecord record;
        synchronized (first) {
            record = (ControllerRecord) ((ArrayMap) third).get(controller);
        }
        SessionCore session = (SessionCore) ((WeakReference) fourth).get();
        return record != null && record.playerCommands.contains(command) && session != null
                && session.playerWrapper.getAvailableCommands().contains(command);
    }

    @Override
    public void visit(HardLineBreak node) {
        dispatch(node);
    }

    /**
     * Code 0 is the custom-command code in Media3, so it is rejected here with
     * IllegalArgumentException. The granted commands are then scanned one by one for a matching
     * code, and an unknown controller gives false.
     */
    public boolean isSessionCommandAvailable(MediaSession.ControllerInfo controller, int commandCode) {
        ControllerRecord record;
        synchronized (first) {
            record = (ControllerRecord) ((ArrayMap) this.third).get(controller);
        }
        if (record != null) {
            SessionCommands commands = record.sessionCommands;
            Preconditions.checkArgument(commandCode != 0, "Use contains(Command) for custom command");
            Iterator iterator = commands.commands.iterator();
            int found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = 0;
                    break;
                }
                if (((SessionCommand) iterator.next()).commandCode == commandCode) {
                    found = 1;
                    break;
                }
            }
            return found != 0;
        }
        return false;
    }

    @Override
    public void visit(Heading node) {
        dispatch(node);
    }

    /**
     * A command passes if it is in the controller's granted set, or if its custom action passes
     * CommandPolicy.isExempt. The exemption is checked only when a record exists.
     */
    public boolean isSessionCommandAvailable(MediaSession.ControllerInfo controller, SessionCommand command) {
        ControllerRecord record;
        synchronized (first) {
            record = (ControllerRecord) ((ArrayMap) third).get(controller);
        }
        if (record != null) {
            ImmutableCollection commands = record.sessionCommands.commands;
            if (commands.contains(command) || CommandPolicy.isExempt(command.customAction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the item id to the owner's ActionMenuHandler and reports it handled. With no owner
     * in `fourth` it returns false, so the menu system keeps processing the item.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        MenuOwner owner = (MenuOwner) this.fourth;
        if (owner != null) {
            ActionMenuHandler.dispatchItem((ActionMenuHandler) owner.handler, item.getItemId());
            return true;
        }
        return false;
    }

    public int length() {
        return ((SpannableBuilder) third).length();
    }

    @Override
    public void visit(ThematicBreak node) {
        dispatch(node);
    }

    /**
     * Turns the URL into a lowercase MD5 hex key, or into its hashCode as text when MD5 is
     * unavailable. A memory-cache hit is shown at once. On a miss, a view already loading the same
     * key returns so no second task starts. Otherwise the view is recorded in `fourth`, tagged as
     * loading with its key, given the placeholder and handed to a ViewImageLoadTask. A null URL or
     * view does nothing.
     */
    public void loadImage(ImageView view, Drawable placeholder, ImageRequest request) {
        HashMap loadingKeys = (HashMap) this.fourth;
        String key = request.url;
        if (key != null && view != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(key.getBytes());
                byte[] hash = digest.digest();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < hash.length; i++) {
                    String hex = Integer.toHexString(hash[i] & 0xff);
                    // Pads single-digit bytes so each byte gives exactly two characters. Byte 0x0a
                    // becomes "0a", and the 16 MD5 bytes always give a 32-character key.
                    if (hex.length() == 1) {
                        builder.append('0');
                    }
                    builder.append(hex);
                }
                key = builder.toString();
            } catch (NoSuchAlgorithmException ex) {
                key = String.valueOf(key.hashCode());
            }
            request.toString();
            view.hashCode();
            SoftReference reference = (SoftReference) ((LruCache) this.first).get(key);
            Bitmap bitmap;
            if (reference != null) {
                bitmap = (Bitmap) reference.get();
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                view.setTag(R.drawable.g0, Boolean.FALSE);
            } else {
                // The key is compared per view, so a recycled view bound to a new URL gets a new
                // key and starts a fresh load.
                if (key.equals(loadingKeys.get(view))) {
                    view.hashCode();
                    return;
                }
                loadingKeys.put(view, key);
                view.setTag(R.drawable.g0, Boolean.TRUE);
                view.setTag(R.drawable.g1, key);
                if (placeholder != null) {
                    view.setImageDrawable(placeholder);
                }
                ImageLoadTask task = new ViewImageLoadTask(4, this, view, key, request, false);
                ScheduledThreadPoolExecutor scheduler = SharedExecutors.scheduler;
                AppExecutors.execute(task);
            }
        }
    }

    /**
     * Shows the bitmap the task makes (a file thumbnail or an app icon), kept in the memory cache
     * under the task's kind and path; the placeholder shows until it is made, and a view that has
     * since been bound to another key is left alone.
     */
    public void loadImageWithCache(final ImageView view, Drawable placeholder, Object bitmapTask) {
        final BasePlayer task = (BasePlayer) bitmapTask;
        // The key joins the task's kind and state, so kind 3 with state "/sdcard/a.jpg" caches
        // under "3:/sdcard/a.jpg". The same file under another kind gets its own entry.
        final String key = task.kind + ":" + task.state;
        SoftReference reference = (SoftReference) ((LruCache) this.first).get(key);
        Bitmap bitmap = reference != null ? (Bitmap) reference.get() : null;
        // The tag is set before any branch so that a load finishing later for an older key sees
        // the mismatch and leaves this view alone.
        view.setTag(R.drawable.g1, key);
        if (bitmap != null) {
            view.setTag(R.drawable.g0, Boolean.FALSE);
            view.setImageBitmap(bitmap);
            return;
        }
        view.setTag(R.drawable.g0, Boolean.TRUE);
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        // The bitmap is made off the UI thread. A null result is not cached, so the next bind
        // tries again. A SoftReference lets the collector reclaim the bitmap under memory
        // pressure, after which the lookup misses and the bitmap is made again.
        AppExecutors.execute(() -> {
            final Bitmap loaded = task.loadBitmap();
            if (loaded != null) {
                ((LruCache) this.first).put(key, new SoftReference<>(loaded));
            }
            // The view is updated on its UI thread only if it is still bound to this key. A null
            // bitmap still clears the loading tag and leaves the placeholder showing.
            view.post(() -> {
                if (key.equals(view.getTag(R.drawable.g1))) {
                    view.setTag(R.drawable.g0, Boolean.FALSE);
                    if (loaded != null) {
                        view.setImageBitmap(loaded);
                    }
                }
            });
        });
    }

    @Override
    public void visit(HtmlInline node) {
        dispatch(node);
    }

    /**
     * Wraps the compat service in `fourth` in a BrowserServiceProxy, keeps the proxy in `second`
     * and calls its onCreate directly, since the system does not manage this instance.
     */
    public void createBrowserService() {
        MediaBrowserService service = new BrowserServiceProxy(this, (MediaBrowserServiceCompat) fourth);
        second = service;
        service.onCreate();
    }

    @Override
    public void visit(HtmlBlock node) {
        dispatch(node);
    }

    /**
     * Restores recycle-bin entries (kind 23). Each entry is a numbered folder under
     * <root>/.expp/recycle/ holding the deleted file or folder under its own name and, in
     * ".origin", the absolute path it was deleted from; the entry is moved back there and its
     * folder removed. An entry without that record, or whose path is taken again, stays. The
     * listener is told once all entries are done.
     */
    public void startOperation(MainActivity activity, List files, ActivityResultSink fragment, RestoreListener listener, Object extra,
            int titleRes, String targetLabel, boolean restore) {
        for (Object item : files) {
            File entryDir = ((FileEntry) item).file;
            File originFile = new File(entryDir, ".origin");
            File[] children = entryDir.listFiles();
            // An entry is skipped, and stays in place, when restore is false, when it has no
            // ".origin" file, or when its folder cannot be listed.
            if (!restore || !originFile.isFile() || children == null) {
                continue;
            }
            String originPath;
            try {
                // Trimmed so that a trailing newline in the record does not become part of the
                // target path.
                originPath = new String(java.nio.file.Files.readAllBytes(originFile.toPath()), "UTF-8").trim();
            } catch (IOException ex) {
                continue;
            }
            File target = new File(originPath);
            for (File child : children) {
                // Only a child other than the record is moved, and only while the target path is
                // free. After the first successful move the target exists, so any further children
                // stay in the entry.
                if (!child.getName().equals(".origin") && !target.exists()) {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // renameTo returns false instead of throwing, for example across file systems,
                    // and on failure the entry and its record are kept. The entry folder can be
                    // deleted only once it is empty.
                    if (child.renameTo(target)) {
                        originFile.delete();
                        entryDir.delete();
                    }
                }
            }
        }
        // Called after all entries are handled, whether or not anything was restored.
        if (listener != null) {
            listener.onFinished(fragment);
        }
    }

    /**
     * A file in `fourth` takes precedence over the intent in `second`. Remote entries open through
     * RemoteOpener by their remote path, and local ones through FileOpener with their MIME type.
     * Without a file, the intent's data path is opened, and without data nothing happens.
     */
    public void openReceivedFile(AceFileTransferActivity activity) {
        Intent intent = (Intent) this.second;
        FileEntry file = (FileEntry) this.fourth;
        if (file != null) {
            if (file instanceof RemoteFileEntry) {
                String remotePath = ((RemoteFileEntry) file).remotePath;
                LinkedList history = PathUtils.history;
                RemoteOpener.open(activity, remotePath, new OpenCallbacks(8, activity, file), null);
                return;
            }
            FileOpener.openFile(activity, file.getPath(), file.getMimeType(), null);
            return;
        }
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                FileOpener.openIntent(activity, intent, data.getPath());
            }
        }
    }

    @Override
    public void visit(Image node) {
        dispatch(node);
    }

    public int position() {
        switch ((CodePointBuffer.Type) first) {
            case BYTE:
                return ((ByteBuffer) second).position();
            case CHAR:
                return ((CharBuffer) third).position();
            case INT:
                return ((IntBuffer) fourth).position();
            default:
                throw new IllegalStateException("Not reached");
        }
    }

    @Override
    public void visit(IndentedCodeBlock node) {
        dispatch(node);
    }

    public int remaining() {
        switch ((CodePointBuffer.Type) first) {
            case BYTE:
                return ((ByteBuffer) second).remaining();
            case CHAR:
                return ((CharBuffer) third).remaining();
            case INT:
                return ((IntBuffer) fourth).remaining();
            default:
                throw new IllegalStateException("Not reached");
        }
    }

    @Override
    public void visit(Link node) {
        dispatch(node);
    }

    /**
     * Both maps are updated under the controller lock, and an unknown controller returns at once.
     * The tracker is then marked released and emptied under its own lock, and the pending results
     * are abandoned after both locks are let go. Last, a disconnect is posted to the session
     * handler if the session is still alive and not released.
     */
    public void removeController(MediaSession.ControllerInfo controller) {
        ControllerRecord record;
        synchronized (this.first) {
            record = (ControllerRecord) ((ArrayMap) third).remove(controller);
            if (record == null) {
                return;
            }
            ((ArrayMap) second).remove(record.key);
        }
        ResultTracker tracker = record.resultTracker;
        ArrayList pendingResults;
        synchronized (tracker.lock) {
            tracker.released = true;
            pendingResults = new ArrayList<>(((ArrayMap) tracker.pending).values());
            ((ArrayMap) tracker.pending).clear();
        }
        for (PendingResult result : (ArrayList<PendingResult>) pendingResults) {
            result.abandon();
        }
        SessionCore session = (SessionCore) ((WeakReference) fourth).get();
        if (session != null && !session.isReleased()) {
            Util.postOrRun(session.handler, new ControllerDisconnect(session, controller, 0));
        }
    }

    @Override
    public void visit(ListItem node) {
        dispatch(node);
    }

    /**
     * Cancelling stops the animation on the view, ends its transition on the container and marks
     * the effect complete. The view therefore leaves its transitional state in the container
     * instead of being left half-animated.
     */
    @Override
    public void onCancel() {
        View view = (View) this.first;
        view.clearAnimation();
        ((ViewGroup) second).endViewTransition(view);
        ((SpecialEffect) third).complete();
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Objects.toString((SpecialEffect) fourth);
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {}

    /**
     * Excluded endpoints are dropped first. With fewer than two left, the one endpoint or null is
     * returned. Otherwise the endpoints are sorted, and the leading run with the lowest priority
     * forms the top group of (location, weight) pairs. A single top endpoint ahead of lower
     * priorities is returned directly. For a larger group, a weighted random pick is cached under
     * the group's pair list, so the same top group keeps getting the same endpoint.
     */
    public WeightedEndpoint selectEndpoint(List endpoints) {
        HashMap selections = (HashMap) this.second;
        ArrayList candidates = applyExclusions(endpoints);
        if (candidates.size() < 2) {
            return (WeightedEndpoint) Iterators.getNext(candidates.iterator(), null);
        }
        // Lowest priority value first; equal priorities in service-location order.
        Collections.sort(candidates, (first, second) -> {
            int byPriority = Integer.compare(((WeightedEndpoint) first).priority, ((WeightedEndpoint) second).priority);
            return byPriority != 0 ? byPriority : ((WeightedEndpoint) first).location.compareTo(((WeightedEndpoint) second).location);
        });
        ArrayList topGroup = new ArrayList<>();
        int index = 0;
        int topPriority = ((WeightedEndpoint) candidates.get(0)).priority;
        int position = 0;
        while (position < candidates.size()) {
            WeightedEndpoint endpoint = (WeightedEndpoint) candidates.get(position);
            if (topPriority == endpoint.priority) {
                topGroup.add(new Pair(endpoint.location, Integer.valueOf(endpoint.weight)));
                position++;
                continue;
            }
            // Reached only when a lower-priority endpoint ends the run. If all candidates share
            // one priority, the loop ends with the whole list as the group.
            if (topGroup.size() == 1) {
                return (WeightedEndpoint) candidates.get(0);
            }
            break;
        }
        WeightedEndpoint cached = (WeightedEndpoint) selections.get(topGroup);
        if (cached == null) {
            List topCandidates = candidates.subList(0, topGroup.size());
            int totalWeight = 0;
            for (int i = 0; i < topCandidates.size(); i++) {
                totalWeight += ((WeightedEndpoint) topCandidates.get(i)).weight;
            }
            // Picks r in [0, total) and returns the first endpoint whose running weight sum
            // exceeds r. Weights 1 and 3 give a total of 4: r = 0 picks the first endpoint, and r
            // = 1, 2 or 3 pick the second. A total of zero makes nextInt throw
            // IllegalArgumentException.
            int nextInt = ((Random) third).nextInt(totalWeight);
            int cumulativeWeight = 0;
            WeightedEndpoint selected;
            while (true) {
                if (index >= topCandidates.size()) {
                    selected = (WeightedEndpoint) Iterables.getLast(topCandidates);
                    break;
                }
                selected = (WeightedEndpoint) topCandidates.get(index);
                cumulativeWeight += selected.weight;
                if (nextInt < cumulativeWeight) {
                    break;
                }
                index++;
            }
            selections.put(topGroup, selected);
            return selected;
        }
        return cached;
    }

    /**
     * `first` holds the batches of files, `second` a move flag for each batch by index, and
     * `third` the transfer callback. Each non-empty batch goes to the current directory. With no
     * current directory a toast is shown and the method returns, leaving batches already started
     * running and selection mode on. Otherwise selection mode is left afterwards.
     */
    @Override
    public void onClick(View view) {
        ArrayList batches = (ArrayList) this.first;
        ActivityRef ref = (ActivityRef) this.fourth;
        Activity hostActivity = ref.activity;
        Activity context = ref.activity;
        MainActivity activity = (MainActivity) hostActivity;
        PathUtils.prepare();
        for (int i = 0; i < batches.size(); i++) {
            List list = (List) batches.get(i);
            boolean move = (Boolean) ((ArrayList) second).get(i);
            if (activity.getCurrentDirectory() == null) {
                ToastUtils.showToast(R.string.a1l, context, Toast.LENGTH_SHORT);
                return;
            }
            if (list != null && !list.isEmpty()) {
                FileTransfer.start(activity, list, activity.getCurrentDirectory(), move, false, (TransferCallback) third);
            }
        }
        MainActivity mainActivity = (MainActivity) context;
        if (mainActivity.selectionMode) {
            mainActivity.exitSelectionMode();
        }
    }

    /**
     * Sets the IV size to the 12-byte default that buildCipherParams and buildTaggedCipherParams
     * read from `second`.
     */
    public void useDefaultIvSize() {
        second = 12;
    }

    @Override
    public void visit(OrderedList node) {
        dispatch(node);
    }

    /**
     * Only 12 or 16 bytes are accepted. Any other value throws, and the earlier IV size is kept.
     */
    public void setIvSize(int ivSize) throws GeneralSecurityException {
        if (ivSize != 12 && ivSize != 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    Integer.valueOf(ivSize)));
        }
        second = ivSize;
    }

    @Override
    public void visit(Paragraph node) {
        dispatch(node);
    }

    /**
     * Accepts only AES key lengths of 16, 24 or 32 bytes and stores the size in `first`. Both
     * branches apply the same check.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        switch (kind) {
            case 6:
                if (keySize != 16 && keySize != 24 && keySize != 32) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            Integer.valueOf(keySize)));
                }
                first = keySize;
                return;
            default:
                if (keySize != 16 && keySize != 24 && keySize != 32) {
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            Integer.valueOf(keySize)));
                }
                first = keySize;
                return;
        }
    }

    /**
     * A null menu is refused. A submenu with no visible items is reported handled without showing
     * anything. Otherwise a popup is built from the context in `first` and the anchor in `second`.
     * If tryShow fails, it is retried at offset 0,0 when an anchor exists, and without an anchor
     * an IllegalStateException is thrown.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        if (menu == null) {
            return false;
        }
        if (menu.hasVisibleItems()) {
            MenuPopupHelper popup = new MenuPopupHelper((Context) first, menu, (View) second, false, R.attr.a21, 0);
            // Also sets it on the helper's popup when one is already made.
            popup.setForceShowIcon(false);
            if (!popup.tryShow()) {
                if (second != null) {
                    popup.tryShow(0, 0);
                    return true;
                }
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
        }
        return true;
    }

    /**
     * Spans cover the range from start to the builder's current end, so the caller must record
     * start before appending the node's text.
     */
    public void setSpans(int start, Object spans) {
        SpannableBuilder builder = (SpannableBuilder) this.third;
        SpannableBuilder.setSpans(builder, spans, start, builder.length());
    }

    @Override
    public void visit(SoftLineBreak node) {
        dispatch(node);
    }

    /**
     * The span factory is looked up by the node's exact class. A node type without a factory gets
     * no spans, and its text stays plain.
     */
    public void setSpansForNode(Node node, int start) {
        Class nodeClass = node.getClass();
        MarkwonConfiguration config = (MarkwonConfiguration) this.first;
        SpanFactory factory = config.spansFactory().get(nodeClass);
        if (factory != null) {
            setSpans(start, factory.getSpans(config, (RenderProps) this.second));
        }
    }

    @Override
    public void visit(StrongEmphasis node) {
        dispatch(node);
    }

    /**
     * Sets a 16-byte tag size in `third`, the value the EAX and GCM builders read.
     */
    public void useDefaultTagSize() {
        switch (kind) {
            case 6:
                third = 16;
                return;
            default:
                third = 16;
                return;
        }
    }

    @Override
    public void visit(Text node) {
        dispatch(node);
    }

    /**
     * Inflates the filter popup and adds it on top of the drawer layout kept in `first`. The popup
     * object listens for clicks on its root and on the cancel, reset and OK buttons, and for keys
     * on its root. The root is made focusable and given focus so that key events reach that
     * listener.
     */
    public void showFilterPopup(Activity activity, String key) {
        first = activity.findViewById(R.id.drawer_layout);
        FilterPopupView popup = new FilterPopupView();
        RecyclerView recyclerView = (RecyclerView) (popup.root = View.inflate(activity, R.layout.et, null))
                .findViewById(R.id.filter_popview_recycler_view);
        popup.cancelButton = (TextView) popup.root.findViewById(R.id.filter_bottom_cancel);
        popup.resetButton = (TextView) popup.root.findViewById(R.id.filter_bottom_reset);
        popup.okButton = (TextView) popup.root.findViewById(R.id.filter_bottom_ok);
        if (popup.root.findViewById(R.id.filter_popview_floating_button) != null) {
            throw new ClassCastException();
        }
        popup.root.setFocusable(true);
        popup.root.setFocusableInTouchMode(true);
        popup.root.setOnKeyListener(popup);
        popup.root.setOnClickListener(popup);
        popup.cancelButton.setOnClickListener(popup);
        popup.resetButton.setOnClickListener(popup);
        popup.okButton.setOnClickListener(popup);
        ((ViewGroup) first).addView(popup.root);
        popup.root.requestFocus();
    }

    @Override
    public void visit(LinkReferenceDefinition node) {
        dispatch(node);
    }

    // Uses the handler registered for the node's class, else walks its children
    public void dispatch(Node node) {
        // Handlers are matched by exact class, so a subclass of a node type with a handler has its
        // children walked instead.
        NodeHandler handler = (NodeHandler) ((Map) fourth).get(node.getClass());
        if (handler != null) {
            handler.handle(this, node);
            return;
        }
        visitChildren(node);
    }

    @Override
    public void visit(CustomBlock node) {
        dispatch(node);
    }

    /**
     * The next sibling is read before accept, so a handler that unlinks or replaces the current
     * child does not cut the walk short.
     */
    public void visitChildren(Node node) {
        Node next;
        for (Node child = node.getFirstChild(); child != null; child = next) {
            next = child.getNext();
            child.accept(this);
        }
    }

    @Override
    public void visit(CustomNode node) {
        dispatch(node);
    }

    /**
     * Stores the slots in argument order first to fourth. The flag is ignored.
     */
    public ManagerHub(int kind, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Only `kind` is set, and all four slots stay null.
     */
    public ManagerHub(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 26 keeps the request source and handler, an AtomicLong counter in `third` and a
     * single-thread executor in `fourth`, so work given to that executor runs one task at a time
     * in submission order.
     */
    public ManagerHub(RequestSource source, RequestHandler handler) {
        kind = 26;
        this.first = source;
        this.second = handler;
        third = new AtomicLong();
        ExecutorService service = Executors.newSingleThreadExecutor();
        fourth = service;
    }

    /**
     * Kind 27 keeps the visitor factory in `fourth`, the parser in `first`, the configuration in
     * `second` and the plugin list in `third`.
     */
    public ManagerHub(ManagerHub visitorFactory, Parser parser, MarkwonConfiguration settings, List plugins) {
        kind = 27;
        TextView.BufferType type = TextView.BufferType.SPANNABLE;
        this.fourth = visitorFactory;
        this.first = parser;
        this.second = settings;
        this.third = plugins;
    }

    /**
     * Registers itself as the activity's transferHelper. `fourth` stays null until a file is set,
     * so openReceivedFile falls back to the intent until then.
     */
    public ManagerHub(AceFileTransferActivity activity, Intent intent) {
        kind = 4;
        this.first = activity;
        this.second = intent;
        activity.transferHelper = this;
    }

    /**
     * Kind 1 loader registry: entries in `first`, the in-progress set in `third`, the pool for
     * composite loaders in `fourth` and the shared object in `second`.
     */
    public ManagerHub(Pools.Pool pool) {
        kind = 1;
        first = new ArrayList<>();
        third = new HashSet<>();
        this.fourth = pool;
        second = sharedRegistryLock;
    }

    /**
     * Takes `fourth` as its first slot argument, unlike the constructor above, so arguments are
     * easy to misplace here.
     */
    public ManagerHub(int kind, Object fourth, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 28 Markdown visitor: configuration and render props for span factories, the output
     * builder in `third` and the class-to-handler map read by dispatch in `fourth`.
     */
    public ManagerHub(MarkwonConfiguration config, RenderProps renderProps, SpannableBuilder builder, Map handlers, MarkwonVisitor.BlockHandler options) {
        kind = 28;
        this.first = config;
        this.second = renderProps;
        this.third = builder;
        this.fourth = handlers;
    }

    /**
     * Kind 16 controller bookkeeping. Both ArrayMaps are guarded by the plain Object in `first`.
     * The session is held weakly, so this object does not keep a released session alive, and
     * methods that need it check for null.
     */
    public ManagerHub(SessionCore session) {
        kind = 16;
        second = new ArrayMap(0);
        third = new ArrayMap(0);
        first = new Object();
        fourth = new WeakReference<>(session);
    }

    /**
     * Keeps the swatch with the highest population in `fourth`. The comparison is strict, so the
     * first of equal swatches wins: populations 10, 40, 40 keep the second swatch. An empty list
     * leaves `fourth` null.
     */
    public ManagerHub(ArrayList list, List items) {
        kind = 2;
        this.first = items;
        third = new SparseBooleanArray();
        int i = 0;
        second = new ArrayMap(0);
        int size = items.size();
        int bestRank = Integer.MIN_VALUE;
        Palette.Swatch best = null;
        for (; i < size; i++) {
            Palette.Swatch entry = (Palette.Swatch) items.get(i);
            int rank = entry.getPopulation();
            if (rank > bestRank) {
                best = entry;
                bestRank = rank;
            }
        }
        this.fourth = best;
    }

    /**
     * Kind 29 holds the compat service that createBrowserService wraps, plus an empty list in
     * `first`.
     */
    public ManagerHub(MediaBrowserServiceCompat service) {
        kind = 29;
        this.fourth = service;
        first = new ArrayList<>();
    }

    /**
     * Kind 9 watches the track's routing. The listener is registered with a handler on the current
     * looper, or on the main looper when the thread has none, so routing changes are delivered on
     * that handler's thread.
     */
    public ManagerHub(AudioTrack track, AudioCapabilitiesReceiver routingHandler) {
        kind = 9;
        this.first = track;
        this.second = routingHandler;
        Handler handler = Util.createHandlerForCurrentOrMainLooper();
        third = handler;
        RoutingChangeListener listener = new RoutingChangeListener(this);
        fourth = listener;
        track.addOnRoutingChangedListener(listener, handler);
    }
}
