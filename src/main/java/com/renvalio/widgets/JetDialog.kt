package com.renvalio.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.text.parseAsHtml
import com.privomex.ui.view.JetDialogFragment
import logging.CrashLogger
import designsystem.R as DesignSystemR
import theme.resolveColorAttr

open class JetDialog(@param:LayoutRes private val layoutId: Int = R.layout.fragment_jet_dialog) :
    JetDialogFragment() {
    private lateinit var titleTextView: TextView
    private lateinit var bodyTextView: TextView
    private var crashLogger: CrashLogger? = null

    /**
     * Resolved once, on first use. A target fragment that implements JetDialogCallback wins over
     * the activity; with neither, the first click or dismissal throws.
     */
    val callback: JetDialogCallback by lazy {
        val targetFragment = targetFragment
        if (targetFragment != null && targetFragment is JetDialogCallback) {
            targetFragment
        } else {
            val activity = activity
            if (activity !is JetDialogCallback) {
                throw Exception("You have not registered a listener for the dialog actions")
            } else {
                activity
            }
        }
    }

    public override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal ends here, including those after a button or link click, so the callback
        // hears the click first and then jetDialogDismissed. A dialog made by createDialogData
        // posts its negative action as a fragment result instead. Nothing is sent while the
        // activity is recreated for a configuration change.
        if (activity?.isChangingConfigurations != true) {
            val negativeAction = arguments?.getString(KEY_NEGATIVE_ACTION)
            if (negativeAction != null) parentFragmentManager.setFragmentResult(negativeAction, Bundle())
            else callback.jetDialogDismissed(tag, null)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set. A bundle without the cancelable key
        // reads as false, so only bundles from createBundle default to cancelable.
        isCancelable = requireArguments().getBoolean(EXTRA_KEY_CANCELABLE)

        titleTextView = view.findViewById<TextView>(R.id.title)
        bodyTextView = view.findViewById<TextView>(R.id.body)
        val customViewContainer = view.findViewById<FrameLayout>(R.id.customViewContainer)
        val buttonLink = view.findViewById<Button>(R.id.buttonLink)
        val buttonPrimary = view.findViewById<Button>(R.id.buttonPrimary)
        val buttonSecondary = view.findViewById<Button>(R.id.buttonSecondary)
        val buttonTertiary = view.findViewById<Button>(R.id.buttonTertiary)

        val arguments = arguments
        if (arguments != null) {
            // A missing title leaves the title empty rather than hidden.
            titleTextView.text = arguments.getString(KEY_TITLE)?.parseAsHtml()

            // update the body
            val htmlBodyText =
                arguments.getString(KEY_BODY)?.parseAsHtml()
            // Only a missing body hides the view; an empty string still shows an empty body.
            if (htmlBodyText == null) {
                hideView(bodyTextView)
            } else {
                bodyTextView.text = htmlBodyText
            }

            // update custom view
            if (arguments.containsKey(KEY_CUSTOM_VIEW_LAYOUT)) {
                // The key is checked first because a missing int would read as 0. Inflating
                // against the container with attachToRoot false gives the custom root its
                // container layout params before it is added.
                customViewContainer.addView(
                    LayoutInflater
                        .from(context)
                        .inflate(
                            arguments.getInt(KEY_CUSTOM_VIEW_LAYOUT),
                            customViewContainer,
                            false,
                        ),
                )
            }

            // set up link button
            val linkText =
                arguments.getString(KEY_BUTTON_LINK)?.parseAsHtml()
            if (linkText != null) {
                buttonLink.text = linkText
                buttonLink.setOnClickListener { onLinkClick() }
            } else {
                hideView(buttonLink)
            }

            val linkInDescription: ArrayList<String>? =
                arguments.getStringArrayList(KEY_BUTTON_LINK_IN_DESCRIPTION)
            // Spans are skipped when the body is missing or empty, even if links were passed.
            if (linkInDescription != null && !htmlBodyText.isNullOrEmpty()) {
                bodyTextView.text =
                    applyLinkSpans(
                        body = htmlBodyText,
                        links = linkInDescription,
                        linkUrls = arguments.getStringArrayList(KEY_BUTTON_LINK_URL_IN_DESCRIPTION) ?: emptyList(),
                    )
                // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
                bodyTextView.movementMethod = LinkMovementMethod.getInstance()
            }

            val primaryButtonText =
                arguments.getString(KEY_BUTTON_PRIMARY)?.parseAsHtml()
            if (primaryButtonText != null) {
                buttonPrimary.text = primaryButtonText
                buttonPrimary.setOnClickListener { onPrimaryClick() }
            } else {
                hideView(buttonPrimary)
            }

            val secondaryButtonText =
                arguments.getString(KEY_BUTTON_SECONDARY)?.parseAsHtml()
            if (secondaryButtonText != null) {
                buttonSecondary.text = secondaryButtonText
                buttonSecondary.setOnClickListener { onSecondaryClick() }
            } else {
                hideView(buttonSecondary)
            }

            val tertiaryButtonText =
                arguments.getString(KEY_BUTTON_TERTIARY)?.parseAsHtml()
            if (tertiaryButtonText != null) {
                buttonTertiary.text = tertiaryButtonText
                buttonTertiary.setOnClickListener { onTertiaryClick() }
            } else {
                hideView(buttonTertiary)
            }
        }
    }

    open fun onLinkClick() {
        callback.jetDialogLinkClicked(tag, null)
        dismiss()
    }

    /**
     * Applies link spans to the body text for each occurrence of a link string found in [links].
     * Only the first case-insensitive match of each link is clickable.
     */
    private fun applyLinkSpans(
        body: CharSequence,
        links: ArrayList<String>,
        linkUrls: List<String>,
    ): SpannableString {
        if (links.isEmpty()) return SpannableString(body)

        val spannable = SpannableString(body)

        // Each link matches case-insensitively at its first occurrence only, e.g. "terms" in "Read
        // our Terms" spans 9 to 14. Links pair with URLs by position.
        links.forEachIndexed { index, linkText ->
            val start = body.indexOf(linkText, startIndex = 0, ignoreCase = true)
            val end = start + linkText.length

            // A breadcrumb is left only when end is zero or below, e.g. an empty link (start 0,
            // end 0) or a one-character link not found (start -1, end 0). Nothing is logged
            // without a crash logger.
            if (end <= 0) {
                crashLogger?.leaveBreadcrumb(
                    CRUMB_CATEGORY_DIALOG,
                    "$CRUMB_MESSAGE_DIALOG_LINKS; body:|{$body}| link:|{$linkText}| start:$start end:$end",
                )
            }

            // A link with no URL at its position gets an empty URL and still becomes clickable.
            val url = getUrlByIndex(linkUrls, index)

            // A link not found gives start -1 and gets no span.
            if (start >= 0 && end > 0) {
                spannable.setSpan(
                    createLinkSpan(url),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        return spannable
    }

    private fun createLinkSpan(url: String?): ClickableSpan {
        val payload = Bundle().apply { url?.let { putString(KEY_URL, it) } }
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkSpanClick(payload)
            }

            override fun updateDrawState(drawState: TextPaint) {
                // requireView throws if the span is drawn after the dialog's view is gone.
                val ctx = requireView().context
                val color = ctx.resolveColorAttr(DesignSystemR.attr.jetColorContentLinkDistinct)
                drawState.color = color
                // Inline links use the design-system link colour with no underline.
                drawState.isUnderlineText = false
            }
        }
    }

    open fun onLinkSpanClick(payload: Bundle) {
        // Inline link taps report through jetDialogBotLinkClicked with the URL payload, separate
        // from the link button's jetDialogLinkClicked.
        callback.jetDialogBotLinkClicked(tag, payload)
        dismiss()
    }

    /**
     * Safely retrieves a URL from a list based on a given index.
     *
     * @param linkUrls The list of URLs available.
     * @param index The index to retrieve the URL from.
     * @return The URL at the specified index, or an empty string if the index is out of range or the list is empty.
     */
    private fun getUrlByIndex(
        linkUrls: List<String>,
        index: Int,
    ): String =
        if (linkUrls.isNotEmpty() && index < linkUrls.size) linkUrls[index] else ""

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    open fun onPrimaryClick() {
        val positiveAction = arguments?.getString(KEY_POSITIVE_ACTION)
        if (positiveAction != null) parentFragmentManager.setFragmentResult(positiveAction, arguments?.getBundle(KEY_PAYLOAD) ?: Bundle())
        else callback.jetDialogPrimaryClicked(tag, null)
        dismiss()
    }

    open fun onSecondaryClick() {
        // With a negative action the dismissal that follows posts it.
        if (arguments?.getString(KEY_NEGATIVE_ACTION) == null) callback.jetDialogSecondaryClicked(tag, null)
        dismiss()
    }

    open fun onTertiaryClick() {
        callback.jetDialogTertiaryClicked(tag, null)
        dismiss()
    }

    /**
     * A collection of factory methods for creating a [JetDialog].
     */
    companion object {
        // Factory methods
        fun newInstance(args: Bundle): JetDialog =
            JetDialog().apply {
                // Both factories always use the default layout.
                this.arguments = args
            }

        fun newInstance(
            args: Bundle,
            crashLoggerInstance: CrashLogger,
        ): JetDialog =
            JetDialog().apply {
                // crashLogger is held only by this instance, not in the arguments, so a fragment
                // recreated by the system has none and leaves no breadcrumbs.
                this.crashLogger = crashLoggerInstance
                this.arguments = args
            }

        /**
         * Creates a [Bundle] which consist of the parameters that have been passed to it.
         *
         * @param title                  Title text (Parsed as Html).
         * @param body                   Body text (Parsed as Html).
         * @param primaryCta             Text of the primary CTA button  (Parsed as Html). Optional, and will be hidden if not used.
         * @param secondaryCta           Text of the secondary CTA button (Parsed as Html). Optional, and will be hidden if not used.
         * @param tertiaryCta            Text of the tertiary CTA button (Parsed as Html). Optional, and will be hidden if not used.
         * @param linkCta                Text of the Single tappable text link displayed below the CTA buttons (Parsed as Html). Optional, and will be hidden if not used.
         * @param cancelable             Used to determine whether this is a dismissable Dialog. 'True' if not set
         * @param linkInDescriptionCta   List of strings that would serve as the links in the body of the dialog. This will serve the clickable link parts of the body, creating inline link in it.
         * @param linkUrlInDescriptionCta   An optional list of URL strings where the Nth string is the URL of the Nth link in [linkInDescriptionCta].
         * @param customViewLayout       Used to set custom layout for view container in between body text, and the CTA's.
         * @return A bundle containing all the ordered properties.
         */
        /**
         * The arguments of a dialog whose buttons post fragment results instead of calling a
         * callback: the primary button posts [positiveAction], any dismissal [negativeAction]
         * (each as the result key, with an empty bundle).
         */
        fun createDialogData(
            title: String,
            body: String? = null,
            positiveButtonText: String? = null,
            positiveAction: String,
            negativeButtonText: String? = null,
            negativeAction: String,
        ): Bundle = createBundle(title, body, primaryCta = positiveButtonText, secondaryCta = negativeButtonText).apply {
            putString(KEY_POSITIVE_ACTION, positiveAction)
            putString(KEY_NEGATIVE_ACTION, negativeAction)
        }

        @Suppress("LongParameterList")
        fun createBundle(
            title: String,
            body: String? = null,
            primaryCta: String? = null,
            secondaryCta: String? = null,
            tertiaryCta: String? = null,
            linkCta: String? = null,
            cancelable: Boolean = true,
            linkInDescriptionCta: ArrayList<String> = arrayListOf(),
            linkUrlInDescriptionCta: ArrayList<String> = arrayListOf(),
            @LayoutRes customViewLayout: // layout will take place in place of the view
            Int? = null,
        ): Bundle =
            Bundle().apply {
                // Title and cancelable are always stored; the other texts only when non-null, so a
                // null CTA hides its button.
                putString(KEY_TITLE, title)
                putBoolean(EXTRA_KEY_CANCELABLE, cancelable)
                body?.let { putString(KEY_BODY, it) }
                primaryCta?.let { putString(KEY_BUTTON_PRIMARY, it) }
                secondaryCta?.let { putString(KEY_BUTTON_SECONDARY, it) }
                tertiaryCta?.let { putString(KEY_BUTTON_TERTIARY, it) }
                linkCta?.let { putString(KEY_BUTTON_LINK, it) }
                // Both link lists are stored even when empty; an empty link list gives back the
                // body with no spans.
                putStringArrayList(KEY_BUTTON_LINK_IN_DESCRIPTION, linkInDescriptionCta)
                putStringArrayList(KEY_BUTTON_LINK_URL_IN_DESCRIPTION, linkUrlInDescriptionCta)
                customViewLayout?.let { putInt(KEY_CUSTOM_VIEW_LAYOUT, it) }
            }

        /**
         * Like [createDialogData], with the primary button's result carrying [payload]; a
         * dismissal posts "<positiveAction>.dismissed", which nothing needs to hear.
         */
        fun createArguments(title: String, body: String, primaryCta: String, positiveAction: String, payload: Bundle, secondaryCta: String): Bundle =
            createBundle(title, body, primaryCta = primaryCta, secondaryCta = secondaryCta).apply {
                putString(KEY_POSITIVE_ACTION, positiveAction)
                putBundle(KEY_PAYLOAD, payload)
                putString(KEY_NEGATIVE_ACTION, "$positiveAction.dismissed")
            }

        /** [createBundle] with a title, a message and one button. */
        fun createArgs(title: String, message: String, button: String): Bundle =
            createBundle(title = title, body = message, primaryCta = button)

        fun dialogArguments(title: String, description: String, primaryButtonText: String, isCancelable: Boolean): Bundle =
            createBundle(title = title, body = description, primaryCta = primaryButtonText, cancelable = isCancelable)

        internal const val KEY_TITLE = "title"
        internal const val KEY_POSITIVE_ACTION = "positive_action"
        internal const val KEY_NEGATIVE_ACTION = "negative_action"
        internal const val KEY_PAYLOAD = "payload"
        internal const val KEY_BODY = "body"
        internal const val KEY_URL = "KEY_URL"
        internal const val EXTRA_KEY_CANCELABLE = "cancelable"
        internal const val KEY_BUTTON_PRIMARY = "cta_primary"
        internal const val KEY_BUTTON_SECONDARY = "cta_secondary"
        internal const val KEY_BUTTON_TERTIARY = "cta_tertiary"
        internal const val KEY_BUTTON_LINK = "cta_link"
        internal const val KEY_BUTTON_LINK_IN_DESCRIPTION = "cta_link_in_description"
        internal const val KEY_BUTTON_LINK_URL_IN_DESCRIPTION = "cta_link_url_in_description"
        internal const val KEY_CUSTOM_VIEW_LAYOUT = "dialog.custom_view"

        private const val CRUMB_CATEGORY_DIALOG = "AcmeDialog Crumbs"
        private const val CRUMB_MESSAGE_DIALOG_LINKS = "Dialog Links"
    }
}
