/*
 * Shows the inbox's message titles in a plain list, taken from the InboxViewModel shared with the
 * activity. A tap asks the hosting InboxActivity to show that message. The list is observed per
 * view lifecycle, and each view creation triggers a fresh load.
 */
package com.telvinor.android.activity.content.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.inbox.presenter.InboxViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The inbox's messages by title, newest first as the view model gives them; a tap opens one.
 */
class InboxMessageListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    private lateinit var viewModel: InboxViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[InboxViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as ListView
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            val shown = messages.orEmpty()
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, shown.map { it.title })
            // The listener captures this emission's list, so positions match the titles shown.
            // Outside an InboxActivity a tap does nothing.
            list.setOnItemClickListener { _, _, position, _ -> (activity as? InboxActivity)?.showMessage(shown[position].id) }
        }
        // Runs on every view creation, including the return from a message's detail, so the list
        // shown reflects any read or delete done there.
        viewModel.loadMessages()
    }
}
