package com.telvinor.android.repositories.newsletter.model

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The web service's answer on an address's newsletters: [newsletter] 1 marketing, 2 news on what
 * was ordered, 3 both, 0 none; [anonymous] when the address has no account.
 */
@Root(name = "newsletter", strict = false)
class NewsletterSubscriptionData(
    @field:Element(name = "value", required = false) var newsletter: Int = 0,
    @field:Element(name = "anonymous", required = false) var anonymous: Boolean = false
) : RequestResult()
