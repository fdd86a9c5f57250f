/*
 * Wraps the "prefs_runtime" shared preferences in a lazily created singleton. Static helpers
 * handle the pinned-folder list, and instance helpers handle typed values and premium state. Longs
 * are stored as strings and pinned paths as a JSON array. Reading the encrypted premium key also
 * syncs the plaintext type entry, and it wipes every premium key when a stored value no longer
 * decrypts. Every write uses apply, so disk writes finish asynchronously.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallenix.fileexplorer.App;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

public final class PrefsManager {
	public static volatile PrefsManager instance;
	public SharedPreferences prefs;

	/**
	 * Double-checked locking: the volatile field makes a published instance visible to all
	 * threads, and the second check inside the lock stops two threads from both creating one.
	 * App.context must be set before the first call.
	 */
	public static PrefsManager getInstance() {
		if (instance == null) {
			synchronized (PrefsManager.class) {
				if (instance == null) {
					PrefsManager manager = new PrefsManager();
					manager.prefs = App.context.getSharedPreferences("prefs_runtime", Context.MODE_PRIVATE);
					instance = manager;
				}
			}
		}
		return instance;
	}

	public static ArrayList getPinnedPaths() {
		Context context = App.context;
		String string = context.getSharedPreferences("prefs_runtime", Context.MODE_PRIVATE).getString("key_pin_path", null);
		ArrayList arrayList = new ArrayList();
		if (string != null) {
			JSONParser jSONParser = new JSONParser();
			try {
				// Unparseable saved JSON yields an empty list, not the default folders.
				arrayList.addAll((JSONArray)jSONParser.parse(string));
				return arrayList;
			} catch (Exception unused) {
				return arrayList;
			}
		}
		// No saved pins: offer up to two existing default folders
		ArrayList arrayList2 = new ArrayList();
		String root = ClipboardLabel.getRootPath();
		// Example: if DCIM is missing but Download and Android exist, the result is
		// [root/Download, root/Android], and Pictures and Movies are never checked. These defaults
		// are returned but not saved.
		String[] strArr = {StringJoinUtils.concat(root, "/DCIM"), StringJoinUtils.concat(root, "/Download"), StringJoinUtils.concat(root, "/Android"), StringJoinUtils.concat(root, "/Pictures"), StringJoinUtils.concat(root, "/Movies")};
		for (int i = 0; i < 5; i++) {
			String str = strArr[i];
			if (FileUtils2.exists(str)) {
				arrayList2.add(str);
			}
			if (arrayList2.size() == 2) {
				break;
			}
		}
		arrayList.addAll(arrayList2);
		return arrayList;
	}

	public static void savePinnedPaths(List list) {
		SharedPreferences.Editor edit = App.context.getSharedPreferences("prefs_runtime", Context.MODE_PRIVATE).edit();
		edit.putString("key_pin_path", JSONArray.toJSONString(list));
		edit.apply();
	}

	/**
	 * A missing or unparseable value returns the default. That default must be non-null, because
	 * it is unboxed on each fallback.
	 */
	public final long getLong(String str, Long l) {
		String string = this.prefs.getString(str, null);
		if (string == null) {
			return l.longValue();
		}
		try {
			return Long.parseLong(string);
		} catch (Exception e) {
			e.printStackTrace();
			return l.longValue();
		}
	}

	public final String getPremiumKey() {
		SharedPreferences sharedPreferences = this.prefs;
		String string = sharedPreferences.getString("key_p_encrypt_st", null);
		String decrypted = FileUtils.decrypt(string);
		// An empty stored value simply returns null. Only a non-empty value that fails to decrypt
		// triggers the wipe below.
		if (TextUtils.isEmpty(decrypted)) {
			if (!TextUtils.isEmpty(string)) {
				// Stored value can no longer be read: drop all premium state
				AnalyticsTracker.logEvent("premium_storage_migration", "failed_unknown");
				SharedPreferences.Editor edit = this.prefs.edit();
				edit.remove("key_p_encrypt_st");
				edit.remove("key_p_encrypt_type");
				edit.remove("key_p_encrypt_token");
				edit.remove("key_p_encrypt_order");
				edit.remove("key_p_encrypt_time");
				edit.remove("key_p_encrypt_verify_state");
				edit.remove("key_p_entitlement_active_v2");
				edit.remove("key_p_lifecycle_v2");
				edit.remove("key_p_expires_at_v2");
				edit.remove("key_p_server_verified_at_v2");
				edit.remove("key_p_server_checked_time_v2");
				edit.remove("key_p_next_verification_time_v2");
				edit.remove("key_p_inactive_reason_v2");
				edit.remove("key_p_inactive_time_v2");
				edit.remove("key_p_play_ownership_state_v2");
				edit.apply();
			}
			return null;
		}
		// Keeps key_p_encrypt_type equal to the decrypted key. It logs "success_" when the type
		// was empty and "fixed_" when it differed, and rewrites the type in both cases. When they
		// already match, nothing is logged or written.
		String string2 = sharedPreferences.getString("key_p_encrypt_type", null);
		if (TextUtils.isEmpty(string2)) {
			AnalyticsTracker.logEvent("premium_storage_migration", "success_".concat(AnalyticsTracker.formatValue(decrypted)));
		} else if (!decrypted.equals(string2)) {
			AnalyticsTracker.logEvent("premium_storage_migration", "fixed_".concat(AnalyticsTracker.formatValue(decrypted)));
		}
		if (!decrypted.equals(string2)) {
			putString("key_p_encrypt_type", decrypted);
		}
		return decrypted;
	}

	public final String getPremiumToken() {
		return this.prefs.getString("key_p_encrypt_token", null);
	}

	/**
	 * Both the decrypted key and the token must be non-empty. getPremiumKey may wipe premium state
	 * as a side effect.
	 */
	public final boolean hasPremiumCredentials() {
		String premiumKey = getPremiumKey();
		return !TextUtils.isEmpty(premiumKey) && !TextUtils.isEmpty(getPremiumToken());
	}

	public final boolean isMotionPhotoAutoPlay() {
		// Any value other than "play_off" counts as on, and so does a missing value, which reads
		// as "play_once".
		return !this.prefs.getString("key_motion_photo_auto_play", "play_once").contentEquals("play_off");
	}

	public final boolean isPremiumActive() {
		SharedPreferences sharedPreferences = this.prefs;
		String premiumKey = getPremiumKey();
		if (TextUtils.isEmpty(premiumKey)) {
			return false;
		}
		// With a valid key, premium counts as active unless the entitlement flag is stored and
		// false.
		return !sharedPreferences.contains("key_p_entitlement_active_v2") || sharedPreferences.getBoolean("key_p_entitlement_active_v2", true);
	}

	public final void putBoolean(String str, boolean z) {
		SharedPreferences.Editor edit = this.prefs.edit();
		edit.putBoolean(str, z);
		edit.apply();
	}

	/**
	 * The value comes first and the key second, the reverse of the other put methods.
	 */
	public final void putInt(int i, String str) {
		SharedPreferences.Editor edit = this.prefs.edit();
		edit.putInt(str, i);
		edit.apply();
	}

	public final void putLong(String str, Long l) {
		// Stored as text so getLong can parse it. A null Long is written as "null", which getLong
		// then treats as unparseable and replaces with its default.
		putString(str, "" + l);
	}

	public final void putString(String str, String str2) {
		SharedPreferences.Editor edit = this.prefs.edit();
		edit.putString(str, str2);
		edit.apply();
	}

	public final void remove(String str) {
		SharedPreferences.Editor edit = this.prefs.edit();
		edit.remove(str);
		edit.apply();
	}

	public final void setPremiumVerifyState(String str) {
		// The verify state is written only while both premium key and token are present.
		if (hasPremiumCredentials()) {
			putString("key_p_encrypt_verify_state", str);
		}
	}
}
