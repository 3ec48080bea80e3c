package com.telvinor.android.throwable

/** A request could not be answered: no connection, or an answer that was not understood. */
class ConnectionError : IllegalStateException("Connection error")
