/*
 * Completes an online payment after the user returns from an external payment flow by asking the
 * backend for the payment status and acting on the answer. The order arrives as an intent extra.
 * layoutLoaded shows a FinishPaymentDialog, reads the payment reference from a deep link if there
 * is one, and starts finishOrder. A successful status goes to processOnlinePayment, which saves
 * the order and opens the order details screen. An error goes to processError, which looks up the
 * restaurant on a background thread and then either shows a final status or schedules another poll
 * through the shared handler, runn and counter.
 */
package com.telvinor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.content.BlankContent;
import com.telvinor.android.activity.dialog.FinishPaymentDialog;
import com.telvinor.android.activity.dialog.TakeawayDialog;
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl;
import com.telvinor.android.analytics.AnalyticsCheckoutType;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsPaymentStatus;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress;
import com.telvinor.android.core.dinein.SaveDineInOrder;
import com.telvinor.android.deprecateddata.DeprecatedOrder;
import com.telvinor.android.domain.CachePolicy;
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress;
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen;
import com.telvinor.android.domain.placeorder.Order;
import com.telvinor.android.repositories.payment.GooglePayRequestData;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters;
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse;
import com.telvinor.android.repositories.restaurant.model.Restaurant;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.User;
import com.telvinor.android.requests.RequestEventHandler;
import com.telvinor.android.requests.parameters.OnlinePaymentStatusRequestParameter;
import com.telvinor.android.requests.result.OnlinePaymentStatusRequestResult;
import com.telvinor.android.requests.result.RequestError;
import com.telvinor.android.requests.result.RequestResult;
import com.telvinor.android.ui.dialog.AlertDialogExtensionsKt;
import com.telvinor.android.ui.dialog.TakeawayAlertDialog;
import com.telvinor.android.ui.dialog.TakeawayProgressDialog;
import com.telvinor.android.usecase.SetCurrentOrder;
import com.telvinor.android.util.Result;

import javax.inject.Inject;

public class FinishPaymentActivity extends TakeawayActivity {

	/**
	 * Status codes that processErrorCode compares against the last two digits of a backend error
	 * code, so they must match the backend's numbering.
	 */
	public static final int EXPIRED = 3;
	public static final int CANCELLED = 5;
	public static final int PENDING = 6;
	public static final int ANDROID_PAY_EXPIRED = 7;
	public static final int SODEXO_INSUFFICIENT_BALANCE = 20;
	/**
	 * Dismiss callback codes are routed back through onDialogResult to decide whether to just
	 * finish or first check the country configuration.
	 */
	public static final int DIALOG_CALLBACK_FINISH = 80;
	private static final int DIALOG_CALLBACK_NO_COUNTRY = 81;
	private static final int DIALOG_CALLBACK_STATUS_ERROR = 82;

	private static final String DIALOG_TEXT_PROVIDER_PAGE_CHECKOUT = "checkout";
	private static final String DIALOG_TEXT_PROVIDER_SECTION_PAYMENT = "payment";

	private DeprecatedOrder order;
	private String deliveryType;
	private TakeawayDialog alertMessage;
	private boolean usedSavedPaymentMethod;
	private FinishPaymentDialog finishPaymentDialog;
	private boolean orderHasCoordinates;
	private boolean isReorder;

	/**
	 * Upper bound for counter while the status stays pending; once counter reaches this value,
	 * pending is reported as expired instead of polling again.
	 */
	private static final int MAX_COUNTER = 60;
	/**
	 * Handler and runn hold the single scheduled status poll so cancelRequest can remove it.
	 */
	private Handler handler = new Handler();
	private Runnable runn = null;
	/**
	 * Taken from the deep link's "reference" query parameter, or "0" when that parameter is
	 * absent; only PayPal requests send it.
	 */
	private String billingAgreement;
	/**
	 * Counts status attempts: set to 1 before the first request and incremented by every error and
	 * by the extra Google Pay round trip.
	 */
	private int counter;

