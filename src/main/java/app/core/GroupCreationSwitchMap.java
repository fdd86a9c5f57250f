/*
 * Maps the two GroupCreation constants to case numbers 1 and 2 by ordinal. Each store is guarded
 * separately, so a constant missing at runtime leaves its slot at 0.
 */
package app.core;

import com.dropbox.core.v2.teampolicies.GroupCreation;

public abstract class GroupCreationSwitchMap {
    public static final int[] $SwitchMap$com$dropbox$core$v2$teampolicies$GroupCreation = new int[GroupCreation.values().length];

    static {
        try {
            $SwitchMap$com$dropbox$core$v2$teampolicies$GroupCreation[GroupCreation.ADMINS_AND_MEMBERS.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$dropbox$core$v2$teampolicies$GroupCreation[GroupCreation.ADMINS_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
