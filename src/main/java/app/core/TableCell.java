/*
 * Cell with fixed row and column keys and a public, mutable value; the constructor passes each
 * argument with its name to ToastUtils.checkNotNull before storing it, and the getters hand the
 * fields back unchanged.
 */
package app.core;

public final class TableCell extends CellBase {
    public final Object columnKey;
    public final Object rowKey;
    public Object value;

    public TableCell(Object row, Object column, Object value) {
        super(0);
        ToastUtils.checkNotNull(row, "row");
        this.rowKey = row;
        ToastUtils.checkNotNull(column, "column");
        this.columnKey = column;
        ToastUtils.checkNotNull(value, "value");
        this.value = value;
    }

    @Override
    public final Object getColumnKey() {
        return this.columnKey;
    }

    @Override
    public final Object getRowKey() {
        return this.rowKey;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
