package b60

import javax.inject.Inject

/** The feature gate the stamp cards screen injects; none of its members is called yet. */
class FeatureGate @Inject constructor()
