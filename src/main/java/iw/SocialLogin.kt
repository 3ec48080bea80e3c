/*
 * Social sign-in with Facebook and Google behind one delegate interface. connect starts the
 * provider's sign-in from a fragment, and the host forwards its activity results to
 * onActivityResult. The outcome then reaches the callback given to connect as a SocialLoginResult.
 * A refused or missing e-mail becomes NeedEmail; a Facebook cancel becomes Failed; provider errors
 * become Error, with their message.
 */
package iw

import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

enum class SocialProvider { FACEBOOK, GOOGLE }

/** How a social sign-in attempt ended; [Connected] carries the provider's token. */
sealed class SocialLoginResult(val provider: SocialProvider) {
    /**
     * For Facebook, the token is the access token. For Google, it is the id token, or the e-mail
     * when there is no id token.
     */
    class Connected(provider: SocialProvider, val token: String) : SocialLoginResult(provider)
    class Error(provider: SocialProvider, val error: String?) : SocialLoginResult(provider)
    class NeedEmail(provider: SocialProvider) : SocialLoginResult(provider)
    class Failed(provider: SocialProvider) : SocialLoginResult(provider)
}

/** One social provider: starts its sign-in from a fragment and reads the result it sends back. */
interface SocialLoginDelegate {
    val provider: SocialProvider
    fun connect(fragment: Fragment, onResult: (SocialLoginResult) -> Unit)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/**
 * Each connect registers a new callback on the shared LoginManager, tied to this delegate's
 * CallbackManager.
 */
class FacebookLoginDelegate : SocialLoginDelegate {
    override val provider = SocialProvider.FACEBOOK
    private val callbackManager = CallbackManager.Factory.create()

    override fun connect(fragment: Fragment, onResult: (SocialLoginResult) -> Unit) {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // If the user denied the e-mail permission, the result is NeedEmail even though a
            // token was granted.
            override fun onSuccess(result: LoginResult) = onResult(
                if ("email" in result.recentlyDeniedPermissions) SocialLoginResult.NeedEmail(provider)
                else SocialLoginResult.Connected(provider, result.accessToken.token),
            )
            override fun onCancel() = onResult(SocialLoginResult.Failed(provider))
            override fun onError(error: FacebookException) = onResult(SocialLoginResult.Error(provider, error.message))
        })
        @Suppress("DEPRECATION")
        LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("email"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host must forward results here, because the Facebook SDK delivers them to the
        // registered callback only through this CallbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}

class GoogleLoginDelegate : SocialLoginDelegate {
    override val provider = SocialProvider.GOOGLE
    /**
     * A no-op until connect sets it; each connect replaces it, so only the latest caller hears the
     * result.
     */
    private var onResult: (SocialLoginResult) -> Unit = {}

    override fun connect(fragment: Fragment, onResult: (SocialLoginResult) -> Unit) {
        this.onResult = onResult
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(GoogleSignIn.getClient(fragment.requireActivity(), options).signInIntent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, so the host can forward every result here.
        if (requestCode != REQUEST_CODE) return
        onResult(
            try {
                // getResult throws ApiException when sign-in fails; a user cancel also arrives
                // this way, so on Google it ends as Error, not Failed.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                when {
                    // With no e-mail, the result is NeedEmail. Otherwise, the id token is used, or
                    // the e-mail when no id token comes back, as happens when the options do not
                    // request one, as these don't.
                    account?.email == null -> SocialLoginResult.NeedEmail(provider)
                    else -> SocialLoginResult.Connected(provider, account.idToken ?: account.email!!)
                }
            } catch (e: ApiException) {
                SocialLoginResult.Error(provider, e.message)
            },
        )
    }

    private companion object {
        /**
         * Only used to recognise this delegate's own sign-in result.
         */
        const val REQUEST_CODE = 9001
    }
}
