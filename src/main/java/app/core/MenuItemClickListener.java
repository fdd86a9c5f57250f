/*
 * One menu-item listener class whose type picks the action on a click. Type 0 invokes a reflected
 * method, 1 and 2 act on the audio player, 3 passes a resolved item to a wrapped listener, 4 asks
 * for a folder grant on the analysis screen, and any other value shows a ListPresenter's items.
 * target and receiver hold whatever each case casts them to, so the constructor used must match
 * the type.
 */
package app.core;

import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public static final Class[] parameterTypes = {MenuItem.class};
    public final int type;
    public Object target;
    public Object receiver;

    public MenuItemClickListener(int type, Object target, Object receiver) {
        this.type = type;
        this.target = target;
        this.receiver = receiver;
    }

    public MenuItemClickListener() {
        this.type = 0;
    }

    public MenuItemClickListener(AceAudioPlayerActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    /** The analysis screen's menu item (kind 0, shown on Android 11 to 12L only): type 4. */
    public MenuItemClickListener(AceAnalyzeActivity activity, int kind) {
        this.type = 4;
        this.target = activity;
        this.receiver = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // This stays true unless case 0 gets false from its handler or fails, and the default case
        // returns it unchanged.
        boolean result = true;
        switch (this.type) {
            case 0:
                // target is the reflected handler method, receiver the object it is invoked on
                Method method = (Method) target;
                try {
                    // Only a primitive boolean return value is passed on. A handler with any other
                    // return type counts as handled, so the click returns true.
                    if (method.getReturnType() == boolean.class) {
                        result = (Boolean) method.invoke(receiver, item);
                    } else {
                        method.invoke(receiver, item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;

            case 1:
                AceAudioPlayerActivity context = (AceAudioPlayerActivity) target;
                SongItem media = context.getCurrentSong();
                if (media != null) {
                    // receiver now holds the current song's path, turned into a local path when
                    // PathUtils sees a network path, before BackgroundTask2 is queued with this
                    // listener. With no current song nothing runs, and the case returns false
                    // either way.
                    receiver = media.path;
                    if (PathUtils.isNetworkPath((String) receiver)) {
                        receiver = PathUtils.toLocalPath((String) receiver);
                    }
                    AppExecutors.execute(new BackgroundTask2(this, 4));
                }
                return false;

            case 2:
                AceAudioPlayerActivity player = (AceAudioPlayerActivity) target;
                // Each click builds a new DisplayHelper that replaces the player's previous one,
                // and receiver must hold the list to show.
                player.displayHelper = new DisplayHelper(player, 0, player.isPortrait);
                player.displayHelper.show((ArrayList) receiver, null);
                return true;

            case 4:
                // Android 11 to 12L let an app read other apps' data folders only through a grant
                // in the system folder picker: ask for it, then analyse again with it.
                AceAnalyzeActivity analyzeActivity = (AceAnalyzeActivity) target;
                InputDialogs.showInput(analyzeActivity, Environment.getExternalStorageDirectory().getPath() + "/Android/data", analyzeActivity::recreate, null);
                return true;

            case 3:
                MenuHost control = (MenuHost) target;
                MenuItem.OnMenuItemClickListener listener = (MenuItem.OnMenuItemClickListener) receiver;
                // The wrapped listener gets the item that MenuHost.resolveItem maps the clicked
                // one to, and its answer is returned.
                return listener.onMenuItemClick(control.resolveItem(item));

            default:
                ListPresenter helper = (ListPresenter) target;
                // A dismissed presenter ignores the click and reports it as unhandled.
                if (helper.dismissed) {
                    return false;
                }
                // The helper is built on the first click and reused on later ones.
                if (helper.orientationHelper == null) {
                    helper.orientationHelper = new DisplayHelper(helper.context, 4, helper.portrait);
                }
                View anchor = ListPresenter.getAnchorView(helper);
                // Shows only the selected item when useSingleItem is set, and otherwise the list
                // in receiver, at the presenter's anchor view.
                if (helper.useSingleItem) {
                    helper.orientationHelper.show(helper.selectedItem, anchor);
                } else {
                    helper.orientationHelper.show((ArrayList) receiver, anchor);
                }
                return result;
        }
    }
}
