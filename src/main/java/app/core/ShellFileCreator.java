package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.fileprovider.impl.local.adbshell.ParcelableAdbShellFile;

/** Reads a ParcelableAdbShellFile in the order writeToParcel writes it. */
public final class ShellFileCreator implements Parcelable.Creator<ParcelableAdbShellFile> {
    @Override
    public ParcelableAdbShellFile createFromParcel(Parcel in) {
        ParcelableAdbShellFile file = new ParcelableAdbShellFile();
        file.isDirectory = in.readByte() != 0;
        file.path = in.readString();
        file.name = in.readString();
        file.size = in.readLong();
        file.lastModified = in.readLong();
        file.changeTime = in.readLong();
        file.accessTime = in.readLong();
        file.readable = in.readByte() != 0;
        file.writable = in.readByte() != 0;
        file.executable = in.readByte() != 0;
        return file;
    }

    @Override
    public ParcelableAdbShellFile[] newArray(int size) {
        return new ParcelableAdbShellFile[size];
    }
}
