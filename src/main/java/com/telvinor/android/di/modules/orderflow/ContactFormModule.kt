/*
 * Wires repositories and data sources for personal details, delivery notes and newsletter
 * subscriptions. Abstract @Binds methods map implementations to the interfaces that consumers
 * inject. The companion object holds @Provides methods that build data sources from the database
 * or the request helper. The two memory data sources are @Singleton, so all consumers share one
 * instance; the other bindings are @Reusable or unscoped.
 */
package com.telvinor.android.di.modules.orderflow

import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteLocalDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteMemoryDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepositoryImpl
import com.telvinor.android.repositories.checkout.personaldetails.repository.IPersonalDetailsRepository
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionLocalDataSource
import com.telvinor.android.repositories.newsletter.datasource.NewsletterSubscriptionRemoteDataSource
import com.telvinor.android.repositories.newsletter.model.NewsletterSubscriptionData
import com.telvinor.android.repositories.newsletter.parameter.NewsletterSubscriptionParameters
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepository
import com.telvinor.android.repositories.newsletter.repository.NewsletterSubscriptionRepositoryImpl
import com.telvinor.android.repositories.shared.request.RequestHelper

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Named
import javax.inject.Singleton

@Module
abstract class ContactFormModule {
    @Binds
    @Reusable
    abstract fun bindPersonalDetailsRepository(repository: PersonalDetailsRepository): IPersonalDetailsRepository

    @Reusable
    @Binds
    abstract fun bindDeliveryNoteRepository(repository: DeliveryNoteRepositoryImpl): DeliveryNoteRepository

    /**
     * Bound as a generic KeyValueMemoryDataSource keyed by DeliveryNoteMemoryDataSource.Parameters
     * with String values. Consumers must request exactly this parameterized type, because type
     * arguments are part of Dagger's key.
     */
    @Binds
    @Singleton
    abstract fun bindDeliveryNoteMemoryDataSource(deliveryNoteMemoryDataSource: DeliveryNoteMemoryDataSource): KeyValueMemoryDataSource<DeliveryNoteMemoryDataSource.Parameters, String>

    @Reusable
    @Binds
    abstract fun bindNewsletterSubscriptionRepository(repository: NewsletterSubscriptionRepositoryImpl): NewsletterSubscriptionRepository

    @Binds
    @Singleton
    abstract fun bindNewsletterSubscriptionLocalDataSource(newsletterSubscriptionLocalDataSource: NewsletterSubscriptionLocalDataSource): KeyValueMemoryDataSource<NewsletterSubscriptionParameters, NewsletterSubscriptionData>

    companion object {
        @Provides
        @Reusable
        fun provideDeliveryNoteLocalDataSource(database: ApplicationDatabase) = DeliveryNoteLocalDataSource(database)

        // Unscoped, so each injection point gets a new NewsletterSubscriptionRemoteDataSource.
        // Consumers must carry this same @Named qualifier, since an unqualified request does not
        // match this binding.
        @Provides
        @Named("ContactFormPersonalInformationDataSource")
        fun provideNewsletterSubscriptionRemoteDataSource(requestHelper: RequestHelper) = NewsletterSubscriptionRemoteDataSource(requestHelper)
    }
}
