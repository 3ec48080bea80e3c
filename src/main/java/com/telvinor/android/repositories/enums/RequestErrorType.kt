package com.telvinor.android.repositories.enums

import com.telvinor.android.repositories.service.requests.RequestErrorParser

/**
 * The request error codes the screens tell apart: no connection (as RequestErrorParser gives it),
 * a device date the server refuses, an invalid sign-in token and a menu that is not (or no longer) served.
 */
enum class RequestErrorType(val value: Int) {
    CONNECTION_ERROR(RequestErrorParser.NO_CONNECTION),
    DATE_ERROR(-3),
    TOKEN_INVALID(5102),
    MENU_INVALID(404)
}
