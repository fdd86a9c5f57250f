package app.core;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;
import java.util.HashSet;

public final class DefaultSettings implements Api.ApiOptions.Optional {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
    /** The ids of the recycle-bin entries being restored or removed now (guarded by the set). */
    public static final HashSet pendingIds = new HashSet();
    /** The entries a running restore still has to put back. */
    public static final HashSet defaultValues = new HashSet();

    /** Whether a drive's special (query) path shows its own empty text; off unless set. */
    public static boolean defaultEnabled;

    public static boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSettings)) {
            return false;
        }
        if (!WorkScheduler.sameValue((Boolean) null, (Boolean) null) || !WorkScheduler.sameValue((Boolean) null, (Boolean) null) || !WorkScheduler.sameValue((Boolean) null, (Boolean) null) || !WorkScheduler.sameValue((Boolean) null, (Boolean) null) || !WorkScheduler.sameValue((Boolean) null, (Boolean) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
