/*
 * Wraps the help service's API models for the help centre. HelpAction pulls the id, title and
 * button analytics out of any action subtype. StepResponseMapper turns every step subtype into a
 * uniform HelpStep with wrapped actions. performAction routes an action either to a view-model
 * event or to a view-model flow call. openLink starts the activity for a link, falling back to a
 * second intent when nothing handles the first.
 */
package consumerhelp

import android.app.Activity
import android.content.ActivityNotFoundException
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiButtonEvent
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction.*
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepBadItemCategoryIssueSelection
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepBadItemIssueSelection
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepCompensationMethodSelection
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepCompensationSummarySelection
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepInputAndActions
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepItemSelection
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepItemSelectionWithSubItems
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepLateOrderUpdateReceived
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepOrderStatusCheck
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepRequestCsat
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepResponse
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpStepTextAndActions
import com.renvalio.helpcentre.ui.helpcentre.viewmodel.HelpCentreViewModel
import com.renvalio.helpcentre.ui.helpcentre.viewmodel.HelpFlowEvent
import i10.HelpCentreIntentCreator

/** A help topic: a section of the tenant's help articles. */
data class HelpTopic(private val id: String, private val title: String) {
    fun id() = id
    fun title() = title
}

/** A link a help action or step opens. */
data class HelpLink(private val url: String) {
    fun url() = url
}

/** The analytics of a help action's button: which action of which title was clicked. */
data class AnalyticEvent(val actionId: String, val title: String, val buttonEvent: ApiButtonEvent)

/** A help action the help service offers (a top-level action or one of a step's). */
class HelpAction(val api: ApiHelpAction) {
    /**
     * Each subtype carries its own id, title and buttonEvent, so the when lists them one by one.
     * Because this when expression has no else branch, a new action subtype has to be added here
     * before the code compiles. The triple is computed once, at construction.
     */
    private val parts: Triple<String, String, ApiButtonEvent?> = with(api) {
        when (this) {
            is ApiHelpCall -> Triple(id, title, buttonEvent)
            is ApiHelpChapiGet -> Triple(id, title, buttonEvent)
            is ApiHelpChapiPost -> Triple(id, title, buttonEvent)
            is ApiHelpCloseModal -> Triple(id, title, buttonEvent)
            is ApiHelpDeferred -> Triple(id, title, buttonEvent)
            is ApiHelpEmail -> Triple(id, title, buttonEvent)
            is ApiHelpEndFlow -> Triple(id, title, buttonEvent)
            is ApiHelpFaq -> Triple(id, title, buttonEvent)
            is ApiHelpHelpArticleLink -> Triple(id, title, buttonEvent)
            is ApiHelpLink -> Triple(id, title, buttonEvent)
            is ApiHelpLiveChat -> Triple(id, title, buttonEvent)
            is ApiHelpLogIn -> Triple(id, title, buttonEvent)
            is ApiHelpNoAction -> Triple(id, title, buttonEvent)
            is ApiHelpOpenModal -> Triple(id, title, buttonEvent)
        }
    }

    /**
     * Both accessors read the triple, so id and title always come from the same subtype fields.
     */
    fun id() = parts.first
    fun title() = parts.second
    /**
     * Null when the action has no button event, so actions without analytics produce no
     * AnalyticEvent.
     */
    fun analyticEvent(): AnalyticEvent? = parts.third?.let { AnalyticEvent(id(), title(), it) }
}

/** A step of the help flow as the help service sends it. */
class StepResponse(val api: ApiHelpStepResponse)

/** A step as the help centre shows it: its title, text and actions. */
data class HelpStep(val id: String?, val title: String, val body: List<String>, val actions: List<HelpAction>)

/**
 * Flattens each step subtype into a HelpStep, reading the title, body and actions from that
 * subtype's data.
 */
