/*
 * Hosts the group ordering flow as a Compose navigation graph inside a fragment and connects it to
 * the rest of the app. The start screen is chosen from the fragment arguments that the companion
 * factories write. Composables share the activity-scoped error view model, which emits navigation
 * events and error messages. This fragment observes those and turns them into destinations, bottom
 * sheets, the age verification overlay or error dialogs. Dialog callbacks arrive here through
 * DialogListener and are passed on to a GroupOrderErrorDialogHandler, which is built in
 * onViewCreated.
 */
package com.renvalio.menu.groupordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.rememberNavController
import basketmodels.AdjustmentType
import basketmodels.DisplayErrorMessage
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.analytics.genericErrorShownEvent
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.ui.BagFeeInfoBottomSheetFragment
import com.renvalio.menu.ui.DeliveryFeeInfoBottomSheetFragment
import com.renvalio.menu.ui.DepositInfoBottomSheetFragment
import com.renvalio.menu.ui.ItemSelector
import com.renvalio.menu.ui.MenuAgeVerificationFragment
import com.renvalio.menu.ui.ServiceFeeInfoBottomSheetFragment
import com.renvalio.menu.ui.baskenotes.BasketNotesBottomSheetFragment
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import appconfig.CountryCode
import logging.CrashLogger
import dagger.hilt.android.AndroidEntryPoint
import scaffold.FeesSheetScaffold
import orderdestination.OrderDestination as DetailsDestination
import dialogs.DialogListener
import errordialog.ErrorDialogDisplayer
import groupbasketui.GroupOrderingNavHost
import groupbasketui.GroupOrderingRoute
import grouporderingdialogs.DisplayErrorDialogDelegate
import grouporderingdialogs.GroupOrderErrorDialogHandler
import imageprovider.ImageProvider
import javax.inject.Inject
import locationpicker.LocationDestination
import menuevents.ErrorDisplayed
import menuevents.GroupOrderNavigation
import menuevents.NavigateToArea
import menuevents.OpenDetails
import menuevents.OpenOverview
import menuevents.OpenStart
import menuevents.ShowAgeVerification
import menuevents.ShowBasketNotes
import menuevents.ShowGenericError
import menuevents.ShowItemSelector
import menuresources.R
import navigation.Navigator
import overview.OverviewDestination
import restaurant.ageRestriction
import start.StartDestination

/**
 * Hilt fills the injected fields before onCreateView runs. DialogListener and the handler's
 * Listener let dialogs shown on parentFragmentManager report back through this fragment.
 */
@AndroidEntryPoint(Fragment::class)
class GroupOrderingFragment : Hilt_GroupOrderingFragment(), DialogListener, GroupOrderErrorDialogHandler.Listener {
  @Inject
  internal lateinit var navigator: Navigator
  @Inject
  internal lateinit var imageProvider: ImageProvider
  @Inject
  internal lateinit var eventLogger: EventLogger
  @Inject
  internal lateinit var crashLogger: CrashLogger
  @Inject
  internal lateinit var settings: CountryCode

  /**
   * Scoped to the activity, so the same instance is handed to the nav host through
   * resolveViewModel. Events the composables raise on it therefore reach the observers below.
   */
  private val viewModel: GroupOrderingErrorViewModel by activityViewModels()

  /**
   * Null when the fragment comes from newCreateInstance. requireArguments throws if no factory set
   * the arguments.
   */
  private val groupOrderId: String? by lazy {
    requireArguments().getString("EXTRA_GROUP_ORDER_ID")
  }

  private val createGroupOrderParams: CreateGroupOrderParams? by lazy {
    requireArguments().getParcelable("EXTRA_CREATE_GROUP_PARAM")
  }

  private val joinGroupOrderParams: ParticipantGroupOrderParams? by lazy {
    requireArguments().getParcelable("EXTRA_JOIN_GROUP_PARAM")
  }

  /**
   * Create params are checked first. The factories never store both keys, so at most one is
   * non-null, and newInstance leaves both null.
   */
  private fun getGroupOrderParams(): GroupOrderInput? =
    if (createGroupOrderParams != null) {
      createGroupOrderParams
    } else if (joinGroupOrderParams != null) {
      joinGroupOrderParams
    } else {
      null
    }

