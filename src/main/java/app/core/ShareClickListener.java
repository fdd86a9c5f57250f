package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import caldevia.MediaShareHelper;
import com.github.talroro.M3PlayerActivity;

/**
 * Shares the FTP server's address as text; or, from the player menu (MoreMenuFragment), the
 * playing media, after which a dialog holding the menu closes.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final FtpServerFragment fragment;
    public final M3PlayerActivity player;
    public final Fragment menu;

    public ShareClickListener(FtpServerFragment fragment) {
        this.fragment = fragment;
        this.player = null;
        this.menu = null;
    }

    public ShareClickListener(M3PlayerActivity player, Fragment menu) {
        this.fragment = null;
        this.player = player;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        if (player != null) {
            MediaShareHelper.share(menu.requireActivity(), player.settings.mediaUri);
            if (menu.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) menu.getParentFragment()).dismissAllowingStateLoss();
            }
            return;
        }
        Context context = (Context) fragment.context;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.addressView.getText().toString());
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
