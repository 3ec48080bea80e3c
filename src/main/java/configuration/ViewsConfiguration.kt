package configuration

import com.renvalio.consumer.api.repository.model.ConsumerAddress
import javax.inject.Inject

/** How the address book shows a saved address: its street lines, then postcode and city. */
class ViewsConfiguration @Inject constructor() {
    fun addressLines(address: ConsumerAddress): String =
        listOfNotNull(
            address.line1, address.line2,
            listOfNotNull(address.zipCode, address.city).joinToString(" ").ifBlank { null },
        ).filter { it.isNotBlank() }.joinToString(", ")
}
