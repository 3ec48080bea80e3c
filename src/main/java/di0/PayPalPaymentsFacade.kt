package di0

import javax.inject.Inject

/** PayPal's payment SDK behind the checkout: not served here, so it is never set up and pays nothing. */
class PayPalPaymentsFacade @Inject constructor()
