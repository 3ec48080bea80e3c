package com.telvinor.android.repositories.idealbanks

/**
 * A bank offered for iDEAL payments.
 */
data class IdealBank(val id: String, val name: String)