	@Inject protected GetDeliveryAddress getDeliveryAddress;
	@Inject protected SetCurrentOrder setCurrentOrder;
	@Inject protected AnalyticsTitleManager analyticsTitleManager;
	@Inject protected TrackingManager trackingManager;
	@Inject protected AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper;
	@Inject protected SaveDineInOrder saveDineInOrder;
	@Inject protected ServerTimeRepository serverTimeRepository;
	@Inject protected RestaurantRepository restaurantRepository;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs before any intent extras are read, because later lifecycle steps use the
		// injected use cases and repositories.
		TakeawayApplication.getOrderFlowComponent().inject(this);
		order = (DeprecatedOrder) getIntent().getSerializableExtra("extra_order");
		deliveryType = getIntent().getStringExtra("delivery_type");
		// finish() does not end this method, so the remaining extras are still read; layoutLoaded
		// repeats the null check before using the order.
		if (order == null) {
			finish();
		}
		usedSavedPaymentMethod = getIntent().getBooleanExtra("used_saved_payment_method", false);
		// A missing extra defaults to true, so callers that do not pass it are treated as having
		// coordinates.
		orderHasCoordinates = getIntent().getBooleanExtra("order_has_coordinates", true);
		isReorder = getIntent().getBooleanExtra("extra_is_reorder", false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the stored alert again when the screen comes back and it is not visible;
		// dismissTakeawayDialog clears it so it is not shown again after dismissal.
		if (alertMessage != null && !alertMessage.isShowing()) {
			alertMessage.show();
		}
	}

	@Override
	public void onDestroy() {
		// Removes any scheduled status poll so finishOrder does not run after the activity is
		// destroyed.
		cancelRequest();
		super.onDestroy();
	}

	@Override
	protected void initContent() {
		content = new BlankContent();
	}