  /**
   * Null until onViewCreated runs. Dialog callbacks that arrive earlier are dropped by the safe
   * calls below.
   */
  private var forwardingListener: DialogListener? = null
  private lateinit var displayErrorDialogDelegate: DisplayErrorDialogDelegate

  private fun navigateToAreaLocation(areaId: String, lat: Double, lng: Double) {
    val additionalInfo = LocationDestination.Location.Coordinates(lat, lng, areaId)
    navigator.navigate(requireActivity(), LocationDestination(additionalInfo))
  }

  @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) =
    ComposeView(requireContext()).apply {
      // Ties disposal of the composition to the fragment's view lifecycle rather than to window
      // detachment. The UI then lives exactly as long as the view.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // The window size class is read from the host activity, so the fee sheets adapt to the
        // whole window rather than to this view.
        FeesSheetScaffold(
          windowSize = calculateWindowSizeClass(activity = requireActivity()),
          content = {
            // Start route: create, join, completed order or the shared basket.
            val screenRoute = groupOrderId?.let {
              // Worked cases. newInstance("g1") has no join params and gives GROUP_BASKET.
              // newJoinInstance("g1", params) gives ORDER_COMPLETED if params.isOrderCompleted,
              // otherwise JOIN_GROUP. A blank id such as "" or a null id, as from
              // newCreateInstance, gives CREATE_GROUP.
              if (it.isNotBlank()) {
                joinGroupOrderParams?.let {
                  if (it.isOrderCompleted) {
                    GroupOrderingRoute.ORDER_COMPLETED.screenRoute
                  } else {
                    GroupOrderingRoute.JOIN_GROUP.screenRoute
                  }
                } ?: GroupOrderingRoute.GROUP_BASKET.screenRoute
              } else {
                GroupOrderingRoute.CREATE_GROUP.screenRoute
              }
            } ?: GroupOrderingRoute.CREATE_GROUP.screenRoute
            val navController = rememberNavController()
            Scaffold { paddingValues ->
              GroupOrderingNavHost(
                groupOrderInput = getGroupOrderParams(),
                navController = navController,
                imageProvider = imageProvider,
                screenRoute = screenRoute,
                resolveViewModel = { viewModel },
                popBackStack = { parentFragmentManager.popBackStackImmediate() },
                onAdjustmentClick = { adjustmentName: String, adjustmentType: AdjustmentType ->
                  showAdjustmentInfo(adjustmentName, adjustmentType)
                },
                onDeliveryFeesClick = this@GroupOrderingFragment::showDeliveryFeeInfo,
                paddingValues = paddingValues
              )
            }
          }
        )
      }
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are registered with viewLifecycleOwner and only receive values once that lifecycle
    // is started. That happens after this method has also built the listener and the delegate they
    // use.
    observeNavigationEvents()
    observeErrorMessages()
    forwardingListener = createForwardingListener()
    displayErrorDialogDelegate = createDisplayErrorDelegate()
  }

  /**
   * Each DialogListener callback below only relays to the handler from createForwardingListener.
   */
  override fun onDialogResult(tag: String, result: Bundle) {
    forwardingListener?.onDialogResult(tag, result)
  }

  override fun onDialogCancelled(tag: String, params: Bundle) {
    forwardingListener?.onDialogCancelled(tag, params)
  }

  override fun onDialogAction(action: String, params: Bundle) {
    forwardingListener?.onDialogAction(action, params)
  }

  override fun onDialogShown(action: String, params: Bundle) {
    forwardingListener?.onDialogShown(action, params)
  }

  override fun onDialogDismissed(action: String, params: Bundle) {
    forwardingListener?.onDialogDismissed(action, params)
  }

  /**
   * Pops every entry above the back stack entry named "root_fragment", and that entry too.
   */
  override fun popToRoot() {
    parentFragmentManager.popBackStack("root_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
  }

  /**
   * The handler gets this fragment as its listener, so it can call popToRoot.
   */
  private fun createForwardingListener(): DialogListener = GroupOrderErrorDialogHandler(
    viewModel,
    parentFragmentManager,
    eventLogger,
    this,
  )

  /**
   * The delegate shows dialogs on parentFragmentManager and passes this fragment as a parameter,
   * as the handler above is given it.
   */
  private fun createDisplayErrorDelegate(): DisplayErrorDialogDelegate = DisplayErrorDialogDelegate(
    ErrorDialogDisplayer(requireContext(), parentFragmentManager),
    this,
    viewModel,
    eventLogger,
  )

  private fun observeErrorMessages() {
    // Only the first message of the list is shown. After showing it, the fragment sends
    // ErrorDisplayed for that message back to the view model. A null or empty list shows nothing.
    viewModel.errorMessageData.observe(viewLifecycleOwner) { errorMessages: List<DisplayErrorMessage>? ->
      errorMessages?.firstOrNull()?.let { error: DisplayErrorMessage ->
        displayErrorDialogDelegate.showError(error)
        viewModel.dispatchUiEvent(ErrorDisplayed(error))
      }
    }
  }

  private fun observeNavigationEvents() {
    // Only a non-null content from getContentIfNotHandled is acted on. StartDestination is opened
    // with the context, while the other destinations use the activity.
    viewModel.navigationEvent.observe(viewLifecycleOwner) {
      it.getContentIfNotHandled()?.let { nav: GroupOrderNavigation ->
        when (nav) {
          OpenStart ->
            navigator.navigate(requireContext(), StartDestination())
          is ShowGenericError ->
            showErrorReport()
          is ShowAgeVerification ->
            showAgeVerification()
          is OpenDetails ->
            navigator.navigate(requireActivity(), DetailsDestination(nav.details))
          is ShowItemSelector ->
            showItemSelector(nav)
          is NavigateToArea ->
            navigateToAreaLocation(nav.areaId, nav.latitude, nav.longitude)
          is OpenOverview ->
            navigator.navigate(requireActivity(), OverviewDestination())
          is ShowBasketNotes ->
            showBasketNote(nav)
          else ->
            {
              // Any other GroupOrderNavigation type is ignored.
              Unit
            }
        }
      }
    }
  }

  private fun showItemSelector(event: ShowItemSelector) {
    // The tag check keeps repeated events from stacking a second item selector while one with this
    // tag is still attached.
    if (parentFragmentManager.findFragmentByTag("BOTTOM_SHEET_TAG") == null) {
      ItemSelector
        .newInstance(
          event.restaurantId,
          event.menuGroupId,
          event.categoryId,
          event.itemId,
          event.basketItemId,
          event.quantity,
          event.origin,
          event.isEditMode
        ).show(parentFragmentManager, "BOTTOM_SHEET_TAG")
    }
  }

  private fun showBasketNote(event: ShowBasketNotes) {
    // The same tag guard as the item selector, keyed on "TAG_BASKET_NOTE".
    if (parentFragmentManager.findFragmentByTag("TAG_BASKET_NOTE") == null) {
      val basketNotesBottomSheetFragment = BasketNotesBottomSheetFragment.newInstance(event.notes)
      basketNotesBottomSheetFragment.show(
        parentFragmentManager,
        "TAG_BASKET_NOTE"
      )
    }
  }

  private fun showAgeVerification() {
    // Reads the current basket snapshot. If there is no basket or restaurant, the name and the id
    // both fall back to "". The name comes from ageRestriction(restaurant), not from the
    // restaurant itself.
    val orderRestaurant = viewModel.displayGroupBasket.value?.restaurant
    val name = orderRestaurant?.let { ageRestriction(it) }?.name ?: ""
    val restaurantId = orderRestaurant?.id ?: ""
    val fragment = MenuAgeVerificationFragment.newInstance(name, restaurantId)
    // Added on top of menu_container rather than replacing it, and pushed to the back stack, so
    // back removes only this overlay.
    parentFragmentManager.beginTransaction()
      .setCustomAnimations(
        R.anim.age_verification_open_enter,
        R.anim.age_verification_close_exit
      ).add(R.id.menu_container, fragment, "AGE_VERIFICATION_TAG")
      .addToBackStack(null)
      .commit()
  }

  companion object {
    /**
     * Only the group order id is stored. With no join params, the start route becomes GROUP_BASKET
     * for a non-blank id.
     */
    fun newInstance(groupOrderId: String) =
      GroupOrderingFragment().apply {
        arguments = Bundle().apply {
          putString("EXTRA_GROUP_ORDER_ID", groupOrderId)
        }
      }

    /**
     * Both the id and the join params are stored. Whether the order is completed then decides
     * between ORDER_COMPLETED and JOIN_GROUP, unless the id is null or blank.
     */
    fun newJoinInstance(groupOrderId: String?, participantGroupOrderParams: ParticipantGroupOrderParams) =
      GroupOrderingFragment().apply {
        arguments =
          Bundle().apply {
            putString("EXTRA_GROUP_ORDER_ID", groupOrderId)
            putParcelable("EXTRA_JOIN_GROUP_PARAM", participantGroupOrderParams)
          }
      }

    /**
     * No id is stored, so groupOrderId is null and the flow always starts at CREATE_GROUP.
     */
    fun newCreateInstance(createGroupOrderParams: CreateGroupOrderParams) =
      GroupOrderingFragment().apply {
        arguments =
          Bundle().apply {
            putParcelable("EXTRA_CREATE_GROUP_PARAM", createGroupOrderParams)
          }
      }
  }

  private fun showErrorReport() {
    // Logs the generic error event before showing the dialog. The dialog gets this fragment as its
    // listener, so its callbacks go through the forwarding methods above.
    eventLogger.logEvent(genericErrorShownEvent())
    ErrorDialogDisplayer(requireContext(), parentFragmentManager)
      .showGenericError(crashLogger, this)
  }

  private fun showBagFeeInfo(restaurantName: String) {
    // Each fee sheet below uses its own tag, so different sheets can be open together but the same
    // one can't be opened twice.
    if (parentFragmentManager.findFragmentByTag("TAG_BAG_FEE_INFO") == null) {
      BagFeeInfoBottomSheetFragment.newInstance(restaurantName)
        .show(parentFragmentManager, "TAG_BAG_FEE_INFO")
    }
  }

  private fun showServiceFeeInfo(restaurantName: String) {
    if (parentFragmentManager.findFragmentByTag("TAG_SERVICE_FEE_INFO") == null) {
      ServiceFeeInfoBottomSheetFragment.newInstance(restaurantName)
        .show(parentFragmentManager, "TAG_SERVICE_FEE_INFO")
    }
  }

  private fun showDepositInfo() {
    if (parentFragmentManager.findFragmentByTag("TAG_DEPOSIT_INFO") == null) {
      val depositInfoBottomSheetFragment = DepositInfoBottomSheetFragment()
      depositInfoBottomSheetFragment.show(
        parentFragmentManager,
        "TAG_DEPOSIT_INFO"
      )
    }
  }

  /**
   * Passed to the nav host as onDeliveryFeesClick, so taps in the composables open this sheet.
   */
  private fun showDeliveryFeeInfo(deliveryFees: DisplayDeliveryFees) {
    if (parentFragmentManager.findFragmentByTag("TAG_DELIVERY_FEE_INFO") == null) {
      val deliveryFeeInfoBottomSheetFragment = DeliveryFeeInfoBottomSheetFragment.newInstance(deliveryFees)
      deliveryFeeInfoBottomSheetFragment.show(
        parentFragmentManager,
        "TAG_DELIVERY_FEE_INFO"
      )
    }
  }

  private fun showAdjustmentInfo(
    restaurantName: String,
    adjustmentType: AdjustmentType,
  ) {
    // The exhaustive when over AdjustmentType means any new type must be placed in some branch
    // here. ShareMyBalance, SmallOrderFee and Unknown open no sheet, and deposits ignore the
    // restaurant name.
    when (adjustmentType) {
      AdjustmentType.ServiceFee -> showServiceFeeInfo(restaurantName)
      AdjustmentType.BagFee ->     showBagFeeInfo(restaurantName)
      AdjustmentType.ItemDepositGroup ->          showDepositInfo()
      AdjustmentType.ShareMyBalance,
      AdjustmentType.SmallOrderFee,
      AdjustmentType.Unknown,
      -> Unit
    }
  }
}
