/*
 * Holds many unrelated roles in one final class: the kind field, fixed by each constructor,
 * decides what the untyped slots primary, secondary and tertiary hold. Most methods read those
 * slots through casts, so each method works only on an instance built for its role. The roles
 * include reading NTFS volume facts, matching emoji sequences against a trie with a per-emoji
 * glyph cache, building a cast-control notification, validating and building Tink keys, protobuf
 * event encoding, Glide image helpers, MediaStore cursor filtering, and a linked name/value list
 * printed by toString. Two static fields cache lazily created shared instances. Some roles need a
 * call order, such as the kind-24 constructor creating the list sentinel that appendEntry and
 * appendNode extend.
 */
package app.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.datatransport.runtime.TransportContext;
import android.app.PendingIntent;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;
import androidx.media3.common.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.SonicAudioProcessor;
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceDialogActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileprovider.error.OtgException;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.datatransport.Priority;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.encoders.EncodingException;
import com.rennenia.editor.v2.common.Command;
import com.caldevia.file.manager.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import kotlin.Result;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;

/**
 * A multi-purpose holder whose three object slots are used differently depending on the
 * {@link #kind} discriminator. Constructors set the slots.
 */
public final class DynamicHolder implements InputResultCallback, FileAcceptor, TaskEventListener,
        ResourceConverter, ImageSource, CursorConsumer,
        MegaRequestListenerInterface {
    /**
     * Created on first call to getInstance as a kind-8 holder and reused after that; the
     * check-then-set there has no lock around it.
     */
    public static DynamicHolder instance;
    /**
     * Set only after the connectivity receiver is registered, so later calls to
     * registerConnectivityReceiver register nothing more.
     */
    public static DynamicHolder connectivityInstance;
    public static final Object lock = new Object();

    /** Discriminator selecting which role this instance plays. */
    public final int kind;

    /**
     * None of the three slots has a fixed type. Constructors or callers fill them, and every
     * method casts them to its own role's types. For kind 25, primary holds the NtfsVolume,
     * secondary the root NtfsDirectory and tertiary the '.' entry.
     */
    public Object tertiary;
    public Object primary;
    public Object secondary;

    /** kind=25: NTFS volume read from a block device. */
    public DynamicHolder(BlockDevice device, ByteBuffer buffer) throws OtgException, IOException {
        // kind 25 builds the volume from the device and the given buffer, then finds the root
        // directory's '.' entry to set up the other two slots.
        this.kind = 25;
        NtfsVolume volume = new NtfsVolume(device, buffer);
        this.primary = volume;
        // Fields start null, so tertiary is still null here and the root lookup always runs.
        if ((MultiRoleHolder) this.tertiary == null) {
            if (volume.rootDirectory == null) {
                // MFT record 5 is the root directory
                volume.rootDirectory = volume.getMftStream().readRecord(5L);
            }
            FileRecord root = volume.rootDirectory;
            new ArrayList<>();
            MoveCallback index = new MoveCallback(root);
            Long.toString(root.recordNumber);
            // RecordIterator walks the entries of the root record's index, given this holder and
            // the MoveCallback built on the root record.
            RecordIterator it = new RecordIterator(this, index);
            MultiRoleHolder entry;
            // Each pass takes the current entry before advancing. The walk stops at the first
            // entry named '.', or with entry set to null when the iterator runs out.
            do {
                if (!it.hasNext()) {
                    entry = null;
                    break;
                }
                entry = (MultiRoleHolder) it.current;
                it.advance();
            } while (!((MftEntry) entry.second).getFileName().equals("."));
            // The '.' entry is kept in tertiary, so getVolumeLabel can later start from its
            // directory, and that directory goes in secondary for getDataSource.
            this.tertiary = entry;
            this.secondary = entry.getDirectory();
            return;
        }
    }

    /**
     * Deletes a text span at the cursor position (cursor delete or cursor backspace)
     *
     * @param text      The {@link Editable} text
     * @param keyEvent  The {@link KeyEvent} belonging to the validated delete key press.
     * @param isForward Whether this is a delete or backspace key event.
     * @return Whether a span was deleted
     */
    public static boolean deleteSpanAtCursor(Editable text, KeyEvent keyEvent,
                                             boolean isForward) {

        // Any held modifier such as Shift or Ctrl leaves the key to normal handling.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        // Selection reports -1 when the text has no selection span, so there is no cursor to
        // delete at.
        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }

        if (selectionStart != selectionEnd) {
            // The user has selected a range, let the normal delete code take over.
            return false;
        }

        // A collapsed range at the cursor returns every emoji span that touches that position,
        // including spans that end or start exactly there.
        androidx.emoji2.text.EmojiSpan[] emojiSpans =
                text.getSpans(selectionStart, selectionEnd, androidx.emoji2.text.EmojiSpan.class);
        if (emojiSpans != null && emojiSpans.length > 0) {
            for (androidx.emoji2.text.EmojiSpan span : emojiSpans) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                // Backspace removes a span that ends at the cursor, forward delete removes one
                // that starts at it, and a cursor strictly inside removes the whole span. For
                // example, a span at 4..6 with the cursor at 6 is deleted by backspace, and with
                // the cursor at 4 it is deleted by forward delete. The first span that matches is
                // removed and the search stops.
                if ((isForward && spanStart == selectionStart)
                        || (!isForward && spanEnd == selectionStart)
                        || (selectionStart > spanStart && selectionStart < spanEnd)) {
                    text.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }

    public static DynamicHolder getInstance() {
        // Lazy creation: kind 8 keeps the PlayerManager in primary and the App in secondary.
        // Tertiary stays null until updateNotification creates a NotificationHelper.
        if (instance == null) {
            DynamicHolder inst = new DynamicHolder(8);
            inst.primary = PlayerManager.getInstance();
            inst.secondary = App.instance;
            inst.tertiary = null;
            instance = inst;
        }
        return instance;
    }

    public static void registerConnectivityReceiver() {
        // Only the first call creates the holder and registers the receiver, so the receiver is
        // registered once per process unless connectivityInstance is cleared.
        if (connectivityInstance == null) {
            DynamicHolder localInstance = new DynamicHolder(12);
            localInstance.primary = null;
            // A bare Object goes in secondary and primary starts null. This is the shape
            // dispatchPendingTask reads: a monitor in secondary and an optional pending task in
            // primary.
            localInstance.secondary = new Object();
            localInstance.tertiary = new ArrayList<>();
            // The receiver is given this holder and the value 5. It listens for the
            // connectivity-change broadcast action, registered on the application context.
            ConnectivityReceiver netRecv = new ConnectivityReceiver(localInstance, 5);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            App.instance.registerReceiver(netRecv, filter);
            connectivityInstance = localInstance;
        }
    }

    public void dispatchPendingTask() {
        // Reading and clearing primary under the monitor in secondary means two concurrent calls
        // cannot both take the same task.
        synchronized (this.secondary) {
            PendingTask pendingTask = (PendingTask) this.primary;
            if (pendingTask != null) {
                // Primary is cleared before the thread starts, so each stored task runs at most
                // once. Storing a new task in primary is what arms the next dispatch.
                this.primary = null;
                new Thread(new TaskRunnable2(1, this, pendingTask)).start();
                return;
            }
        }
    }

    public void encode(EncodableEvent input, ByteArrayOutputStream output) throws IOException {
        // Primary maps classes to ObjectEncoders, secondary maps classes to ValueEncoders, and
        // tertiary holds an optional fallback ObjectEncoder.
        HashMap map = (HashMap) this.primary;
        HashMap objectEncoders = (HashMap) this.secondary;
        ObjectEncoder fallbackEncoder = (ObjectEncoder) this.tertiary;

        // An ObjectEncoder must be registered for EncodableEvent itself. Without one, nothing is
        // encoded and EncodingException is thrown.
        ObjectEncoder encoder = (ObjectEncoder) map.get(EncodableEvent.class);
        if (encoder != null) {
            // A new ProtobufEncoder is built on each call from every registered encoder, so
            // changes to the two maps take effect on the next encode.
            ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
            for (Object entry : map.entrySet()) {
                builder.registerEncoder((Class) ((Map.Entry) entry).getKey(), (ObjectEncoder) ((Map.Entry) entry).getValue());
            }
            for (Object entry : objectEncoders.entrySet()) {
                builder.registerEncoder((Class) ((Map.Entry) entry).getKey(), (ValueEncoder) ((Map.Entry) entry).getValue());
            }
            if (fallbackEncoder != null) {
                builder.registerFallbackEncoder(fallbackEncoder);
            }
            builder.build().encode(input, output);
            return;
        }
        throw new EncodingException("No encoder for " + EncodableEvent.class);
    }

    public boolean hasGlyph(CharSequence charSequence, int start, int end,
                            EmojiInfo emoji) {
        // The low two bits of emoji.flags cache the glyph check: 0 means not checked yet, 2 means
        // the font has the glyph and 1 means it does not. Only the first call per emoji measures
        // anything.
        if ((emoji.flags & 3) == 0) {
            GlyphChecker fontCompat = (GlyphChecker) this.tertiary;
            MetadataTable emojiMetadata = emoji.getMetadata();
            final int index = emojiMetadata.fieldOffset(8);
            if (index != 0) {
                ((ByteBuffer) emojiMetadata.buffer).getShort(index + emojiMetadata.position);
            }
            fontCompat.getClass();
            ThreadLocal builderCache = GlyphChecker.builderCache;
            // Each thread gets one reusable StringBuilder. It is reset to length 0 before the
            // chars start..end-1 are copied in, so no earlier text leaks into the check.
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) builderCache.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(charSequence.charAt(start));
                start++;
            }
            Paint p = fontCompat.paint;
            String string = sb.toString();
            int i = Defaults2.defaultFlags;

            // Paint.hasGlyph reports whether the paint's typeface can draw the whole string as one
            // glyph.
            boolean hi = p.hasGlyph(string);

            // Bit 4 is kept and the low bits are replaced. For example, flags 4 with a drawable
            // glyph becomes 4|2 = 6, and (6 & 3) == 2 then returns true on this and every later
            // call.
            final int i2 = emoji.flags & 4;
            if (hi) {
                emoji.flags = i2 | 2;
            } else {
                emoji.flags = i2 | 1;
            }
        }
        return (emoji.flags & 3) == 2;
    }

    public Object processEmojiSequence(CharSequence charSequence, int start, int end,
                                       int maxEmojiCount,
                                       boolean replaceAll, EmojiProcessCallback processor) {
        // The matcher starts at the trie root held in the lookup's third field. Its state, node
        // and match count carry over between codepoints while a sequence is being matched.
        EmojiMatcher sequence = new EmojiMatcher((TrieNode) ((VariantHolder2) this.secondary).third);
        int curCp = Character.codePointAt(charSequence, start);
        int count = 0;
        boolean cont = true;
        outer:
        while (true) {
            int sequenceStart = start;
            // The inner loop consumes codepoints while text remains, fewer than maxEmojiCount
            // emoji have been reported, and the processor has not asked to stop.
            while (start < end && count < maxEmojiCount && cont) {
                SparseArray mChm = ((TrieNode) sequence.currentNode).children;
                TrieNode curNode;
                if (mChm == null) {
                    curNode = null;
                } else {
                    curNode = (TrieNode) mChm.get(curCp);
                }
                int action;
                // Outside a match, a codepoint with a trie child starts a match (action 2); any
                // other codepoint means no emoji starts here (action 1).
                if (sequence.state != 2) {
                    if (curNode == null) {
                        sequence.reset();
                        action = 1;
                    } else {
                        sequence.state = 2;
                        sequence.currentNode = curNode;
                        sequence.matchCount = 1;
                        action = 2;
                    }
                } else if (curNode != null) {
                    sequence.currentNode = curNode;
                    sequence.matchCount++;
                    action = 2;
                } else if (curCp == 65038) {
                    sequence.reset();
                    action = 1;
                } else if (curCp != 65039) {
                    TrieNode terminalNode = (TrieNode) sequence.currentNode;
                    if (terminalNode.data != null) {
                        if (sequence.matchCount == 1) {
                            if (!sequence.isFullyQualified()) {
                                sequence.reset();
                                action = 1;
                            } else {
                                sequence.flushNode = (TrieNode) sequence.currentNode;
                                sequence.reset();
                                action = 3;
                            }
                        } else {
                            sequence.flushNode = terminalNode;
                            sequence.reset();
                            action = 3;
                        }
                    } else {
                        sequence.reset();
                        action = 1;
                    }
                } else {
                    // Codepoint 65039 without a trie child is taken as part of the current match.
                    // The node is not moved but the position advances.
                    action = 2;
                }
                sequence.lastCodepoint = curCp;

                // Action 2 advances one codepoint and keeps matching. Action 1 goes back to
                // sequenceStart plus one codepoint and starts over. Action 3 reports the span
                // sequenceStart..start and restarts at the current codepoint, which is not
                // consumed.
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // Unless replaceAll is set, an emoji that the font can already draw is
                        // left as text and not reported.
                        if (!replaceAll && hasGlyph(charSequence, sequenceStart, start,
                                sequence.flushNode.data)) {
                            continue outer;
                        }
                        // The processor's return value decides whether matching goes on. Returning
                        // false ends the inner loop after this emoji.
                        cont = processor.onEmoji(charSequence, sequenceStart, start,
                                sequence.flushNode.data);
                        count++;
                        continue outer;
                    }
                    // charCount is 2 for a codepoint above the basic plane, so surrogate pairs are
                    // stepped over as one unit. curCp is read only while start is still inside the
                    // text.
                    start = Character.charCount(curCp) + start;
                    if (start < end) {
                        curCp = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // After a failed match, the scan moves one codepoint past where that sequence
                // began, not past the current position. For example, a failure on a sequence that
                // began at 3 with a one-char codepoint resumes at 4.
                start = Character.charCount(Character.codePointAt(charSequence, sequenceStart)) + sequenceStart;
                if (start < end) {
                    curCp = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }

            // When text runs out in the middle of a match, the pending node is reported if it is
            // complete under the same rules as action 3, and if the count limit and the stop flag
            // allow.
            if (sequence.state == 2 && ((TrieNode) sequence.currentNode).data != null
                    && (sequence.matchCount > 1 || sequence.isFullyQualified())
                    && count < maxEmojiCount && cont
                    && (replaceAll || !hasGlyph(charSequence, sequenceStart, start,
                    ((TrieNode) sequence.currentNode).data))) {
                processor.onEmoji(charSequence, sequenceStart, start, ((TrieNode) sequence.currentNode).data);
            }
            // The result comes from the processor after all reports, so what is returned depends
            // on the EmojiProcessCallback passed in.
            return processor.getResult();
        }
    }

    public void setBackendName(String backendName) {
        // A null name is reported through Logger3 and primary keeps its previous value.
        if (backendName != null) {
            this.primary = backendName;
            return;
        }
        Logger3.reportNull("Null backendName");
    }

    public void updateNotification() {
        PlayerManager manager = (PlayerManager) this.primary;
        App service = (App) this.secondary;
        Bitmap bitmap_photo = null;
        RemoteViews contentRemoteViews;
        // expanded view, only built for API 30+
        RemoteViews expandedRemoteViews2;
        // On API 30 and above, layout lk is the collapsed view and lj the expanded one. Below
        // that, lj alone is the content view and no big view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            contentRemoteViews = new RemoteViews(service.getPackageName(), R.layout.lk);
            expandedRemoteViews2 = new RemoteViews(service.getPackageName(), R.layout.lj);
        } else {
            contentRemoteViews = new RemoteViews(service.getPackageName(), R.layout.lj);
            expandedRemoteViews2 = null;
        }
        CastSession connection = manager.castSession;
        ManagerHub mediaMetadata;
        // Metadata is used only while a cast session exists and is connected. Otherwise the method
        // stops below and nothing is posted.
        if (connection != null && connection.isConnected()) {
            mediaMetadata = manager.mediaInfo;
        } else {
            mediaMetadata = null;
        }
        // The RemoteViews built above are dropped in this case, and an existing notification is
        // left as it was.
        if (mediaMetadata == null) {
            // no media, no update
            return;
        }
        Bitmap cover = (Bitmap) mediaMetadata.second;
        // A recycled bitmap cannot be drawn, so it is skipped, and bitmap_photo then stays null
        // for the expanded view too.
        if (cover != null && !cover.isRecycled()) {
            // scale the cover down to 64dp
            bitmap_photo = DisplayUtil.scaleBitmap((Bitmap) mediaMetadata.second, DisplayUtil.dpToPx(service, 64.0F));
            contentRemoteViews.setImageViewBitmap(R.id.large_icon, bitmap_photo);
        }
        contentRemoteViews.setTextViewText(R.id.content_title, (String) mediaMetadata.fourth);
        //pre
        Intent preIntent = new Intent("com.vallenix.action.chromecast.control.preview");
        HashSet activeIds = NotificationHelper.activeIds;
        // All four broadcasts use request code 0. Their different actions keep them as separate
        // PendingIntents, so FLAG_UPDATE_CURRENT does not merge them.
        contentRemoteViews.setOnClickPendingIntent(R.id.fl_action_button_pre,
                PendingIntent.getBroadcast(service, 0, preIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //play/pause
        Intent playIntent = new Intent("com.vallenix.action.chromecast.control.play");
        contentRemoteViews.setOnClickPendingIntent(R.id.fl_action_button_play,
                PendingIntent.getBroadcast(service, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //next
        Intent nextIntent = new Intent("com.vallenix.action.chromecast.control.next");
        contentRemoteViews.setOnClickPendingIntent(R.id.fl_action_button_next,
                PendingIntent.getBroadcast(service, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        //close
        Intent closeIntent = new Intent("com.vallenix.action.chromecast.control.close");
        contentRemoteViews.setOnClickPendingIntent(R.id.fl_action_button_close,
                PendingIntent.getBroadcast(service, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // A playback state of 2 shows the play drawable and every other state shows pause. The
        // same rule is repeated for the expanded view.
        if (manager.getPlaybackState() == 2) {
            contentRemoteViews.setImageViewResource(R.id.action_button_play, R.drawable.notification_music_play);
        } else {
            contentRemoteViews.setImageViewResource(R.id.action_button_play, R.drawable.notification_music_pause);
        }
        //build notification builder
        if (((NotificationHelper) this.tertiary) == null || ((NotificationHelper) this.tertiary).released) {
            // A helper is created when none exists or the old one was released, so a released
            // helper is never updated again.
            this.tertiary = new NotificationHelper(service, true);
        }
        // The expanded view gets the same cover, title, intents and play icon as the collapsed
        // one. It is set as the big content view only on this API range, where it was created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //expanded remote view for Android 11
            expandedRemoteViews2.setImageViewBitmap(R.id.large_icon, bitmap_photo);
            expandedRemoteViews2.setTextViewText(R.id.content_title, (String) mediaMetadata.fourth);
            //pre
            Intent preIntent2 = new Intent("com.vallenix.action.chromecast.control.preview");
            expandedRemoteViews2.setOnClickPendingIntent(R.id.fl_action_button_pre,
                    PendingIntent.getBroadcast(service, 0, preIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            //play/pause
            Intent playIntent2 = new Intent("com.vallenix.action.chromecast.control.play");
            expandedRemoteViews2.setOnClickPendingIntent(R.id.fl_action_button_play,
                    PendingIntent.getBroadcast(service, 0, playIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            //next
            Intent nextIntent2 = new Intent("com.vallenix.action.chromecast.control.next");
            expandedRemoteViews2.setOnClickPendingIntent(R.id.fl_action_button_next,
                    PendingIntent.getBroadcast(service, 0, nextIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            //close
            Intent closeIntent2 = new Intent("com.vallenix.action.chromecast.control.close");
            expandedRemoteViews2.setOnClickPendingIntent(R.id.fl_action_button_close,
                    PendingIntent.getBroadcast(service, 0, closeIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            if (manager.getPlaybackState() == 2) {
                expandedRemoteViews2.setImageViewResource(R.id.action_button_play, R.drawable.notification_music_play);
            } else {
                expandedRemoteViews2.setImageViewResource(R.id.action_button_play, R.drawable.notification_music_pause);
            }
            NotificationHelper helper = (NotificationHelper) this.tertiary;
            helper.contentView = contentRemoteViews;
            NotificationCompat.Builder builder = helper.builder;
            builder.setCustomContentView(contentRemoteViews);
            builder.setCustomBigContentView(expandedRemoteViews2);
        } else {
            NotificationHelper helper = (NotificationHelper) this.tertiary;
            helper.contentView = contentRemoteViews;
            helper.builder.setCustomContentView(contentRemoteViews);
        }
        // The first metadata field decides whether tapping opens the image viewer or the audio
        // player. The third field becomes the intent's data URI.
        Class<?> cls_open = FileTypeUtils.isImage((String) mediaMetadata.first) ? AceImageActivity.class : AceAudioPlayerActivity.class;
        Intent target = new Intent(service, cls_open);
        NotificationHelper helper = (NotificationHelper) this.tertiary;
        helper.contentView = contentRemoteViews;
        helper.builder.setCustomContentView(contentRemoteViews);
        helper.setOngoing(true);
        target.setData(Uri.parse((String) mediaMetadata.third));
        // These extras let the opened activity know it was launched from the cast notification for
        // a local item.
        target.putExtra("ChromecastNotification", true);
        target.putExtra("islocalopen", true);
        target.putExtra("Chromecast", true);
        ((NotificationHelper) this.tertiary).setContentIntent(target, true);

        ((NotificationHelper) this.tertiary).setSmallIcon(R.drawable.se_notification_video_player);
        NotificationHelper current = (NotificationHelper) this.tertiary;
        current.builder.setTicker((String) mediaMetadata.fourth);
        // A notification already showing is pushed once here, and notifyUpdate is then called
        // again for every path.
        if (current.showing) {
            current.notifyUpdate();
        }
        ((NotificationHelper) this.tertiary).notifyUpdate();
    }

    public void updateLayoutVisibility(boolean enabled) {
        // The helper is null below API 33, so this call does nothing on older devices.
        PredictiveBackHelper helper = (PredictiveBackHelper) this.primary;
        if (null != helper) {
            helper.registerCallback((BackEventHandler) this.secondary, (View) this.tertiary, enabled);
        }
    }

    /** Free bytes: the capacity minus the clusters marked as used in MFT record 6. */
    public long computeTotalSize() {
        // Reads record 6's data as a bitmap in which each set bit counts as one used cluster.
        NtfsVolume volume = (NtfsVolume) this.primary;
        long used;
        long total;
        try {
            FileRecord target = volume.getMftStream().readRecord(6L);
            int length = (int) target.getDataSize();
            byte[] bArr = new byte[length];
            target.readData(length, 0L, bArr);
            int numberOfClusters = 0;
            // Bits are counted eight per byte. The arithmetic shift of a negative byte still
            // leaves exactly the original set bits in the eight tested positions. For example,
            // bytes 0x03 and 0x01 give 3 used clusters.
            for (int i = 0; i < length; i++) {
                byte b = bArr[i];
                for (int i2 = 0; i2 < 8; i2++) {
                    if ((b & 1) != 0) {
                        numberOfClusters++;
                    }
                    b >>= 1;
                }
            }
            // With 3 used clusters and a 4096-byte cluster size, used is 12288, which is
            // subtracted from the capacity.
            used = ((long) numberOfClusters) * volume.getClusterSize();
            total = computeAvailableSize();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure reading the record yields -1 rather than an exception.
            return -1L;
        }
        return total - used;
    }

    public VirtualFile getDataSource() {
        // Returns the root directory that the kind-25 constructor stored.
        return (NtfsDirectory) this.secondary;
    }

    public String getVolumeLabel() {
        try {
            // Starts from the directory of the '.' entry kept in tertiary and walks its entries
            // looking for one named "$Volume".
            NtfsDirectory root = ((MultiRoleHolder) this.tertiary).getDirectory();
            RecordIterator it = new RecordIterator(root.rootEntry, root.stream);
            MultiRoleHolder root2;
            do {
                if (!it.hasNext()) {
                    root2 = null;
                    break;
                }
                root2 = (MultiRoleHolder) it.current;
                it.advance();
            } while (!((MftEntry) root2.second).getFileName().equals("$Volume"));
            if (root2 == null) {
                return "UsbStorage";
            }
            MftEntry volume = (MftEntry) root2.second;
            MftStream stream = volume.owner.volume.getMftStream();
            stream.getClass();
            // Looks up the attribute of type 96 in the record that the entry references at index
            // 0.
            RecordAttribute in = stream.readRecord(volume.getReference(0)).findAttribute(96);
            if (in instanceof ResidentAttribute) {
                ResidentAttribute vi = (ResidentAttribute) in;
                int vi_len = vi.getValueLength();
                byte[] vn_bytes = new byte[vi_len];
                if (vi_len > 0) {
                    // A resident value's start comes from the 16-bit field at offset 20 in the
                    // attribute, counted from the attribute's own offset in its data array.
                    int valueOffset = vi.readUInt16(20);
                    System.arraycopy(vi.data, vi.offset + valueOffset, vn_bytes, 0, vi_len);
                    try {
                        // The value is read as UTF-16LE, so 2 bytes make one character. For
                        // example, 10 bytes give a 5-character label.
                        return new String(vn_bytes, "UTF-16LE");
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException("UTF-16LE charset missing from JRE", e);
                    }
                }
            }
            // "UsbStorage" is the fallback when there is no "$Volume" entry, the attribute is not
            // resident or is empty, or any exception occurs.
            return "UsbStorage";
        } catch (Exception e) {
            e.printStackTrace();
            return "UsbStorage";
        }
    }

    public Object getInputContentInfo() {
        return null;
    }

    /** Capacity in bytes, read from MFT record 6. */
    public long computeAvailableSize() {
        NtfsVolume volume = (NtfsVolume) this.primary;
        long l;
        int clusterSize;
        try {
            RecordBuffer header = volume.getMftStream().readRecord(6L).getHeader();
            // The 16-bit value at offset 20 of record 6's header gives a base, and the 32-bit
            // value 48 bytes past it is multiplied by 8. For example, 1000 gives 8000 clusters,
            // which at 4096 bytes each is 32768000 bytes.
            l = header.readUInt32(header.readUInt16(20) + 48) * 8L;
            clusterSize = volume.getClusterSize();
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
        return l * clusterSize;
    }

    public Uri getUri() {
        return (Uri) this.primary;
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // The buffer is rewound first, so repeated decodes all read from the start.
        return BitmapFactory.decodeStream(ByteBufferUtil.toStream(ByteBufferUtil.rewind((ByteBuffer) this.primary)), null, options);
    }

    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    public void onStart() {
    }

    @Override
    public boolean accept(File file) {
        // Writes the object in secondary to the file with the Glide encoder in primary and the
        // options in tertiary, and returns whether that succeeded.
        return ((Encoder) this.primary).encode(this.secondary, file, (Options) this.tertiary);
    }

    @Override
    public void consume(Cursor cursor) {
        // Columns are read by position: 0 id, 1 title, 2 path, 3 date added, 4 date modified. The
        // query that produced the cursor must use this order.
        String path = cursor.getString(2);
        PathFilter filter = ((MediaCollector) this.tertiary).pathFilter;
        filter.getClass();
        boolean directory = false;
        // directory stays false, and the row is skipped, for an empty path, an empty relative
        // path, a relative path under this app's own data folder (checked case-insensitively), or
        // a path starting with any excluded folder.
        if (!TextUtils.isEmpty(path)) {
            String pathForBucket = FileSizeFormatter.toRelativePath(path);
            if (!TextUtils.isEmpty(pathForBucket)
                    && !pathForBucket.toLowerCase().startsWith("/android/data/com.caldevia.file.manager/")) {
                boolean excluded = false;
                // Excluded folders are matched as plain, case-sensitive prefixes of the full path.
                Iterator iterator = filter.owner.excludedDirs.iterator();
                while (iterator.hasNext()) {
                    if (path.startsWith((String) iterator.next())) {
                        excluded = true;
                        break;
                    }
                }
                if (!excluded) {
                    // The first rule set decides when it matches. Otherwise the second decides
                    // when it matches, and a path neither set matches is accepted.
                    Pair check = PathRules.matchPrimary(path);
                    if ((Boolean) check.first) {
                        directory = (Boolean) check.second;
                    } else {
                        Pair check2 = PathRules.matchSecondary(path);
                        directory = ((Boolean) check2.first).booleanValue()
                                ? ((Boolean) check2.second).booleanValue() : true;
                    }
                }
            }
        }
        // Each accepted row becomes a MediaItem appended to the list in primary, in cursor order.
        if (directory) {
            String title = cursor.getString(1);
            MediaItem file = new MediaItem();
            file.title = title;
            file.path = path;
            file.id = cursor.getLong(0);
            file.dateAdded = cursor.getLong(3);
            file.dateModified = cursor.getLong(4);
            ((LinkedList) this.primary).add(file);
            // secondary holds [earliest date added, latest date modified] over the accepted rows.
            // For example, [100, 200] with a row added at 50 and modified at 300 becomes [50,
            // 300].
            long[] range = (long[]) this.secondary;
            long folderId = file.dateAdded;
            if (range[0] > folderId) {
                range[0] = folderId;
            }
            if (range[1] < file.dateModified) {
                range[1] = file.dateModified;
            }
        }
    }

    @Override
    public Resource transformDrawable(Resource resource, Options config) {
        // A BitmapDrawable's bitmap is wrapped with the pool in primary and transcoded by
        // secondary. GIFs go to the delegate in tertiary, and any other drawable yields null.
        Drawable wrapped = (Drawable) resource.get();
        if (wrapped instanceof BitmapDrawable) {
            return ((ValueHolder) this.secondary).transcode(BitmapResource.obtain(((BitmapDrawable) wrapped).getBitmap(), (BitmapPool) this.primary), config);
        }
        if (wrapped instanceof GifDrawable) {
            return ((DelegateHandler) this.tertiary).transformDrawable(resource, config);
        }
        return null;
    }

    @Override
    public int findImageType() throws java.io.IOException {
        // Each parser in secondary is asked in order, and the first result other than -1 is
        // returned. -1 means no parser recognized the buffer.
        List parsers = (List) this.secondary;
        ByteBuffer is = ByteBufferUtil.rewind((ByteBuffer) this.primary);
        ArrayPool arrayPool = (ArrayPool) this.tertiary;
        if (is != null) {
            for (int i = 0, size = parsers.size(); i < size; i++) {
                int type;
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                try {
                    type = parser.getOrientation(is, arrayPool);
                } finally {
                    // The position is reset in finally, so the next parser starts from byte 0 even
                    // if this one read ahead or threw.
                    ByteBuffer resetBuf = (ByteBuffer) ((Buffer) is).position(0);
                }
                if (type != -1) {
                    return type;
                }
            }
        }
        return -1;
    }

    public void onStop() {
    }

    public Uri getUriValue() {
        return (Uri) this.tertiary;
    }

    @Override
    public void updateNameAndPath(String name, String localPath, boolean selectionMode, Object extra) {
        // The dialog's request id is removed from the pending registry before the result is
        // applied.
        DialogRegistry.pending.remove(Long.valueOf(((AceDialogActivity) this.tertiary).requestId));
        FileEntry file = (FileEntry) this.primary;
        // In selection mode the name and path are cleared to empty strings. Otherwise a null
        // localPath is stored as "" so the entry never holds null.
        if (selectionMode) {
            file.name = "";
            file.localPath = "";
        } else {
            file.name = name;
            file.localPath = localPath != null ? localPath : "";
        }
        ((FileTask) this.secondary).postUpdate(5, file);
    }

    @Override
    public void onRequestFinish(MegaApiJava api, MegaRequest request, MegaError e) {
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) this.tertiary;
        // Each getClass call throws NullPointerException for a null argument before any state
        // changes.
        api.getClass();
        request.getClass();
        e.getClass();
        // Only a request of type 0 that finished with error code 0 stores the login email and
        // resumes with TRUE. Every other outcome resumes with FALSE, so the continuation is
        // resumed once per finished request.
        if (request.getType() == 0) {
            if (e.getErrorCode() == 0) {
                com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper helper = (com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper) this.primary;
                String login = (String) this.secondary;
                login.getClass();
                helper.email = login;
                cont.resumeWith(Boolean.TRUE);
                return;
            }
            cont.resumeWith(Boolean.FALSE);
            return;
        }
        cont.resumeWith(Boolean.FALSE);
    }

    @Override
    public void onRequestStart(MegaApiJava api, MegaRequest request) {
        api.getClass();
        request.getClass();
    }

    @Override
    public void onRequestTemporaryError(MegaApiJava api, MegaRequest request, MegaError e) {
        api.getClass();
        request.getClass();
        e.getClass();
    }

    @Override
    public void onRequestUpdate(MegaApiJava api, MegaRequest request) {
        api.getClass();
        request.getClass();
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws java.io.IOException {
        return StorageUtils.getImageTypeFromBuffer((List) this.secondary, ByteBufferUtil.rewind((ByteBuffer) this.primary));
    }

    @Override
    public void onEventFailed(TaskEvent event) {
        String id = event.id;
        // The id must contain '-'. Without one, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        id.substring(0, id.indexOf("-"));
        Iterator iterator = ((ArrayList) this.tertiary).iterator();
        // The list in tertiary must be empty. If it has any element, an exception is thrown
        // instead of returning.
        if (iterator.hasNext()) {
            throw StringHelpers.unexpectedElement(iterator);
        }
    }

    public void putLong(long value, String key) {
        // The number is stored as its decimal string. For example, 42 becomes the value "42" under
        // key.
        appendEntry(key, String.valueOf(value));
    }

    public void appendNode(Object obj, String name) {
        // tertiary is the list's tail. The new node is linked from the old tail's third field and
        // then becomes the tail, so entries keep the order they were added in.
        MultiRoleHolder mrh = new MultiRoleHolder(24);
        ((MultiRoleHolder) this.tertiary).third = mrh;
        this.tertiary = mrh;
        mrh.second = obj;
        mrh.first = name;
    }

    /** Inserts a point, keeping the positions sorted. */
    public void addPoint(double position, float period) {
        // primary (periods) and secondary (positions) must be the same length, and the positions
        // must be sorted, because binarySearch needs that.
        int size = ((float[]) this.primary).length + 1;
        // A missing position gives -(insertion point) - 1, which is turned back into the insertion
        // point. An equal position is inserted at the index binarySearch found.
        int index = Arrays.binarySearch((double[]) this.secondary, position);
        if (index < 0) {
            index = -index - 1;
        }
        this.secondary = Arrays.copyOf((double[]) this.secondary, size);
        this.primary = Arrays.copyOf((float[]) this.primary, size);
        // tertiary is replaced by a zero-filled array of the new length on every insert.
        this.tertiary = new double[size];
        double[] positions = (double[]) this.secondary;
        // Elements from index on shift right by one. For example, positions [0, 2] and periods [1,
        // 3] with 1.0 and 5 added at index 1 become [0, 1, 2] and [1, 5, 3].
        System.arraycopy(positions, index, positions, index + 1, size - index - 1);
        System.arraycopy((float[]) this.primary, index, (float[]) this.primary, index + 1, size - index - 1);
        ((double[]) this.secondary)[index] = position;
        ((float[]) this.primary)[index] = period;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 24: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.primary);
                builder.append('{');
                // Printing starts after the sentinel in secondary and follows each node's third
                // field until null.
                MultiRoleHolder node = (MultiRoleHolder) ((MultiRoleHolder) this.secondary).third;
                String separator = "";
                while (node != null) {
                    Object value = node.second;
                    builder.append(separator);
                    String name = (String) node.first;
                    // A node with a null name prints only its value, with no "=".
                    if (name != null) {
                        builder.append(name);
                        builder.append('=');
                    }
                    // Arrays are printed with deepToString inside a one-element wrapper, and the
                    // outer brackets are then cut off. For example, int[]{1, 2} gives "[[1, 2]]",
                    // of which "[1, 2]" is kept. Output looks like Name{a=1, b=[1, 2]}.
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    node = (MultiRoleHolder) node.third;
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            case 27:
                // Prints the sorted positions and the parallel periods kept by addPoint.
                return "pos =" + Arrays.toString((double[]) this.secondary) + " period=" + Arrays.toString((float[]) this.primary);
            default:
                return super.toString();
        }
    }

    public void appendEntry(String str, String name) {
        // Same tail append as appendNode: str becomes the entry's label and name its value.
        MultiRoleHolder mrh = new UnconditionalEntry(24);
        ((MultiRoleHolder) this.tertiary).third = mrh;
        this.tertiary = mrh;
        mrh.second = name;
        mrh.first = str;
    }

    public AesEaxKey buildKey() {
        // Primary holds the parameters, secondary a holder whose target holds the key bytes, and
        // tertiary the optional ID. Failed checks are reported through Logger3 and return null.
        if (this.primary == null || this.secondary == null) {
            Logger3.reportError("Cannot build without parameters and/or key material");
            return null;
        }

        // The key material must be exactly as long as the parameters say. For example, 16-byte
        // parameters with 32 bytes of material are rejected.
        if (((AesEaxParameters) this.primary).getKeySizeBytes() != ((Bytes) ((DelegatingHolder) this.secondary).target).size()) {
            Logger3.reportError("Key size mismatch");
            return null;
        }

        // An ID must be given exactly when the parameters require one. These two checks reject
        // both mismatches.
        if (((AesEaxParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary == null) {
            Logger3.reportError("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((AesEaxParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary != null) {
            Logger3.reportError("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        // The prefix is worked out only to reject unknown variants and to appear in the log
        // message. The builder below is not given it.
        Bytes outputPrefix;
        if (((AesEaxParameters) this.primary).getVariant() == AesEaxParameters.Variant.NO_PREFIX) {
            outputPrefix = OutputPrefixUtil.EMPTY_PREFIX;
        } else if (((AesEaxParameters) this.primary).getVariant() == AesEaxParameters.Variant.CRUNCHY) {
            outputPrefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.tertiary);
        } else if (((AesEaxParameters) this.primary).getVariant() == AesEaxParameters.Variant.TINK) {
            outputPrefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.tertiary);
        } else {
            Logger3.reportError("Unknown AesEaxParameters.Variant: " + ((AesEaxParameters) this.primary).getVariant());
            return null;
        }
        try {
            // The key bytes are copied into SecretBytes, so later changes to the source Bytes do
            // not affect the built key.
            return AesEaxKey.builder().setParameters((AesEaxParameters) this.primary)
                    .setKeyBytes(SecretBytes.copyFrom(((Bytes) ((DelegatingHolder) this.secondary).target).toByteArray(), InsecureSecretKeyAccess.get()))
                    .setIdRequirement((Integer) this.tertiary).build();
        } catch (GeneralSecurityException e) {
            Log.e("DynamicHolder", "Cannot build key with output prefix " + outputPrefix, e);
            return null;
        }
    }

    public TransportContext buildParameters() {
        String missing = "";
        // Every missing required field adds its name to the message. For example, with both
        // missing it ends " backendName priority". Extras in secondary may stay null.
        if ((String) this.primary == null) {
            missing = " backendName";
        }
        if ((Priority) this.tertiary == null) {
            missing = missing.concat(" priority");
        }
        // The TransportContext is built only when nothing is missing. Otherwise the failure is
        // reported and null is returned.
        if (missing.isEmpty()) {
            return TransportContext.builder().setBackendName((String) this.primary).setExtras((byte[]) this.secondary).setPriority((Priority) this.tertiary).build();
        }
        ErrorLogger.fail("Missing required properties:".concat(missing));
        return null;
    }

    @Override
    public void onEventError(TaskEvent event) {
        String id = event.id;
        id.substring(0, id.indexOf("-"));
        Iterator iterator = ((ArrayList) this.tertiary).iterator();
        if (iterator.hasNext()) {
            throw StringHelpers.unexpectedElement(iterator);
        }
    }

    public HmacKey buildHmacKey() {
        // Follows the same checks as buildKey for HMAC parameters, with the key bytes taken from
        // the holder in secondary.
        if (this.primary == null || this.secondary == null) {
            Logger3.reportError("Cannot build without parameters and/or key material");
            return null;
        }

        if (((HmacParameters) this.primary).getKeySizeBytes() != ((Bytes) ((DelegatingHolder) this.secondary).target).size()) {
            Logger3.reportError("Key size mismatch");
            return null;
        }

        if (((HmacParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary == null) {
            Logger3.reportError("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((HmacParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary != null) {
            Logger3.reportError("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        Bytes outputPrefix;
        if (((HmacParameters) this.primary).getVariant() == HmacParameters.Variant.NO_PREFIX) {
            outputPrefix = OutputPrefixUtil.EMPTY_PREFIX;
        } else if (((HmacParameters) this.primary).getVariant() == HmacParameters.Variant.LEGACY || ((HmacParameters) this.primary).getVariant() == HmacParameters.Variant.CRUNCHY) {
            outputPrefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.tertiary);
        } else if (((HmacParameters) this.primary).getVariant() == HmacParameters.Variant.TINK) {
            outputPrefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.tertiary);
        } else {
            Logger3.reportError("Unknown HmacParameters.Variant: " + ((HmacParameters) this.primary).getVariant());
            return null;
        }
        try {
            return HmacKey.builder().setParameters((HmacParameters) this.primary)
                    .setKeyBytes(SecretBytes.copyFrom(((Bytes) ((DelegatingHolder) this.secondary).target).toByteArray(), InsecureSecretKeyAccess.get()))
                    .setIdRequirement((Integer) this.tertiary).build();
        } catch (GeneralSecurityException e) {
            Log.e("DynamicHolder", "Cannot build key with output prefix " + outputPrefix, e);
            return null;
        }
    }

    public RsaSsaPssPublicKey buildRsaKey() throws GeneralSecurityException {
        if (this.primary == null) {
            Logger3.reportError("Cannot build without parameters");
            return null;
        }

        if (this.secondary == null) {
            Logger3.reportError("Cannot build without modulus");
            return null;
        }

        // The modulus must have exactly the bit length the parameters name. Unlike the other
        // checks, a mismatch throws GeneralSecurityException rather than returning null.
        int modulusSizeInBits = ((BigInteger) this.secondary).bitLength();
        if (modulusSizeInBits != ((RsaSsaPssParameters) this.primary).getModulusSizeBits()) {
            throw new GeneralSecurityException(StringHelpers.formatMessage(modulusSizeInBits, ((RsaSsaPssParameters) this.primary).getModulusSizeBits(), "Got modulus size ", ", but parameters requires modulus size "));
        }

        if (((RsaSsaPssParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary == null) {
            Logger3.reportError("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((RsaSsaPssParameters) this.primary).hasIdRequirement() && (Integer) this.tertiary != null) {
            Logger3.reportError("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        Bytes outputPrefix;
        if (((RsaSsaPssParameters) this.primary).getVariant() == RsaSsaPssParameters.Variant.NO_PREFIX) {
            outputPrefix = OutputPrefixUtil.EMPTY_PREFIX;
        } else if (((RsaSsaPssParameters) this.primary).getVariant() == RsaSsaPssParameters.Variant.LEGACY || ((RsaSsaPssParameters) this.primary).getVariant() == RsaSsaPssParameters.Variant.CRUNCHY) {
            outputPrefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.tertiary);
        } else if (((RsaSsaPssParameters) this.primary).getVariant() == RsaSsaPssParameters.Variant.TINK) {
            outputPrefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) this.tertiary);
        } else {
            Logger3.reportError("Unknown RsaSsaPssParameters.Variant: " + ((RsaSsaPssParameters) this.primary).getVariant());
            return null;
        }
        // Building can still throw GeneralSecurityException if the builder rejects the
        // combination, since this method declares it.
        return RsaSsaPssPublicKey.builder().setParameters((RsaSsaPssParameters) this.primary)
                .setModulus((BigInteger) this.secondary).setIdRequirement((Integer) this.tertiary).build();
    }

    public DynamicHolder(int kind, Object field1, Object field2, Object field3) {
        this.kind = kind;
        // The arguments are stored rotated: the first object goes to tertiary, the second to
        // primary and the third to secondary. Callers must pass them in that order.
        this.tertiary = field1;
        this.primary = field2;
        this.secondary = field3;
    }

    public DynamicHolder(int kind, Object primary, Object secondary, Object tertiary, boolean flag) {
        // The boolean only picks this overload, which stores the objects in their natural order;
        // its value is not kept.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /** kind=26: confirmation dialog. */
    public DynamicHolder(Context context) {
        this.kind = 26;
        // getClass throws at once for a null context, before any dialog is built.
        context.getClass();
        this.primary = context;
        this.secondary = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.ln, null);
        dialogView.getClass();
        this.tertiary = dialogView;
        // The inflated view becomes the dialog's custom content, and the view is kept in tertiary
        // so its fields can be read later. The positive button goes to an ActionDispatcher3 with
        // code 11, and the negative button only closes the dialog.
        DialogCustomViewExtKt.customView((MaterialDialog) this.secondary, null, dialogView, false, false, false, false);
        ((MaterialDialog) this.secondary).positiveButton(R.string.in, null,
                new ActionDispatcher3(this, 11));
        ((MaterialDialog) this.secondary).negativeButton(R.string.ii, null, null);
    }

    public DynamicHolder(int kind) {
        this.kind = kind;
    }

    /** kind=1: image assets of a drawable, looked up in a folder. */
    public DynamicHolder(Drawable.Callback drawable, String dirName, HashMap delegate) {
        this.kind = 1;
        // A non-empty folder name gets a '/' appended unless charFromEnd(1, dirName) already
        // returns '/', so file names can be joined to it directly.
        if (!TextUtils.isEmpty(dirName) && StringHelpers.charFromEnd(1, dirName) != '/') {
            dirName = dirName + '/';
        }
        this.secondary = dirName;
        // Without a hosting View there is no Context to load assets with, so primary stays null
        // and an empty map replaces the given one.
        if (!(drawable instanceof View)) {
            ErrorLogger.warn(
                    "LottieDrawable must be inside of a view for images to work.");
            this.tertiary = new HashMap<>();
            this.primary = null;
        } else {
            this.primary = ((View) drawable).getContext();
            this.tertiary = delegate;
        }
    }

    /** kind=9: editor command with its arguments. */
    public DynamicHolder(Command.CommandEnum id) {
        this.kind = 9;
        // The empty Bundle is where the command's arguments are collected.
        this.secondary = new Bundle();
        this.primary = id;
    }

    public DynamicHolder(BackEventHandler listener, View context) {
        this.kind = 21;
        // API 34 and above get ExtendedBackHelper, API 33 gets PredictiveBackHelper, and older
        // versions get null. The cast in updateLayoutVisibility needs ExtendedBackHelper to be a
        // PredictiveBackHelper.
        this.primary = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new ExtendedBackHelper()
                : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new PredictiveBackHelper() : null);
        this.secondary = listener;
        this.tertiary = context;
    }

    /** kind=23: runnable with a listener list and a map. */
    public DynamicHolder(Runnable runner) {
        this.kind = 23;
        // A copy-on-write list lets listeners be added or removed while another thread iterates
        // it.
        this.secondary = new CopyOnWriteArrayList<>();
        this.tertiary = new HashMap<>();
        this.primary = runner;
    }

    /** kind=0: activity with a registered result launcher. */
    public DynamicHolder(BaseActivity activity, CallbackDispatcher callback) {
        this.kind = 0;
        this.primary = activity;
        this.secondary = callback;
        // registerForActivityResult must run while the activity is still being created, before it
        // reaches STARTED, which is why this holder is built that early.
        this.tertiary = activity.registerForActivityResult(new MultiContract(5),
                new ResultHandler(this));
    }

    /** kind=7: content backed by bytes or a uri. */
    public DynamicHolder(byte[] data, ListenableFuture adResult) {
        this.kind = 7;
        // Exactly one of the bytes (primary) or the uri (secondary) is set by the first two kind-7
        // constructors. The future goes in tertiary.
        this.primary = data;
        this.secondary = null;
        this.tertiary = adResult;
    }

    public DynamicHolder(Uri uri, ListenableFuture adResult) {
        this.kind = 7;
        this.primary = null;
        this.secondary = uri;
        this.tertiary = adResult;
    }

    public DynamicHolder(MediaMetadata adData, ListenableFuture data) {
        this.kind = 7;
        // Artwork bytes and artwork uri are both copied from the metadata, and either may be null.
        this.primary = adData.artworkData;
        this.secondary = adData.artworkUri;
        this.tertiary = data;
    }

    /** kind=14: emoji sequence matching. */
    public DynamicHolder(VariantHolder2 lookup, DelegateHandler wrapper, GlyphChecker fontMetrics,
                         Set sequencesEnabled) {
        this.kind = 14;
        this.primary = wrapper;
        this.secondary = lookup;
        this.tertiary = fontMetrics;
        // The slots are filled before this loop because processEmojiSequence reads the trie from
        // secondary. With replaceAll true the glyph check never runs here, and each enabled
        // sequence is run with a limit of one emoji.
        if (!sequencesEnabled.isEmpty()) {
            for (int[] sequence : (Set<int[]>) sequencesEnabled) {
                String str = new String(sequence, 0, sequence.length);
                SequenceMarker printer = new SequenceMarker(str, 3);
                processEmojiSequence(str, 0, str.length(), 1, true, printer);
            }
        }
    }

    /** kind=24: named list of entries printed by {@link #toString()}. */
    public DynamicHolder(String initialName) {
        this.kind = 24;
        // A single empty node is both head sentinel (secondary) and tail (tertiary), so the first
        // append links straight from it.
        this.secondary = new MultiRoleHolder(24);
        this.tertiary = this.secondary;
        this.primary = initialName;
    }

    public DynamicHolder(AudioProcessor[] decorators) {
        this.kind = 11;
        SilenceSkippingAudioProcessor viewHeightAnimator = new SilenceSkippingAudioProcessor();
        // Speed and pitch of 1.0 leave the audio unchanged until they are set. The formats stay
        // NOT_SET until configured (media3's constructor sets them so).
        SonicAudioProcessor viewScaleAnimator = new SonicAudioProcessor();
        // The array has room for the given processors plus two more. Silence skipping is placed
        // after them and Sonic last, and both are also kept in secondary and tertiary for direct
        // access.
        this.primary = new AudioProcessor[decorators.length + 2];
        System.arraycopy(decorators, 0, (AudioProcessor[]) this.primary, 0, decorators.length);
        this.secondary = viewHeightAnimator;
        this.tertiary = viewScaleAnimator;
        ((AudioProcessor[]) this.primary)[decorators.length] = viewHeightAnimator;
        ((AudioProcessor[]) this.primary)[decorators.length + 1] = viewScaleAnimator;
    }

    /** kind=16: crypto object holding a signature, a cipher or a mac. */
    public DynamicHolder(Signature signature) {
        this.kind = 16;
        // Exactly one of the three slots is set, which records whether this crypto object wraps a
        // Signature, a Cipher or a Mac.
        this.primary = signature;
        this.secondary = null;
        this.tertiary = null;
    }

    public DynamicHolder(Cipher cipher) {
        this.kind = 16;
        this.secondary = cipher;
        this.primary = null;
        this.tertiary = null;
    }

    public DynamicHolder(Mac mac) {
        this.kind = 16;
        this.tertiary = mac;
        this.secondary = null;
        this.primary = null;
    }

    /** kind=4: frame callbacks on the choreographer. */
    public DynamicHolder(CallbackDispatcher listener) {
        this.kind = 4;
        this.primary = listener;
        // Choreographer.getInstance returns the calling thread's instance, so this constructor
        // must run on a thread with a Looper. Frame callbacks are then posted from there through
        // the FrameCallbackDispatcher.
        this.secondary = Choreographer.getInstance();
        this.tertiary = new FrameCallbackDispatcher(this);
    }
}
