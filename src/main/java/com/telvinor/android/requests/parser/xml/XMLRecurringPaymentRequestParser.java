/*
 * Collects the payment method ids of a saved-payment answer into a RecurringPaymentRequestResult.
 * The base parser passes tags outside error and emergency blocks to parseStartTag and parseEndTag,
 * and passes each tag's whole, non-blank text to processOkTag only while ok is set, so the rc tag
 * opens and closes the window in which text is kept. The pm and sp flags choose which of the
 * result's two lists receives that text. The base flushes text before calling parseEndTag, so a
 * value is stored while its flag is still set.
 */
package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.RecurringPaymentRequestResult;

/**
 * Reads the saved payment details: inside {@code <rc>}, one {@code pm} per payment method with
 * saved details and one {@code sp} per method whose details need the password again.
 */
public class XMLRecurringPaymentRequestParser extends XMLGenericParser implements RequestParser {

    /**
     * Set between a pm start tag and its end tag. processOkTag checks it before inSpecialPayment,
     * so text under both flags goes to the payment-method list.
     */
    private boolean inPaymentMethod = false;
    private boolean inSpecialPayment = false;

    public XMLRecurringPaymentRequestParser() {
        super();
        // The base parse fills and returns this field, and stores an unreadable-response error on
        // it, so it must exist before parsing starts.
        requestResult = new RecurringPaymentRequestResult();
    }

    @Override
    protected boolean parseStartTag(String localName) {
        if (localName.equals("rc")) {
            ok = true;
        } else if (localName.equals("pm")) {
            // The flags are set even outside rc. Text read there is still dropped, because ok
            // stays false.
            inPaymentMethod = true;
        } else if (localName.equals("sp")) {
            inSpecialPayment = true;
        } else {
            // The base parser discards this return value; false only marks a tag this parser does
            // not handle.
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseEndTag(String localName) {
        if (localName.equals("rc")) {
            ok = false;
        } else if (localName.equals("pm")) {
            inPaymentMethod = false;
        } else if (localName.equals("sp")) {
            inSpecialPayment = false;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean processOkTag(String chars) {
        RecurringPaymentRequestResult result = (RecurringPaymentRequestResult) requestResult;
        // For example, <rc><pm>3</pm><sp> 5 </sp></rc> gives a payment-method list of ["3"] and a
        // special list of ["5"]. Each occurrence is appended, so duplicates stay.
        if (inPaymentMethod) {
            result.getPaymentMethodList().add(chars.trim());
        } else if (inSpecialPayment) {
            result.getSpecialPaymentList().add(chars.trim());
        } else {
            return false;
        }
        return true;
    }
}
