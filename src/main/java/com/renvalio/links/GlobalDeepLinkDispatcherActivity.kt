/*
 * Receives deep links and hands them to GlobalDeepLinkIntegration, which calls login() when a link
 * needs a signed-in user. The launching intent is dispatched only once the activity is started and
 * the critical feature configuration reports ready. Intents delivered later go straight to the
 * integration and the Branch wrapper. login() either reports the user as already logged in or
 * opens the login screen for a result, whose outcome is passed on as onLoggedIn or
 * onLoginCanceled. The login destination is assigned in onCreate, so login() must not run before
 * it.
 */
package com.renvalio.links

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import auth.AuthStateProvider
import com.renvalio.analytics.branchio.BranchIoWrapper
import dependencies.ActivityInjector
import destinations.destinationForResult
import coroutines.CoroutineDispatchers
import featuremanagement.FeatureManagement
import activity.ActivityInjectable
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import logging.CrashLogger
import login.LoginCallback
import loginflow.LoginRequest
import resultdestination.DestinationForResult as LoginDestination
import navigation.Navigator

@AndroidEntryPoint(BaseLinkActivity::class)
public class GlobalDeepLinkDispatcherActivity : Hilt_GlobalDeepLinkDispatcherActivity(),
    GlobalDeepLinkIntegration.Callback,
    LoginCallback,
    ActivityInjectable {

    @Inject
    public lateinit var androidInjector: ActivityInjector

    @Inject
    public lateinit var analyticsTracker: CrashLogger

    @Inject
    public lateinit var globalDeepLinkIntegration: GlobalDeepLinkIntegration

    @Inject
    public lateinit var featureManagement: FeatureManagement

    @Inject
    public lateinit var authStateProvider: AuthStateProvider

    @Inject
    public lateinit var navigator: Navigator

    @Inject
    public lateinit var deepLinkRepository: CoroutineDispatchers

    @Inject
    @ApplicationCoroutineScope
    public lateinit var coroutineScope: CoroutineScope

    @Inject
    public lateinit var branchIoWrapper: BranchIoWrapper

    private lateinit var loginDestinationForResult: LoginDestination

    override fun login(): Unit {
        // A user who is already signed in skips the login screen, and the integration continues at
        // once.
        if (authStateProvider.isUserLoggedIn()) {
            globalDeepLinkIntegration.onLoggedIn()
        } else {
            navigator.startForResultDestination(this, loginDestinationForResult)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        globalDeepLinkIntegration.onCreate(this)
        // launchWhenStarted pauses the block while the activity is stopped; first { it } resumes
        // when the flag emits true, or right away if it already is true.
        lifecycleScope.launchWhenStarted {
            // Wait until the configuration is ready before dispatching the intent.
            featureManagement.isCriticalConfigReady.first { it }
            dispatchIntent()
        }
        loginDestinationForResult = destinationForResult(LoginRequest(), this) {
            // Any result code other than RESULT_OK counts as a canceled login.
            if (it.resultCode == RESULT_OK) globalDeepLinkIntegration.onLoggedIn() else globalDeepLinkIntegration.onLoginCanceled()
        }
    }

    override fun onNewIntent(intent: Intent): Unit {
        super.onNewIntent(intent)
        globalDeepLinkIntegration.onNewIntent(intent)
        // Both receivers get every new intent, in this order.
        branchIoWrapper.handleNewIntent(this, intent)
    }

    override fun onStart(): Unit {
        super.onStart()
        branchIoWrapper.handleStart(this)
    }

    private suspend fun dispatchIntent(): Unit {
        globalDeepLinkIntegration.handleIntent(intent)
    }
}
