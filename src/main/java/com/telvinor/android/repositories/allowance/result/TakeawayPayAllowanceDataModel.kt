/*
 * Simple XML target for the allowance answer, which AllowanceOverviewMapper reads into the
 * overview's domain model. Absent elements leave the defaults written here, and the mapper decides
 * what each gap becomes.
 */
package com.telvinor.android.repositories.allowance.result

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import java.math.BigDecimal

/** The web service's answer on a user's Takeaway-Pay allowances: each employer's budget, what is left of it and until when. */
@Root(name = "allowances", strict = false)
class TakeawayPayAllowanceDataModel : RequestResult() {
    /**
     * Null when absent; the mapper treats null as an empty list.
     */
    @field:ElementList(name = "items", entry = "allowance", required = false)
    var allowances: List<Allowance>? = null

    @Root(name = "allowance", strict = false)
    class Allowance {
        /**
         * A null or blank id makes the mapper drop the whole allowance.
         */
        @field:Element(name = "id", required = false) var id: String? = null
        @field:Element(name = "company", required = false) var companyName: String? = null
        /**
         * A null amount shows as zero in the overview.
         */
        @field:Element(name = "amount", required = false) var amount: BigDecimal? = null
        /**
         * A null budget passes through as no budget.
         */
        @field:Element(name = "budget", required = false) var budget: BigDecimal? = null
        @field:Element(name = "available", required = false) var available: Boolean = false
        /**
         * Kept as unparsed text all the way to the overview.
         */
        @field:Element(name = "resetdate", required = false) var resetDate: String? = null
    }
}
