package com.renvalio.di.modules

import basket.BasketDataProvider

class BasketModule {

    /**
     * Creates a new instance per call, with no dependencies.
     */
    internal fun providesBasketDataProvider(): BasketDataProvider = BasketDataProvider()
}
