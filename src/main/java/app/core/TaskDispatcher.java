package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.media3.common.util.Consumer;

/**
 * Small jobs handed to a handler, a view or a thread, picked by kind. 12: gives a media source
 * event to one listener. 13: focuses the input of a dialog that just showed and opens the
 * keyboard for it. 14: opens a folder (an archive bookmark's parent) in the bookmark host's
 * window. 15: asks for root access off the main thread and unchecks the switch that
 * asked when it is refused. 16: runs a session's result task on the session's handler.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
    }

    public TaskDispatcher(Object dispatcher, Object request, Runnable task) {
        this.kind = 16;
        this.first = dispatcher;
        this.second = request;
        this.third = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                ((Consumer) this.first).accept(this.second);
                return;
            case 13: {
                EditText input = findInput((View) this.second);
                if (input != null) {
                    input.requestFocus();
                    input.selectAll();
                    InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 14: {
                com.vallenix.fileexplorer.MainActivity activity = ((LeftMenuAdapter) this.first).activity;
                activity.runOnUiThread(() -> activity.openLocation((String) this.second));
                return;
            }
            case 15: {
                final CompoundButton button = (CompoundButton) this.second;
                final boolean granted = RootChecker.requestRoot(this.first, true);
                button.post(() -> {
                    if (granted) {
                        AppSettings.setEnabled(true);
                    } else {
                        button.setChecked(false);
                    }
                });
                return;
            }
            default:
                ((Runnable) this.third).run();
        }
    }

    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
