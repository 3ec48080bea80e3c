/*
 * Carries credentials, an optional name that defaults to empty, and challenge data as a
 * Parcelable.
 */
package com.renvalio.authorization.ui.common

import android.os.Parcelable
import uistate.AuthMode
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code; only the challenge fields are readable from outside.
 */
@Parcelize
data class ChallengeRequiredExtra(
    private val email: String,
    private val password: String,
    private val name: String = "",
    val challengeReason: AuthMode,
    val challengeHtml: String
) : Parcelable
