/*
 * Bundles many unrelated roles into one class: each constructor stores an int type code and fills
 * the three untyped slots first, second and third, and the other methods cast those slots to the
 * types their role needs. The roles include arithmetic on a point whose coordinates are ten-limb
 * field elements, Tink parameter and key builders, biometric capability checks, Glide image header
 * parsing over a rewindable file descriptor, AndroidX Startup initializer discovery, a search list
 * binder, a look-ahead line reader, NTFS directory lookup, a Dropbox download and a MEGA request
 * listener. A method only works on a holder built by the constructor or static factory for its
 * role, so construction comes first and decides which calls make sense. Some roles keep state in
 * the slots between calls, such as the reader's pending line or the startup results map. Three
 * static fields cache shared holders: the sign-in options, the application-wide startup holder and
 * the note editor's menu layout.
 */
package app.core;

import android.accounts.Account;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.DownloadBuilder;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FutureCallback;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.vallenix.fileexplorer.ui.view.AceCornerImageView;
import com.bumptech.glide.load.ImageHeaderParser;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.files.DownloadErrorException;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.rennenia.editor.v2.common.Command;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.rennenia.editor.v2.view.menu.MenuGroup;
import com.caldevia.file.manager.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;

/**
 * The type code is set by the constructors and read only by toString. Every other method casts
 * first, second and third directly, so calling a method on a holder built for a different role
 * fails with ClassCastException or NullPointerException instead of returning a result.
 */
