package com.telvinor.android.requests.parser;

import com.telvinor.android.requests.result.RequestResult;

import java.io.InputStream;

/**
 * Reads one legacy web service response into the result of its request.
 */
public interface RequestParser {

    RequestResult parse(InputStream input);
}
