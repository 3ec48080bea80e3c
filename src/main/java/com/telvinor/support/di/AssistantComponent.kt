package com.telvinor.support.di

import android.app.Activity

import com.telvinor.android.di.assistant.AssistantDataComponent
import com.telvinor.android.di.base.baseComponent
import com.telvinor.android.di.outer.outerDependencies
import com.telvinor.support.assistant.AssistantActivity

fun AssistantActivity.inject() {
    getAssistantComponent().inject(this)
}

/**
 * The data component is built first from the base and outer dependencies, because the assistant
 * component is created from it.
 */
fun Activity.getAssistantComponent(): AssistantComponent = run {
    val assistantDataComponent = AssistantDataComponent.getInstance(
        baseComponent(),
        outerDependencies()
    )
    AssistantComponent.getInstance(assistantDataComponent)
}
