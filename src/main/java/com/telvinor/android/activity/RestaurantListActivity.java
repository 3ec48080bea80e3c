/*
 * Runs the restaurant list screen: onCreate builds a RestaurantListViewModel and observes its
 * LiveData, and each list it emits is drawn into the RestaurantListContent fragment. A restaurant
 * to open can come from a saved favorite, a reorder, a menu deep link held by DeepLinkRepository,
 * a location in the intent, or an address picked in the list's search. Each source fills the
 * pending fields locationFromIntent, restaurantIdToParse and orderListToParse. A location is first
 * checked against the current country and then loaded, and when the list arrives
 * updateRestaurantList finds the pending id and opens its menu or offers to switch order mode.
 * Dialog buttons return through onDialogResult by callback code, and onSaveInstanceState with
 * restoreState keep the pending fields across recreation.
 */
package com.telvinor.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.telvinor.android.Dataset;
import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.content.RestaurantListContent;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.enums.Language;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.common.performance.ExtensionsKt;
import com.telvinor.android.common.testing.LockableIdlingResource;
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.domain.config.model.DeliveryArea;
import com.telvinor.android.domain.config.model.OrderFlow;
import com.telvinor.android.domain.config.model.SelectedLocation;
import com.telvinor.android.domain.deeplink.DeepLink;
import com.telvinor.android.domain.deeplink.DeepLinkType;
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.config.country.CountryConfigurationsKt;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.enums.OpeningStatus;
import com.telvinor.android.repositories.enums.OrderMode;
import com.telvinor.android.repositories.enums.RequestErrorType;
import com.telvinor.android.repositories.favorite.model.NewFavorite;
import com.telvinor.android.repositories.location.model.LatLonRestaurantListLocation;
import com.telvinor.android.repositories.location.model.PostcodeRestaurantListLocation;
import com.telvinor.android.repositories.location.model.RestaurantListLocation;
import com.telvinor.android.repositories.location.model.SubareaRestaurantListLocation;
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.restaurant.model.RestaurantList;
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem;
import com.telvinor.android.repositories.service.RequestError;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository;
import com.telvinor.android.ui.activity.ActivityTransitionsKt;
import com.telvinor.android.ui.dialog.AlertDialogExtensionsKt;
import com.telvinor.android.ui.dialog.TakeawayAlertDialog;
import com.telvinor.android.ui.dialog.TakeawayProgressDialog;
import com.telvinor.android.util.FAQHint;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The generic argument makes the inherited content field a RestaurantListContent, which
 * initContent sets and addFragments attaches.
 */
public class RestaurantListActivity extends TakeawayActivity<RestaurantListContent> {
    @Inject
    public TrackingRestaurantRepository trackingRestaurantRepository;
    @Inject
    public SelectedLocationRepository selectedLocationRepository;
    @Inject
    public PrefillAddressRepository prefillAddressRepository;
    @Inject
    public DeepLinkRepository deepLinkRepository;
    @Inject
    public ServerTimeRepository serverTimeRepository;
    /**
     * Locked while restartApp sends the user back to Splash, and unlocked once a country is known
     * or the dataset has loaded, so a test that waits on it waits until the list screen is usable.
     */
    @Inject
    @Named(RESTAURANT_LIST_READY)
    protected LockableIdlingResource restartIdlingResource;
    @Inject
    public ViewModelInjectionFactory factory;

    /**
     * Created in onCreate only after restartApp has returned false, so code that runs before that
     * point must not touch it.
     */
    protected RestaurantListViewModel viewModel;

    public static final String RESTAURANT_LIST_READY = "RestaurantList.ready";
    private TakeawayProgressDialog progressDialog;

    // Data to parse from intents, favorites and deep links
    private RestaurantListLocation locationFromIntent = null;
    /**
     * Country code taken from a favorite. When it is non-empty, loadPreferredCountry switches the
     * configured country to it.
     */
    private String favouriteCountryCodeToParse = null;
    /**
     * Id or slug of the restaurant to open once a list arrives. updateRestaurantList compares it
     * with both fields, and setSelectedRestaurant clears it after opening.
     */
    private String restaurantIdToParse = null;
    /**
     * Order list of a reorder. It is handed to the menu only when the opened restaurant's id
     * equals restaurantIdToParse, and it is cleared after use or when that restaurant is not in
     * the list.
     */
    private String orderListToParse = null;


    /**
     * Callback codes given to dialogs. The dialog passes its code back to onDialogResult, which
     * dispatches on these values, so each must stay distinct.
     */
    private static final int DIALOG_CALLBACK_CONNECTION_ERROR = 91;
    private static final int DIALOG_CALLBACK_RESTART_APP = 92;
    private static final int DIALOG_CALLBACK_SWITCH_ORDERMODE_AND_SELECT_RESTAURANT = 93;
    private static final int DIALOG_CALLBACK_DEEP_LINK_CHANGE_COUNTRY = 94;
    public static final int DIALOG_CALLBACK_DEEP_LINK_CANCEL_COUNTRY_CHANGE = 95;

