/*
 * Request parameter holding a login flag and optional, null-defaulting user credentials.
 */
package com.telvinor.android.requests.parameters

data class OnlinePaymentUserRequestParameter(
    var loggedIn: Boolean,
    var userName: String? = null,
    var password: String? = null,
    var credentials: String? = null
) : RequestParameter
