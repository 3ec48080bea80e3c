/*
 * Checks that ViewModelInjectionFactory returns the instance from the provider bound to the exact
 * class requested, and throws IllegalArgumentException for a class with no binding.
 */
package com.telvinor.android.di

import androidx.lifecycle.ViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import javax.inject.Provider

class ViewModelInjectionFactoryTest {
    open class ListViewModel : ViewModel()
    class OtherViewModel : ViewModel()

    @Test
    fun `a view model comes from its own provider and an unbound one fails`() {
        val built = ListViewModel()
        val factory = ViewModelInjectionFactory(mapOf(ListViewModel::class.java to Provider<ViewModel> { built }))

        /**
         * assertSame shows that the factory hands back the provider's own object and does not
         * build a new one.
         */
        assertSame(built, factory.create(ListViewModel::class.java))
        assertThrows(IllegalArgumentException::class.java) { factory.create(OtherViewModel::class.java) }
    }
}
