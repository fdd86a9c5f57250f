package app.core;

import java.util.Random;

import kotlin.jvm.functions.Function0;

/**
 * Values made on first use, by kind: 7 a Random per thread (as a ThreadLocal); 15 and 16 the
 * authority of the external-storage documents provider (its tree and its documents); 17 the
 * zero-width space put before "Android" so the documents provider grants the Android folders
 * (DataAccessType.ZWSP_URI_AUTH).
 */
public final class IndexedSupplier extends ThreadLocal implements Function0 {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return kind == 7 ? new Random() : invoke();
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
            case 16:
                return "com.android.externalstorage.documents";
            case 17:
                return "\u200b";
            default:
                return new Random();
        }
    }
}
