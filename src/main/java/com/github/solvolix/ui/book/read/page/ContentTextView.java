package com.github.solvolix.ui.book.read.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.solvolix.ui.book.read.page.entities.TextPos;

/**
 * The reader's page text view: it draws nothing until shouldDraw is switched on. It keeps the text selection (its
 * start and end places) and the two selection handles, which a drag moves (SelectionDragHandler).
 */
public class ContentTextView extends View {
    public static int sharedFlag;
    public boolean shouldDraw;
    public final TextPos selectionStart = new TextPos();
    public final TextPos selectionEnd = new TextPos();
    /** Which handle the drag holds, once the drag crossed the other one. */
    public boolean startHandleActive;
    public boolean endHandleActive;
    /** The handles: the character each stands at and where on the view. */
    public int startHandleIndex;
    public float startHandleBottom;
    public float startHandleTop;
    public int endHandleIndex;
    public float endHandleBottom;

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The selection starts at pos (the start handle took the end's place). */
    public final void moveStartTo(TextPos pos) {
        selectionStart.upData(pos);
        startHandleIndex = endHandleIndex;
        startHandleBottom = endHandleBottom;
    }

    /** The selection ends at pos (the end handle took the start's place). */
    public final void moveEndTo(TextPos pos) {
        selectionEnd.upData(pos);
        endHandleIndex = startHandleIndex;
        endHandleBottom = startHandleBottom;
    }

    public final void updateStartHandle(int index, float bottom, float top) {
        startHandleIndex = index;
        startHandleBottom = bottom;
        startHandleTop = top;
    }

    public final void updateEndHandle(int index, float bottom) {
        endHandleIndex = index;
        endHandleBottom = bottom;
    }

    /** Draws the changed selection. */
    public final void updateSelection() {
        invalidate();
    }
}
