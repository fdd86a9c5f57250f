package app.core;

import android.view.View;
import android.widget.TextView;

import com.vallenix.fileexplorer.feature.activity.AceSaveNoteActivity;

// 点编码一栏时弹出字符集选择: 存文本页 (AceSaveNoteActivity) 记下所选编码并显示在编码一栏
public class EncodingClickListener implements View.OnClickListener {

    public final Object owner;

    public EncodingClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AceSaveNoteActivity activity = (AceSaveNoteActivity) owner;
        String current = activity.fileEncoding != null ? activity.fileEncoding : "UTF-8";
        new CharsetPickerDialog(activity, current, (index, value, label) -> {
            activity.fileEncoding = value;
            ((TextView) view).setText(value);
        }).show();
    }
}
