package com.telvinor.android.promotions.mapper

import com.telvinor.android.TakeawayApplication
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.promotions.model.PromotionUiModel
import javax.inject.Inject

/**
 * Maps campaign contents to the promotions a screen shows: the state the user is in (opted in to the
 * newsletter or not) decides which copy, link and dismissal apply; an invisible state or an unknown
 * content type shows nothing. Copy keys become the app's texts, in the country's wording when the
 * user's language is the country's own (the texts come from [TextProvider], which the app sets up at start).
 */
class CampaignUiMapper @Inject constructor(@Suppress("UNUSED_PARAMETER") application: TakeawayApplication) {

    fun mapFromDomain(
        contents: List<PromotionsDomainModel.Content>,
        contentName: String,
        optedIn: Boolean,
        languageIsCountryDefault: Boolean
    ): List<PromotionUiModel> = contents.mapNotNull { content ->
        val state: PromotionsDomainModel.OptInState = if (optedIn) content.optedIn else content.optedOut
        val type = enumOrNull<PromotionUiModel.ContentType>(content.type)
        if (!state.visible || type == null) return@mapNotNull null
        PromotionUiModel(
            id = content.name,
            name = contentName,
            type = type,
            content = PromotionUiModel.Content(
                background = state.copy.background,
                icon = state.copy.icon,
                title = text(state.copy.title.page, state.copy.title.section, state.copy.title.key, languageIsCountryDefault),
                body = state.copy.body.map { text(it.page, it.section, it.key, languageIsCountryDefault) }
            ),
            linkPolicy = state.link.destination.takeIf { it.isNotEmpty() }?.let {
                PromotionUiModel.LinkPolicy(enumOrNull<PromotionUiModel.LinkType>(state.link.destinationType), it)
            },
            dismissPolicy = enumOrNull<PromotionUiModel.PersistenceType>(state.dismissal.persistenceType)?.let {
                PromotionUiModel.DismissPolicy(state.dismissal.dismissible, it)
            } ?: PromotionUiModel.DismissPolicy(state.dismissal.dismissible, PromotionUiModel.PersistenceType.SESSION)
        )
    }

    private fun text(page: String, section: String, key: String, languageIsCountryDefault: Boolean): String {
        return if (languageIsCountryDefault) TextProvider.getForCountry(page, section, key) else TextProvider[page, section, key]
    }

    /** The constant named like [value] ("modal_dialog", "MODAL_DIALOG" or "modal-dialog"), or null. */
    private inline fun <reified T : Enum<T>> enumOrNull(value: String?): T? =
        enumValues<T>().firstOrNull { it.name == value?.uppercase()?.replace('-', '_') }
}
