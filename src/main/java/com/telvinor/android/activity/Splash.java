/*
 * Runs the launch screen, which routes the user to RestaurantListActivity either at once or after
 * the configuration loads. onCreate first deletes a cached maps file once per install and starts a
 * loading trace. If the deep link repository holds a link and the view model already has a country
 * list, it forwards straight away. Otherwise it connects to the install referrer service, asks the
 * view model for language and configuration, and observes three LiveData streams. These streams
 * end the flow in closeSplashScreen, in an error dialog, or in an emergency message. Dialog
 * buttons report back through onDialogResult by the integer codes declared at the top.
 */
package com.telvinor.android.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.telvinor.android.Dataset;
import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.common.performance.FirebaseTrace;
import com.telvinor.android.common.performance.Trace;
import com.telvinor.android.core.splash.SplashViewModel;
import com.telvinor.android.database.MigrationFavorite;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.domain.deeplink.DeepLink;
import com.telvinor.android.domain.deeplink.DeepLinkType;
import com.telvinor.android.repositories.deeplink.repository.DeepLinkRepository;
import com.telvinor.android.repositories.enums.RequestErrorType;
import com.telvinor.android.repositories.service.RequestError;
import com.telvinor.android.repositories.sharedprefs.Prefs;
import com.telvinor.android.ui.dialog.AlertDialogExtensionsKt;
import com.telvinor.android.ui.dialog.TakeawayAlertDialog;
import com.telvinor.android.util.LeakCanaryKt;

import java.io.File;

import javax.inject.Inject;

public class Splash extends BaseActivity implements InstallReferrerStateListener {

    /**
     * Distinct callback codes handed to the dialogs and matched in onDialogResult; each must
     * differ from the others or two buttons would trigger the same branch.
     */
    private static final int DIALOG_CALLBACK_OPEN_DATE_SETTINGS = 9001;
    private static final int DIALOG_CALLBACK_CLOSE_APP = 9002;
    private static final int DIALOG_CALLBACK_RETRY = 9003;

    /**
     * Stays null if the builder throws SecurityException, which is why later uses check for null.
     */
    private InstallReferrerClient mReferrerClient;

    private SplashViewModel viewModel;

    @Inject
    public ViewModelInjectionFactory factory;

    @Inject
    public MigrationFavorite migrationFavorite;

    @Inject
    public DeepLinkRepository deepLinkRepository;

    /**
     * Set by checkDeepLinkIntent only for MENU, LOYALTY_SHOP or HOME_PAGE_APP_LINK, and null
     * otherwise; it is read both on the immediate path and later in closeSplashScreen.
     */
    private DeepLinkType deepLinkType;

