package app.core;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.AceHideActivity;

import java.util.List;

public final class HiddenListHelper {
    /**
     * The "hideList" tile opens the list of hidden files; with the hidden-list lock on, once its
     * password is given.
     */
    public static void open(Activity activity) {
        if (App.instance.hiddenPasswordEnabled && activity instanceof BaseActivity) {
            VariantHolder2 lock = VariantHolder2.showPasswordDialog((BaseActivity) activity, 0);
            ((List) lock.second).add((Runnable) () -> activity.startActivity(new Intent(activity, AceHideActivity.class)));
            ((MaterialDialog) lock.first).show();
            return;
        }
        activity.startActivity(new Intent(activity, AceHideActivity.class));
    }
}
