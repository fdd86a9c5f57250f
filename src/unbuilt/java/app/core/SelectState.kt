/*
 * Holds one select clause's data: the select, clause object, callbacks, key and block. It also
 * holds a mutable pendingState and index set after construction, which disposeSelection() uses to
 * release the pending state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.core

import kotlin.coroutines.jvm.internal.SuspendLambda

class SelectState(
    @JvmField val select: kotlinx.coroutines.selects.b,
    @JvmField val clauseObject: Any?,
    @JvmField val onRegister: TriFunction?,
    @JvmField val onSelect: TriFunction?,
    key: ClauseParam?,
    @JvmField val block: SuspendLambda?,
    @JvmField val onCancel: TriFunction?
) {
    @JvmField
    val key: Any? = key

    fun disposeSelection() {
        val state = pendingState
        // Only the two checked types are acted on. A null or any other pendingState is left alone,
        // and index stays -1 until it is assigned.
        if (state is wi6) {
            state.h(index, select.a)
        } else if (state is pq1) {
            state.dispose()
        }
    }

    @JvmField
    var pendingState: Any? = null

    @JvmField
    var index = -1

}
