package app.core

import androidx.lifecycle.ViewModel

/** Values a fragment shares with its activity or parent fragment, by key. */
open class SharedViewModel : ViewModel() {
    @JvmField
    val values = HashMap<String, Any?>()
}
