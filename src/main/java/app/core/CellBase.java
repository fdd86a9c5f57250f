package app.core;

/** A table cell: its row key, column key and value (TableCell is the built kind). */
public abstract class CellBase {
    public final int flags;

    protected CellBase(int flags) {
        this.flags = flags;
    }

    public abstract Object getRowKey();

    public abstract Object getColumnKey();

    public abstract Object getValue();
}
