package com.telvinor.android.requests.result;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment methods the customer has saved details for, and those of them whose saved details
 * need the password again ("special" payments); both as payment method ids.
 */
public class RecurringPaymentRequestResult extends RequestResult {

    private List<String> paymentMethodList = new ArrayList<>();
    private List<String> specialPaymentList = new ArrayList<>();

    public List<String> getPaymentMethodList() { return paymentMethodList; }
    public void setPaymentMethodList(List<String> paymentMethodList) { this.paymentMethodList = paymentMethodList; }
    public List<String> getSpecialPaymentList() { return specialPaymentList; }
    public void setSpecialPaymentList(List<String> specialPaymentList) { this.specialPaymentList = specialPaymentList; }
}
