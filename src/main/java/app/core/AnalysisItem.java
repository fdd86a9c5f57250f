package app.core;

import java.util.HashMap;

/**
 * The figures of an analysed path for its result card: info "size" (bytes) and "number" (files);
 * scanning while the analysis runs, cleared once its files were cleaned.
 */
public final class AnalysisItem extends CardData {
    public String path;
    public final HashMap<String, Object> info = new HashMap<>();
    public boolean scanning;
    public boolean cleared;
}
