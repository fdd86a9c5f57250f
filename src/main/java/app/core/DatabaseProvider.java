package app.core;

/** The process's one media index database (ServiceHolder kind 11 counts its categories). */
public final class DatabaseProvider {
    public static final MediaDatabase database = new MediaDatabase(AppContextHolder.getContext().getDatabasePath("media_index.db"));

    private DatabaseProvider() {
    }
}
