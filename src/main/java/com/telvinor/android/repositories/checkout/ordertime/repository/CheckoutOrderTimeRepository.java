package com.telvinor.android.repositories.checkout.ordertime.repository;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import com.telvinor.android.repositories.checkout.ordertime.datasource.CheckoutOrderTimeLocalDataSource;

/**
 * The order time chosen at checkout for each restaurant.
 */
public class CheckoutOrderTimeRepository {
    private final CheckoutOrderTimeLocalDataSource localDataSource;

    @Inject
    public CheckoutOrderTimeRepository(CheckoutOrderTimeLocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * Null while no time was chosen for the restaurant.
     */
    public String getCurrentOrderTime(String restaurantId) {
        return localDataSource.get(restaurantId);
    }

    /**
     * A null time forgets the restaurant's choice.
     */
    public void setCurrentOrderTime(String restaurantId, @Nullable String time) {
        if (time == null) {
            localDataSource.remove(restaurantId);
        } else {
            localDataSource.set(restaurantId, time);
        }
    }

    public void clearOrderTimes() {
        localDataSource.clear();
    }
}
