package app.core;

/** A store whose saved file can be taken over from another folder (the old storage location). */
public interface DirectoryMigrator {
    void mergeTokens(String extPath);
}
