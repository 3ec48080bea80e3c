/*
 * Shows the screen that follows a completed account deletion. An AddressNavigator object is built
 * over the binding, a ResultHandler and the injected VariantStringPicker. Its onDone callback
 * reports Success through ActivityResultViewModel. That view model comes from activityViewModels,
 * so the event reaches the hosting activity's shared instance rather than one scoped to this
 * fragment.
 */
package com.renvalio.authorization.ui.fragments.deleteaccount.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import activityresult.ActivityResultViewModel
import com.renvalio.authorization.ui.activity.ActivityEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeleteAccountSuccessBinding
import javax.inject.Inject
import variantstrings.VariantStringPicker

@AndroidEntryPoint(Fragment::class)
class DeleteAccountSuccessFragment: Hilt_DeleteAccountSuccessFragment() {

    /**
     * Hilt fills this by field injection when the fragment attaches, which happens before
     * onViewCreated passes it to AddressNavigator.
     */
    @Inject
    internal lateinit var variantStringPicker: VariantStringPicker

    private var binding: DeleteAccountSuccessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val viewBinding get() = binding!!

    private var adapter: AddressNavigator? = null

    private val viewModel: ActivityResultViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteAccountSuccessBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The fragment can outlive its view, so both references are released here.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AddressNavigator(viewBinding, ResultHandler(), variantStringPicker)
    }

    inner class ResultHandler : AddressNavigator.Listener {
        override fun onDone() {
            viewModel.sendActivityResultEvent(ActivityEvent.ActivityEventType.Success)
        }
    }
}
