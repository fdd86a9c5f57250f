package app.core;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Waits for EmojiCompat's load for one edit text, then refreshes its emojis. */
public final class EmojiEditTextHandler extends EmojiCompat.InitCallback {
    public final java.lang.ref.WeakReference<EditText> editText;

    public EmojiEditTextHandler(EditText editText) {
        this.editText = new java.lang.ref.WeakReference<>(editText);
    }

    @Override
    public void onInitialized() {
        EmojiEditTextWatcher.refreshEmojis(editText.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
}
