/*
 * Abstract checkout screen that hosts the delivery address and personal details child fragments
 * from its layout and reacts to sign-in state and order mode. Arguments arrive as a parcelled
 * CheckoutFormParams built by createExtras, and without them the screen logs and navigates up.
 * onViewCreated asks the view model for both states, and its observers toggle the sign-in banner,
 * the address container and the toolbar title. A successful login result checks sign-in again,
 * which refreshes both children. Subclasses supply trackSignIn.
 */
package com.telvinor.android.checkout.personaldetails.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressFragment
import com.telvinor.android.checkout.personaldetails.PersonalDetailsFragment
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.activity.transitionExitToScrimEnterSlideUp
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.widget.TakeawayButton
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize

abstract class CheckoutFormDetailsFragment : Fragment(), TakeawayListPickerDialog.OnDialogItemClickedListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the factory is read only on first access in onViewCreated, and field injection must
     * have set it by then.
     */
    private val viewModel: CheckoutFormDetailsViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(CheckoutFormDetailsViewModel::class.java) }

    /**
     * Both children are looked up in onViewCreated. The sign-in observer and
     * onDialogListItemClicked use them, so neither may run before that lookup.
     */
    private lateinit var deliveryAddressFragment: DeliveryAddressFragment
    private lateinit var personalDetailsFragment: PersonalDetailsFragment

    /**
     * Read once from the arguments bundle. It is null when the key is absent, and requireArguments
     * throws if the fragment has no arguments at all.
     */
    val params: CheckoutFormParams? by lazy { requireArguments().getParcelable(ARG_PARAM_KEY) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_checkout_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing params leave no restaurant id or login intent, so the screen is left before any
        // setup.
        if (params == null) {
            TakeawayLog.log("CheckoutFormParams is null")
            findNavController().navigateUp()
            return
        }

        // The layout's toolbar becomes the activity's action bar with an up arrow, and its click
        // is routed to goBack.
        with(requireActivity() as AppCompatActivity) {
            setSupportActionBar(view.findViewById(R.id.checkoutToolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        view.findViewById<Toolbar>(R.id.checkoutToolbar).setNavigationOnClickListener { goBack() }

        // Both results are posted, so the observers below run after this method returns, once the
        // view lifecycle is started.
        viewModel.checkIsUserSignedIn()
        viewModel.checkOrderMode()

        viewModel.isUserLoggedIn.observe(viewLifecycleOwner) { isUserLoggedIn ->
            if (isUserLoggedIn) {
                // After a login each child is told so it can refresh its fields, and the sign-in
                // banner is hidden.
                deliveryAddressFragment.onAuthenticationChanged()
                personalDetailsFragment.onAuthenticationChanged()
                view.findViewById<View>(R.id.signInLayout).visibility = View.GONE
            } else {
                view.findViewById<View>(R.id.signInLayout).visibility = View.VISIBLE
            }
        }

        viewModel.orderMode.observe(viewLifecycleOwner) { orderMode ->
            when (orderMode) {
                // Only delivery shows the address container and the address-and-details title;
                // every other mode hides the container and uses the personal details title.
                OrderMode.DELIVERY -> {
                    view.findViewById<FragmentContainerView>(R.id.deliveryAddressFragment).visibility =
                        View.VISIBLE
                    view.findViewById<Toolbar>(R.id.checkoutToolbar).title =
                        TextProvider.get("checkout2", "address_and_personal_details", "header")
                }
                else -> {
                    view.findViewById<FragmentContainerView>(R.id.deliveryAddressFragment).visibility =
                        View.GONE
                    view.findViewById<Toolbar>(R.id.checkoutToolbar).title =
                        TextProvider.get("checkout2", "personal_details", "title")
                }
            }
        }

        // These lookups run after the observers are registered but still inside onViewCreated, and
        // LiveData delivers nothing to an owner that has not started, so the lateinit fields are
        // set before the first callback.
        deliveryAddressFragment =
            childFragmentManager.findFragmentById(R.id.deliveryAddressFragment) as DeliveryAddressFragment
        deliveryAddressFragment.restaurantId = params?.restaurantId

        personalDetailsFragment =
            childFragmentManager.findFragmentById(R.id.personalDetailsFragment) as PersonalDetailsFragment

        view.findViewById<TakeawayButton>(R.id.signinButton)
            .setOnClickListener {
                TakeawayLog.log("Checkout Overview - Sign in button clicked.")
                trackSignIn()
                // params is non-null here because onViewCreated returns early otherwise. The
                // result comes back through onActivityResult with REQUEST_CODE_LOGIN.
                startActivityForResult(params!!.loginActivityIntent, REQUEST_CODE_LOGIN)
                requireActivity().transitionExitToScrimEnterSlideUp()
            }

        view.findViewById<TakeawayButton>(R.id.doneButton)
            .setOnClickListener { goBack() }

        // Registered with this fragment as lifecycle owner, so system back pops this destination
        // the same way as the toolbar and done button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    /**
     * Called on each sign-in button click, before the login activity starts.
     */
    protected abstract fun trackSignIn()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful login checks sign-in again. A cancelled one leaves the banner visible.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            viewModel.checkIsUserSignedIn()
        }
    }

    override fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        // Every picker choice goes to the address child unchanged, whatever the dialog type.
        deliveryAddressFragment.onDialogListItemClicked(optionIndex, dialogType)
    }

    private fun goBack() {
        // Hides the keyboard before leaving so it does not stay open over the previous
        // destination.
        requireActivity().dismissKeyboard()
        findNavController().popBackStack()
    }

    companion object {
        const val ARG_PARAM_KEY = "params_key"
        const val REQUEST_CODE_LOGIN = 431

        /**
         * Builds the arguments bundle that params reads back under ARG_PARAM_KEY.
         */
        fun createExtras(
            restaurantId: String,
            loginIntent: Intent
        ): Bundle = Bundle().apply {
            putParcelable(ARG_PARAM_KEY, CheckoutFormParams(restaurantId, loginIntent))
        }

        /**
         * Parcelize generates the Parcelable code, so the restaurant id and login intent fit in a
         * Bundle.
         */
        @Parcelize
        data class CheckoutFormParams(
            val restaurantId: String,
            val loginActivityIntent: Intent
        ) : Parcelable
    }
}
