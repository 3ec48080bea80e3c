/*
 * Keeps one boolean per country code in a private preferences file and shows an alert dialog whose
 * positive button opens the FAQ legal info screen, tagged as coming from the restaurant list.
 */
package com.telvinor.android.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.telvinor.android.activity.LegalInfoActivity
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.enums.LegalInfoType

/** Points a new user at the FAQ once per country: the hint is shown the first time a list loads there. */
object FAQHint {
    /**
     * Name of the preferences file; each key is a country ISO code, and true means the hint was
     * shown there.
     */
    private const val PREFS = "faq_hint"

    /**
     * Lets Java callers write FAQHint.showFaqHintForNewUser without INSTANCE.
     */
    @JvmStatic
    fun showFaqHintForNewUser(activity: Activity, countryIso: String) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A finishing activity gets no dialog and leaves the flag unset, so the hint can still
        // appear on a later call.
        if (activity.isFinishing || prefs.getBoolean(countryIso, false)) return
        // The flag is written before the dialog shows, so the hint counts as seen even if neither
        // button is tapped.
        prefs.edit().putBoolean(countryIso, true).apply()
        AlertDialog.Builder(activity)
            .setTitle(TextProvider.get("faq", "hint", "title"))
            .setMessage(TextProvider.get("faq", "hint", "message"))
            .setPositiveButton(TextProvider.get("faq", "hint", "open")) { _, _ ->
                activity.startActivity(LegalInfoActivity.starterIntent(activity, LegalInfoType.FAQ.type, AnalyticsScreenName.RESTAURANT_LIST))
            }
            .setNegativeButton(TextProvider.get("faq", "hint", "close"), null)
            .show()
    }
}
