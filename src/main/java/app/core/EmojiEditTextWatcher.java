package app.core;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * An edit text's emoji watcher: typed text is turned into emoji spans once EmojiCompat has loaded;
 * while it loads, emojiSpanWatcher waits for the load and then refreshes the whole text.
 */
public final class EmojiEditTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public EmojiEditTextHandler emojiSpanWatcher;

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /** After a successful load, processes the edit text's whole text, keeping the selection. */
    public static void refreshEmojis(EditText editText, int loadState) {
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            int selectionStart = android.text.Selection.getSelectionStart(text);
            int selectionEnd = android.text.Selection.getSelectionEnd(text);
            EmojiCompat.get().process(text);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                android.text.Selection.setSelection(text, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                android.text.Selection.setSelection(text, selectionStart);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isInEditMode() || !enabled || before > count || !(s instanceof Spannable)
                || !EmojiCompat.isConfigured()) {
            return;
        }
        EmojiCompat compat = EmojiCompat.get();
        switch (compat.getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                compat.process(s, start, start + count);
                return;
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                if (emojiSpanWatcher == null) {
                    emojiSpanWatcher = new EmojiEditTextHandler(editText);
                }
                compat.registerInitCallback(emojiSpanWatcher);
                return;
            default:
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
