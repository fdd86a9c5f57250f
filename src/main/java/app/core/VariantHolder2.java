/*
 * Packs many unrelated helpers into one class: the int type, fixed by the constructor, decides
 * what the four untyped slots first to fourth hold and which methods make sense. Among them are a
 * bitmap subtitle parser (type 7), commonmark parser setup (types 5 and 6), a media route
 * descriptor builder (type 0), a snackbar queue with main-thread timeouts (type 13), a wrapper
 * that turns support action-mode callbacks into framework ones (type 14), work timeouts keyed by
 * StartStopToken (type 15), the search page's item binder (type 18) and ViewPager2 page actions
 * (type 19). Methods cast the slots to what their own constructor stored, so a method must only be
 * called on a holder built for it, or the casts can throw ClassCastException. The password dialog
 * holder and the snackbar holder live in static fields, so one of each is reused across calls.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.RunnableScheduler;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.ui.view.AceCornerImageView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.hsdp.service.HsdpShimActivity;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory;
import com.google.common.collect.ImmutableList;
import com.caldevia.file.manager.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Inflater;
import java.util.zip.ZipFile;

import kotlin.io.FileWalkDirection;

import org.commonmark.Extension;
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension;
import org.commonmark.ext.gfm.strikethrough.internal.StrikethroughDelimiterProcessor;
import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.ext.gfm.tables.internal.TableBlockParser;
import org.commonmark.internal.DocumentParser;
import org.commonmark.internal.InlineParserContextImpl;
import org.commonmark.internal.InlineParserImpl;
import org.commonmark.parser.InlineParserFactory;

import androidx.media3.common.text.Cue;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * The implemented interfaces serve different types: SubtitleParser is used by type 7, the
 * action-mode callback by type 14, ItemViewBinder by type 18, and ComponentProvider by the
 * provider holders that get() handles.
 */
public final class VariantHolder2 implements SubtitleParser, androidx.appcompat.view.ActionMode.Callback, ItemViewBinder<ItemHolder>, ComponentProvider {

    /**
     * Reused by showPasswordDialog while its dialog is still showing; it is replaced by a newly
     * built holder whenever the old dialog is gone or closed.
     */
    public static VariantHolder2 passwordDialogHolder = null;
    public final int type;
    /**
     * What each slot holds depends on type; slots a constructor does not assign stay null.
     */
    public Object first, second, third, fourth;
    /**
     * The type-13 snackbar holder, created on the first getInstance call.
     */
    public static VariantHolder2 instance;

    public VariantHolder2(int variant) {
        this.type = variant;

        // Only types 5, 7, 12, 13 and 16 get their own setup here; any other variant falls through
        // to the file-path setup in default.
        switch (variant) {
            // Setup for type 5. addExtensions adds table factories to second and delimiter
            // processors to third, and the copying constructor later turns second and fourth into
            // the type-6 block parser factories, passing first on as the type-6 holder's fourth.
            case 5:
                this.second = new ArrayList();
                this.third = new ArrayList();
                this.first = new ArrayList();
                this.fourth = DocumentParser.getDefaultBlockParserTypes();
                return;
            // Setup for type 7, used by parse: first receives the input, second the inflated
            // output, third the cue state; the Inflater in fourth is only created on the first
            // parse call.
            case 7:
                this.first = new ParsableByteArray();
                this.second = new ParsableByteArray();
                this.third = new PgsCueBuilder();
                return;
            case 12:
                this.first = new HashMap();
                this.second = new HashMap();
                this.third = new HashMap();
                this.fourth = new HashMap();
                return;
            // Setup for type 13: first is the lock that guards third (the current record) and
            // fourth (the next record), and second is a handler on the main looper, so timeout
            // messages always run on the main thread.
            case 13:
                this.first = new Object();
                // Message 0 is a record's timeout: the record is dismissed (event 2) while it is
                // still the current or the next one.
                this.second = new Handler(Looper.getMainLooper(), message -> {
                    if (message.what != 0) {
                        return false;
                    }
                    synchronized (this.first) {
                        if (this.third == message.obj || this.fourth == message.obj) {
                            dispatchActionResult2((SnackbarRecord) message.obj, 2);
                        }
                    }
                    return true;
                });
                return;
            case 16:
                this.first = new ArrayMap(0);
                this.second = new SparseArray();
                this.third = new LongSparseArray();
                this.fourth = new ArrayMap(0);
                return;
            // Any other variant: first is the hidden folder under the storage root, third and
            // fourth are files inside it, and second is the app data directory; copyTreeInto
            // treats first as the source root and second as the destination root.
            default:
                File file = new File(PathUtils.concat(StorageHelper.getRootPath(), "/.esself"));
                this.first = file;
                this.second = new File(AppPaths.dataDir);
                this.third = new File(file, "bookmark");
                this.fourth = new File(file, "bookmark1");
                return;
        }
    }

    /**
     * Type 15: calling getClass throws NullPointerException for a null scheduler; third is the
     * lock and fourth maps each token to its pending timeout runnable for scheduleTimeout and
     * removeCallbacksAndMessages.
     */
    public VariantHolder2(RunnableScheduler scheduler, WorkLauncher delegate) {
        this.type = 15;
        scheduler.getClass();
        this.first = scheduler;
        this.second = delegate;
        this.third = new Object();
        this.fourth = new LinkedHashMap();
    }

    /**
     * Type 25: copySplitEntries uses the copier in third and the split in first; the set and the
     * flag are stored but not read by any method shown here.
     */
    public VariantHolder2(SplitFileCopier copier, SplitFile split, HashSet hashSet, AtomicBoolean atomicBoolean) {
        this.type = 25;
        this.third = copier;
        this.first = split;
        this.fourth = hashSet;
        this.second = atomicBoolean;
    }

