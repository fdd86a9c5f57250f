package com.vallenix.fileexplorer.feature.binder;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a ParceledListSlice read from a parcel. */
public final class ParceledListSliceCreator implements Parcelable.ClassLoaderCreator<ParceledListSlice> {
    @Override
    public ParceledListSlice createFromParcel(Parcel p, ClassLoader loader) {
        return new ParceledListSlice(p, loader);
    }

    @Override
    public ParceledListSlice createFromParcel(Parcel p) {
        return new ParceledListSlice(p, null);
    }

    @Override
    public ParceledListSlice[] newArray(int size) {
        return new ParceledListSlice[size];
    }
}
