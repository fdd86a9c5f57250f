/*
 * Map view over an ArrayTable's row keys, indexed through the table's row key to index map, where
 * each row index yields an IndexedRowMap for that row. The view is read-only: put and setRow
 * always throw UnsupportedOperationException.
 */
package app.core;

import com.google.common.collect.ArrayTable;

import java.util.Map;

public final class ArrayTableRowView extends IndexedMap {
    public final ArrayTable table;

    public ArrayTableRowView(ArrayTable arrayTable) {
        super(arrayTable.rowKeyToIndex);
        this.table = arrayTable;
    }

    @Override
    public final String getName() {
        return "Row";
    }

    @Override
    public final Object getRow(int i) {
        return new IndexedRowMap(this.table, i, 1);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        Map map = (Map) obj2;
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object setRow(int i, Object obj) {
        Map map = (Map) obj;
        throw new UnsupportedOperationException();
    }
}
