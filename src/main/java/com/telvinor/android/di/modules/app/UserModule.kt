/*
 * Binds the user, client ID, user info and resend-verification repositories, and builds the remote
 * user info data source by hand from a RequestHelper and a UserAddressMapper. UserRepositoryImpl
 * is exposed both as UserRepository and as the domain UserFullNameRepository. Every binding except
 * the resend-verification one is @Singleton.
 */
package com.telvinor.android.di.modules.app

import com.telvinor.android.domain.user.repository.UserFullNameRepository
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.ClientIdsRepositoryImpl
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl
import com.telvinor.android.repositories.userinfo.datasources.UserInfoRemoteDataSource
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper
import com.telvinor.android.repositories.verifyaccount.ResendVerificationEmailRepository
import com.telvinor.android.repositories.verifyaccount.ResendVerificationEmailRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
abstract class UserModule {

    @Binds
    @Singleton
    abstract fun bindUserRepository(userRepository: UserRepositoryImpl): UserRepository

    @Binds
    @Singleton
    abstract fun bindUserFullNameRepository(userRepository: UserRepositoryImpl): UserFullNameRepository

    @Binds
    @Singleton
    abstract fun bindClientIdsRepository(clientIdsRepository: ClientIdsRepositoryImpl): ClientIdsRepository

    @Binds
    @Singleton
    abstract fun bindUserInfoRepository(userInfoRepositoryImpl: UserInfoRepositoryImpl): UserInfoRepository

    /**
     * Unscoped, so each injection site gets its own ResendVerificationEmailRepositoryImpl unless
     * that class declares a scope.
     */
    @Binds
    abstract fun bindResendVerificationEmailRepository(repository: ResendVerificationEmailRepositoryImpl): ResendVerificationEmailRepository

    companion object {
        @Provides
        @Singleton
        fun provideRemoteUserInfoDataSource(requestHelper: RequestHelper, userAddressMapper: UserAddressMapper): UserInfoRemoteDataSource {
            // @Singleton keeps one UserInfoRemoteDataSource, and with it the captured
            // RequestHelper and mapper, for the component's lifetime.
            return UserInfoRemoteDataSource(requestHelper, userAddressMapper)
        }
    }
}
