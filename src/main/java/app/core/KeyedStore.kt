package app.core

/** A key-value store whose entries change through suspending operations. */
interface KeyedStore {
    suspend fun update(key: String, operation: KeyOperation)
}
