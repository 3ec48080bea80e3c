package com.telvinor.android.util

import android.content.Intent
import android.os.Parcelable

/**
 * Puts [value] as a Parcelable extra; for a value that is also Serializable (a Parcelable enum)
 * this picks the Parcelable form, which the reader's getParcelableExtra expects.
 */
fun Intent.putParcelableExtra(name: String, value: Parcelable?): Intent = putExtra(name, value)

/** The list with each element equal to [old] replaced by [new]; positions stay as they were. */
fun <T> List<T>.replace(old: T, new: T): List<T> = map { if (it == old) new else it }
