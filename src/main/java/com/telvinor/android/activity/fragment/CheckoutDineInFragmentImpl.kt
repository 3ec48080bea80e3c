package com.telvinor.android.activity.fragment

import com.telvinor.android.checkout.dinein.CheckoutDineInFragment

/** The dine-in section that the checkout overview places. */
class CheckoutDineInFragmentImpl : CheckoutDineInFragment()
