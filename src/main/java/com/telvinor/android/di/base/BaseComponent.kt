package com.telvinor.android.di.base

import android.content.Context

import dagger.BindsInstance
import dagger.Component

/**
 * What every feature data graph needs from the platform: the application context.
 */
@Component
interface BaseComponent {

    fun context(): Context

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): BaseComponent
    }

    companion object {

        var component: BaseComponent? = null

        /**
         * Built on the first call from the application context; later calls return it.
         */
        fun getInstance(context: Context): BaseComponent {
            if (component == null) {
                component = DaggerBaseComponent.factory().create(context.applicationContext)
            }
            return component!!
        }
    }
}

fun baseComponent(context: Context): BaseComponent = BaseComponent.getInstance(context)

@JvmName("baseComponentOf")
fun Context.baseComponent(): BaseComponent = baseComponent(this)
