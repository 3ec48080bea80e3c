package com.telvinor.android.requests.parser.xml;

import com.telvinor.android.repositories.enums.RequestErrorType;

/**
 * Codes of the web service's sign-in answers that the screens check.
 */
public final class UserLoginConstants {
    /** The sign-in token is not valid (any more): the user is signed out. */
    public static final String TOKEN_INVALID = Integer.toString(RequestErrorType.TOKEN_INVALID.getValue());

    private UserLoginConstants() {
    }
}
