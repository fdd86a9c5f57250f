package caldevia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.core.EditorTab;
import app.core.RecentFileStore;
import com.caldevia.file.manager.R;

/**
 * The note editor's find and replace bar (the FIND command): Find selects the next match of the
 * find field in the note, Replace all replaces every match with the replace field. The keywords
 * used are saved, and the history button beside each field lists them (KeywordHistoryClickListener).
 */
public final class FindReplaceBar {
    public final Context context;
    public final EditorTab tab;
    public final TaskHolder holder = new TaskHolder();

    public FindReplaceBar(Context context, EditorTab tab) {
        this.context = context;
        this.tab = tab;
    }

    public AlertDialog show() {
        View view = LayoutInflater.from(context).inflate(R.layout.find_replace_bar, null);
        holder.findField = view.findViewById(R.id.find_edit_text);
        holder.replaceField = view.findViewById(R.id.replace_edit_text);
        KeywordHistoryClickListener history = new KeywordHistoryClickListener(this, holder);
        view.findViewById(R.id.find_edit_text_spinner_view).setOnClickListener(history);
        view.findViewById(R.id.replace_edit_text_spinner_view).setOnClickListener(history);
        return new AlertDialog.Builder(context).setView(view)
                .setPositiveButton(R.string.qx, (d, which) -> find(false))
                .setNeutralButton(R.string.replace_all, (d, which) -> find(true))
                .setNegativeButton(R.string.q6, null).show();
    }

    private void find(boolean replace) {
        String keyword = holder.findField.getText().toString();
        if (keyword.isEmpty() || tab.editArea == null) {
            return;
        }
        RecentFileStore store = RecentFileStore.getHelper(context);
        store.addKeyword(keyword, false);
        if (replace) {
            String with = holder.replaceField.getText().toString();
            store.addKeyword(with, true);
            tab.editArea.replaceAll(keyword, with);
        } else {
            tab.editArea.findText(null, keyword, null);
        }
    }
}
