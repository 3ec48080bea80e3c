package com.telvinor.android.repositories.generic

/** A value kept in memory for the app's lifetime. */
open class ValueMemoryDataSource<T> : ValueDataSource<T> {
    @Volatile
    private var value: T? = null

    override fun get(): T? = value

    override fun set(value: T) {
        this.value = value
    }

    override fun clear() {
        value = null
    }
}
