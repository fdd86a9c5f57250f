package app.core;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/** Records each file SplitFileCopier wrote in the type-25 holder: its set (fourth) and its copied flag (second). */
public final class SplitCopyCallback {
    public final VariantHolder2 holder;
    public final boolean flag;

    public SplitCopyCallback(VariantHolder2 holder, boolean flag) {
        this.holder = holder;
        this.flag = flag;
    }

    public void onCopied(File file) {
        ((HashSet) this.holder.fourth).add(file);
        ((AtomicBoolean) this.holder.second).set(true);
    }
}
