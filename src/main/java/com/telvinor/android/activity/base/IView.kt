package com.telvinor.android.activity.base

import android.content.Context

/**
 * A screen as the older presenters see it: the context it runs in.
 */
interface IView {

    fun getContext(): Context
}
