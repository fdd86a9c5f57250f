package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** An album shown with its artwork: its id and the observers told when it changes. */
public final class AlbumModel {
    public final String id;
    public final CopyOnWriteArrayList<Object> observers = new CopyOnWriteArrayList<>();

    public AlbumModel(String id) {
        this.id = id;
    }
}
