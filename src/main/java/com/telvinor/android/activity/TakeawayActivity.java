/*
 * Serves as the shared base screen for activities that host one content fragment, an optional side
 * drawer and a single tracked dialog. onCreate builds the layout, calls the subclass's
 * initContent, attaches that content to R.id.content, then runs layoutLoaded once after the first
 * layout pass. Lifecycle callbacks keep shared state in step: onPause stores an order-flow
 * timestamp that onResume checks against a one-hour limit, and the tracked dialog is saved and
 * dismissed on state save and shown again on resume. Request errors are mapped from their code
 * strings to localized alert dialogs, and some of those paths log the user out. Helpers cover
 * formatting, orientation locking, widget refresh jobs and window-inset fan-out.
 */
package com.telvinor.android.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.telvinor.android.Dataset;
import com.telvinor.android.ExtensionsKt;
import com.telvinor.android.R;
import com.telvinor.android.activity.content.RestaurantListContent;
import com.telvinor.android.activity.content.TakeawayContent;
import com.telvinor.android.activity.content.inbox.InboxActivity;
import com.telvinor.android.activity.dialog.CleanedTakeawayDialog;
import com.telvinor.android.activity.dialog.CountrySelectDialog;
import com.telvinor.android.activity.sidebar.RedesignedSidebar;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.enums.Language;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.domain.config.model.OrderFlow;
import com.telvinor.android.ext.ContextKt;
import com.telvinor.android.repositories.enums.OrderMode;
import com.telvinor.android.repositories.enums.RequestErrorType;
import com.telvinor.android.repositories.favorite.FavoriteRepository;
import com.telvinor.android.repositories.favorite.model.NewFavorite;
import com.telvinor.android.repositories.leanplum.InboxUnreadUpdate;
import com.telvinor.android.repositories.sharedprefs.Prefs;
import com.telvinor.android.repositories.user.User;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.user.UserSocialType;
import com.telvinor.android.requests.RequestEventHandler;
import com.telvinor.android.requests.parameters.ImportOrderRequestParameter;
import com.telvinor.android.requests.parser.xml.UserLoginConstants;
import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.requests.result.RequestResult;
import com.telvinor.android.ui.activity.ActivityKt;
import com.telvinor.android.ui.dialog.AlertDialogExtensionsKt;
import com.telvinor.android.ui.dialog.DialogFactory;
import com.telvinor.android.ui.dialog.TakeawayAlertDialog;
import com.telvinor.android.ui.dialog.TakeawayProgressDialog;
import com.telvinor.android.ui.widget.ViewExtensionsKt;
import com.telvinor.android.usecase.Logout;
import com.telvinor.android.usecase.ReloadInbox;
import com.telvinor.android.widget.ReceiverJobService;
import com.telvinor.android.widget.RestaurantDataProvider;
import com.telvinor.android.widget.RestaurantWidgetProvider;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Deprecated
public abstract class TakeawayActivity<ContentType extends TakeawayContent> extends BaseActivity implements InboxUnreadUpdate {

    public static final int CALLBACK_USE_LISTENER = 101;
    public static final int CALLBACK_CONNECTED = 102;
    public static final int CALLBACK_REMOVE_UPDATES = 103;
    public static final int CALLBACK_LOCATION_PERMISSION = 107;
    public static final int CALLBACK_MAP_ACTIVITY = 108;

    public static final int DIALOG_CALLBACK_OPEN_DATE_SETTINGS = 90;
    public static final int DIALOG_CALLBACK_IMPORT_ORDERS = 800;

    /**
     * Static, so a single value is shared by every instance and subclass; onPause overwrites it
     * with the latest getChangingConfigurations() mask.
     */
    protected static int oldScreenConfiguration = 0;
    protected Dataset dataset;
    protected RelativeLayout mainLayout;
    protected DrawerLayout drawerLayout;
    protected RedesignedSidebar sidebar;
    /**
     * Must be assigned by initContent before addFragments runs, because nearly every lifecycle
     * method dereferences it without a null check.
     */
    protected ContentType content;
    /**
     * The one dialog this activity tracks; showTakeawayDialog refuses a new one while it is
     * showing, and onResume shows it again if it is set but hidden.
     */
    protected CleanedTakeawayDialog takeawayDialog = null;

    /**
     * Compared as strings in showErrorDialog, so a server error code of "9001" or "9002" selects
     * these branches.
     */
    protected static final int RESTAURANT_UNAVAILABLE = 9001;
    protected static final int PRODUCT_UNAVAILABLE = 9002;

