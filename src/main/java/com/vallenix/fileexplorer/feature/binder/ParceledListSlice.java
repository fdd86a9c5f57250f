/*
 * Wraps a list of Parcelable items so the base slice class can parcel it, supplying the
 * per-element hooks that class calls. writeElement writes an item's own fields, writeCreator
 * writes the item's creator so the reading side can rebuild it, and describeContents merges the
 * content flags of every item.
 */
package com.vallenix.fileexplorer.feature.binder;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.core.ErrorReporter;

public class ParceledListSlice<T extends Parcelable> extends BaseParceledListSlice<T> {

    /**
     * Creator the platform uses to rebuild a slice from a Parcel with a given class loader.
     */
    public static final Parcelable.ClassLoaderCreator<ParceledListSlice> CREATOR = new ParceledListSliceCreator();

    public ParceledListSlice(Parcel p, ClassLoader loader) {
        super(p, loader);
    }

    public ParceledListSlice(ArrayList list) {
        super(list);
    }

    @Override
    public final void writeElement(Object o, Parcel dest, int callFlags) {
        ((Parcelable) o).writeToParcel(dest, callFlags);
    }

    @Override
    public final void writeCreator(Object o, Parcel dest) {
        Parcelable parcelable = (Parcelable) o;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dest.writeParcelableCreator(parcelable);
        } else {
            // Older platforms hide writeParcelableCreator, so it is called via reflection.
            try {
                dest.getClass()
                    .getMethod("writeParcelableCreator", Parcelable.class)
                    .invoke(dest, parcelable);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // A failed lookup or call is reported, and the creator is written as the item's
                // class name, the same form the platform method writes, so the reader stays in step.
                ErrorReporter.report(e);
                dest.writeString(parcelable.getClass().getName());
            }
        }
    }

    public final List getList() {
        return this.list;
    }

    @Override
    public final int describeContents() {
        int contents = 0;
        for (int i = 0; i < this.list.size(); i++) {
            // Every element's flags are ORed together, so one item reporting a file descriptor
            // marks the whole slice; an empty list gives 0.
            contents |= ((Parcelable) this.list.get(i)).describeContents();
        }
        return contents;
    }
}
