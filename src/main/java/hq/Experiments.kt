package hq

import javax.inject.Inject

/** The experiments the stamp cards screen injects; none of its members is called yet. */
class Experiments @Inject constructor()
