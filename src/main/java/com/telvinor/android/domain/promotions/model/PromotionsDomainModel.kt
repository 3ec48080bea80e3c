/*
 * Immutable model of promotion campaigns: each campaign holds named content items, and each item
 * carries one display variant for opted-in users and one for opted-out users, each with
 * visibility, dismissal, link and copy details.
 */
package com.telvinor.android.domain.promotions.model

/**
 * Defaults to no campaigns, so an empty model can be built without arguments.
 */
data class PromotionsDomainModel(val campaigns: List<Campaign> = emptyList()) {

    data class Campaign(
            val name: String,
            val enabled: Boolean,
            val content: List<Content>
    )

    data class Content(
            val name: String,
            val type: String,
            val optedIn: OptInState.OptedIn,
            val optedOut: OptInState.OptedOut
    )

    /**
     * Sealed, so OptedIn and OptedOut are its only variants; both share the same four fields,
     * letting code read either through the base type.
     */
    sealed class OptInState {
        abstract val visible: Boolean
        abstract val dismissal: Dismissal
        abstract val link: Link
        abstract val copy: Copy

        data class OptedIn(
                override val visible: Boolean,
                override val dismissal: Dismissal,
                override val link: Link,
                override val copy: Copy
        ) : OptInState()

        data class OptedOut(
                override val visible: Boolean,
                override val dismissal: Dismissal,
                override val link: Link,
                override val copy: Copy
        ) : OptInState()
    }

    data class Dismissal(val dismissible: Boolean, val persistenceType: String)

    data class Link(val destinationType: String, val destination: String)

    data class Copy(
            val background: String,
            val icon: String,
            val title: Title,
            val body: List<Body>
    )

    /**
     * Title and Body hold the same three strings but are separate types, so one cannot be passed
     * where the other is expected.
     */
    data class Title(val page: String, val section: String, val key: String)

    data class Body(val page: String, val section: String, val key: String)
}
