/*
 * Lays out a section's paragraphs as a vertical stack of paragraph views and draws them with
 * per-page styling. layoutRows builds the children that locate, hitTest and draw walk. It fills
 * pageLayout from the section's attributes and creates one ParagraphView per paragraph through
 * FileUtils. Each view is laid out by MiscUtils with the shared alignParams and layoutCursor, then
 * the block is offset vertically and picture frames are placed for the page's alignment. locate
 * and hitTest convert between this view's coordinates and its children's through left and top, and
 * draw asks the EditHandler for a page style by child position.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalratec.office.java.awt.Rectangle;

import java.util.ArrayList;

public final class PageLayout extends LayoutView implements RootView {
    /**
     * Scratch alignment for one paragraph at a time: layoutRows refills it from each paragraph's
     * attributes before layout, and later overwrites its horizontalAlign per paragraph when
     * placing picture frames.
     */
    public FrameInfo alignParams;

    /**
     * Filled from the section's attributes at the start of layoutRows; every margin, size and
     * alignment used in layout is read from here.
     */
    public PageAttr pageLayout;
    public EditHandler control;
    public TextDocument section;
    public LayoutCursor layoutCursor;
    // when set, rows are limited to the page width
    public boolean wrapped;
    /**
     * The section is kept as a TextDocument, but layoutRows casts it back to SectionDocument, so
     * other TextDocument types fail there.
     */
    public PageLayout(EditHandler control, SectionDocument sectionInfo) {
        this.section = sectionInfo;
        this.control = control;
        layoutCursor = new LayoutCursor();

        alignParams = new FrameInfo();
        pageLayout = new PageAttr();
    }

    /**
     * Clears references after the parent's dispose, so any later call that reads control, section
     * or pageLayout throws NullPointerException.
     */
    @Override
    public final void dispose() {
        super.dispose();

        section = null;
        control = null;

        pageLayout = null;
        alignParams = null;
        layoutCursor = null;
    }

    @Override
    public final short getType()
    {
        return 3;
    }

    /**
     * Lets the child found for cp fill trc in child coordinates, then shifts trc by this view's
     * left and top; the shift is applied even when no child is found.
     */
    @Override
    public final void locate(long cp, Rectangle trc, boolean after) {
        LayoutView item = findView(cp, 5, after);
        if (item != null)
            item.locate(cp, trc, after);

        trc.x += left;
        trc.y += top;
    }

    /**
     * Works in local coordinates and picks the first child whose vertical band contains y; x is
     * not tested, only passed on to that child.
     */
    @Override
    public final long hitTest(int x, int y, boolean after) {
        x -= left;
        y -= top;

        LayoutView item = firstChild;
        while (item != null)
        {
            // The band is half-open: a child with top 100 and height 40 owns y from 100 to 139,
            // and y 140 goes to the next child.
            if (y >= item.top && y < item.top + item.getLayoutSpan((byte) 1))
                break;

            item = item.nextSibling;
        }
        if (item != null)
        {
            return item.hitTest(x, y, after);
        }

        // A y above the first child or below the last one gives -1.
        return -1;
    }

    @Override
    public final void draw(Canvas canvas, int x, int y,
            float zoom) {

        new ArrayList<>(10);
        if (control != null)
        {
            // Offsets are scaled by zoom and truncated, so at zoom 1.5 a left of 11 moves x by 16.
            x += (int)(left * zoom);
            y += (int)(top * zoom);

            int index = 0;

            Rect clip = canvas.getClipBounds();
            // index advances for every child, including those outside the clip, so it stays equal
            // to the child's position and picks the matching page style.
            for (LayoutView item = firstChild; item != null; item = item.nextSibling, index++)
            {
                if (item.intersects(clip, x, y, zoom))
                {
                    PageStyle style = control.getPageStyle(index);
                    if (style != null)
                    {
                        PageStyleAttr attrs = style.attributes;

                        int firstWaterMarkPage = attrs.firstPage;
                        int lastWaterMarkPage = attrs.lastPage;

                        // A style applies when both bounds are -2, both are -1, or index lies
                        // inclusively between two non-negative bounds; a child with a style that
                        // fails this test is not drawn at all.
                        if (firstWaterMarkPage == -2 && lastWaterMarkPage == -2 ||
                            firstWaterMarkPage == -1 && lastWaterMarkPage == -1 ||
                            firstWaterMarkPage >= 0 && lastWaterMarkPage >= 0 && index >= firstWaterMarkPage && index <= lastWaterMarkPage)
                        {
                            int width = (int)(item.getLayoutSpan((byte) 0) * zoom); //0 == width
                            int height = (int)(item.getLayoutSpan((byte) 1) * zoom); //1 == height

                            int px = (int)(item.left * zoom) + x;
                            int py = (int)(item.top * zoom) + y;

                            Rect tRect = new Rect(px, py, px + width, py + height);

                            int defaultSize = 15;
                            // With the default of 15 and a textSize of 2000, fontSize is 15 * 2000
                            // / 1000 = 30.
                            int fontSize = (int)(defaultSize * (int)style.textSize / 1000.0f);

                            float opacity = (float)style.effect.opacity;

                            byte orientation = attrs.orientation;
                            // fontSize cancels out: middlePointY works out to y - (1 - opacity²) *
                            // (tRect.bottom + 5). With bottom 995 and opacity 0.5 the child is
                            // drawn 750 pixels higher; opacity 1 draws it in place.
                            if(orientation == 0)
                            {
                                double gradient = (double)(2 * (tRect.bottom + 5)) / Math.pow(fontSize, 2);
                                int middlePointY = (int)(Math.pow(fontSize * (opacity), 2) * (gradient * 0.5) + (y - (tRect.bottom + 5)));
                                if(item.intersects(clip, x, middlePointY, zoom) && item.intersects(clip, x, middlePointY, zoom))
                                {
                                    item.draw(canvas, x, middlePointY, zoom);
                                }
                            }
                            else if(orientation == 1)
                            {
                                // save and restore keep the rotation from applying to the children
                                // drawn after this one.
                                canvas.save();
                                canvas.rotate(style.effect.angle, tRect.centerX(), tRect.centerY());
                                item.draw(canvas, x, y, zoom);
                                canvas.restore();
                            }
                            else if(orientation == 2)
                            {
                                // This reduces to y + (clip.bottom - tRect.top + 5) * (1 - (1 -
                                // opacity)²). With clip bottom 1200, top 200 and opacity 0.5 the
                                // child moves down by 753; opacity 0 leaves it in place.
                                double gradient = (double)(2 * (clip.bottom - tRect.top + 5)) / Math.pow(fontSize, 2);
                                int middlePointY = (int)(clip.bottom - tRect.top + 5 + y - Math.pow(fontSize * (1.0f - opacity), 2) * (gradient * 0.5));
                                if(item.intersects(clip, x, middlePointY, zoom))
                                {
                                    item.draw(canvas, x, middlePointY, zoom);
                                }
                            }
                            else
                            {
                                item.draw(canvas, x, y, zoom);
                            }
                        }
                    }
                    else
                    {
                        // Pages without a style are drawn normally, with no range check.
                        item.draw(canvas, x, y, zoom);
                    }
                }
            }

            // Returning here keeps super.draw from drawing the children a second time.
            return;
        }

        super.draw(canvas, x, y, zoom);
    }

    @Override
    public final void invalidateLayout()
    {
    }

    /**
     * Lays out every paragraph from offset 0 to the section's length with unlimited height. It
     * records the stack's height and widest row, and uses them for vertical and horizontal
     * placement.
     */
    public final void layoutRows() {
        DisplayableText ai = section.getSection();
        AttrManager.fillPageAttr(this.pageLayout, (TextAttributes) ((TextElement) ai).attributes);
        int rowWidth = 0;
        int totalHeight = 0;
        {
            int leftMargin = pageLayout.leftMargin;
            int rowTop = pageLayout.topMargin;
            this.contentTop = rowTop;
            this.contentLeft = leftMargin;

            // Without wrapping the width is effectively unbounded; either way it is at least 5, so
            // margins wider than the page still leave a positive width.
            int pageMaxWidth = Math.max(5,
                    (wrapped ? pageLayout.width : Integer.MAX_VALUE) - leftMargin - pageLayout.rightMargin);

            // flag 8 unless wrapped with a non-centered alignment
            int layoutStyle = 0;
            if (!wrapped || pageLayout.horizontalAlign == 1) {
                layoutStyle |= 1 << 3;
            }

            SectionDocument hai = (SectionDocument) section;
            long limit = hai.getLength();
            DisplayableText hi = section.getParagraph(0);
            ReaderControl tvc = control.getControl();
            // The first view covers paragraph 0 and ends where its element ends; later views get
            // only a start offset before layout.
            ParagraphView mainEdr = (ParagraphView) FileUtils.createView(tvc, hi, null, 5);
            appendChild(mainEdr);
            long start = 0;
            mainEdr.start = start;
            mainEdr.end = ((TextElement) hi).end;
            ParagraphView subEdr = mainEdr;
            int lastHIndex = section.getParagraphIndex(limit);
            boolean leftPieceParaStart = true;
            int hIndex = 1;
            // Starts at Integer.MAX_VALUE, so the loop normally ends only when start reaches limit
            // or no paragraph is returned.
            int remainHeight = Integer.MAX_VALUE;
            while (remainHeight > 0 && start < limit) {
                subEdr.left = leftMargin;
                subEdr.top = rowTop;
                AttrManager.fillParaAttr(control.getControl(), alignParams,
                        (TextAttributes) ((TextElement) hi).attributes);

                // Under edit type 2, the first piece loses its space before, and space after is
                // dropped when hIndex equals the paragraph index found at the section's end
                // offset.
                if (control.getEditType() == 2) {
                    if (leftPieceParaStart) {
                        alignParams.spaceBefore = 0;
                    }
                    if (lastHIndex == hIndex) {
                        alignParams.spaceAfter = 0;
                    }
                }

                // Height is passed as Integer.MAX_VALUE, so a paragraph is never cut for lack of
                // vertical space.
                MiscUtils.layoutParagraph(control.getControl(), section, layoutCursor, pageLayout,
                        alignParams, subEdr, start, pageMaxWidth, Integer.MAX_VALUE, layoutStyle);

                int nextRowHeight = subEdr.getLayoutSpan((byte) 1);
                rowTop += nextRowHeight;
                // The next paragraph starts at the end offset the view holds after layout, so each
                // view continues exactly where the previous one stopped.
                start = subEdr.end;
                remainHeight -= nextRowHeight;

                totalHeight += nextRowHeight;
                leftPieceParaStart = false;
                rowWidth = Math.max(rowWidth, subEdr.getLayoutSpan((byte) 0));

                // hIndex is one ahead of the paragraph just laid out; a null paragraph ends the
                // stack even if text remains before limit.
                if (remainHeight > 0 && start < limit) {
                    hi = section.getParagraph(hIndex++);
                    if (hi == null) {
                        break;
                    }
                    subEdr = (ParagraphView) FileUtils.createView(control.getControl(), hi, null, 5);
                    subEdr.start = start;
                    appendChild(subEdr);
                }
            }
            if (pageLayout.horizontalAlign == 0) {
                // In this branch frameWidth is always the page width minus both margins.
                int frameWidth = pageLayout.horizontalAlign == 1 ? rowWidth
                        : pageLayout.width - pageLayout.leftMargin - pageLayout.rightMargin;
                if (!wrapped) {
                    LayoutView item = firstChild;
                    while (item != null) {
                        int xAlign = ((TextAttributes) ((TextElement) item.element).attributes).getAttribute(
                                (short) 4102, true);
                        // Integer.MIN_VALUE marks an absent alignment attribute, which falls back
                        // to 0.
                        if (xAlign == Integer.MIN_VALUE) {
                            xAlign = 0;
                        }
                        alignParams.horizontalAlign = (byte) xAlign;
                        LayoutView subItem = item.firstChild;
                        while (subItem != null) {
                            if (subItem.getType() == 6) {
                                PictureView pic = (PictureView) subItem;
                                pic.layoutFrame(pageLayout, alignParams,
                                        ((ParagraphView) item).layoutParams,
                                        frameWidth, 0,
                                        false);
                            }
                            subItem = subItem.nextSibling;
                        }
                        item = item.nextSibling;
                    }
                }
            }
        }

        {
            // Vertical alignment 1 centers and 2 bottom-aligns the stack in the space between the
            // margins; any other value leaves it at 0. This replaces the contentTop set from
            // topMargin earlier.
            int pageMaxHeight = pageLayout.height - pageLayout.topMargin
                    - pageLayout.bottomMargin;
            int l = 0;
            switch (pageLayout.verticalAlign) {
            case 1:
                // For a usable height of 1000 and a total of 400, the stack moves down by 300.
                l = (pageMaxHeight - totalHeight) / 2;
                break;
            case 2:
                l = pageMaxHeight - totalHeight;
                break;
            }
            top = l;
            this.contentTop = l;
        }

        // Centers the leading pictures of each paragraph. They are framed against the widest row,
        // then shifted by half the spare width: 700 usable and a 300 row give an offset of 200.
        if (pageLayout.horizontalAlign == 1) {
            int pageMaxWidth = pageLayout.width
                    - pageLayout.leftMargin - pageLayout.rightMargin;
            int l = (pageMaxWidth - rowWidth) / 2;
            LayoutView item = firstChild;
            while (item != null) {
                int xAlign = ((TextAttributes) ((TextElement) item.element).attributes).getAttribute(
                        (short) 4102, true);
                if (xAlign == Integer.MIN_VALUE) {
                    xAlign = 0;
                }
                alignParams.horizontalAlign = (byte) xAlign;
                LayoutView subItem = item.firstChild;
                while (subItem != null) {
                    if (subItem.getType() == 6) {
                        PictureView pic = (PictureView) subItem;
                        pic.layoutFrame(pageLayout, alignParams,
                                ((ParagraphView) item).layoutParams,
                                rowWidth, 0, false);

                        pic.left += (l);
                    } else {
                        // Only the leading run of picture children is handled; the first other
                        // child ends the scan for that paragraph.
                        break;
                    }
                    subItem = subItem.nextSibling;
                }
                item = item.nextSibling;
            }
        }
    }

    @Override
    public final ReaderControl getEditorControl() {
        return control.getControl();
    }

    @Override
    public final EditHandler getControlHost() {
        return control;
    }

    @Override
    public final TextDocument getSectionInfo() {
        return section;
    }

    /**
     * This view keeps no selection, so callers always get null.
     */
    @Override
    public final SelectionInfo getSelection()
    {
        return null;
    }

    @Override
    public final boolean isExpanded()
    {
        return false;
    }
}
