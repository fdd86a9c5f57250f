package app.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet editor's view: its state (the sheet shown and its highlights) and the row and column
 * headers drawn along its left and top edges.
 */
public class EditView extends View {
    public final State state = new State();
    public final Header rowHeader = new Header(48);
    public final Header columnHeader = new Header(32);

    public EditView(Context context) {
        super(context);
    }

    public static final class State {
        public Sheet sheet = new Sheet();
        public List<Highlight> highlights = new ArrayList<>();
    }

    /** A sheet: its styles, its line palette, and its cell sizes in pixels. */
    public static final class Sheet {
        public StyleTable styles = new StyleTable();
        public LineBuffer lineBuffer;
        public float columnWidth = 96;
        public float rowHeight = 32;
    }

    /** A header band; size is its width (row header) or height (column header) in pixels. */
    public static final class Header {
        public float size;

        public Header(float size) {
            this.size = size;
        }
    }
}
