/*
 * Builds the menu's consent, professional trader and preorder dialogs on top of MenuDialog. None
 * of them passes a listener, so each button that has a result key posts a fragment result. Callers
 * receive it by registering for the same keys through the matching set-listener method. Buttons
 * without a key just close the dialog. Each dialog uses a fixed tag, so a second show while one is
 * up is dropped.
 */
package menudialogs

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.renvalio.menu.model.ItemActions
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.getText
import javax.inject.Inject
import menuresources.R

/** The screen a consent dialog is shown on; its result keys carry the screen's name. */
enum class ConsentScreen {
    /**
     * A constant's name becomes part of its result keys: MENU_SEARCH gives
     * key_sensitive_info_accepted_MENU_SEARCH.
     */
    MENU_LANDING,
    MENU_CATEGORY,
    MENU_SEARCH,
}

/**
 * Asks for consent before an item with sensitive information (e.g. a medicine) goes in the basket:
 * "Accept" posts the item, "More information" opens the consent information.
 */
class SensitiveInformationConsentDialogUiDelegate @Inject constructor() {

    fun setResultListeners(
        screen: ConsentScreen,
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        onMoreInfo: (String, Bundle) -> Unit,
        onAccepted: (String, Bundle) -> Unit,
    ) {
        // One key per screen and button keeps screens that share a fragment manager from receiving
        // each other's consent results; a new listener for a key replaces the previous one, and it
        // is removed when the owner is destroyed.
        fragmentManager.setFragmentResultListener(moreInfoKey(screen), owner, onMoreInfo)
        fragmentManager.setFragmentResultListener(acceptedKey(screen), owner, onAccepted)
    }

    fun show(screen: ConsentScreen, fragmentManager: FragmentManager, resources: Resources, itemActions: ItemActions?) {
        // Accept is the positive button and More information the negative one, so More information
        // posts moreInfoKey. Back-press posts nothing, because no cancel result key is set. The
        // item actions, possibly null, travel in the payload and come back in the result bundle.
        MenuDialog.show(
            fragmentManager,
            "TAG_SENSITIVE_INFO_CONSENT",
            MenuDialog.Content(
                resources.getString(R.string.menu_consent_title),
                resources.getString(R.string.menu_consent_message),
                positive = resources.getString(R.string.menu_consent_accept),
                neutral = null,
                negative = resources.getString(R.string.menu_consent_more_info),
                positiveResult = acceptedKey(screen),
                negativeResult = moreInfoKey(screen),
            ),
            payload = Bundle().apply { putParcelable(KEY_ITEM_ACTIONS, itemActions) },
        )
    }

    private fun acceptedKey(screen: ConsentScreen) = "key_sensitive_info_accepted_${screen.name}"

    private fun moreInfoKey(screen: ConsentScreen) = "key_sensitive_info_more_${screen.name}"

    private companion object {
        /** The key the landing page reads the pending item from. */
        const val KEY_ITEM_ACTIONS = "tag_sensitive_info_item_actions"
    }
}

/** Tells that the restaurant sells as a professional trader; "Learn more" posts its result. */
class ProfessionalTraderDialog @Inject constructor() {

    fun show(resources: Resources, fragmentManager: FragmentManager, market: String) {
        // Only Learn more has a result key; OK and a cancel post nothing.
        MenuDialog.show(
            fragmentManager,
            "TAG_PROFESSIONAL_TRADER",
            MenuDialog.Content(
                resources.getString(R.string.menu_professional_trader_title),
                resources.getString(R.string.menu_professional_trader_message, market),
                positive = resources.getString(R.string.menu_professional_trader_learn_more),
                negative = resources.getString(R.string.ok),
                positiveResult = KEY_LEARN_MORE,
            ),
        )
    }

    fun setResultListener(fragmentManager: FragmentManager, owner: LifecycleOwner, listener: (String, Bundle) -> Unit) {
        fragmentManager.setFragmentResultListener(KEY_LEARN_MORE, owner, listener)
    }

    private companion object {
        const val KEY_LEARN_MORE = "key_professional_trader_learn_more"
    }
}

/** The dialogs of ordering ahead: the restaurant opens later, or the partner that delivers. */
class PreorderExperienceDialog @Inject constructor() {

    fun showPreorderWarning(fragmentManager: FragmentManager, resources: Resources, preorderWarning: TextResource) {
        // Informational only: the single OK button has no result key, so it just closes the
        // dialog.
        MenuDialog.show(
            fragmentManager,
            "TAG_PREORDER_WARNING",
            MenuDialog.Content(
                resources.getString(R.string.menu_dialog_preorder_title),
                preorderWarning.getText(resources),
                positive = resources.getString(R.string.ok),
            ),
        )
    }

    /**
     * Like the preorder warning, this dialog posts no result.
     */
    fun showPartnerDialog(fragmentManager: FragmentManager, resources: Resources, partnerName: String) {
        MenuDialog.show(
            fragmentManager,
            "TAG_PARTNER",
            MenuDialog.Content(
                resources.getString(R.string.menu_partner_title),
                resources.getString(R.string.menu_partner_message, partnerName),
                positive = resources.getString(R.string.ok),
            ),
        )
    }
}
