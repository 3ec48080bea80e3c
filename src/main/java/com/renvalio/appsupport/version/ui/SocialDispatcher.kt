package com.renvalio.appsupport.version.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import appsupport.R
import javax.inject.Inject

/** Opens the brand's social pages, where an offline app tells its news. */
class SocialDispatcher @Inject constructor(private val application: Application) {
    fun goToTwitter(click: Unit) = open(R.string.offline_twitter_url)

    fun goToFacebook(click: Unit) = open(R.string.offline_facebook_url)

    private fun open(url: Int) = application.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(application.getString(url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
