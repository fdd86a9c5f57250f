/*
 * Text element with no content: its text is empty, its type is 2, lookups by id find nothing,
 * binding is ignored, and its first child is segment 0 of its holder.
 */
package app.core;

public final class EmptyTextElement extends TextElement {
    public final ValueHolder text = new ValueHolder(10, 7);

    @Override
    public final void bind(TextRangeBase textRangeBase) {
    }

    @Override
    public final DisplayableText findById(long j) {
        return null;
    }

    @Override
    public final String getText() {
        return "";
    }

    @Override
    public final short getType() {
        return (short) 2;
    }

    @Override
    public final DisplayableText firstChild() {
        return this.text.getSegment(0);
    }
}