    /**
     * Bundle key for the restaurant id in the switch-order-mode dialog. It is read back under the
     * same key in onDialogResult.
     */
    private static final String DIALOG_DATA_RESTAURANT_ID = "restaurant_id";

    /**
     * Bundle key for the ISO code in the change-country dialog. switchCountry reads it when the
     * user accepts.
     */
    private static final String INTENT_COUNTRY = "country";
    private static final String INTENT_ORDERMODE = "ordermode";
    /**
     * Intent extra naming a favorite. loadDataFromIntentWidget overwrites it with an empty string
     * once the favorite is loaded, so a later pass skips it.
     */
    private static final String INTENT_FAVORITE_ID = "favoriteId";
    private static final String INTENT_RESTAURANT_ID_TO_PARSE = "restaurantIdToParse";
    private static final String INTENT_ORDER_LIST_TO_PARSE = "orderListToParse";

    public RestaurantListActivity() {
        super();
    }

    @Override
    public String getPageTag() {
        // Also handed to dataset.setCrashlyticsTracking in onResume.
        return "Service";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for request code 107 go to the content's location-permission handler as a single
        // granted flag, and results for 667 are forwarded unchanged. Either way the base class
        // still receives them afterwards.
        switch (requestCode) {
            case 107:
                // An empty grantResults array is skipped, as is a call that arrives before the
                // content fragment exists.
                if (grantResults.length > 0 && content != null) {
                    boolean result = ExtensionsKt.isPermissionGranted(grantResults);
                    content.locationPermissionResult(result);
                }
                break;
            case 667:
                if (content != null) {
                    content.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because isDeepLinkRedirection already uses
        // deepLinkRepository.
        TakeawayApplication.getOrderFlowComponent().inject(this);
        isDeepLinkRedirection();

                TakeawayLog.log("RLA onCreate", getIntent());

                // When no country is configured, restartApp has already started Splash and
                // finished this screen, so nothing below is set up.
                if (restartApp()) {
                    return;
                }

                getDataset().load();

        viewModel = new ViewModelProvider(this, factory).get(RestaurantListViewModel.class);
        // Seeds the view model with the order mode stored in the dataset.
        viewModel.initOrderMode(dataset.getOrderMode());

        // Load the advertising id in the background.
        updateDeviceInfoWith_GPS_ADID();

        // Runs on every emitted list. It draws the map, matches any pending restaurant, shows the
        // first-use FAQ hint when a country is set, tracks the page, and dismisses any progress
        // dialog opened for a deep link or a chosen address.
        viewModel.getAllRestaurants().observe(this, restaurantList -> {
            TakeawayLog.log("Restaurant List - getrestaurants request success with " + restaurantList.size() + " restaurants");
            content.setMapView(restaurantList, false, false);
            updateRestaurantList(restaurantList);

            Country country = configRepository.getCountry();

            if (country != null) {
                FAQHint.showFaqHintForNewUser(this, country.getIsoCode());
            }

            viewModel.trackRestaurantListPage(analyticsTitleManager.getShowRestaurantList());

            dismissProgressDialog();
        });

        viewModel.getEmergencyMessage().observe(this, emergencyMessage -> showEmergencyMessage(new com.telvinor.android.deprecateddata.EmergencyMessage(emergencyMessage)));
        // Failures of the restaurant request end in handleRestaurantsRequestError, which also
        // dismisses the progress dialog.
        viewModel.getRequestError().observe(this, requestError -> handleRestaurantsRequestError(requestError));
        viewModel.getInboxUnreadCount().observe(this, count -> {
            updateUnreadCount(count);
        });

        DeepLink deepLink = deepLinkRepository.getDeepLink();
        // A menu deep link present at creation shows the loading dialog and copies its parameters
        // into the pending fields. Its location is checked only when the link carries one.
        if (deepLink != null) {
            if (DeepLinkType.MENU == deepLink.getDeepLinkType()) {
                showProgressDialog();
                loadDeepLinkMenuParameters(deepLink);

                RestaurantListLocation location = getLocationFromMenuDeepLink(deepLink);
                if (location != null) {
                    loadAddressFromDeeplink(location);
                }
            }
        }
    }

    @Nullable
    private RestaurantListLocation getLocationFromMenuDeepLink(DeepLink deepLink) {
        // Returns null when the parameters have no restaurantlist_location entry. A value of
        // another type under that key throws ClassCastException at the cast.
        return (RestaurantListLocation) deepLink.getParameters().get("restaurantlist_location");
    }

    private void loadDeepLinkMenuParameters(DeepLink deepLink) {
        Map<String, Object> parameters = deepLink.getParameters();
        // These keys must match the ones the deep link parameters were built with, and each value
        // is cast to the type expected here.
        locationFromIntent = (RestaurantListLocation) parameters.get("restaurantlist_location");
        restaurantIdToParse = (String) parameters.get("restaurant_id");
        // The deep link's order mode is always applied with the REGULAR flow.
        setOrderMode((OrderMode) parameters.get("ordermode"), OrderFlow.REGULAR);
    }

    @Override
    public boolean restartApp() {
        // A null country means configuration has not loaded. Splash is started with the whole
        // current intent stored under intent_extras, this screen finishes, and true tells callers
        // to stop.
        if (configRepository.getCountry() == null) {
            restartIdlingResource.lock();
            TakeawayLog.log("${this.javaClass.simpleName}::onCreate(), dataset or current country is null.");
            Intent intent = new Intent(this, Splash.class);

            if (getIntent() != null) {
                intent.putExtra("intent_extras", getIntent());
            }

            startActivity(intent);
            finish();
            return true;
        } else {
            // With a country present, the idling resource is released so waiting tests can go on.
            restartIdlingResource.unlock();
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        oldScreenConfiguration = -1;
    }

    @Override
    protected void initContent() {
        // Reuse the content fragment if the activity was recreated.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("RestaurantListContent");
        // After recreation the fragment manager already holds the fragment under the tag that
        // addFragments uses, and reusing it avoids a second instance. A null result fails
        // instanceof, so a new fragment is created.
        if (fragment instanceof RestaurantListContent) {
            content = (RestaurantListContent) fragment;
        } else {
            content = new RestaurantListContent();
        }
    }

    @Override
    protected void initDrawer() {
        super.initDrawer();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only non-empty values are written, and the keys must match those read in restoreState.
        if (favouriteCountryCodeToParse != null && favouriteCountryCodeToParse.length() > 0) {
            outState.putString("favouriteCountryCodeToParse", favouriteCountryCodeToParse);
        }
        if (restaurantIdToParse != null && restaurantIdToParse.length() > 0) {
            outState.putString("restaurantIdToParse", restaurantIdToParse);
        }
        if (orderListToParse != null && orderListToParse.length() > 0) {
            outState.putString("orderListToParse", orderListToParse);
        }

        if (locationFromIntent != null) {
            outState.putParcelable("location_from_intent", locationFromIntent);
        }

    }

    @Override
    protected void layoutLoaded(Bundle savedInstanceState) {
        List<Country> countries = configRepository.getCountryList().getValue();
        Country country = configRepository.getCountry();

        // The saved state is restored only when a bundle exists and both the country list and the
        // current country's cuisines are non-empty. In every other case the screen starts fresh
        // from the intent.
        if (savedInstanceState != null && countries != null && !countries.isEmpty() && country.getCuisines() != null && !country.getCuisines().isEmpty()) {
            super.layoutLoaded(savedInstanceState);
            restoreState(savedInstanceState);
        } else {
            // Fresh path: texts are reset and the base layout loaded first. The favorite is then
            // read from the intent so its country code is known before loadPreferredCountry, and
            // restartApp runs when no countries are loaded.
            resetTexts();
            super.layoutLoaded(savedInstanceState);
            loadDataFromIntentWidget();

            if (countries == null || countries.isEmpty()) {
                if (restartApp()) {
                    return;
                }
            }

            loadPreferredCountry();
            // Ends by unlocking the idling resource and refreshing the content's login state.
            onDatasetLoaded();
        }
    }

    private void loadDataFromIntentWidget() {
        //Load the info about the favorite (if necessary)
        String favoriteId = getIntent().getStringExtra(INTENT_FAVORITE_ID);
        if (favoriteId != null && favoriteId.length() > 0) {
            NewFavorite favorite = viewModel.getFavorite(favoriteId);
            if (favorite != null) {
                loadDataFromFavorite(favorite);
                // Cleared only when the favorite was found, so an id with no stored favorite stays
                // in the intent.
                getIntent().putExtra(INTENT_FAVORITE_ID, "");
            }
        }
    }

    private void loadPreferredCountry() {
        // TextUtils.isEmpty covers both null and an empty code, and the switch also needs a
        // current country to be set.
        if (!TextUtils.isEmpty(favouriteCountryCodeToParse) && configRepository.getCountry() != null) {
            configRepository.changeCountry(favouriteCountryCodeToParse);
            viewModel.onCountryChanged();
        }
    }

    @Override
    protected void addFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content, content, "RestaurantListContent");
        ft.commit();
        // Running the pending transaction at once attaches the content fragment synchronously, so
        // code after this call can use it.
        fragmentManager.executePendingTransactions();
    }

    private void restoreState(Bundle savedInstanceState) {
        locationFromIntent = savedInstanceState.getParcelable("location_from_intent");

        favouriteCountryCodeToParse = savedInstanceState.getString("favouriteCountryCodeToParse");

        // Ids and order lists replace the fields only when they were saved, which keeps values
        // already set. The country code is overwritten even when the bundle has none.
        if (savedInstanceState.getString("restaurantIdToParse") != null) {
            restaurantIdToParse = savedInstanceState.getString("restaurantIdToParse");
        }
        if (savedInstanceState.getString("orderListToParse") != null) {
            orderListToParse = savedInstanceState.getString("orderListToParse");
        }

        // Shows the map again when the saved state marks it visible and a country is set.
        if (configRepository.getCountry() != null && savedInstanceState.getBoolean("maps_visible")) {
            content.showMap(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dataset.setCrashlyticsTracking(getPageTag());

        // Each resume asks the view model to check the selected location and reload the inbox,
        // whose unread count arrives through the observer set up in onCreate.
        viewModel.checkSelectedLocation();

        viewModel.reloadInbox();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        TakeawayLog.log("RLA onNewIntent", getIntent());

        // When this instance is not the root of its task, it returns RESULT_OK and closes instead
        // of handling the intent.
        if (!isTaskRoot()) {
            setResult(Activity.RESULT_OK, null);
            finish();
            return;
        }

        // retrieve extended location data from intent
        locationFromIntent = getIntent().getParcelableExtra("restaurantlist_location");

        // Load the info about the favorite (if necessary)
        String favoriteId = getIntent().getStringExtra(INTENT_FAVORITE_ID);
        // A favorite id takes precedence over the reorder extras, and only one of the two is read.
        if (favoriteId != null && favoriteId.length() > 0) {
            NewFavorite favorite = viewModel.getFavorite(favoriteId);
            if (favorite != null) {
                loadDataFromFavorite(favorite);
            }
        }
        // reOrder
        else {
            restaurantIdToParse = intent.getStringExtra("restaurant_id");
            orderListToParse = intent.getStringExtra("order_list");
            OrderMode orderMode = intent.getParcelableExtra("order_mode");
            // A reorder needs both an order mode and an order list. DINE_IN keeps the DINE_IN flow
            // and every other mode uses REGULAR.
            if (orderMode != null && orderListToParse != null) {
                viewModel.setReOrder(true);
                if (orderMode == OrderMode.DINE_IN) {
                    setOrderMode(orderMode, OrderFlow.DINE_IN);
                } else {
                    setOrderMode(orderMode, OrderFlow.REGULAR);
                }
            }
        }

        // With no country list loaded, the restaurants cannot be fetched yet, so the intent's data
        // waits in the pending fields.
        if(configRepository.getCountryList().getValue() == null) {
            return;
        }

        // Enter using a deep link
        DeepLink deepLink = deepLinkRepository.getDeepLink();
        // A held deep link takes precedence over a location from the intent. Either way the list
        // stops taking clicks until loading finishes or fails.
        if (deepLink != null) {
            content.setClickable(false);
            if (DeepLinkType.MENU == deepLink.getDeepLinkType()) {
                RestaurantListLocation location = getLocationFromMenuDeepLink(deepLink);
                if (location != null) {
                    showProgressDialog();
                    loadDeepLinkMenuParameters(deepLink);
                    loadAddressFromDeeplink(location);
                }
            }
        } else if (locationFromIntent != null) {
            content.setClickable(false);
            // The intent's address and postcode prefill the address screens before the restaurants
            // for that location are requested.
            PrefillAddress prefillAddress = new PrefillAddress(null, locationFromIntent.getFormattedAddress(), locationFromIntent.getPostcode(), null);
            prefillAddressRepository.setPrefillAddress(prefillAddress);

            viewModel.loadRestaurants(locationFromIntent);
        }
    }

    /** An address chosen in the list's address search: checked and selected as a deep link's is, then listed. */
    public void onAddressChosen(RestaurantListLocation location) {
        showProgressDialog();
        loadAddressFromDeeplink(location);
    }

    private void loadAddressFromDeeplink(RestaurantListLocation location) {
        // The view model checks whether the location lies inside the current country and reports
        // through one of two callbacks. Inside the country, the selected location and prefill are
        // stored before loadRestaurants, so updateRestaurantList can compute distances from them.
        // The deep link is then cleared so it is not handled again.
        viewModel.loadAddressFromDeeplink(location,
                checkCountryResult -> {
                    boolean isInDeliveryArea = checkCountryResult.isInsideCurrentCountry();
                    RestaurantListLocation finalLocation = checkCountryResult.getLocation();
                    if (isInDeliveryArea) {
                        PrefillAddress chosenPrefillAddress = new PrefillAddress(null, finalLocation.getFormattedAddress(), finalLocation.getPostcode(), null);
                        SelectedLocation selectedLocation = getSelectedLocation(finalLocation);
                        selectedLocationRepository.setSelectedLocation(selectedLocation);
                        prefillAddressRepository.setPrefillAddress(chosenPrefillAddress);
                        viewModel.loadRestaurants(finalLocation);
                        viewModel.setOrderMode(OrderMode.DELIVERY);
                        deepLinkRepository.clearDeepLink();
                    } else {
                        dismissProgressDialog();
                        content.setClickable(true);
                        showChangeCountry(checkCountryResult.getCountryISO());
                    }
                    return null;
                },
                checkCountryError -> {
                    // When the check fails, the pending location, restaurant id and deep link are
                    // all dropped before the error dialog is shown.
                    dismissProgressDialog();
                    resetDeeplinkToMenu();
                    content.setClickable(true);
                    showDeeplinkErrorDialog();
                    return null;
                }
        );
    }

    private SelectedLocation getSelectedLocation(RestaurantListLocation userLocation) {
        // Only the coordinates and the postcode are carried over. The other fields are empty
        // strings.
        return new SelectedLocation.Postcode("", userLocation.getLatitude(), userLocation.getLongitude(), "", "", userLocation.getPostcode());
    }

    private void showProgressDialog() {
        // Any dialog still showing is dismissed first, so repeated calls leave just one loading
        // dialog on screen.
        dismissProgressDialog();
        progressDialog = new TakeawayProgressDialog(this);
        progressDialog.setTitle(TextProvider.get("takeaway", "dialog", "loading_title"))
                .setMessage(TextProvider.get("takeaway", "dialog", "loading_message"))
                .show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Drops a deep link's pending location and restaurant id along with the link itself. A
     * reorder's order list is left as it is.
     */
    private void resetDeeplinkToMenu() {
        locationFromIntent = null;
        restaurantIdToParse = null;
        deepLinkRepository.clearDeepLink();
    }

    private void showDeeplinkErrorDialog() {
        TakeawayAlertDialog alertDialog = getAlertDialog("menu", "deeplink_viapusherror", "deeplink_viapusherrorheader", "deeplink_viapusherrorbody", "deeplink_viapusherrorcta");
        alertDialog.show();
    }

    private void showDeeplinkRestaurantUnavailableDialog() {
        TakeawayAlertDialog alertDialog = getAlertDialog("menu", "deeplink_viapush_restaurantunavailable", "deeplink_viapush_restaurantunavailableheader", "deeplink_viapush_restaurantunavailablebody", "deeplink_viapush_restaurantunavailablecta");
        alertDialog.show();
    }

    /**
     * Each text is looked up by page, section and key, and the positive button has no callback
     * code.
     */
    private TakeawayAlertDialog getAlertDialog(String page, String section, String headerKey, String bodyKey, String ctaKey) {
        TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
        dialog.setTitle(page, section, headerKey);
        dialog.setMessage(page, section, bodyKey);
        dialog.setPositiveButton(page, section, ctaKey);
        return dialog;
    }

    private void showChangeCountry(String countryISO) {
        Bundle args = new Bundle();
        // The country's name is translated into the current language and replaces the ${country}
        // placeholder in the body. The ISO code goes into the args, where switchCountry reads it
        // if the user accepts.
        String country = com.telvinor.android.ExtensionsKt.getTranslatedCountryName(configRepository.getCurrentLanguage().getIso(), countryISO);
        args.putString(INTENT_COUNTRY, countryISO);
        String body = TextProvider.get("menu", "deeplink_viapush_switchcountrieserror", "deeplink_viapush_switchcountriesbody").replace("${country}", country);
        TakeawayAlertDialog dialog = new TakeawayAlertDialog(this)
                .setTitle("menu", "deeplink_viapush_switchcountrieserror", "deeplink_viapush_switchcountriesheader")
                .setMessage(body)
                .setPositiveButton("menu", "deeplink_viapush_switchcountrieserror", "deeplink_viapush_switchcountriesyes", DIALOG_CALLBACK_DEEP_LINK_CHANGE_COUNTRY, args)
                .setNegativeButton("menu", "deeplink_viapush_switchcountrieserror", "deeplink_viapush_switchcountriesno", DIALOG_CALLBACK_DEEP_LINK_CANCEL_COUNTRY_CHANGE);
        // The dialog cannot be cancelled, so it is closed only through one of its two buttons, and
        // each button reaches onDialogResult with its own code.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openLoyaltyShopIfExists() {
        // Open the loyalty shop only when a country is set
        if (configRepository.getCountry() == null) {
            return;
        }

        startActivity(new Intent(this, LoyaltyPointsActivity.class));
    }

    private void loadDataFromFavorite(NewFavorite favorite) {
        favouriteCountryCodeToParse = favorite.getCountry();
        restaurantIdToParse = favorite.getId();
        String postcode = favorite.getPostcode();
        // Countries matched by isPolygonOnly use the favorite's coordinates. Elsewhere the
        // delivery area's id decides the form: an id the lenient postcode regex matches gives a
        // postcode location, and any other id gives a subarea location.
        if (CountryConfigurationsKt.isPolygonOnly(viewModel.getCountry())) {
            locationFromIntent = new LatLonRestaurantListLocation(favorite.getCurrentFormattedAddress(), favorite.getPostcode(), favorite.getLatitude(), favorite.getLongitude());
        } else {
            DeliveryArea deliveryArea = favorite.getDeliveryArea();
            // Without a delivery area, locationFromIntent keeps its previous value.
            if (deliveryArea != null) {
                String subareaId = deliveryArea.getId();
                if (viewModel.getCountry().getLenientPostcodeRegex().matches(subareaId)) {
                    locationFromIntent = new PostcodeRestaurantListLocation(
                            favorite.getCurrentFormattedAddress(),
                            postcode,
                            favorite.getLatitude(),
                            favorite.getLongitude());
                } else {
                    locationFromIntent = new SubareaRestaurantListLocation(subareaId, favorite.getCurrentFormattedAddress(), favorite.getPostcode());
                }
            }
        }
    }

    public void showConnectionError() {
        TakeawayAlertDialog connectionErrorAlertDialog = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setConnectionErrorMessage(connectionErrorAlertDialog);
        // Closing the dialog reports DIALOG_CALLBACK_CONNECTION_ERROR, so onDialogResult can
        // restart or finish when no countries were loaded.
        connectionErrorAlertDialog.setDismissCallback(DIALOG_CALLBACK_CONNECTION_ERROR);
        AlertDialogExtensionsKt.setOkButtonAsPositive(connectionErrorAlertDialog);
        connectionErrorAlertDialog.show();
    }

    @Override
    public void onDialogResult(int callbackCode, Bundle args) {
        super.onDialogResult(callbackCode, args);

        switch (callbackCode) {
            case DIALOG_CALLBACK_CONNECTION_ERROR:
                // Not able to connect -- still no countries loaded
                if (configRepository.getCountryList().getValue() == null) {
                    if (Dataset.isOnline(this)) {
                        restartApp();
                    } else {
                        finish();
                    }
                }
                break;

            case DIALOG_CALLBACK_RESTART_APP:
                restartApp();
                break;
            case DIALOG_CALLBACK_SWITCH_ORDERMODE_AND_SELECT_RESTAURANT:
                TakeawayLog.log("User approves; switch to delivery method and open favorite/shortcut or reorder");
                // Both values come from the bundle built in updateRestaurantList, and nothing
                // happens when the bundle or either value is missing.
                OrderMode changeOrderMode = args != null ? (OrderMode) args.getSerializable(INTENT_ORDERMODE) : null;
                String restaurantId = args != null ? (String) args.getString(DIALOG_DATA_RESTAURANT_ID) : null;
                if (changeOrderMode != null && restaurantId != null) {
                    // The other order mode is applied first, and then the restaurant's menu is
                    // opened.
                    setOrderMode(changeOrderMode);
                    selectRestaurant(restaurantId);
                }
                break;
            case DIALOG_CALLBACK_DEEP_LINK_CHANGE_COUNTRY:
                switchCountry(args);
                break;
            // Declining the country switch drops the deep link and its pending restaurant.
            case DIALOG_CALLBACK_DEEP_LINK_CANCEL_COUNTRY_CHANGE:
                // We need to cancel the changing country popup.
                resetDeeplinkToMenu();
                break;
        }
    }

    private void switchCountry(Bundle args) {
        if (args != null) {
            String countryCode = args.getString(INTENT_COUNTRY);
            configRepository.changeCountry(countryCode);
            // After the country change the order mode is set to delivery. onNewIntent then runs
            // with a fresh intent, so a deep link that is still held is checked again against the
            // new country.
            viewModel.onCountryChanged(true);
            viewModel.setOrderMode(OrderMode.DELIVERY);
            if (getIntent() != null) {
                onNewIntent(new Intent(this, RestaurantListActivity.class));
            }
        }
    }

    private void handleRestaurantsRequestError(RequestError requestError) {
        dismissProgressDialog();
        // A null error is reported the same way as a connection failure. Only DATE_ERROR gets its
        // own dialog, and every other code falls back to the connection error after being logged.
        if (requestError == null) {
            showConnectionError();
        } else {
            TakeawayLog.log("Restaurant List - getRestaurants request error :" + requestError.getErrorCode());

            if (requestError.getErrorCode() == RequestErrorType.DATE_ERROR.getValue()) {
                showDateErrorDialog();
            } else if (requestError.getErrorCode() == RequestErrorType.CONNECTION_ERROR.getValue()) {
                showConnectionError();
            } else {
                TakeawayLog.log("handleRestaurantsRequestError: " + requestError.getErrorCode() + " - " + requestError.getMessage());
                showConnectionError();
            }
        }
    }

    private void updateRestaurantList(RestaurantList originalList) {
        TakeawayLog.log("Restaurant List - get restaurants WS success");
        RestaurantList showedRestaurantList = originalList;
        // Null coordinates become 0.0, and distances are added only when both are non-zero. A
        // selected location at latitude 52.1 and longitude 0.0, for example, leaves the list
        // without distances.
        Location location = new Location("manual");
        SelectedLocation selectedLocation = selectedLocationRepository.getSelectedLocation();
        if (selectedLocation != null) {
            location.setLatitude(selectedLocation.getLatitude() != null ? selectedLocation.getLatitude() : 0.0);
            location.setLongitude(selectedLocation.getLongitude() != null ? selectedLocation.getLongitude() : 0.0);
            if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                showedRestaurantList = originalList.withDistance(location);
            }
        }
        // Keeps the view model's order mode in step with the dataset each time a list arrives.
        viewModel.setOrderMode(dataset.getOrderMode());

        // Matching runs only while a restaurant id is pending. The first restaurant whose id or
        // slug equals it is handled and the loop stops.
        if (showedRestaurantList != null && !showedRestaurantList.isEmpty() && restaurantIdToParse != null) {
            boolean isRestaurantFound = false;
            for (RestaurantListItem restaurant : showedRestaurantList) {
                if (restaurant.getId().equals(restaurantIdToParse) || restaurant.getSlug().equals(restaurantIdToParse)) {
                    isRestaurantFound = true;
                    // Opens directly when the restaurant offers delivery and pickup or exactly the
                    // current mode. Otherwise the user is asked to switch.
                    if (restaurant.getOrderMode().isOneOf(OrderMode.DELIVERY_AND_PICKUP, dataset.getOrderMode())) {
                        selectRestaurant(restaurant.getId());
                    } else {
                        // The title names the mode the restaurant does offer. With the current
                        // mode PICKUP the title key is delivery_only and the button names
                        // delivery, and with DELIVERY they are pickup_only and pickup.
                        String orderMode = dataset.getOrderMode() == OrderMode.PICKUP ? "delivery_only" : "pickup_only";
                        String message = TextProvider.get("restaurants", "restaurant", dataset.getOrderMode() == OrderMode.PICKUP ? "pickup_restaurant_unavailable" : "delivery_restaurant_unavailable")
                                .replace("$restaurant", restaurant.getName());

                        String ordermodeLocalized = TextProvider.get("takeaway", "header", dataset.getOrderMode() == OrderMode.PICKUP ? "delivery" : "pickup");
                        // The mode word is lowercased for every language except DE, where it keeps
                        // its capital.
                        ordermodeLocalized = configRepository.getCurrentLanguage() != Language.DE ? ordermodeLocalized.toLowerCase() : ordermodeLocalized;
                        String positive = TextProvider.get("basket", "switch_order_mode", "button_confirm")
                                .replace("$ordermode", ordermodeLocalized);

                        TakeawayAlertDialog dialogWrongOrdermode = new TakeawayAlertDialog(this);
                        dialogWrongOrdermode.setTitle("restaurants", "restaurant", orderMode);
                        dialogWrongOrdermode.setMessage(message);
                        AlertDialogExtensionsKt.setCancelButtonAsNegative(dialogWrongOrdermode);

                        Bundle dialogData = new Bundle();
                        dialogData.putString(DIALOG_DATA_RESTAURANT_ID, restaurant.getId());
                        // The button's bundle carries the opposite mode, which is PICKUP when the
                        // current mode is DELIVERY and DELIVERY otherwise, together with the
                        // matched restaurant's id.
                        dialogData.putSerializable(INTENT_ORDERMODE, dataset.getOrderMode() == OrderMode.DELIVERY ? OrderMode.PICKUP : OrderMode.DELIVERY);

                        dialogWrongOrdermode.setPositiveButton(
                                positive,
                                DIALOG_CALLBACK_SWITCH_ORDERMODE_AND_SELECT_RESTAURANT,
                                dialogData);

                        dialogWrongOrdermode.show();
                        TakeawayLog.log("Selected restaurant not available for current ordering mode.Show error popup.");
                    }
                    break;
                }
            }
            if (!isRestaurantFound) {
                // For a reorder, a toast is shown and the order list dropped. For a favorite or
                // deep link, the id is cleared and the unavailable dialog shown. The list becomes
                // clickable again in both cases.
                if (orderListToParse != null) {
                    Toast.makeText(this,
                            this.getString(R.string.restaurant_page,
                                    R.string.restaurant_section,
                                    R.string.restaurant_not_found), Toast.LENGTH_SHORT)
                            .show();
                    orderListToParse = null;
                }
                else if(restaurantIdToParse != null){
                    restaurantIdToParse = null;
                    showDeeplinkRestaurantUnavailableDialog();
                }

                if (content != null) {
                    content.setClickable(true);
                }
            }
        }
    }

    @Override
    public void onDatasetLoaded() {
        super.onDatasetLoaded();
        content.notifyAuthenticationStatusChanged();
        // Releases the idling resource once the dataset is loaded.
        restartIdlingResource.unlock();
    }

    public void launchCustomerSupport() {
        content.startCustomerSupport();
    }

    @Override
    public void logoutUser() {
        super.logoutUser();
        content.notifyAuthenticationStatusChanged();
    }


    public void selectRestaurantFromSearch(String restaurantId, String dishId) {
        // Only the currently filtered restaurants are searched. When the id is not among them, the
        // pending id is cleared and a not-available message is shown instead.
        RestaurantListItem restaurantListItem = viewModel.getRestaurantListItemFromFilteredRestaurants(restaurantId);

        if (restaurantListItem == null) {
            restaurantIdToParse = null;
            new TakeawayAlertDialog(this)
                    .setMessage("restaurants", "restaurant", "not_available_current_location")
                    .setPositiveButton("takeaway", "dialog", "confirm_dialog")
                    .show();

            return;
        } else {
            TakeawayLog.log("Restaurant List - restaurant selected from search: " + restaurantListItem.getName());
        }

        setSelectedRestaurant(restaurantListItem, dishId);
    }

    public void selectRestaurant(String restaurantId) {
        // Looks in the full list, whereas selectRestaurantFromSearch looks in the filtered one.
        RestaurantListItem restaurantListItem = viewModel.getRestaurantListItemFromAllRestaurants(restaurantId);

        TakeawayLog.log("Restaurant List - restaurant selected: " + restaurantListItem.getName());

            // When the mode is DINE_IN and the restaurant's pickup status is PREORDER, the mode
            // changes to pickup with the REGULAR flow before the menu opens.
            boolean switchToPickup = dataset.getOrderMode() == OrderMode.DINE_IN &&
                    restaurantListItem.getPickupOpeningStatus() == OpeningStatus.PREORDER;
            if (switchToPickup) {
                setOrderMode(OrderMode.PICKUP, OrderFlow.REGULAR);
            }

        setSelectedRestaurant(restaurantListItem, null);
    }

    public void setSelectedRestaurant(RestaurantListItem restaurantListItem, @Nullable String dishId) {
        TakeawayLog.log("Open restaurant menu screen.");
        // Open new activity to start with the order! Yuppy
        Intent intent;
        // The order list is passed only when it is non-empty and belongs to this restaurant. Every
        // other case opens the menu without it, so a pending reorder is never applied to a
        // different restaurant.
        if (orderListToParse != null && orderListToParse.length() > 0 && restaurantIdToParse != null && restaurantIdToParse.equals(restaurantListItem.getId())) {
            intent = MenuCardActivity.starterIntent(
                    this,
                    restaurantListItem.getId(),
                    TextUtils.join(",", restaurantListItem.getCuisineIds()),
                    orderListToParse,
                    restaurantListItem.getName(),
                    restaurantListItem.getLogoImageUrl(),
                    restaurantListItem.getRating(),
                    restaurantListItem.getRatingCount(),
                    dishId
            );
        } else {
            intent = MenuCardActivity.starterIntent(
                    this,
                    restaurantListItem.getId(),
                    TextUtils.join(",", restaurantListItem.getCuisineIds()),
                    null,
                    restaurantListItem.getName(),
                    restaurantListItem.getLogoImageUrl(),
                    restaurantListItem.getRating(),
                    restaurantListItem.getRatingCount(),
                    dishId
            );
        }

        // Records the restaurant for tracking with the current order mode, its rank in the list,
        // and the total and open restaurant counts.
        trackingRestaurantRepository.setTrackingRestaurant(restaurantListItem.toTrackingRestaurant(
                dataset.getOrderMode(),
                viewModel.getRestaurantRank(restaurantListItem.getId()),
                viewModel.getRestaurantCount(),
                viewModel.getOpenRestaurantCount()));

        // Remove values avoiding parse again this values
        orderListToParse = null;
        restaurantIdToParse = null;

            // Restores clicks that were blocked while a deep link or intent location was loading.
            content.setClickable(true);

        startActivityForResult(intent, 669);
        ActivityTransitionsKt.transitionExitSlideLeftEnterSlideLeft(this);
    }

    @Override
    public void setOrderMode(OrderMode orderMode) {
        // Changes only the mode and keeps the view model's current flow.
        OrderFlow orderFlow = viewModel.getOrderFlow();
        setOrderMode(orderMode, orderFlow);
    }

    public void setOrderMode(OrderMode orderMode, OrderFlow orderFlow) {
        // Updates the base class, then switchOrderMode, then the view model, all with the same
        // mode.
        super.setOrderMode(orderMode);
        switchOrderMode(orderMode, orderFlow);
        viewModel.setOrderMode(orderMode);
    }

    @Override
    public void onShowMapAnimationEnd() {
        super.onShowMapAnimationEnd();
        // After the map's show animation, the map is redrawn with the cuisine-filtered list held
        // by the view model.
        content.setMapView((RestaurantList) viewModel.getCuisineFilteredRestaurants().getValue(), false, false);
    }

    public void updateDeviceInfoWith_GPS_ADID() {
        // Runs on its own thread because getAdvertisingIdInfo blocks and must not be called on the
        // main thread. The listed exceptions are caught inside the thread.
        new Thread() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(RestaurantListActivity.this);
                    data.putString("advertising_id", adInfo.getId());
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                }
            }
        }.start();
    }

