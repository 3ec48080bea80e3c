/*
 * Builds the Dagger graph that supplies the assistant screens' repositories from DataModule and
 * the base, outer and BFF components. It keeps that graph in the companion and hands it out typed
 * only as AssistantDataDependencies.
 */
package com.telvinor.android.di.assistant

import com.telvinor.android.bff.di.BffComponent
import com.telvinor.android.data.di.DataModule
import com.telvinor.android.di.base.BaseComponent
import com.telvinor.android.di.outer.OuterDependencies

import dagger.Component

@Component(
    modules = [DataModule::class],
    dependencies = [
        BaseComponent::class,
        OuterDependencies::class,
        BffComponent::class,
    ],
)
interface AssistantDataComponent : AssistantDataDependencies {

    companion object {
        /**
         * Public and mutable: setting it to null makes the next getInstance build a new graph from
         * that call's arguments.
         */
        var component: AssistantDataComponent? = null

        /**
         * Only the first call builds the component; later calls return it and ignore the
         * arguments, like the search data component.
         */
        fun getInstance(
            baseComponent: BaseComponent,
            outerDependencies: OuterDependencies,
        ): AssistantDataDependencies {
            if (component == null) {
                // The BFF component comes from its own getInstance with the base component's
                // context, so callers pass only two components.
                component = DaggerAssistantDataComponent.factory().create(
                    baseComponent,
                    outerDependencies,
                    BffComponent.getInstance(baseComponent.context()),
                )
            }
            // Returned as the dependencies interface, so callers see only its provide methods.
            return component as AssistantDataDependencies
        }
    }

    @Component.Factory
    interface Factory {
        fun create(
            baseComponent: BaseComponent,
            outerDependencies: OuterDependencies,
            bffComponent: BffComponent,
        ): AssistantDataComponent
    }
}
