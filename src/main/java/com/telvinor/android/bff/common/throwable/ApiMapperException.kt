package com.telvinor.android.bff.common.throwable

/** Thrown when an API response cannot be mapped to its data model. */
class ApiMapperException : Exception("Cannot map the API response")
