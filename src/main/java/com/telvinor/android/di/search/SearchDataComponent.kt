/*
 * Builds and caches the Dagger component that exposes the search repositories, combining
 * DataModule with three parent dependencies. Callers use getInstance, which creates the component
 * through its Factory on first use. It returns only the SearchDataDependencies view.
 */
package com.telvinor.android.di.search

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
interface SearchDataComponent : SearchDataDependencies {

    companion object {
        /**
         * This process-wide cache stays null until getInstance first runs.
         */
        var component: SearchDataComponent? = null

        fun getInstance(
            baseComponent: BaseComponent,
            outerDependencies: OuterDependencies,
        ): SearchDataDependencies {
            // Only the first call's arguments are used. Later calls return the cached component
            // and ignore the baseComponent and outerDependencies they receive.
            if (component == null) {
                component = DaggerSearchDataComponent.factory().create(
                    baseComponent,
                    outerDependencies,
                    BffComponent.getInstance(baseComponent.context()),
                )
            }
            return component as SearchDataDependencies
        }
    }

    @Component.Factory
    interface Factory {
        /**
         * The parameters supply, in order, the three components listed in dependencies.
         */
        fun create(
            baseComponent: BaseComponent,
            outerDependencies: OuterDependencies,
            bffComponent: BffComponent,
        ): SearchDataComponent
    }
}
