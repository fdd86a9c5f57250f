/*
 * Adds EmojiCompat emoji spans to text typed into an EditText. onTextChanged processes the
 * inserted range once emoji data has loaded, or registers one reusable EmojiEditTextHandler to be
 * called when loading ends. refreshEmojis reprocesses the whole text and keeps the selection.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    /**
     * When false, onTextChanged does nothing; the constructor starts it true.
     */
    public boolean enabled;
    /**
     * Built on first need and then reused, so each registration passes the same handler.
     */
    public EmojiEditTextHandler emojiSpanWatcher;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int count, int count2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int emojiStart, int emojiEnd) {
        EditText editText = this.editText;
        // Layout-editor previews are skipped.
        if (editText.isInEditMode()) {
            return;
        }
        EmojiCompat instance = EmojiCompat.isConfigured() ? EmojiCompat.get() : null;
        // Acts only when the replaced length is not above the new length and the text is
        // Spannable. Typing one character gives 0 <= 1 and passes.
        if (this.enabled && instance != null && emojiStart <= emojiEnd && charSequence instanceof Spannable) {
            int state = EmojiCompat.get().getLoadState();
            // EmojiCompat load states: 1 (succeeded) processes now, 0 (loading) and 3 (not
            // started) fall through to register the callback, and 2 (failed) returns.
            if (state == 0 || state == 1) {
                if (state == 1) {
                    Spannable s = (Spannable) charSequence;
                    // Only the inserted run is processed, from start to start plus its length.
                    EmojiCompat.get().process(s, start, start + emojiEnd);
                    return;
                }
            } else if (state != 3) {
                return;
            }
            EmojiCompat manager = EmojiCompat.get();
            if (this.emojiSpanWatcher == null) {
                this.emojiSpanWatcher = new EmojiEditTextHandler(editText);
            }
            manager.registerInitCallback(this.emojiSpanWatcher);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    public static void refreshEmojis(EditText editText, int oldState) {
        if (oldState != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompat manager = EmojiCompat.get();
        int length = editableText == null ? 0 : editableText.length();
        manager.process(editableText, 0, length);
        // A missing selection end reads -1; each end that is valid is put back after processing.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }
}
