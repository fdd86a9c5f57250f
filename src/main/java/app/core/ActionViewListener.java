/*
 * Callbacks for an action view being collapsed or expanded.
 */
package app.core;

public interface ActionViewListener {
    void onActionViewCollapsed();

    void onActionViewExpanded();
}
