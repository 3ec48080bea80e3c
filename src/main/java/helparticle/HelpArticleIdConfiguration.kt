package helparticle

import javax.inject.Inject

/** The help centre article that explains how reviews are collected and checked. */
class HelpArticleIdConfiguration @Inject constructor() {
    fun get(): String = REVIEWS_ARTICLE_ID

    private companion object {
        const val REVIEWS_ARTICLE_ID = "reviews"
    }
}
