/*
 * Wires the assistant screens into Dagger. The component depends only on
 * AssistantDataDependencies. getAssistantComponent builds an AssistantDataComponent from
 * baseComponent() and outerDependencies(), then creates a new AssistantComponent over it on every
 * call. The activity's inject() and any view-model provider lookup both go through that path, so
 * each caller gets its own component instance.
 */
package com.telvinor.support.di

import android.app.Activity

import com.telvinor.android.di.assistant.AssistantDataComponent
import com.telvinor.android.di.base.baseComponent
import com.telvinor.android.di.outer.outerDependencies
import com.telvinor.android.di.assistant.AssistantDataDependencies
import com.telvinor.support.assistant.AssistantActivity
import com.telvinor.support.assistant.screen.detail.AssistantDetailViewModel
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel
import dagger.Component
import javax.inject.Provider

/**
 * The assistant's screens over the assistant data graph: its two view models, built when the
 * activity asks its providers.
 */
@Component(dependencies = [AssistantDataDependencies::class])
internal interface AssistantComponent {

    fun inject(target: AssistantActivity)

    val assistantOverviewViewModelProvider: Provider<AssistantOverviewViewModel>

    val assistantDetailViewModelProvider: Provider<AssistantDetailViewModel>

    @Component.Factory
    interface Factory {
        fun create(assistantDataDependencies: AssistantDataDependencies): AssistantComponent
    }

    companion object {
        /**
         * Creates a new component through the factory on every call; no instance is kept between
         * calls.
         */
        fun getInstance(assistantDataDependencies: AssistantDataDependencies): AssistantComponent =
            DaggerAssistantComponent.factory().create(assistantDataDependencies)
    }
}

fun AssistantActivity.inject() {
    getAssistantComponent().inject(this)
}

/**
 * Works on any Activity. The data component is built first because the assistant component takes
 * it as its only dependency.
 */
internal fun Activity.getAssistantComponent(): AssistantComponent = run {
    val assistantDataComponent = AssistantDataComponent.getInstance(
        baseComponent(),
        outerDependencies()
    )
    AssistantComponent.getInstance(assistantDataComponent)
}
