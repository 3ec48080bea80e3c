package com.telvinor.android.repositories.idealbanks

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The web service's answer on the banks a restaurant's iDEAL payments can go through. */
@Root(name = "idealbanks", strict = false)
class IdealBanksResult : RequestResult() {
    @field:ElementList(name = "banks", entry = "bank", required = false)
    var banks: List<Bank>? = null

    /** The banks with both an id and a name, in the service's order. */
    fun mapBanks(): List<IdealBank> = banks.orEmpty().mapNotNull { bank ->
        val id = bank.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        bank.name?.takeIf { it.isNotBlank() }?.let { IdealBank(id, it) }
    }

    @Root(name = "bank", strict = false)
    class Bank {
        @field:Element(name = "id", required = false) var id: String? = null
        @field:Element(name = "name", required = false) var name: String? = null
    }
}
