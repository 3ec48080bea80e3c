package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.OrderWithOnlinePaymentRequestResult;

/**
 * Reads the answer to an order reserved for online payment: the order block, plus the payment
 * link {@code pu}, the payment status id {@code ps}, whether a saved payment already paid it
 * {@code rp} and whether the link opens outside the app {@code ex} ("1" for yes).
 */
public class XMLOrderWithOnlinePaymentRequestParser extends XMLOrderRequestParser implements RequestParser {

    public XMLOrderWithOnlinePaymentRequestParser() {
        super(new OrderWithOnlinePaymentRequestResult());
    }

    @Override
    protected boolean processOkTag(String chars) {
        OrderWithOnlinePaymentRequestResult result = (OrderWithOnlinePaymentRequestResult) requestResult;
        if ("pu".equals(field)) {
            result.setPaymentUrl(chars);
        } else if ("ps".equals(field)) {
            result.setPaymentStatusId(chars);
        } else if ("rp".equals(field)) {
            result.setRecurringPaymentSuccessful("1".equals(chars.trim()));
        } else if ("ex".equals(field)) {
            result.setExternalPayment("1".equals(chars.trim()));
        } else {
            return super.processOkTag(chars);
        }
        return true;
    }
}
