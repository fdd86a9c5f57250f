/*
 * Serves a list slice to another process in pages through Binder transaction code 1. Each call
 * reads a start index from the request and writes items into the reply until the list ends or the
 * reply reaches the base class's IPC size limit, so a large list is sent over several calls.
 */
package com.vallenix.fileexplorer.feature.binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SliceBinder extends Binder {
    public final BaseParceledListSlice slice;
    public final int size;
    public final Class elementType;
    public final int flags;

    public SliceBinder(BaseParceledListSlice slice, int size, Class elementType, int flags) {
        super();
        this.slice = slice;
        this.size = size;
        this.elementType = elementType;
        this.flags = flags;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int readInt;
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        readInt = data.readInt();

        // Writes items from the requested index until the list ends or the reply is full.
        int i;
        // The size check runs before each item, so the last item written can push the reply past
        // the limit; each item is preceded by a 1 marker and checked against elementType.
        for (i = readInt; i < size && reply.dataSize() < BaseParceledListSlice.MAX_IPC_SIZE; ++i) {
            reply.writeInt(1);
            Object item = this.slice.list.get(i);
            BaseParceledListSlice.checkType(this.elementType, item.getClass());
            this.slice.writeElement(item, reply, this.flags);
        }

        // A trailing 0 is written only when items remain: with size 10, start 4 and the reply full
        // after items 4 to 6, i ends at 7, the first index not sent.
        if (i < this.size) {
            reply.writeInt(0);
        }

        return true;
    }
}
