package com.telvinor.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository
import javax.inject.Inject

/**
 * Where the older flow's deep links arrive: the link is kept in the [DeepLinkRepository] and the
 * flow starts at its [Splash], which reads it and opens the screen it names.
 */
class DeepLinkHandlerActivity : AppCompatActivity() {

    @Inject
    lateinit var deepLinkRepository: DeepLinkRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        intent.data?.let { deepLinkRepository.setDeepLink(it) }
        startActivity(Intent(this, Splash::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
