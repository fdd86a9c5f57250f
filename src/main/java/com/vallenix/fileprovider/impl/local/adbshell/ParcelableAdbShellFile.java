/*
 * Parcelable record of one file's path, name, size, times and permission flags, written to a
 * Parcel in a fixed order. toFileEntry turns it into a FileEntry, optionally counting visible
 * children, applying a filter and marking pinned paths.
 */
package com.vallenix.fileprovider.impl.local.adbshell;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.List;

import app.core.DataBuffer;
import app.core.FileAttributes;
import app.core.FileEntry;
import app.core.FileSystem;
import app.core.EntryFilter;
import app.core.ShellFileCreator;
import kotlin.text.StringsKt;

public final class ParcelableAdbShellFile implements Parcelable {
	public static final ShellFileCreator CREATOR = new ShellFileCreator();

	public String path;
	public String name;
	public long size;
	public long lastModified;
	public long accessTime;
	public long changeTime;
	public boolean isDirectory;
	public boolean readable;
	public boolean writable;
	public boolean executable;

	/**
	 * Size and times start at -1 and all three permission flags at true until the fields are
	 * filled in.
	 */
	public ParcelableAdbShellFile() {
		path = "";
		name = "";
		size = -1;
		lastModified = -1;
		accessTime = -1;
		changeTime = -1;
		isDirectory = false;
		readable = true;
		writable = true;
		executable = true;
	}

	public final FileEntry toFileEntry(EntryFilter itemFilter, TypeValueMap settings) {
		final FileAttributes kind = isDirectory ? FileAttributes.DIRECTORY : FileAttributes.FILE;
		final boolean countChildren = (settings != null) && settings.containsKey("countChildren") && settings.getBoolean("countChildren");

		// FileEntry receives the count flag and type through shared static fields, so assignment,
		// construction and clearing pendingType must stay together in this order.
		FileEntry.pendingCountChildren = countChildren;
		FileEntry.pendingType = kind;
		FileEntry entry = new FileEntry(path, name, size, changeTime, accessTime);
		entry.type = FileEntry.pendingType;
		FileEntry.pendingType = null;

		if (FileEntry.pendingCountChildren) {
			int childCount = 0;
			List<DataBuffer> children = (List<DataBuffer>) FileSystem.getInstance().listFiles(path, false, null);
			// Example: with hidden files not shown, children ".git", "a.txt" and "b" give a count
			// of 2; with them shown, 3.
			for (DataBuffer item : children) {
				// skip hidden entries unless hidden files are shown
				if(!AceSettingActivity.isHiddenFilesShown()) {
					String name = item.getName();
					if (StringsKt.startsWith(name, ".", false)) {
						continue;
					}
				}
				childCount += 1;
			}

			// The count starts at 0 and only grows, so child_count is stored whenever counting
			// ran, including 0 for an empty listing.
			if (childCount >= 0) {
				entry.putAttribute(childCount, "child_count");
			}
		}
		entry.readable = readable;
		entry.writable = writable;
		entry.executable = executable;

		entry.lastModified = lastModified;

		// The filter sees permissions, lastModified and child_count but not path_pin, which only
		// accepted entries get; a rejected entry yields null.
		if(itemFilter != null && !itemFilter.accept(entry)) {
			return null;
		}

		if(FileSystem.getInstance().isPinned(path)) {
			entry.putAttribute(true, "path_pin");
		}
		return entry;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Any reader must take the fields in exactly this order: directory byte, path, name, size,
		// lastModified, changeTime, accessTime, then the three permission bytes.
		dest.writeByte((byte) (isDirectory ? 1 : 0));
		dest.writeString(path);
		dest.writeString(name);
		dest.writeLong(size);
		dest.writeLong(lastModified);
		dest.writeLong(changeTime);
		dest.writeLong(accessTime);
		dest.writeByte((byte) (readable ? 1 : 0));
		dest.writeByte((byte) (writable ? 1 : 0));
		dest.writeByte((byte) (executable ? 1 : 0));
	}
}
