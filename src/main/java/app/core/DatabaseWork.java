package app.core;

/** Writes its rows to the database; true when every row was written. */
public interface DatabaseWork {
    boolean writeDatabaseRows();
}
