package com.renvalio.restaurantinfo.di

import android.content.Context
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The image loader the restaurant info screen draws its hygiene rating with. */
@Module
@InstallIn(SingletonComponent::class)
object RestaurantInfoModule {
    @Provides
    @Singleton
    fun picasso(@ApplicationContext context: Context): Picasso = Picasso.Builder(context).build()
}