    @Inject
    protected UserRepository userRepositoryRef;

    private CallbackManager facebookCallbackManager;

    @Inject
    protected TrackingManager trackingManager;

    @Inject
    protected AnalyticsTitleManager analyticsTitleManager;

    @Inject
    AnalyticsDeliveryTypeMapper deliveryTypeMapper;

    @Inject
    Logout logout;

    @Inject
    ReloadInbox reloadInbox;

    private int windowInsetTop = 0;

    @Inject
    FavoriteRepository favoriteRepository;

    /**
     * Set when the drawer enters the dragging state and cleared when it closes, so the
     * open-sidebar event can report whether the drawer was opened by swiping.
     */
    boolean swipeOpen = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because the platform throws once
        // content has been added.
        super.onCreate(savedInstanceState);
        dataset = (Dataset) getApplication();
        facebookCallbackManager = CallbackManager.Factory.create();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResId());
        mainLayout = findViewById(R.id.mainLayout);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // init fills content and finds the drawer and sidebar, and addFragments then attaches
        // content, so the two calls cannot swap.
        init();
        addFragments();
        resetLayout(savedInstanceState);

        mainLayout.setOnClickListener(view -> ActivityKt.dismissKeyboard(TakeawayActivity.this));

        // The listener removes itself on its first callback, so layoutLoaded runs exactly once per
        // creation, after views have been measured, and still gets the saved state.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutLoaded(savedInstanceState);
            }
        });
    }

    protected void init() {
        initContent();
        initDrawer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded in turn to the Facebook callback manager, the sidebar when
        // present, and the content fragment, so each can pick out its own request codes.
        super.onActivityResult(requestCode, resultCode, data);

        //FB
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (sidebar != null) {
            sidebar.onActivityResult(requestCode, resultCode, data);
        }

        content.onActivityResult(requestCode, resultCode, data);
    }

    protected void layoutLoaded(Bundle savedInstanceState) {
        // Runs after the first layout pass; setOrderMode only clears the content's polyline on the
        // UI thread.
        setOrderMode(dataset.getOrderMode());

        // The country dialog is rebuilt only when the country list has loaded and the saved bundle
        // names "COUNTRY_SELECT_DIALOG" under the "dialog" key; the saved bundle is passed on so
        // the dialog can restore its own state.
        if (configRepository.getCountryList().getValue() != null && savedInstanceState != null
                && savedInstanceState.getString("dialog") != null && savedInstanceState.getString("dialog").equals("COUNTRY_SELECT_DIALOG")) {
            showTakeawayDialog(new CountrySelectDialog(this), savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplication(), getString(R.string.fb_app_id));

        // onPause stores the timestamp and it is cleared here right after reading, so only the
        // first resume after a pause is checked. If the stored value plus 3,600,000 ms is below
        // System.currentTimeMillis(), the app restarts from the splash screen. For example, a
        // stored 1,000,000 gives a limit of 4,600,000, so a resume at 4,700,000 restarts and one
        // at 4,500,000 does not.
        Long orderFlowTimeoutTimestamp = Prefs.App.getOrderFlowTimeoutTimestamp();
        if (orderFlowTimeoutTimestamp != null) {
            Long orderFlowTimeout = orderFlowTimeoutTimestamp + 3600000L; // add 1 HOUR in ms
            Long now = System.currentTimeMillis();
            Prefs.App.resetOrderFlowTimeoutTimestamp();

            if (now > orderFlowTimeout) {
                activityOutofDate();
            }
        }

        // Brings back a dialog that onSaveInstanceState dismissed but kept referenced.
        if (takeawayDialog != null && !takeawayDialog.isShowing()) {
            takeawayDialog.show();
        }

        // Texts are refreshed on every resume so that language changes made on another screen take
        // effect here.
        resetTexts();
    }

    /**
     * Restarts the app from the splash screen once the order flow has timed out.
     */
    protected final void activityOutofDate() {
        TakeawayLog.log("TakeawayActivity - activityOutOfDate");
        Intent splashIntent = new Intent(this, Splash.class);
        startActivity(splashIntent);
        // finishAffinity closes this activity and those below it in the same task, so the splash
        // screen starts a fresh flow.
        this.finishAffinity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come before getAdjustDynamicLink, which reads the extras through
        // getIntent() and would otherwise see the old launch intent.
        setIntent(intent);


        Uri launchDeepLink = intent.getData();
        Bundle extras = intent.getExtras();

        // Forwards deep links to Adjust
        if (launchDeepLink != null) {
            // An https link that carries a referrer extra is swapped for a link built from
            // resources plus that referrer as the campaign; any other deep link goes to Adjust
            // unchanged.
            if (launchDeepLink.getScheme() != null && launchDeepLink.getScheme().equals("https") && extras != null && extras.get("android.intent.extra.REFERRER") != null) {
                Adjust.appWillOpenUrl(getAdjustDynamicLink(), this);
            } else {
                Adjust.appWillOpenUrl(launchDeepLink, this);
            }
        }

        if (sidebar != null) {
            sidebar.setup();
        }
    }

    private Uri getAdjustDynamicLink() {
        // Assumes the current intent has extras holding a referrer, which the caller in
        // onNewIntent checks first. A referrer "abc" gives the raw link, then "/?adjust_t=", the
        // tracker string, then "&adjust_campaign=abc".
        String adjustCampaign = getIntent().getExtras().get("android.intent.extra.REFERRER").toString();
        return Uri.parse(getString(R.string.adjust_raw_universal_link) + "/?adjust_t=" + getString(R.string.adjust_tracker) + "&adjust_campaign=" + adjustCampaign);
    }

    @Override
    public void onPause() {
        // Records when the user left, so that onResume can judge whether the order flow has timed
        // out.
        Prefs.App.setOrderFlowTimeoutTimestamp();

        updateScreenConfiguration(getChangingConfigurations());
        super.onPause();
    }

    private static void updateScreenConfiguration(int config) {
        oldScreenConfiguration = config;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timestamp is cleared only when the activity is really finishing. A destroy caused by
        // a configuration change keeps it, so the recreated activity still runs the timeout check.
        if (isFinishing()) {
            Prefs.App.resetOrderFlowTimeoutTimestamp();

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The dialog writes its state into the same bundle before it is dismissed, so the window
        // does not leak during recreation; the reference stays set, so onResume can show it again.
        if (takeawayDialog != null && takeawayDialog.isShowing()) {
            takeawayDialog.onSaveInstanceState(savedInstanceState);
            takeawayDialog.dismiss();
        }
        // Stored under "maps_visible" for subclasses to read back when restoring.
        savedInstanceState.putBoolean("maps_visible", content.isMapVisible());
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: close an open drawer, then let the content consume
        // it, then the restaurant-list special case, then the default behaviour.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (content.onBackPressed()) {
            return;
        } else if (this instanceof RestaurantListActivity) {
            RestaurantListActivity activity = (RestaurantListActivity) this;
            // When the restaurant list's view model disallows back, the task is sent to the
            // background instead of finishing, so the activity stays alive.
            if (!activity.viewModel.getAllowBackPress()) {
                moveTaskToBack(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty hook; the base class does nothing when the country changes.
     */
    public void onCountryChanged(boolean resetRestaurantList) {
    }

    public void onShowMapAnimationEnd() {
    }

    /**
     * Left empty, so permission results get no handling at this level.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public int getWindowInsetTop() {
        return windowInsetTop;
    }

    public ContentType getContent() {
        return content;
    }

    public RedesignedSidebar getSidebar() {
        return sidebar;
    }

    /**
     * Must assign content with a non-null fragment; onCreate calls it through init before the
     * fragment is attached.
     */
    protected abstract void initContent();

    protected void addFragments() {

        //Add content to the container.
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content, content);
        transaction.commit();
        // executePendingTransactions runs the replace at once, so the content fragment is attached
        // before resetLayout and the first layout pass use it.
        manager.executePendingTransactions();

    }

    /**
     * Refreshes the sidebar, the content's own texts, and then every view under the window's
     * content root through translateTexts.
     */
    public void resetTexts() {
        if (sidebar != null) {
            sidebar.setup();
        }
        content.resetTexts();
        ViewExtensionsKt.translateTexts(findViewById(android.R.id.content));
    }

    /**
     * The base version only raises the content container; savedInstanceState is passed so
     * overriding subclasses can restore from it.
     */
    public void resetLayout(Bundle savedInstanceState) {
        bringToFront(findViewById(R.id.content));
    }

    public void bringToFront(View v) {
        // bringToFront changes only the child's draw order inside its parent. Invalidating and
        // re-laying out every child of mainLayout, and mainLayout itself, makes the new order show
        // up right away.
        v.bringToFront();
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            mainLayout.getChildAt(i).invalidate();
            mainLayout.getChildAt(i).requestLayout();
        }

        mainLayout.invalidate();
        mainLayout.requestLayout();
    }

    /**
     * drawer_layout is optional in the layout; when it is missing, openDrawer, closeDrawer and
     * onBackPressed skip all drawer handling.
     */
    protected void initDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);

        if (drawerLayout != null) {
            // Locked closed, the user cannot swipe the drawer open, but openDrawer can still open
            // it from code.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerStateChanged(int newstate) {
                    if (newstate == DrawerLayout.STATE_DRAGGING) {
                        swipeOpen = true;
                    }
                }

                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    ActivityKt.dismissKeyboard(TakeawayActivity.this);
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    // The inbox is reloaded only when the opened drawer is the sidebar's view.
                    // onDrawerOpened and onDrawerClosed call sidebar without a null check, so the
                    // layout must contain a sidebar fragment whenever it has a drawer.
                    if (drawerView.equals(sidebar.getView())) {
                        reloadInbox.javaExecute();
                    }
                    trackOpenSideMenu();
                    sidebar.onOpened();
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    sidebar.onClosed();
                    swipeOpen = false;
                }
            });
        }
        // Looked up after the listener is set, and in every case, so sidebar may be null when the
        // layout has no R.id.sidebar fragment.
        sidebar = (RedesignedSidebar) getSupportFragmentManager().findFragmentById(R.id.sidebar);
    }

    private void trackOpenSideMenu() {
        // trackingManager is field-injected, so the check guards calls made before injection has
        // run.
        if (trackingManager != null) {
            trackingManager.trackOpenSidebar(analyticsTitleManager.getShowSidebar(), swipeOpen);
        }
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    protected void showErrorDialog(RequestError error) {
        // Voucher codes are checked first: a non-null result from processVoucherError means the
        // code is a known voucher error and no other branch is tried.
        String voucherError = processVoucherError(error);

        if (voucherError != null) {
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "voucher").setMessage(voucherError);
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();

        } else if (error.getErrorCode().equals("-2")) {
            showConnectionErrorDialog();

        } else if (error.getErrorCode().equals(Integer.toString(RequestErrorType.DATE_ERROR.getValue()))) {
            showDateErrorDialog();

        } else if (isCredentialErrorOrInvalidToken(error.getErrorCode())) {
            processCredentialErrorOrInvalidToken();

        } else if (error.getErrorCode().equals("5103")) {
            processTokenExpiredError();

        } else if (error.getErrorCode().equals("5")) {
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
            AlertDialogExtensionsKt.setLoginErrorMessage(alertDialog);
            alertDialog.setMessage("takeaway", "create_account", "verification_login_email_unverified");
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();

        } else if (error.getErrorCode().equals(String.valueOf(RESTAURANT_UNAVAILABLE))) {
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
            alertDialog.setTitle("orders", "empty_state", "error_title");
            alertDialog.setMessage("checkout", "checkout", "order_delivery_time_error");
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();

        } else if (error.getErrorCode().equals(String.valueOf(PRODUCT_UNAVAILABLE))) {
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
            alertDialog.setTitle("orders", "empty_state", "error_title");
            alertDialog.setMessage("checkout", "checkout", "order_products_unavailable_error");
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();

        } else if (error.getErrorCode().equals("0610")) {
            // The four call-center-closed branches fill the template's "$start" and "$end"
            // placeholders with the error's start and end values. For example, "open $start-$end"
            // with start "9" and end "17" becomes "open 9-17".
            String errorMessage = TextProvider.get("checkout", "payment", "creditcard_callcenter_closed");
            String start = error.getErrorStart();
            String end = error.getErrorEnd();
            errorMessage = errorMessage.replace("$start", start).replace("$end", end);

            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "creditcard").setMessage(errorMessage);
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();

        } else if (error.getErrorCode().equals("1810")) {
            String errorText = TextProvider.get("checkout", "payment", "paypal_callcenter_closed");
            String start = error.getErrorStart();
            String end = error.getErrorEnd();
            errorText = errorText.replace("$start", start).replace("$end", end);

            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "paypal").setMessage(errorText);
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();

        } else if (error.getErrorCode().equals("3013")) {
            String errorText = TextProvider.get("checkout", "payment", "android_pay_callcenter_closed");
            String start = error.getErrorStart();
            String end = error.getErrorEnd();
            errorText = errorText.replace("$start", start).replace("$end", end);

            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "android_pay").setMessage(errorText);
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();
        } else if (error.getErrorCode().equals("3113")) {
            String errorText = TextProvider.get("checkout", "payment", "payu_callcenter_closed");
            String start = error.getErrorStart();
            String end = error.getErrorEnd();
            errorText = errorText.replace("$start", start).replace("$end", end);

            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "payu").setMessage(errorText);
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();
        } else if (error.getErrorCode().equals("3114")) {
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "payu").setMessage("checkout", "payment", "payu_network_error");
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();
        } else if (error.getErrorCode().equals("3115")) {
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "payu").setMessage("checkout", "payment", "payu_unavailable_error");
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();
        } else if (error.getErrorCode().equals("3112")) {
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this).setTitle("checkout", "payment", "payu").setMessage("checkout", "payment", "payu_not_available");
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();
        } else {
            // Fallback: the connection-error preset is applied first, then its message is replaced
            // by the server's message.
            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
            AlertDialogExtensionsKt.setConnectionErrorMessage(alertDialog);

            alertDialog.setMessage(error.getErrorMessage());
            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
            alertDialog.show();
        }
    }

    /**
     * Returns a localized message for the listed voucher codes, or null for any other code so that
     * showErrorDialog moves on to its later branches.
     */
    protected String processVoucherError(RequestError error) {
        String errorMessage;

        switch (error.getErrorCode()) {
            case "1301":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_code_invalid);
                break;
            case "1302": {
                String errortext = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_expired);
                // For the substituting cases the server's error message is not displayed itself;
                // it fills a placeholder, here "$expiration", and likewise "$minimum", "$product",
                // "$restaurant" and "$start" below.
                errorMessage = errortext.replace("$expiration", error.getErrorMessage());
            }
            break;
            case "1303":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_count_zero);
                break;
            case "1304":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_credit_zero);
                break;
            case "1305":
            case "1307":
            case "1308":
            case "1313":
            case "1314":
            case "1318":
            case "1319":
            case "1322":
                // These eight codes all share the generic voucher error text.
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_unknown_error);
                break;
            case "1306": {
                String errortext = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_minimum_error);
                errorMessage = errortext.replace("$minimum", error.getErrorMessage());
            }
            break;
            case "1309":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_timeout);
                break;
            case "1310": {
                String errortext = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_product_error);
                errorMessage = errortext.replace("$product", error.getErrorMessage());
            }
            break;
            case "1311":
            case "1312": {
                String errortext = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_restaurant_error);
                errorMessage = errortext.replace("$restaurant", error.getErrorMessage());
            }
            break;
            case "1315":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_ip_error);
                break;
            case "1316":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_newcustomer_error);
                break;
            case "1317": {
                String errortext = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_not_started);
                errorMessage = errortext.replace("$start", error.getErrorMessage());
            }
            break;
            case "1320":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_already_used);
                break;
            case "1321":
                errorMessage = getString(R.string.contact_page, R.string.voucher_section, R.string.voucher_freeze_error);
                break;
            default:
                errorMessage = null;
        }

        return errorMessage;
    }

    protected void showConnectionErrorDialog() {
        TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setConnectionErrorMessage(alertDialog);
        AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
        alertDialog.show();
    }

    protected void showSessionExpiredDialog() {
        TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setSessionExpiredErrorMessage(alertDialog);
        AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
        alertDialog.show();
    }

    protected void showLoginErrorDialog() {
        TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setLoginErrorMessage(alertDialog);
        AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
        alertDialog.show();
    }

    protected void showDateErrorDialog() {
        TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
        alertDialog.setTitle("takeaway", "dialog", "date_incorrect_title");
        alertDialog.setMessage("takeaway", "dialog", "date_incorrect_message_android");
        alertDialog.setPositiveButton("takeaway", "sidebar", "settings");
        // Dismissing with callback code 90 leads to onDialogResult, which opens the system date
        // settings and finishes this activity.
        alertDialog.setDismissCallback(DIALOG_CALLBACK_OPEN_DATE_SETTINGS);
        AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
        alertDialog.show();
    }

    private boolean isCredentialErrorOrInvalidToken(String errorCode) {
        // True for "5101" or the invalid-token constant; both go to
        // processCredentialErrorOrInvalidToken.
        return errorCode.equals("5101") || errorCode.equals(UserLoginConstants.TOKEN_INVALID);
    }

    private void processCredentialErrorOrInvalidToken() {
        // Email and password users are logged out and shown the login error dialog. Social-login
        // users get only a long toast and stay logged in.
        if (userRepositoryRef.getUser().getSocialType() == UserSocialType.NotSocial) {
            //user logged in via e-mail password
            logoutUser();
            showLoginErrorDialog();
        } else {
            //user logged in via social provider
            Toast.makeText(getApplicationContext(), getString(
                    R.string.takeaway_page, R.string.login_dialog_section, R.string.login_login_failed), Toast.LENGTH_LONG).show();
        }
    }

    private void processTokenExpiredError() {
        // The logout runs only for a logged-in user, but the session-expired dialog is shown
        // either way.
        if (userRepositoryRef.getUser().isLoggedIn()) {
            logoutUser();
        }
        showSessionExpiredDialog();
    }

    protected void loginUserSuccessful() {
        // Reset the password.
        userRepositoryRef.setPassword(null);

        User user = userRepositoryRef.getUser();

        if (sidebar != null) {
            sidebar.notifyAuthenticationStatusChanged();
        }
        // The import offer is made once: the count is cleared right after the dialog is shown, so
        // later logins do not prompt again unless the count is set again.
        if (user.getOldOrdersMaxCount() > 0) {
            //ask to import orders here
            DialogFactory.showOrderImportDialog(this, user.getOldOrdersMaxCount(), DIALOG_CALLBACK_IMPORT_ORDERS);
            userRepositoryRef.clearOldOrdersMaxCount();
        }

    }

    @Override
    public void onDialogResult(int callbackCode, Bundle data) {
        super.onDialogResult(callbackCode, data);

        // Code 90 comes from the date-error dialog; the activity finishes after opening settings
        // so it is rebuilt with the corrected clock.
        if (callbackCode == DIALOG_CALLBACK_OPEN_DATE_SETTINGS) {
            TakeawayLog.log("Date settings popup click event.");
            Intent dialogIntent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
            startActivity(dialogIntent);
            finish();
        }
        else if(callbackCode == DIALOG_CALLBACK_IMPORT_ORDERS) {

            User user = userRepositoryRef.getUser();

            // The import request is sent only for a logged-in user; otherwise the callback does
            // nothing.
            if(user.isLoggedIn()) {

                final TakeawayProgressDialog progressDialog = new TakeawayProgressDialog(this);
                progressDialog.setTitle(TextProvider.get("takeaway", "dialog", "loading_title")).setMessage(TextProvider.get("takeaway", "dialog", "loading_message")).show();


                final ImportOrderRequestParameter params = new ImportOrderRequestParameter();

                params.setClientId(clientIdsRepository.getClientId());
                params.setCountry(configRepository.getCountry());
                params.setUserName(user.getUsernameOrEmail());
                params.setCredentials(user.getCredentials());
                dataset.getRequestHelper().sendImportOrderRequest(params, new RequestEventHandler(this) {

                    @Override
                    public void onResult(RequestResult result) {
                        // Both result paths dismiss the progress dialog first, so it never stays
                        // on screen after the request completes.
                        progressDialog.dismiss();
                        showEmergencyMessage(result.getEmergencyMessage());
                    }

                    @Override
                    public void onError(RequestError error) {
                        progressDialog.dismiss();

                        // Logs the error together with the request parameters as a Throwable; the
                        // branches below handle a smaller set of codes than showErrorDialog.
                        TakeawayLog.log(new Throwable(error.getErrorMessage() + " " + params.getParameters()));

                        if (error.getErrorCode().equals("-2")) {

                            showConnectionErrorDialog();

                        } else if (isCredentialErrorOrInvalidToken(error.getErrorCode())) {

                            processCredentialErrorOrInvalidToken();

                        } else if (error.getErrorCode().equals("5103")) {

                            processTokenExpiredError();

                        } else {
                            TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(TakeawayActivity.this);
                            AlertDialogExtensionsKt.setConnectionErrorMessage(alertDialog);


                            alertDialog.setMessage(error.getErrorMessage());
                            AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
                            alertDialog.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * The client id is sent to tracking before logout runs; then any tracked dialog is closed and
     * the sidebar refreshes its signed-in state.
     */
    public void logoutUser() {
        trackingManager.trackUserId(clientIdsRepository.getClientId());
        //if user is logged in, logout the user
        logout.javaExecute();
        closeTakeawayDialog();
        if (sidebar != null) {
            sidebar.notifyAuthenticationStatusChanged();
        }
    }

    public void prepareWidgetAction(String action, String unique_id, @Nullable NewFavorite newFavorite) {
        Context context = getApplicationContext();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        ComponentName componentName = new ComponentName(context, RestaurantWidgetProvider.class);

        int[] ids = appWidgetManager.getAppWidgetIds(componentName);

        PersistableBundle intentExtras = new PersistableBundle();

        // The action is the package name followed by the given suffix, for example "pkg" and
        // ".refresh" give "pkg.refresh". The current widget ids go along so the job knows which
        // widgets to update.
        intentExtras.putString("action", getPackageName() + action);
        intentExtras.putIntArray("keys", ids);
        intentExtras.putString("id", unique_id);

        if (newFavorite != null) {
            intentExtras.putString("favoriteString", RestaurantDataProvider.serializeFavorite(newFavorite));
        }

        ComponentName taskService = new ComponentName(context, ReceiverJobService.class);

        // Every call uses job id 17. JobScheduler replaces a pending job that has the same id, so
        // if several calls come before the job runs, only the latest extras are used.
        JobInfo jobInfo = new JobInfo.Builder(17, taskService)
                .setExtras(intentExtras)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();

        JobScheduler jobSchedduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobSchedduler.schedule(jobInfo);

    }

    public void showTakeawayDialog(final CleanedTakeawayDialog newDialog, final Bundle restoreState) {
        //only show a dialog if the activity is not finishing and no other dialog is showing
        if (!isFinishing() && (takeawayDialog == null || !takeawayDialog.isShowing())) {
            if (this.takeawayDialog != null && takeawayDialog.isShowing()) {
                //Close the current dialog if it is still showing
                closeTakeawayDialog();
            }

            this.takeawayDialog = newDialog;

            newDialog.show();
            // Restoring is posted to mainLayout so it runs after show() has been processed;
            // restoreState may be null for a fresh dialog, and the check skips the restore if the
            // activity started finishing or the dialog was cleared in the meantime.
            mainLayout.post(() -> {
                if (!this.isFinishing() && this.takeawayDialog != null) {
                    this.takeawayDialog.restoreDialog(restoreState);
                }
            });
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * Unlike dismissTakeawayDialog, this keeps the takeawayDialog reference, so onResume can show
     * the same dialog again.
     */
    public void closeTakeawayDialog() {
        if (takeawayDialog != null) {
            takeawayDialog.close();
        }
        //Log some info about this dialog, it is closed now
        dataset.setCrashlyticsTracking(this.getPageTag());

    }

    public void dismissTakeawayDialog() {
        if (takeawayDialog != null && takeawayDialog.isShowing()) {
            takeawayDialog.dismiss();
        }
        // Clearing the reference stops onResume from showing this dialog again and lets
        // showTakeawayDialog accept a new one.
        takeawayDialog = null;
        //Log some info about this dialog, it is closed now
        dataset.setCrashlyticsTracking(this.getPageTag());
    }

    /**
     * Resolves the three resource ids to strings and uses them as page, section and key for a
     * TextProvider lookup.
     */
    public String getString(int page, int section, int key) {
        return TextProvider.get(getString(page), getString(section), getString(key));
    }

    protected void lockOrientation() {
        // Despite its name, rotation holds the orientation (portrait or landscape), while
        // screenPosition holds the display rotation; the pair picks the fixed orientation that
        // matches what the user sees now.
        int rotation = getResources().getConfiguration().orientation;
        int screenPosition = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (screenPosition) {
            case Surface.ROTATION_0:
            default: {
                if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                break;
            }
            // At 90 degrees a landscape view locks to LANDSCAPE and a portrait view to
            // REVERSE_PORTRAIT; at 270 degrees the pair flips to REVERSE_LANDSCAPE and PORTRAIT.
            case Surface.ROTATION_90: {
                if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }

                break;
            }
            case Surface.ROTATION_180: {
                if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }

                break;
            }
            case Surface.ROTATION_270: {
                if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                break;
            }
        }//end switch
    }

    public String getCurrencyString(BigDecimal money) {
        // Returns null until a country is configured, so callers must handle a missing string.
        if (configRepository.getCountry() == null) {
            return null;
        }
        return ExtensionsKt.asCurrencyString(money, configRepository.getCountry(), configRepository.getCurrentLanguage());
    }

    public String getPointsFormated(int points) {
        NumberFormat formatter;
        Language language = configRepository.getCurrentLanguage();
        // Only DE, FR and EN get an explicit locale; other languages use the device default. For
        // example, 12345 formats as "12.345" in German and "12,345" in English.
        if (language == Language.DE) {
            formatter = NumberFormat.getInstance(Locale.GERMAN);
        } else if (language == Language.FR) {
            formatter = NumberFormat.getInstance(Locale.FRENCH);
        } else if (language == Language.EN) {
            formatter = NumberFormat.getInstance(Locale.ENGLISH);
        } else {
            formatter = NumberFormat.getInstance();
        }
        return formatter.format(points);
    }

    public BitmapDrawable createScaledBitmap(int src, int phoneScale, int tabletScale) {
        int scale = phoneScale;
        // Tablets use the tabletScale dimension as the target height, phones the phoneScale one.
        if (ContextKt.isTablet(this)) {
            scale = tabletScale;
        }
        BitmapDrawable logo = (BitmapDrawable) getResources().getDrawable(src);
        // The width keeps the drawable's aspect ratio: an intrinsic 200x100 image with a 48 px
        // target height gets bounds of 96x48. The drawable comes from Resources, so setting bounds
        // on it may also affect other users of the same resource.
        logo.setBounds(0, 0, (int) ((double) logo.getIntrinsicWidth() / (double) logo.getIntrinsicHeight() * getResources().getDimensionPixelSize(scale)), getResources().getDimensionPixelSize(scale));
        return logo;
    }

    /**
     * Null in the base class; subclasses return their own tag for crash tracking.
     */
    public String getPageTag() {
        return null;
    }

    @Override
    public void onDatasetLoaded() {
        super.onDatasetLoaded();

        // Once dataset loading finishes, the sidebar refreshes its signed-in state.
        if (sidebar != null) {
            sidebar.notifyAuthenticationStatusChanged();
        }
    }

    @Override
    public void postParseNotification(long messageId, String message, String foodtrackerOrderId) {
        super.postParseNotification(messageId, message, foodtrackerOrderId);
    }

    public void setOrderMode(OrderMode newMode) {
        // runOnUiThread lets this be called from background threads; newMode is not read here.
        this.runOnUiThread(() -> content.clearPolyline());
    }

    protected void switchOrderMode(final OrderMode mode, final OrderFlow orderFlow) {
        TakeawayLog.log("Ordering mode switched to mode :" + mode.getType());

        // The dataset is updated on the calling thread right away, while text and content updates
        // run on the UI thread, directly if the caller is already on it.
        dataset.setOrderingMode(mode, orderFlow);

        runOnUiThread(() -> {
            resetTexts();
            content.onSwitchOrderingMode(mode);
        });
    }

    public boolean isAccessibilityEnabled() {
        return dataset.isAccessibilityEnabled();
    }

    /**
     * Subclasses may return another layout, but it must contain mainLayout and content, and
     * activityRoot when setWindowInsetListener is used.
     */
    protected int getLayoutResId() {
        return R.layout.takeaway_activity;
    }

    public void startInboxActivity() {
        // Closes the drawer first so it is not left open behind the inbox, which slides in from
        // the side.
        closeDrawer();
        Intent inboxIntent = new Intent(getApplicationContext(), InboxActivity.class);
        startActivity(inboxIntent);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    @Override
    public void callbackUnreadMessages(int count) {
        updateUnreadCount(count);
    }

    /**
     * Pushes the unread count to the sidebar, and also to the content when it is the restaurant
     * list.
     */
    public void updateUnreadCount(int count) {
        if (sidebar != null) {
            sidebar.setInboxMessageCount(count);
        }
        if (content instanceof RestaurantListContent) {
            ((RestaurantListContent) content).setInboxUnreadCount(count);
        }
    }

    /**
     * Grows with each setWindowInsetListener call and is never cleared, so every callback
     * registered on this activity keeps receiving insets.
     */
    private List<Function1<WindowInsets, Unit>> insetListeners = new ArrayList<>();

    /**
     * Each call adds the callback and then sets a single listener on activityRoot that loops over
     * the whole list. Registering twice therefore causes no double dispatch, though adding the
     * same callback twice does.
     */
    public void setWindowInsetListener(Function1<WindowInsets, Unit> callback) {
        insetListeners.add(callback);
        View root = findViewById(R.id.activityRoot);

        root.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            for (Function1<WindowInsets, Unit> callback2 : insetListeners) {
                // Sends the WindowInsets to the callback function
                callback2.invoke(windowInsets);
            }

            // The insets are returned without being consumed, so child views still get them after
            // all callbacks run.
            return windowInsets;
        });
    }
}
