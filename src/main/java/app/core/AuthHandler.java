package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;

// 属于某个页面或服务的 Handler: kind 说明它的主人是谁; 消息交给主人自己的 handleMessage (主人实现 Handler.Callback)
public final class AuthHandler extends Handler {

    public final Object activity;

    public final int kind;

    public AuthHandler(Object activity) {
        this(activity, Looper.getMainLooper(), 0);
    }

    public AuthHandler(Object activity, int kind) {
        this(activity, Looper.getMainLooper(), kind);
    }

    public AuthHandler(Object activity, Looper looper, int kind) {
        super(looper);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (kind == 2) {
            signIn((AceNewDriveAuthActivity) activity, message);
        } else if (activity instanceof Handler.Callback) {
            ((Handler.Callback) activity).handleMessage(message);
        }
    }

    /**
     * The steps of a drive's sign-in page (kind 2): 1 carries the sign-in's result (none when the
     * page failed), which BackgroundTask3 saves; 5 tells whether it was saved: a new drive, saved
     * under a fixed name, then gets its account's name from the token, and the page closes,
     * leaving the drive's path for the main window; 4 is a refused sign-in; 3 and 7 end a page load.
     */
    private void signIn(AceNewDriveAuthActivity page, Message message) {
        switch (message.what) {
            case 1:
                new BackgroundTask3(2, this, message.obj).start();
                return;
            case 3:
            case 7:
                if (page.loadView != null) {
                    page.loadView.setVisibility(View.GONE);
                    page.progressBar.setVisibility(View.GONE);
                }
                return;
            case 5:
                if (Boolean.TRUE.equals(message.obj) && page.editServer && page.originalPath != null) {
                    page.finish();
                    return;
                }
                if (Boolean.TRUE.equals(message.obj)) {
                    String fakePath = CommonUtils.cachedStringJ;
                    AppExecutors.execute(() -> {
                        String name = null;
                        try {
                            GetToken drive = MediaInfoReader.forType(page.netType);
                            name = drive == null ? null : drive.getAccountName(CommonUtils.cachedStringI);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppSettings.getInstance().removeServer(fakePath, false);
                        if (name != null) {
                            String path = PathUtils.buildPath(page.netType, name, "fake", "/");
                            AppSettings.getInstance().addServer(path, name, false);
                            CommonUtils.pendingResult = path;
                        }
                        sendMessage(obtainMessage(name != null ? 6 : 4));
                    });
                    return;
                }
            case 4:
                CommonUtils.pendingResult = null;
                ToastUtils.show(page, page.getString(R.string.a1b), Toast.LENGTH_LONG);
            case 6:
                page.finish();
                return;
        }
    }
}
