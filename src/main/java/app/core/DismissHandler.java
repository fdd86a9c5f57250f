/*
 * Dialog dismiss listener whose behavior is selected by an integer kind fixed at construction. The
 * adapter constructor ignores its argument and always sets kind 2. On dismiss only kind 0 has a
 * branch, which reads a constant into a local.
 */
package app.core;

import android.content.DialogInterface;

import com.vallenix.fileexplorer.feature.activity.AceSaveActivity;

/**
 * 关闭dialog时的listener
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public DismissHandler(DialogOwner adapter) {
        this.kind = 2;
    }

    public DismissHandler(int type) {
        kind = type;
    }

    private final void onDismissIgnored(DialogInterface dialogInterface) {
    }

    private final void onCancelIgnored(DialogInterface dialogInterface) {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                int mode = AceSaveActivity.DEFAULT_RESULT_CODE;
                break;
        }
    }
}
