/*
 * Lists the app's destinations as a sealed interface of serializable objects and data classes, so
 * a route and its arguments can be carried as serialized values. Home carries optional intent-like
 * fields (data URI string, action, component package and class) plus flags for where it was opened
 * from, and its companion builds either a default instance or one copied from
 * AddressPresenter.Data.
 */
package com.privomex.singleactivity.ui

import kotlinx.serialization.Serializable

/**
 * Sealed interface for type-safe navigation routes, each of them serializable.
 */
sealed interface NavigationRoute {

    @Serializable
    data object Settings : NavigationRoute

    @Serializable
    data class Home(
        val isDefault: Boolean,
        val dataStringUri: String? = null,
        val action: String? = null,
        val componentPackage: String? = null,
        val componentClass: String? = null,
        val fromSplash: Boolean = false,
        val fromDeepLink: Boolean = false,
        val fromOnboarding: Boolean = false
    ) : NavigationRoute {
        companion object {
            /**
             * Every other field keeps its default, so this route has all null strings and false
             * flags.
             */
            fun createDefault() = Home(isDefault = true)

            /**
             * Copies each field of the data unchanged and always sets isDefault to false, which
             * tells it apart from createDefault.
             */
            fun fromData(data: AddressPresenter.Data) = Home(
                isDefault = false,
                dataStringUri = data.dataStringUri,
                action = data.action,
                componentPackage = data.componentPackage,
                componentClass = data.componentClass,
                fromSplash = data.fromSplash,
                fromDeepLink = data.fromDeepLink,
                fromOnboarding = data.fromOnboarding
            )
        }
    }

    @Serializable
    data object Assistant : NavigationRoute

    @Serializable
    data object Rewards : NavigationRoute

    /**
     * Every argument has a default, so Orders() with no order id or screen type is a valid route.
     */
    @Serializable
    data class Orders(
        val orderId: String? = null,
        val ordersScreenType: String? = null,
        val fromReviewDeeplink: Boolean = false
    ) : NavigationRoute
}