public class MultiRoleHolder implements InputListener, ItemViewBinder<FileViewHolder>, PictureReader, FutureCallback, MegaRequestListenerInterface,
	CursorRowHandler, Indexed, PageSelectListener {

	/**
	 * Built on the first getSignInHolder call and reused afterwards; that method is synchronized
	 * on the class, so only one instance is made.
	 */
	public static MultiRoleHolder signInInstance;

	/**
	 * Volatile so that the double-checked locking in getInstance cannot hand another thread a
	 * reference to a holder whose slots are not yet filled.
	 */
	public static volatile MultiRoleHolder appInstance;

	/**
	 * Filled by the first getMenuManager call; later calls return it unchanged and ignore their
	 * activity argument, so changed shortcut settings are not picked up.
	 */
	public static MultiRoleHolder menuInstance;

	/**
	 * Monitor for the slow path of getInstance only; the fast path reads appInstance without
	 * locking.
	 */
	public static final Object lock = new Object();

	/**
	 * Role code such as 1 for startup, 6 for biometrics, 14 for a point, 17 for the line reader
	 * and 25 for an NTFS entry, as set by the matching constructors.
	 */
	public int type;

	/**
	 * Meaning depends on the role: for a point these are the X, Y and Z coordinates; for the line
	 * reader first is the reader and third the pending line; for startup first is the results map.
	 */
	public Object first;
	public Object second;
	public Object third;

	/**
	 * General form used when the caller supplies all three slots for a role with no dedicated
	 * constructor.
	 */
	public MultiRoleHolder(int type, Object first, Object second, Object third) {
		this.type = type;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * Same fields as the four-argument form, taken in a different order.
	 */
	public MultiRoleHolder(int type, Object third, Object first, Object second, boolean swapped) {
		this.type = type;
		this.third = third;
		this.first = first;
		this.second = second;
	}

	/**
	 * Leaves all three slots null; getSignInHolder and getMenuManager fill them straight after
	 * construction.
	 */
	public MultiRoleHolder(int type) {
		this.type = type;
	}

	/**
	 * A point holder (type 14) with three zeroed ten-limb field elements, ready to be written by
	 * fromPartialPoint or field operations.
	 */
	public MultiRoleHolder() {
		this(14, new long[10], new long[10], new long[10]);
	}

	/**
	 * Copies each coordinate array with length 10, so later in-place field operations on the copy
	 * do not change other's arrays. The source must be a point holder, or the casts fail.
	 */
	public MultiRoleHolder(MultiRoleHolder other) {
		this(14, Arrays.copyOf((long[]) other.first, 10),
				Arrays.copyOf((long[]) other.second, 10),
				Arrays.copyOf((long[]) other.third, 10));
	}

	/**
	 * Keeps the source list in third and builds two lists of the same length: first gets an
	 * ItemList over each pair's holder content and second each pair's encoded value, so index i in
	 * both matches element i of d. Every element must be an EntryPair.
	 */
	public MultiRoleHolder(List d) {

		type = 21;

		third = d;

		first = new ArrayList<>(d.size());
		second = new ArrayList<>(d.size());
		for (int i = 0; i < d.size(); i++)
		{
			((ArrayList) first).add(new ItemList((List) ((EntryPair) d.get(i)).holder.content));
			((ArrayList) second).add(((EntryPair) d.get(i)).value.encode());

		}
	}

	/**
	 * Dropbox download role: second is the files client and third the remote path. first, the
	 * start offset, stays null until a caller sets it, which makes startDownload fetch the whole
	 * file.
	 */
	public MultiRoleHolder(DbxUserFilesRequests request, String path) {
		type = 13;
		this.first = null;
		this.second = request;

		this.third = path;
	}

	/**
	 * Startup role: third keeps the application context rather than the given one, second collects
	 * discovered initializer classes and first maps each initialized class to the object it
	 * created.
	 */
	public MultiRoleHolder(Context context) {

		type = 1;
		third = context.getApplicationContext();
		second = new HashSet<>();
		first = new HashMap<Class<?>, Object>();
	}

	public MultiRoleHolder(StateStore c) {
		type = 5;

		third = c;
	}

	/**
	 * On API 29 both managers are set; above 29 only the BiometricManager and below 29 only the
	 * fingerprint manager. canAuthenticate chooses which one to ask by the same API level, so a
	 * null slot returns 1.
	 */
	public MultiRoleHolder(BiometricContext c) {

		type = 6;

		Context context = c.context;
		first = c;
		int sdk = Build.VERSION.SDK_INT;
		second = sdk >= 29 ? BiometricHelper.getBiometricManager(context) : null;
		third = sdk <= 29 ? FingerprintManagerCompat.from(context) : null;
	}

	/**
	 * Starts from a zero point so the three target arrays exist before fromPartialPoint writes
	 * into them.
	 */
	public MultiRoleHolder(MediaSessionHolder point) {
		this();
		fromPartialPoint(this, point);
	}

	/**
	 * first maps each handed-out handle to its key so that releaseHandle can find the registry
	 * entry again from the handle alone.
	 */
	public MultiRoleHolder(ResourceRegistry d, ResourceKey b) {

		type = 12;
		third = d;
		first = new HashMap<>();
		second = b;
	}

	/**
	 * Glide role: first is the buffer pool, second the ordered list of header parsers and third a
	 * rewinder around the descriptor. The null checks throw before any slot is written, so a
	 * holder is never half-built with a null pool or list.
	 */
	public MultiRoleHolder(ParcelFileDescriptor c, ArrayList b, BufferPool pool) {
		type = 19;
		Preconditions.checkNotNull(pool, "Argument must not be null");
		this.first = pool;
		Preconditions.checkNotNull(b, "Argument must not be null");
		this.second = b;
		this.third = new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(c);
	}

	public MultiRoleHolder(com.bumptech.glide.load.engine.Engine a, com.bumptech.glide.request.target.SizeReadyCallback b, EngineHost c) {

		type = 15;

		third = a;
		second = b;
		first = c;
	}

	/**
	 * The background task and image callback both receive this holder, which lets bindItem pass
	 * the callback when requesting custom icon drawables.
	 */
	public MultiRoleHolder(SearchPage a) {

		type = 18;
		third = a;
		first = new BackgroundTask4(this, 16);
		second = new ImageCallback(this, 2);
	}

	/**
	 * Line reader role: second holds lines pushed back for rereading and first the source; third,
	 * the look-ahead line, starts null so the first hasNextLine call fetches one.
	 */
	public MultiRoleHolder(ArrayDeque c, BufferedReader b) {
		type = 17;
		second = c;
		first = b;
	}

	public MultiRoleHolder(String a, ValueProvider b) {
		type = 2;

		// getClass throws NullPointerException on a null string, rejecting it before anything is
		// stored.
		a.getClass();
		this.first = a;
		this.second = b;
	}

	/**
	 * NTFS role: third is the owning holder and second the index record; first stays null until
	 * getDirectory loads the directory lazily.
	 */
	public MultiRoleHolder(DynamicHolder holder, MftEntry record) {
		this.type = 25;
		this.third = holder;
		this.second = record;
		Long.toString(record.readLong(0));
	}

	/**
	 * True only when the Play services check returns 0, the success code, for the library's own
	 * minimum version.
	 */
	public static boolean isPlayServicesAvailable(Activity activity) {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
	}

	/**
	 * Converts a point with a separate t coordinate into {@code out}.
	 */
	public static void fromPartialPoint(MultiRoleHolder out, MediaSessionHolder in) {
		MultiRoleHolder xyz = (MultiRoleHolder) in.primary;
		long[] t = (long[]) in.secondary;
		Curve25519Field.mult((long[]) out.first, (long[]) xyz.first, t);
		long[] z = (long[]) xyz.third;
		Curve25519Field.mult((long[]) out.second, (long[]) xyz.second, z);
		Curve25519Field.mult((long[]) out.third, z, t);
	}

	/**
	 * Synchronized on the class, so concurrent first calls cannot build two option sets.
	 */
	public static synchronized MultiRoleHolder getSignInHolder() {
		if (signInInstance == null) {
			(signInInstance = new MultiRoleHolder(0)).buildSignInOptions();
		}
		return signInInstance;
	}

	/**
	 * Only the first call's context matters; it is reduced to its application context, and later
	 * calls ignore their argument.
	 */
	public static MultiRoleHolder getInstance(Context context) {
		if (appInstance == null) {
			Object object = lock;
			synchronized (object) {
				if (appInstance == null) {
					appInstance = new MultiRoleHolder(context);
				}
			}
		}
		return appInstance;
	}

	/**
	 * Builds the editor menu once: first is the flat list of all entries in declaration order,
	 * second maps each menu group to its entries, and third records the IDs placed on the top bar.
	 */
	public static MultiRoleHolder getMenuManager(NoteEditorActivity a) {
		if (menuInstance == null) {
			MultiRoleHolder mm = new MultiRoleHolder(23);
			ArrayList<MenuEntry> mk = new ArrayList<MenuEntry>();
			mm.first = mk;
			mm.third = new HashMap<Integer, Integer>();
			MenuGroup menuGroup = MenuGroup.FILE;
			mk.add(new MenuEntry(menuGroup, R.id.je_m_edit, Command.CommandEnum.NONE, R.drawable.or, R.string.qm));
			mk.add(new MenuEntry(menuGroup, R.id.je_m_open, Command.CommandEnum.OPEN, R.drawable.p4, R.string.ri));
			mk.add(new MenuEntry(menuGroup, R.id.je_m_new, Command.CommandEnum.NONE, R.drawable.p3, R.string.re));
			mk.add(new MenuEntry(MenuGroup.EDIT, R.id.je_m_undo, Command.CommandEnum.UNDO, R.drawable.on, R.string.si));
			mk.add(new MenuEntry(menuGroup, R.id.je_m_save, Command.CommandEnum.SAVE, R.drawable.p9, R.string.s4));
			mk.add(new MenuEntry(menuGroup, R.id.je_m_save_as, Command.CommandEnum.SAVE_AS, R.drawable.pa, R.string.s7));
			mk.add(new MenuEntry(menuGroup, R.id.je_m_save_all, Command.CommandEnum.NONE, R.drawable.p_, R.string.s5));
			mk.add(new MenuEntry(menuGroup, R.id.je_m_history, Command.CommandEnum.NONE, R.drawable.p7, R.string.ru));
			mk.add(new MenuEntry(MenuGroup.EDIT, R.id.je_m_redo, Command.CommandEnum.REDO, R.drawable.p8, R.string.rv));
			mk.add(new MenuEntry(MenuGroup.EDIT, R.id.je_m_wrap, Command.CommandEnum.CONVERT_WRAP_CHAR, R.drawable.oz, R.string.rc));
			MenuGroup menuGroup2 = MenuGroup.FIND;
			mk.add(new MenuEntry(menuGroup2, R.id.je_m_find_replace, Command.CommandEnum.FIND, R.drawable.pb, R.string.qx));
			mk.add(new MenuEntry(menuGroup2, R.id.je_m_goto_top, Command.CommandEnum.GOTO_TOP, R.drawable.oy, R.string.ra));
			mk.add(new MenuEntry(menuGroup2, R.id.je_m_goto_end, Command.CommandEnum.GOTO_END, R.drawable.ox, R.string.r_));
			mk.add(new MenuEntry(menuGroup2, R.id.je_m_goto_line, Command.CommandEnum.GOTO_LINE, R.drawable.ov, R.string.r2));
			mk.add(new MenuEntry(menuGroup2, R.id.je_m_back, Command.CommandEnum.BACK, R.drawable.om, R.string.pw));
			mk.add(new MenuEntry(menuGroup2, R.id.je_m_forward, Command.CommandEnum.FORWARD, R.drawable.ou, R.string.r0));
			MenuGroup menuGroup3 = MenuGroup.VIEW;
			mk.add(new MenuEntry(menuGroup3, R.id.je_m_info, Command.CommandEnum.DOC_INFO, R.drawable.p6, R.string.qj));
			mk.add(new MenuEntry(menuGroup3, R.id.je_m_theme, Command.CommandEnum.THEME, R.drawable.pe, R.string.q3));
			mk.add(new MenuEntry(menuGroup3, R.id.je_m_highlight, Command.CommandEnum.NONE, R.drawable.ow, R.string.r5));
			mk.add(new MenuEntry(menuGroup3, R.id.je_m_encoding, Command.CommandEnum.NONE, R.drawable.ot, R.string.qp));
			mk.add(new MenuEntry(MenuGroup.OTHER, R.id.je_m_settings, Command.CommandEnum.NONE, R.drawable.pd, R.string.sc));
			EnumMap<MenuGroup, List<MenuEntry>> hm = new EnumMap<>(MenuGroup.class);
			mm.second = hm;
			ArrayList<MenuEntry> ml = new ArrayList<MenuEntry>();
			hm.put(MenuGroup.TOP, ml);
			// Shortcuts are stored as strings; each is parsed with Integer.valueOf, so a value
			// that is not a number throws NumberFormatException and no menu is cached.
			Set shortcuts = NoteEditorSettings.getInstance(a).menuShortcuts;
			Integer[] topIds;
			if (shortcuts == null) {
				topIds = null;
			} else {
				topIds = new Integer[shortcuts.size()];
				int i = 0;
				Iterator iterator = shortcuts.iterator();
				while (iterator.hasNext()) {
					topIds[i] = Integer.valueOf((String) iterator.next());
					++i;
				}
			}

			// Only a missing setting falls back to these five defaults; an empty saved set gives a
			// zero-length array, and then TOP stays empty and every entry goes to its own group.
			if (topIds == null) {
				topIds = new Integer[]{R.id.je_m_edit, R.id.je_m_open, R.id.je_m_new, R.id.je_m_undo, R.id.je_m_save};
			}
			// Entries chosen for the toolbar go to TOP only; the rest are grouped by their menu group.
			entries:
			for (MenuEntry menuEntry : mk) {
				int id = menuEntry.id;
				MenuGroup menuGroup4 = menuEntry.group;
				int n = topIds.length;
				for (int i = 0; i < n; ++i) {
					if (id == topIds[i].intValue()) {
						ml.add(menuEntry);
						((HashMap<Integer, Integer>) mm.third).put(menuEntry.id, 0);
						continue entries;
					}
				}
				// Group lists are created on first use, so a group with no remaining entries has
				// no key at all. With the default top IDs, save_as is the first entry added to the
				// FILE list.
				List<MenuEntry> d = hm.get(menuGroup4);

				if (d == null) {
					d = new ArrayList<MenuEntry>();
					hm.put(menuGroup4, d);
				}
				d.add(menuEntry);
			}
			menuInstance = mm;
		}
		return menuInstance;
	}

	/**
	 * Hands out the pending line and clears it, so the next hasNextLine call advances instead of
	 * repeating it. At end of input it reports through ParseErrors.unexpectedEnd, returning null
	 * only if that call returns.
	 */
	public String takeLine() throws IOException {
		if (hasNextLine()) {
			String line = (String) this.third;
			this.third = null;
			return line;
		}
		ParseErrors.unexpectedEnd();
		return null;
	}

	/**
	 * Replaces any options already in third; getSignInHolder calls it once when it creates the
	 * shared holder.
	 */
	public void buildSignInOptions() {
		// The default sign-in with the Drive and Drive metadata scopes, the e-mail scope, and a
		// server auth code for the app's client id (refresh token forced).
		third = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestScopes(new Scope("https://www.googleapis.com/auth/drive"), new Scope("https://www.googleapis.com/auth/drive.metadata"))
				.requestServerAuthCode("YOUR_CLIENT_ID.apps.googleusercontent.com", true)
				.requestEmail()
				.build();
	}

	/**
	 * Dropping the handle from first comes before the count is lowered, so a handle released twice
	 * finds no key the second time. The count is lowered under the entry's own monitor, and only
	 * when the registry still holds an entry for the key.
	 */
	public void releaseHandle(ResourceHandle handle) {
		ResourceKey key = (ResourceKey) ((HashMap) first).remove(handle);
		RegistryEntry entry = ((ResourceRegistry) third).entries.get(key);
		if (entry != null) {
			synchronized (entry) {
				entry.refCount--;
			}
		}
	}

	/**
	 * Size is in bytes; the error message reports bits, so an argument of 24 is rejected with
	 * "Invalid key size 192".
	 */
	public void setKeySize(int size) throws InvalidAlgorithmParameterException {
		if (size != 16 && size != 32) {
			throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
					Integer.valueOf(size * 8)));
		}
		first = size;
	}

	/**
	 * Accepts 10 to 16 bytes inclusive; 9 and 17 are both rejected before second is changed.
	 */
	public void setTagSize(int size) throws GeneralSecurityException {
		if (size < 10 || 16 < size) {
			throw new GeneralSecurityException(StringJoinUtils.format(size, "Invalid tag size for AesCmacParameters: "));
		}
		second = size;
	}

	/**
	 * second must hold the files client and third the path, as set by the Dropbox constructor.
	 */
	public DbxDownloader startDownload() throws DbxException {
		DbxUserFilesRequests request = (DbxUserFilesRequests) second;
		DownloadBuilder builder = request.downloadBuilder((String) third);
		// A start offset asks for "bytes=N-", everything from offset N to the end. For example,
		// first = 1024 gives "bytes=1024-". A null first downloads the whole file.
		if ((Long) first != null) {
			builder.range((Long) first);
		}
		return builder.start();
	}

	/**
	 * Encodes the point in compressed form; z is inverted by raising it to p - 2.
	 */
	public byte[] toBytes() {
		long[] recip = new long[10];
		long[] x = new long[10];
		long[] y = new long[10];
		long[] z = (long[]) this.third;
		long[] z2 = new long[10];
		long[] z9 = new long[10];
		long[] z11 = new long[10];
		long[] z2To5 = new long[10];
		long[] z2To10 = new long[10];
		long[] z2To20 = new long[10];
		long[] z2To50 = new long[10];
		long[] z2To100 = new long[10];
		long[] t0 = new long[10];
		long[] t1 = new long[10];
		// The next steps give z squared, z to the 4 and 8, then z to the 9 and 11; z to the 11 is
		// kept for the final multiplication.
		Curve25519Field.square(z2, z);
		Curve25519Field.square(t1, z2);
		Curve25519Field.square(t0, t1);
		Curve25519Field.mult(z9, t0, z);
		Curve25519Field.mult(z11, z9, z2);
		Curve25519Field.square(t0, z11);
		// z to the 22 times z to the 9 gives z to the 31, which is 2 to the 5 minus 1.
		Curve25519Field.mult(z2To5, t0, z9);
		Curve25519Field.square(t0, z2To5);
		Curve25519Field.square(t1, t0);
		Curve25519Field.square(t0, t1);
		Curve25519Field.square(t1, t0);
		Curve25519Field.square(t0, t1);
		// Five squarings shift the exponent left by 5, and multiplying by z2To5 gives 2 to the 10
		// minus 1.
		Curve25519Field.mult(z2To10, t0, z2To5);
		Curve25519Field.square(t0, z2To10);
		Curve25519Field.square(t1, t0);
		// i is used only by the loop that builds 2 to the 250 minus 1; starting at 2 it runs 24
		// times, which with the two squarings before it gives 50.
		int i = 2;
		for (int j = 2; j < 10; j += 2) {
			Curve25519Field.square(t0, t1);
			Curve25519Field.square(t1, t0);
		}
		// Two squarings plus four loop rounds of two make 10, so this product is 2 to the 20 minus
		// 1.
		Curve25519Field.mult(z2To20, t1, z2To10);
		Curve25519Field.square(t0, z2To20);
		Curve25519Field.square(t1, t0);
		for (int j = 2; j < 20; j += 2) {
			Curve25519Field.square(t0, t1);
			Curve25519Field.square(t1, t0);
		}
		// Two plus nine rounds of two give 20 squarings; times z2To20 the exponent is 2 to the 40
		// minus 1, kept in t0.
		Curve25519Field.mult(t0, t1, z2To20);
		Curve25519Field.square(t1, t0);
		Curve25519Field.square(t0, t1);
		for (int j = 2; j < 10; j += 2) {
			Curve25519Field.square(t1, t0);
			Curve25519Field.square(t0, t1);
		}
		// Ten more squarings and z2To10 give 2 to the 50 minus 1.
		Curve25519Field.mult(z2To50, t0, z2To10);
		Curve25519Field.square(t0, z2To50);
		Curve25519Field.square(t1, t0);
		for (int j = 2; j < 50; j += 2) {
			Curve25519Field.square(t0, t1);
			Curve25519Field.square(t1, t0);
		}
		// Two plus 24 rounds of two make 50 squarings, giving 2 to the 100 minus 1.
		Curve25519Field.mult(z2To100, t1, z2To50);
		Curve25519Field.square(t1, z2To100);
		Curve25519Field.square(t0, t1);
		for (int j = 2; j < 100; j += 2) {
			Curve25519Field.square(t1, t0);
			Curve25519Field.square(t0, t1);
		}
		// One hundred squarings and z2To100 give 2 to the 200 minus 1.
		Curve25519Field.mult(t1, t0, z2To100);
		Curve25519Field.square(t0, t1);
		Curve25519Field.square(t1, t0);
		for (; i < 50; i += 2) {
			Curve25519Field.square(t0, t1);
			Curve25519Field.square(t1, t0);
		}
		// Fifty squarings and z2To50 give 2 to the 250 minus 1.
		Curve25519Field.mult(t0, t1, z2To50);
		Curve25519Field.square(t1, t0);
		Curve25519Field.square(t0, t1);
		Curve25519Field.square(t1, t0);
		Curve25519Field.square(t0, t1);
		Curve25519Field.square(t1, t0);
		// Five squarings give 2 to the 255 minus 32; adding 11 through z11 gives 2 to the 255
		// minus 21, which is p minus 2 for p = 2 to the 255 minus 19, so recip is 1/Z.
		Curve25519Field.mult(recip, t1, z11);
		Curve25519Field.mult(x, (long[]) first, recip);
		Curve25519Field.mult(y, (long[]) second, recip);
		// The 32-byte output is the reduced y coordinate in the order contract produces.
		byte[] bytes = Curve25519Field.contract(y);
		// The low bit of the reduced x becomes the top bit of the last byte, which is enough to
		// recover x from y when decoding.
		bytes[31] ^= (Curve25519Field.contract(x)[0] & 1) << 7;
		return bytes;
	}

	/**
	 * Checks the three settings in the order key size, tag size, variant; only the first missing
	 * one is reported through SecurityFailures.fail, and null is returned if that call returns.
	 */
	public AesCmacParameters buildCmacParameters() throws GeneralSecurityException {
		Integer keySize = (Integer) first;
		if (keySize != null) {
			if ((Integer) second != null) {
				if ((AesCmacParameters.Variant) third != null) {
					return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes((Integer) second).setVariant((AesCmacParameters.Variant) third).build();
				}
				SecurityFailures.fail("variant not set");
				return null;
			}
			SecurityFailures.fail("tag size not set");
			return null;
		}
		SecurityFailures.fail("key size not set");
		return null;
	}

	/**
	 * Needs parameters in first and key material in second, and their sizes must agree, for
	 * example 32-byte parameters with 16 bytes of material fail with "Key size mismatch". The ID
	 * in third must be present exactly when the parameters require one.
	 */
	public AesGcmSivKey buildGcmSivKey() throws GeneralSecurityException {
		AesGcmSivParameters parameters = (AesGcmSivParameters) first;
		if (parameters != null) {
			SecretBytes material = (SecretBytes) second;
			if (material != null) {
				if (parameters.getKeySizeBytes() == material.size()) {
					if (parameters.hasIdRequirement() && (Integer) third == null) {
						SecurityFailures.fail("Cannot create key without ID requirement with parameters with ID requirement");
						return null;
					}
					if (!((AesGcmSivParameters) first).hasIdRequirement() && (Integer) third != null) {
						SecurityFailures.fail("Cannot create key with ID requirement with parameters without ID requirement");
						return null;
					}
					AesGcmSivParameters.Variant variant = ((AesGcmSivParameters) first).getVariant();
					Bytes prefix;
					// NO_PREFIX maps to the empty prefix, CRUNCHY to the legacy prefix and TINK to
					// the Tink prefix, both built from the ID in third; any other variant is
					// reported as unknown.
					if (variant == AesGcmSivParameters.Variant.NO_PREFIX) {
						prefix = OutputPrefixUtil.EMPTY_PREFIX;
					} else if (variant == AesGcmSivParameters.Variant.CRUNCHY) {
						prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) third);
					} else {
						if (variant != AesGcmSivParameters.Variant.TINK) {
							ValueFailures.unknownValue(((AesGcmSivParameters) first).getVariant(), "Unknown AesGcmSivParameters.Variant: ");
							return null;
						}
						prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) third);
					}
					// The key itself is made by Tink's builder, which derives the same output prefix.
					return AesGcmSivKey.builder().setParameters((AesGcmSivParameters) first).setKeyBytes((SecretBytes) second).setIdRequirement((Integer) third).build();
				}
				SecurityFailures.fail("Key size mismatch");
				return null;
			}
		}
		SecurityFailures.fail("Cannot build without parameters and/or key material");
		return null;
	}

	/**
	 * Needs parameters in first and a modulus in second, checked in that order.
	 */
	public RsaSsaPkcs1PublicKey buildRsaPublicKey() throws GeneralSecurityException {
		if ((RsaSsaPkcs1Parameters) first != null) {
			BigInteger modulus = (BigInteger) this.second;
			if (modulus != null) {
				int bitLength = modulus.bitLength();
				RsaSsaPkcs1Parameters parameters = (RsaSsaPkcs1Parameters) first;
				int expected = parameters.getModulusSizeBits();
				// The modulus bit length must equal the size the parameters expect, so 2048-bit
				// parameters with a 2047-bit modulus throw "Got modulus size 2047".
				if (bitLength != expected) {
					throw new GeneralSecurityException("Got modulus size " + bitLength
							+ ", but parameters requires modulus size " + expected);
				}
				if (parameters.hasIdRequirement() && (Integer) third == null) {
					SecurityFailures.fail("Cannot create key without ID requirement with parameters with ID requirement");
					return null;
				}
				if (!((RsaSsaPkcs1Parameters) first).hasIdRequirement() && (Integer) third != null) {
					SecurityFailures.fail("Cannot create key with ID requirement with parameters without ID requirement");
					return null;
				}
				RsaSsaPkcs1Parameters.Variant variant = ((RsaSsaPkcs1Parameters) first).getVariant();
				Bytes prefix;
				if (variant == RsaSsaPkcs1Parameters.Variant.NO_PREFIX) {
					prefix = OutputPrefixUtil.EMPTY_PREFIX;
				} else if (variant != RsaSsaPkcs1Parameters.Variant.LEGACY && variant != RsaSsaPkcs1Parameters.Variant.CRUNCHY) {
					if (variant != RsaSsaPkcs1Parameters.Variant.TINK) {
						ValueFailures.unknownValue(((RsaSsaPkcs1Parameters) first).getVariant(), "Unknown RsaSsaPkcs1Parameters.Variant: ");
						return null;
					}
					prefix = OutputPrefixUtil.getTinkOutputPrefix((Integer) third);
				} else {
					prefix = OutputPrefixUtil.getLegacyOutputPrefix((Integer) third);
				}
				return RsaSsaPkcs1PublicKey.builder().setParameters((RsaSsaPkcs1Parameters) first).setModulus((BigInteger) this.second).setIdRequirement((Integer) third).build();
			}
			SecurityFailures.fail("Cannot build without modulus");
			return null;
		}
		SecurityFailures.fail("Cannot build without parameters");
		return null;
	}

	/**
	 * Returns the codes canAuthenticateWithFingerprint also uses: 0 ready, 11 hardware present but
	 * not set up, 12 no hardware, 1 no manager, plus -1 on API 28 for a secure device whose
	 * fingerprint check fails. For example, an API 28 device with a sensor and a secure lock
	 * screen but no enrolled prints gets 11 from the fingerprint check and so returns -1.
	 */
	public int canAuthenticate() {
		BiometricContext host = (BiometricContext) this.first;
		int sdk = Build.VERSION.SDK_INT;
		// From API 30 the platform manager answers directly for mask 255, and the keyguard path
		// below is skipped.
		if (sdk >= 30) {
			BiometricManager c = (BiometricManager) this.second;
			if (c == null) {
				return 1;
			}
			return BiometricAuthHelper.canAuthenticate(c, 255);
		}
		Context context = host.context;
		// Below API 30 a device with no keyguard manager falls through to 12.
		if (KeyguardHelper.getKeyguardManager(context) != null) {
			// When device credentials count, the answer depends only on whether the lock screen is
			// secure: 0 if it is, 11 if not.
			if (FileUtils.isDeviceCredentialAllowed(255)) {
				KeyguardManager manager = KeyguardHelper.getKeyguardManager(context);
				return (manager == null ? false : KeyguardHelper.isDeviceSecure(manager)) ? 0 : 11;
			}
			if (sdk == 29) {
				BiometricManager c = (BiometricManager) this.second;
				if (c == null) {
					return 1;
				}
				return BiometricHelper.canAuthenticateStatus(c);
			}
			// Below API 28 the fingerprint manager decides alone.
			if (sdk != 28) {
				return this.canAuthenticateWithFingerprint();
			}
			// On API 28 a missing package manager or missing fingerprint feature leaves n2 at 0
			// and returns 12.
			int n2 = context == null || context.getPackageManager() == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) ? 0 : 1;
			if (n2 != 0) {
				KeyguardManager manager = KeyguardHelper.getKeyguardManager(host.context);
				if (manager == null || !KeyguardHelper.isDeviceSecure(manager)) {
					return this.canAuthenticateWithFingerprint();
				}
				return this.canAuthenticateWithFingerprint() == 0 ? 0 : -1;
			}
		}
		return 12;
	}

	@Override
	public boolean onInputConfirmed(String s) {
		BaseActivity activity = (BaseActivity) this.second;
		FileItem file = (FileItem) this.first;
		String destination = (String) this.third;
		RenameTask task = new RenameTask();
		task.sourceFile = null;
		task.error = null;
		task.callback = null;
		task.mode = 1;
		task.targetFile = null;
		task.activity = activity;
		task.items = Collections.singletonList(file);
		task.parentPath = destination;
		file.putExtra(s, "item_rename_new_name");
		String name = file.getName();
		TaskInfo info = task.taskInfo;
		info.title = name;
		info.showProgress = false;
		info.showSize = false;
		info.showSpeed = false;
		info.showCount = false;
		TaskListener listener = new TaskListener(this, 7);
		info.description = activity.getString(R.string.b2);
		task.listener = listener;
		String path = file.getPath();
		PathUtils.checkPath(path);
		// The finish handler gets the old path, checked just above, and the dialog, so that it can
		// close the dialog when the task ends; the dialog is made not cancelable.
		TaskFinishHandler finishHandler = new TaskFinishHandler(this, path);
		task.setCallback(finishHandler);
		Object theme = TaskProgressDialog.EMPTY;
		String title = activity.getString(R.string.adp);
		TaskProgressDialog dialog = new TaskProgressDialog(activity, title, task);
		dialog.dialog.cancelable = false;
		finishHandler.dialog = dialog;
		dialog.show();
		// The task starts only after the dialog is shown. The method always returns true.
		task.execute(true);
		return true;
	}

	/**
	 * Needs the fingerprint manager in third, which exists only below API 30; a null slot returns
	 * 1.
	 */
	public int canAuthenticateWithFingerprint() {
		FingerprintManagerCompat d = (FingerprintManagerCompat) this.third;
		if (d == null) {
			return 1;
		}

		if (d.isHardwareDetected()) {
			if (d.hasEnrolledFingerprints()) {
				return 0;
			}

			return 11;
		}

		return 12;
	}

	@Override
	public int getImageOrientation() throws java.io.IOException {

		List c = (List) this.second;
		com.bumptech.glide.load.data.ParcelFileDescriptorRewinder d = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.third;
		ArrayPool b = (ArrayPool) this.first;

		int i = 0;
		int count = c.size();

		while (i < count) {
			ImageHeaderParser parser = (ImageHeaderParser) c.get(i);
			com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream = null;
			int orientation;
			try {
				// Each parser gets a fresh buffered stream over a descriptor rewound to the start,
				// so an earlier parser's reads do not shift where the next one begins.
				stream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(new FileInputStream(d.rewindAndGet().getFileDescriptor()), b);
				orientation = parser.getOrientation(stream, b);
			} catch (Throwable t) {
				// On failure the stream's pooled buffer is released and the descriptor rewound
				// before rethrowing, so a later read starts from offset 0.
				if (stream != null) {
					stream.release();
				}
				d.rewindAndGet();
				throw t;
			}

			// Releasing returns the stream's buffer to the pool; the rewind leaves the descriptor
			// at the start for the next parser or for decodeBitmap.
			stream.release();
			d.rewindAndGet();
			if (orientation != -1) {
				return orientation;
			}
			i++;
		}

		return -1;
	}

	@Override
	public ImageHeaderParser.ImageType getImageType() throws java.io.IOException {

		List c = (List) this.second;
		com.bumptech.glide.load.data.ParcelFileDescriptorRewinder d = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.third;
		ArrayPool b = (ArrayPool) this.first;

		int i = 0;

		int count = c.size();

		while (i < count) {
			ImageHeaderParser parser = (ImageHeaderParser) c.get(i);
			com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream = null;
			ImageHeaderParser.ImageType imageType;
			try {
				stream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(new FileInputStream(d.rewindAndGet().getFileDescriptor()), b);
				imageType = parser.getType(stream);
			} catch (Throwable t) {
				if (stream != null) {
					stream.release();
				}
				d.rewindAndGet();
				throw t;
			}

			stream.release();
			d.rewindAndGet();
			if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
				return imageType;
			}
			i++;
		}

		return ImageHeaderParser.ImageType.UNKNOWN;
	}

	@Override
	public Bitmap decodeBitmap(BitmapFactory.Options options) throws java.io.IOException {

		// Rewinds first because the header parsers may have left the descriptor mid-file; no
		// padding rectangle is requested.
		return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.third).rewindAndGet().getFileDescriptor(), null, options);
	}

	@Override
	public void stopGrowingBuffers() {

	}

	/**
	 * Each row gets the type of its own item at position n. A null item
	 * gives 2.
	 */
	@Override
	public int getItemViewType(int n) {

		FileItem q = (FileItem) ((SearchPage) this.third).getItem(n);
		if (q != null && q.getAttributes().isDirectory) {
			return 1;
		}
		// The directory test comes first, so attributes equal to SPECIAL yield 3 only for items
		// that are not directories.
		if (q != null && q.getAttributes().equals(FileAttributes.SPECIAL)) {
			return 3;
		}
		return 2;
	}

	@Override
	public void onCursorRow(Cursor cursor) {
		String name = cursor.getString(0);
		Set excluded = ((RecordStore) this.third).excludedPaths;
		String prefix = (String) this.first;
		if (excluded.contains(prefix + name)) {
			return;
		}
		long size = cursor.getLong(1);
		long modified = cursor.getLong(2);
		FileEntry entry = new CursorFileEntry(StringJoinUtils.concat(prefix, name), name, size);
		entry.lastModified = modified;
		((LinkedList) this.second).add(entry);
	}

	@Override
	public void onPageSelected(int n) {

		PagerHost d = (PagerHost) this.third;
		int n2 = n - 1;

		SlidePager b = d.pager;
		if (n2 < 0) {
			b.getClass();
			return;
		}
		if (n2 >= b.adapter.getCount()) {
			return;
		}
		b.currentIndex = n2;
		// The scroll is posted with a 1 ms delay rather than run at once; event 20 is sent right
		// after posting, before the scroll runs.
		b.postDelayed(new PageScrollTask(b, n2, 0), 1L);
		b.events.dispatcher.send(20, null);
	}

	@Override
	public View createItemView(ViewGroup parent, int n) {
		LayoutInflater b = ((SearchPage) this.third).inflater;

		if (n == 1) {
			return b.inflate(R.layout.f5, null, false);
		}
		if (n == 2) {
			return b.inflate(R.layout.f4, null, false);
		}
		return b.inflate(R.layout.fu, null, false);
	}

	@Override
	public FileViewHolder createHolder(View view, int n) {
		FileViewHolder v = new FileViewHolder(view);

		v.title = (TextView) view.findViewById(R.id.message);
		v.icon = (ImageView) view.findViewById(R.id.view);
		v.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
		v.checkbox.setClickable(false);
		v.checkbox.setChecked(false);

		v.root = view;
		if (n == 1) {
			v.viewType = n;
			return v;
		}
		else if (n == 2) {
			v.viewType = n;
			return v;
		} else if (n == 3) {
			v.viewType = n;
		}

		return v;
	}

	@Override
	public void bindItem(FileViewHolder ws, int n) {

		SearchPage adapter = (SearchPage) this.third;
		FileItem q = (FileItem) adapter.getItem(n);
		if (q == null) {
			return;
		}

		// Rows with view type 4 keep the title visibility they had; in other rows directories
		// always show their title and files follow the global hideFileNames setting.
		if (ws.viewType != 4) {
			if (q.getAttributes().isDirectory) {
				ws.title.setVisibility(View.VISIBLE);
			} else {
				ws.title.setVisibility((IconResolver.hideFileNames == false ? View.VISIBLE : View.GONE));
			}
		}
		// Items with a count show name and count, cut in the middle so both ends stay visible;
		// plain names are cut at the end.
		Object itemCount = q.getExtra("item_count");
		if (itemCount != null) {
			String name = q.getName();
			ws.title.setText(SearchPage.formatNameWithCount((Context) adapter.context, name, itemCount));
			ws.title.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
		} else {
			ws.title.setText(q.getName());
			ws.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		}

		CheckBox checkbox = ws.checkbox;
		if (adapter.selectionMode) {
			checkbox.setVisibility(View.VISIBLE);
			if (adapter.isSelected(n)) {
				checkbox.setChecked(true);
			} else {
				checkbox.setChecked(false);
			}
		} else {
			// INVISIBLE rather than GONE keeps the checkbox's space, so titles do not shift when
			// selection mode is toggled.
			checkbox.setVisibility(View.INVISIBLE);
		}

		// The item is stored as the icon's tag, and the placeholder is set before the thumbnail
		// load so the previous row's image is not shown while it loads.
		ws.icon.setTag(q);
		ws.icon.setImageResource(R.drawable.ic_outer_image);
		q.putExtra(1, "thumb-category");
		DisplayUtil.loadThumbnail(q.getPath(), ws.icon, q, R.drawable.ic_outer_image, true);

		ThumbnailManager j = ThumbnailManager.INSTANCE;
		// A custom icon is drawn as an overlay at one third scale; the image callback from the
		// constructor is passed so a drawable that is not ready yet can be delivered later.
		if (ThumbnailManager.hasCustomIcon(q)) {
			Drawable do2 = j.getDrawable(ThumbnailManager.getIconKey(q),
					(ImageCallback) this.second);
			if (do2 != null) {
				AceCornerImageView a2 = (AceCornerImageView) ws.icon;
				int defaultRadius = AceCornerImageView.DEFAULT_RADIUS;
				a2.overlayScale = 0.33333334f;
				a2.overlayDrawable = do2;
			}
		}

		ws.itemView.setOnClickListener(new ItemClickListener(this, ws, n));
	}

	@Override
	public void onFailure(Throwable e) {
		((View) this.first).setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Object o) {
		View view = (View) o;
		ViewGroup parent = (ViewGroup) this.second;
		View placeholder = (View) this.first;
		ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
		if (layoutParams != null) {
			view.setId(R.id.exo_media_route_button_placeholder);
			view.setLayoutParams(layoutParams);
			int index = parent.indexOfChild(placeholder);
			parent.removeView(placeholder);
			parent.addView(view, index);
			view.setVisibility(View.VISIBLE);
			((CastButtonHost) this.third).controller.attachRouteButton(view, true);
			return;
		}
		ErrorLogger.report("The media route button placeholder missing layout params.");
	}

	@Override
	public int getIndex() {

		return ((OfficeViewerActivity) this.second).currentSlideIndex;
	}

	@Override
	public void setIndex(int i) {
		((OfficeViewerActivity) this.second).currentSlideIndex = i;
	}

	@Override
	public ControlHolder getDelegate() {

		return (ControlHolder) this.first;
	}

	@Override
	public void onRequestStart(MegaApiJava a, MegaRequest b) {
		a.getClass();
		b.getClass();
	}

	@Override
	public void onRequestUpdate(MegaApiJava a, MegaRequest b) {
		a.getClass();
		b.getClass();

	}

	@Override
	public void onRequestFinish(MegaApiJava a, MegaRequest megaRequest, MegaError megaError) {
		Continuation d = (Continuation) this.third;
		Object result = null;
		a.getClass();
		megaRequest.getClass();
		megaError.getClass();
		if (megaRequest.getType() == 0) {
			if (megaError.getErrorCode() == 0) {
				((com.vallenix.fileprovider.impl.netfs.mega.MegaDriveHelper) this.first).email = (String) this.second;
				result = Boolean.TRUE;
			} else {
				result = Boolean.FALSE;
			}
		} else {
			result = Boolean.FALSE;
		}
		d.resumeWith(result);
	}

	@Override
	public void onRequestTemporaryError(MegaApiJava a, MegaRequest megaRequest, MegaError megaError) {
		a.getClass();
		megaRequest.getClass();
		megaError.getClass();
	}

	/**
	 * Only metadata entries whose value equals the c8 string are treated as class names. Names
	 * that load but are not Initializer types are ignored, and a name that fails to load
	 * aborts the whole pass. A null bundle does nothing.
	 */
	public void discoverAndInitialize(Bundle bundle) {
		// The discovered set lives in the holder, so classes found by earlier calls are
		// initialized again on later calls; doInitialize's cache makes those repeats return the
		// stored result.
		HashSet discovered = (HashSet) this.second;
		String startupValue = ((Context) this.third).getString(R.string.c8);
		if (bundle != null) {
			try {
				HashSet initializing = new HashSet<>();
				for (String key : bundle.keySet()) {
					if (startupValue.equals(bundle.getString(key, null))) {
						Class<Initializer> initializerType = Initializer.class;
						Class candidate = Class.forName(key);
						if (initializerType.isAssignableFrom(candidate)) {
							discovered.add(candidate);
						}
					}
				}
				for (Class initializer : (HashSet<Class>) discovered) {
					doInitialize(initializer, initializing);
				}
			} catch (ClassNotFoundException e) {
				throw new StartupException(e);
			}
		}
	}

	/**
	 * Initializes one class depth-first: its dependencies first, then its own create call with the
	 * application context. initializing holds the classes on the current path, and results are
	 * cached in first so each class is created once per holder.
	 */
	public Object doInitialize(Class separated, HashSet initializing) {

		HashMap resultMap = (HashMap) this.first;
		boolean traceEnabled = Trace.isEnabled();

		Object result = null;

		try {
			if (traceEnabled) {
				// The label is cut to the longest one the platform takes.
				Trace.beginSection(separated.getSimpleName());
			}

			// Meeting a class that is still on the current path means a cycle: if A depends on B
			// and B on A, the nested call for A throws here, and the error reaches the caller
			// wrapped in StartupException by each enclosing level.
			if (initializing.contains(separated)) {
				throw new IllegalStateException("Cannot initialize " + separated.getName() + ". Cycle detected.");
			}

			if (!resultMap.containsKey(separated)) {
				initializing.add(separated);
				try {
					// The class needs a no-argument constructor; a missing one or any failure in
					// dependencies or create is wrapped in StartupException.
					Constructor<?> constructor = separated.getDeclaredConstructor(new Class[0]);
					Initializer factory = (Initializer) constructor.newInstance(new Object[0]);
					List dependencies = factory.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class dependency : (List<Class>) dependencies) {
							if (!resultMap.containsKey(dependency)) {
								doInitialize(dependency, initializing);
							}
						}
					}
					result = factory.create((Context) this.third);
					// The class leaves the current path only after create succeeds, and its result
					// is cached at the same time.
					initializing.remove(separated);
					resultMap.put(separated, result);
				} catch (Throwable throwable) {
					throw new StartupException(throwable);
				}
			} else {

				result = resultMap.get(separated);
			}
		} finally {
			Trace.endSection();
		}
		return result;
	}

	/**
	 * Lines pushed back into the deque are returned first and unchanged; lines from the reader are
	 * trimmed, and blank ones are skipped. At end of input third is left null and false is
	 * returned.
	 */
	public boolean hasNextLine() throws IOException {
		ArrayDeque c = (ArrayDeque) this.second;
		if (this.third != null) {
			return true;
		}
		else if (!c.isEmpty()) {this.third = c.poll(); return true;}

		while (true) {
			String s = ((BufferedReader) this.first).readLine();
			this.third = s;
			if (s == null) return false;
			this.third = ((String) this.third).trim();
			if (!((String) this.third).isEmpty()) break;
		}
		return true;
	}

	/**
	 * Only records whose flag word at offset 72 has the 0x10000000 bit set are treated as
	 * directories; others return null. The directory is built from the record referenced at offset
	 * 0 and cached in first, so later calls skip the MFT read.
	 */
	public NtfsDirectory getDirectory() throws IOException {
		MftEntry record = (MftEntry) this.second;
		if ((record.readUnsignedInt(72) & 0x10000000L) != 0L) {
			if ((NtfsNode) this.first == null) {
				DynamicHolder holder = (DynamicHolder) this.third;
				MftStream table = record.owner.volume.getMftStream();
				FileRecord entry = table.readRecord(record.getReference(0));
				this.first = new NtfsDirectory(holder, entry);
			}
			return (NtfsDirectory) (NtfsNode) this.first;
		}
		return null;
	}

	@Override
	public String toString() {
		switch (type) {
			case 25: {
				MftEntry record = (MftEntry) this.second;
				return super.toString() + "(" + record + ")";
			}
			default:
				return super.toString();
		}
	}
}
