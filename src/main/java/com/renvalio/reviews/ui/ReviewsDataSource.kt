package com.renvalio.reviews.ui

import android.content.Context
import browser.ReportProblemUrlGenerator
import com.renvalio.experiment.fullstack.MenuDsaContentReportFeature
import java.text.DateFormat
import java.time.OffsetDateTime
import java.util.Date
import locale.AppLocaleManager
import viewmodel.Review

/** What a review row shows beside the review itself: its date, the restaurant's reply header and the report link. */
class ReviewsDataSource(
    private val restaurantName: String,
    private val restaurantId: String,
    private val appLocaleManager: AppLocaleManager,
    private val reportProblemUrlGenerator: ReportProblemUrlGenerator,
    private val context: Context,
    private val menuDsaContentReportFeature: MenuDsaContentReportFeature,
) {
    fun date(review: Review): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, appLocaleManager.getLocale())
            .format(Date.from(OffsetDateTime.parse(review.date).toInstant()))

    fun replyTitle(): String = context.getString(R.string.reviews_reply_from, restaurantName)

    /** The content report page of the review, only where the report feature is on. */
    fun reportUrl(review: Review): String? =
        if (menuDsaContentReportFeature.isFeatureEnabled()) {
            reportProblemUrlGenerator.generate(restaurantId, review.id, appLocaleManager.getLocale().language)
        } else {
            null
        }
}
