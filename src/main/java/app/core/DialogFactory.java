package app.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Texts for the errors the app shows, and the mail the app hands to a mail app.
 */
public final class DialogFactory {

    /** The style of dialogs made here, and the one factory (DialogFactories.get). */
    public static final caldevia.DialogStyle defaultStyle = new caldevia.DialogStyle();
    public static final DialogFactory instance = new DialogFactory();

    private DialogFactory() {
    }

    /** Sets the dialog's one (positive) button. */
    public static void addButton(caldevia.AlertDialogBuilder dialog, Integer res, CharSequence text, kotlin.jvm.functions.Function1 action) {
        dialog.setPositiveButton(res, text, action);
    }

    /** The message for a status code the native helper tool answered with. */
    public static String errorMessage(int status) {
        return "Native tool error " + status;
    }

    /** The activity that would handle intent, or null when none does. */
    public static ComponentName resolveActivity(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager());
    }

    /** Opens a mail to the address to with subject and body in the user's mail app. */
    public static void sendText(Context context, String to, String subject, CharSequence body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, e.toString(), Toast.LENGTH_SHORT);
        }
    }

    /** The feedback mail: the same mail as sendText. */
    public static void sendFeedbackEmail(Context context, String to, String subject, String body) {
        sendText(context, to, subject, body);
    }
}