    /**
     * Type 1 builds a lookup from binary metadata: second gets two chars per item holding that
     * item's code point, and third gets a trie filled with every item. Field 6 of the table is
     * read as a vector: the field holds a relative offset to the vector, and the vector's first
     * int is its item count; an absent field (offset 0) counts as zero items, which gives an empty
     * array and an empty trie.
     */
    public VariantHolder2(Typeface typeface, MetadataTable metadataList) {
        this.type = 1;
        this.fourth = typeface;
        this.first = metadataList;
        this.third = new TrieNode(1024);
        int listOffset = metadataList.fieldOffset(6);
        int listLength;
        if (listOffset != 0) {
            int vectorOffset = listOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorOffset) + vectorOffset;
            listLength = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars per item so that any code point fits, including one that needs a surrogate
        // pair; with 3 items the array holds 6 chars and item 2 starts at index 4.
        this.second = new char[listLength * 2];
        int itemsOffset = metadataList.fieldOffset(6);
        int itemCount;
        if (itemsOffset != 0) {
            int vectorOffset = itemsOffset + metadataList.position;
            int vectorStart = ((ByteBuffer) metadataList.buffer).getInt(vectorOffset) + vectorOffset;
            itemCount = ((ByteBuffer) metadataList.buffer).getInt(vectorStart);
        } else {
            itemCount = 0;
        }
        for (int index = 0; index < itemCount; index++) {
            EmojiInfo rasterizer = new EmojiInfo(metadataList.vectorTable(6, index));
            MetadataTable idItem = rasterizer.getMetadata();
            int idOffset = idItem.fieldOffset(4);
            // The item's field 4, or 0 if absent, is written at index*2 by Character.toChars,
            // which writes one char for a code point below 0x10000 and two for higher ones, and
            // throws IllegalArgumentException for an invalid code point.
            Character.toChars(idOffset != 0 ? ((ByteBuffer) idItem.buffer).getInt(idOffset + idItem.position) : 0, (char[]) this.second, index * 2);
            MetadataTable codepointItem = rasterizer.getMetadata();
            int codepointsOffset = codepointItem.fieldOffset(16);
            int codepointCount;
            if (codepointsOffset != 0) {
                int vectorOffset = codepointsOffset + codepointItem.position;
                int vectorStart = ((ByteBuffer) codepointItem.buffer).getInt(vectorOffset) + vectorOffset;
                codepointCount = ((ByteBuffer) codepointItem.buffer).getInt(vectorStart);
            } else {
                codepointCount = 0;
            }
            // Every item must list at least one codepoint in its field-16 vector; one empty item
            // throws IllegalArgumentException and stops the whole construction.
            androidx.core.util.Preconditions.checkArgument(codepointCount > 0, "invalid metadata codepoint length");
            TrieNode root = (TrieNode) this.third;
            MetadataTable lengthItem = rasterizer.getMetadata();
            int lengthOffset = lengthItem.fieldOffset(16);
            int length;
            if (lengthOffset != 0) {
                int vectorOffset = lengthOffset + lengthItem.position;
                int vectorStart = ((ByteBuffer) lengthItem.buffer).getInt(vectorOffset) + vectorOffset;
                length = ((ByteBuffer) lengthItem.buffer).getInt(vectorStart);
            } else {
                length = 0;
            }
            // The range passed is 0 to length-1 of the item's codepoint vector, so an item with 2
            // codepoints is inserted with 0 and 1.
            root.put(rasterizer, 0, length - 1);
        }
    }

    /**
     * Unlike the five-argument form, the arguments rotate: obj goes to fourth and obj2 to obj4 go
     * to first to third.
     */
    public VariantHolder2(int variant, Object obj, Object obj2, Object obj3, Object obj4, boolean z) {
        this.type = variant;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = obj;
    }

