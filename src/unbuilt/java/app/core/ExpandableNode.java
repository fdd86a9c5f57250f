/*
 * Layout widget node holding a list of children. It adds itself to a solver through the base
 * class.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExpandableNode extends BaseNode {
    public ArrayList children;

    @Override
    public final void addToSolver(Solver solver, boolean optimize) {
        ArrayList arrayList = this.children;
        super.addToSolver(solver, optimize);
        LayoutWidget parent = this.parentWidget;
        if (parent != null) {
            boolean containerFlag = ((LayoutWidgetContainer) parent).containerFlag;
        }
        if (arrayList.size() > 0) {
            arrayList.get(0).getClass();
            NoSuchElementThrower.throwNoSuchElement();
        }
    }

    @Override
    public final void copyFrom(LayoutWidget widget, HashMap hashMap) {
        super.copyFrom(widget, hashMap);
        // The base copy runs first. A source that is not an ExpandableNode then fails the cast
        // with ClassCastException.
        ExpandableNode node = (ExpandableNode) widget;
    }
}
