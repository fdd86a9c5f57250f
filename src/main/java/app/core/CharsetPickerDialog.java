package app.core;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.nio.charset.Charset;
import java.util.ArrayList;

// 选择字符集的单选对话框, 当前的字符集预先选中; 选中后关闭并交给监听者
public final class CharsetPickerDialog {

    public final Context context;

    public final String current;

    public final ValueSelectedListener listener;

    public boolean cancelable = true;

    public CharsetPickerDialog(Context context, String current, ValueSelectedListener listener) {
        this.context = context;
        this.current = current;
        this.listener = listener;
    }

    public void show() {
        ArrayList<String> names = new ArrayList<>(Charset.availableCharsets().keySet());
        String[] items = names.toArray(new String[0]);
        int checked = names.indexOf(current);
        new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onValueSelected(which, items[which], items[which]);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
