package com.telvinor.android.repositories.service

/** The parameters of one web service request; [getParameters] is the text they are logged as. */
interface IRequestParameters {
    fun getParameters(): String = toString()
}
