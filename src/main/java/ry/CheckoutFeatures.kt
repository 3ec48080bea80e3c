package ry

import javax.inject.Inject

/** The checkout's feature switches; none of them is on for this checkout. */
class CheckoutFeatures @Inject constructor()
