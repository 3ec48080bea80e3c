/*
 * Hosts the group order's four screens in one navigation graph that starts at the route the caller
 * passes. The create and join screens read the input only as their own parameter type, call the
 * shared view model, and then move to the basket route. On that move the start route is popped off
 * the back stack. The basket screen asks the view model to load the basket when it is entered and
 * redraws from its live data, which stays null until a value arrives. Cancelling, leaving or
 * confirming completion all go through the caller's popBackStack.
 */
package groupbasketui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import basketmodels.AdjustmentType
import basketmodels.DisplayAdjustment
import com.renvalio.menu.groupordering.CreateGroupOrderParams
import com.renvalio.menu.groupordering.GroupOrderInput
import com.renvalio.menu.groupordering.ParticipantGroupOrderParams
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import imageprovider.ImageProvider
import menuresources.R

/** The screens of a group order, each a route of the nav host. */
enum class GroupOrderingRoute(val screenRoute: String) {
    /**
     * The caller's screenRoute must be one of these strings, because it becomes the graph's start
     * destination and is the route popped on the way to the basket.
     */
    CREATE_GROUP("create_group"),
    JOIN_GROUP("join_group"),
    GROUP_BASKET("group_basket"),
    ORDER_COMPLETED("order_completed"),
}

/** The restaurant of a group order. */
data class GroupBasketRestaurant(val id: String, val name: String, val minimumAge: Int?)

/** The group basket as shown: who takes part, the lines, the subtotal, the delivery fee and the other charges. */
data class DisplayGroupBasket(
    val basketId: String,
    val restaurant: GroupBasketRestaurant,
    val participants: List<String>,
    val lines: List<Line>,
    val subtotal: String,
    val deliveryFee: String?,
    val deliveryFees: DisplayDeliveryFees?,
    val isHost: Boolean,
    val adjustments: List<DisplayAdjustment> = emptyList(),
) {
    /**
     * The price is an already formatted string, and each line is drawn as quantity, name and
     * price; for example 2, "Pizza", "9.00" gives "2 × Pizza  9.00".
     */
    data class Line(val name: String, val quantity: Int, val price: String)
}

/**
 * The group order's screens: create one (the host), join one (a participant), the shared basket,
 * and the order placed. [screenRoute] is where it starts; [groupOrderInput] what it starts with.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupOrderingNavHost(
    groupOrderInput: GroupOrderInput?,
    navController: NavHostController,
    imageProvider: ImageProvider,
    screenRoute: String,
    resolveViewModel: () -> GroupOrderingErrorViewModel,
    popBackStack: () -> Boolean,
    onAdjustmentClick: (String, AdjustmentType) -> Unit,
    onDeliveryFeesClick: (DisplayDeliveryFees) -> Unit,
    paddingValues: PaddingValues,
) {
    // All four screens use the view model returned by this call, so actions on one screen and the
    // basket shown on another go through the same object.
    val viewModel = resolveViewModel()
    // Goes to the basket and removes the start route with it (inclusive), so Back from the basket
    // does not reopen the create or join screen; a graph started at create_group is left holding
    // only group_basket.
    val toBasket = {
        navController.navigate(GroupOrderingRoute.GROUP_BASKET.screenRoute) {
            popUpTo(screenRoute) { inclusive = true }
        }
    }
    NavHost(navController, startDestination = screenRoute, modifier = Modifier.padding(paddingValues)) {
        composable(GroupOrderingRoute.CREATE_GROUP.screenRoute) {
            // If the input is null or of another type, params is null, the button is disabled, and
            // createGroupOrder is never called without parameters.
            val params = groupOrderInput as? CreateGroupOrderParams
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.menu_group_order_create_title))
                Text(stringResource(R.string.menu_group_order_create_message))
                // The request is started first and navigation follows at once; the basket screen
                // does not wait for the create call to finish.
                Button(onClick = { params?.let { viewModel.createGroupOrder(it); toBasket() } }, enabled = params != null) {
                    Text(stringResource(R.string.menu_group_order_create))
                }
                // Cancel only pops the caller's back stack, and the Boolean it returns is ignored.
                OutlinedButton(onClick = { popBackStack() }) { Text(stringResource(R.string.menu_dialog_cancel)) }
            }
        }
        composable(GroupOrderingRoute.JOIN_GROUP.screenRoute) {
            val params = groupOrderInput as? ParticipantGroupOrderParams
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                // With no participant params the title gets an empty name rather than failing.
                Text(stringResource(R.string.menu_group_order_join_title, params?.groupOrderName.orEmpty()))
                // Only the group order's id from the params is passed to the view model.
                Button(onClick = { params?.let { viewModel.joinGroupOrder(it.groupOrderId); toBasket() } }, enabled = params != null) {
                    Text(stringResource(R.string.menu_group_order_join))
                }
                OutlinedButton(onClick = { popBackStack() }) { Text(stringResource(R.string.menu_dialog_cancel)) }
            }
        }
        composable(GroupOrderingRoute.GROUP_BASKET.screenRoute) {
            // A Unit key makes the load run once each time the basket destination enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) { viewModel.showGroupBasket() }
            // With no initial value given, this is null until the live data emits, and GroupBasket
            // shows loading text for that time.
            val basket = viewModel.displayGroupBasket.observeAsState().value
            // Leaving asks the view model to leave first, then pops the screen.
            GroupBasket(basket, onDeliveryFeesClick, onAdjustmentClick, onLeave = { viewModel.leaveGroupOrder(); popBackStack() })
        }
        // Nothing in this graph navigates here, so this screen appears only when it is the start
        // route.
        composable(GroupOrderingRoute.ORDER_COMPLETED.screenRoute) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.menu_group_order_completed))
                OutlinedButton(onClick = { popBackStack() }) { Text(stringResource(R.string.ok)) }
            }
        }
    }
}

/**
 * Draws a loading line for a null basket; otherwise it draws the restaurant, participants, lines,
 * subtotal, fees and adjustments, each fee or adjustment reporting taps through its callback.
 */
@Composable
private fun GroupBasket(
    basket: DisplayGroupBasket?,
    onDeliveryFeesClick: (DisplayDeliveryFees) -> Unit,
    onAdjustmentClick: (String, AdjustmentType) -> Unit,
    onLeave: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        if (basket == null) {
            Text(stringResource(R.string.menu_item_selector_loading))
            // Ending the Column lambda here keeps every line below from reading a null basket.
            return@Column
        }
        Text(stringResource(R.string.menu_group_order_basket_title, basket.restaurant.name))
        Text(stringResource(R.string.menu_group_order_participants, basket.participants.joinToString(", ")))
        basket.lines.forEach { Text("${it.quantity} × ${it.name}  ${it.price}") }
        Text(stringResource(R.string.menu_group_order_subtotal, basket.subtotal))
        // The fee row appears only when a fee text exists, and it is tappable only when the fee
        // breakdown is also present.
        basket.deliveryFee?.let { fee ->
            Text(
                stringResource(R.string.menu_group_order_delivery_fee, fee),
                Modifier.clickable(enabled = basket.deliveryFees != null) { basket.deliveryFees?.let(onDeliveryFeesClick) },
            )
        }
        // Each adjustment reports its own name and type when tapped.
        basket.adjustments.forEach { Text("${it.name}  ${it.price}", Modifier.clickable { onAdjustmentClick(it.name, it.type) }) }
        // Only participants get a leave button; the host never sees one.
        if (!basket.isHost) OutlinedButton(onClick = onLeave) { Text(stringResource(R.string.menu_group_order_leave)) }
    }
}
