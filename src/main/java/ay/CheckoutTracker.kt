package ay

import javax.inject.Inject

/** What the checkout screen reports (nothing yet). */
class CheckoutTracker @Inject constructor()
