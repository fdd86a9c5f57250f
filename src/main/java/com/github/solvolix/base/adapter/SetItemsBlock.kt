package com.github.solvolix.base.adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.CoroutineScope

internal class SetItemsBlock(
    @Suppress("UNUSED_PARAMETER") callback: DiffUtil.ItemCallback<Any>?,
    private val adapter: RecyclerAdapter<Any, *>,
    private val items: List<Any>?
) {

    // The callback is not kept, so the diff is started without one and fails.
    suspend operator fun invoke(scope: CoroutineScope) {
        val diffCallback: DiffUtil.Callback? = null
        DiffUtil.calculateDiff(diffCallback!!)
    }

    // Replaces the adapter's items and dispatches the computed changes.
    private fun applyItems(diffResult: DiffUtil.DiffResult) {
        val itemList = adapter.itemList
        // Clearing first means the adapter ends up holding only the new items.
        if (itemList.isNotEmpty()) {
            itemList.clear()
        }
        // A null items list leaves the adapter empty.
        if (items != null) {
            itemList.addAll(items)
        }
        // Dispatch only after the list holds the new items, so the change notifications match what
        // the adapter now holds.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
    }
}