	@Override
	protected void layoutLoaded(Bundle savedInstanceState) {
		super.layoutLoaded(savedInstanceState);
		TakeawayLog.log("Finish Payment screen opened.");
		String paymentMethodName;

		// Without a country, an order or a payment method, no status request can be built, so an
		// error dialog is shown and its dismissal is routed to the country check in
		// onDialogResult.
		if (configRepository.getCountryLiveData().getValue() == null || order == null || order.getPaymentMethod().length() == 0) {
			TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
			AlertDialogExtensionsKt.setConnectionErrorMessage(dialog);
			dialog.setMessage(
				DIALOG_TEXT_PROVIDER_PAGE_CHECKOUT,
				DIALOG_TEXT_PROVIDER_SECTION_PAYMENT,
				"online_order_missing_error"
			);
			AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
			dialog.setDismissCallback(DIALOG_CALLBACK_NO_COUNTRY);
			dialog.show();
			return;
		}

		// The payment method is stored as a numeric string; each known id maps to a localized
		// display name, and unknown ids get an empty name while the dialog is still shown.
		switch (Integer.parseInt(order.getPaymentMethod())) {
			case 3:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_ideal);
				break;
			case 6:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_creditcard);
				break;
			case 18:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_paypal);
				break;
			case 26:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_post_finance);
				break;
			case 36:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_sodexo);
				break;
			case 15:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_klarna);
				break;
			case 16:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_mrcash);
				break;
			case 30:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_google_pay);
				break;
			case 31:
				paymentMethodName = getString(R.string.contact_page, R.string.payment_section, R.string.payment_payu);
				break;
			default:
				paymentMethodName = "";
				break;
		}
		finishPaymentDialog = new FinishPaymentDialog(this, order, paymentMethodName);
		finishPaymentDialog.show();

		// check if any extra data has been set in the intent when opened with deeplink
		Intent intent = getIntent();
		if (intent.getData() != null){
			Uri data = intent.getData();

			// Accepts either the app's own scheme or an "intent" URI whose fragment names that
			// scheme. Either way, the payment id and billing reference are read from the query
			// parameters.
			if (data.getScheme().equals(getString(R.string.scheme)) || (data.getScheme().equals("intent") && data.getFragment().contains("scheme=" + getString(R.string.scheme)))){
				String uniquePaymentId = getUniquePaymentId(data);
				// A missing query parameter yields null, which is stored as an empty id so the
				// length check below falls into the error dialog.
				order.setUniquePaymentId(uniquePaymentId == null ? "" : uniquePaymentId);
				billingAgreement = data.getQueryParameter("reference") == null ? "0" : data.getQueryParameter("reference");
			}
		}

		// Google Pay (id 30) has no redirect id, so it polls without one; every other method needs
		// a non-empty unique payment id.
		if (order.getUniquePaymentId().length() > 0 || Integer.parseInt(order.getPaymentMethod()) == 30) {
			counter = 1;
			finishOrder();
		} else {
			TakeawayAlertDialog dialog = new TakeawayAlertDialog(this);
			AlertDialogExtensionsKt.setConnectionErrorMessage(dialog);
			dialog.setMessage(
				DIALOG_TEXT_PROVIDER_PAGE_CHECKOUT,
				DIALOG_TEXT_PROVIDER_SECTION_PAYMENT,
				"online_order_missing_error"
			);
			AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
			dialog.setDismissCallback(DIALOG_CALLBACK_FINISH);
			dialog.show();
		}
	}

	/**
	 * Picks the query parameter holding the provider's payment id: "orderID" for method 26,
	 * "invoicekey" for 36, "ec" for all others. Returns null when the parameter is absent.
	 */
	private String getUniquePaymentId(@NonNull Uri data) {
		int paymentMethod = Integer.parseInt(order.getPaymentMethod());
		if (paymentMethod == 26) {
			return data.getQueryParameter("orderID");
		} else if (paymentMethod == 36) {
			return data.getQueryParameter("invoicekey");
		} else {
			// for every other deep link payment flow, take the unique payment id as ec
			return data.getQueryParameter("ec");
		}
	}

	@Override
	public void onDialogResult(int callbackCode, Bundle result) {
		switch (callbackCode) {
			case DIALOG_CALLBACK_FINISH:
				// Fall through
			case DIALOG_CALLBACK_STATUS_ERROR:
				closeTakeawayDialog();
				finish();
				break;
			case DIALOG_CALLBACK_NO_COUNTRY:
				closeTakeawayDialog();
				// If the configuration is still incomplete after the error, activityOutofDate is
				// called instead of simply finishing.
				if (configRepository.getCountryList().getValue() == null || configRepository.getCountryLiveData().getValue() == null) {
					activityOutofDate();
				} else {
					finish();
				}
				break;
		}
	}

	/**
	 * Sends one payment status request for the current order. Each call shows its own progress
	 * dialog, which the request callbacks dismiss. The backend payment-method string depends on
	 * the numeric id, and an unknown id returns before any request is sent. It is called again by
	 * the delayed runnable and by the Google Pay double request.
	 */
	private void finishOrder() {
		TakeawayProgressDialog progressDialog = new TakeawayProgressDialog(this);
		try {
			progressDialog
					.setTitle(TextProvider.get("takeaway", "dialog", "loading_title"))
					.setMessage(TextProvider.get("takeaway", "dialog", "loading_message"))
					.show();
		} catch (Exception e) {
			TakeawayLog.log(e);
		}

		TakeawayLog.log("Send order status request WS start.");

		final OnlinePaymentStatusRequestParameter params = new OnlinePaymentStatusRequestParameter();
		params.setUniquePaymentId(order.getUniquePaymentId());
		params.setPaymentMethod(order.getPaymentMethod());

		switch (Integer.parseInt(order.getPaymentMethod())) {
			case 3:
				params.setPaymentMethodString("idealmobiel");
				break;
			case 6:
				params.setPaymentMethodString("creditcardmobiel");
				break;
			case 18:
				params.setPaymentMethodString("paypalmobiel");
				params.setSaveReference(billingAgreement);
				// Only when the PayPal reference is exactly "1" are the user's name and
				// credentials added to the request.
				if (billingAgreement != null && billingAgreement.equals("1")) {
					User user = userRepository.getUser();
					params.setUserName(user.getUsernameOrEmail());
					params.setCredentials(user.getCredentials());
				}
				break;
			case 26:
				params.setPaymentMethodString("postfinancestatus");
				break;
			case 36:
				params.setPaymentMethodString("sodexostatus");
				break;
			case 15:
				params.setPaymentMethodString("sofortmobiel");
				break;
			case 16:
				params.setPaymentMethodString("mrcashmobiel");
				break;
			case 30: {
				// Reads the Google Pay payload from the intent. newIntent does not put this extra,
				// so it must be added separately by the code that starts this screen.
				GooglePayRequestData data = getIntent().getParcelableExtra("google_pay_data");
				if (data != null) {
					// the Google Pay data is only sent with the first request
					params.setGooglePayData(counter == 1 ? data : null);
					params.setPaymentMethodString("androidpaymobiel");
				} else {
					RequestError error = new RequestError();
					error.setErrorMessage("Invalid Google Pay data received from API");
					// Missing Google Pay data goes through the same error path as a failed
					// request, including the restaurant lookup, and no status is asked for.
					progressDialog.dismiss();
					processError(error);
					return;
				}
				break;
			}
			case 31:
				params.setPaymentMethodString("payumobiel");
				break;
			default:
				return;
		}

		dataset.getRequestHelper().sendOnlinePaymentStatusRequest(
				params, new RequestEventHandler(this) {
					@Override
					public void onResult(final RequestResult result) {
						progressDialog.dismiss();
						TakeawayLog.log("Send order status request WS result received.");
						// Any emergency message in the response is shown before the result itself
						// is handled.
						showEmergencyMessage(result.getEmergencyMessage());

						// For Google Pay the first successful response is not used. Counter goes
						// from 1 to 2 and a second request without the payload is sent, and only
						// that second result reaches processOnlinePayment.
						if (order.getPaymentMethod().equals(String.valueOf(30)) && counter == 1) {
							counter++;
							finishOrder();
						} else {
							processOnlinePayment(result);
						}
					}

					@Override
					public void onError(final RequestError error) {
						progressDialog.dismiss();
						TakeawayLog.log(
								new Throwable(error.getErrorMessage() + " " + params.getParameters()));
						TakeawayLog.log("Send order status request WS request error with code: " + error.getErrorCode());
						processError(error);
					}
				}
		);
	}

	/**
	 * Runs a blocking restaurant lookup off the main thread, then decides on the UI thread how to
	 * report the error. It increments counter first, so the first error after the initial request
	 * leaves it at 2.
	 */
	public void processError(final RequestError error) {
		counter++;
		Thread thread = new Thread() {
			@Override
			public void run() {
				RestaurantResponse restaurantResponse = (RestaurantResponse) restaurantRepository.getBlocking(
					new RestaurantParameters(order.getRestaurantId(), configRepository.getCurrentLanguage()),
					new CachePolicy(CachePolicy.Type.ALWAYS, 0L)
				).getSuccessBody();

				final Restaurant restaurant = (restaurantResponse != null) ?
					restaurantResponse.getRestaurant() : null;

				runOnUiThread(
					() -> {
						// With no restaurant data, a generic failure dialog is shown whose
						// dismissal finishes the activity, and the error code is not examined.
						if (restaurant == null) {
							TakeawayAlertDialog dialog = new TakeawayAlertDialog(FinishPaymentActivity.this);
							AlertDialogExtensionsKt.setConnectionErrorMessage(dialog);
							dialog.setMessage(
								DIALOG_TEXT_PROVIDER_PAGE_CHECKOUT,
								DIALOG_TEXT_PROVIDER_SECTION_PAYMENT,
								"online_status_three"
							);
							AlertDialogExtensionsKt.setOkButtonAsPositive(dialog);
							dialog.setDismissCallback(DIALOG_CALLBACK_STATUS_ERROR);
							dialog.show();

							finishPaymentDialog.setStatusMessage(getString(R.string.contact_page, R.string.payment_section, R.string.payment_online_status_three));
						} else {
							int errorCode = -1;
							int paymentMethod;
							try {
								// Error codes combine method and status: "3006" splits into
								// payment method 30 and status 6 (PENDING). A non-numeric code
								// leaves errorCode at -1, which falls to the FAILED branch, and
								// the method is taken from the order instead.
								paymentMethod = Integer.parseInt(error.getErrorCode()) / 100;
								errorCode = Integer.parseInt(error.getErrorCode()) % 100;
							} catch (NumberFormatException e) {
								paymentMethod = Integer.parseInt(order.getPaymentMethod());
							}
							processErrorCode(errorCode, paymentMethod);
						}
					}
				);

			}
		};

		thread.start();
	}

	/**
	 * Maps a status code to a dialog message and an analytics event. Only PENDING with counter
	 * below MAX_COUNTER breaks out of the switch to reach the retry code; every other case
	 * returns.
	 */
	private void processErrorCode(int errorCode, int paymentMethod) {
		switch (errorCode) {
			case CANCELLED:
				finishPaymentDialog.setStatusMessage(getString(R.string.contact_page, R.string.payment_section, R.string.payment_online_status_four));
				trackPaymentError(paymentMethod, AnalyticsPaymentStatus.CANCELLED);
				return;
			case EXPIRED:
			case ANDROID_PAY_EXPIRED:
				finishPaymentDialog.setStatusMessage(getString(R.string.contact_page, R.string.payment_section, R.string.payment_online_status_two));
				trackPaymentError(paymentMethod, AnalyticsPaymentStatus.EXPIRED);
				return;
			case PENDING:
				// In a flow without Google Pay, the first pending status has counter 2, so polling
				// continues up to counter 59, at most 58 re-polls.
				if (counter < MAX_COUNTER) {
					break;
				}
				finishPaymentDialog.setStatusMessage(getString(R.string.contact_page, R.string.payment_section, R.string.payment_online_status_two));
				trackPaymentError(paymentMethod, AnalyticsPaymentStatus.EXPIRED);
				return;
			case SODEXO_INSUFFICIENT_BALANCE:
				finishPaymentDialog.setStatusMessage(getString(R.string.contact_page, R.string.payment_section, R.string.sodexo_error_insufficient_balance));
				trackPaymentError(paymentMethod, AnalyticsPaymentStatus.INSUFFICIENT_BALANCE);
				return;
			default:
				finishPaymentDialog.setStatusMessage(getString(R.string.contact_page, R.string.payment_section, R.string.payment_online_status_three));
				trackPaymentError(paymentMethod, AnalyticsPaymentStatus.FAILED);
				return;
		}
		// still pending: poll the status again after a delay
		runn = this::finishOrder;
		// A fresh Handler replaces the previous one each time, and runn always points at the
		// latest scheduled poll for cancelRequest.
		handler = new Handler();
		// PayU (id 31) polls every 15 seconds and every other method every 10 seconds; 58 polls at
		// 10 seconds is about 9.7 minutes.
		handler.postDelayed(runn, paymentMethod == 31 ? 15000L : 10000L);

		// The pending-mode delay on the dialog is started only when counter equals 2, so it starts
		// at most once per poll sequence.
		if (counter == 2) {
			finishPaymentDialog.startPendingModeDelay();
		}
	}

	private void trackPaymentError(Integer paymentMethodId, AnalyticsPaymentStatus paymentStatus){
		// Reports the error under the mapped payment method with the delivery type from the intent
		// and checkout type V2.
		trackingManager.trackPaymentError(analyticsTitleManager.getPaymentError(), analyticsPaymentMethodMapper.map(paymentMethodId), paymentStatus, deliveryType, AnalyticsCheckoutType.V2);
	}

	/**
	 * Handles a successful status. The result must be an OnlinePaymentStatusRequestResult, because
	 * it is cast without a check. The order number, cid and order id are copied onto the
	 * serialized order before the domain Order is built from them.
	 */
	public void processOnlinePayment(final RequestResult result) {

		if (finishPaymentDialog != null && finishPaymentDialog.isShowing()){
			finishPaymentDialog.setStatusMessage(getString(R.string.contact_page, R.string.payment_section, R.string.payment_online_status_success));
		}

		OnlinePaymentStatusRequestResult onlinePaymentStatusRequestResult = (OnlinePaymentStatusRequestResult) result;
		order.setOrderNumber(onlinePaymentStatusRequestResult.getOrderNumber());
		order.setCid(onlinePaymentStatusRequestResult.getCid());
		order.setOrderInformation(onlinePaymentStatusRequestResult.getOrderId());

		String clientId = onlinePaymentStatusRequestResult.getClientId();

		// set client id only if there isn't one set already
		if ((clientIdsRepository.getClientId() == null || clientIdsRepository.getClientId().length() == 0) && configRepository.getCountryLiveData().getValue() != null && !userRepository.getUser().isLoggedIn()) {
			this.clientIdsRepository.setClientId(clientId);
		}

		// An empty payment method string is recorded as -1 instead of being parsed.
		Order.PaymentStatus.NoOnlinePaymentRequired paymentStatus = new Order.PaymentStatus.NoOnlinePaymentRequired(
				order.getPaymentMethod().isEmpty() ? -1 : Integer.parseInt(order.getPaymentMethod()),
				usedSavedPaymentMethod
		);

		// This local Order shadows the field. Below, this.order refers to the DeprecatedOrder, and
		// null strings become empty strings for the domain model.
		Order order = new Order(
				null,
				this.order.getOrderNumber(),
				this.order.getOrderInformation() == null ? "" : this.order.getOrderInformation(),
				this.order.getFoodTrackUrl() == null ? "" : this.order.getFoodTrackUrl(),
				this.order.getShareFoodTrackUrl() == null ? "" : this.order.getShareFoodTrackUrl(),
				clientIdsRepository.getClientId() == null ? "" : clientIdsRepository.getClientId(),
				this.order.getCid() == null ? "" : this.order.getCid(),
				this.order.getRestaurantId() == null ? "" : this.order.getRestaurantId(),
				paymentStatus,
				getDeliveryAddress(),
				serverTimeRepository.getServerTime(configRepository.getCountry()).getTime()
		);

		setCurrentOrder.javaExecute(new SetCurrentOrder.Parameters(order));

		// Dine-in orders are also saved by order number. deliveryType comes from the intent and
		// must be non-null here.
		if (deliveryType.equals("dinein")) {
			saveDineInOrder.javaExecute(new SaveDineInOrder.Parameters(this.order.getOrderNumber()));
		}

		TakeawayLog.log("Process online payment success.Open Success screen.");
		startActivity(RevampedOrderDetailsActivityImpl.Companion.newIntent(this, this.order.getOrderNumber(), OrderDetailsReferralScreen.CHECKOUT, isReorder,orderHasCoordinates));
		overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

		// The finish dialog is dismissed only after the details screen has been started, so it
		// stays visible until the screen change.
		finishPaymentDialog.dismiss();
	}

	@Nullable
	private DeliveryAddress getDeliveryAddress() {
		// Delivery method "0" loads the saved delivery address, and the use case result is cast to
		// Result.Success without a check. Any other method yields null.
		if (order.getDeliveryMethod().equals("0")) {
			return (DeliveryAddress) ((Result.Success) getDeliveryAddress.javaExecute()).getValue();
		}

		return null;
	}

	/**
	 * The extra keys here must match those read in onCreate. The Google Pay payload and deep link
	 * data are not set by this builder.
	 */
	public static Intent newIntent(Context context, DeprecatedOrder order, boolean isReOrder, String deliveryType, boolean usedSavedPaymentMethod, boolean orderHasCoordinates) {
		return new Intent(context, FinishPaymentActivity.class)
			.putExtra("extra_order", order)
			.putExtra("extra_is_reorder", isReOrder)
			.putExtra("delivery_type", deliveryType)
			.putExtra("used_saved_payment_method", usedSavedPaymentMethod)
			.putExtra("order_has_coordinates", orderHasCoordinates);
	}

	/**
	 * Removes only the most recently scheduled poll; a request already in flight is not affected.
	 */
	public void cancelRequest() {
		if (runn != null) {
			handler.removeCallbacks(runn);
		}
	}

	@Override
	public void dismissTakeawayDialog() {
		super.dismissTakeawayDialog();
		// Clearing the reference keeps onResume from showing a dismissed alert again.
		alertMessage = null;
	}

	@Override
	public void onBackPressed() {
		// The first back press closes the payment dialog. Only when it is no longer showing does
		// back cancel polling and leave the screen.
		if (finishPaymentDialog != null && finishPaymentDialog.isShowing()){
			finishPaymentDialog.close();
		} else {
			cancelRequest();
			super.onBackPressed();
		}
	}
}
