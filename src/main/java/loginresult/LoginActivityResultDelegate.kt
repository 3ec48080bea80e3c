/*
 * Routes activity results to the callback last given by setCallback and ignores results of other
 * request codes; success means RESULT_OK, and the returned intent is unused.
 */
package loginresult

import android.app.Activity
import android.content.Intent
import helpentry.LoginResultCallback
import javax.inject.Inject

/** Hands the result of the help centre's login (request 13613) to its callback. */
class LoginActivityResultDelegate @Inject constructor() {
    private var callback = LoginResultCallback.empty()

    fun setCallback(callback: LoginResultCallback) {
        this.callback = callback
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) callback.onLoginResult(resultCode == Activity.RESULT_OK)
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 13613
    }
}
