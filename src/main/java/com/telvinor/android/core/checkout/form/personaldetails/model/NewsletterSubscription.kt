/*
 * Domain result of GetNewsletterSubscription: two independent flags, subscribed and anonymous.
 */
package com.telvinor.android.core.checkout.form.personaldetails.model

data class NewsletterSubscription(
    val subscribed: Boolean,
    val anonymous: Boolean
)
