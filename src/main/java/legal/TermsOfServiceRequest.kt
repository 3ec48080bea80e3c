package legal

import android.content.Context
import android.content.Intent
import navigation.Destination

/**
 * The terms-of-service screen: the legal page of that item.
 */
class TermsOfServiceRequest : Destination("termsofservice") {
    override fun addIntentExtras(context: Context, intent: Intent) {
        intent.putExtra("deep_link_legal_item", destination)
    }
}
