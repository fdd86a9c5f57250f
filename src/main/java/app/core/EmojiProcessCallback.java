package app.core;

/**
 * Receives each emoji sequence found in a text; onEmoji returns false to stop the scan.
 */
public interface EmojiProcessCallback {
    boolean onEmoji(CharSequence text, int start, int end, EmojiInfo emoji);

    Object getResult();
}
