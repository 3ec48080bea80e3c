/*
 * Dagger module that supplies one widget's objects for the widget scope: the host activity and
 * execute id passed in at construction, and values read from the placement state bag found by that
 * id. The bag provides the view callback, event callback and placement view data, and that view
 * data in turn provides the session id and footer data.
 */
package com.raltetia.roktsdk.internal.dagger.widget

import android.app.Activity
import com.raltetia.roktsdk.RoktLegacy
import com.raltetia.roktsdk.internal.requestutils.PlacementViewCallBack
import com.raltetia.roktsdk.internal.util.PreferenceUtil
import com.raltetia.roktsdk.internal.viewdata.FooterViewData
import com.raltetia.roktsdk.internal.viewdata.PlacementViewData
import com.raltetia.roktsdk.internal.widget.ApplicationStateRepository
import com.raltetia.roktsdk.internal.widget.PlacementStateBag
import dagger.Module
import dagger.Provides

@Module
class WidgetModule(
    private val activity: Activity,
    private val executeId: String
) {
    @WidgetScope
    @Provides
    fun provideActivity() = activity

    @WidgetScope
    @Provides
    fun provideExecuteId() = executeId

    /**
     * requireNotNull throws IllegalArgumentException if the repository holds no bag for this
     * execute id, so the bag must be stored before the widget graph resolves it.
     */
    @WidgetScope
    @Provides
    fun provideExecuteStateBag(applicationStateRepository: ApplicationStateRepository) =
        requireNotNull(applicationStateRepository.getPlacementStateBag(executeId))

    @WidgetScope
    @Provides
    fun providePlacementViewCallback(
        placementStateBag: PlacementStateBag
    ): PlacementViewCallBack = placementStateBag.viewCallback

    @WidgetScope
    @Provides
    fun provideWidgetData(
        placementStateBag: PlacementStateBag
    ) = requireNotNull(placementStateBag.placementViewData)

    @WidgetScope
    @Provides
    fun provideSessionId(
        placementViewData: PlacementViewData
    ) = placementViewData.sessionId

    @WidgetScope
    @Provides
    fun provideFooterViewData(
        placementViewData: PlacementViewData
    ): FooterViewData? = placementViewData.footerViewData

    @WidgetScope
    @Provides
    fun provideRoktEventCallback(placementStateBag: PlacementStateBag): RoktLegacy.RoktLegacyEventCallback =
        placementStateBag.roktEventCallback

    /**
     * This binding has no widget scope, so the preference is read again on each injection, with
     * 9000 milliseconds passed as the default.
     */
    @Provides
    fun provideRequestTimeoutMillis(preferenceUtil: PreferenceUtil): Long =
        preferenceUtil.getLong("clientTimeoutMilliseconds", 9_000)
}
