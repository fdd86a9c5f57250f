/*
 * When run, shows one of two string resources as a toast: e9 for message id 0, a1_ for any other
 * value.
 */
package app.core;

import com.caldevia.file.manager.R;

public final class ToastRunnable implements Runnable {
    public final int messageId;

    public ToastRunnable(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        if (messageId == 0) {
            ToastUtils.show(R.string.e9);
        } else {
            ToastUtils.show(R.string.a1_);
        }
    }
}
