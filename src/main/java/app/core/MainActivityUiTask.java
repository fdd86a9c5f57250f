package app.core;

import com.vallenix.fileexplorer.MainActivity;

/**
 * The main screen's follow-up of the root request: 13 when root was granted (the pages reload
 * with root access), 12 when it was refused (menus show root mode off again).
 */
public final class MainActivityUiTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityUiTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 13) {
            activity.refresh(true);
        }
        activity.updateMenu(false);
    }
}
