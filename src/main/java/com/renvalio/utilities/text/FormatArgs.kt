package com.renvalio.utilities.text

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A value put into a string resource's placeholders by [resolve].
 */
sealed class FormatArgs : Parcelable {
    @Parcelize
    data class StringArg(val value: String) : FormatArgs()

    @Parcelize
    data class IntArg(val value: Int) : FormatArgs()
}
