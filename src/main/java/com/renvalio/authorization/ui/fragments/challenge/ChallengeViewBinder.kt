/*
 * Binds the challenge screen. The toolbar's navigation cancels, and the info button reports a
 * click. The web view loads the server's challenge HTML against the authentication base URL with
 * JavaScript enabled. onResume and onPause ask the listener to start and stop polling, and each
 * onPolling call runs a script that reads the answer field.
 */
package com.renvalio.authorization.ui.fragments.challenge

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import appconfig.AppConfiguration
import authorization.R
import com.renvalio.authorization.ui.common.ChallengeRequiredExtra
import uistate.AuthMode

/**
 * Shows the captcha page the server sent and, while the screen is resumed, polls it for the
 * answer the person gives; the answer goes to the flow the challenge interrupted.
 */
internal class ChallengeViewBinder(
    view: View,
    private val listener: ViewBinderListener,
    appConfiguration: AppConfiguration,
    private val challengeRequiredExtra: ChallengeRequiredExtra,
) {
    interface ViewBinderListener {
        fun onCancel()
        fun onInfoClicked()
        fun onStartPolling()
        fun onStopPolling()
        fun onRegisterWithChallengeAnswer(challengeAnswer: String)
        fun onLoginWithChallengeAnswer(challengeAnswer: String)
    }

    private val webView: WebView = view.findViewById(R.id.webview_challenge)
    /**
     * Set on the first non-empty answer, so that poll results arriving after polling stops never
     * submit a second time.
     */
    private var answered = false

    init {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { listener.onCancel() }
        view.findViewById<View>(R.id.button_challenge_info).setOnClickListener { listener.onInfoClicked() }
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.loadDataWithBaseURL(
            appConfiguration.endpoints.authenticationBaseUrl, challengeRequiredExtra.challengeHtml, "text/html", "utf-8", null,
        )
    }

    fun onResume() = listener.onStartPolling()

    fun onPause() = listener.onStopPolling()

    /** One poll: reads the captcha's answer field; a non-empty answer ends the challenge. */
    fun onPolling() {
        webView.evaluateJavascript(ANSWER_SCRIPT) { result ->
            val answer = result?.trim('"').orEmpty().takeUnless { it == "null" }.orEmpty()
            if (answer.isNotEmpty() && !answered) {
                answered = true
                listener.onStopPolling()
                // The challenge reason decides which flow receives the answer: LOGIN logs in and
                // CREATE_ACCOUNT registers.
                when (challengeRequiredExtra.challengeReason) {
                    AuthMode.LOGIN -> listener.onLoginWithChallengeAnswer(answer)
                    AuthMode.CREATE_ACCOUNT -> listener.onRegisterWithChallengeAnswer(answer)
                }
            }
        }
    }

    private companion object {
        const val ANSWER_SCRIPT =
            "(function(){var f=document.querySelector('[name$=\"captcha-response\"]');return f?f.value:'';})()"
    }
}
