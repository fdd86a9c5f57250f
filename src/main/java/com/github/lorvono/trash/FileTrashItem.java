package com.github.lorvono.trash;

/** A found file of the recycle bin, with the name it had before it was deleted. */
public class FileTrashItem extends TrashItem {
    public String mFileName;
}
