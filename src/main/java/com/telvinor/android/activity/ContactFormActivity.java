/*
 * Runs the checkout screen. It hosts a navigation fragment whose CheckoutOverviewFragment shows
 * the form, and it watches a CheckoutOverviewViewModel for restaurant, menu, created-order and
 * error data. From that data it builds the payment method list, the cash amounts for paying at the
 * door and the voucher text, and pushes them into the fragment. An order moves in stages:
 * prepareOrder checks the delivery minimum and asks the view model to create an order;
 * onOrderCreated adds payment, bank, voucher and allowance data and stores it in currentOrder;
 * then the Google Pay sheet, a password re-entry screen or placeOrder takes over. Results from the
 * sheet, login and password screens come back through onActivityResult and resume that flow, and
 * clearOrder drops the pending order whenever a step fails. Shared state includes the selected
 * method id, the cash part list, the per-method saved-details map and a Google Pay in-progress
 * flag mirrored in preferences.
 */
package com.telvinor.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.telvinor.android.Dataset;
import com.telvinor.android.ExtensionsKt;
import com.telvinor.android.LegacyTools;
import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.basket.BasketActivity;
import com.telvinor.android.activity.content.AnalyticsTakeawayPayReferenceNumberMapper;
import com.telvinor.android.activity.content.AnalyticsVoucherTypeMapper;
import com.telvinor.android.activity.content.CheckoutOverviewFragment;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl;
import com.telvinor.android.activity.sidebar.LoginActivity;
import com.telvinor.android.activity.sidebar.login.AnalyticsLoginTypeMapper;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordActivity;
import com.telvinor.android.activity.sidebar.login.reenterpassword.ReenterPasswordFragment;
import com.telvinor.android.analytics.AnalyticsCheckoutType;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsLoginVerificationLinkType;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenName;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.checkout.overview.CheckoutOverviewViewModel;
import com.telvinor.android.checkout.overview.CreateOrderResult;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.ext.ContextKt;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.core.cart.CartProductsConverter;
import com.telvinor.android.core.cart.CartTools;
import com.telvinor.android.core.checkout.overview.PostcodeStatus;
import com.telvinor.android.deprecateddata.Cart;
import com.telvinor.android.deprecateddata.DeprecatedOrder;
import com.telvinor.android.deprecateddata.PaymentUrl;
import com.telvinor.android.deprecateddata.Product;
import com.telvinor.android.deprecateddata.Voucher;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.domain.config.model.SelectedLocation;
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen;
import com.telvinor.android.orderdetails.OrderDetailsProductMapper;
import com.telvinor.android.payment.googlepay.GooglePay;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.config.country.CountryConfigurationsKt;
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails;
import com.telvinor.android.repositories.enums.OrderMode;
import com.telvinor.android.repositories.enums.RequestErrorType;
import com.telvinor.android.repositories.idealbanks.IdealBank;
import com.telvinor.android.repositories.menu.model.Menu;
import com.telvinor.android.repositories.menu.model.products.ProductSize;
import com.telvinor.android.repositories.payment.GooglePayAssuranceDetails;
import com.telvinor.android.repositories.payment.GooglePayRequestData;
import com.telvinor.android.domain.paymentmethod.PaymentMethod;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.restaurant.RestaurantListRepository;
import com.telvinor.android.repositories.restaurant.model.Restaurant;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl;
import com.telvinor.android.repositories.sharedprefs.Prefs;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.User;
import com.telvinor.android.repositories.user.UserSocialType;
import com.telvinor.android.requests.RequestEventHandler;
import com.telvinor.android.requests.parameters.CheckVoucherRequestParameter;
import com.telvinor.android.requests.parameters.OnlinePaymentUserRequestParameter;
import com.telvinor.android.requests.parameters.OrderRequestParameter;
import com.telvinor.android.requests.parameters.OrderWithOnlinePaymentRequestParameter;
import com.telvinor.android.requests.parameters.RecurringPaymentRequestParameter;
import com.telvinor.android.requests.parser.xml.UserLoginConstants;
import com.telvinor.android.requests.result.CheckVoucherRequestResult;
import com.telvinor.android.requests.result.OrderRequestResult;
import com.telvinor.android.requests.result.OrderWithOnlinePaymentRequestResult;
import com.telvinor.android.requests.result.RecurringPaymentRequestResult;
import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.requests.result.RequestResult;
import com.telvinor.android.ui.activity.ActivityKt;
import com.telvinor.android.ui.activity.ActivityTransitionsKt;
import com.telvinor.android.ui.dialog.AlertDialogExtensionsKt;
import com.telvinor.android.ui.dialog.TakeawayAlertDialog;
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog;
import com.telvinor.android.ui.dialog.TakeawayProgressDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods and attributes used for payment, SAVED details, switches, etc...
 * <p>
 * fillForms (for saved details)
 * updateBasket
 * placeOrder
 */
@SuppressWarnings("deprecation")
public class ContactFormActivity extends BaseActivity implements TakeawayListPickerDialog.OnDialogItemClickedListener {

    /**
     * Server clock used for every menu discount lookup in this class, so discounts depend on
     * server time rather than the device clock.
     */
    @Inject
    public ServerTimeRepository serverTimeRepository;

    @Inject
    protected Dataset dataset;

    @Inject
    protected TrackingManager trackingManager;

    @Inject
    protected AnalyticsTitleManager analyticsTitleManager;

    @Inject
    protected AnalyticsVoucherTypeMapper analyticsVoucherTypeMapper;

    /**
     * Factory used to build the view model in onCreate. Injection runs just before that call, so
     * this field is filled by the time it is needed.
     */
    @Inject
    public ViewModelInjectionFactory factory;

    @Inject
    protected ClientIdsRepository clientIdsRepositoryRef;

    @Inject
    protected OrderDetailsProductMapper orderDetailsProductMapper;

    @Inject
    protected RestaurantListRepository restaurantListRepository;

    /**
     * Source of the selected delivery location. getSelectedLocation and getTotalPrice read from
     * it, and the delivery minimum and cost lookups depend on it.
     */
    @Inject
    protected SelectedLocationRepositoryImpl selectedLocationRepository;

    /**
     * Holds one Cart per restaurant id. Most methods here fetch the current restaurant's cart
     * again on each call instead of keeping a reference to it.
     */
    @Inject
    protected BasketRepository basketRepository;

    @Inject
    protected AnalyticsDeliveryTypeMapper deliveryTypeMapper;

    @Inject
    protected AnalyticsTakeawayPayReferenceNumberMapper analyticsTakeawayPayReferenceNumberMapper;

    @Inject
    protected AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper;

    @Inject
    protected PrefillAddressRepository prefillAddressRepository;

    @Inject
    protected AnalyticsLoginTypeMapper loginTypeMapper;

    // payment action -> Save details
    public static final int SAVE_DETAILS = 1;

    // payment action -> use saved details
    public static final int USE_SAVED_DETAILS = 2;

    /**
     * Action for methods that the server lists as special. placeOrder sends it as
     * USE_SAVED_DETAILS with payment security required. onOrderCreated asks for the password again
     * when this action is selected and no password is stored.
     */
    public static final int USE_SECURED_SAVED_DETAILS = 20;

    /**
     * Recurring value sent when the saved-details switch is off or the stored action is zero.
     */
    public static final int DONT_USE = 0;

    /**
     * Placeholder in the product_error voucher text. It is replaced by a product name, both by the
     * local voucher check and for server error 1310.
     */
    private static final String PRODUCT_TAG = "$product";
    // extra key for google pay
    public static final String GOOGLE_PAY_DATA = "google_pay_data";

    /**
     * Callback code of the delete-saved-details confirmation. onDialogResult answers it by sending
     * the delete request.
     */
    private static final int DIALOG_CALLBACK_REMOVE_RECURRING_PAYMENT = 549;

    /**
     * Callback code that restarts the app through activityOutofDate.
     */
    private static final int DIALOG_CALLBACK_ACTIVITY_OUT_OF_DATE = 550;

    /**
     * Callback codes attached to dialog buttons and routed back through onDialogResult. The switch
     * there needs each value to differ from the others.
     */
    private static final int DIALOG_CALLBACK_SHOW_BASKET = 551;
    /**
     * Used for the cancel and negative buttons of the postcode dialogs. onDialogResult has no case
     * for it, so these buttons only close the dialog.
     */
    private static final int DIALOG_CALLBACK_FOCUS_POSTCODE = 552;
    private static final int DIALOG_CALLBACK_OPEN_RESTAURANT_LIST = 553;
    /**
     * Code for accepting a changed minimum order value. onDialogResult updates the location and
     * reopens the menu.
     */
    private static final int DIALOG_CALLBACK_CHANGE_DELIVERY_AREA_AND_OPEN_MENU = 554;
    /**
     * Code for accepting a changed delivery cost. onDialogResult updates the location and redraws
     * the basket.
     */
    private static final int DIALOG_CALLBACK_CHANGE_DELIVERY_AREA = 555;

    /**
     * Request code constant for a map screen. onActivityResult has no case for it, so a result
     * with this code ends in its default branch.
     */
    public static final int CALLBACK_MAP_ACTIVITY = 402;
    /**
     * Request code for the login screen. onActivityResult handles the normal login result under
     * it, and also relaunches login under the same code when resultCode 9001 comes back.
     */
    public static final int REQUEST_CODE_LOGIN = 401;

    // progress dialog
    private TakeawayProgressDialog progressDialog;

    // checkout view v2
    public CheckoutOverviewFragment content;

    // list of payment methods that we display to users
    private ArrayList<Pair<Integer, String>> paymentMethods = null;
    // list of payment methods message (defining extra costs)
    private ArrayList<Pair<Integer, String>> paymentMethodsMessage = null;

    /**
     * Id of the selected payment method, -1 until known. onResume reloads it from preferences.
     * updateBasket, resetTexts and prepareOrder copy it from the fragment. saveUserData never
     * stores a value of -1 or below.
     */
    private int currentPaymentMethod = -1;

    /**
     * Cash amounts offered for paying at the door. setPaymentParts always puts the exact order
     * total at index 0, and the fragment's selected payment part is an index into this list.
     */
    private ArrayList<BigDecimal> paymentPartsMethod = null;

    /**
     * Amount picked from paymentPartsMethod. Zero means no part is chosen; it is also the default
     * after a restore that saved no part.
     */
    private BigDecimal selectedPaymentPart = BigDecimal.ZERO;

    // current order saved in case if activity canceled
    private DeprecatedOrder currentOrder = null;

    // if success order activity is pending, it's not null
    private Intent successActivityIntent = null;

    // recurring payment values map
    // keys are payment method, values is the action (SAVE_DETAILS, USE_SAVED_DETAILS, USE_SECURED_SAVED_DETAILS)
    private HashMap<Integer, Integer> recurringPaymentValues = new HashMap<>();

    /**
     * Whether the save/use-details switch was on. trackSubmittedOrder sets it and restoreState
     * brings it back. onOrderCreated and placeOrder read it to decide which recurring value is
     * sent.
     */
    private boolean recurringPaymentSelected = false;

    /**
     * Result of the isReadyToPay check. It stays false when Play services are missing or the check
     * fails. In that case, choosing method 30 opens the wallet app or its store page instead of
     * the payment sheet.
     */
    private boolean googlePayReady = false;

    /**
     * Bundle from onCreate, kept until onResume can apply it. restoreState needs the restaurant,
     * the menu and the fragment, and none of them exist at creation.
     */
    private Bundle currentSaveInstanceState;

    // Google pay flow
    private PaymentsClient googlePaymentsClient;

    // data from Google Pay process
    private GooglePayRequestData googlePayData;

    // flag about google pay is in progress
    private boolean googlePayPaymentInProgress = false;

    // request code for Google Pay
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 42;

    // V2
    private CheckoutOverviewViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout holding the toolbar and the navigation host whose first child is the checkout
        // fragment.
        setContentView(R.layout.checkout_host_layout);
        TakeawayLog.log("CFA onCreate", getIntent());
        // Fills the factory and the repositories. It has to run before the view model is built on
        // the next lines.
        TakeawayApplication.getOrderFlowComponent().inject(this);

        // Scoped to this activity, so the same view model survives rotation and is shared with the
        // fragment through the provider.
        viewModel = new ViewModelProvider(this, factory).get(CheckoutOverviewViewModel.class);

        setupStatusBarColor();

        // set toolbar
        Toolbar toolbar = findViewById(R.id.checkoutToolbar);
        setSupportActionBar(toolbar);

        // Kept for onResume, because the data and fragment that restoreState needs are not loaded
        // yet.
        currentSaveInstanceState = savedInstanceState;

