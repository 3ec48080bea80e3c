package com.telvinor.android.requests.result;

/**
 * What the service answered to a payment status request once the payment went through: the
 * order's ids.
 */
public class OnlinePaymentStatusRequestResult extends OrderRequestResult {
}
