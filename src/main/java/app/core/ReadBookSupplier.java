/*
 * Lazily supplies one of five objects tied to a ReadBookActivity, chosen by type. Type 0 flushes a
 * pending reader-config save and returns Unit.INSTANCE, 1 builds an ActivityHelper, and 2 and 3
 * build a ReadBookCallback with modes 1 and 0. Any other type wraps ReadBookAction 8 in a
 * DebouncedAction with 10. Each call to invoke creates a new object, and nothing is cached here.
 */
package app.core;

import com.github.solvolix.help.config.ReadBookConfig;
import com.github.solvolix.ui.book.read.ReadBookActivity;

import kotlin.Unit;

public final class ReadBookSupplier implements LazySupplier {
    public final int type;
    public final ReadBookActivity activity;

    public ReadBookSupplier(ReadBookActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        ReadBookActivity activity = this.activity;
        switch (i) {
            case 0: {
                int companion = ReadBookActivity.companionIndex;
                // The flag is cleared before saving, so repeated invocations save at most once
                // each time the flag is set.
                if (activity.pendingConfigSave) {
                    activity.pendingConfigSave = false;
                    ReadBookConfig.INSTANCE.save(false, null);
                }
                // The same shared result is returned whether or not a save happened.
                return Unit.INSTANCE;
            }
            case 1: {
                int companion = ReadBookActivity.companionIndex;
                return new ActivityHelper(activity, activity);
            }
            case 2: {
                int companion = ReadBookActivity.companionIndex;
                return new ReadBookCallback(activity, 1);
            }
            case 3: {
                int companion = ReadBookActivity.companionIndex;
                return new ReadBookCallback(activity, 0);
            }
            default: {
                int companion = ReadBookActivity.companionIndex;
                return new DebouncedAction(new ReadBookAction(activity, 8), 10);
            }
        }
    }
}
