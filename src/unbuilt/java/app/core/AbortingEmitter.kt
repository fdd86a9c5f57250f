@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.internal.AbortFlowException

/** Stores the emitted value in [resultRef] and aborts the flow. */
class AbortingEmitter(@JvmField val resultRef: Ref.ObjectRef<Any?>) : zn2 {
    /**
     * Never returns normally: stores the element, then throws AbortFlowException to end collection
     * after the first value.
     */
    override fun emit(element: Any?, continuation: p51): Any? {
        resultRef.element = element
        throw AbortFlowException(this)
    }
}
