package com.telvinor.android.deprecateddata

/**
 * A cart product that cannot be ordered for the chosen time, with the hours it is available.
 */
data class UnavailableProduct(val name: String?, val time: String)
