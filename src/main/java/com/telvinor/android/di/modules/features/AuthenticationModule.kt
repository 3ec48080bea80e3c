/*
 * Provides Google and Facebook sign-in objects and binds the authentication repository interface.
 * Two of the three providers are component singletons.
 */
package com.telvinor.android.di.modules.features

import android.content.Context

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telvinor.android.repositories.authentication.AuthenticationRepository
import com.telvinor.android.repositories.authentication.AuthenticationRepositoryImpl

import dagger.Binds

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Social sign-in clients. The Facebook login manager is the SDK's process-wide one and is looked
 * up on every request.
 */
@Module
abstract class AuthenticationModule {

    /**
     * Unscoped binding: how often the implementation is created depends on its own scope, if it
     * has one.
     */
    @Binds
    abstract fun bindAuthenticationRepository(repository: AuthenticationRepositoryImpl): AuthenticationRepository

    companion object {
        @Provides
        @Singleton
        fun provideGoogleSignInClient(context: Context): GoogleSignInClient {
            // Requests only the e-mail on top of the default sign-in, which covers the user id and
            // basic profile. Any further scopes have to be added here.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            return GoogleSignIn.getClient(context, options)
        }

        @Provides
        fun provideFacebookLoginManager(): LoginManager {
            return LoginManager.getInstance()
        }

        @Provides
        @Singleton
        fun provideFacebookCallbackManager(): CallbackManager {
            // One callback manager is shared, so callbacks registered from different screens all
            // sit on the same instance.
            return CallbackManager.Factory.create()
        }
    }
}
