package com.telvinor.android.ui.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country in the country picker: its translated name, and the address of the brand's site for
 * it when the app does not serve it (null for the app's own countries).
 */
@Parcelize
data class Country(val name: String, val url: String?) : Parcelable
