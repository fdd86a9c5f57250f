/*
 * Handles a click on the spinner button beside the find or replace field. It reads up to 100 saved
 * keywords for that field, newest first, from the database behind RecentFileStore. It then shows
 * them in a choice dialog. One KeywordSelectListener, bound to the chosen field, receives both the
 * item clicks and the button clicks.
 */
package caldevia;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.EditText;

import com.caldevia.file.manager.R;

import app.core.ChoiceDialogBuilder;
import app.core.RecentFileStore;

import java.util.ArrayList;

public final class KeywordHistoryClickListener implements View.OnClickListener
{
    public final FindReplaceBar host;
    public final TaskHolder holder;

    public KeywordHistoryClickListener(FindReplaceBar host, TaskHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TaskHolder taskHolder = this.holder;
        // The clicked view's id picks the field. Any other view id gives null, and the click is
        // ignored.
        EditText editText = view.getId() == R.id.find_edit_text_spinner_view ? taskHolder.findField
                : view.getId() == R.id.replace_edit_text_spinner_view ? taskHolder.replaceField : null;
        if (editText != null) {
            // The mode comes from the chosen field's own id. Only a field whose id is
            // find_edit_text counts as find; every other id means replace.
            boolean replace = editText.getId() != R.id.find_edit_text;
            KeywordSelectListener listener = new KeywordSelectListener(this.host.context,
                    editText, replace);

            SQLiteOpenHelper r = RecentFileStore.getHelper(this.host.context);

            // Up to 100 most recent keywords for the find or the replace field.
            ArrayList<String> textList = new ArrayList<>();
            SQLiteDatabase db = r.getReadableDatabase();
            // Rows are filtered by is_replace stored as "1" or "0", sorted by ctime descending and
            // capped at 100. For example, 150 stored find keywords yield only the 100 newest. No
            // rows gives an empty list, and the dialog still opens.
            Cursor cursor = db.query("find_keywords", new String[]{"keyword"}, "is_replace=?", new String[]{replace ? "1" : "0"}, null, null, "ctime desc", "100");
            while (cursor.moveToNext()) {
                textList.add(cursor.getString(0));
            }
            cursor.close();
            db.close();


            // The list is turned into an array before the dialog is built. With zero rows, the
            // array has length zero.
            String[] items = new String[textList.size()];
            textList.toArray(items);
            ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this.host.context);
            builder.setItems(items);
            builder.setTitle(R.string.q5);
            builder.itemListener = listener;
            builder.setNegativeButton(R.string.q6);
            // The positive button label depends on the mode, while the negative label is always
            // the same.
            builder.setPositiveButton(replace ? R.string.s2 : R.string.qv);
            builder.buttonListener = listener;
            Dialog dialog = builder.show();
            // Touching outside the dialog does not dismiss it, but the back key still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
    }
}
