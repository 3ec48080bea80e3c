package com.renvalio.authorization.ui.fragments.mfa.help

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The address the MFA code was sent to, for the help screen. */
@Parcelize
data class MfaHelpRequiredExtra(val mfaTarget: String) : Parcelable
