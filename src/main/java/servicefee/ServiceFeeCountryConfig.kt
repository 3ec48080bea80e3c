package servicefee

import com.renvalio.menu.R
import com.renvalio.utilities.text.TextResource
import javax.inject.Inject

/** What the service fee is for, as the fee sheets explain it. */
class ServiceFeeCountryConfig @Inject constructor() {
    fun get(): TextResource = TextResource.idText(R.string.menu_service_fee_description)
}
