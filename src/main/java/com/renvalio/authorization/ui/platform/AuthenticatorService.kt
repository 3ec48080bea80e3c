/*
 * Android bound service that returns the injected AccountAuthenticator's binder from onBind;
 * accountAuth is lateinit, so onBind relies on Hilt injecting it first.
 */
package com.renvalio.authorization.ui.platform

import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import hw.AbstractAuthenticatorService
import hw.AccountAuthenticator
import javax.inject.Inject

@AndroidEntryPoint(AbstractAuthenticatorService::class)
internal class AuthenticatorService : Hilt_AuthenticatorService() {
    @Inject
    lateinit var accountAuth: AccountAuthenticator

    override fun onBind(incomingIntent: Intent): IBinder = accountAuth.getIBinder()
}
