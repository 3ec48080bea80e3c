/*
 * Decides on each call whether to show a rate-the-app dialog, counting launches in a
 * package-specific SharedPreferences file and restarting the count whenever the installed version
 * code changes. checkAskForReview stages all counter changes in one editor, calls showDialog once
 * the launch, day and reminder thresholds are met, then applies that editor. The dialog's buttons
 * write their flag through the same editor, and either flag stops all later prompts. A test_mode
 * resource of 1 shows the dialog on every call without reading or updating any counter.
 */
package com.telvinor.android.externals

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.content.res.ResourcesCompat
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog

/**
 * Class responsible for calling Google Play to ask for rating the app
 */
object AppRater {
    /**
     * Keys inside the "<package>.apprater" preferences file; renaming one orphans the stored value
     * and restarts the prompt logic for existing installs.
     */
    private const val PREF_APP_VERSION_CODE = "versioncode"
    private const val PREF_LAUNCH_COUNT = "launch_count"
    private const val PREF_DATE_FIRST_LAUNCHED = "date_firstlaunch"
    private const val PREF_RATE_CLICKED = "rateclicked"
    private const val PREF_DONT_SHOW = "dontshow"
    private const val PREF_DATE_REMINDER_PRESSED = "date_reminder_pressed"

    fun checkAskForReview(context: Context) {
        val res = context.resources
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences(context.packageName + ".apprater", 0)
        val editor = sharedPreferences.edit()

        // Test mode returns right after showing the dialog, so nothing staged here is applied
        // unless a button is pressed.
        if (res.getInteger(R.integer.test_mode) == 1) {
            showDialog(context, editor)
            return
        } else if (sharedPreferences.getBoolean(PREF_DONT_SHOW, false) ||
            sharedPreferences.getBoolean(PREF_RATE_CLICKED, false)
        ) {
            // Once the user has rated or cancelled, nothing is counted or shown again.
            return
        } else {
            var launches = sharedPreferences.getLong(PREF_LAUNCH_COUNT, 0)
            var date_firstLaunch = sharedPreferences.getLong(PREF_DATE_FIRST_LAUNCHED, 0)
            val date_reminder_pressed = sharedPreferences.getLong(PREF_DATE_REMINDER_PRESSED, 0)

            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // The long version code is narrowed to Int to match the value stored with putInt.
                val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

                // A new version code restarts counting, so a stored count of 7 becomes 1 after the
                // increment below; the first-launch date is not reset.
                if (sharedPreferences.getInt(PREF_APP_VERSION_CODE, 0) != versionCode) launches = 0

                editor.putInt(PREF_APP_VERSION_CODE, versionCode)
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package lookup fails, the version check is skipped and counting continues
                // from the old count.
                e.printStackTrace()
            }

            // Incremented after the possible reset, so the first launch of any version stores 1.
            launches++
            editor.putLong(PREF_LAUNCH_COUNT, launches)

            // 0 means no date is stored yet; the date is written once and kept across version
            // changes.
            if (date_firstLaunch == 0L) {
                date_firstLaunch = System.currentTimeMillis()
                editor.putLong(PREF_DATE_FIRST_LAUNCHED, date_firstLaunch)
            }

            // Wait at least n days and N launches before opening dialog
            if (launches >= res.getInteger(R.integer.launches_until_prompt)) {
                // The 24L factor makes the product Long so it cannot overflow Int;
                // days_until_prompt of 3 means 259,200,000 ms after the first launch.
                if (System.currentTimeMillis() >= date_firstLaunch + res.getInteger(R.integer.days_until_prompt) * 24L * 60 * 60 * 1000) {
                    // 0 means no reminder time is stored, so the dialog shows as soon as the
                    // launch and day thresholds pass.
                    if (date_reminder_pressed == 0L) {
                        showDialog(context, editor)
                    } else {
                        // With a stored reminder time, the dialog waits a further
                        // days_before_reminding days from that moment.
                        if (System.currentTimeMillis() >= date_reminder_pressed + res.getInteger(
                                R.integer.days_before_reminding
                            ) * 24L * 60 * 60 * 1000
                        ) {
                            showDialog(context, editor)
                        }
                    }
                }
            }
            // show() does not block, so this runs right away and saves the counters and version
            // code whether or not the dialog appeared.
            editor.apply()
        }
    }

    /**
     * Button handlers write into the caller's editor and apply it, so a click also saves anything
     * else still pending in that editor.
     */
    private fun showDialog(context: Context, editor: SharedPreferences.Editor) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(
                TextProvider.get(
                    context,
                    R.string.foodtracker_page,
                    R.string.app_review_section,
                    R.string.app_rate_title
                )
            )
            .setMessage(
                TextProvider.get(
                    context,
                    R.string.foodtracker_page,
                    R.string.app_review_section,
                    R.string.app_rate_message
                )
            )
            .setPositiveButton(
                TextProvider.get(
                    context,
                    R.string.foodtracker_page,
                    R.string.app_review_section,
                    R.string.app_rate_now
                ),
                { _, _ ->
                    TakeawayLog.log("AppRater - Rate button clicked")
                    // market_url is formatted with the package name as its only argument before
                    // being opened with ACTION_VIEW.
                    val url = String.format(context.getString(R.string.market_url), context.packageName)
                    val uri = Uri.parse(url)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    // This flag makes checkAskForReview return early from now on.
                    editor.putBoolean(PREF_RATE_CLICKED, true)
                    editor.apply()
                }
            )
            .setNegativeButton(
                TextProvider.get(
                    context,
                    R.string.foodtracker_page,
                    R.string.app_review_section,
                    R.string.app_rate_cancel
                )
            ) { _, _ ->
                TakeawayLog.log("AppRater - Cancel button clicked")

                // Cancelling sets the don't-show flag, so outside test mode the prompt never
                // appears again.
                editor.putBoolean(PREF_DONT_SHOW, true)
                editor.apply()
            }
            .create()
        // AlertDialog buttons exist only once the dialog is shown, so the typeface is set in the
        // show listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTypeface(ResourcesCompat.getFont(context, R.font.takeaway_sans_regular))
        }
        dialog.show()
    }
}
