package app.core;

/** A row of the tag table: its id and name. */
public class TagEntity {
    public long id;
    public String name;
}
