package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
        if (activity instanceof Handler.Callback) {
            ((Handler.Callback) activity).handleMessage(message);
        }
    }
}
