package app.core;

import android.app.Activity;
import com.afollestad.materialdialogs.MaterialDialog;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The confirmation shown before entries are deleted. */
public final class DeleteDialogs {

    private DeleteDialogs() {
    }

    /** Lists the entries' names; OK hands the list to callback (a Function1 or a Runnable). */
    public static void confirmDelete(Activity activity, List items, Object callback) {
        StringBuilder names = new StringBuilder();
        for (Object item : items) {
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(item instanceof DataBuffer ? ((DataBuffer) item).getName() : String.valueOf(item));
        }
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(android.R.string.dialog_alert_title, null);
        dialog.message(null, names, null);
        dialog.positiveButton(android.R.string.ok, null, d -> {
            if (callback instanceof Function1) {
                ((Function1) callback).invoke(items);
            } else if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
            return Unit.INSTANCE;
        });
        dialog.negativeButton(android.R.string.cancel, null, null);
        dialog.show();
    }
}
