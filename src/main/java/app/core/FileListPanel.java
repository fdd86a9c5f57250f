package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A checkable file list: the checked rows by index and their total size (TaskRunner3 kind 12
 * updates both when a group's box is toggled).
 */
public class FileListPanel {
    public final AtomicLong selectedSize = new AtomicLong();
    public final TreeMap selectedItems = new TreeMap();
    public RecyclerView.Adapter adapter;
}
