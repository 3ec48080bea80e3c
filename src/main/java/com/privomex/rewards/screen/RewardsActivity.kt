/*
 * Hosts the rewards screen: dependencies are injected first, then the shared RewardsContent
 * singleton supplies the Compose content.
 */
package com.privomex.rewards.screen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import injection.Injector

class RewardsActivity : RewardsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs.
        Injector.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent(content = RewardsContent.singleton.content())
    }
}
