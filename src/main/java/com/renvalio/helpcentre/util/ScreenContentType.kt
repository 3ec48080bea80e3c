package com.renvalio.helpcentre.util

import android.app.Activity
import androidx.compose.runtime.Composable
import windowinfo.rememberWindowInfo
import windowsize.LayoutMode

/** How much a help screen shows at once: the list only, or the list with the open article beside it (expanded windows). */
enum class ScreenContentType { LIST_ONLY, LIST_AND_ARTICLE }

/** Where an opened article is shown: over the list, or beside it. */
enum class ArticleContentType { FULL_SCREEN, BESIDE_LIST }

@Composable
fun rememberContentType(activity: Activity): ScreenContentType =
    if (rememberWindowInfo(activity).layoutMode == LayoutMode.Expanded) ScreenContentType.LIST_AND_ARTICLE else ScreenContentType.LIST_ONLY

fun toArticleContentType(contentType: ScreenContentType): ArticleContentType =
    if (contentType == ScreenContentType.LIST_AND_ARTICLE) ArticleContentType.BESIDE_LIST else ArticleContentType.FULL_SCREEN