    /**
     * Started in onCreate and stopped on whichever path leaves the screen: the immediate deep link
     * branch, launchRestaurantList or closeSplashScreen.
     */
    private Trace splashLoadingTrace;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // One-time cleanup: the "fixed" flag is written after the attempt whether or not the
        // delete worked, so this block runs at most once until the app data is cleared.
        SharedPreferences sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE);
        if (!sharedPreferences.contains("fixed")) {
            try {
                File dir = getFilesDir();
                File file = new File(dir, "ZoomTables.data");
                // delete() also returns false when the file does not exist, so on a clean install
                // this logs the message without any failure.
                if (!file.delete()) {
                    TakeawayLog.log("Unable to delete corrupted Google maps database file");
                }
            } catch (NullPointerException err) {

                TakeawayLog.log(err);
            }

            // Set boolean for fix.

            sharedPreferences.edit().putBoolean("fixed", true).apply();
        }

        // The trace starts before super.onCreate so its timing includes the base activity setup
        // and injection.
        splashLoadingTrace = new FirebaseTrace("splash_loading");
        splashLoadingTrace.start();
        super.onCreate(savedInstanceState);
        // Injection must come before the ViewModelProvider call below, because the provider is
        // given the injected factory.
        TakeawayApplication.getOrderFlowComponent().inject(this);

        viewModel = new ViewModelProvider(this, factory).get(SplashViewModel.class);

        TakeawayLog.log("Splash screen onCreate()");
        // A deep link alone is not enough to skip loading: checkDeepLinkIntent returns true only
        // when the view model already has a country list.
        if (checkDeepLinkIntent()) {
            splashLoadingTrace.stop();
            Intent i = new Intent(Splash.this, RestaurantListActivity.class);

            // On this path HOME_PAGE_APP_LINK gets an extra, while closeSplashScreen gives the
            // same type FLAG_ACTIVITY_CLEAR_TOP instead.
            if (DeepLinkType.LOYALTY_SHOP == deepLinkType) {
                i.putExtra("loyalty_shop_redirection_app_running", true);
            } else if (DeepLinkType.MENU == deepLinkType) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (DeepLinkType.HOME_PAGE_APP_LINK == deepLinkType) {
                i.putExtra("app_link_redirection_app_running", true);
            }
            startActivity(i);
            overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_static);
            finish();
        } else {
            Prefs.App.resetOrderFlowTimeoutTimestamp();
            getDataset().load();
            // Android requires window features to be requested before any content view is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            try {
                mReferrerClient = InstallReferrerClient.newBuilder(this).build();
                // The result arrives asynchronously in onInstallReferrerSetupFinished; the load
                // below does not wait for it.
                mReferrerClient.startConnection(this);
            } catch (SecurityException e) {
                TakeawayLog.log(e);
            }

            viewModel.loadCurrentLanguage();
            TakeawayLog.log("Splash - load getCountriesData request");
            viewModel.loadConfiguration(getApplicationName());

            // Fires when configuration loading completes; closeSplashScreen calls finish(), but
            // the favorites migration still starts afterwards because finish() does not stop the
            // running method.
            viewModel.getLoadingFinished().observe(this, countryList -> {
                onCountriesLoaded();
                closeSplashScreen();
                migrationFavorite.startMigration();
            });

            // Configuration failures go to handleConfigRequestError; a retry from the error dialog
            // feeds back into these same observers.
            viewModel.getConfigError().observe(this, this::handleConfigRequestError);

            viewModel.getEmergencyMessage().observe(this, emergencyMessage -> showEmergencyMessage(
                    new com.telvinor.android.deprecateddata.EmergencyMessage(emergencyMessage)));

            LeakCanaryKt.configureLeakCanary(false);
        }
    }

    private void launchRestaurantList(boolean isAppLink) {
        splashLoadingTrace.stop();
        Intent i = new Intent(Splash.this, RestaurantListActivity.class);
        if (isAppLink) {
            i.putExtra("app_link_redirection_app_running", true);
        } else {
            i.putExtra("loyalty_shop_redirection_app_running", true);
        }
        startActivity(i);
        overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_static);
        finish();
    }

    /**
     * Records the deep link type even when it returns false, so a link that arrives before data is
     * loaded is still applied later in closeSplashScreen.
     */
    private boolean checkDeepLinkIntent() {
        DeepLink deepLink = deepLinkRepository.getDeepLink();
        if (deepLink != null) {
            if (DeepLinkType.MENU == deepLink.getDeepLinkType()) {
                deepLinkType = DeepLinkType.MENU;
            } else if (DeepLinkType.LOYALTY_SHOP == deepLink.getDeepLinkType()) {
                deepLinkType = DeepLinkType.LOYALTY_SHOP;
            } else if (DeepLinkType.HOME_PAGE_APP_LINK == deepLink.getDeepLinkType()) {
                deepLinkType = DeepLinkType.HOME_PAGE_APP_LINK;
            }

            return viewModel.getCountryList() != null;
        }

        return false;
    }

    private boolean checkIfAppLink() {
        return getIntent().getData() != null
                && getIntent().getData().getScheme().equals("https")
                && getIntent().getData().getHost().equals(getString(R.string.app_link_domain))
                && viewModel.getCountryList() != null;
    }

    /**
     * No setIntent call is made here, so getIntent() in closeSplashScreen still returns the intent
     * that created the activity; the new one is only passed to the attribution SDK.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TakeawayLog.log("Splash screen: onNewIntent() event. Open Adjust url.");
        Adjust.appWillOpenUrl(intent.getData(), this);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only the OK case reads the referrer; other codes are just logged. The connection is
        // closed after every code.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                if (mReferrerClient != null) {
                    try {
                        TakeawayLog.log("InstallReferrer connected");
                        mReferrerClient.getInstallReferrer();
                    } catch (RemoteException e) {
                        TakeawayLog.log(e);
                    }
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                TakeawayLog.log("InstallReferrer not supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                TakeawayLog.log("Unable to connect to the service");
                break;
            default:
                TakeawayLog.log("ResponseCode not found.");
        }
        if (mReferrerClient != null) {
            mReferrerClient.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    private void onCountriesLoaded() {
        onDatasetLoaded();
    }

    /**
     * Builds the default target with FLAG_ACTIVITY_CLEAR_TASK, may replace it with a forwarded
     * intent, and then applies flags or extras for the recorded deep link type.
     */
    private void closeSplashScreen() {
        splashLoadingTrace.stop();
        TakeawayLog.log("Splash screen: closeSplashScreen()");
        Intent intent = new Intent(Splash.this, RestaurantListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A forwarded intent is used only if it resolves to an activity in this package; otherwise
        // the default list screen is opened.
        Intent extrasIntent = getIntent().getParcelableExtra("intent_extras");
        if (extrasIntent != null && isOwnActivityIntent(extrasIntent)) {
            TakeawayLog.log("Splash screen: launch intent from extras");
            // Clearing the grant flags means the forwarded intent cannot pass URI read, write,
            // persistable or prefix permissions to the activity it starts.
            extrasIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            // The replacement drops the CLEAR_TASK flag set on the default intent; the deep link
            // flags below are then added to the forwarded intent instead.
            intent = extrasIntent;
        }
        if (deepLinkType != null) {
            if (deepLinkType == DeepLinkType.LOYALTY_SHOP) {
                // A loyalty link on a cold start gets the fresh_launch extra, unlike the
                // app_running extra used by the immediate path in onCreate.
                intent.putExtra("loyalty_shop_redirection_fresh_launch", true);
            } else if (deepLinkType == DeepLinkType.MENU || DeepLinkType.HOME_PAGE_APP_LINK == deepLinkType) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_up, R.anim.anim_static);
        finish();
    }

    private void handleConfigRequestError(RequestError requestError) {
        TakeawayLog.log("Splash - getCountriesData request error :" + requestError.getErrorCode());
        // A date error is shown as a dialog to fix the device clock instead of the generic
        // connection error.
        if (requestError.getErrorCode() == RequestErrorType.DATE_ERROR.getValue())
            startDateSettings();
        else {
            TakeawayLog.log("handleConfigRequestError: " + requestError.getErrorCode() + " - " + requestError.getMessage());
            showConnectionError();
        }
    }


    /**
     * Dismissing this dialog reports DIALOG_CALLBACK_OPEN_DATE_SETTINGS, which opens the system
     * date settings and closes the splash.
     */
    private void startDateSettings() {
        TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this)
                .setTitle("takeaway", "dialog", "date_incorrect_title")
                .setMessage("takeaway", "dialog", "date_incorrect_message_android")
                .setDismissCallback(DIALOG_CALLBACK_OPEN_DATE_SETTINGS);
        AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog);
        alertDialog.show();
    }

    @Override
    public void onDialogResult(int resultCode, Bundle params) {
        switch (resultCode) {

            case DIALOG_CALLBACK_OPEN_DATE_SETTINGS:
                TakeawayLog.log("Date settings popup click event.");
                startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                finish();
                break;

            case DIALOG_CALLBACK_CLOSE_APP:
                finish();
                break;

            case DIALOG_CALLBACK_RETRY:
                // The request is retried only when a connection exists; offline, the same error
                // dialog is shown again, so the user can keep retrying or close.
                if (Dataset.isOnline(this)) {
                    viewModel.loadConfiguration(getApplicationName());
                } else {
                    showConnectionError();
                }
                break;
        }
    }

    private void showConnectionError() {
        TakeawayAlertDialog alertDialog = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setConnectionErrorMessage(alertDialog);
        // OK and cancel both map to closing the app, so only the neutral retry button keeps the
        // splash alive.
        AlertDialogExtensionsKt.setOkButtonAsPositive(alertDialog, DIALOG_CALLBACK_CLOSE_APP);
        alertDialog.setCancelCallback(DIALOG_CALLBACK_CLOSE_APP);
        AlertDialogExtensionsKt.setRetryButtonAsNeutral(alertDialog, DIALOG_CALLBACK_RETRY);
        alertDialog.show();
    }

    private boolean isOwnActivityIntent(Intent candidate) {
        // resolveActivity returns null when nothing can handle the intent, which this method
        // treats as not its own.
        ComponentName component = candidate.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    private String getApplicationName() {
        // Lowercases the launcher label with the default locale, so a label "MyApp" is sent as
        // "myapp".
        return this.getApplicationInfo().loadLabel(this.getPackageManager()).toString().toLowerCase();
    }

}
