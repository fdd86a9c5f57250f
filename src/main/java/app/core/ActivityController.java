package app.core;

import android.app.Dialog;

import com.vallenix.fileexplorer.MainActivity;

/**
 * MainActivity's toolbar and overflow menu state: each menu item's MainMenuClickListener shares
 * one controller, which keeps the popups and dialogs it opened, so a second tap while one shows
 * opens no second one.
 */
public final class ActivityController {
    public final MainActivity mainActivity;
    public SortPopupMenu sortPopup;
    public MoveCallback homePageHelper;
    public TypedDelegate ftpHelper;
    public ServerEditDialog serverHelper;
    public ObjectHolder networkHelper;
    public Dialog choiceDialog;

    public ActivityController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
