/*
 * Adapts a database Cursor to Android list and dropdown views. swapCursor installs a cursor, moves
 * the content and data-set observers onto it, and records the row-id column and the validity flag.
 * The count, item, id and view methods below all check that flag before touching the cursor.
 * getView and getDropDownView move the shared cursor to the requested row and then hand it to the
 * subclass's bindView. getFilter creates one CursorFilter on first use and links it back to this
 * adapter.
 */
package app.core;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.caldevia.file.manager.R;

/**
 * Subclasses must also be LayoutCursorAdapter, because getView and getDropDownView cast this to it
 * for layouts, the inflater and the icon.
 */
public abstract class CursorBaseAdapter extends BaseAdapter implements Filterable {
        /**
         * True only after a non-null cursor has been swapped in. While it is false, the accessors
         * return 0 or null instead of reading the cursor.
         */
        public boolean dataValid;
        public boolean autoRequery;
        public Cursor cursor;
        /**
         * Index of the "_id" column in the current cursor, or -1 when there is no cursor.
         * getItemId reads each row's id from this column.
         */
        public int rowIdColumn;
        /**
         * Both observers follow whichever cursor is current. swapCursor skips an observer that is
         * still null, so one set after a swap is not registered until the next swap.
         */
        public ChangeObserver changeObserver;
        public TabDataObserver dataSetObserver;
        /**
         * Made on the first getFilter call and reused after that.
         */
        public CursorFilter filter;

        /**
         * Called after the cursor has been moved to the row the view should show.
         */
        public abstract void bindView(View view, Cursor cursor);

        public abstract String convertToString(Cursor cursor);

        /**
         * Moves the observers from the old cursor to the new one and closes the old cursor last.
         * Passing the current cursor again does nothing and closes nothing. A non-null cursor
         * needs an "_id" column, or getColumnIndexOrThrow throws after this.cursor has already
         * been replaced.
         */
        public void swapCursor(Cursor newCursor) {
                Cursor oldCursor = this.cursor;
                // Nulling oldCursor here is what stops the close at the end from closing the
                // cursor that is still in use.
                if (newCursor == oldCursor) {
                        oldCursor = null;
                } else {
                        if (oldCursor != null) {
                                if (this.changeObserver != null) {
                                        oldCursor.unregisterContentObserver(this.changeObserver);
                                }
                                if (this.dataSetObserver != null) {
                                        oldCursor.unregisterDataSetObserver(this.dataSetObserver);
                                }
                        }
                        this.cursor = newCursor;
                        if (newCursor != null) {
                                if (this.changeObserver != null) {
                                        newCursor.registerContentObserver(this.changeObserver);
                                }
                                if (this.dataSetObserver != null) {
                                        newCursor.registerDataSetObserver(this.dataSetObserver);
                                }
                                // For example, with columns [_id, name] this is 0, and getItemId
                                // then reads column 0 for every row.
                                this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                                this.dataValid = true;
                                notifyDataSetChanged();
                        } else {
                                // A null cursor leaves an empty, invalidated adapter: the count is
                                // 0, getItem returns null and getItemId returns 0.
                                this.rowIdColumn = -1;
                                this.dataValid = false;
                                notifyDataSetInvalidated();
                        }
                }
                // Closing last means the views are notified about the new cursor before the old
                // one goes away.
                if (oldCursor != null) {
                        oldCursor.close();
                }
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public final int getCount() {
                Cursor cursor;
                // For example, a valid cursor with 12 rows gives 12, and after swapCursor(null)
                // this gives 0.
                if (!this.dataValid || (cursor = this.cursor) == null) {
                        return 0;
                }
                return cursor.getCount();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (this.dataValid) {
                        // bindView reads whatever row the cursor sits on after this move.
                        this.cursor.moveToPosition(position);
                        // A recycled convertView is bound again without inflating a new one.
                        if (convertView == null) {
                                int layout = ((LayoutCursorAdapter) this).dropDownLayoutId;
                                convertView = ((LayoutCursorAdapter) this).inflater.inflate(layout, parent, false);
                        }
                        bindView(convertView, this.cursor);
                        return convertView;
                }
                return null;
        }

        @Override // android.widget.Filterable
        public final Filter getFilter() {
                // Later calls return the same filter, so it keeps its link to this adapter.
                if (this.filter == null) {
                        this.filter = new CursorFilter();
                        this.filter.adapter = this;
                }
                return this.filter;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public final Object getItem(int position) {
                Cursor cursor;
                if (!this.dataValid || (cursor = this.cursor) == null) {
                        return null;
                }
                // This returns the shared cursor moved to the row, not a copy. It shows a
                // different row once anything moves it again.
                cursor.moveToPosition(position);
                return this.cursor;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public final long getItemId(int position) {
                Cursor cursor;
                // 0 means the adapter is invalid or the position cannot be reached.
                if (!this.dataValid || (cursor = this.cursor) == null || !cursor.moveToPosition(position)) {
                        return 0L;
                }
                // The check above has already moved the cursor to the row, so this reads that
                // row's _id.
                return this.cursor.getLong(this.rowIdColumn);
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
                if (this.dataValid) {
                        // Unlike getDropDownView, this path handles a position the cursor can't
                        // reach: it logs an error and returns no view.
                        if (this.cursor.moveToPosition(position)) {
                                View view = convertView;
                                if (view == null) {
                                        int layout = ((LayoutCursorAdapter) this).layoutId;
                                        View newView = ((LayoutCursorAdapter) this).inflater.inflate(layout, parent, false);
                                        // The holder is stored as the tag of each newly inflated
                                        // row. A recycled view already carries its tag, so this
                                        // setup runs once per view.
                                        RowHolder holder = new RowHolder(newView);
                                        newView.setTag(holder);
                                        ((ImageView) newView.findViewById(R.id.edit_query)).setImageResource(((LayoutCursorAdapter) this).editIconId);
                                        view = newView;
                                }
                                bindView(view, this.cursor);
                                return view;
                        }
                        Logger2.error(StringJoinUtils.appendNumber(position, "couldn't move cursor to position "));
                        return null;
                }
                // Reached when no valid cursor is set, either before the first swap or after
                // swapCursor(null).
                Logger2.error("this should only be called when the cursor is valid");
                return null;
        }
}
