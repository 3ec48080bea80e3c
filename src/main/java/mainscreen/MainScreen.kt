/*
 * Hosts the app's top-level screens in a NavHost and drives it from the view model. Each route the
 * view model emits is navigated to while the screen is composed, and the start route comes from
 * the screen state.
 */
package mainscreen

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renvalio.app.R
import com.privomex.rewards.screen.RewardsContent
import com.privomex.singleactivity.ui.MainViewModel
import com.privomex.singleactivity.ui.NavigationRoute
import injection.Injector
import screens.ScreenState

/**
 * The single activity's navigation host over [NavigationRoute]. Rewards shows the rewards screen's
 * content; no screen of the other routes is in the code yet, so each of them shows its name.
 */
@Composable
fun MainScreen(screenState: ScreenState, viewModel: MainViewModel) {
    val navController = rememberNavController()
    // Keyed on the view model, so collection starts once per composition and restarts only when a
    // different view model is passed; it stops when MainScreen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.navigation.collect { navController.navigate(it) }
    }
    NavHost(navController, startDestination = screenState.startDestination) {
        composable<NavigationRoute.Home> { Destination(R.string.main_destination_home) }
        composable<NavigationRoute.Orders> { Destination(R.string.main_destination_orders) }
        composable<NavigationRoute.Rewards> {
            val activity = LocalContext.current as Activity
            // The Rewards content is built once each time this entry is composed: Injector.inject
            // runs first, then RewardsContent.singleton supplies the composable, which the
            // trailing call invokes on every recomposition.
            remember { Injector.inject(activity).let { RewardsContent.singleton.content() } }()
        }
        composable<NavigationRoute.Assistant> { Destination(R.string.main_destination_assistant) }
        composable<NavigationRoute.Settings> { Destination(R.string.main_destination_settings) }
    }
}

@Composable
private fun Destination(title: Int) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(stringResource(title)) }
}
