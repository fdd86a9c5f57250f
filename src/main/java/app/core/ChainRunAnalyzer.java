/*
 * Adds no behaviour; it passes the given widget run to its superclass constructor.
 */
package app.core;

public final class ChainRunAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.DependencyNode {
    public ChainRunAnalyzer(androidx.constraintlayout.core.widgets.analyzer.WidgetRun widgetRun) {
        super(widgetRun);
    }
}
