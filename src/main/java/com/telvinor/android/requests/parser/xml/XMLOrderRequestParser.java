package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.OrderRequestResult;

/**
 * Reads the answer to a placed order: inside {@code <or>}, the order number {@code on}, order id
 * {@code oi}, {@code ci}, client id {@code cl}, food tracker link {@code ft} and its share link
 * {@code sf}. The online-payment parsers read the same block into their results.
 */
public class XMLOrderRequestParser extends XMLGenericParser implements RequestParser {

    /** The tag whose text comes next, while inside the order block. */
    protected String field;

    public XMLOrderRequestParser() {
        this(new OrderRequestResult());
    }

    protected XMLOrderRequestParser(OrderRequestResult result) {
        super();
        requestResult = result;
    }

    @Override
    protected boolean parseStartTag(String localName) {
        if (localName.equals("or")) {
            ok = true;
        } else if (ok) {
            field = localName;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseEndTag(String localName) {
        if (localName.equals("or")) {
            ok = false;
        } else if (ok) {
            field = null;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean processOkTag(String chars) {
        OrderRequestResult result = (OrderRequestResult) requestResult;
        if ("on".equals(field)) {
            result.setOrderNumber(chars);
        } else if ("oi".equals(field)) {
            result.setOrderId(chars);
        } else if ("ci".equals(field)) {
            result.setCid(chars);
        } else if ("cl".equals(field)) {
            result.setClientId(chars);
        } else if ("ft".equals(field)) {
            result.setFoodTrackerUrl(chars);
        } else if ("sf".equals(field)) {
            result.setShareFoodTrackUrl(chars);
        } else {
            return false;
        }
        return true;
    }
}
