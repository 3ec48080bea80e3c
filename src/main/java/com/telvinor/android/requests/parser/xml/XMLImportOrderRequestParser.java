package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.requests.parser.RequestParser;
import com.telvinor.android.requests.result.RequestResult;

/**
 * Reads the answer to the import of the guest orders placed from this device into the account. It carries no data: an error, an emergency message or neither.
 */
public class XMLImportOrderRequestParser extends XMLGenericParser implements RequestParser {

    public XMLImportOrderRequestParser() {
        super();
        requestResult = new RequestResult();
    }

    @Override
    protected boolean parseStartTag(String localName) {
        return false;
    }

    @Override
    protected boolean parseEndTag(String localName) {
        return false;
    }

    @Override
    protected boolean processOkTag(String chars) {
        return false;
    }
}
