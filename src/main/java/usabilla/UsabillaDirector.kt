package usabilla

import android.app.Activity
import android.graphics.Bitmap
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.sdk.form.FormClient
import javax.inject.Inject

/**
 * The app's way to the feedback SDK, which the bootstrap's FeedbackInitializer starts: a screen
 * waits for it, then loads a form with the user's variables.
 */
class UsabillaDirector @Inject constructor() {
    fun interface InitListener {
        fun onInitialized()
    }

    fun initialize(listener: InitListener) {
        if (Usabilla.isInitialized) listener.onInitialized()
    }

    /** [onLoaded] gets the form, [onError] hears that none loaded, [onClosed] that the user left it. */
    fun loadForm(
        activity: Activity,
        formId: String,
        customVariables: HashMap<String, Any>?,
        screenshot: Bitmap?,
        onLoaded: (FormClient) -> Unit,
        onError: () -> Unit,
        onClosed: () -> Unit,
    ) {
        Usabilla.customVariables = customVariables.orEmpty()
        Usabilla.loadFeedbackForm(formId, object : Usabilla.FormLoadCallback {
            override fun formLoadSuccess(formClient: FormClient) = onLoaded(formClient)
            override fun formLoadFail() = onError()
        }, onClosed)
    }
}
