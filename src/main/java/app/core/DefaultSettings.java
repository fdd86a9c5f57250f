package app.core;

import java.util.Arrays;

public final class DefaultSettings implements SettingsContract {
    public static final DefaultSettings INSTANCE = new DefaultSettings();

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
