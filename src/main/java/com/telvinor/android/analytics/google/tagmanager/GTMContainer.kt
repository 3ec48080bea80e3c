package com.telvinor.android.analytics.google.tagmanager

import android.content.Context
import javax.inject.Inject

/**
 * The app's Tag Manager container. Events reach it through the data layer of the Tag Manager that
 * [GTMContainerServiceImpl] holds; the container itself is loaded by the Tag Manager for the
 * application [context] (the stand-in Tag Manager needs no container file).
 */
class GTMContainer @Inject constructor(@Suppress("UNUSED_PARAMETER") context: Context)
