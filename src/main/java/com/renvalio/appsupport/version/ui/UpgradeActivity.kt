/*
 * Hosts the Compose upgrade screen and drives an update flow through UpdateManager.
 * UpgradeScreen's callbacks start either the update or the website route in lifecycleScope. The
 * update is launched through activityResultLauncher, and its result code is mapped back to
 * UpdateManager's completed, cancelled or failed handlers. Every onResume also asks UpdateManager
 * to resume a stalled update with the same launcher, and the forced flag from the intent is given
 * to the view model when it is created.
 */
package com.renvalio.appsupport.version.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.lifecycle.withCreationCallback
import activity.ActivityInjectable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import scaffold.FeesSheetScaffold
import update.UpdateManager
import upgrade.UpgradeScreen
import upgrade.UpgradeViewModel
import windowsize.LayoutMode
import windowsize.calculateLayoutMode

@AndroidEntryPoint(UpgradeBaseActivity::class)
class UpgradeActivity :
    Hilt_UpgradeActivity(),
    ActivityInjectable {

    @Inject
    lateinit var updateManager: UpdateManager

    /**
     * Lazy because the intent can only be read once the activity exists; a missing IS_FORCED extra
     * means the upgrade is not forced.
     */
    private val isForced: Boolean by lazy {
        intent.getBooleanExtra("IS_FORCED", false)
    }

    /**
     * Hilt calls the assisted factory only when the ViewModel is first created, so a ViewModel
     * kept across a configuration change keeps its original isForced value.
     */
    private val viewModel: UpgradeViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<UpgradeViewModel.Factory> { factory ->
                factory.create(isForced = isForced)
            }
        }
    )

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        handleResultCode(result.resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            FeesSheetScaffold(true) {
                // Recomputed on each recomposition; any layout mode other than Compact gives
                // isSolidColor = true.
                val isSolidColor = calculateLayoutMode(this@UpgradeActivity) != LayoutMode.Compact
                UpgradeScreen(
                    viewModel = viewModel,
                    onBackActionClicked = ::finish,
                    onPositiveButtonClicked = ::startUpdateProcess,
                    onUpdateViaWebsiteClicked = ::startWebsiteProcess,
                    isSolidColor = isSolidColor
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        continueUpdateIfStalled()
    }

    private fun startUpdateProcess() {
        // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            updateManager.startUpdate(this@UpgradeActivity, activityResultLauncher)
        }
    }

    private fun startWebsiteProcess() {
        lifecycleScope.launch {
            updateManager.startWebsite(this@UpgradeActivity)
        }
    }

    private fun continueUpdateIfStalled() {
        lifecycleScope.launch {
            updateManager.continueIfStalled(activityResultLauncher)
        }
    }

    private fun handleResultCode(resultCode: Int) {
        // Result codes other than the three handled here are ignored; for example, a code of 2
        // triggers no UpdateManager call.
        when (resultCode) {
            Activity.RESULT_OK -> {
                updateManager.onUpdateCompleted()
            }

            Activity.RESULT_CANCELED -> {
                updateManager.onUpdateCancelled()
            }

            // in-app update failed
            1 -> {
                updateManager.onUpdateFailed()
            }
        }
    }
}
