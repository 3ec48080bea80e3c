package fraud

import android.app.Application
import android.widget.EditText
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.callback.PasteListener
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.repository.EndpointService
import javax.inject.Inject
import logging.Logger

/**
 * The app's side of the device-fingerprint SDK: creates it, and passes the app's login, logout,
 * events and pasted input on to it. Calls before [initialize] are dropped.
 */
class RavelinId @Inject constructor(private val application: Application) {

    private val sdk: GarsatiaSDK? get() = GarsatiaSDK.getSharedInstance()

    /** The device id sent as checkout's x-jet-garsatia-device-id header. */
    val deviceId: String? get() = sdk?.deviceId

    fun initialize(callback: GarsatiaCallback<GarsatiaSDK>? = null) {
        GarsatiaSDK.createInstance(application, System.getProperty(API_KEY_PROPERTY) ?: API_KEY, object : GarsatiaCallback<GarsatiaSDK> {
            override fun success(result: GarsatiaSDK?) {
                // A configured URL (a stand-in server) replaces the one the key chose.
                System.getProperty(API_URL_PROPERTY)?.let { EndpointService.baseUrl = it }
                result?.trackFingerprint()
                callback?.success(result)
            }

            override fun failure(error: GarsatiaError) {
                Logger.log(TAG, "Garsatia not created: %s", error.message)
                callback?.failure(error)
            }
        })
    }

    fun onLogin(customerId: String, pageTitle: String? = null) {
        sdk?.trackLogIn(customerId, pageTitle)
    }

    fun onLogout(pageTitle: String? = null) {
        sdk?.trackLogOut(pageTitle)
    }

    fun trackEvent(name: String, pageTitle: String? = null, payload: Any? = null, callback: GarsatiaRequestCallback? = null) {
        sdk?.trackEvent(name, pageTitle, payload, callback)
    }

    fun trackPage(pageTitle: String) {
        sdk?.trackPage(pageTitle)
    }

    /** Reports pastes into [editText] to Garsatia. */
    fun watchPaste(editText: EditText, pageTitle: String? = null) {
        editText.addTextChangedListener(PasteListener(pageTitle))
    }

    companion object {
        private const val TAG = "RavelinId"
        const val API_KEY = "publishable_key_live_renvalio"
        const val API_KEY_PROPERTY = "garsatia.apiKey"
        const val API_URL_PROPERTY = "garsatia.apiUrl"
    }
}
