/*
 * Shows the email and password login form and shares the parent fragment's LoginViewModel. On view
 * creation it records whether notifications may be posted and fills the user field with the
 * remembered email. The login button is then handed to LoginPasswordClickListener with this
 * fragment, and the reset action is forwarded to the view model.
 */
package com.branelor.auth.login.ui.adapters

import android.Manifest
import com.branelor.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.button.MaterialButton
import credentials.CredentialsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.login.LoginViewModel
import app.download.PermissionsManager
import app.adapters.diff.LoginPasswordClickListener

@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment() {

    /**
     * The Lazy from viewModels; viewModel below resolves through it, so both reach the same
     * parent-scoped instance.
     */
    internal val viewModelDelegate = viewModels<LoginViewModel>(ownerProducer = { requireParentFragment() })
    private val viewModel: LoginViewModel by viewModelDelegate
    internal var binding: CredentialsBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // bind looks up the views in the inflated layout, and the cast requires the layout's root
        // to be a LinearLayout.
        return CredentialsBinding.bind(inflater.inflate(R.layout.fragment_login_user_password, container, false))
            .also { binding = it }.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Checked again on every view creation, so a permission granted while this view was gone
        // is picked up when it returns.
        viewModel.hasNotificationPermission =
            permissionsManager.hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)

        // The remembered email goes into the user field (LoginPasswordClickListener reads the user
        // from binding.username).
        (binding?.username as RequiredFieldTextInputEditText?)?.setText(
            viewModel.authRepository.preferences.getString("remembered_email", null),
        )

        (binding?.loginButton as MaterialButton?)?.setOnClickListener(LoginPasswordClickListener(this, 1))

        (binding?.promptResetPasswordAction as MaterialButton?)?.setOnClickListener {
            viewModel.onResetPasswordAction()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
