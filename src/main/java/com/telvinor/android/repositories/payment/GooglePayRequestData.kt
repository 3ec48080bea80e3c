package com.telvinor.android.repositories.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a Google Pay payment hands the web service: its token, and how the paying account was checked. */
@Parcelize
data class GooglePayRequestData(val token: String, val assuranceDetails: GooglePayAssuranceDetails) : Parcelable

@Parcelize
data class GooglePayAssuranceDetails(val accountVerified: Boolean, val cardHolderAuthenticated: Boolean) : Parcelable
