package com.telvinor.android.repositories.authentication.result

import java.io.Serializable

/**
 * The second sign-in step a login answer may ask for; the legacy login result only carries it
 * along (no caller reads anything from it yet).
 */
class TwoFactorAuthentication : Serializable
