package com.telvinor.android.domain.verifyaccount.model

/** A verification e-mail sent again: to whom, and what the service said about it. */
data class ResendVerificationEmailData(val emailAddress: String, val message: String?)
