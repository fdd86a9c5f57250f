/*
 * Renders GFM table nodes into a shared TableState, with nodeType saying whether the node is a
 * cell, a header row, a body row or the whole table. For a cell, the manager renders the children
 * into the shared text builder; that text and its spans are then moved into a separate spannable
 * that is kept with the cell's alignment. Rows go to TableState.visitRow. The table block resets
 * the row counter after its children are visited.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

import org.commonmark.ext.gfm.tables.TableCell;

public final class TableNodeVisitor implements ResultCallback3 {
    public final int nodeType;
    public final TableState state;

    public TableNodeVisitor(int nodeType, TableState state) {
        this.nodeType = nodeType;
        this.state = state;
    }

    @Override
    public final void onResult(ManagerHub manager, MarkdownNode result) {
        int alignment = 0;
        TableState tableState = this.state;
        switch (this.nodeType) {
            case 0: {
                TableCellNode cellNode = (TableCellNode) result;
                // Records where the cell's text will start in the shared builder before the
                // children append to it.
                int size = manager.getLength();
                manager.dispatchChildren(cellNode);
                // The cell list is created on first use.
                if ((ArrayList) tableState.cells == null) {
                    tableState.cells = new ArrayList<>(2);
                }
                ArrayList cells = (ArrayList) tableState.cells;
                TableCell.Alignment cellAlignment = cellNode.alignment;
                if (cellAlignment != null) {
                    // Alignment codes: 0 for left or none, 1 for center, 2 for right.
                    switch (cellAlignment) {
                        case CENTER:
                            alignment = 1;
                            break;
                        case RIGHT:
                            alignment = 2;
                            break;
                        default:
                            break;
                    }
                }
                SpannableTextBuilder textBuilder = (SpannableTextBuilder) manager.fourth;
                StringBuilder sb = textBuilder.text;
                int length = sb.length();
                CharSequence substring = sb.subSequence(size, length);
                SpannableBuilder spannableString = new SpannableBuilder(substring);
                // Moves spans lying wholly inside the cell's text into the cell, shifted by the
                // start offset; e.g. with start 10 and text ending at 13, a span at 11..13 becomes
                // 1..3. 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Moved spans leave the shared list, and the
                // scan stops at the first null entry.
                Iterator it = textBuilder.spans.iterator();
                while (it.hasNext()) {
                    SpanSection spanSection = (SpanSection) it.next();
                    if (spanSection == null) {
                        break;
                    } else if (spanSection.start >= size && spanSection.end <= length) {
                        spannableString.setSpan(spanSection.span, spanSection.start - size, spanSection.end - size, 33);
                        it.remove();
                    }
                }
                // Cuts the cell's text out of the shared builder so it is not rendered a second
                // time as plain text.
                sb.replace(size, length, "");
                cells.add(new CellSpec(alignment, spannableString));
                // Set by every cell, so it holds the header flag of the most recent cell.
                tableState.header = cellNode.header;
                return;
            }
            case 1:
                TableState.visitRow(tableState, manager, (TableHeadNode) result);
                return;
            case 2:
                TableState.visitRow(tableState, manager, (TableRowNode) result);
                return;
            default:
                manager.dispatchChildren((TableBlockNode) result);
                // Resets the row counter so the next table starts from zero.
                tableState.rowIndex = 0;
                return;
        }
    }
}
