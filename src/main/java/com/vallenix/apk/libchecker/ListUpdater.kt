/*
 * Replaces the adapter's items with a new list, shows the empty view only when that list is empty,
 * and reports the item count to the view model; a null list changes nothing.
 */
package com.vallenix.apk.libchecker

import androidx.core.view.isVisible
import app.core.InfoItem as LibItem

internal fun NativeLibFragment.updateList(entities: List<LibItem>?) {
    entities?.let { items ->
        if (items.isEmpty()) {
            // An empty list shows emptyView and clears the earlier adapter items.
            emptyView.isVisible = true
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        } else {
            emptyView.isVisible = false
            adapter.items.apply {
                clear()
                addAll(items)
            }
            adapter.notifyDataSetChanged()
        }
        // This runs in both branches, so an empty list reports a count of 0 for this mode.
        viewModel.updateItemCount(mode, items.size)
    }
}
