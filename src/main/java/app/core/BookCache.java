package app.core;

import com.github.solvolix.data.entities.Book;
import com.rennenia.editor.v2.io.FileLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * One holder, several roles told apart by kind and constructor: the shared cache of the book being
 * read (instance, book, text, overlay); a download of URLs for a player (owner, results, latch:
 * each finished URL check counts the latch down); a file load's listener (owner, workFile, file,
 * path, listener); an event transport (kind 12: context, eventName, encoding, transformer,
 * runtime); and a cached dialog.
 */
public final class BookCache implements FileLoader.Callback {
    /** The cache of the book now open, shared by the reader screens. */
    public static BookCache instance;
    /** The reader's overlay shown over the page, if any. */
    public static Object overlay;

    public final int kind;
    public Object book;
    public String text;
    public Object owner;
    public Object workFile;
    public Object file;
    public Object path;
    public Object listener;
    public Object latch;
    public Object results;
    public Object dialog;
    public Object context;
    public Object eventName;
    public Object encoding;
    public Object transformer;
    public Object runtime;

    public BookCache(Book book) {
        this.kind = 0;
        this.book = book;
    }

    /** A download of uris for owner; results collects the URLs that answered. */
    public BookCache(Object owner, ArrayList uris) {
        this.kind = 1;
        this.owner = owner;
        this.path = uris;
        this.results = new ArrayList();
        this.latch = new CountDownLatch(uris.size());
    }

    public BookCache(Object owner, Object workFile, Object file, Object path, Object listener) {
        this.kind = 2;
        this.owner = owner;
        this.workFile = workFile;
        this.file = file;
        this.path = path;
        this.listener = listener;
    }

    public BookCache(int kind, Object context, String eventName, Object encoding, Object transformer, Object runtime) {
        this.kind = kind;
        this.context = context;
        this.eventName = eventName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }

    /** Keeps the latest text of the open book (the page being read). */
    public synchronized void update(String text) {
        this.text = text;
    }

    /**
     * The file load's listener (kind 2): a saved text is copied from the work file to its file, then
     * the listener hears the outcome under the path; the owner's run ends either way.
     */
    @Override
    public void onSaved(FileLoader loader, boolean saved, Exception error) {
        if (saved && error == null) {
            try {
                Files.copy(((File) workFile).toPath(), ((File) file).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                error = e;
            }
        } else if (error == null) {
            error = new IllegalStateException("not saved");
        }
        if (owner instanceof BluetoothFtpManager) {
            ((BluetoothFtpManager) owner).running = false;
        }
        if (listener != null) {
            if (error == null) {
                ((LoadListener) listener).onLoadCompleted(owner, path, new LoadResult(0, file));
            } else {
                ((LoadListener) listener).onLoadFailed(owner, path, error);
            }
        }
    }
}
