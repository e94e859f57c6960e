/*
 * Collects a phone number for login, with the country calling code shown in front of it. The
 * LoginViewModel is scoped to the parent fragment, so phoneNumber and countryCodeState are shared
 * with anything else that uses that parent's model. Text edits feed validation, and continue
 * either flags the empty field or starts the phone login. The country picker receives its data
 * through navigation arguments; its choice returns through the back stack entry's saved state into
 * countryCodeState, whose collector updates the prefix.
 */
package com.branelor.auth.login.ui.adapters

import com.branelor.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import shared.collectWithLifecycle
import androidx.fragment.app.viewModels
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.login.LoginViewModel
import app.adapters.diff.PhoneFieldLambda
import app.download.PermissionsManager
import phone.PhoneLoginBinding
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment() {

    /**
     * requireParentFragment throws unless this fragment is nested in another one.
     */
    private val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })
    var binding: PhoneLoginBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = layoutInflater.inflate(R.layout.fragment_login_user_phone, null, false)
        val phoneNumberSignal = ViewBindings.findChildViewById<RequiredFieldTextInputEditText>(root, R.id.phoneNumber)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.phoneNumber),
            )
        val phoneNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.phoneNumberLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.phoneNumberLayout),
            )
        val continueButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362997)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131362997),
            )
        binding = PhoneLoginBinding(
            root as LinearLayout,
            phoneNumberSignal,
            phoneNumberLayout,
            continueButton,
        )

        return binding!!.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so initDefaultCountryCode is called again each time the
        // view is rebuilt.
        viewModel.initDefaultCountryCode(
            requireContext(),
        )
        (binding?.phoneNumber as RequiredFieldTextInputEditText?)?.addTextChangedListener { phoneNumber ->
            viewModel.validatePhoneNumberSignals(phoneNumber)
        }

        (binding?.continueButton as MaterialButton?)?.setOnClickListener {
            // An empty number is not sent: the field says that it is required.
            if (viewModel.phoneNumber.value.isNullOrEmpty()) PhoneFieldLambda(this, 0)() else viewModel.onPhoneNumberLoginAction(requireContext())
        }

        // The chosen country's calling code stands before the number; the field's icon opens the
        // country picker, whose choice comes back through this entry's saved state.
        val layout = binding?.phoneLayout
        // For example, a country whose countryCodeNumber is "+44" shows "+44" in front of the
        // typed digits; layout is captured once, so both the collector and the icon listener act
        // on this view's layout.
        viewModel.countryCodeState.collectWithLifecycle(viewLifecycleOwner) { layout?.prefixText = it.countryCodeNumber }
        layout?.setStartIconOnClickListener {
            // Sending the list as a typed array relies on CountryCode being Parcelable; the
            // current choice goes along so the picker can show it.
            findNavController().navigate(
                R.id.countryCodeSelectorFragment,
                bundleOf(
                    "countries" to viewModel.countriesFlowState.value.toTypedArray(),
                    "selectedCountry" to viewModel.countryCodeState.value,
                ),
            )
        }
        // Each delivered CountryCode overwrites countryCodeState, and the collector above then
        // updates the prefix. LiveData gives its latest value to a new observer, so a rebuilt view
        // reapplies the last choice.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<CountryCode>(CountryCodeSelectorFragment.CHOSEN_COUNTRY)
            ?.observe(viewLifecycleOwner) { viewModel.countryCodeState.value = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
