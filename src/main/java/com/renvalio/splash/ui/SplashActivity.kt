package com.renvalio.splash.ui

import activity.ActivityCallbacks
import activity.ActivityInjectable
import android.annotation.SuppressLint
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
    }
}
