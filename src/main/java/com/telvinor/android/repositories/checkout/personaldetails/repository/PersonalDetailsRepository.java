/*
 * Delegates each call to the shared-preferences data source, adding no caching or checks of its
 * own.
 */
package com.telvinor.android.repositories.checkout.personaldetails.repository;

import javax.inject.Inject;

import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource;
import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel;

/**
 * Reads and writes the checkout form's personal details through the local data source.
 */
public class PersonalDetailsRepository implements IPersonalDetailsRepository {
    private final PersonalDetailsLocalDataSource localDataSource;

    @Inject
    public PersonalDetailsRepository(PersonalDetailsLocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    @Override
    public PersonalDetailsDataModel getPersonalDetails() {
        return localDataSource.get();
    }

    @Override
    public boolean setPersonalDetails(PersonalDetailsDataModel personalDetails) {
        // The data source returns true whenever its three saves return without throwing.
        return localDataSource.set(personalDetails);
    }

    @Override
    public void clearPersonalDetails() {
        // Clearing saves empty strings, so getPersonalDetails then gives a model of three empty
        // fields rather than null.
        localDataSource.clear();
    }
}
