// Stand-in for the Zendesk SDK callback types (com.zendesk:chat, not served on Maven Central).
package com.zendesk.service

abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T?)
    abstract fun onError(errorResponse: ErrorResponse)
}

class ErrorResponse(val reason: String?)
