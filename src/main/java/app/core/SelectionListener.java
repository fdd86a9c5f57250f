/*
 * Callback receiving a selected tab together with its position.
 */
package app.core;

public interface SelectionListener {
    void onSelected(com.google.android.material.tabs.TabLayout.Tab selectionModel, int position);
}
