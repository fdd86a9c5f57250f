package app.core;

/** A request to analyse a path. */
public final class AnalysisRequest {
    public final String path;

    public AnalysisRequest(String path) {
        this.path = path;
    }
}
