package com.telvinor.android.di.modules.app

import com.telvinor.android.Dataset
import com.telvinor.android.notification.NotificationHelper

import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoints

import javax.inject.Singleton

@Module
abstract class NotificationModule {

    companion object {
        /**
         * The app's one [NotificationHelper] is a Hilt singleton (the push services hand it tokens
         * and messages): the older graph hands on that instance.
         */
        @Provides
        @Singleton
        fun provideNotificationHelper(dataset: Dataset): NotificationHelper {
            return EntryPoints.get(dataset, com.renvalio.di.AppComponent::class.java).notificationHelper()
        }
    }
}
