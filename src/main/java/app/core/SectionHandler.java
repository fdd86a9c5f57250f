package app.core;

/** The section reader registered under a pid of a transport stream; it hands sections to its table reader. */
public final class SectionHandler {
    public final TableReader reader;

    public SectionHandler(TableReader reader) {
        this.reader = reader;
    }
}
