package com.telvinor.android.repositories.generic

/**
 * Keeps the values in memory for the life of the instance.
 */
open class KeyValueMemoryDataSource<K, V> : KeyValueDataSource<K, V> {
    private val values = HashMap<K, V>()

    override val size: Int
        get() = values.size

    override operator fun set(key: K, value: V) {
        values[key] = value
    }

    override operator fun get(key: K): V? = values[key]

    override fun get(): Map<K, V> = values.toMap()

    override fun remove(key: K): V? = values.remove(key)

    override fun clear() {
        values.clear()
    }
}
