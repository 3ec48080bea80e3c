/*
 * Restarts the app as soon as this activity is created, handing the restart to an injected
 * AppRestarter together with the Intent stored under EXTRA_TARGET.
 */
package com.renvalio.countryswitcher.restart

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.renvalio.countryswitcher.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class RestartActivity : Hilt_RestartActivity() {

    @Inject
    lateinit var appRestarter: AppRestarter

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Hilt injects fields during super.onCreate, so appRestarter can be used only after this
        // call.
        super.onCreate(savedInstanceState)
        // If EXTRA_TARGET is absent, the restarter receives null.
        val mainIntent = intent.getParcelableExtra<Intent>("EXTRA_TARGET")
        appRestarter.restart(this, mainIntent)
    }
}
