/*
 * Callback that moves one end of a text selection in a ContentTextView while a handle is dragged.
 * direction 0 drives the start handle and any other value drives the end handle; invoke receives a
 * vertical offset, the touched TextPos, its page, line and TextRange. When the touched position
 * differs from the dragged end, that end is updated, and if the drag crosses the other end the
 * handles swap roles so the start stays at or before the end. The handle is redrawn at the line
 * bottom plus the offset, then updateSelection refreshes the view.
 */
package app.core;

import com.github.solvolix.ui.book.read.page.ContentTextView;
import com.github.solvolix.ui.book.read.page.entities.TextLine;
import com.github.solvolix.ui.book.read.page.entities.TextPage;
import com.github.solvolix.ui.book.read.page.entities.TextPos;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class SelectionDragHandler implements Function5 {
    
    public SelectionDragHandler(ContentTextView tv, int i) {
        this.direction = i;
        this.textView = tv;
    }
    
    @Override
    public final Object invoke(Object offset, Object position, Object page, Object line, Object range) {
        Unit result;
        // Start-handle drag; nothing changes when the touch lands on the current start.
        switch (this.direction) {
            case 0: {
                float y = ((Float) offset).floatValue();
                int shared = ContentTextView.sharedFlag;
                TextPos startPos = (TextPos) position;
                TextPage textPage = (TextPage) page;
                TextLine textLine = (TextLine) line;
                TextRange textRange = (TextRange) range;
                TextPos dragStart = this.textView.selectionStart;
                TextPos dragEnd = this.textView.selectionEnd;
                result = Unit.INSTANCE;
                if (dragStart.compare(startPos) != 0) {
                    // Crossing past the end swaps roles, e.g. start 10, end 20, touch at 25 gives
                    // start 20, end 25 with the end handle active.
                    if (startPos.compare(dragEnd) > 0) {
                        // 终点拖拽
                        this.textView.endHandleActive = true;
                        this.textView.startHandleActive = false;
                        this.textView.moveStartTo(dragEnd);
                        dragEnd.upData(startPos);
                        // The handle sits at the range end when the position is a touch or the
                        // last one, otherwise at the range start.
                        int pos = dragEnd.isTouch() || dragEnd.isLast() ? textRange.getEnd() : textRange.getStart();
                        this.textView.updateEndHandle(pos, textLine.getLineBottom() + y);
                    } else {
                        // 起点拖拽
                        dragStart.upData(startPos);
                        int pos = startPos.isTouch() ? textRange.getStart() : textRange.getEnd();
                        this.textView.updateStartHandle(pos, textLine.getLineBottom() + y, textLine.getLineTop() + y);
                    }
                    this.textView.updateSelection();
                }
                break;
            }
            default: {
                float y = ((Float) offset).floatValue();
                int shared = ContentTextView.sharedFlag;
                TextPos startPos = (TextPos) position;
                TextPage textPage = (TextPage) page;
                TextLine textLine = (TextLine) line;
                TextRange textRange = (TextRange) range;
                TextPos dragEnd = this.textView.selectionEnd;
                TextPos dragStart = this.textView.selectionStart;
                result = Unit.INSTANCE;
                if (startPos.compare(dragEnd) != 0) {
                    // Using >= 0 keeps an end dragged onto the start as an end drag; only a touch
                    // strictly before the start swaps the handles.
                    if (startPos.compare(dragStart) >= 0) {
                        // 终点拖拽
                        dragEnd.upData(startPos);
                        int pos = dragEnd.isTouch() || dragEnd.isLast() ? textRange.getEnd() : textRange.getStart();
                        this.textView.updateEndHandle(pos, textLine.getLineBottom() + y);
                    } else {
                        // 起点拖拽
                        this.textView.startHandleActive = true;
                        this.textView.endHandleActive = false;
                        this.textView.moveEndTo(dragStart);
                        dragStart.upData(startPos);
                        int pos = startPos.isTouch() ? textRange.getStart() : textRange.getEnd();
                        this.textView.updateStartHandle(pos, textLine.getLineBottom() + y, textLine.getLineTop() + y);
                    }
                    this.textView.updateSelection();
                }
                break;
            }
        }
        
        return result;
    }
    
    /**
     * 0 selects start-handle behaviour in invoke; every other value selects end-handle behaviour.
     */
    public final int direction;
    
    public final ContentTextView textView;
    
}
