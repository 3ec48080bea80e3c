/*
 * Shows one inbox message, picked by the id in its arguments from the InboxViewModel it shares
 * with its activity. It marks that message read once per created view.
 */
package com.telvinor.android.activity.content.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * One inbox message: its title and text; opening it marks it read (the view model's openMessage).
 */
class InboxMessageDetailFragment : Fragment() {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, like the list fragment's view model, so both read one messages
        // list.
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[InboxViewModel::class.java]
        val messageId = requireArguments().getString(ARG_MESSAGE_ID)
        val titleView = TextView(requireContext())
        val textView = TextView(requireContext())
        // Kept per view and set once the message is marked read. openMessage reloads the list, so
        // without this flag the observer would call openMessage again on each reload.
        var opened = false
        // When no message has this id, or the list is null, the views stay as they are.
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            val message = messages.orEmpty().firstOrNull { it.id == messageId } ?: return@observe
            titleView.text = message.title
            textView.text = message.text
            if (!opened) {
                opened = true
                viewModel.openMessage(message.id)
            }
        }
        // Loads only when the shared list has no value yet. An existing list reaches the observer
        // once the view starts.
        if (viewModel.messages.value == null) viewModel.loadMessages()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(textView)
        }
    }

    companion object {
        private const val ARG_MESSAGE_ID = "message_id"

        @JvmStatic
        fun newInstance(messageId: String) = InboxMessageDetailFragment().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE_ID, messageId) }
        }
    }
}
