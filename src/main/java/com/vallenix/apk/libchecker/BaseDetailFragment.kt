/*
 * Shows one list of an app's details, chosen by the mode argument, in a recycler view backed by
 * InfoListAdapter. The fragment takes its list once from the shared view model, reports the list
 * size through setCount and shows or hides the empty view. Subclasses can add setup in
 * onViewReady.
 */
package com.vallenix.apk.libchecker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.vallenix.apk.AppDetailViewModel
import com.vallenix.fileexplorer.ui.view.ComponentRecyclerView
import com.caldevia.file.manager.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.core.InfoListAdapter
import app.core.SourceUtils

open class BaseDetailFragment : Fragment() {

    /**
     * Scoped to the activity, so every detail fragment reads the same loaded data.
     */
    val viewModel by activityViewModels<AppDetailViewModel>()
    val mode by lazy { arguments!!.getInt(EXTRA_MODE) }
    private val libFilter by lazy { requireArguments().getInt(EXTRA_LIB_FILTER) }

    lateinit var adapter: InfoListAdapter
    lateinit var recyclerView: ComponentRecyclerView
    lateinit var emptyView: View

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.ew, container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = ViewCompat.requireViewById(view, R.id.recycler_view)
        emptyView = ViewCompat.requireViewById(view, R.id.empty_view)
        adapter = InfoListAdapter(mode)
        recyclerView.adapter = adapter
        lifecycleScope.launch {
            // Use the current list if it is already loaded, otherwise wait for the first one
            val libList = when (mode) {
                0 -> viewModel.nativeLibs.value ?: viewModel.nativeLibs.filterNotNull().first()
                7 -> viewModel.mode7Items.value ?: viewModel.mode7Items.filterNotNull().first()
                else -> {
                    // A mode with no entry in itemsByMode gets an empty list instead of waiting.
                    val items = viewModel.itemsByMode[mode]
                    if (items == null) {
                        emptyList()
                    } else {
                        items.value ?: items.filterNotNull().first()
                    }
                }
            }
            // Reported for every mode, with zero when the list is empty.
            viewModel.setCount(mode, libList.size)
            if (libList.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
            }
            // Only one list is taken, so later changes to the view model's list do not refresh
            // this adapter.
            val itemsNew = adapter.items
            itemsNew.clear()
            itemsNew.addAll(libList)
            adapter.refresh()
        }
        // For mode 7, each non-null packageInfo emitted while the view exists calls loadMode7. The
        // collection is tied to the view lifecycle, so it stops with the view.
        viewModel.packageInfo.onEach {
            if (mode == 7 && it != null) viewModel.loadMode7()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Also calls loadMode7 directly when packageInfo is already set and the mode-7 items are
        // not loaded yet.
        if (viewModel.packageInfo.value != null && mode == 7 && viewModel.mode7Items.value == null) {
            viewModel.loadMode7()
        }
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, SourceUtils(20))
        onViewReady(view)
    }

    /**
     * Runs last in onViewCreated, after the adapter is attached and loading has started. The
     * default does nothing.
     */
    open fun onViewReady(view: View) = Unit
}
