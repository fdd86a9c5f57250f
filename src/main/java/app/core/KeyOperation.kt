package app.core

/** An operation on a KeyedStore entry (kind 0: refresh the key). */
class KeyOperation(@JvmField val kind: Int)
