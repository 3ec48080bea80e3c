package com.telvinor.android.repositories.user;

import androidx.annotation.NonNull;

/**
 * The id the backend knows this installation by, one per country.
 */
public interface ClientIdsRepository {
    @NonNull
    String getClientId();

    /** The id for the given country, e.g. the one just switched to. */
    @NonNull
    String getClientId(@NonNull com.telvinor.android.repositories.config.country.Country country);

    void setClientId(@NonNull String clientId);
}
