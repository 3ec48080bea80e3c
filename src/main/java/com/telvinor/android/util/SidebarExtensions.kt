package com.telvinor.android.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.View
import androidx.annotation.DrawableRes
import com.telvinor.android.R
import com.telvinor.android.activity.sidebar.DebugSettingsActivity

/**
 * The flag shown beside a country in the sidebar's country picker. The art is one placeholder
 * flag for every ISO code.
 */
@DrawableRes
fun getCountriesIcon(isoCode: String?): Int = R.drawable.ic_country_flag

/**
 * The sidebar's debug settings button: shown only in a debuggable build, it opens the debug
 * settings screen.
 */
fun setupDebugSettingsButton(activity: Activity?, button: View?) {
    if (activity == null || button == null) return
    val debuggable = activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    button.visibility = if (debuggable) View.VISIBLE else View.GONE
    button.setOnClickListener { activity.startActivity(Intent(activity, DebugSettingsActivity::class.java)) }
}
