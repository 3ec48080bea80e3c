package com.telvinor.android

import android.app.Activity
import android.widget.Toast
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.usecase.Logout
import javax.inject.Inject

/**
 * What the sidebar and the checkout ask of whichever older-flow screen hosts them: the drawer, the
 * texts, the inbox, logging in and out. A [TakeawayActivity] host does the work itself; for any
 * other host the user is logged out here.
 */
class LegacyTools private constructor() {

    @Inject
    lateinit var languageRepository: LanguageRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var clientIdsRepository: ClientIdsRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var logout: Logout

    fun closeDrawer(activity: Activity?) {
        (activity as? TakeawayActivity<*>)?.closeDrawer()
    }

    fun resetTexts(activity: Activity?) {
        (activity as? TakeawayActivity<*>)?.resetTexts()
    }

    fun startInboxActivity(activity: Activity?) {
        (activity as? TakeawayActivity<*>)?.startInboxActivity()
    }

    fun logoutUser(activity: Activity?) {
        if (activity is TakeawayActivity<*>) {
            activity.logoutUser()
        } else {
            trackingManager.trackUserId(clientIdsRepository.clientId)
            logout.javaExecute()
        }
    }

    /** After a login: the signed-in state is shown again and the login screen's message, if any. */
    fun loginUserSuccessful(activity: Activity, dataset: Dataset, country: Country?, successMessage: String?) {
        userRepository.setPassword(null)
        (activity as? TakeawayActivity<*>)?.onDatasetLoaded()
        if (!successMessage.isNullOrEmpty()) {
            Toast.makeText(activity, successMessage, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private var instance: LegacyTools? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LegacyTools =
            instance ?: LegacyTools().also {
                TakeawayApplication.getOrderFlowComponent()?.inject(it)
                instance = it
            }
    }
}
