package com.renvalio.splash.ui

import activity.ActivityCallbacks
import activity.ActivityInjectable
import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.privomex.singleactivity.ui.AddressPresenter
import com.privomex.singleactivity.ui.MainActivity
import com.renvalio.versionstatus.VersionStatusCheck
import dagger.hilt.EntryPoints
import events.EventBus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import callbacks.ViewCallbacks

/**
 * The lint warning is suppressed because the platform splash is installed in onCreate.
 */
@SuppressLint("CustomSplashScreen")
internal class SplashActivity : BaseActivity(), ViewCallbacks, ActivityInjectable, ActivityCallbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate
        installSplashScreen()
        // Edge-to-edge is set before super.onCreate and setContent, so the window is configured
        // before drawing.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            SplashContent()
        }
        // Once start-up is done, the launch intent (its link, if any) goes on to the main screen,
        // with the screen that the version check asks for, if any, on top of it.
        lifecycleScope.launch {
            EventBus.readyState.first { it }
            val versionCheck = EntryPoints.get(application, VersionStatusCheck.Access::class.java).versionStatusCheck()
            // Answered before the main screen opens (within a short bound), so that the screen
            // the check asks for comes on top of it.
            val status = withContext(Dispatchers.IO) { withTimeoutOrNull(3_000) { versionCheck.check() } }
            val versionScreen = status?.let { versionCheck.intentFor(this@SplashActivity, it) }
            startActivity(
                Intent(this@SplashActivity, MainActivity::class.java)
                    .setAction(intent.action).setData(intent.data)
                    .putExtra(AddressPresenter.EXTRA_FROM_SPLASH, true),
            )
            versionScreen?.let(::startActivity)
            finish()
        }
    }
}
