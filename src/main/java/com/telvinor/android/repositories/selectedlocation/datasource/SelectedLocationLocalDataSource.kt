package com.telvinor.android.repositories.selectedlocation.datasource

import com.telvinor.android.domain.config.model.SelectedLocation
import javax.inject.Inject
import javax.inject.Singleton

/** The selected location, kept for the app's lifetime. */
@Singleton
class SelectedLocationLocalDataSource @Inject constructor() {
    @Volatile
    var location: SelectedLocation? = null
}
