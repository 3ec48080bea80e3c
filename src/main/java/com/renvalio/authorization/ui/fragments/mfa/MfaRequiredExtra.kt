/*
 * Parcelable screen arguments: required MFA token and target, with optional credentials and a
 * marketing opt-in defaulting to false.
 */
package com.renvalio.authorization.ui.fragments.mfa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MfaRequiredExtra(
    val mfaToken: String,
    val mfaTarget: String,
    val username: String? = null,
    val password: String? = null,
    val isOptedInToMarketing: Boolean = false,
) : Parcelable
