/*
 * Maps a UiEvent.AuthMethod to its lowercase analytics name; Email and Guest match by equality,
 * and Social matches by type and then by its provider.
 */
package com.renvalio.analytics.ext

import kotlin.NoWhenBranchMatchedException
import auth.UiEvent

fun UiEvent.AuthMethod.getAuthMethod(): String {
    return when {
        this == UiEvent.AuthMethod.Email -> "email"
        this == UiEvent.AuthMethod.Guest -> "guest"
        this is UiEvent.AuthMethod.Social -> {
            // Any provider other than Google or Facebook, and any method other than these three,
            // throws NoWhenBranchMatchedException.
            when (this.provider()) {
                UiEvent.AuthMethod.Provider.GOOGLE -> "google"
                UiEvent.AuthMethod.Provider.FACEBOOK -> "facebook"
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
