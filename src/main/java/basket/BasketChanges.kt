package basket

import com.renvalio.menu.model.SubstitutionPreference

/** What the customer changed on the basket's substitutions sheet: what to do with unavailable products. */
data class BasketChanges(val substitutionPreference: SubstitutionPreference)
