package com.vallenix.fileexplorer.feature.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * A list sent over binder in pieces: the count, the elements' creator, then as many elements
 * (each after a 1) as fit in MAX_IPC_SIZE; a 0 and a SliceBinder follow when some are left, and
 * the reading side asks that binder for the rest from the first index it lacks.
 */
public abstract class BaseParceledListSlice<T> implements Parcelable {
    public static final int MAX_IPC_SIZE = 64 * 1024;
    public final List<T> list;

    public BaseParceledListSlice(ArrayList list) {
        this.list = list;
    }

    public BaseParceledListSlice(Parcel p, ClassLoader loader) {
        this.list = new ArrayList<>();
        int count = p.readInt();
        if (count <= 0) {
            return;
        }
        Parcelable.Creator creator = p.readParcelableCreator(loader);
        while (list.size() < count && p.readInt() != 0) {
            list.add(readElement(creator, p, loader));
        }
        if (list.size() < count) {
            IBinder retriever = p.readStrongBinder();
            while (list.size() < count) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                data.writeInt(list.size());
                try {
                    retriever.transact(1, data, reply, 0);
                    while (list.size() < count && reply.readInt() != 0) {
                        list.add(readElement(creator, reply, loader));
                    }
                } catch (RemoteException e) {
                    throw new IllegalStateException("Failed to get the rest of the list", e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    private T readElement(Parcelable.Creator creator, Parcel p, ClassLoader loader) {
        return (T) (creator instanceof Parcelable.ClassLoaderCreator
                ? ((Parcelable.ClassLoaderCreator) creator).createFromParcel(p, loader) : creator.createFromParcel(p));
    }

    /** Every element of a slice is of the first one's class. */
    public static void checkType(Class expected, Class actual) {
        if (expected != null && !expected.equals(actual)) {
            throw new IllegalArgumentException("Can't unparcel type " + actual.getName() + " in list of type " + expected.getName());
        }
    }

    public abstract void writeElement(Object o, Parcel dest, int callFlags);

    public abstract void writeCreator(Object o, Parcel dest);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int count = list.size();
        dest.writeInt(count);
        if (count == 0) {
            return;
        }
        Class type = list.get(0).getClass();
        writeCreator(list.get(0), dest);
        int i = 0;
        for (; i < count && dest.dataSize() < MAX_IPC_SIZE; i++) {
            dest.writeInt(1);
            checkType(type, list.get(i).getClass());
            writeElement(list.get(i), dest, flags);
        }
        if (i < count) {
            dest.writeInt(0);
            dest.writeStrongBinder(new SliceBinder(this, count, type, flags));
        }
    }
}
