package com.telvinor.android.repositories.generic

/** One stored value, or none. */
interface ValueDataSource<T> {
    fun get(): T?

    fun set(value: T)

    fun clear()
}
