package com.telvinor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.content.BlankContent;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.deprecateddata.DeprecatedOrder;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.domain.paymentmethod.PaymentMethodKt;
import com.telvinor.android.ui.browser.ChromeCustomTabsTools;
import com.telvinor.android.ui.dialog.AlertDialogExtensionsKt;
import com.telvinor.android.ui.dialog.TakeawayAlertDialog;

import java.net.URISyntaxException;

/**
 * Payment activity for reserve. Opens the payment URL received in the order response
 * and waits for the app scheme callback. When the callback arrives, this activity
 * is closed and FinishPaymentActivity is opened. This activity has blank content.
 */
public class ReservePaymentActivity extends TakeawayActivity {

    /**
     * Request id passed to the close warning dialog. onDialogResult finishes the activity when it
     * sees this id.
     */
    private static final int DIALOG_CALLBACK_FINISH = 666;
    private DeprecatedOrder order;
    private boolean isReorder;
    private String deliveryType;
    private boolean usedSavedPaymentMethod;
    private boolean orderHasCoordinates;
    private boolean isPaymentFlowStarted;

    public static Intent newIntent(Context packageContext, DeprecatedOrder order, boolean isReOrder, String deliveryType, boolean usedSavedPaymentMethod, boolean orderHasCoordinates) {
        return new Intent(packageContext, ReservePaymentActivity.class)
                .putExtra("extra_order", order)
                .putExtra("extra_is_reorder", isReOrder)
                .putExtra("delivery_type", deliveryType)
                .putExtra("used_saved_payment_method", usedSavedPaymentMethod)
                .putExtra("order_has_coordinates", orderHasCoordinates);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The payment callback arrives here when this activity already exists. Only intents whose
        // data scheme equals R.string.scheme are forwarded. Any other intent leaves the activity
        // as it is.
        if (intent.getData() != null && intent.getData().getScheme().equals(getString(R.string.scheme))) {
            // Uses the values read from the launch intent in onCreate, not extras of the callback
            // intent.
            Intent finishIntent = FinishPaymentActivity.newIntent(this, order, isReorder, deliveryType, usedSavedPaymentMethod, orderHasCoordinates);
            finishIntent.setData(intent.getData());
            startActivity(finishIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TakeawayApplication.getOrderFlowComponent().inject(this);

        //noinspection deprecation
        order = (DeprecatedOrder) getIntent().getSerializableExtra("extra_order");
        isReorder = getIntent().getBooleanExtra("extra_is_reorder", false);
        deliveryType = getIntent().getStringExtra("delivery_type");
        // finish() does not return from onCreate, so the remaining extras are still read.
        if (order == null)
            finish(); // nothing to do here
        usedSavedPaymentMethod = getIntent().getBooleanExtra("used_saved_payment_method", false);
        // Defaults to true when the extra is absent, unlike the other boolean extras, which
        // default to false.
        orderHasCoordinates = getIntent().getBooleanExtra("order_has_coordinates", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // without a loaded country list the activity is out of date
        if (configRepository.getCountryList().getValue() == null) {
            activityOutofDate();
        }
    }

    @Override
    protected void initContent() {
        content = new BlankContent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Kept across recreation so a recreated activity shows the close warning instead of
        // opening the payment URL again.
        outState.putBoolean("isPaymentFlowStarted", isPaymentFlowStarted);
    }

    @Override
    protected void layoutLoaded(Bundle savedInstanceState) {
        super.layoutLoaded(savedInstanceState);

        // Handles a launch that already carries the callback URI, forwarding it to
        // FinishPaymentActivity just as onNewIntent does.
        if (getIntent().getData() != null && getIntent().getData().getScheme().equals(getString(R.string.scheme))) {
            Intent intent = FinishPaymentActivity.newIntent(this, order, getIntent().getBooleanExtra("extra_is_reorder",false), getIntent().getStringExtra("delivery_type"), usedSavedPaymentMethod, orderHasCoordinates);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else {
            // Must be restored before startPaymentFlow() runs, which branches on this flag.
            if (savedInstanceState != null) {
                isPaymentFlowStarted = savedInstanceState.getBoolean("isPaymentFlowStarted");
            }

            //noinspection deprecation
            DeprecatedOrder order = (DeprecatedOrder) getIntent().getSerializableExtra("extra_order");

            if (order == null) {
                // nothing to do here
                finish();
            } else {
                startPaymentFlow();
            }
        }
    }

    /**
     * Opens the payment URL. External payments are opened with an external application,
     * others with Custom Tabs when supported or a compatible browser is found, otherwise
     * with an external application. The app scheme callback is handled in {@link #onNewIntent(Intent)}.
     */
    private void startPaymentFlow() {

        // On a second run, for example after recreation, the URL is not reopened. The user only
        // sees the warning, whose dismissal finishes the activity.
        if (isPaymentFlowStarted) {
            showCloseWarning();
        } else {
            isPaymentFlowStarted = true;
            // An empty URL is only logged. The flow still goes on to open it.
            if (order.getPaymentUrl().getUrl().isEmpty()) {
                TakeawayLog.log(new IllegalArgumentException("Tried to open online payment intent with empty string as URL."));
            }

            if (order.getPaymentUrl().isExternalPayment()) {
                openExternalBrowser(order.getPaymentUrl().getUrl());
            } else {

                // The payment method is kept as a numeric string. A non-numeric value makes
                // parseInt throw NumberFormatException.
                boolean openCustomTab = PaymentMethodKt.doesPaymentMethodSupportCustomTabs(Integer.parseInt(order.getPaymentMethod()));

                String packageName = null;
                // A compatible browser is looked up only when the payment method lacks Custom Tabs
                // support. Otherwise packageName stays null.
                if (!openCustomTab) {
                    // get compatible browser package name for current url
                    packageName = ChromeCustomTabsTools.getCompatibleBrowser(this, order.getPaymentUrl().getUrl());
                }

                if (openCustomTab || packageName != null) { // opening the url with Custom Tabs or open compatible CT browser
                    ChromeCustomTabsTools.openCustomTab(this, order.getPaymentUrl().getUrl(), packageName);
                    // Shown right after the tab opens. Dismissing it finishes this activity
                    // through DIALOG_CALLBACK_FINISH.
                    showCloseWarning();
                } else {
                    openExternalBrowser(order.getPaymentUrl().getUrl()); //just open url
                }
            }
        }
    }

    public void showCloseWarning() {
        String message = getString(R.string.contact_page, R.string.payment_section, R.string.payment_cancel_external_payment_warning);
        Country country = configRepository.getCountryLiveData().getValue();
        if (country != null) {
            // The "$CS_Email" placeholder is replaced only when a country is loaded. Otherwise it
            // stays in the message as is.
            message = message.replace("$CS_Email", country.getCustomerSupportEmail());
        }
        TakeawayAlertDialog dlg = new TakeawayAlertDialog(this);
        AlertDialogExtensionsKt.setConnectionErrorMessage(dlg);
        dlg.setMessage(message);
        AlertDialogExtensionsKt.setOkButtonAsPositive(dlg);
        dlg.setDismissCallback(DIALOG_CALLBACK_FINISH);
        dlg.show();
    }

    @Override
    public void onDialogResult(int requestId, Bundle args) {
        if (requestId == DIALOG_CALLBACK_FINISH) {
            finish();
        }
    }

    /**
     * Opens the url with an external application chosen by the user.
     *
     * @param url payment url received in the order response
     */
    public void openExternalBrowser(String url) {
        try {
            // URI_INTENT_SCHEME also accepts "intent:" URIs as well as plain ones like https.
            Intent browserIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            Intent webIntent = Intent.createChooser(browserIntent, "");
            if (webIntent != null) {
                startActivity(webIntent);
                // On a URISyntaxException no chooser and no warning appear, and the activity stays
                // open with its blank content.
                showCloseWarning();
            }
        } catch (URISyntaxException e) {
            TakeawayLog.log(e);
            // nothing we can do
        }
    }
}
