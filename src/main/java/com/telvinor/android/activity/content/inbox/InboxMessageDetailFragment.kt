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
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[InboxViewModel::class.java]
        val message = viewModel.messages.value.orEmpty().firstOrNull { it.id == requireArguments().getString(ARG_MESSAGE_ID) }
        message?.let { viewModel.openMessage(it.id) }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = message?.title })
            addView(TextView(context).apply { text = message?.text })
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
