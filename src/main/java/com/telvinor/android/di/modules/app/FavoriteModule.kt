/*
 * Maps the favorite repository and LegacyFavoriteRepository from the database package to their
 * implementations; both bindings are unscoped, so each injection builds a new instance unless the
 * implementation class declares its own scope.
 */
package com.telvinor.android.di.modules.app

import com.telvinor.android.database.LegacyFavoriteRepository
import com.telvinor.android.database.LegacyFavoriteRepositoryImpl
import com.telvinor.android.repositories.favorite.FavoriteRepository
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
internal abstract class FavoriteModule {

    @Binds
    abstract fun bindFavoriteRepository(favoriteRepository: FavoriteRepositoryImpl): FavoriteRepository

    @Binds
    abstract fun bindLegacyFavoriteRepository(legacyFavoriteRepository: LegacyFavoriteRepositoryImpl): LegacyFavoriteRepository
}
