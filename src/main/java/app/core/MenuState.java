package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * State built while reading a UMD-style book: the book record carries its metadata (info), its
 * cover (data) and the contents state (payload); the contents state carries the chapter titles
 * (info), the chapter count and the text state (content), whose blocks and byte stream (data)
 * collect the decompressed text. Other readers keep their own values in holder.
 */
public final class MenuState implements OnSuccessListener {
    public final int kind;
    public final boolean flag;
    public Object content;
    public Object payload;
    public Object info;
    public Object data;
    public Object blocks;
    public Object holder;
    public int count;
    public int length;
    public Object analytics;
    public Object packageName;
    public Object loggingMode;
    public Object preferences;
    /** A playlist menu's queue, the playlists it offered and the position chosen. */
    public Object songs;
    public Object playLists;
    public int position;

    public MenuState() {
        this(0, false);
    }

    public MenuState(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * The Cast analytics setup (DelegatingHolder) reads the status-code dictionaries with this as
     * the listener: they are kept in holder beside its analytics, package, mode and preferences.
     */
    @Override
    public void onSuccess(Object dictionaries) {
        this.holder = dictionaries;
    }
}
