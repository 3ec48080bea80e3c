package com.renvalio.ui.adaptive

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/** The scroll state of [activity]'s list of articles, kept while an article is opened and closed. */
@Composable
fun rememberArticles(@Suppress("UNUSED_PARAMETER") activity: Activity): LazyListState = rememberLazyListState()
