package com.telvinor.android.repositories.user;

import androidx.annotation.NonNull;

/**
 * The id the backend knows this installation by, one per country.
 */
public interface ClientIdsRepository {
    @NonNull
    String getClientId();

    void setClientId(@NonNull String clientId);
}
