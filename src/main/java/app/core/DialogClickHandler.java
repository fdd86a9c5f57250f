/*
 * Answers a dialog click in one of three ways chosen by kind: it closes the save activity's select
 * panel, hands the dialog to a callback, or stores which button was pressed.
 */
package app.core;

import android.content.DialogInterface;

import com.vallenix.fileexplorer.feature.activity.AceSaveActivity;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;

/**
 * The type of target depends on kind: 0 is AceSaveActivity, 1 is Function1, and any other value
 * is AtomicInteger.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public DialogClickHandler(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {

        switch (this.kind) {
            case 0:
                AceSaveActivity activity = (AceSaveActivity) this.target;
                int DEFAULT_RESULT_CODE = AceSaveActivity.DEFAULT_RESULT_CODE;
                AppExecutors.post(new FinishRunnable(activity, 0));
                ContentSelectPanel panel = activity.selectPanel;
                DismissAction dismissListener = new DismissAction(0);
                // The listener is attached before the dismiss() call below, so it is already in
                // place when this dismissal fires it.
                panel.dialog.setOnDismissListener(new PanelDismissListener(panel, dismissListener));
                activity.selectPanel.dismiss();
                break;

            case 1:
                Function1 callable = (Function1) this.target;
                // Throws NullPointerException on a null dialog before the callback runs.
                dialog.getClass();
                callable.invoke(dialog);
                break;

            // which is a button constant, such as -1 for the positive button, or the index of a
            // clicked list item.
            default:
                ((AtomicInteger) this.target).set(which);
        }

    }
}