        public boolean isDrawerOpen() {
            // Checks only the drawer at the start edge.
            return drawerLayout.isDrawerOpen(GravityCompat.START);
        }

    @Override
    public void onCountryChanged(boolean change) {
        viewModel.onCountryChanged(change);
    }

    public void notifyFavouriteChanged() {
        content.notifyFavoritesChanged();
    }

    private void isDeepLinkRedirection() {
        // Finish when redirected from an app link while the app is running
        if (getIntent().getBooleanExtra("app_link_redirection_app_running", false)) {
            // finish() does not end the method: onCreate carries on after this returns, and the
            // loyalty check below still runs.
            deepLinkRepository.clearDeepLink();
            finish();
        }

        // Redirect to loyalty points shop page
        if (getIntent().getBooleanExtra("loyalty_shop_redirection_app_running", false)
                || getIntent().getBooleanExtra("loyalty_shop_redirection_fresh_launch", false)) {

            // Both loyalty redirects clear the deep link and open the loyalty shop when a country
            // is set. Only the app-running redirect then closes this screen, so after a fresh
            // launch the list stays below the shop.
            deepLinkRepository.clearDeepLink();
            openLoyaltyShopIfExists();

            // When the redirection came while the app was running, finish this screen.
            boolean isLpShopRedirectionAppRunning = getIntent().getBooleanExtra("loyalty_shop_redirection_app_running", false);
            if (isLpShopRedirectionAppRunning) {
                finish();
            }
        }
    }

}
