package com.telvinor.android.activity.sidebar

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renvalio.app.deeplink_tester.DeepLinkTesterActivity
import com.telvinor.android.TakeawayApplication

/**
 * Debug: the deep links to try are the app's deep-link tester ([DeepLinkTesterActivity]), which
 * lists them by region and type and opens the chosen one.
 */
class DeeplinkTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, DeepLinkTesterActivity::class.java))
        finish()
    }
}
