package app.core;

/** A row of the name to id table RoomIdQuery reads. */
public class RoomIdEntry {
    public long id;
    public String name;
}
