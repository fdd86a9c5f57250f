package caldevia;

import app.core.PlayerHost;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The buttons of the archive page's password prompt (DelegatingHandler kind 8): kind 0 (OK) marks
 * the password confirmed and extracts the pending entry with it, kind 1 (Cancel) drops the entry.
 */
public final class PromptAction implements Function1<MaterialDialog, Unit> {
    public final PlayerHost host;
    public final int kind;

    public PromptAction(PlayerHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        if (kind == 0) {
            host.passwordPrompt.confirmed = true;
            host.onPassword(host.passwordPrompt.editText.getText().toString());
        } else {
            host.pendingPath = null;
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
