package app.core;

import com.github.solvolix.ui.book.read.page.ReadView;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Reader callbacks taking (page position, line index, char index); kind 1 starts a text selection
 * at the long-pressed character of a {@link ReadView}.
 */
public final class ReadViewCallback implements Function3<Integer, Integer, Integer, Unit> {
    private final Object owner;
    private final int kind;

    public ReadViewCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Integer pagePosition, Integer lineIndex, Integer charIndex) {
        if (kind == 1) {
            ReadView readView = (ReadView) owner;
            readView.selectStart = new int[]{pagePosition, lineIndex, charIndex};
            readView.invalidate();
        }
        return Unit.INSTANCE;
    }
}
