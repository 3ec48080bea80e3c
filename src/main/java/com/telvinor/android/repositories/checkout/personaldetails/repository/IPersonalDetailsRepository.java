package com.telvinor.android.repositories.checkout.personaldetails.repository;

import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel;

/**
 * The personal details entered on the checkout form.
 */
public interface IPersonalDetailsRepository {
    PersonalDetailsDataModel getPersonalDetails();

    /**
     * Answers whether the details were stored.
     */
    boolean setPersonalDetails(PersonalDetailsDataModel personalDetails);

    void clearPersonalDetails();
}
