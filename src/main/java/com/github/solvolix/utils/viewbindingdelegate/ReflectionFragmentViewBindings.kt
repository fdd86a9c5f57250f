@file:JvmName("ReflectionFragmentViewBindings")

package com.github.solvolix.utils.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Returns the provider of a fragment's root view.
 *
 * @throws IllegalStateException when invoked on a fragment whose view is null.
 */
fun viewBinding(): (Fragment) -> View = Fragment::requireView
