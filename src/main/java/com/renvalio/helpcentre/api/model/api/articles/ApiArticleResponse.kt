package com.renvalio.helpcentre.api.model.api.articles

import com.google.gson.annotations.SerializedName

/** The help articles file of one tenant and language, as the help article services return it. */
class ApiArticleResponse(
    @field:SerializedName(value = "Articles")
    val articles: List<Article>
)