    /**
     * Slots are filled in argument order; get() uses this form to build its type-21 holder.
     */
    public VariantHolder2(int variant, Object obj, Object obj2, Object obj3, Object obj4) {
        this.type = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Type 3: a null list becomes an empty ImmutableList, so first is never null.
     */
    public VariantHolder2(ImmutableList immutableList, Object b8, Object bt5, Object vh4) {
        this.type = 3;
        this.first = immutableList != null ? ImmutableList.copyOf(immutableList) : ImmutableList.of();
        this.second = b8;
        this.third = bt5;
        this.fourth = vh4;
    }

    /**
     * Fresh HashMaps with the same mappings, so adding or removing keys in this holder leaves the
     * source maps unchanged; the values themselves are shared.
     */
    public VariantHolder2(MapGroup source) {
        this.type = 12;
        this.first = new HashMap(source.first);
        this.second = new HashMap(source.second);
        this.third = new HashMap(source.third);
        this.fourth = new HashMap(source.fourth);
    }

    /**
     * Turns a type-5 builder into a type-6 holder: the block parser factories are computed from
     * the builder's custom factories (second) and enabled block types (fourth). third is the
     * builder's own delimiter list, not a copy, so later additions to the builder's third also
     * appear here.
     */
    public VariantHolder2(VariantHolder2 builder) {
        this.type = 6;
        ArrayList factories = (ArrayList) builder.second;
        Set enabledTypes = (LinkedHashSet) builder.fourth;
        Set defaultTypes = DocumentParser.getDefaultBlockParserTypes();
        ArrayList arrayList = new ArrayList(DocumentParser.calculateBlockParserFactories(factories, enabledTypes));
        this.second = arrayList;
        this.first = (InlineParserFactory) InlineParserImpl::new;
        this.fourth = (ArrayList) builder.first;
        ArrayList arrayList2 = (ArrayList) builder.third;
        this.third = arrayList2;
        InlineParserContextImpl contextData = new InlineParserContextImpl(arrayList2, Collections.EMPTY_MAP);
        new InlineParserImpl(contextData);
    }

    /**
     * Type 0 from an existing descriptor: the bundle and the three collections are copied, so
     * changes made through this builder do not change the source descriptor.
     */
    public VariantHolder2(MediaRouteDescriptor descriptor) {
        this.type = 0;
        this.second = new ArrayList();
        this.third = new ArrayList();
        this.fourth = new HashSet();
        this.first = new Bundle(descriptor.asBundle());
        this.second = new ArrayList(descriptor.getGroupMemberIds());
        this.third = new ArrayList(descriptor.getControlFilters());
        this.fourth = new HashSet(descriptor.getAllowedPackages());
    }

    /**
     * Both id and name are required; a null id throws before the name is checked, and each is
     * stored under its own bundle key.
     */
    public VariantHolder2(String s, String s2) {
        this.type = 0;
        this.second = new ArrayList();
        this.third = new ArrayList();
        this.fourth = new HashSet();
        this.first = new Bundle();
        if (s == null) {
            throw new NullPointerException("id must not be null");
        }
        ((Bundle) this.first).putString("id", s);
        if (s2 == null) {
            throw new NullPointerException("name must not be null");
        }
        ((Bundle) this.first).putString("name", s2);
    }

    /**
     * Type 4: the stream in third is stored as given, and fourth starts as an empty Properties
     * that putProperty fills.
     */
    public VariantHolder2(String s, String s2, InputStream inputStream) {
        this.type = 4;
        this.fourth = new Properties();
        this.first = s;
        this.second = s2;
        this.third = inputStream;
    }

    /**
     * Type 9 stores s3 in both third and fourth. Any other variant encodes s3 as UTF-8 into an
     * in-memory stream; every Java platform supports UTF-8, so the catch does not run in practice,
     * while a null s3 throws NullPointerException.
     */
    public VariantHolder2(String s, String s2, String s3, int variant) {
        this.type = variant;
        switch (variant) {
            case 9:
                this.first = s;
                this.second = s2;
                this.third = s3;
                this.fourth = s3;
                return;
            default:
                this.fourth = new Properties();
                this.first = s;
                this.second = s2;
                try {
                    this.third = new ByteArrayInputStream(s3.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Type 14: first is the framework callback that receives the calls, second the list of
     * mode–wrapper pairs, third the context for the wrappers, and fourth the cache from support
     * menus to their wrappers.
     */
    public VariantHolder2(Context context, ActionMode.Callback callback) {
        this.type = 14;
        this.third = context;
        this.first = callback;
        this.second = new ArrayList();
        this.fourth = new SimpleArrayMap(0);
    }

    /**
     * Type 20: the receiver in fourth and the access-point state filter in second are only built
     * here, not registered.
     */
    public VariantHolder2(App application, HotspotListener listener) {
        this.type = 20;
        this.fourth = new HotspotStateReceiver(this, 16);
        this.first = application;
        this.third = listener;
        WifiManager wifiManager = (WifiManager) application.getApplicationContext().getSystemService("wifi");
        application.getSharedPreferences("wifi_setting", Context.MODE_PRIVATE);
        this.second = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");
    }

    /**
     * Type 18: the page's general binder goes in first, and third is the callback that getCover
     * receives in bindItem.
     */
    public VariantHolder2(SearchPage searchPage) {
        this.type = 18;
        this.fourth = searchPage;
        this.first = new MetadataBuilder(searchPage);
        this.second = new SearchRowListener(this, 11);
        this.third = new CoverLoadedCallback(this, 3);
    }

    /**
     * Only type is set and every slot stays null; the caller fills the slots, as
     * showPasswordDialog does for type 17.
     */
    public VariantHolder2(int variant, boolean z) {
        this.type = variant;
    }

    /**
     * Type 19: first is the forward page action and second the backward one, both applied by
     * updateViewPagerArrows.
     */
    public VariantHolder2(ViewPager2 viewPager) {
        this.type = 19;
        this.fourth = viewPager;
        this.first = new DelegatingHolder(this, 10);
        this.second = new HistoryListener(this, 15);
    }

    /**
     * Type 8: third and fourth get one boolean per track group, all false to begin with.
     */
    public VariantHolder2(TrackGroupArray source, boolean[] flags) {
        this.type = 8;
        this.first = source;
        this.second = flags;
        int size = source.length;
        this.third = new boolean[size];
        this.fourth = new boolean[size];
    }

    /**
     * Builds the type-13 holder on the first call; every later call returns that same holder.
     */
    public static VariantHolder2 getInstance() {
        if (instance == null) {
            instance = new VariantHolder2(13);
        }
        return instance;
    }

    /**
     * Shows at most one unlock dialog at a time: while the stored dialog is showing, only its
     * title changes; otherwise a new type-17 holder is built, stored in the static field and
     * returned. extintFile 1 picks one title string and any other value picks the other.
     */
    public static VariantHolder2 showPasswordDialog(final BaseActivity activity, final int extintFile) {
        Integer qd = R.string.t3;
        Integer str1 = R.string.pk;
        int str2 = R.string.pj;
        final VariantHolder2 showPasswordDialog = VariantHolder2.passwordDialogHolder;
        if (showPasswordDialog != null && ((MaterialDialog) showPasswordDialog.first).isShowing()) {
            if (extintFile == 1) {
                ((MaterialDialog) VariantHolder2.passwordDialogHolder.first).title(str1, null);
            } else {
                ((MaterialDialog) VariantHolder2.passwordDialogHolder.first).title(qd, null);
            }
        } else {
            // The new holder keeps the dialog in first, an empty list in second and the activity
            // in third.
            VariantHolder2 holder = new VariantHolder2(17, false);
            holder.second = new ArrayList();
            holder.third = activity;
            View view = LayoutInflater.from(activity).inflate(R.layout.k4, null);
            TextInputLayout editText2 = (TextInputLayout) view.findViewById(R.id.code_new_passwd_row);
            editText2.getEditText().addTextChangedListener(new InputWatcher(editText2, 14));
            editText2.setHint(str2);
            final EditText editText = editText2.getEditText();
            // The old-password, confirm and user-name rows are hidden, so only the single password
            // field is shown.
            view.findViewById(R.id.code_old_passwd_row).setVisibility(View.GONE);
            view.findViewById(R.id.code_confirm_passwd_row).setVisibility(View.GONE);
            view.findViewById(R.id.pincode_username_row).setVisibility(View.GONE);
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            holder.first = dialog;
            dialog.title(str1, null);
            // Because of noAutoDismiss, pressing a button does not close the dialog by itself; the
            // positive callback gets the field and its layout so it can check the input and
            // decide.
            DialogCustomViewExtKt.customView((MaterialDialog) holder.first, null, view, false, false, false, false);
            ((MaterialDialog) holder.first).noAutoDismiss();
            ((MaterialDialog) holder.first).positiveButton(R.string.in, null, new UnlockPasswordCallback(holder, editText, editText2));
            ((MaterialDialog) holder.first).negativeButton(R.string.ii, null, new ActionDispatcher2(19));
            // The biometric button is added only from API level 30 (R), when the
            // enable_use_biometrics preference is true and the helper reports biometrics ready.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                BiometricHelper biometricHelper = new BiometricHelper(activity);
                boolean enableUseBiometrics = PrefsUtil.get(App.instance).getBoolean("enable_use_biometrics", false);
                if (enableUseBiometrics && biometricHelper.isBiometricReady(true)) {
                    ((MaterialDialog) holder.first).neutralButton(R.string.alh, null, new ContinuationTask(26, holder, new ItemBridge(activity)));
                }
            }
            ((MaterialDialog) holder.first).setOnKeyListener(new UnlockKeyListener());
            ((MaterialDialog) holder.first).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            ((MaterialDialog) holder.first).setCanceledOnTouchOutside(false);
            // The title is set again here, so a new dialog ends with the same title rule as a
            // reused one.
            if (extintFile == 1) {
                ((MaterialDialog) holder.first).title(str1, null);
            } else {
                ((MaterialDialog) holder.first).title(qd, null);
            }
            VariantHolder2.passwordDialogHolder = holder;
        }
        return VariantHolder2.passwordDialogHolder;
    }

    /**
     * Decodes one chunk into bitmap cues: the chunk is inflated if it is compressed, then read as
     * sections of a 1-byte type and a 2-byte length. Palette (20), bitmap fragment (21) and
     * size/position (22) sections fill the cue builder, and a 128 section turns the collected
     * state into at most one cue and clears it. Every cue found is passed to output in one call.
     */
    @Override
    public void parse(byte[] data, int offset, int length, SubtitleParser.OutputOptions options, Consumer<CuesWithTiming> output) {
        PgsCueBuilder cueBuilder = (PgsCueBuilder) this.third;
        ParsableByteArray inflatedBuffer = (ParsableByteArray) this.second;
        ParsableByteArray buffer = (ParsableByteArray) this.first;
        // The limit is set to offset+length before the position is set to offset, so only
        // data[offset, offset+length) is read; for offset 10 and length 50 the limit is 60 and
        // reading starts at 10.
        buffer.reset(data, offset + length);
        buffer.setPosition(offset);
        // Created on the first call and reused on later ones.
        if ((Inflater) this.fourth == null) {
            this.fourth = new Inflater();
        }
        Inflater inflater = (Inflater) this.fourth;
        String info = Util.DEVICE_DEBUG_INFO;
        // Zlib-compressed payloads start with 0x78
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && Util.inflate(buffer, inflatedBuffer, inflater)) {
            byte[] inflatedData = inflatedBuffer.getData();
            buffer.reset(inflatedData, inflatedBuffer.limit());
        }
        // State is cleared on every call, so a display set is never carried over from an earlier
        // chunk.
        cueBuilder.planeWidth = 0;
        int[] colors = cueBuilder.colors;
        ParsableByteArray bitmapData = cueBuilder.bitmapData;
        cueBuilder.planeHeight = 0;
        cueBuilder.bitmapX = 0;
        cueBuilder.bitmapY = 0;
        cueBuilder.bitmapWidth = 0;
        cueBuilder.bitmapHeight = 0;
        bitmapData.reset(0);
        cueBuilder.colorsSet = false;
        ArrayList cues = new ArrayList<>();
        // At least 3 bytes are needed for a section header (type plus 16-bit length).
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit();
            int sectionType = buffer.readUnsignedByte();
            int sectionLength = buffer.readUnsignedShort();
            int nextSectionPosition = buffer.getPosition() + sectionLength;
            Cue cue;
            // A section that claims more bytes than remain moves reading to the limit, which ends
            // the loop; the partial section is dropped.
            if (nextSectionPosition > limit) {
                buffer.setPosition(limit);
                cue = null;
            } else {
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            {
                                // Palette: YCrCb entries converted to ARGB
                                if (sectionLength % 5 != 2) {
                                    break;
                                }
                                buffer.skipBytes(2);
                                Arrays.fill(colors, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int colorIndex = buffer.readUnsignedByte();
                                    int luma = buffer.readUnsignedByte();
                                    int cr = buffer.readUnsignedByte();
                                    int cb = buffer.readUnsignedByte();
                                    int alpha = buffer.readUnsignedByte();
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // Red is y + 1.402(cr-128), green is y - 0.34414(cb-128) -
                                    // 0.71414(cr-128) and blue is y + 1.772(cb-128), each clamped
                                    // to 0–255 under the alpha byte; luma 128 with cr = cb = 128
                                    // and alpha 255 gives 0xFF808080.
                                    int argb = alpha << 24 | Util.constrainValue((int) (1.402 * crOffset + y), 0, 255) << 16
                                            | Util.constrainValue((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8;
                                    colors[colorIndex] = Util.constrainValue((int) (cbOffset * 1.772 + y), 0, 255) | argb;
                                }
                                cueBuilder.colorsSet = true;
                                break;
                            }
                        case 21:
                            {
                                // Bitmap data, possibly split across several sections
                                if (sectionLength < 4) {
                                    break;
                                }
                                buffer.skipBytes(3);
                                // The top bit of this byte marks the first fragment of a bitmap,
                                // which carries the size header.
                                int isFirstSection = (0x80 & buffer.readUnsignedByte()) != 0 ? 1 : 0;
                                int remaining = sectionLength - 4;
                                if (isFirstSection != 0) {
                                    if (remaining < 7) {
                                        break;
                                    }
                                    // The 3-byte total counts the 4 bytes of width and height, so
                                    // 4 is removed before sizing the buffer: a first fragment of
                                    // length 1000 with total 3000 sizes the buffer to 2996 and
                                    // leaves 1000 - 11 = 989 bytes to copy.
                                    int totalLength = buffer.readUnsignedInt24();
                                    if (totalLength < 4) {
                                        break;
                                    }
                                    cueBuilder.bitmapWidth = buffer.readUnsignedShort();
                                    cueBuilder.bitmapHeight = buffer.readUnsignedShort();
                                    totalLength -= 4;
                                    bitmapData.reset(totalLength);
                                    remaining = sectionLength - 11;
                                }
                                int position = bitmapData.getPosition();
                                int dataLimit = bitmapData.limit();
                                // The copy is capped by the space left, so extra bytes cannot
                                // overflow the buffer; after 989 bytes, a following fragment of
                                // length 2011 adds 2007 bytes and reaches the limit of 2996.
                                if (position < dataLimit && remaining > 0) {
                                    int count = Math.min(remaining, dataLimit - position);
                                    buffer.readBytes(bitmapData.getData(), position, count);
                                    bitmapData.setPosition(position + count);
                                }
                                break;
                            }
                        case 22:
                            // 19 bytes cover plane width and height (2 each), 11 skipped bytes,
                            // then the bitmap x and y (2 each).
                            if (sectionLength < 19) {
                                break;
                            }
                            cueBuilder.planeWidth = buffer.readUnsignedShort();
                            cueBuilder.planeHeight = buffer.readUnsignedShort();
                            buffer.skipBytes(11);
                            cueBuilder.bitmapX = buffer.readUnsignedShort();
                            cueBuilder.bitmapY = buffer.readUnsignedShort();
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    // End of display set: decode the run-length encoded bitmap
                    int dataLimit;
                    // A cue is made only when the plane and the bitmap have non-zero sizes, a
                    // palette was set, and every bitmap byte has arrived (position equals the
                    // non-zero limit); otherwise the section yields nothing.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 && cueBuilder.bitmapHeight != 0 && (dataLimit = bitmapData.limit()) != 0 && bitmapData.getPosition() == dataLimit && cueBuilder.colorsSet) {
                        bitmapData.setPosition(0);
                        int pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixelIndex = 0;
                        // A non-zero byte is one pixel of that palette index; a zero byte is
                        // followed by a control byte whose low 6 bits give the run length, bit
                        // 0x40 adds a second length byte as the low 8 bits, and bit 0x80 takes the
                        // run's palette index from one more byte, otherwise colors[0] is used.
                        while (pixelIndex < pixelCount) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            int next;
                            if (colorIndex != 0) {
                                next = pixelIndex + 1;
                                pixels[pixelIndex] = colors[colorIndex];
                            } else {
                                int switchBits = bitmapData.readUnsignedByte();
                                if (switchBits == 0) {
                                    // A zero control byte writes no pixels and leaves pixelIndex
                                    // unchanged.
                                    continue;
                                }
                                // For example, 00 05 gives five pixels of colors[0], 00 85 03
                                // gives five of colors[3], and 00 41 2C gives (1<<8)|0x2C = 300 of
                                // colors[0].
                                int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f : (switchBits & 0x3f) << 8 | bitmapData.readUnsignedByte();
                                int color = (switchBits & 0x80) == 0 ? colors[0] : colors[bitmapData.readUnsignedByte()];
                                next = runLength + pixelIndex;
                                Arrays.fill(pixels, pixelIndex, next, color);
                            }
                            pixelIndex = next;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float planeX = cueBuilder.bitmapX;
                        float planeWidth = cueBuilder.planeWidth;
                        float planeY = cueBuilder.bitmapY;
                        float planeHeight = cueBuilder.planeHeight;
                        // Position, line, size and height are fractions of the plane: a 960x108
                        // bitmap at (480, 900) on a 1920x1080 plane gives position 0.25, line
                        // about 0.833, size 0.5 and height 0.1.
                        float widthRatio = cueBuilder.bitmapWidth / planeWidth;
                        float heightRatio = cueBuilder.bitmapHeight / planeHeight;
                        cue = new Cue.Builder().setBitmap(bitmap).setPosition(planeX / planeWidth).setPositionAnchor(Cue.ANCHOR_TYPE_START)
                                .setLine(planeY / planeHeight, Cue.LINE_TYPE_FRACTION).setLineAnchor(Cue.ANCHOR_TYPE_START).setSize(widthRatio).setBitmapHeight(heightRatio).build();
                    } else {
                        cue = null;
                    }
                    // Cleared after every end section, whether or not a cue was built, so the next
                    // display set starts empty.
                    cueBuilder.planeWidth = 0;
                    cueBuilder.planeHeight = 0;
                    cueBuilder.bitmapX = 0;
                    cueBuilder.bitmapY = 0;
                    cueBuilder.bitmapWidth = 0;
                    cueBuilder.bitmapHeight = 0;
                    bitmapData.reset(0);
                    cueBuilder.colorsSet = false;
                }
                // Reading always moves to the section's end, however many bytes the handler above
                // consumed.
                buffer.setPosition(nextSectionPosition);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // The output is called once per call, even when no cue was found.
        output.accept(new CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * A null set is reported and nothing is added. Only parser extensions count: strikethrough
     * goes to the third list (delimiter processors) and tables to the second (block parsers).
     */
    public void addExtensions(Set set) {
        if (set == null) {
            throw new NullPointerException("extensions must not be null");
        } else {
            Iterator it2 = set.iterator();

            while (it2.hasNext()) {
                Extension extension = (Extension) it2.next();
                if (extension instanceof StrikethroughExtension) {
                    ((ArrayList) this.third).add(new StrikethroughDelimiterProcessor());
                } else if (extension instanceof TablesExtension) {
                    ((ArrayList) this.second).add(new TableBlockParser.Factory());
                }
            }
        }
    }

    /**
     * Ids are added in order and skipped when already present; an empty or null id throws
     * IllegalArgumentException, and ids added before it stay added.
     */
    public void addGroupMemberIds(ArrayList arrayList) {

        if (!arrayList.isEmpty()) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                if (!TextUtils.isEmpty(str)) {
                    ArrayList arrayList2 = (ArrayList) this.second;
                    if (!arrayList2.contains(str)) {
                        arrayList2.add(str);
                    }
                } else {
                    throw new IllegalArgumentException("groupMemberId must not be empty");
                }
            }
        }
    }

    /**
     * Null entries are skipped and filters already in the list are not added again; only a null
     * list throws.
     */
    public void addIntentFilters(ArrayList arrayList) {
        if (arrayList == null) {
            throw new IllegalArgumentException("filters must not be null");
        } else {
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();

                while (it.hasNext()) {
                    IntentFilter intentFilter = (IntentFilter) it.next();
                    if (intentFilter != null) {
                        ArrayList arrayList2 = (ArrayList) this.third;
                        if (!arrayList2.contains(intentFilter)) {
                            arrayList2.add(intentFilter);
                        }
                    }
                }
            }

        }
    }

    /**
     * Posts to the registry's handler, so listeners are told later on that handler's thread, with
     * a new state that keeps the session's id, byte counts, modules and languages.
     */
    public void failSession(int status) {
        final SplitInstallListenerRegistry taskRunner = (SplitInstallListenerRegistry) this.fourth;
        final SplitInstallSessionState installState = (SplitInstallSessionState) this.first;
        // The session fails (status 6) with the verification's error code.
        taskRunner.handler.post(() -> taskRunner.notifyListeners(SplitInstallSessionState.create(installState.sessionId(), 6, status,
                installState.bytesDownloaded(), installState.totalBytesToDownload(), installState.moduleNames(), installState.languages())));
    }

    /**
     * Copies every regular file under the given tree into second, keeping each file's path
     * relative to first; calling getClass throws NullPointerException for a null tree.
     */
    public void copyTreeInto(File file) {
        file.getClass();
        kotlin.io.FileTreeWalk walk = kotlin.io.FilesKt.walk(file, FileWalkDirection.TOP_DOWN);
        Iterator it = kotlin.sequences.SequencesKt.filter(walk, walked -> walked.isFile()).iterator();
        while (it.hasNext()) {
            File file2 = (File) it.next();
            String absolutePath = file2.getAbsolutePath();
            absolutePath.getClass();
            String absolutePath2 = ((File) this.first).getAbsolutePath();
            absolutePath2.getClass();
            // With first /sdcard/.esself, the file /sdcard/.esself/a/b.txt gives /a/b.txt and
            // lands at second/a/b.txt; a file outside first keeps its whole absolute path under
            // second.
            String relativePath = kotlin.text.StringsKt.substringAfter(absolutePath, absolutePath2, absolutePath);
            File file3 = new File((File) this.second, relativePath);
            // Files that already exist at the destination are never overwritten, and a failed copy
            // is ignored so the remaining files are still tried.
            if (!file3.exists() && file3.getParentFile() != null) {
                try {
                    kotlin.io.FilesKt.copyTo(file2, file3, false, 8192);
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Promotes the next record to current and sends message 0 with its bar to the callback's
     * handler; if the record's callback is gone, current is cleared instead and nothing is sent.
     */
    public void dispatchPending() {
        if (this.fourth != null) {
            this.third = this.fourth;
            this.fourth = null;

            final SnackbarRecord record = (SnackbarRecord) this.third;
            SnackbarCallback callback = record.callback.get();
            if (callback != null) {
                Handler handler = SnackbarCallback.handler;
                Message obtainMessage = handler.obtainMessage(0, callback.bar);
                handler.sendMessage(obtainMessage);
            } else {
                this.third = null;
            }
        }
    }

    /**
     * Cancels the record's pending timeout on this holder's handler, then sends message 1 with the
     * event code in arg1 to the callback's handler; returns false and does nothing when the
     * callback is gone.
     */
    public boolean dispatchActionResult2(final SnackbarRecord record, final int actionDisposition) {
        SnackbarCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        } else {
            ((Handler) this.second).removeCallbacksAndMessages(record);
            Handler handler = SnackbarCallback.handler;
            Message obtainMessage = handler.obtainMessage(1, actionDisposition, 0, callback.bar);
            handler.sendMessage(obtainMessage);
            return true;
        }
    }

    /**
     * Uses the same wrapper that wrapActionMode cached for this mode, so the framework callback
     * sees one object for the whole mode.
     */
    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(wrapActionMode(mode));
    }

    @Override
    public Object get() {
        // Types 23 and 26 are the split-install graph's providers.
        if (this.type == 23 || this.type == 26) {
            return zza_3();
        }
        // Each of the four providers is asked once, and their results become slots first to fourth
        // of a type-21 holder; the first result must be an Executor.
        return new VariantHolder2(21, (Executor) ((ComponentProvider) this.first).get(), ((ComponentProvider) this.second).get(), ((ComponentProvider) this.third).get(), ((ComponentProvider) this.fourth).get());
    }

    /**
     * Headers map to -2, link items to 11 and directories to 10; every other item, including a
     * null one, takes the view type of the binder's page type. createItemView and createHolder use
     * these same codes.
     */
    @Override
    public int getItemViewType(int position) {
        FileItem item = (FileItem) ((SearchPage) this.fourth).getItem(position);
        if (item instanceof HeaderItem) {
            return -2;
        } else if (item instanceof LinkItem) {
            return 11;
        } else {
            return (item == null || !item.getFileType().isDirectory) ? ((PageType) ((MetadataBuilder) this.first).pageType).viewType : 10;
        }
    }

    /**
     * Writes copies of the three collections into the bundle and builds the descriptor from it;
     * the bundle keeps these keys, so each later call overwrites them with the current values.
     */
    public MediaRouteDescriptor toBundleInfo() {
        ((Bundle) this.first).putParcelableArrayList("controlFilters", new ArrayList((ArrayList) this.third));
        ((Bundle) this.first).putStringArrayList("groupMemberIds", new ArrayList((ArrayList) this.second));
        ((Bundle) this.first).putStringArrayList("allowedPackages", new ArrayList((HashSet) this.fourth));

        return MediaRouteDescriptor.fromBundle((Bundle) this.first);
    }

    /**
     * The view types handled here match getItemViewType; any other type is passed to the page
     * type's binder.
     */
    @Override
    public View createItemView(ViewGroup viewGroup, int viewType) {
        SearchPage searchPage = (SearchPage) this.fourth;
        LayoutInflater layoutInflater = searchPage.inflater;
        if (viewType == 10) {
            return layoutInflater.inflate(R.layout.f5, (ViewGroup) null, false);
        } else if (viewType == 0) {
            return layoutInflater.inflate(R.layout.fe, (ViewGroup) null, false);
        } else if (viewType == 2) {
            return layoutInflater.inflate(R.layout.fg, (ViewGroup) null, false);
        } else if (viewType == 1) {
            return layoutInflater.inflate(R.layout.ff, (ViewGroup) null, false);
        } else if (viewType == -2) {
            // A new header view is made each time and stored on the page, replacing any earlier
            // one.
            searchPage.headerView = new HeaderItemView((Context) searchPage.context);
            ((HeaderItemView) searchPage.headerView).setListener(new SearchRowListener(this));
            return searchPage.headerView;
        } else {
            return viewType == 11 ? layoutInflater.inflate(R.layout.gd, (ViewGroup) null, false) : ((MetadataBuilder) this.first).createItemView(viewGroup, viewType);
        }
    }

    /**
     * Compares callbacks by identity, and is false when there is no current record or the callback
     * is null.
     */
    public boolean isCurrentCallback(final SnackbarCallback callback) {
        final SnackbarRecord record = (SnackbarRecord) this.third;
        return record != null && callback != null && record.callback.get() == callback;
    }

    /**
     * Binds by item kind: header, link, directory, or any other file, which goes to the general
     * binder; a null item leaves the holder as it was.
     */
    @Override
    public void bindItem(ItemHolder holder, int position) {
        SearchPage searchPage = (SearchPage) this.fourth;
        FileItem item = (FileItem) searchPage.getItem(position);
        if (item != null) {
            if (item instanceof HeaderItem) {
                HeaderItemView headerItemView = (HeaderItemView) holder.itemView;
                // View mode 1 hides the header's action view; any other mode shows it.
                if (searchPage.getViewMode() == 1) {
                    headerItemView.actionView.setVisibility(View.GONE);
                } else {
                    headerItemView.actionView.setVisibility(View.VISIBLE);
                }
            } else if (item instanceof LinkItem) {
                VideoItemHolder videoHolder = (VideoItemHolder) holder;
                LinkItem linkItem = (LinkItem) item;
                videoHolder.urlView.setText(linkItem.url);
                videoHolder.titleView.setText(linkItem.title);
                videoHolder.moreView.setOnClickListener(new SearchRowListener(this, videoHolder));
                videoHolder.itemView.setOnClickListener(new SearchRowListener(this, linkItem));
            } else if (item.getFileType().isDirectory) {
                VideoItemHolder videoHolder = (VideoItemHolder) holder;
                videoHolder.messageView.setVisibility(View.VISIBLE);
                Object itemCount = item.getExtra("item_count");
                // The title is built from the item's name and its item_count extra, which may be
                // null.
                videoHolder.messageView.setText(SearchPage.formatTitle((Context) searchPage.context, item.getName(), itemCount));
                CheckBox checkBox = videoHolder.checkBox;
                if (searchPage.selectionMode) {
                    checkBox.setVisibility(View.VISIBLE);
                    if (searchPage.isSelected(position)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                } else {
                    checkBox.setVisibility(View.INVISIBLE);
                }

                videoHolder.thumbView.setTag(item);

                // The item is tagged on the view and given the thumb-category extra before the
                // thumbnail load, so the loader can read both.
                item.putExtra(3, "thumb-category");
                String uri = "gallery://video/buckets/" + item.getBucketId();
                ImageView thumbView = videoHolder.thumbView;
                String bucketId = item.getBucketId();
                HashSet invalidated = ThumbnailCache.invalidated;
                // Membership is checked before the bucket is removed from the set, so a bucket
                // marked invalid passes false as the last argument once and true on later binds.
                boolean wasInvalidated = invalidated.contains(bucketId);
                synchronized (invalidated) {
                    invalidated.remove(bucketId);
                }
                DisplayUtil.loadThumbnail(uri, thumbView, item, R.drawable.ic_outer_video, !wasInvalidated);
                ThumbnailManager thumbnailManager = ThumbnailManager.instance;
                // When the cover is already available it is laid over the thumbnail at half scale;
                // otherwise getCover receives the callback held in third.
                if (ThumbnailManager.hasCover(item)) {
                    String coverKey = ThumbnailManager.coverKey(item);
                    Drawable cover = thumbnailManager.getCover(coverKey, (CoverLoadedCallback) this.third);
                    if (cover != null) {
                        AceCornerImageView cornerImageView = (AceCornerImageView) videoHolder.thumbView;
                        cornerImageView.overlayScale = 0.5F;
                        cornerImageView.overlayDrawable = cover;
                    }
                }

                // The click listener carries the position so the handler can act on this row.
                videoHolder.itemView.setOnClickListener(new SearchRowListener(this, videoHolder, position));
            } else {

                ((MetadataBuilder) this.first).bindHolder(holder, position);
                // Layout styles 0, 1 and 2 override the message colour set by the general binder;
                // other styles keep it.
                switch (searchPage.layoutStyle) {
                    case 0:
                    case 1:
                    case 2:
                        holder.messageView.setTextColor(((Context) searchPage.context).getResources().getColor(R.color.df));
                }
            }
        }

    }

    /**
     * Each holder made here suits one view type from getItemViewType; headers and link rows are
     * marked not selectable, and the directory check box is not clickable so the row handles taps.
     */
    @Override
    public ItemHolder createHolder(View view, int viewType) {
        if (viewType == 10) {
            ItemHolder holder = new VideoItemHolder(view);
            holder.messageView = (TextView) view.findViewById(R.id.message);
            holder.thumbView = (ImageView) view.findViewById(R.id.view);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.checkBox.setClickable(false);
            holder.checkBox.setChecked(false);
            holder.contentView = view;
            view.findViewById(R.id.iv_video_icon).setVisibility(View.VISIBLE);

            return holder;
        } else if (viewType == -2) {
            ItemHolder holder = new VideoItemHolder(view);
            holder.selectable = false;

            return holder;
        } else if (viewType == 11) {
            VideoItemHolder itemView = new VideoItemHolder(view);
            itemView.selectable = false;

            itemView.moreView = (ImageView) view.findViewById(R.id.iv_more);
            // The more icon is tinted with the theme's secondary text colour taken from the page's
            // context.
            Drawable moreIcon = CommonUtils.getTintedDrawable(R.drawable.a2z, CommonUtils.resolveResourceId((Context) ((SearchPage) fourth).context, android.R.attr.textColorSecondary));
            itemView.moreView.setImageDrawable(moreIcon);
            itemView.titleView = (TextView) view.findViewById(R.id.tv_title);
            itemView.urlView = (TextView) view.findViewById(R.id.tv_url);
            return itemView;
        } else {
            return ((MetadataBuilder) this.first).createHolder(view, viewType);

        }
    }

    /**
     * The shim finishes, with its a field cleared, when its b field is true (set by onShown) or
     * the bundle carries dldpRedirect true; otherwise it stays open.
     */
    public void onDismissed(Bundle bundle) {
        final HsdpShimActivity hsdpShimActivity = (HsdpShimActivity) this.fourth;
        if (Log.isLoggable("HsdpShimActivity", Log.INFO)) {
            boolean b = hsdpShimActivity.b;
        }
        boolean z = bundle.getBoolean("dldpRedirect", false);
        if (hsdpShimActivity.b || z) {
            hsdpShimActivity.a = null;
            hsdpShimActivity.finish();
        }
    }

    /**
     * Starts the details screen built from the package name in first, the session id in second and
     * the map in third, then resets the shim's fields and finishes it.
     */
    public void onError(Bundle bundle) {

        String.valueOf(bundle);
        final String packageName = (String) this.first;
        final String sessionId = (String) this.second;
        final Map map = (Map) this.third;
        final HsdpShimActivity hsdpShimActivity = (HsdpShimActivity) this.fourth;
        final Intent intent = com.google.android.play.core.hsdp.service.HsdpIntents.detailsIntent(packageName, sessionId, map);
        hsdpShimActivity.startActivityForResult(intent, 0);
        hsdpShimActivity.a = null;
        hsdpShimActivity.b = false;
        hsdpShimActivity.finish();
    }

    public void onShown(Bundle bundle) {
        final HsdpShimActivity hsdpShimActivity = (HsdpShimActivity) this.fourth;
        hsdpShimActivity.b = true;
    }

    /**
     * Only holders whose fourth is a Properties, types 4 and the non-9 path of the four-string
     * constructor, support this call.
     */
    public void putProperty(String key, String value) {
        ((Properties) this.fourth).put(key, value);
    }

    /**
     * Acts only on the current record, under the lock; the pending timeout is cancelled once and
     * nothing more happens while the record stays paused.
     */
    public void pauseCallback(final SnackbarCallback callback) {
        synchronized (this.first) {
            if (this.isCurrentCallback(callback)) {
                final SnackbarRecord record = (SnackbarRecord) this.third;
                if (!record.paused) {
                    record.paused = true;
                    ((Handler) this.second).removeCallbacksAndMessages(record);
                }
            }
        }
    }

    /**
     * Menus are wrapped once and cached by identity, so create and prepare hand the framework
     * callback the same wrapper for the same menu.
     */
    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        final ActionMode.Callback callback = (ActionMode.Callback) this.first;
        SupportActionModeWrapper wrapper = this.wrapActionMode(mode);
        SimpleArrayMap xp6 = (SimpleArrayMap) this.fourth;
        Menu menu2 = (Menu) xp6.get(menu);
        if (menu2 == null) {
            menu2 = new MenuWrapperICS((Context) this.third, (MenuBuilder) menu);
            xp6.put(menu, menu2);
        }

        return callback.onCreateActionMode(wrapper, menu2);
    }

    /**
     * Removes the token's runnable under the lock and cancels it outside the lock; a token with no
     * pending timeout, or one already removed, does nothing.
     */
    public void removeCallbacksAndMessages(final StartStopToken token) {
        token.getClass();
        Runnable runnable;
        synchronized (this.third) {
            runnable = (Runnable) ((LinkedHashMap) this.fourth).remove(token);
        }
        if (runnable != null) {
            ((RunnableScheduler) this.first).cancel(runnable);
        }
    }

    /**
     * Only a paused current record is rescheduled, and it gets its full delay again, not the time
     * that was left.
     */
    public void resumeCallback(final SnackbarCallback callback) {
        synchronized (this.first) {
            if (this.isCurrentCallback(callback)) {
                final SnackbarRecord record = (SnackbarRecord) this.third;
                if (record.paused) {
                    record.paused = false;
                    this.scheduleMessage(record);
                }
            }
        }
    }

    @Override
    public int getCueReplacementBehavior() {
        return 2;
    }

    /**
     * Any earlier timeout for the record is removed first, so each record has at most one pending
     * message 0. Duration -1 gives 1500 ms, 0 or -3 gives 2750 ms and 4000 gives 4000 ms; with -2
     * nothing is scheduled.
     */
    public void scheduleMessage(final SnackbarRecord fs) {
        final Handler handler = (Handler) this.second;
        final int duration = fs.duration;
        // -2 never times out; -1 and other non-positive values use the short and long delays
        if (duration != -2) {
            int delay = duration;
            if (duration <= 0) {
                if (duration == -1) {
                    delay = 1500;
                } else {
                    delay = 2750;
                }
            }
            handler.removeCallbacksAndMessages(fs);
            final Message obtain = Message.obtain(handler, 0, fs);
            handler.sendMessageDelayed(obtain, (long) delay);
            return;
        }
    }

    /**
     * The runnable is stored before it is scheduled, so removeCallbacksAndMessages can find it;
     * after 5,400,000 ms (90 minutes) it stops the token's work with the timeout reason.
     */
    public void scheduleTimeout(final StartStopToken token) {
        token.getClass();
        final Runnable timeoutTask = () -> ((WorkLauncher) this.second).stopWork(token, WorkInfo.STOP_REASON_TIMEOUT);
        synchronized (this.third) {
            ((LinkedHashMap) this.fourth).put(token, timeoutTask);
        }

        ((RunnableScheduler) this.first).scheduleWithDelay(5400000L, timeoutTask);
    }

    /**
     * The first call marks the intent in second and broadcasts it through the context in third;
     * the mark stays on that intent object, so a later call logs an error and sends nothing.
     */
    public void zzc() {
        final Intent intent = (Intent) this.second;
        if (!intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            intent.putExtra("triggered_from_app_after_verification", true);
            ((Context) this.third).sendBroadcast(intent);
        } else {
            Logger3.error("Splits copied and verified more than once.");
        }
    }

    public void zza() {
        final SplitInstallListenerRegistry taskRunner = (SplitInstallListenerRegistry) this.fourth;
        final SplitInstallSessionState installState = (SplitInstallSessionState) this.first;
        // The session is installed (status 5) with no error.
        taskRunner.handler.post(() -> taskRunner.notifyListeners(SplitInstallSessionState.create(installState.sessionId(), 5, 0,
                installState.bytesDownloaded(), installState.totalBytesToDownload(), installState.moduleNames(), installState.languages())));
    }

    /**
     * Clears all four page actions and adds back only the ones that apply: forward when not on the
     * last page, backward when not on the first. Nothing is added when there is no adapter, no
     * pages, or user input is disabled.
     */
    public void updateViewPagerArrows() {
        HistoryListener pageBackward = (HistoryListener) this.second;
        DelegatingHolder pageForward = (DelegatingHolder) this.first;
        ViewPager2 vp = ((ViewPager2) this.fourth);
        int accessibilityActionPageLeft = android.R.id.accessibilityActionPageLeft;
        ViewCompat.removeAccessibilityAction(vp, accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction(vp, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(vp, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(vp, android.R.id.accessibilityActionPageDown);
        if (vp.getAdapter() != null) {
            int pageCount = vp.getAdapter().getItemCount();
            if (pageCount != 0 && vp.isUserInputEnabled()) {
                // Orientation 0 is horizontal: in left-to-right layouts forward is page right and
                // backward page left, and right-to-left swaps them; with 3 pages and item 1 shown,
                // both actions are added. Vertical pagers use page down and page up.
                if (vp.getOrientation() == 0) {
                    boolean rtl = vp.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    int leftAction = rtl ? accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
                    int rightAction = rtl ? android.R.id.accessibilityActionPageRight : accessibilityActionPageLeft;
                    if (vp.getCurrentItem() < pageCount - 1) {
                        ViewCompat.replaceAccessibilityAction(vp, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(leftAction, null), null, pageForward);
                    }

                    if (vp.getCurrentItem() > 0) {
                        ViewCompat.replaceAccessibilityAction(vp, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(rightAction, null), null, pageBackward);
                    }
                } else {
                    if (vp.getCurrentItem() < pageCount - 1) {
                        ViewCompat.replaceAccessibilityAction(vp, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, pageForward);
                    }

                    if (vp.getCurrentItem() > 0) {
                        ViewCompat.replaceAccessibilityAction(vp, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, pageBackward);
                    }
                }
            }

        }
    }

    /**
     * Finds the wrapper by identity with a linear search, or makes one and appends it, so repeated
     * calls for one mode return the same wrapper.
     */
    public SupportActionModeWrapper wrapActionMode(androidx.appcompat.view.ActionMode mode) {
        // Each entry pairs a mode with its wrapper.
        ArrayList<Object[]> arrayList = (ArrayList<Object[]>) this.second;
        int i = arrayList.size();
        for (int j = 0; j < i; ++j) {
            Object[] entry = arrayList.get(j);
            if (entry != null && entry[0] == mode) return (SupportActionModeWrapper) entry[1];
        }
        final SupportActionModeWrapper wrapper = new SupportActionModeWrapper((Context) this.third, mode);
        arrayList.add(new Object[]{mode, wrapper});
        return wrapper;
    }

    /**
     * Uses the same menu cache as onCreateActionMode, so both calls see one wrapper per menu.
     */
    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        final ActionMode.Callback callback = (ActionMode.Callback) this.first;
        final SupportActionModeWrapper wrapper = this.wrapActionMode(mode);
        final SimpleArrayMap xp6 = (SimpleArrayMap) this.fourth;
        Menu menu2 = (Menu) xp6.get(menu);
        if (menu2 == null) {
            menu2 = new MenuWrapperICS((Context) this.third, (MenuBuilder) menu);
            xp6.put(menu, menu2);
        }

        return callback.onPrepareActionMode(wrapper, menu2);
    }

    /**
     * The clicked item gets a new wrapper on every click, unlike menus, which are cached.
     */
    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        return ((ActionMode.Callback) this.first).onActionItemClicked(this.wrapActionMode(mode), new MenuItemWrapperICS((Context) this.third, (SupportMenuItem) item));
    }

    /**
     * Type 23 builds the split-install manager from four providers. Every other type builds the
     * local-testing manager over a context and the splits folder.
     */
    public Object zza_3() {
        switch (this.type) {
            case 23: {
                Object service = ((ComponentProvider) this.first).get();
                Object taskRunner = ((ComponentProvider) this.second).get();
                SecondaryService installState = (SecondaryService) ((ComponentProvider) this.third).get();
                PrimaryService listener = (PrimaryService) ((ComponentProvider) this.fourth).get();
                // The served library builds the manager over the app's package context.
                return SplitInstallManagerFactory.create((Context) service);
            }
            default: {
                Context context = ((AppContextHolder) ((HistoryListener) this.first).data).context;
                File file = (File) ((ComponentProvider) this.second).get();
                SecondaryService installState = (SecondaryService) ((ComponentProvider) this.third).get();
                // The served library's local-testing manager reads its own verification config.
                return FakeSplitInstallManagerFactory.create(context, file);
            }
        }
    }

    /**
     * Copies the split's entries for the given set through the copier in third, with a callback
     * built on this holder.
     */
    public void copySplitEntries(ZipFile zipFile, HashSet set) throws IOException {
        ((SplitFileCopier) this.third).copyEntries((SplitFile) this.first, set, new SplitCopyCallback(this, false));
    }

}
