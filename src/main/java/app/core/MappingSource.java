package app.core;

/** A source of items mapped per key through its session. */
public class MappingSource {
    public final SessionContext session;

    public MappingSource(SessionContext session) {
        this.session = session;
    }
}
