/*
 * Hosts the reorder screen and chooses, once at startup, between a Compose screen and a view-based
 * layout based on a feature check. Both view models are created lazily through Hilt assisted
 * factories, each given parameters read from the launching intent. In the view path, state from
 * reorderViewModel goes to the binder, and the activity implements ReorderView so it can navigate,
 * show errors and toggle the loading view. In the Compose path, ReorderScreen renders
 * uiViewModel's model.
 */
package com.renvalio.reorder

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.renvalio.navigation.destinations.menu.MenuDestination
import com.renvalio.navigation.destinations.reorder.ReorderDestination
import appconfig.CountryCode
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.ReorderBinding
import dispatch.Dispatcher
import features.ReorderUiComposeFeature
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.Navigator
import orderdestination.OrderDestination
import reordermodel.MenuNavigation
import reordermodel.ReorderNavigation
import reordermodel.ReorderParams
import reorderscreen.ReorderScreen
import reorderview.ReorderBinder
import reorderview.ReorderView
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class ReorderActivity : Hilt_ReorderActivity(), ReorderView {

    @Inject lateinit var binder: ReorderBinder
    @Inject lateinit var tracker: CountryCode
    @Inject lateinit var dispatcher: Dispatcher
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var reorderUiComposeFeature: ReorderUiComposeFeature
    private lateinit var binding: ReorderBinding
    /**
     * Lazy, so the view model is built on first access; the extras producer runs then and supplies
     * the creation callback.
     */
    private val reorderViewModel: ReorderViewModel by viewModels(extrasProducer = { createOrderExtras() })

    /**
     * Hilt calls this callback with the assisted factory instead of using a default constructor,
     * so intent parameters reach the view model.
     */
    private fun createOrderExtras(): CreationExtras =
        defaultViewModelCreationExtras.withCreationCallback { factory: ReorderViewModel.Factory -> createOrderViewModel(factory) }

    private fun createOrderViewModel(factory: ReorderViewModel.Factory): ReorderViewModel =
        factory.create(readIntentParams())

    private val uiViewModel: ReorderUiViewModel by viewModels(extrasProducer = { createUiExtras() })
    private fun createUiExtras(): CreationExtras =
        defaultViewModelCreationExtras.withCreationCallback { factory: ReorderUiViewModel.Factory -> createUiViewModel(factory) }

    private fun createUiViewModel(factory: ReorderUiViewModel.Factory): ReorderUiViewModel =
        factory.create(readIntentParams())

    /**
     * Each query value is null when the intent has no data URI or lacks that parameter, and
     * ReorderParams.create receives those nulls as they are. Both view model factories call this,
     * so the intent is read twice.
     */
    private fun readIntentParams(): ReorderParams =
        ReorderParams.create(
            intent.data?.getQueryParameter("restaurantId"),
            intent.data?.getQueryParameter("friendlyOrderId"),
            intent.data?.getQueryParameter("orderId"),
            intent.data?.getQueryParameter("restaurantSeoName"),
            intent.extras?.getParcelable<ReorderDestination.LocationParams>("com.renvalio.app.extras.LOCATION_PARAMS")
        )

    private fun bindInsets() {
        // Needed because enableEdgeToEdge lets content draw behind the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            )
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returns the insets unconsumed so child views still receive them.
            insets
        }
    }

    private fun observeState() {
        // The observer is tied to this activity's lifecycle, so the binder gets updates only while
        // it is started.
        reorderViewModel.liveState.observe(this) { state ->
            binder.bind(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Content is set only after the feature check returns inside this coroutine.
        lifecycleScope.launch {
            val isReorderComposeEnabled = reorderUiComposeFeature.isFeatureEnabledSafe()
            // Compose screen when the feature is enabled, otherwise the view-based layout
            if (isReorderComposeEnabled) {
                setContent {
                    AppTheme {
                        // Reading the Compose State through the delegate makes the screen
                        // recompose when the model changes.
                        val uiModel by uiViewModel.uiModel
                        // Passes finish as the screen's close action.
                        ReorderScreen(uiModel, this@ReorderActivity::finish)
                    }
                }
            } else {
                binding = ReorderBinding.inflate(layoutInflater)
                setContentView(binding.root)
                bindInsets()
                observeState()
            }
        }
    }

    override fun g(navigation: ReorderNavigation.OrderDetails) {
        navigator.navigate(
            context = this,
            destination = OrderDestination(
                orderId = navigation.orderId
            )
        )
    }

    override fun q(navigation: MenuNavigation) {
        navigator.navigate(
            context = this,
            destination = MenuDestination(
                restaurantMenuId = navigation.restaurantMenuId,
                restaurantSeoName = navigation.restaurantSeoName,
                restaurantName = navigation.restaurantName
            )
        )
    }

    /**
     * errorRes is a string resource id, which Toast resolves itself.
     */
    override fun j(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_LONG).show()
    }

    /**
     * l and m use binding, which is assigned only in the view-based branch of onCreate.
     */
    override fun l() {
        binding.loadingView.visibility = View.GONE
    }

    override fun m() {
        binding.loadingView.visibility = View.VISIBLE
    }
}
