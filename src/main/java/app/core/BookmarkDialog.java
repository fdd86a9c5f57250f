package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.github.solvolix.data.entities.Bookmark;

/**
 * Shows a bookmark (chapter name and marked text) and lets the reader edit its note.
 */
public final class BookmarkDialog extends DialogFragment {
    public Bookmark bookmark;
    /** The bookmark's row in the list. */
    public int position;

    /** For the fragment manager, which rebuilds the dialog from its arguments after a rotation or a restored process. */
    public BookmarkDialog() {
    }

    public BookmarkDialog(Bookmark bookmark, int position) {
        this.bookmark = bookmark;
        this.position = position;
        Bundle args = new Bundle();
        args.putSerializable("bookmark", bookmark);
        args.putInt("position", position);
        setArguments(args);
    }

    public final void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bookmark == null) {
            bookmark = (Bookmark) requireArguments().getSerializable("bookmark");
            position = requireArguments().getInt("position");
        }
        EditText note = new EditText(requireContext());
        note.setText(bookmark.getContent());
        return new AlertDialog.Builder(requireContext()).setTitle(bookmark.getChapterName())
                .setMessage(bookmark.getBookText()).setView(note)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> bookmark.setContent(note.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
