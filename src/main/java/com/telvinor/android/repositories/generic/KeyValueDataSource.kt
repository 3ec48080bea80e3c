/*
 * A mutable key-value store with index operators, a whole-map getter, removal and clearing.
 */
package com.telvinor.android.repositories.generic

interface KeyValueDataSource<K, V> {
    val size: Int

    operator fun set(key: K, value: V)

    operator fun get(key: K): V?

    fun get(): Map<K, V?>

    fun remove(key: K): V?

    fun clear()
}
