package caldevia;

import androidx.fragment.app.FragmentActivity;

import app.core.InputDialogs;

/** The protected-folder dialog's Grant: the system folder picker asks for the folder, then the player goes on. */
public class GrantAction implements Runnable {
    public final int kind;
    public final ErrorInfo info;
    public final PlayerSource player;

    public GrantAction(int kind, ErrorInfo info, PlayerSource player) {
        this.kind = kind;
        this.info = info;
        this.player = player;
    }

    @Override
    public void run() {
        if (!(info.context instanceof FragmentActivity)) {
            player.proceed();
            return;
        }
        InputDialogs.GrantRequest request = new InputDialogs.GrantRequest();
        request.path = (String) info.path;
        request.onGranted = player::proceed;
        request.onDenied = player::proceed;
        ((FragmentActivity) info.context).getSupportFragmentManager().beginTransaction().add(request, "saf_grant").commitAllowingStateLoss();
    }
}
