package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.OnlinePaymentStatusRequestResult;

/**
 * Reads the answer to a payment status request: the order block of a paid order, or an error.
 */
public class XMLOnlinePaymentStatusRequestParser extends XMLOrderRequestParser implements RequestParser {

    public XMLOnlinePaymentStatusRequestParser() {
        super(new OnlinePaymentStatusRequestResult());
    }
}
