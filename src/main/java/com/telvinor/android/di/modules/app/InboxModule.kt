/*
 * Binds the inbox data source and repository interfaces to their implementations. @Reusable lets
 * Dagger cache an instance but does not promise one per component.
 */
package com.telvinor.android.di.modules.app

import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.repositories.leanplum.InboxRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class InboxModule {

    /**
     * An interface from the leanplum package is served by the inbox activity's data source.
     */
    @Binds
    @Reusable
    abstract fun bindTakeawayInboxDataSource(dataSource: TakeawayInboxDataSource): ITakeawayInboxDataSource

    /**
     * The inbox also holds the order-history messages; reload and logout reach it through here.
     */
    @Binds
    @Reusable
    abstract fun provideOrderHistoryRepository(inboxRepository: InboxRepositoryImpl): InboxRepository
}
