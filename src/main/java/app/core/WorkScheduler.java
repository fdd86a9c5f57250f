package app.core;

import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.common.base.Strings;
import com.vallenix.fileexplorer.MainActivity;

import java.io.Closeable;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Small shared helpers: list dialogs (material-dialogs' list extensions with their defaults),
 * posting to the main thread, message formatting, null-safe comparison and closing, and the
 * XAPK installer (delegate) the install screens share.
 */
public final class WorkScheduler {
    /** The package installer the install screens share. */
    public static InstallerDelegate delegate = new InstallerDelegate();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WorkScheduler() {
    }

    /** A single-choice list (items, or the string array res) with selected checked. */
    public static MaterialDialog showSingleChoice(MaterialDialog dialog, Integer res, List<? extends CharSequence> items,
                                                  int selected, boolean waitForPositiveButton,
                                                  Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> selection) {
        return DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, res, items, null, selected, waitForPositiveButton, -1, -1, selection);
    }

    public static MaterialDialog singleChoice(MaterialDialog dialog, Integer res, List<? extends CharSequence> items,
                                              int selected, boolean waitForPositiveButton,
                                              Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> selection) {
        return showSingleChoice(dialog, res, items, selected, waitForPositiveButton, selection);
    }

    public static MaterialDialog singleChoiceItems(MaterialDialog dialog, Integer res, List<? extends CharSequence> items,
                                                   int selected, boolean waitForPositiveButton,
                                                   Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> selection) {
        return showSingleChoice(dialog, res, items, selected, waitForPositiveButton, selection);
    }

    /** A plain list; disabledIndex (-1 for none) cannot be picked. */
    public static MaterialDialog showChoiceDialog(MaterialDialog dialog, Integer res, List<? extends CharSequence> items,
                                                  int disabledIndex, boolean waitForPositiveButton,
                                                  Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> selection) {
        int[] disabled = disabledIndex < 0 ? null : new int[]{disabledIndex};
        return DialogListExtKt.listItems(dialog, res, items, disabled, waitForPositiveButton, selection);
    }

    public static MaterialDialog showList(MaterialDialog dialog, Integer res, List<? extends CharSequence> items,
                                          int disabledIndex, boolean waitForPositiveButton,
                                          Function3<? super MaterialDialog, ? super Integer, ? super CharSequence, Unit> selection) {
        return showChoiceDialog(dialog, res, items, disabledIndex, waitForPositiveButton, selection);
    }

    public static void postToMainThread(Runnable task) {
        MAIN.post(task);
    }

    /** Opens path in the main screen's current tab. */
    public static void openPath(MainActivity activity, String path, boolean newTab) {
        activity.openPath(path);
    }

    /** template with each %s replaced by the next argument (Guava's lenient format). */
    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    public static boolean sameValue(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Closes closeable after a block that may have failed with cause (kept as the main error). */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    // A rect of an image of the packed size, turned clockwise by degrees (a multiple of 90) with the image
    public static IntRect rotateRect(int degrees, long size, IntRect rect) {
        int width = (int) (size >> 32);
        int height = (int) size;
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                return new IntRect(height - rect.bottom, rect.left, height - rect.top, rect.right);
            case 180:
                return new IntRect(width - rect.right, height - rect.bottom, width - rect.left, height - rect.top);
            case 270:
                return new IntRect(rect.top, width - rect.right, rect.bottom, width - rect.left);
            default:
                return rect;
        }
    }
}
