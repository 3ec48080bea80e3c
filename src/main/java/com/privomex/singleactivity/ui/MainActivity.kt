/*
 * Single Compose activity that turns its launch intent into a navigation state and renders
 * MainScreen from that state and a shared view model. Later intents go to the same handler, and
 * content is not set again.
 */
package com.privomex.singleactivity.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import mainscreen.MainScreen
import screens.ScreenContainer

class MainActivity : SingleActivityBase(), ScreenContainer {

    private val viewModel: MainViewModel by viewModels()
    /**
     * Built lazily on first use, so onCreate and onNewIntent share one handler instance.
     */
    private val handler: IntentHandler by lazy { MainScreenState(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Resolve the launch intent once before composing the screen
        val navigationState = handler.toNavigationState(intent)
        setContent {
            MainScreen(
                navigationState.toScreenState(),
                viewModel
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handler.handleIntent(intent)
    }
}