        restartApp();
    }

    @Override
    public void onResume() {
        super.onResume();

        dataset.setCrashlyticsTracking("ContactFormActivity");
        // The last chosen method is read from preferences on every resume. A value saved in
        // onPause, or before the Google Pay sheet opened, is picked up again here.
        currentPaymentMethod = Prefs.Payment.getLastPaymentMethod().get();
        // The in-progress flag is persisted so it survives the activity being recreated while the
        // Google Pay sheet is open. saveUserData does nothing while it is true.
        googlePayPaymentInProgress = Prefs.Payment.getGooglePaymentInProgress().get();

        // restore state if not restored yet
        if (currentSaveInstanceState != null && getRestaurant() != null && getMenu() != null && content != null) {
            // Applied once restaurant, menu and fragment all exist, then dropped so later resumes
            // do not apply it again. If any of them is missing, the bundle waits for a later
            // resume.
            restoreState(currentSaveInstanceState);
            currentSaveInstanceState = null;

        }
        // setup active fragment
        if (getCurrentFragment() instanceof CheckoutOverviewFragment) {
            content = (CheckoutOverviewFragment) getCurrentFragment();
            content.setViewReferences(content.getView());
            content.resetTexts();

            initViewModel();
            updateBasket(true);
        }

        // After the success screen intent has been set, it stays set until onDestroy, so every
        // later resume starts that screen again.
        if (successActivityIntent != null) {
            startActivity(successActivityIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the dialog and the pending intent so nothing from this instance is shown or
        // started after it is gone.
        progressDialog = null;
        successActivityIntent = null;
    }

    // observe data from VM
    private void initViewModel() {
        viewModel.getRequestError().observe(this, this::showErrorDialog);

        // The view model message is wrapped in the deprecated EmergencyMessage type, which is what
        // showEmergencyMessage takes. A null message is ignored.
        viewModel.getEmergencyMessage().observe(this, message -> {
            if (message != null) {
                com.telvinor.android.deprecateddata.EmergencyMessage deprecatedEmergencyMessage = new com.telvinor.android.deprecateddata.EmergencyMessage(message);
                showEmergencyMessage(deprecatedEmergencyMessage);
            }
        });

        // When the restaurant arrives, any progress dialog is closed. A loaded restaurant records
        // a checkout page view. A null one sends the user to the menu by id alone, clearing the
        // activities above it.
        viewModel.getRestaurant().observe(this, restaurant -> {
            dismissProgressDialog();

            if (restaurant != null) {

                trackingManager.trackCheckoutPage(
                        analyticsTitleManager.getShowCheckout(),
                        getRestaurantId(),
                        deliveryTypeMapper.map(viewModel.getOrderMode().getValue()),
                        AnalyticsCheckoutType.V2
                );


            } else {
                // No restaurant was loaded: the menu is opened by id alone (it loads its own header).
                Intent intent = MenuCardActivity.starterIntent(
                        this,
                        getRestaurantId(),
                        getCuisineIds(),
                        null,
                        "",
                        null,
                        0,
                        0,
                        null
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The form is set up when the menu arrives. initialize builds the methods, messages and
        // stored voucher, then the Google Pay check runs and rebuilds the list when it answers.
        // The bank list is fetched only if method 3 is already selected, and saved details only if
        // the selected method is recurring.
        viewModel.getMenu().observe(this, menu -> {
            if (menu != null) {
                initialize();
                initGooglePayClient();

                if (currentPaymentMethod == 3) {
                    refreshIdealBanks();
                }

                if (isRecurringPayment(currentPaymentMethod)) {
                    fetchRecurringPayment(currentPaymentMethod);
                }
            }
        });

        // Results of viewModel.createOrder, which prepareOrder starts, arrive in onOrderCreated.
        viewModel.getOrderToPlace().observe(this, this::onOrderCreated);

        String restaurantId = getRestaurantId();
        // Starts loading restaurant and menu for the restaurant id taken from the launching
        // intent.
        viewModel.loadInitialData(restaurantId);

        viewModel.getOpenSuccessScreen().observe(this, order -> {
            // Location validity passed to the success screen. With geocoding on, both view model
            // coordinates must be non-zero, so a latitude of 0.0 makes it false. Otherwise the
            // selected location's own flag is used.
            boolean isLocationValid;
            if (viewModel.isGeocodingEnabled()) {
                isLocationValid = viewModel.getGoogleLat() != 0.0 && viewModel.getGoogleLng() != 0.0;
            } else {
                isLocationValid = getSelectedLocation().getHasValidCoordinates();
            }

            // The intent is stored in the field so onResume can start it again. currentOrder is
            // cleared afterwards because the order is finished.
            successActivityIntent = RevampedOrderDetailsActivityImpl.Companion.newIntent(this, order, OrderDetailsReferralScreen.CHECKOUT, isReOrder(), isLocationValid);
            startActivity(successActivityIntent);
            ActivityTransitionsKt.transitionExitToScrimEnterSlideUp(this);

            currentOrder = null;
        });
    }

    private void setupStatusBarColor() {
        // A window draws the colour passed to setStatusBarColor only when this flag is set, so the
        // flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.primary_color_dark));
    }

    public void refreshIdealBanks() {
        // The bank list arrives in the view model's ideal bank LiveData. onOrderCreated later
        // indexes it with the fragment's selected bank row.
        viewModel.loadIdealBanks(getRestaurantId());
    }

    private String getRestaurantId() {
        // Restaurant id from the launching intent's "restaurant_id" extra. It is null when the
        // caller did not set one.
        return getIntent().getStringExtra("restaurant_id");
    }

    // init google pay
    private void initGooglePayClient() {

        // Without Play services, the method list is built at once and googlePayReady stays false.
        if (!ContextKt.isGooglePlayServicesAvailable(this)) {
            TakeawayLog.log(("Google Services are disabled. Skip GooglePay setup"));
            setPaymentMethods();
            return;
        }

        // Client for the production wallet environment. requestGooglePayment later uses this same
        // client, so this setup must have run before method 30 can be paid.
        googlePaymentsClient = Wallet.getPaymentsClient(
                this,
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                        .build());

        // The readiness request JSON is built by the GooglePay helper and parsed into the wallet
        // request type.
        JSONObject readyJSON = GooglePay.getIsReadyToPayRequest();
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(readyJSON.toString());

        Task<Boolean> task = googlePaymentsClient.isReadyToPay(request);

        // The method list is rebuilt when the task completes, after a success or after an
        // ApiException. An exception only logs and leaves googlePayReady unchanged.
        task.addOnCompleteListener(task1 -> {
            try {
                googlePayReady = task1.getResult(ApiException.class);
            } catch (ApiException e) {
                TakeawayLog.log(e);
            }
            setPaymentMethods();

        });

    }

    public boolean isGooglePayReady() {
        return googlePayReady;
    }

    public boolean isGooglePayEnabled() {
        // Decides whether method 30 is listed at all. It needs a loaded country, Play services and
        // a country that the configuration marks as supported. Readiness to pay is checked
        // separately, through googlePayReady, when the order is created.
        Country country = configRepository.getCountryLiveData().getValue();
        return country != null && dataset.checkPlayServices() && CountryConfigurationsKt.isGooglePaySupportedCountry(country);
    }

    // try to open Google Pay App for setup
    private void startGooglePayApp() {
        // Package of the wallet app. Three attempts are made in turn: launch the app, open its
        // store page through a market link, then open the web store page.
        String pack = "com.google.android.apps.walletnfcrel";

        try {
            // getLaunchIntentForPackage returns null when the package is not installed. Any
            // exception from this launch falls through to the store links below.
            this.startActivity(this.getPackageManager().getLaunchIntentForPackage(pack));
        } catch (Exception exception) {

            // Google Pay App is not installed so try to open for download
            try {
                this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + pack)));
            } catch (ActivityNotFoundException anfe) {
                // even the market wasn't installed so open a browser window

                this.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pack)));

            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches by request code: the Google Pay sheet, login, and request code 50 for the
        // password re-entry screen started in onOrderCreated.
        switch (requestCode) {

            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {

                    case Activity.RESULT_OK:

                        // The sheet's result JSON is read for the token under
                        // paymentMethodData.tokenizationData.token and the two flags under
                        // paymentMethodData.info.assuranceDetails. A missing node throws
                        // JSONException, which only logs, so no order is sent.
                        PaymentData paymentData = PaymentData.getFromIntent(data);

                        try {

                            JSONObject responseObject = new JSONObject(paymentData.toJson());

                            //get node paymentMethodData to extract token
                            JSONObject paymentMethodData = responseObject.getJSONObject("paymentMethodData");
                            //get node paymentMethodData -> tokenizationData -> token
                            String googlePayToken = paymentMethodData.getJSONObject("tokenizationData").getString("token");

                            //get node paymentMethodData -> info -> assuranceDetails
                            JSONObject assurance = paymentMethodData.getJSONObject("info").getJSONObject("assuranceDetails");

                            // Kept until the online order reply arrives, then handed to
                            // FinishPaymentActivity under GOOGLE_PAY_DATA. placeOrder sends
                            // currentOrder, which onOrderCreated stored before the sheet opened.
                            googlePayData = new GooglePayRequestData(
                                    googlePayToken,
                                    new GooglePayAssuranceDetails(
                                            assurance.getBoolean("accountVerified"),
                                            assurance.getBoolean("cardHolderAuthenticated")
                                    )
                            );


                            // show the progress dialog
                            showProgressDialog();

                            // start the order process
                            placeOrder();


                        } catch (JSONException e) {
                            TakeawayLog.log(e);
                        }

                        // The in-memory flag is cleared in every branch, and the persisted copy is
                        // cleared after the switch for all result codes of this request.
                        googlePayPaymentInProgress = false;

                        break;
                    case Activity.RESULT_CANCELED:
                        // Cancelling the sheet refills the voucher field and drops the pending
                        // order, so the user can change the form and submit again.
                        fillForms();
                        clearOrder();
                        googlePayPaymentInProgress = false;

                        dismissProgressDialog();

                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        // The status carries the wallet error code and message. Both are only
                        // logged before the order is dropped.
                        Status status = AutoResolveHelper.getStatusFromIntent(data);
                        TakeawayLog.log("Google Pay Error: " + status.getStatusCode() + " : " + status.getStatusMessage());

                        clearOrder();
                        googlePayPaymentInProgress = false;

                        dismissProgressDialog();
                        break;
                    default:
                        // don't need to deal with other possible cases. Nothing to do with the payment result.
                        googlePayPaymentInProgress = false;

                }
                // Saved as false so a later onResume does not read a stale in-progress state.
                Prefs.Payment.getGooglePaymentInProgress().save(false);
                break;

            case REQUEST_CODE_LOGIN:
                if (resultCode == RESULT_OK) {
                    // On success the fragment updates its sign-in state, and the message returned
                    // by the login screen is passed to loginUserSuccessful.
                    content.onLoginSuccessful();

                    String successMessage = data.getStringExtra("success_message");
                    LegacyTools.getInstance().loginUserSuccessful(this, dataset, configRepository.getCountryLiveData().getValue(), successMessage);

                } else if (resultCode == 9001) {
                    // Result code 9001 relaunches login with the e-mail and referral screen
                    // returned by the previous screen. It falls back to UNDEFINED when the screen
                    // name is not recognised.
                    AnalyticsScreenName referralScreen = AnalyticsScreenName.Companion.get(data.getStringExtra("referralScreen"));
                    if (referralScreen == null) {
                        referralScreen = AnalyticsScreenName.UNDEFINED;
                    }

                    Intent intent = LoginActivity.starterIntent(
                            this,
                            data.getStringExtra("prefilled_email"),
                            referralScreen,
                            AnalyticsLoginVerificationLinkType.CHECKOUT,
                            deliveryTypeMapper.map(viewModel.getOrderMode().getValue())
                    );
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
                break;
            // Request code 50 is the password re-entry screen. A returned password is stored so
            // placeOrder can send it with the order; any other result drops the pending order.
            case 50:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        String password = data.getStringExtra("extra_reenter_password");
                        userRepository.setPassword(password);
                        placeOrder();
                        break;
                    default:
                        clearOrder();
                        break;
                }
                break;
            default:
                // Results for other request codes are ignored here, after the base class has
                // handled them.
                return;
        }
    }

    // start google pay flow
    private void requestGooglePayment() {
        // The country internal code and ISO code go into the request as its country and language
        // values.
        String countryCode = configRepository.getCountry().getCountryInternalCode();
        String languageCode = configRepository.getCountry().getIsoCode();

        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountry());
        // The total charged on the sheet uses the basket's stored method id for transaction costs
        // (0 when none is set) and server time for menu discounts.
        BigDecimal orderTotal = CartTools.calculateOrderTotal(getRestaurant(),
                getSelectedLocation(),
                basketRepository.getBasket(getRestaurant().getId()),
                dataset.getOrderMode(),
                getMenu().getDiscounts(currentTime),
                getMenu().getPlasticBag(),
                true,
                true, true,
                basketRepository.getBasket(getRestaurant().getId()).getPaymentMethodId() == null ? 0 : (basketRepository.getBasket(getRestaurant().getId()).getPaymentMethodId())
        );

        // BigDecimal.toString keeps the scale of the computed total, so 12.50 stays "12.50" in the
        // request.
        String totalPrice = orderTotal.toString();
        String currencyCode = CountryConfigurationsKt.getCurrencyCode(configRepository.getCountry());
        // The merchant value of the request is filled with the country's platform name.
        String merchantId = configRepository.getCountry().getPlatformName();

        try {
            JSONObject requestParams = GooglePay.getPaymentDataRequest(countryCode, languageCode, totalPrice, currencyCode, merchantId);

            PaymentDataRequest request = PaymentDataRequest.fromJson(requestParams.toString());

            //Calling this method triggers the full payment sheet for selecting the payment method and confirming the transaction. It also automatically displays error messages to guide the user through the process.
            Task<PaymentData> task = googlePaymentsClient.loadPaymentData(request);

            // resolveTask shows the sheet and returns its outcome to onActivityResult under
            // LOAD_PAYMENT_DATA_REQUEST_CODE.
            AutoResolveHelper.resolveTask(task, this, LOAD_PAYMENT_DATA_REQUEST_CODE);

        } catch (Exception e) {
            TakeawayLog.log(e);
        }
    }

    /**
     * Restart the app from the splash screen.
     */
    public final void activityOutofDate() {
        TakeawayLog.log("TakeawayActivity - activityOutOfDate");
        // finishAffinity closes this activity and the others of its task, so only the splash
        // screen remains and the app starts fresh.
        startActivity(new Intent(this, Splash.class));
        finishAffinity();
    }

    /**
     * Choice dialog button clicked.
     *
     * @param item choice number
     * @param id   id of the action
     */

    @Override
    public void onDialogListItemClicked(int item, int id) {
        Fragment f = getCurrentFragment();

        // Picker clicks are forwarded only when the visible fragment implements the same listener;
        // otherwise they are dropped.
        if (getCurrentFragment() instanceof TakeawayListPickerDialog.OnDialogItemClickedListener) {
            ((TakeawayListPickerDialog.OnDialogItemClickedListener) f).onDialogListItemClicked(item, id);
        }
    }

    private Fragment getCurrentFragment() {
        // Takes the first child of the navigation host as the visible screen. The host must exist
        // in the layout and have at least one child when this is called.
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.checkoutFormHostFragment);

        return navHost.getChildFragmentManager().getFragments().get(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the selected method each time the screen goes to the background, so onResume can
        // read it back.
        saveUserData();
    }

    /**
     * Show the loading progress dialog
     */
    private void showProgressDialog() {
        // Any open dialog is dismissed first, so only one is shown and the field always refers to
        // the latest.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = new TakeawayProgressDialog(this);
        progressDialog
                .setTitle(TextProvider.get("takeaway", "dialog", "loading_title"))
                .setMessage(TextProvider.get("takeaway", "dialog", "loading_message"))
                .show();
    }

    /**
     * Dismiss progress dialog
     */
    private void dismissProgressDialog() {
        // Safe to call when no dialog was ever shown. The field keeps its reference after
        // dismissal.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Save the selected payment method to the shared preferences.
     */
    private void saveUserData() {

        // if google payment in progress, skip all actions
        // skip if we haven't loaded values from server yet to avoid saving bogus data to shared preferences
        if (googlePayPaymentInProgress || configRepository.getCountryList().getValue() == null || currentPaymentMethod <= -1) {
            return;
        }
        Prefs.Payment.getLastPaymentMethod().save(currentPaymentMethod);
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);

        // save the current order and the selected/entered elements
        if (currentOrder != null) {
            savedState.putSerializable("current_order", currentOrder);
            savedState.putBoolean("recurringPaymentSelected", recurringPaymentSelected);
        }

        if (content != null) {
            // The cash part and the bank index are saved only when method 0 or method 3,
            // respectively, is among the offered methods.
            if (paymentMethods != null) {
                for (Pair<Integer, String> p : paymentMethods) {
                    if (p != null && p.first != null) {
                        if (p.first == 0) {
                            // Stores the amount, not the index. paymentPartsMethod must be built
                            // and the fragment's index must be within it.
                            savedState.putSerializable("selected_payment_part", paymentPartsMethod.get(content.getSelectedPaymentPart()));
                        } else if (p.first == 3) {
                            savedState.putInt("selected_bank_index", content.getSelectedBank());
                        }
                    }
                }

                if (recurringPaymentValues != null) {
                    // The per-method action map is saved only when a method list exists, so it
                    // comes back with the selections it belongs to.
                    savedState.putSerializable("recurring_values", recurringPaymentValues);
                }
            }

            // Field ids 50 and 80 hold the voucher code and the pay number. restoreState writes
            // them back to the same ids.
            if (content.getEditTextValue(50) != null) {
                savedState.putString("voucher_code", content.getEditTextValue(50));
            }

            savedState.putString("tkpaynumber", content.getEditText(80).getText());
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);

        // Restoring here works only when the restaurant and fragment are already set. Otherwise
        // onResume applies the bundle kept from onCreate.
        if (getRestaurant() != null && content != null) {
            restoreState(savedState);
        }
    }

    /**
     * Restores content (order/payment etc...) of checkout from provided bundle
     *
     * @param savedState bundle with saved content
     */
    public void restoreState(Bundle savedState) {

        // Null when no order was pending. In that case the saved-details flag keeps its current
        // value.
        currentOrder = (DeprecatedOrder) savedState.getSerializable("current_order");

        if (currentOrder != null) {
            recurringPaymentSelected = savedState.getBoolean("recurringPaymentSelected");
        }

        selectedPaymentPart = (BigDecimal) savedState.getSerializable("selected_payment_part");


        // default to zero when no payment part was saved
        if (selectedPaymentPart == null) {
            selectedPaymentPart = BigDecimal.ZERO;
        }


        // recurring pay values
        if (savedState.getSerializable("recurring_values" /* no l10n */) != null) {
            // Replaces the whole action map, so actions fetched since creation give way to the
            // saved ones.
            recurringPaymentValues = (HashMap<Integer, Integer>) savedState.getSerializable("recurring_values" /* no l10n */);
        }

        // When a key is missing, null is passed on to the fragment field.
        content.setEditTextValue(50, savedState.getString("voucher_code" /* no l10n */));
        content.setEditTextValue(80, savedState.getString("tkpaynumber" /* no l10n */));

        // Recomputes the voucher text, or the cash parts, from the basket as it now stands.
        setPaymentMessage();
    }

    /**
     * Read the selected payment method and payment part from the UI and refresh the payment message.
     */
    public void resetTexts() {
        if (getRestaurant() != null) {
            // The fragment holds the user's selection. This copies it into the fields that placing
            // the order reads.
            currentPaymentMethod = content.getSelectedPaymentMethod();
            int selectedPayPartPos = content.getSelectedPaymentPart();


            // Bounds check on the index. A position at or past the list size keeps the previous
            // amount.
            if (paymentPartsMethod != null && selectedPayPartPos < paymentPartsMethod.size()) {
                selectedPaymentPart = paymentPartsMethod.get(selectedPayPartPos);
            }


            if (paymentMethods != null && !paymentMethods.isEmpty()) {

                // When method 0 is among the offered methods, the part is read again from the
                // fragment with the same bounds check.
                for (Pair<Integer, String> p : paymentMethods) {
                    if (p.first == 0) {
                        selectedPayPartPos = content.getSelectedPaymentPart();

                        if (paymentPartsMethod != null && selectedPayPartPos < paymentPartsMethod.size()) {
                            selectedPaymentPart = paymentPartsMethod.get(selectedPayPartPos);
                        }
                    }
                }
            }


            // Rebuilds the voucher text or the cash parts after the selection has changed.
            setPaymentMessage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the base back handling, before the slide transition.
        ActivityKt.dismissKeyboard(this);
        ActivityTransitionsKt.transitionExitSlideRightEnterSlideRight(this);
    }


    /**
     * Logout the current user.
     */
    public void logoutUser() {
        TakeawayLog.log("Checkout - user logout event");
        // Clears the fragment texts and sign-in view, then rebuilds the method list for the
        // logged-out state.
        content.resetTexts();
        content.updateSigninContainer();

        setPaymentMethods();

        // For method 18 the saved-details entry is removed, because isRecurringPayment counts it
        // as recurring only for logged-in users.
        if (currentPaymentMethod == 18) {
            recurringPaymentValues.remove(currentPaymentMethod);
        }

        // Hides the pay content, since allowances belong to the logged-out account.
        content.setTakeawayPayContentVisibility(View.GONE);
    }


    /**
     * Initialize the element when a restaurant is opened.
     */

    private void initialize() {
        // Runs when the menu arrives, in this order: the method list first so the fragment has it,
        // then messages, then the stored voucher code, then a basket redraw that does not rebuild
        // methods again.
        if (getRestaurant() != null) {
            setPaymentMethods();
            setPaymentMessage();

            fillForms();
            updateBasket(false);
        }
    }


    /**
     * Fill the form elements with user information.
     */
    private void fillForms() {
        // The voucher field is filled only when the basket holds a voucher; otherwise its current
        // text is kept.
        Cart restaurantBasket = basketRepository.getBasket(getRestaurant().getId());
        if (restaurantBasket.getVoucher() != null) {
            content.setEditTextValue(50, restaurantBasket.getVoucher().getVoucherCode());
        }
    }


    /**
     * Update the voucher message, or the cash payment parts if no voucher is set.
     */
    private void setPaymentMessage() {

        // A voucher takes precedence. With one, only the voucher info is shown and the cash parts
        // are not rebuilt; without one, the pay-at-door amounts are recalculated.
        Voucher voucher = basketRepository.getBasket(getRestaurant().getId()).getVoucher();
        if (voucher != null) {
            String message = getVoucherMessage();
            content.setVoucherInfo(voucher.getName(), message);
        } else {
            setPaymentParts();
        }
    }

    /**
     * Set the available payment methods.
     */
    public void setPaymentMethods() {

        // Needs the fragment, the restaurant and the menu. Early calls, such as the Google Pay
        // check answering first, do nothing until all three exist.
        if (content == null || getRestaurant() == null || getMenu() == null) {
            return;
        }

        // Both lists are rebuilt from scratch on each call. The setPaymentMethod overloads append
        // to whichever lists are current.
        paymentMethods = new ArrayList<>();
        paymentMethodsMessage = new ArrayList<>();


        Cart restaurantBasket = basketRepository.getBasket(getRestaurant().getId());

        // The checked allowances are copied into the basket first, so the total below is computed
        // from a basket that includes them.
        restaurantBasket.setTakeawayPayAllowance(viewModel.getCheckedTakeawayAllowances());

        // Any voucher, or any allowance with an amount, hides methods 0, 2, 20, 4, 17 and 9 in the
        // loop below.
        boolean voucherOrTakeawayPay = (restaurantBasket.getVoucher() != null || viewModel.isAnyTakeawayPaySelectedWithAmount());
        BigDecimal transactionCosts;

        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountry());

        // if total costs will be zero, either because of discounts (that would also include voucher amount) or because of used takeaway vouchers
        // remove all other payment methods and specifically add voucher as payment method
        BigDecimal orderTotal = CartTools.calculateOrderTotal(getRestaurant(),
                getSelectedLocation(),
                basketRepository.getBasket(getRestaurant().getId()),
                dataset.getOrderMode(),
                getMenu().getDiscounts(currentTime),
                getMenu().getPlasticBag(),
                true,
                -1);

        // A zero total lists only a single voucher entry: id 34 when an allowance is in use,
        // otherwise id 13 when a voucher is set. compareTo ignores scale, so 0.00 counts as zero.
        // The total here is computed with -1 as the method id.
        if (viewModel.isAnyTakeawayPaySelectedWithAmount() && orderTotal.compareTo(BigDecimal.ZERO) == 0) {
            paymentMethods.add(new Pair<>(34, TextProvider.get("checkout", "payment", "voucher")));
            paymentMethodsMessage.add(new Pair<>(34, ""));
        } else if (restaurantBasket.getVoucher() != null && orderTotal.compareTo(BigDecimal.ZERO) == 0) {
            paymentMethods.add(new Pair<>(13, TextProvider.get("checkout", "payment", "voucher")));
            paymentMethodsMessage.add(new Pair<>(13, ""));
        } else {

            // The country must already be loaded on this path, because its ISO code is read
            // without a null check.
            Country country = configRepository.getCountryLiveData().getValue();

            // When the ISO code is "CH", methods 6, 18, 26 and 30 show their percentage rate
            // instead of a calculated cost amount.
            boolean superPercent = country.getIsoCode().equals("CH");

            // Methods are taken from the restaurant in its order. An id that matches no branch
            // below is not listed.
            List<PaymentMethod> payment = CartProductsConverter.convertPaymentMethods(getRestaurant().getPaymentMethods());
            for (PaymentMethod method : payment) {
                BigDecimal percentage = method.getPercentageCosts();
                // Transaction cost of this method on the total. Only the online branches pass it
                // into their messages.
                transactionCosts = CartTools.calculateTransactionCosts(payment, Integer.parseInt(method.getId()), orderTotal);


                // these offline methods are only shown when no voucher or Takeaway Pay is used
                if (!voucherOrTakeawayPay && method.getId().equals(Integer.toString(0))) {
                    // Method 0 uses the cash text for delivery and the in-store text otherwise.
                    // Only the in-store variant gets a message.
                    if (dataset.getOrderMode() == OrderMode.DELIVERY) {
                        setPaymentMethod(0, TextProvider.get("checkout", "payment", "cash"), null, null, null, false);
                    } else {
                        setPaymentMethod(0, TextProvider.get("checkout", "payment", "instore"), TextProvider.get("checkout", "payment", "instore_message"), null, null, false);
                    }
                } else if (!voucherOrTakeawayPay && method.getId().equals(Integer.toString(2))) {
                    // Methods 2, 20 and 4 are listed only for delivery, and only when no voucher
                    // or allowance is in use.
                    if (dataset.getOrderMode() == OrderMode.DELIVERY) {
                        setPaymentMethod(2, TextProvider.get("checkout", "payment", "mobile_pin"), TextProvider.get("checkout", "payment", "mobile_pin_message"), null, null, false);
                    }
                }
                // show as Mobile Bancontact
                else if (!voucherOrTakeawayPay && method.getId().equals(Integer.toString(20))) {
                    if (dataset.getOrderMode() == OrderMode.DELIVERY) {
                        setPaymentMethod(20, TextProvider.get("checkout", "payment", "mobile_bancontact"), TextProvider.get("checkout", "payment", "mobile_bancontact_message"), null, null, false);
                    }
                }
                // show as mobile CreditCard
                else if (!voucherOrTakeawayPay && method.getId().equals(Integer.toString(4))) {
                    if (dataset.getOrderMode() == OrderMode.DELIVERY) {
                        setPaymentMethod(4, TextProvider.get("checkout", "payment", "mobile_creditcard"), TextProvider.get("checkout", "payment", "mobile_creditcard_message"), null, null, false);
                    }
                }
                // cheque
                else if (!voucherOrTakeawayPay && method.getId().equals(Integer.toString(17)))
                    setPaymentMethod(17, "cheque", "cheque_message", null, null);

                    // meal vouchers
                else if (!voucherOrTakeawayPay && method.getId().equals(Integer.toString(9)))
                    setPaymentMethod(9, "mealvoucher", "mealvoucher_message", null, null);

                    // online payments
                    // IDEAL
                else if (method.getId().equals(Integer.toString(3)))
                    setPaymentMethod(3, TextProvider.get("checkout", "payment", "ideal"), TextProvider.get("checkout", "payment", "ideal_costs"), TextProvider.get("checkout", "payment", "ideal_free"), transactionCosts, false);
                    //CREDITCARD
                else if (method.getId().equals(Integer.toString(6))) {
                    // With superPercent the method's percentage is passed, and setPaymentMethod
                    // formats it as a percent. Otherwise the calculated transaction cost is passed
                    // and put into $costs.
                    setPaymentMethod(6, TextProvider.get("checkout", "payment", "creditcard"), CountryConfigurationsKt.getTransactionCostMessage(country, TextProvider.get("checkout", "payment", "creditcard_costs")), TextProvider.get("checkout", "payment", "creditcard_free"), superPercent ? percentage : transactionCosts, superPercent);
                    // MRCASH
                } else if (method.getId().equals(Integer.toString(16)))
                    setPaymentMethod(16, TextProvider.get("checkout", "payment", "mrcash"), TextProvider.get("checkout", "payment", "mrcash_costs"), TextProvider.get("checkout", "payment", "mrcash_free"), transactionCosts, false);
                    // PAYPAL
                else if (method.getId().equals(Integer.toString(18))) {
                    setPaymentMethod(18, TextProvider.get("checkout", "payment", "paypal"), CountryConfigurationsKt.getTransactionCostMessage(country, TextProvider.get("checkout", "payment", "paypal_costs")), TextProvider.get("checkout", "payment", "paypal_free"), superPercent ? percentage : transactionCosts, superPercent);
                }
                // SOFORT
                else if (method.getId().equals(Integer.toString(15)))
                    setPaymentMethod(15, TextProvider.get("checkout", "payment", "sofort"), TextProvider.get("checkout", "payment", "sofort_costs"), TextProvider.get("checkout", "payment", "sofort_free"), transactionCosts, false);
                else if (method.getId().equals(Integer.toString(26))) {
                    setPaymentMethod(26, TextProvider.get("checkout", "payment", "post_finance"), CountryConfigurationsKt.getTransactionCostMessage(country, TextProvider.get("checkout", "payment", "post_finance_costs")), TextProvider.get("checkout", "payment", "post_finance_free"), superPercent ? percentage : transactionCosts, superPercent);
                }
                // ANDROID PAY
                else if (method.getId().equals(Integer.toString(30))) {
                    // Method 30 is left out unless isGooglePayEnabled. Readiness on the device is
                    // checked only when the order is created.
                    if (isGooglePayEnabled()) {
                        setPaymentMethod(30, TextProvider.get("checkout", "payment", "android_pay"), CountryConfigurationsKt.getTransactionCostMessage(country, TextProvider.get("checkout", "payment", "android_pay_costs")), TextProvider.get("checkout", "payment", "android_pay_free"), superPercent ? percentage : transactionCosts, superPercent);
                    }
                }
                // PAYU
                else if (method.getId().equals(Integer.toString(31))) {
                    setPaymentMethod(31, TextProvider.get("checkout", "payment", "payu"), TextProvider.get("checkout", "payment", "payu_costs"), TextProvider.get("checkout", "payment", "payu_free"), transactionCosts, false);
                } else if (method.getId().equals(Integer.toString(36))) {
                    // Method 36 gets a notice only when the view model reports chaining. A null
                    // message adds no message entry for it.
                    String message = viewModel.isSodexoChained() ? TextProvider.get("checkout", "payment", "sodexo_chained_usage_notice") : null;
                    setPaymentMethod(36, TextProvider.get("checkout", "payment", "sodexo"), message, null, null, false);
                }
            }

        }

        // send methods to ui
        content.setPaymentMethods(paymentMethods, paymentMethodsMessage, currentPaymentMethod);

        // The basket keeps the selected id, so getTotalPrice, the Google Pay total and the voucher
        // text use this method's transaction costs.
        restaurantBasket.setPaymentMethodId(currentPaymentMethod);

        // if current payment method has recurring back value
        if (recurringPaymentValues.containsKey(currentPaymentMethod)) {

            // A stored action restores the switch for the selected method. A key mapped to null
            // falls back to SAVE_DETAILS.
            Integer recurringBackValue = recurringPaymentValues.get(currentPaymentMethod);

            if (recurringBackValue != null) {
                content.setRecurringPaymentSaverEnabled(recurringBackValue, currentPaymentMethod);
            } else {
                content.setRecurringPaymentSaverEnabled(SAVE_DETAILS, currentPaymentMethod);
            }
        }

        // Visibility of the pay number field follows the view model's active state, independent of
        // the method list.
        boolean shouldShowTakeawayPayNumber = viewModel.isTakeawayPayActive();
        content.setTakeawayPayNumberEnabled(shouldShowTakeawayPayNumber);
    }

    /**
     * Create a payment method in the list of available methods
     *
     * @param id                     Payment method number.
     * @param nameText               Payment method title.
     * @param additionalInfo         Payment method costs message.
     * @param noAdditionalCostInfo   Payment method costs message if transaction costs are equal to zero.
     * @param additionalCost         Payment method transaction costs amount to apply on the price.
     * @param isAdditionalCostInPrct True if the transaction costs are a price percentage.
     */
    public void setPaymentMethod(int id, String nameText, String additionalInfo, String noAdditionalCostInfo, BigDecimal additionalCost, boolean isAdditionalCostInPrct) {
        // A title is always added, but a message only when additionalInfo is non-null. The message
        // list can therefore hold fewer entries than the title list, and each entry carries its
        // id.
        paymentMethods.add(new Pair<>(id, nameText));

        if (additionalInfo != null) {
            // A zero cost swaps in the free-of-charge text, which may itself be null. Cost 0.00
            // with no free text therefore gives a null message entry.
            if (additionalCost != null && additionalCost.compareTo(BigDecimal.ZERO) == 0) {
                additionalInfo = noAdditionalCostInfo;
            } else {
                // if the additional cost is a percentage, we want to display the correct cost message
                if (isAdditionalCostInPrct) {
                    // The percent format multiplies by 100 and keeps at most one decimal. In an
                    // English locale, a rate of 0.025 becomes "2.5%" in $percentage.
                    NumberFormat pf = NumberFormat.getPercentInstance();
                    pf.setMaximumFractionDigits(1);
                    additionalInfo = additionalInfo.replace("$percentage", pf.format(additionalCost));

                } else if (additionalCost != null && noAdditionalCostInfo != null) {
                    // $costs is filled only when a free text also exists; otherwise the message
                    // stays as given.
                    additionalInfo = additionalInfo.replace("$costs", ExtensionsKt.asCurrencyString(additionalCost, viewModel.getCountry(), viewModel.getLanguage()));
                }
            }

            paymentMethodsMessage.add(new Pair<>(id, additionalInfo));
        }
    }

    /**
     * Create a payment method whose texts are looked up from the given translation keys.
     */
    public void setPaymentMethod(int id, String title, String additionalInfo, String noAdditionalCostInfo, BigDecimal additionalCost) {
        // Unlike the other overload, the arguments are translation keys. A zero cost swaps in the
        // free text only when its key is given, and a non-zero cost fills $costs.
        paymentMethods.add(new Pair<>(id, TextProvider.get("checkout", "payment", title)));
        if (additionalInfo != null) {
            String message = TextProvider.get("checkout", "payment", additionalInfo);
            if (additionalCost != null && noAdditionalCostInfo != null) {
                if (additionalCost.compareTo(BigDecimal.ZERO) == 0) {
                    message = TextProvider.get("checkout", "payment", noAdditionalCostInfo);
                } else {
                    message = message.replace("$costs", ExtensionsKt.asCurrencyString(additionalCost, viewModel.getCountry(), viewModel.getLanguage()));
                }
            }
            paymentMethodsMessage.add(new Pair<>(id, message));
        }
    }

    /**
     * Store the Recurring Payment/BankAccount switch value.
     *
     * @param value       True if the switch is enabled.
     * @param paymentMode Payment mode for the recurring payment
     */
    public void storeRecurringCheckbox(int paymentMode, boolean value) {
        // Stored in preferences for each payment mode, so the switch state survives restarts.
        Prefs.Payment.setRecurringPayment(paymentMode, value);
    }


    /**
     * Check if the Recurring Payment/BankAccount switch value.
     *
     * @return True if the switch is checked.
     */
    public boolean retrieveRecurringCheckbox(int paymentMode) {
        return Prefs.Payment.getRecurringPayment(paymentMode);
    }

    /**
     * Get the current recurring payment value.
     *
     * @param paymentMethod payment methods
     * @return The current value.
     */
    public int getRecurringPaymentValue(int paymentMethod) {
        // Returns -1 when the method is not recurring or has no stored action; otherwise one of
        // the action constants.
        if (isRecurringPayment(paymentMethod) && recurringPaymentValues.containsKey(paymentMethod)) {
            Integer result = recurringPaymentValues.get(paymentMethod);
            return result != null ? result : -1;
        } else {
            return -1;
        }
    }

    /**
     * Check if a payment method can be done under a recurring payment.
     *
     * @param paymentMethod Payment method to test.
     * @return True if the payment method is recurring.
     */
    public boolean isRecurringPayment(int paymentMethod) {

        // Methods 18 and 36 count only for a logged-in user whose country lists them; every other
        // id counts when the country lists it. For example, a list of [6, 18] with a logged-out
        // user makes 6 recurring and 18 not. The country must be loaded, and a missing list gives
        // false.
        boolean paypalOrSodexoAndLoggedIn = (paymentMethod == 18 || paymentMethod == 36) && configRepository.getCountryLiveData().getValue().getRecurringPaymentsEnabled() != null && configRepository.getCountryLiveData().getValue().getRecurringPaymentsEnabled()
                .contains(paymentMethod) && userRepository.getUser().isLoggedIn();

        boolean notPaypalSodexoAndInRecurring = (paymentMethod != 18 && paymentMethod != 36) && configRepository.getCountryLiveData().getValue().getRecurringPaymentsEnabled() != null && configRepository.getCountryLiveData().getValue().getRecurringPaymentsEnabled()
                .contains(paymentMethod);

        return paypalOrSodexoAndLoggedIn || notPaypalSodexoAndInRecurring;

    }

    /**
     * Fetch the recurring payment details for a payment method.
     *
     * @param paymentMethod Payment method to check.
     */
    public void fetchRecurringPayment(final int paymentMethod) {
        // show progress dialog
        TakeawayLog.log(("sendRecurringPaymentRequest WS start"));
        // The progress dialog stays until one of the callbacks closes it. Both callbacks use
        // content, so the fragment must still be set when the reply arrives.
        showProgressDialog();
        User user = userRepository.getUser();

        final RecurringPaymentRequestParameter params = new RecurringPaymentRequestParameter();
        params.setLanguage(configRepository.getCurrentLanguage().getIso());
        // Action "get" asks for the user's saved details. removeRecurringPayment sends the same
        // fields with "delete".
        params.setAction("get");
        params.setPaymentMethod(paymentMethod);
        params.setLoggedIn(user.isLoggedIn());
        params.setUserName(user.getUsernameOrEmail());
        params.setCredentials(user.getCredentials());
        params.setCountry(configRepository.getCountry());
        params.setClientId(clientIdsRepository.getClientId());

        dataset.getRequestHelper().sendRecurringPaymentRequest(
                params,
                new RequestEventHandler(this) {
                    @Override
                    public void onResult(RequestResult result) {
                        dismissProgressDialog();

                        TakeawayLog.log(("sendRecurringPaymentRequest WS result received."));

                        RecurringPaymentRequestResult recurringPayment = (RecurringPaymentRequestResult) result;

                        // by default the user can choose to save the payment details
                        recurringPaymentValues.put(paymentMethod, SAVE_DETAILS);
                        content.setRecurringPaymentSaverEnabled(SAVE_DETAILS, paymentMethod);

                        // if we have payment details and the asked payment is one of our recurring payment
                        if (recurringPayment.getPaymentMethodList() != null
                                && recurringPayment.getPaymentMethodList().size() > 0) {

                            /*
                             * If saved details exist for this payment method, put USE_SAVED_DETAILS to value
                             */

                            for (String recurringPaymentMethod : recurringPayment.getPaymentMethodList()) {

                                if (recurringPaymentMethod != null && recurringPaymentMethod.length() > 0) {

                                    // Entries are ids written as strings. Empty entries are
                                    // skipped, and only a match with the requested id switches to
                                    // USE_SAVED_DETAILS.
                                    if (Integer.parseInt(recurringPaymentMethod) == paymentMethod) {
                                        recurringPaymentValues.put(paymentMethod, USE_SAVED_DETAILS);
                                        content.setRecurringPaymentSaverEnabled(USE_SAVED_DETAILS, paymentMethod);
                                        break;
                                    }
                                }
                            }
                        }

                        // special payments need secured saved details
                        if (recurringPayment.getSpecialPaymentList() != null && !recurringPayment.getSpecialPaymentList().isEmpty()) {

                            // Every listed special method, not only the requested one, is marked
                            // USE_SECURED_SAVED_DETAILS and overrides any earlier action. For
                            // example, ["6"] while fetching 18 stores 20 for method 6. The switch
                            // is not updated for these.
                            for (String specialPaymentMethod : recurringPayment.getSpecialPaymentList()) {

                                int specialPaymentMethodInt = Integer.parseInt(specialPaymentMethod);

                                recurringPaymentValues.put(specialPaymentMethodInt, USE_SECURED_SAVED_DETAILS);
                            }
                        }
                    }

                    @Override
                    public void onError(RequestError error) {
                        dismissProgressDialog();
                        // Error 9001 marks the restaurant as closed in the view model before the
                        // error dialog is shown.
                        if (error.getErrorCode().equals(String.valueOf(9001))) {
                            viewModel.setRestaurantClosed();
                        }
                        TakeawayLog.log(new Throwable(error.getErrorMessage() + " " + params.getParameters()));
                        TakeawayLog.log("sendRecurringPaymentRequest WS request error with code: " + error.getErrorCode());

                        ContactFormActivity.this.showErrorDialog(error);
                        // allow saving the details for this payment method
                        recurringPaymentValues.put(paymentMethod, SAVE_DETAILS);
                        content.setRecurringPaymentSaverEnabled(SAVE_DETAILS, paymentMethod);
                    }
                });

    }

    /**
     * Ask the user to confirm the deletion of the stored recurring payment details.
     */
    public void deleteRecurringPayment() {
        // Asks only when the selected method has saved or secured details. Titles and texts exist
        // for methods 6, 18 and 36 and stay empty for any other.
        if (isRecurringPaymentAvailable()) {
            String title = "";
            String message = "";

            if (currentPaymentMethod == 6) {
                title = TextProvider.get("checkout", "payment", "creditcard");
                message = TextProvider.get("checkout", "payment", "creditcard_delete_details");
            } else if (currentPaymentMethod == 18) {
                title = TextProvider.get("checkout", "payment", "paypal");
                message = TextProvider.get("checkout", "payment", "paypal_delete_details");
            } else if (currentPaymentMethod == 36) {
                title = TextProvider.get("checkout", "payment", "sodexo");
                message = TextProvider.get("checkout", "payment", "sodexo_delete_details");
            }

            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
            dialog.setTitle(title);
            dialog.setMessage(message);
            AlertDialogExtensionsKt.setCancelButtonAsNegative(dialog);
            // Confirming routes DIALOG_CALLBACK_REMOVE_RECURRING_PAYMENT to onDialogResult, which
            // sends the delete request.
            dialog.setPositiveButton("inbox", "message", "delete", DIALOG_CALLBACK_REMOVE_RECURRING_PAYMENT);
            dialog.show();
        }
    }

    @Override
    public void onDialogResult(int callbackCode, Bundle data) {
        switch (callbackCode) {
            case DIALOG_CALLBACK_REMOVE_RECURRING_PAYMENT:
                removeRecurringPayment();
                break;
            case DIALOG_CALLBACK_ACTIVITY_OUT_OF_DATE:
                activityOutofDate();
                break;
            case DIALOG_CALLBACK_SHOW_BASKET:
                showBasket();
                break;
            case DIALOG_CALLBACK_OPEN_RESTAURANT_LIST:
                viewModel.trackHasSeenErrorPopup("postcode out of delivery", "Show all restaurants");
                // Without the postcode bundle nothing opens; only the tracking runs.
                if (data != null) {
                    Intent intent = new Intent(this, RestaurantListActivity.class);
                    intent.putExtra("postcode", data.getString("postcode"));
                    intent.putExtra("isGeoPostcode", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case DIALOG_CALLBACK_CHANGE_DELIVERY_AREA_AND_OPEN_MENU: {
                viewModel.trackHasSeenErrorPopup("MOV changed due to postcode", "Add more items");
                // The new location is stored before the menu reopens for this restaurant, and the
                // activities above the menu are cleared.
                viewModel.updateSelectedLocation();
                Intent intent = MenuCardActivity.starterIntent(
                        this,
                        getRestaurant().getId(),
                        getCuisineIds(),
                        null,
                        getRestaurant().getName(),
                        getRestaurant().getLogoImageUrl(),
                        getRestaurant().getRatingStars(),
                        getRestaurant().getRatingCount(),
                        null
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case DIALOG_CALLBACK_CHANGE_DELIVERY_AREA:
                viewModel.trackHasSeenErrorPopup("delivery cost changed due to postcode", "OK");
                // Accepting the new delivery cost stores the location, then redraws the basket and
                // rebuilds methods and messages.
                viewModel.updateSelectedLocation();
                updateBasket(true);
                break;
            default:
                break;
        }
    }

    /**
     * remove the recurring payment for the current payment method.
     */
    private void removeRecurringPayment() {
        // The switch is set back to SAVE_DETAILS before the server answers. This local change
        // stays as it is if the delete fails.
        recurringPaymentValues.put(currentPaymentMethod, SAVE_DETAILS);
        content.setRecurringPaymentSaverEnabled(SAVE_DETAILS, currentPaymentMethod);

        User user = userRepository.getUser();
        showProgressDialog();
        TakeawayLog.log("sendRecurringPaymentRequest delete WS start.");
        RecurringPaymentRequestParameter params = new RecurringPaymentRequestParameter();
        params.setLanguage(configRepository.getCurrentLanguage().getIso());
        params.setAction("delete");
        params.setPaymentMethod(currentPaymentMethod);
        params.setLoggedIn(user.isLoggedIn());
        params.setUserName(user.getUsernameOrEmail());
        params.setCredentials(user.getCredentials());
        params.setCountry(configRepository.getCountry());
        params.setClientId(clientIdsRepository.getClientId());

        dataset.getRequestHelper().sendRecurringPaymentRequest(
                params,
                new RequestEventHandler(this) {
                    @Override
                    public void onResult(RequestResult result) {
                        dismissProgressDialog();
                        TakeawayLog.log("sendRecurringPaymentRequest delete WS success.");
                    }

                    @Override
                    public void onError(RequestError error) {
                        dismissProgressDialog();
                        if (error.getErrorCode().equals(String.valueOf(9001))) {
                            viewModel.setRestaurantClosed();
                        }
                        TakeawayLog.log("sendRecurringPaymentRequest delete WS request error with code: " + error.getErrorCode());
                        ContactFormActivity.this.showErrorDialog(error);
                    }
                });
    }

    /**
     * Set recurring payment saver if value is recurring payment.
     */
    public void setRecurringPaymentContentDescription() {

        // A method with no entry in the map shows the switch as SAVE_DETAILS.
        Integer recurringPaymentValue = recurringPaymentValues.get(currentPaymentMethod);

        if (recurringPaymentValue == null) {
            content.setRecurringPaymentSaverEnabled(SAVE_DETAILS, currentPaymentMethod);
        } else {
            content.setRecurringPaymentSaverEnabled(recurringPaymentValue, currentPaymentMethod);
        }
    }

    /**
     * Fill the Pay at the door component with numbers based on the order total price and the basket total price.
     */
    private void setPaymentParts() {

        // Returns without changes while the menu or the fragment is missing, so paymentPartsMethod
        // keeps any older list.
        if (getMenu() == null || content == null) {
            return;
        }

        ArrayList<BigDecimal> intPaymentsParts = new ArrayList<>();

        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountry());
        // Total with method id 0 for transaction costs. The round cash amounts below are built
        // from it.
        BigDecimal orderTotal = CartTools.calculateOrderTotal(getRestaurant(),
                getSelectedLocation(),
                basketRepository.getBasket(getRestaurant().getId()),
                dataset.getOrderMode(),
                getMenu().getDiscounts(currentTime),
                getMenu().getPlasticBag(),
                true,
                0);
        ArrayList<BigDecimal> denominations = new ArrayList<>();


        // Notes from largest to smallest by country: country 184 adds 500 and 200 and drops 20 and
        // 2; countries 6, 45 and 184 add 100; all countries get 50, 10, 5 and 1.
        if (configRepository.countryMatches("184")) {
            denominations.add(BigDecimal.valueOf(500.0));
            denominations.add(BigDecimal.valueOf(200.0));
        }

        if (configRepository.countryMatches("6", "45", "184")) {
            denominations.add(BigDecimal.valueOf(100.0));
        }

        denominations.add(BigDecimal.valueOf(50.0));

        if (!configRepository.countryMatches("184")) {
            denominations.add(BigDecimal.valueOf(20.0));
        }

        denominations.add(BigDecimal.valueOf(10.0));
        denominations.add(BigDecimal.valueOf(5.0));

        if (!configRepository.countryMatches("184")) {
            denominations.add(BigDecimal.valueOf(2.0));
        }

        denominations.add(BigDecimal.valueOf(1.0));
        BigDecimal tmp;

        tmp = BigDecimal.ZERO;

        // For each note, the total is rounded up to a multiple of it, so 23.40 with note 50 gives
        // 50. Division without a MathContext needs a terminating quotient, which holds here
        // because every note is a product of 2s and 5s.
        for (BigDecimal value1 : denominations) {

            // round up
            BigDecimal num = orderTotal.divide(value1).setScale(0, BigDecimal.ROUND_CEILING).multiply(value1);

            // Duplicates are checked with compareTo, so 50 and 50.0 count as the same amount.
            boolean exist = false;
            for (BigDecimal bd : intPaymentsParts) {
                if (bd.compareTo(num) == 0) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                intPaymentsParts.add(num);
            }

            // tmp is the total rounded down to the same note, which gives 20 for 23.40 and note
            // 20.
            tmp = orderTotal.divide(value1).setScale(0, BigDecimal.ROUND_FLOOR).multiply(value1);

            for (BigDecimal value2 : denominations) {
                // Only notes no larger than the outer one are combined. The leftover (23.40 minus
                // 20 = 3.40) is rounded up to each of them and added back, giving 40, 30, 25 and
                // 24.
                if (!(value1.compareTo(value2) < 0)) {

                    // round floor + round up
                    num = (orderTotal.subtract(tmp)).divide(value2).setScale(0, BigDecimal.ROUND_CEILING).multiply(value2).add(tmp);

                    exist = false;
                    for (BigDecimal bd : intPaymentsParts) {
                        if (bd.compareTo(num) == 0) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        intPaymentsParts.add(num);
                    }
                }
            }
        }
        // With 23.40 and notes 50, 20, 10, 5, 2 and 1, the sorted set is 24, 25, 30, 40 and 50.
        Collections.sort(intPaymentsParts, BigDecimal::compareTo);

        // Keeps only values larger than the one before them in the sorted list, so equal
        // neighbours collapse to one.
        ArrayList<BigDecimal> paymentsParts = uniqueArrayList(intPaymentsParts);

        paymentPartsMethod = new ArrayList<>();
        // The exact total goes first, so index 0 means paying exactly. A part whose currency text
        // equals the total's is left out, so a total of 20.00 gives only 20.00 and 50.
        paymentPartsMethod.add(orderTotal);
        for (BigDecimal payment : paymentsParts) {
            if (!ExtensionsKt.asCurrencyString(payment, viewModel.getCountry(), viewModel.getLanguage()).equals(ExtensionsKt.asCurrencyString(orderTotal, viewModel.getCountry(), viewModel.getLanguage()))) {
                paymentPartsMethod.add(payment);
            }
        }

        ArrayList<String> payParts = new ArrayList<>();

        for (BigDecimal paymentPart : paymentPartsMethod) {
            // The exact total is labelled with the exact-cash prefix; the other entries show only
            // the formatted amount.
            if (paymentPart.compareTo(orderTotal) == 0) {
                payParts.add(TextProvider.get("checkout", "payment", "exact_cash") + ExtensionsKt.asCurrencyString(orderTotal, viewModel.getCountry(), viewModel.getLanguage()));
            } else {
                payParts.add(ExtensionsKt.asCurrencyString(paymentPart, viewModel.getCountry(), viewModel.getLanguage()));
            }
        }

        content.setCashPaymentItems(payParts);
    }

    /**
     * Return an array with only one value for each value.
     *
     * @param newArray List of elements.
     * @return List of unique values.
     */
    private ArrayList<BigDecimal> uniqueArrayList(ArrayList<BigDecimal> newArray) {
        ArrayList<BigDecimal> paymentCash = new ArrayList<>();
        // The start value -1 lets the first non-negative value through. After that, each value
        // must be strictly greater than the previous one.
        BigDecimal previous = (new java.math.BigDecimal(-1));
        for (BigDecimal pattern : newArray) {
            if (pattern.compareTo(previous) > 0) {
                paymentCash.add(pattern);
            }

            previous = pattern;
        }
        return paymentCash;
    }

    /**
     * Check if the order is validated according to the minimum order cost value and if the basket is empty.
     *
     * @return True if the order is validated.
     */
    public boolean isCartValidForOrdering() {
        boolean isOk = false;
        if (getRestaurant() != null && getMenu() != null) {
            Calendar currentTime = serverTimeRepository.getServerTime(viewModel.getCountry());

            BigDecimal minimumOrderCost = BigDecimal.ZERO;
            // The minimum applies only to delivery, and only when delivery details exist for the
            // selected location; otherwise it stays zero.
            if (dataset.getOrderMode() == OrderMode.DELIVERY) {
                DeliveryDetails details = getRestaurant().getDeliveryDetails(getSelectedLocation());

                if (details != null) {

                    minimumOrderCost = details.getMinimumOrderCost();
                }
            }

            Cart cart = basketRepository.getBasket(getRestaurant().getId());

            // hasOnlyXfmProducts must be false for a delivery basket to pass.
            boolean nonXfmProductExistsInCart = !cart.hasOnlyXfmProducts();

            BigDecimal totalBeforeDiscounts = CartTools.calculateCartTotal(cart, dataset.getOrderMode(), true);
            BigDecimal totalAfterDiscounts = totalBeforeDiscounts.subtract(CartTools.calculateAllDiscounts(basketRepository.getBasket(getRestaurant().getId()),
                    getMenu().getDiscounts(currentTime),
                    null,
                    dataset.getOrderMode(),
                    getMenu().getPlasticBag(),
                    true
            ));

            // Pickup skips the money checks, but the basket must not be empty. Delivery also needs
            // a non-negative subtotal and a discounted total at or above the minimum. For example,
            // a 16.00 subtotal with 2.00 discount gives 14.00, which fails a 15.00 minimum.
            isOk = (dataset.getOrderMode() == OrderMode.PICKUP || (totalBeforeDiscounts.compareTo(BigDecimal.ZERO) >= 0 && totalAfterDiscounts.compareTo(minimumOrderCost) >= 0 && nonXfmProductExistsInCart)) && !basketRepository.getBasket(getRestaurant().getId()).isEmpty();
        }

        return isOk;
    }

    private void handlePostcodeError(PostcodeStatus postcodeStatus) {
        // Only a Changed status shows a dialog; other statuses do nothing here.
        if (postcodeStatus instanceof PostcodeStatus.Changed) {
            PostcodeStatus.Changed changed = (PostcodeStatus.Changed) postcodeStatus;
            String message;

            // Three cases are checked in order: no delivery to the new postcode, a new minimum not
            // reached, then a changed delivery cost. The first that applies shows its dialog and
            // drops the pending order.
            if (!changed.getAllowsDeliveryToNewPostcode()) {
                message = TextProvider.get("checkout", "checkout", "postcode_not_within_error")
                        .replace("$area", changed.getNewPostcode())
                        .replace("$restaurant", getRestaurant().getName());

                // The bundle carries the new postcode to onDialogResult, so the restaurant list
                // opens for it.
                Bundle params = new Bundle();
                params.putString("postcode", changed.getNewPostcode());

                TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                        .setTitle("checkout", "address", "delivery_area")
                        .setMessage(message)
                        .setCancelCallback(DIALOG_CALLBACK_FOCUS_POSTCODE)
                        .setNegativeButton("takeaway", "dialog", "cancel_dialog", DIALOG_CALLBACK_FOCUS_POSTCODE)
                        .setPositiveButton("restaurants", "restaurant", "show_all", DIALOG_CALLBACK_OPEN_RESTAURANT_LIST, params);

                dialog.show();
                clearOrder();

            } else if (changed.getMinimumOrderValueChange() != null && !changed.getMinimumOrderValueChange().isReached()) {
                TakeawayLog.log("Prepare order : minimum order amount check failed.");

                message = TextProvider.get("checkout", "dialog", "mov_changed")
                        .replace("$restaurant", getRestaurant().getName())
                        .replace("$postcode", changed.getNewPostcode())
                        .replace("$minimum_order_price", ExtensionsKt.asCurrencyString(changed.getMinimumOrderValueChange().getNewMinimumOrderValue(), viewModel.getCountry(), viewModel.getLanguage()));

                TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                        .setTitle("checkout", "checkout", "min_order_amount")
                        .setMessage(message)
                        .setCancelCallback(DIALOG_CALLBACK_FOCUS_POSTCODE)
                        .setNegativeButton("takeaway", "dialog", "cancel_dialog", DIALOG_CALLBACK_FOCUS_POSTCODE, null)
                        .setPositiveButton("basket", "cta", "disabled", DIALOG_CALLBACK_CHANGE_DELIVERY_AREA_AND_OPEN_MENU, null);

                dialog.show();
                clearOrder();

            } else if (changed.getDeliveryCostChange() != null) {
                TakeawayLog.log("Prepare order : delivery costs check failed.");

                message = TextProvider.get("checkout", "dialog", "delivery_cost_changed")
                        .replace("$restaurant", getRestaurant().getName())
                        .replace("$postcode", changed.getNewPostcode())
                        .replace("$current_price", ExtensionsKt.asCurrencyString(changed.getDeliveryCostChange().getOldDeliveryCost(), viewModel.getCountry(), viewModel.getLanguage()))
                        .replace("$new_price", ExtensionsKt.asCurrencyString(changed.getDeliveryCostChange().getNewDeliveryCost(), viewModel.getCountry(), viewModel.getLanguage()));

                TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                        .setTitle("checkout", "address", "delivery_area")
                        .setMessage(message)
                        .setCancelCallback(DIALOG_CALLBACK_FOCUS_POSTCODE)
                        .setNegativeButton("takeaway", "dialog", "cancel_dialog", DIALOG_CALLBACK_FOCUS_POSTCODE, null)
                        .setPositiveButton("takeaway", "dialog", "confirm_dialog", DIALOG_CALLBACK_CHANGE_DELIVERY_AREA, null);

                dialog.show();
                clearOrder();
            }
        }
    }

    /**
     * Check if the order is ok.
     */
    public void prepareOrder() {
        TakeawayLog.log("Checks if the order is OK and then place it");

        // The method id is recorded before it is re-read from the fragment, so the tracked value
        // is the one from the previous update.
        dataset.setExtraCrashlyticsTracking("currentPaymentMethod", String.valueOf(currentPaymentMethod));

        showProgressDialog();

        OrderMode type = dataset.getOrderMode();
        currentPaymentMethod = content.getSelectedPaymentMethod();
        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountry());
        BigDecimal discounts = CartTools.calculateAllDiscounts(basketRepository.getBasket(getRestaurant().getId()),
                getMenu().getDiscounts(currentTime),
                null,
                type,
                getMenu().getPlasticBag(),
                true);

        // Rounded total after discounts, without delivery cost. For example, cart 18.00 minus 3.50
        // gives 14.50, which fails a 15.00 minimum.
        BigDecimal total = CartTools.roundAmount(CartTools.calculateCartTotal(basketRepository.getBasket(getRestaurant().getId()),
                type, true).subtract(discounts));

        if (type == OrderMode.DELIVERY) {
            // Delivery details must exist for the selected location here, because they are read
            // without a null check.
            BigDecimal minimumOrderCost = getRestaurant().getDeliveryDetails(getSelectedLocation()).getMinimumOrderCost();

            if (total.compareTo(minimumOrderCost) < 0) {
                String message = TextProvider.get("checkout", "checkout", "minimum_error")
                        .replace("$restaurant", getRestaurant().getName())
                        .replace("$costs", ExtensionsKt.asCurrencyString(minimumOrderCost, viewModel.getCountry(), viewModel.getLanguage()));

                TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
                dialog.setTitle("checkout", "checkout", "min_order_amount");
                dialog.setMessage(message);
                AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
                // Closing the dialog opens the basket through DIALOG_CALLBACK_SHOW_BASKET.
                dialog.setDismissCallback(DIALOG_CALLBACK_SHOW_BASKET);
                dialog.show();
                clearOrder();

                return;
            }
        }

        // The progress dialog stays open. The view model does the remaining checks, and its answer
        // arrives in onOrderCreated.
        viewModel.createOrder();
    }

    public void showBasket() {
        TakeawayLog.log("Show basket from checkout");

        // Without a loaded restaurant the screen logs and closes instead of opening the basket.
        if (getRestaurant() == null) {
            TakeawayLog.log(new IllegalStateException("restaurant is null for some reason."));

            finish();
            return;
        }

        viewModel.trackHasOpenedBasket();
        Intent intent = BasketActivity.starterIntent(this, getRestaurantId(), getCuisineIds(), false, true);
        startActivity(intent);
        ActivityTransitionsKt.transitionExitToScrimEnterSlideUp(this);
    }

    private void onOrderCreated(CreateOrderResult result) {
        if (result instanceof CreateOrderResult.Success) {

            DeprecatedOrder order = ((CreateOrderResult.Success) result).getOrder();
            String paymentPart = "";
            String bankId = "";

            // A payment part is attached only for method 0, and only when a part other than index
            // 0 (the exact total) is selected.
            if (currentPaymentMethod == 0 && content.getSelectedPaymentPart() != 0) {

                // Formats the amount with ',' as decimal separator, two decimals and no grouping,
                // then removes dots and turns the comma into a dot. So 25 becomes "25,00", then
                // "25.00".
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                symbols.setDecimalSeparator(',');
                symbols.setGroupingSeparator('.');

                DecimalFormat decimalformat = new DecimalFormat();
                decimalformat.setDecimalFormatSymbols(symbols);
                decimalformat.setMinimumFractionDigits(2);
                decimalformat.setMaximumFractionDigits(2);
                decimalformat.setGroupingUsed(false);
                decimalformat.setDecimalSeparatorAlwaysShown(true);

                paymentPart = decimalformat.format(paymentPartsMethod.get(content.getSelectedPaymentPart())).replace(".", "").replace(',', '.').trim();
            }

            if (currentPaymentMethod == 3) {
                int rowId = content.getSelectedBank();

                List<IdealBank> idealBanks = viewModel.getIdealBanks().getValue();

                // A negative row, no bank list, or a null entry stops the order with a dialog. The
                // row must also be below the size of the bank list.
                if (rowId < 0 || idealBanks == null || idealBanks.get(rowId) == null) {
                    clearOrder();
                    dismissProgressDialog();

                    TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
                    dialog.setTitle("accessibility", "checkout", "bank_button");
                    dialog.setMessage("checkout", "checkout", "ideal_no_bank_error");
                    AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
                    dialog.show();
                    return;
                } else {
                    bankId = idealBanks.get(rowId).getId();
                }
            }

            Cart basket = basketRepository.getBasket(getRestaurant().getId());

            // check the current voucher
            String voucherError = basket.getVoucher() != null ? checkVoucherValid() : "";
            // The voucher is checked again locally. A non-empty reason stops the order and is
            // shown in a dialog.
            if (voucherError.length() > 0) {
                clearOrder();
                dismissProgressDialog();
                TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                        .setTitle("checkout", "payment", "voucher")
                        .setMessage(voucherError);
                AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
                dialog.show();
                return;
            }

            // The notification token is attached to the order as its food tracker id.
            String firebaseToken = getNotificationHelper().getFirebaseToken();

            // The e-mail entered for the order is stored on the user.
            userRepository.updateEmail(order.getEmail());


            order.setPaymentPart(paymentPart);
            order.setPaymentMethod(Integer.toString(currentPaymentMethod));
            order.setBankId(bankId);
            order.setFoodTrackerId(firebaseToken);

            if (basket.getVoucher() != null) {
                order.setVoucherCode(basket.getVoucher().getVoucherCode());
                order.setVoucherName(basket.getVoucher().getName());
            }

            Country country = configRepository.getCountry();
            Calendar currentTime = serverTimeRepository.getServerTime(country);
            // The allowance breakdown is computed with -1 as the method id, the same as the method
            // list total.
            order.setTakeawayPaySpecifications(CartTools.getTakeawayPayAllowanceSpecification(
                    getRestaurant(),
                    getSelectedLocation(),
                    basket, dataset.getOrderMode(),
                    getMenu().getDiscounts(currentTime),
                    getMenu().getPlasticBag(),
                    true,
                    -1));

            // The pay number from the form is attached only when the basket has allowances.
            if (basket.getTakeawayPayAllowance() != null && !basket.getTakeawayPayAllowance().isEmpty()) {
                order.setTakeawayPayNumber(content.getTakeawayPayNumber());
            }


            // Stored as the pending order. placeOrder sends whatever is stored here, and every
            // failure path calls clearOrder to drop it.
            this.currentOrder = order;

            // place google Pay order if selected
            if (currentPaymentMethod == 30) {

                // If the device is not ready, the wallet app or its store page opens and the order
                // is dropped, so the user must submit again.
                if (googlePayReady) {

                    // save all user data in shared prefs to make sure we don't lose it if something happen with Google pay
                    saveUserData();

                    // Set and persisted before the sheet opens, so saveUserData and onResume see
                    // it if the activity is recreated in the meantime.
                    googlePayPaymentInProgress = true;

                    Prefs.Payment.getGooglePaymentInProgress().save(googlePayPaymentInProgress);

                    requestGooglePayment();

                } else {
                    startGooglePayApp();
                    clearOrder();
                    dismissProgressDialog();
                }


            } else {

                // The password is asked again only for a logged-in user with no stored password,
                // with saved details selected and the method marked secured. The answer returns as
                // request code 50.
                boolean securedSavedDetailsSelected = recurringPaymentValues.get(currentPaymentMethod) != null &&
                        recurringPaymentValues.get(currentPaymentMethod) == USE_SECURED_SAVED_DETAILS;

                if (userRepository.getUser().isLoggedIn() && userRepository.getUser().getPassword() == null &&
                        recurringPaymentSelected && securedSavedDetailsSelected) {
                    Intent intent = ReenterPasswordActivity.starterIntent(
                            this,
                            ReenterPasswordFragment.Mode.REENTER_PASSWORD_RECURRING_PAYMENT,
                            userRepository.getUser().getEmail(),
                            userRepository.getUser().getSocialType()
                    );
                    startActivityForResult(intent, 50);

                } else {
                    placeOrder();
                }
            }

        } else {
            // Failures close the progress dialog and go to the matching form error. Any other
            // result type is ignored.
            dismissProgressDialog();

            if (result instanceof CreateOrderResult.PostcodeError) {
                PostcodeStatus postcodeStatus = ((CreateOrderResult.PostcodeError) result).getPostcodeStatus();
                handlePostcodeError(postcodeStatus);

            } else if (result instanceof CreateOrderResult.MissingDeliveryAddressDataError) {
                content.onDeliveryAddressError();

            } else if (result instanceof CreateOrderResult.MissingPersonalDetailsDataError) {
                content.onPersonalDetailsError();

            } else if (result instanceof CreateOrderResult.MissingOrderTimeError) {
                content.onOrderTimeError();
            }
        }
    }

    public void trackSubmittedOrder() {
        // Sums all allowance amounts. A separate tracking event is sent for them only when the sum
        // is non-zero.
        Cart restaurantBasket = basketRepository.getBasket(getRestaurant().getId());
        BigDecimal takeawayPayTotal = BigDecimal.ZERO;

        if (restaurantBasket.getTakeawayPayAllowance() != null) {
            for (int i = 0; i < restaurantBasket.getTakeawayPayAllowance().size(); i++) {
                takeawayPayTotal = takeawayPayTotal.add(restaurantBasket.getTakeawayPayAllowance().get(i).getAmount());
            }
        }

        if (restaurantBasket.getVoucher() != null) {

            String voucherType = restaurantBasket.getVoucher().getType();
            // Voucher type "1" reports its current credit. Other types report the percentage
            // divided by 100, so 15 becomes 0.15.
            BigDecimal amount = restaurantBasket.getVoucher().getType().equals("1")
                    ? restaurantBasket.getVoucher().getCurrentCredit()
                    : restaurantBasket.getVoucher().getDiscountPercentage().divide(new BigDecimal(100));

            trackingManager.trackSubmittedVoucher(
                    analyticsTitleManager.getSubmittedVoucher(),
                    analyticsPaymentMethodMapper.map(content.getSelectedPaymentMethod()),
                    analyticsVoucherTypeMapper.map(voucherType),
                    amount,
                    AnalyticsCheckoutType.V2
            );
        }

        List<String> productNames = new ArrayList<>();
        for (Product product : restaurantBasket.getProductList()) {
            productNames.add(product.getName());
        }

        String totalPriceText = ExtensionsKt.asCurrencyString(getTotalPrice(), viewModel.getCountry(), viewModel.getLanguage());
        // Apart from restoreState, this is the only place that sets recurringPaymentSelected,
        // which onOrderCreated and placeOrder read later.
        recurringPaymentSelected = content.getSwitchValue(43);

        trackingManager.trackSubmittedOrder(
                analyticsTitleManager.getSubmittedOrder(),
                getRestaurantId(),
                analyticsPaymentMethodMapper.map(content.getSelectedPaymentMethod()),
                analyticsTakeawayPayReferenceNumberMapper.map(viewModel.isAnyTakeawayPaySelectedWithAmount(), content.getTakeawayPayNumber()),
                deliveryTypeMapper.map(viewModel.getOrderMode().getValue()),
                totalPriceText,
                productNames,
                restaurantBasket.getSize(),
                recurringPaymentSelected,
                AnalyticsCheckoutType.V2
        );

        if (takeawayPayTotal.compareTo(BigDecimal.ZERO) != 0) {
            trackingManager.trackUsedTakeawayPay(
                    analyticsTitleManager.getUsedTakeawayPay(),
                    analyticsPaymentMethodMapper.map(content.getSelectedPaymentMethod()),
                    takeawayPayTotal,
                    deliveryTypeMapper.map(viewModel.getOrderMode().getValue()),
                    AnalyticsCheckoutType.V2
            );
        }
    }

    public BigDecimal getTotalPrice() {
        // The basket is fetched by the intent's restaurant id. An empty basket gives zero without
        // touching the menu. Otherwise the total uses the basket's method costs and is floored at
        // zero, so a voucher larger than the total gives 0.
        Cart basket = basketRepository.getBasket(getRestaurantId());

        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountry());

        return (basket.isEmpty()) ? BigDecimal.ZERO : CartTools.calculateOrderTotal(getRestaurant(),
                selectedLocationRepository.getSelectedLocation(),
                basket,
                dataset.getOrderMode(),
                getMenu().getDiscounts(currentTime),
                getMenu().getPlasticBag(),
                true,
                basket.getPaymentMethodId() == null ? 0 : (basket.getPaymentMethodId())).max(BigDecimal.ZERO);
    }

    /**
     * Check is selected payment method is an online payment.
     *
     * @return true if it's a online payment.
     */
    public boolean isOnlinePayment() {
        // These ids go through the online order request in placeOrder. An id in neither this list
        // nor the offline one makes placeOrder send nothing.
        return currentPaymentMethod == 3 ||
                currentPaymentMethod == 18 ||
                currentPaymentMethod == 6 ||
                currentPaymentMethod == 16 ||
                currentPaymentMethod == 15 ||
                currentPaymentMethod == 26 ||
                currentPaymentMethod == 30 ||
                currentPaymentMethod == 31 ||
                currentPaymentMethod == 36;
    }

    /**
     * Check is selected payment method is an offline payment.
     *
     * @return true if it's a offline payment.
     */
    private boolean isOfflinePayment() {
        // Ids 13 and 34 are the voucher-only entries listed when the total is zero.
        return currentPaymentMethod == 0 ||
                currentPaymentMethod == 2 ||
                currentPaymentMethod == 4 ||
                currentPaymentMethod == 20 ||
                currentPaymentMethod == 13 ||
                currentPaymentMethod == 34 ||
                currentPaymentMethod == 17 ||
                currentPaymentMethod == 9;
    }

    /**
     * Place the order according to payment method.
     */
    public void placeOrder() {

        TakeawayLog.log("Place order");

        User userFromRepository = userRepository.getUser();

        // Nothing is sent without a pending order; clearOrder also forgets a stored password.
        if (currentOrder == null) {
            clearOrder();

            return;
        }

        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountry());
        BigDecimal transactionCost = CartTools.calculateTransactionCosts(CartProductsConverter.convertPaymentMethods(getRestaurant().getPaymentMethods()), Integer.parseInt(String.valueOf(currentPaymentMethod)), getTotalPrice());

        BigDecimal discounts = CartTools.calculateAllDiscounts(basketRepository.getBasket(getRestaurant().getId()),
                getMenu().getDiscounts(currentTime),
                null,
                dataset.getOrderMode(),
                getMenu().getPlasticBag(),
                true);

        DeliveryDetails details = getRestaurant().getDeliveryDetails(getSelectedLocation());
        BigDecimal deliveryCost = dataset.getOrderMode() == OrderMode.DELIVERY && details != null ? CartTools.calculateDeliveryCosts(details.getDeliveryCostRanges(), getTotalPrice()) : BigDecimal.ZERO;
        boolean geocodeAccuracy = true;

        // Online methods use the order-with-payment request, whose reply can lead to a payment
        // page. Offline methods use the plain order request.
        if (isOnlinePayment()) {

            TakeawayLog.log("sendOrderWithOnlinePaymentRequest WS started.");

            // The password comes from the user repository, where the re-entry screen may have
            // stored it. It is cleared after a successful online reply for logged-in users.
            final OnlinePaymentUserRequestParameter userParams = new OnlinePaymentUserRequestParameter(userFromRepository.isLoggedIn(),
                    userFromRepository.getUsernameOrEmail(), userRepository.getPassword(), userFromRepository.getCredentials());

            final OrderWithOnlinePaymentRequestParameter params = new OrderWithOnlinePaymentRequestParameter();

            params.setCountry(configRepository.getCountryLiveData().getValue());
            params.setUserParams(userParams);
            params.setClientId(clientIdsRepository.getClientId());
            params.setLanguage(configRepository.getCurrentLanguage().getIso());
            params.setOrder(currentOrder);

            // After geocoding, the view model's place and coordinates are sent, and the address
            // counts as accurate only if both coordinates are non-zero. Otherwise the selected
            // location's values are used, with "0.0" for a missing coordinate.
            if (viewModel.isGeocodingExecuted()) {
                params.setPlaceId(viewModel.getGooglePlaceId());
                params.setLatitude(String.valueOf(viewModel.getGoogleLat()));
                params.setLongitude(String.valueOf(viewModel.getGoogleLng()));

                geocodeAccuracy = viewModel.getGoogleLat() != 0.0 && viewModel.getGoogleLng() != 0.0;
                params.setIsAddressAccurate(geocodeAccuracy);
            } else {
                SelectedLocation selectedLocation = getSelectedLocation();
                params.setPlaceId(selectedLocation.getGooglePlaceReference());

                String latitude = selectedLocation.getLatitude() == null ? "0.0" : String.valueOf(selectedLocation.getLatitude());
                params.setLatitude(latitude);

                String longitude = selectedLocation.getLongitude() == null ? "0.0" : String.valueOf(selectedLocation.getLongitude());
                params.setLongitude(longitude);

                params.setIsAddressAccurate(selectedLocation.getHasValidCoordinates());
            }

            params.setOrderMode(dataset.getOrderMode());
            params.setPackageName(getPackageName());

            // Uses the stored action, or USE_SAVED_DETAILS when none is stored. It is sent only
            // when the switch was on and the value is non-zero, and a secured action goes out as
            // USE_SAVED_DETAILS with the security flag. Stored 20 with the switch on sends 2 plus
            // security; the switch off sends DONT_USE.
            if (isRecurringPayment(currentPaymentMethod)) {
                int recurringPaymentValue = USE_SAVED_DETAILS;

                if (recurringPaymentValues.containsKey(currentPaymentMethod)) {
                    Integer result = recurringPaymentValues.get(currentPaymentMethod);
                    recurringPaymentValue = result != null ? result : USE_SAVED_DETAILS;
                }

                if (recurringPaymentSelected && recurringPaymentValue != 0) {
                    if (recurringPaymentValue == USE_SECURED_SAVED_DETAILS) {
                        recurringPaymentValue = USE_SAVED_DETAILS;
                        params.setPaymentSecurityRequired(true);
                    }
                    params.setRecurringPaymentValue(recurringPaymentValue);
                } else {
                    params.setRecurringPaymentValue(DONT_USE);
                }
            }

            dataset.getRequestHelper().sendOrderWithOnlinePaymentRequest(
                    params,
                    new RequestEventHandler(this) {
                        @Override
                        public void onResult(RequestResult result) {
                            dismissProgressDialog();
                            TakeawayLog.log("sendOrderWithOnlinePaymentRequest WS result.");

                            // The pending order is taken and cleared first, so it is no longer
                            // pending while the reply is processed.
                            DeprecatedOrder order = currentOrder;
                            currentOrder = null;

                            ContactFormActivity.this.showEmergencyMessage(result.getEmergencyMessage());
                            OrderWithOnlinePaymentRequestResult orderResult = (OrderWithOnlinePaymentRequestResult) result;

                            order.setFoodTrackUrl(orderResult.getFoodTrackerUrl());
                            order.setShareFoodTrackUrl(orderResult.getShareFoodTrackUrl());

                            // For method 18 with saved details, the payment URL is stored as the
                            // payment id, and the order number, cid and information come from the
                            // reply. Other cases take the payment status id.
                            if (currentPaymentMethod == 18 && params.getRecurringPaymentValue() == USE_SAVED_DETAILS) {
                                order.setUniquePaymentId(orderResult.getPaymentUrl());
                                order.setOrderNumber(orderResult.getOrderNumber());
                                order.setCid(orderResult.getCid());
                                order.setOrderInformation(orderResult.getOrderInformation());

                            } else {
                                order.setUniquePaymentId(orderResult.getPaymentStatusId());
                            }

                            if (userRepository.getUser().isLoggedIn()) {
                                // The stored password is cleared after a successful reply for
                                // logged-in users, so a later secured order asks for it again.
                                userRepository.setPassword(null);
                            }

                            // for google pay the payment is finished in FinishPaymentActivity
                            if (currentPaymentMethod == 30) {

                                // Method 30 continues in FinishPaymentActivity, which receives the
                                // token and assurance data kept from the sheet.
                                Intent intent = FinishPaymentActivity.newIntent(
                                        ContactFormActivity.this,
                                        order,
                                        isReOrder(),
                                        deliveryTypeMapper.map(viewModel.getOrderMode().getValue()),
                                        recurringPaymentSelected,
                                        params.getIsAddressAccurate()
                                );

                                intent.putExtra(GOOGLE_PAY_DATA, googlePayData);
                                startActivity(intent);

                            } else {

                                // if valid response, order is complete
                                if (orderResult.isRecurringPaymentSuccessful()) {
                                    // A successful recurring charge hands the order straight to
                                    // the view model as complete, with an empty client id when
                                    // none is stored.
                                    String clientId = clientIdsRepository.getClientId() != null ? clientIdsRepository.getClientId() : "";
                                    viewModel.setCurrentOrder(order, clientId, true);

                                } else {
                                    // Otherwise the payment page URL, empty when the server sent
                                    // none, and the external flag go to ReservePaymentActivity.
                                    if (orderResult.getPaymentUrl() == null) {
                                        orderResult.setPaymentUrl("");
                                    }

                                    order.setPaymentUrl(new PaymentUrl(orderResult.getPaymentUrl(), orderResult.isExternalPayment()));

                                    Intent intent = ReservePaymentActivity.newIntent(getApplicationContext(),
                                            order,
                                            isReOrder(),
                                            deliveryTypeMapper.map(viewModel.getOrderMode().getValue()),
                                            recurringPaymentSelected,
                                            params.getIsAddressAccurate()
                                    );

                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onError(RequestError error) {
                            dismissProgressDialog();

                            if (error.getErrorCode().equals(String.valueOf(9001))) {
                                viewModel.setRestaurantClosed();
                            }
                            TakeawayLog.log(new Throwable(error.getErrorMessage() + " " + params.getParameters()));
                            TakeawayLog.log("sendOrderWithOnlinePaymentRequest WS request error with code :" + error.getErrorCode());
                            // The server message is tracked, then shown through the shared error
                            // dialog logic.
                            viewModel.trackHasSeenErrorMessage(error.getErrorMessage());

                            ContactFormActivity.this.showErrorDialog(error);
                            // Dropping the pending order means another submit starts again from
                            // prepareOrder.
                            clearOrder();
                        }
                    });
        } else if (isOfflinePayment()) {

            TakeawayLog.log("sendOrderRequest WS started.");

            final OrderRequestParameter params = new OrderRequestParameter();

            params.setCountry(configRepository.getCountryLiveData().getValue());
            params.setLoggedIn(userFromRepository.isLoggedIn());
            params.setEmail(userFromRepository.getUsernameOrEmail());
            params.setCredentials(userFromRepository.getCredentials());
            params.setClientId(clientIdsRepository.getClientId());
            params.setLanguage(configRepository.getCurrentLanguage().getIso());
            params.setOrder(currentOrder);

            if (viewModel.isGeocodingExecuted()) {
                params.setPlaceId(viewModel.getGooglePlaceId());
                params.setLatitude(String.valueOf(viewModel.getGoogleLat()));
                params.setLongitude(String.valueOf(viewModel.getGoogleLng()));

                geocodeAccuracy = viewModel.getGoogleLat() != 0.0 && viewModel.getGoogleLng() != 0.0;
                params.setAddressAccurate(geocodeAccuracy);
            } else {
                SelectedLocation selectedLocation = getSelectedLocation();
                params.setPlaceId(selectedLocation.getGooglePlaceReference());

                String latitude = selectedLocation.getLatitude() == null ? "0.0" : String.valueOf(selectedLocation.getLatitude());
                params.setLatitude(latitude);

                String longitude = selectedLocation.getLongitude() == null ? "0.0" : String.valueOf(selectedLocation.getLongitude());
                params.setLongitude(longitude);

                params.setAddressAccurate(selectedLocation.getHasValidCoordinates());
            }

            params.setOrderMode(dataset.getOrderMode());
            params.setPackageName(getPackageName());

            dataset.getRequestHelper().sendOrderRequest(params, new RequestEventHandler(this) {
                @Override
                public void onResult(RequestResult result) {
                    dismissProgressDialog();
                    TakeawayLog.log("sendOrderRequest WS result.");

                    DeprecatedOrder order = currentOrder;
                    currentOrder = null;

                    ContactFormActivity.this.showEmergencyMessage(result.getEmergencyMessage());
                    OrderRequestResult orderResult = (OrderRequestResult) result;

                    // Offline replies carry the order number and ids directly. The order
                    // information field receives the order id.
                    order.setOrderNumber(orderResult.getOrderNumber());
                    order.setFoodTrackUrl(orderResult.getFoodTrackerUrl());
                    order.setShareFoodTrackUrl(orderResult.getShareFoodTrackUrl());
                    order.setCid(orderResult.getCid());
                    order.setOrderInformation(orderResult.getOrderId());

                    String clientId = orderResult.getClientId();
                    // A client id from the reply is stored only for a guest who has none yet, and
                    // only then tracked.
                    boolean newClientId = setNewClientId(clientId);

                    // track the new client id
                    if (newClientId) {
                        trackingManager.trackUserId(clientId);
                    }

                    String userId = userRepository.getUser().getEmail();
                    // The user id passed to the view model is the account e-mail.
                    viewModel.setLeanplumUserId(userId);

                    // Prefers the stored client id and falls back to the one from this reply.
                    String currentClientId = clientIdsRepository.getClientId() != null ? clientIdsRepository.getClientId() : clientId;
                    viewModel.setCurrentOrder(order, currentClientId, false);
                }

                @Override
                public void onError(RequestError error) {
                    dismissProgressDialog();
                    if (error.getErrorCode().equals(String.valueOf(9001))) {
                        viewModel.setRestaurantClosed();
                    }
                    TakeawayLog.log(new Throwable(error.getErrorMessage() + " " + params.getParameters()));
                    TakeawayLog.log("sendOrderRequest WS request error with code :" + error.getErrorCode());
                    viewModel.trackHasSeenErrorMessage(error.getErrorMessage());

                    ContactFormActivity.this.showErrorDialog(error);
                    clearOrder();
                }
            });
        }
    }

    protected boolean isReOrder() {
        // An "order_list" extra on the launching intent marks the checkout as a reorder. The flag
        // is passed to the payment and success screens.
        return getIntent().getStringExtra("order_list") != null;
    }

    public void clearOrder() {

        TakeawayLog.log("Clear order event.");

        // Also forgets the stored password for logged-in users, so the next secured order asks for
        // it again.
        currentOrder = null;

        User userFromRepository = userRepository.getUser();
        if (userFromRepository.isLoggedIn()) {
            userRepository.setPassword(null);
        }

    }

    /**
     * Update the form values to have up-to-date information in the UI.
     *
     * @param voucherMessage true if the payment methods and messages are also updated.
     */
    public void updateBasket(boolean voucherMessage) {
        // Does nothing until both restaurant and fragment exist.
        if (getRestaurant() == null || content == null) {
            return;
        }

        TakeawayLog.log("Update basket event");
        Cart basket = basketRepository.getBasket(getRestaurant().getId());

        int paymentPos = content.getSelectedPaymentMethod();
        // The fragment's selection is copied into both the field and the basket, so totals use the
        // new method's costs.
        currentPaymentMethod = paymentPos;
        basket.setPaymentMethodId(paymentPos);

        // Reset payment part from checking all payments parts if payment type changed
        selectedPaymentPart = BigDecimal.ZERO;
        // The cash part is reset to zero, then read again only when method 0 is offered and the
        // index is within the list.
        if (paymentMethods != null && !paymentMethods.isEmpty()) {
            for (Pair<Integer, String> paymentMethod : paymentMethods) {
                if (paymentMethod.first == 0) {
                    int selectedIndex = content.getSelectedPaymentPart();

                    if (paymentPartsMethod != null && selectedIndex < paymentPartsMethod.size()) {

                        selectedPaymentPart = paymentPartsMethod.get(selectedIndex);
                    }
                }
            }
        }


        // With voucherMessage set, methods are rebuilt only when allowances are checked, then the
        // voucher text or the cash parts are refreshed.
        if (voucherMessage) {
            if (!viewModel.getCheckedTakeawayAllowances().isEmpty()) {
                // Takeaway pay is checked, payment methods need to be modified
                setPaymentMethods();
            }
            setPaymentMessage();
        }

        // if we have voucher in basket
        if (basket.getVoucher() != null) setVoucherMessage();
        // The fragment is redrawn from the basket last, after any changes to methods and messages.
        content.updateBasket(basket);

    }

    public void removeVoucher() {

        TakeawayLog.log("Remove voucher event.");

        Cart basket = basketRepository.getBasket(getRestaurant().getId());
        // Removing the voucher can bring back offline methods and cash parts, so methods and
        // messages are rebuilt before the redraw.
        basket.setVoucher(null);

        content.removeVoucherInfo();

        setPaymentMethods();
        setPaymentMessage();
        updateBasket(false);
    }

    /**
     * Check the voucher code
     *
     * @param voucherCode entered voucher code
     */
    public void checkVoucher(String voucherCode) {

        final CheckVoucherRequestParameter params = new CheckVoucherRequestParameter();
        TakeawayLog.log("Add Voucher WS start");
        params.setVoucherCode(voucherCode);
        // The site code is sent as a string. The basket's product ids let the server check
        // vouchers tied to products.
        params.setSiteCode("" + configRepository.getCountry().getSitecode());
        params.setRestaurantId(getRestaurant().getId());
        params.setEmailAddress(userRepository.getUser().getEmail());
        params.setCustomerId(clientIdsRepository.getClientId());
        params.setProductIds(basketRepository.getBasket(getRestaurant().getId()).getVoucherProductIds());

        dataset.getRequestHelper().sendCheckVoucherRequest(
                params,
                new RequestEventHandler(this) {
                    @Override
                    public void onResult(RequestResult result) {
                        Voucher voucher = ((CheckVoucherRequestResult) result).getVoucher();

                        // A reply without a voucher changes nothing. With one, the voucher goes
                        // into the basket, the text and methods are rebuilt, and saved details are
                        // fetched again for a recurring selection.
                        if (voucher != null) {
                            TakeawayLog.log("Add Voucher WS success");

                            Cart basket = basketRepository.getBasket(getRestaurant().getId());
                            basket.setVoucher(voucher);
                            setVoucherMessage();
                            setPaymentMethods();
                            updateBasket(false);

                            // if recurring payment, refresh the saved details for the current payment method
                            if (isRecurringPayment(currentPaymentMethod)) {
                                fetchRecurringPayment(currentPaymentMethod);
                            }
                        }
                    }

                    @Override
                    public void onError(RequestError error) {
                        TakeawayLog.log(new Throwable(error.getErrorMessage() + " " + params.getParameters()));
                        TakeawayLog.log("Add Voucher request error with code :" + error.getErrorCode());

                        // Errors are tracked, shown in a dialog (voucher codes get voucher texts
                        // through processVoucherError), and passed on to the fragment.
                        ContactFormActivity.this.trackVoucherError(error);
                        ContactFormActivity.this.showErrorDialog(error);
                        content.onVoucherError(error);
                    }
                });
    }

    private void setVoucherMessage() {

        Voucher voucher = basketRepository.getBasket(getRestaurant().getId()).getVoucher();
        if (voucher != null) {
            String message = getVoucherMessage();
            content.setVoucherInfo(voucher.getName(), message);
        }
    }

    /**
     * Build the text describing the voucher.
     */
    private String getVoucherMessage() {
        // The text is built in stages: the added text with $amount, any remaining credit, the
        // spent amount, and the remaining payment if anything is left to pay.
        Cart basket = basketRepository.getBasket(getRestaurant().getId());
        Voucher voucher = basket.getVoucher();
        // An empty string means the voucher passed the local check. Any other text is returned
        // alone as the reason.
        String message = checkVoucherValid();
        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountryLiveData().getValue());

        // message is empty -> valid voucher
        if (message.length() == 0) {
            message = TextProvider.get("checkout", "voucher", "voucher_added");

            String amountText;
            if (voucher.getType().equals("1")) {
                amountText = ExtensionsKt.asCurrencyString(voucher.getInitialCredit(), viewModel.getCountry(), viewModel.getLanguage());

                // Remaining credit is appended only when initial and current credit differ.
                // Identical references, and values equal by compareTo such as 10.0 and 10.00,
                // count as the same.
                if (voucher.getInitialCredit() != voucher.getCurrentCredit()
                        && (voucher.getInitialCredit() == null || voucher.getCurrentCredit() == null
                        || voucher.getInitialCredit().compareTo(voucher.getCurrentCredit()) != 0)) {
                    message += " " + TextProvider.get("checkout", "voucher", "credit_remaining");
                    message = message.replace("$credit", ExtensionsKt.asCurrencyString(voucher.getCurrentCredit(), viewModel.getCountry(), viewModel.getLanguage()));
                }

            } else {
                // Percentage vouchers print with at most two decimals through "###.##", so 12.5
                // gives "12.5% ". Other vouchers print their fixed discount amount.
                if (voucher.getDiscountPercentage().compareTo(BigDecimal.ZERO) > 0) {
                    final DecimalFormat format = new DecimalFormat("###.##");

                    amountText = format.format(voucher.getDiscountPercentage()) + "% " + TextProvider.get("checkout", "voucher", "discount_voucher");
                } else {
                    amountText = ExtensionsKt.asCurrencyString(voucher.getDiscountAmount(), viewModel.getCountry(), viewModel.getLanguage()) + " " + TextProvider.get("checkout", "voucher", "discount_voucher");
                }
            }

            message = message.replace("$amount", amountText);

            // The two totals differ only in the first boolean flag. The first is used to work out
            // the spent amount, the second as the base for what remains to pay.
            BigDecimal orderTotal = CartTools.calculateOrderTotal(getRestaurant(),
                    getSelectedLocation(),
                    basket,
                    dataset.getOrderMode(),
                    getMenu().getDiscounts(currentTime),
                    getMenu().getPlasticBag(),
                    false,
                    false, false, basket.getPaymentMethodId() == null ? 0 : (basket.getPaymentMethodId()));

            BigDecimal orderTotalWithCosts = CartTools.calculateOrderTotal(getRestaurant(),
                    getSelectedLocation(),
                    basket,
                    dataset.getOrderMode(),
                    getMenu().getDiscounts(currentTime),
                    getMenu().getPlasticBag(),
                    true,
                    false, false, basket.getPaymentMethodId() == null ? 0 : (basket.getPaymentMethodId()));

            BigDecimal amount = CartTools.calculateVoucherDiscountAmount(basket.getVoucher(), basket, orderTotal);
            message += " " + TextProvider.get("checkout", "voucher", "credit_spent");
            message = message.replace("$spent", ExtensionsKt.asCurrencyString(amount, viewModel.getCountry(), viewModel.getLanguage()));

            // get remaining cost including voucher
            if (viewModel.getCheckedTakeawayAllowances() != null && !viewModel.getCheckedTakeawayAllowances().isEmpty()) {
                // Allowance discounts are subtracted first. For example, 30.00 minus 5.00 in
                // allowances leaves 25.00, and the method's transaction costs on 25.00 are then
                // added for the remaining text.
                BigDecimal totalAllowanceDiscount = CartTools.calculateTakeawayPayDiscountAmount(viewModel.getCheckedTakeawayAllowances(), orderTotalWithCosts);
                orderTotalWithCosts = orderTotalWithCosts.subtract(totalAllowanceDiscount);
            }

            // When nothing is left to pay (zero or less), the remaining payment text is left out.
            if (orderTotalWithCosts.compareTo(BigDecimal.ZERO) > 0) {

                orderTotal = orderTotalWithCosts.add(CartTools.calculateTransactionCosts(
                        CartProductsConverter.convertPaymentMethods(getRestaurant().getPaymentMethods()),
                        basket.getPaymentMethodId() == null ? 0 : (basket.getPaymentMethodId()), orderTotalWithCosts));
                message += " " + TextProvider.get("checkout", "voucher", "remaining_payment");
                message = message.replace("$remaining", ExtensionsKt.asCurrencyString(orderTotal, viewModel.getCountry(), viewModel.getLanguage()));
            }
        }
        return message;
    }

    /**
     * Check if the voucher is valid depending on the order value and selected products.
     *
     * @return Empty text if the voucher is ok. Otherwise it contains a description of the reason why the voucher is wrong.
     */
    private String checkVoucherValid() {

        // A voucher must be in the basket, because its minimum is read without a null check.
        Voucher voucher = basketRepository.getBasket(getRestaurant().getId()).getVoucher();

        Calendar currentTime = serverTimeRepository.getServerTime(configRepository.getCountryLiveData().getValue());
        String message = "";

        Cart basket = basketRepository.getBasket(getRestaurant().getId());
        BigDecimal total = CartTools.calculateCartTotal(basket, dataset.getOrderMode(), true);

        BigDecimal discounts = CartTools.calculateAllDiscounts(basketRepository.getBasket(getRestaurant().getId()),
                getMenu().getDiscounts(currentTime),
                null,
                dataset.getOrderMode(),
                getMenu().getPlasticBag(),
                true);

        // Cart total minus discounts. For delivery, the delivery cost is then looked up on this
        // discounted subtotal: 20.00 minus 2.00 gives 18.00, plus a 1.50 cost band gives 19.50,
        // which is compared with the voucher minimum.
        total = total.subtract(discounts);

        // add delivery cost
        if (dataset.getOrderMode() == OrderMode.DELIVERY) {
            total = total.add(CartTools.calculateDeliveryCosts(getRestaurant().getDeliveryDetails(getSelectedLocation()).getDeliveryCostRanges(), total));
        }

        // check the minimum order amount for the selected voucher
        if (total.compareTo(voucher.getMinimumAmount()) < 0) {
            // Too low a total returns the minimum error with the voucher minimum in $minimum.
            message = TextProvider.get("checkout", "voucher", "minimum_error").replace("$minimum", ExtensionsKt.asCurrencyString(voucher.getMinimumAmount(), viewModel.getCountry(), viewModel.getLanguage()));
        } else if (voucher.getProductId() != null) {
            // A product voucher needs a basket product whose selected size id equals the voucher's
            // product id. Otherwise the menu name of that size fills the text, or an empty string
            // when the size is unknown.
            boolean found = false;

            // check if the voucher contain a specific product
            for (Product product : basketRepository.getBasket(getRestaurant().getId()).getProductList()) {
                if (product.getSelectedSize().getSizeid().equals(voucher.getProductId())) {
                    found = true;
                    break;
                }
            }

            // check if the product to display is in the menu
            if (!found) {
                String productName = null;
                if (getMenu() != null) {
                    ProductSize pdtSize = getMenu().getProductSize(voucher.getProductId());
                    if (pdtSize != null) {
                        productName = pdtSize.getName();
                    }
                }

                message = TextProvider.get("checkout", "voucher", "product_error").replace(PRODUCT_TAG, productName != null ? productName : "");
            }
        }
        return message;
    }

    public SelectedLocation getSelectedLocation() {
        return selectedLocationRepository.getSelectedLocation();
    }

    private String getCuisineIds() {
        return getIntent().getStringExtra("cuisineIds");
    }

    public void trackSignIn() {
        trackingManager.trackSignInCTA(
                analyticsTitleManager.getSignInCta(),
                AnalyticsScreenName.CHECKOUT,
                deliveryTypeMapper.map(viewModel.getOrderMode().getValue()),
                AnalyticsCheckoutType.V2
        );
    }

    public void trackVoucherError(RequestError error) {
        trackingManager.trackVoucherError(
                analyticsTitleManager.getVoucherError(),
                error.getErrorCode() + " " + error.getErrorMessage(),
                deliveryTypeMapper.map(viewModel.getOrderMode().getValue()),
                AnalyticsCheckoutType.V2
        );
    }

    /**
     * Update the clientId if needed.
     *
     * @param clientID clientId to store if needed.
     * @return true if new clientId entered
     */
    private boolean setNewClientId(String clientID) {
        // Logged-in users never take a client id from the order reply.
        if (userRepository.getUser().isLoggedIn()) {
            return false;
        }

        Country country = configRepository.getCountry();

        boolean clientIdIsEmpty = clientIdsRepository.getClientId() == null || clientIdsRepository.getClientId().length() == 0;

        // A guest's client id is stored only when none exists yet and the country is set.
        if (clientIdIsEmpty && country != null) {
            clientIdsRepository.setClientId(clientID);
            return true;
        }

        return false;
    }

    /**
     * @return true if the current payment is a recurring one.
     */
    private boolean isRecurringPaymentAvailable() {
        Integer value = recurringPaymentValues.get(currentPaymentMethod);

        // True only for an action that uses saved details, normal or secured. SAVE_DETAILS and
        // missing entries give false.
        return value != null && (value == USE_SAVED_DETAILS || value == USE_SECURED_SAVED_DETAILS);
    }

    public void goBackToRestaurantList() {
        // Returns to an existing restaurant list, clearing the activities above it.
        Intent intent = new Intent(this, RestaurantListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        ActivityTransitionsKt.transitionExitSlideRightEnterSlideRight(this);
    }

    //////////////
    // DIALOG  ///
    //////////////

    /**
     * Show the error message reported in the error result.
     *
     * @param error The error to display.
     */
    protected void showErrorDialog(RequestError error) {
        // Voucher codes are checked first: any code that processVoucherError maps shows that text.
        // Other codes are matched in order, and anything left falls to a connection error dialog
        // with the server message.
        String message = processVoucherError(error);

        if (message != null) {
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "voucher")
                    .setMessage(message);

            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("-2")) {
            // Code "-2" goes to the view model's connection error handling instead of a dialog
            // here.
            showConnectionErrorDialog();

        } else if (error.getErrorCode().equals(Integer.toString(RequestErrorType.DATE_ERROR.getValue()))) {
            showDateErrorDialog();

        } else if (error.getErrorCode().equals("5101") || error.getErrorCode().equals(UserLoginConstants.TOKEN_INVALID)) {
            // For code 5101 or an invalid token, accounts with social type NotSocial are logged
            // out and shown the login error. Other social types only get a toast.
            if (userRepository.getUser().getSocialType() == UserSocialType.NotSocial) {
                logoutUser();
                showLoginErrorDialog();
            } else {
                Toast.makeText(getApplicationContext(), TextProvider.get("takeaway", "login_dialog", "login_failed"), Toast.LENGTH_LONG).show();
            }

        } else if (error.getErrorCode().equals("5103")) {
            if (userRepository.getUser().isLoggedIn()) {
                logoutUser();
            }

            // Session expiry always shows its dialog, and logs out first only when the user is
            // logged in.
            showSessionExpiredDialog();

        } else if (error.getErrorCode().equals("5")) {
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
            AlertDialogExtensionsKt.setLoginErrorMessage(dialog);
            dialog.setMessage("takeaway", "create_account", "verification_login_email_unverified");
            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals(String.valueOf(9001))) {
            // Code 9001 shows the delivery time error. The request callbacks have already marked
            // the restaurant closed by then.
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
            dialog.setTitle("orders", "empty_state", "error_title");
            dialog.setMessage("checkout", "checkout", "order_delivery_time_error");
            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals(String.valueOf(9002))) {
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
            dialog.setTitle("orders", "empty_state", "error_title");
            dialog.setMessage("checkout", "checkout", "order_products_unavailable_error");
            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("0610")) {
            TakeawayAlertDialog dialog;
            // Closed-service messages fill $start and $end from the error. Codes 0610, 1810, 3013
            // and 3113 differ only in text key and title.
            String message1 = TextProvider.get("checkout", "payment", "creditcard_callcenter_closed")
                    .replace("$start", error.getErrorStart())
                    .replace("$end", error.getErrorEnd());

            dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "creditcard")
                    .setMessage(message1);
            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("1810")) {
            TakeawayAlertDialog dialog;
            String message1 = TextProvider.get("checkout", "payment", "paypal_callcenter_closed")
                    .replace("$start", error.getErrorStart())
                    .replace("$end", error.getErrorEnd());

            dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "paypal")
                    .setMessage(message1);

            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("3013")) {
            TakeawayAlertDialog dialog;
            String message1 = TextProvider.get("checkout", "payment", "android_pay_callcenter_closed")
                    .replace("$start", error.getErrorStart())
                    .replace("$end", error.getErrorEnd());

            dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "android_pay")
                    .setMessage(message1);

            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("3113")) {
            TakeawayAlertDialog dialog;
            String message1 = TextProvider.get("checkout", "payment", "payu_callcenter_closed")
                    .replace("$start", error.getErrorStart())
                    .replace("$end", error.getErrorEnd());

            dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "payu")
                    .setMessage(message1);

            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("3114")) {
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "payu")
                    .setMessage("checkout", "payment", "payu_network_error");

            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("3115")) {
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "payu")
                    .setMessage("checkout", "payment", "payu_unavailable_error");

            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else if (error.getErrorCode().equals("3112")) {
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                    .setTitle("checkout", "payment", "payu")
                    .setMessage("checkout", "payment", "payu_not_available");

            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();

        } else {
            TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
            AlertDialogExtensionsKt.setConnectionErrorMessage(dialog);
            dialog.setMessage(error.getErrorMessage());
            AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
            dialog.show();
        }
    }

    protected void showErrorDialog(com.telvinor.android.repositories.service.RequestError error) {

        // A null error does nothing. Otherwise each field is copied, with the numeric code turned
        // into a string, so both error types share one set of dialogs.
        if (error == null) {
            return;
        }

        RequestError requestError = new RequestError();
        requestError.setErrorCode(String.valueOf(error.getErrorCode()));
        requestError.setErrorMessage(error.getMessage());
        requestError.setErrorStart(error.getStartMessage());
        requestError.setErrorEnd(error.getEndMessage());

        showErrorDialog(requestError);
    }

    /**
     * Return the localised version of the error code provided.
     *
     * @param error error code to process
     * @return formatted error message. Null if no error message defined.
     */
    protected String processVoucherError(RequestError error) {
        // Codes 1301 to 1322 each map to a voucher text; some insert the server message as expiry,
        // minimum, product, restaurant or start. Any other code returns null, which sends
        // showErrorDialog on to its general checks.
        String message = null;

        if (error.getErrorCode().equals("1301")) {
            message = TextProvider.get("checkout", "voucher", "code_invalid");

        } else if (error.getErrorCode().equals("1302")) {
            message = TextProvider.get("checkout", "voucher", "expired").replace("$expiration", error.getErrorMessage());

        } else if (error.getErrorCode().equals("1303")) {
            message = TextProvider.get("checkout", "voucher", "count_zero");

        } else if (error.getErrorCode().equals("1304")) {
            message = TextProvider.get("checkout", "voucher", "credit_zero");

        } else if (error.getErrorCode().equals("1305")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        } else if (error.getErrorCode().equals("1306")) {
            message = TextProvider.get("checkout", "voucher", "minimum_error").replace("$minimum", error.getErrorMessage());

        } else if (error.getErrorCode().equals("1307")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        } else if (error.getErrorCode().equals("1308")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        } else if (error.getErrorCode().equals("1309")) {
            message = TextProvider.get("checkout", "voucher", "timeout");

        } else if (error.getErrorCode().equals("1310")) {
            message = TextProvider.get("checkout", "voucher", "product_error").replace(PRODUCT_TAG, error.getErrorMessage());

        } else if (error.getErrorCode().equals("1311")) {
            message = TextProvider.get("checkout", "voucher", "restaurant_error").replace("$restaurant", error.getErrorMessage());

        } else if (error.getErrorCode().equals("1312")) {
            message = TextProvider.get("checkout", "voucher", "restaurant_error").replace("$restaurant", error.getErrorMessage());

        } else if (error.getErrorCode().equals("1313")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        } else if (error.getErrorCode().equals("1314")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        } else if (error.getErrorCode().equals("1315")) {
            message = TextProvider.get("checkout", "voucher", "ip_error");

        } else if (error.getErrorCode().equals("1316")) {
            message = TextProvider.get("checkout", "voucher", "newcustomer_error");

        } else if (error.getErrorCode().equals("1317")) {
            message = TextProvider.get("checkout", "voucher", "not_started").replace("$start", error.getErrorMessage());

        } else if (error.getErrorCode().equals("1318")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        } else if (error.getErrorCode().equals("1319")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        } else if (error.getErrorCode().equals("1320")) {
            message = TextProvider.get("checkout", "voucher", "already_used");

        } else if (error.getErrorCode().equals("1321")) {
            message = TextProvider.get("checkout", "voucher", "freeze_error");

        } else if (error.getErrorCode().equals("1322")) {
            message = TextProvider.get("checkout", "voucher", "unknown_error");

        }

        return message;
    }

    /**
     * Show the default connection error message.
     */
    protected void showConnectionErrorDialog() {
        // Connection errors are passed to the view model instead of opening a dialog here.
        viewModel.onInternetConnectionError();
    }

    /**
     * Show the session expiration error message.
     */
    protected void showSessionExpiredDialog() {
        TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setSessionExpiredErrorMessage(dialog);
        AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
        dialog.show();
    }

    /**
     * Show the login error message.
     */
    protected void showLoginErrorDialog() {
        TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setLoginErrorMessage(dialog);
        AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
        dialog.show();
    }

    /**
     * Show a dialog to change the device's date.
     */
    protected void showDateErrorDialog() {
        TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
        dialog.setTitle("takeaway", "dialog", "date_incorrect_title");
        dialog.setMessage("takeaway", "dialog", "date_incorrect_message_android");
        dialog.setPositiveButton("takeaway", "sidebar", "settings");
        // Closing reports callback 90, which has no case in onDialogResult's switch.
        dialog.setDismissCallback(90);
        AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
        dialog.show();
    }

    public Restaurant getRestaurant() {
        // Latest restaurant held by the view model. It is null until loaded, which is why many
        // methods here check it first.
        return viewModel.getRestaurant().getValue();
    }

    public Menu getMenu() {
        // Latest menu held by the view model. It is null until loaded; discounts, plastic bag and
        // product sizes are read from it.
        return viewModel.getMenu().getValue();
    }
}