object StepResponseMapper {
    fun map(stepResponse: StepResponse): HelpStep = with(stepResponse.api) {
        // This local helper keeps the response's id, which may be null, and wraps each raw action
        // in a HelpAction, keeping their order.
        fun step(title: String, body: List<String>, actions: List<ApiHelpAction>) = HelpStep(id, title, body, actions.map(::HelpAction))
        // With no else branch, any step subtype left out of this list stops compilation instead of
        // falling through.
        when (this) {
            is ApiHelpStepTextAndActions -> step(data.title, data.body, data.actions)
            is ApiHelpStepRequestCsat -> step(data.title, data.body, data.actions)
            is ApiHelpStepInputAndActions -> step(data.title, data.body, data.actions)
            is ApiHelpStepItemSelection -> step(data.title, data.body, data.actions)
            is ApiHelpStepItemSelectionWithSubItems -> step(data.title, data.body, data.actions)
            is ApiHelpStepBadItemIssueSelection -> step(data.title, data.body, data.actions)
            is ApiHelpStepBadItemCategoryIssueSelection -> step(data.title, data.body, data.actions)
            is ApiHelpStepCompensationMethodSelection -> step(data.title, data.body, data.actions)
            is ApiHelpStepCompensationSummarySelection -> step(data.title, data.body, data.actions)
            is ApiHelpStepLateOrderUpdateReceived -> step(data.title, data.body, data.actions)
            is ApiHelpStepOrderStatusCheck -> step(data.title, data.body, data.actions)
        }
    }
}

/** Opens [link]: the app's own links inside the app, others in the app that takes them (a chooser when none is set). */
fun openLink(activity: Activity, intentCreator: HelpCentreIntentCreator, link: HelpLink) {
    // The first intent comes from the intent creator. If no activity can take it, the fallback
    // intent for the same URL is started instead. An ActivityNotFoundException thrown by the
    // fallback is not caught here.
    try {
        activity.startActivity(intentCreator.createUrlIntent(activity, link.url()))
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(intentCreator.createFallbackIntent(link.url()))
    }
}

/** Carries out a help action in the help flow. */
internal fun performAction(action: HelpAction, viewModel: HelpCentreViewModel) {
    // Call, link and help-article actions become OpenLink events: a call becomes a tel: URI built
    // from its action value, and an article becomes an in-app link carrying the article id. Email
    // opens the contact form for the first query's id, or the action's own id when there are no
    // queries. Live chat uses the department, or else the action id. Get and post actions load the
    // next step, with post also sending its data. End-flow and close-modal go to the view model's
    // flow calls, and no-action does nothing.
    when (val api = action.api) {
        is ApiHelpCall -> viewModel.sendEvent(HelpFlowEvent.OpenLink(HelpLink("tel:${api.action}")))
        is ApiHelpLink -> viewModel.sendEvent(HelpFlowEvent.OpenLink(HelpLink(api.action)))
        is ApiHelpHelpArticleLink -> viewModel.sendEvent(HelpFlowEvent.OpenLink(HelpLink("justorder://help-article?articleId=${api.action}")))
        is ApiHelpEmail -> viewModel.sendEvent(HelpFlowEvent.OpenContactForm(api.queries.firstOrNull()?.id ?: api.id))
        is ApiHelpFaq -> viewModel.sendEvent(HelpFlowEvent.OpenFaq)
        is ApiHelpLogIn -> viewModel.sendEvent(HelpFlowEvent.OpenLogin)
        is ApiHelpLiveChat -> viewModel.sendEvent(HelpFlowEvent.OpenChat(api.department ?: api.id, null, "help_centre", null))
        is ApiHelpChapiGet -> viewModel.loadStep(api.action, null)
        is ApiHelpChapiPost -> viewModel.loadStep(api.action, api.data)
        is ApiHelpDeferred -> viewModel.loadDeferredAction(api.action)
        is ApiHelpOpenModal -> viewModel.sendEvent(HelpFlowEvent.OpenHelpCentre(api.action))
        is ApiHelpEndFlow -> viewModel.endFlow()
        is ApiHelpCloseModal -> viewModel.goToPreviousStepOrClose()
        is ApiHelpNoAction -> Unit
    }
}
