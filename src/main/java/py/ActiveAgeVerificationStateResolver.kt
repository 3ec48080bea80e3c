package py

import javax.inject.Inject

/** Resolves whether the checkout asks for an age verification; no checkout here asks for one. */
class ActiveAgeVerificationStateResolver @Inject constructor()
