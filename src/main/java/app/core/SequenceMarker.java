package app.core;

/**
 * Marks the emoji of an exact sequence (kind 3: excluded from replacement, flag bit 4).
 */
public class SequenceMarker implements EmojiProcessCallback {
    public final String sequence;
    public final int kind;

    public SequenceMarker(String sequence, int kind) {
        this.sequence = sequence;
        this.kind = kind;
    }

    @Override
    public boolean onEmoji(CharSequence text, int start, int end, EmojiInfo emoji) {
        if (start == 0 && end == this.sequence.length()) {
            emoji.flags |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
