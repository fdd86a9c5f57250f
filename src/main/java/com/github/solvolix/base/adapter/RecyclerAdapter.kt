package com.github.solvolix.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over items of one type, each shown by a view binding VB: subclasses make the binding, fill it
 * from its item (convert) and set its listeners once (registerListeners).
 */
abstract class RecyclerAdapter<ITEM, VB : Any>(protected val context: Context) : RecyclerView.Adapter<ItemViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val itemList: MutableList<ITEM> = ArrayList()

    fun setItems(items: List<ITEM>?) {
        itemList.clear()
        if (items != null) itemList.addAll(items)
        notifyDataSetChanged()
    }

    abstract fun onCreateViewBinding(parent: ViewGroup): VB

    abstract fun convert(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    open fun registerListeners(holder: ItemViewHolder, binding: VB) {}

    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = onCreateViewBinding(parent)
        // Each view binding class has getRoot(), the row's view.
        val holder = ItemViewHolder(binding.javaClass.getMethod("getRoot").invoke(binding) as View, binding)
        registerListeners(holder, binding)
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        @Suppress("UNCHECKED_CAST")
        convert(holder, holder.binding as VB, itemList[position], payloads)
    }
}
