package com.telvinor.android.di.modules.testing

import com.telvinor.android.common.testing.LockableIdlingResource

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Named

/**
 * Idling resources that UI tests wait on; the order-flow builder makes one module per subcomponent.
 */
@Module
class AppTestingModule {

    @Provides
    @Reusable
    @Named("RestaurantList.ready")
    fun provideRestaurantListResource(): LockableIdlingResource {
        return LockableIdlingResource()
    }
}
