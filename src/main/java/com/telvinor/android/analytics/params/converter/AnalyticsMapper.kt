package com.telvinor.android.analytics.params.converter

interface AnalyticsMapper<I, O> {
    fun map(params: I): O
}
