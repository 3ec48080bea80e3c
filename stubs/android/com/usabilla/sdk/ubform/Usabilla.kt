// Stand-in for the Usabilla feedback SDK (com.usabilla.sdk:ubform), which Maven Central does not serve: only the members the app calls.
package com.usabilla.sdk.ubform

import android.content.Context
import com.usabilla.sdk.ubform.sdk.form.FormClient

/** Called once the SDK is ready to load forms. */
fun interface UsabillaReadyCallback {
    fun onUsabillaInitialized()
}

/** The feedback SDK: initialised once per process with the app id. */
object Usabilla {
    var debugEnabled = false

    var appId: String? = null
        private set

    val isInitialized: Boolean get() = appId != null

    fun initialize(context: Context, appId: String?, httpClient: Any? = null, callback: UsabillaReadyCallback? = null) {
        require(!appId.isNullOrBlank()) { "Usabilla needs an app id" }
        this.appId = appId
        callback?.onUsabillaInitialized()
    }

    /** One answer sent from a form, with the variables the app gave it. */
    data class Entry(val formId: String, val comment: String, val variables: Map<String, Any>)

    /** The answers sent in this process. */
    val submitted = mutableListOf<Entry>()

    /** The app's variables sent with the next forms. */
    var customVariables: Map<String, Any> = emptyMap()

    /** Loads form [formId]: only an initialised SDK loads one, and only a form with an id exists. */
    fun loadFeedbackForm(formId: String, callback: FormLoadCallback, onClosed: () -> Unit) {
        if (!isInitialized || formId.isBlank()) callback.formLoadFail()
        else callback.formLoadSuccess(FormClient(formId, customVariables, onClosed))
    }

    interface FormLoadCallback {
        fun formLoadSuccess(formClient: FormClient)
        fun formLoadFail()
    }
}
