package countryconfig

import appconfig.CountryCode
import config.CountryConfiguration
import featureflags.Team
import javax.inject.Inject

/** Which account-info fields a country's users can see and change. */
class AccountInfoFieldsCountryConfig @Inject constructor(countryCode: CountryCode) :
    CountryConfiguration<AccountInfoFieldsCountryConfig.Fields>(countryCode) {
    data class Fields(val showPhoneNumber: Boolean)

    /**
     * All sixteen country entries below share this one instance, so a change here changes them
     * all.
     */
    private val withPhone = Fields(showPhoneNumber = true)

    override val team = Team.CORE
    override val at = withPhone
    override val au = withPhone
    override val be = withPhone
    override val bg = withPhone
    override val ca = todoCa(withPhone)
    override val ch = withPhone
    override val de = withPhone
    override val dk = withPhone
    override val es = withPhone
    override val ie = withPhone
    override val it = withPhone
    override val lu = withPhone
    override val nl = withPhone
    override val pl = withPhone
    override val sk = withPhone
    override val uk = withPhone
}
