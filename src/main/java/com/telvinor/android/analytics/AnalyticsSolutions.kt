/*
 * Destinations that TrackingManagerImpl passes to with when sending an event.
 */
package com.telvinor.android.analytics

enum class AnalyticsSolutions {
    GOOGLE_ANALYTICS,
    FIREBASE_ANALYTICS,
    ADJUST,
    LEANPLUM
}
