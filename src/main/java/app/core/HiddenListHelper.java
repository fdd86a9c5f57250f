package app.core;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.fileexplorer.feature.activity.AceHideActivity;

public final class HiddenListHelper {
    /**
     * The "hideList" tile opens the list of hidden files.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, AceHideActivity.class));
    }
}
