// Stand-in for the office engine's annotation snapshot (the engine is not served): annotations by page index.
package app.core;

import android.util.SparseArray;

import java.util.List;

public class AnnotationSnapshot {
    public final SparseArray<List<PageAnnotation>> byPage = new SparseArray<>();
}
