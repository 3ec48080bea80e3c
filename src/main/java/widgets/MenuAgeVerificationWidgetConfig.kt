/*
 * Builds the texts of the menu's age verification sheet from string resources. It picks the
 * group-order message, formatted with the initiator's name, only when both the participant role
 * and the initiator name are non-empty. The Hilt-injected Factory supplies the application Context
 * and creates one config per role and name. get reads the resources again on each call.
 */
package widgets

import android.content.Context
import com.renvalio.menu.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The texts of the menu's age verification sheet. A group order participant (a [participantRole]
 * with the [initiatorName] of whoever started the order) is told the initiator receives the order.
 */
class MenuAgeVerificationWidgetConfig(
    private val context: Context,
    private val participantRole: String,
    private val initiatorName: String,
) {
    data class Content(
        val title: String,
        val message: String,
        val items: List<String>,
        val primaryLabel: String,
        val secondaryLabel: String,
        val isEnabled: Boolean,
        val footer: String,
    )

    /**
     * An empty role or an empty name falls back to the plain message; isEnabled is the constant
     * true.
     */
    fun get(): Content = Content(
        title = context.getString(R.string.menu_age_verification_title),
        message = if (participantRole.isNotEmpty() && initiatorName.isNotEmpty()) {
            context.getString(R.string.menu_age_verification_message_group, initiatorName)
        } else {
            context.getString(R.string.menu_age_verification_message)
        },
        items = context.resources.getStringArray(R.array.menu_age_verification_items).toList(),
        primaryLabel = context.getString(R.string.menu_age_verification_continue),
        secondaryLabel = context.getString(R.string.menu_age_verification_cancel),
        isEnabled = true,
        footer = context.getString(R.string.menu_age_verification_terms),
    )

    /**
     * Only the Context is injected; the role and name are passed at creation, so callers build
     * configs through create.
     */
    class Factory @Inject constructor(@ApplicationContext private val context: Context) {
        fun create(participantRole: String, initiatorName: String) =
            MenuAgeVerificationWidgetConfig(context, participantRole, initiatorName)
    }
}
