package com.telvinor.android.requests.result;

/**
 * What the service answered to an order reserved for online payment: besides the order's ids,
 * where to pay (or that a saved payment already paid it) and the id to ask the payment status by.
 */
public class OrderWithOnlinePaymentRequestResult extends OrderRequestResult {

    private String paymentUrl;
    private String paymentStatusId;
    private boolean recurringPaymentSuccessful;
    private boolean externalPayment;

    /** The order's information is the order id the service sends. */
    public String getOrderInformation() { return getOrderId(); }
    public String getPaymentUrl() { return paymentUrl; }
    public void setPaymentUrl(String paymentUrl) { this.paymentUrl = paymentUrl; }
    public String getPaymentStatusId() { return paymentStatusId; }
    public void setPaymentStatusId(String paymentStatusId) { this.paymentStatusId = paymentStatusId; }
    public boolean isRecurringPaymentSuccessful() { return recurringPaymentSuccessful; }
    public void setRecurringPaymentSuccessful(boolean recurringPaymentSuccessful) { this.recurringPaymentSuccessful = recurringPaymentSuccessful; }
    public boolean isExternalPayment() { return externalPayment; }
    public void setExternalPayment(boolean externalPayment) { this.externalPayment = externalPayment; }
}
