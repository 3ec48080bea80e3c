package com.telvinor.android.domain.selectedlocation;

import androidx.annotation.Nullable;

import com.telvinor.android.domain.config.model.SelectedLocation;

/**
 * The location the user chose to order for.
 */
public interface SelectedLocationRepository {
    @Nullable
    SelectedLocation getSelectedLocation();

    void setSelectedLocation(@Nullable SelectedLocation selectedLocation);

    void clearSelectedLocation();
}
