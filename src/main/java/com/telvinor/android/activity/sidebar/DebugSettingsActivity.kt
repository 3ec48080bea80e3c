/*
 * Lays out, in code, three read-only lines taken from the injected TakeawayConfiguration and two
 * buttons that open LocalFeatureToggleActivity and DeeplinkTestActivity. Injection from the
 * feature component must come first, because the lateinit configuration is read straight after
 * super.onCreate.
 */
package com.telvinor.android.activity.sidebar

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import javax.inject.Inject

/**
 * Debug settings: the order flow's configuration (app, version, web service and BFF addresses) and
 * the ways to the local feature toggles and the deep-link tester.
 */
class DebugSettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var takeawayConfiguration: TakeawayConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val configuration = takeawayConfiguration
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Lines are the app name with its version, the web-service base URL with its version
            // in parentheses, and then the BFF base URL.
            listOf(
                "${configuration.appName} ${configuration.appVersion}",
                "${configuration.webServiceBaseUrl} (${configuration.webServiceVersion})",
                configuration.bffBaseUrl
            ).forEach { line -> addView(TextView(context).apply { text = line }) }
            addView(Button(context).apply {
                text = "Feature toggles"
                setOnClickListener { startActivity(Intent(context, LocalFeatureToggleActivity::class.java)) }
            })
            addView(Button(context).apply {
                // DeeplinkTestActivity forwards straight to the deep-link tester and finishes, so
                // pressing back there returns here.
                text = "Deep links"
                setOnClickListener { startActivity(Intent(context, DeeplinkTestActivity::class.java)) }
            })
        })
    }
}
