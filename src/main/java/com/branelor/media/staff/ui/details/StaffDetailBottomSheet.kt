package com.branelor.media.staff.ui.details

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.download.PermissionsManager
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import dagger.hilt.android.AndroidEntryPoint
import ixdevio.ButtonBinding
import ixdevio.StaffMemberItemBinding

/**
 * A staff member's sheet (arguments "staffMember" and "position", StaffDetailAction): avatar,
 * name, title, department, phone number and link, with a button to call the number and one to
 * open the link (each shown when the member has one).
 */
@AndroidEntryPoint
class StaffDetailBottomSheet : Hilt_StaffDetailBottomSheet() {

    lateinit var permissionsManager: PermissionsManager
    val viewModel: StaffDetailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<StaffMemberItemBinding>(inflater, R.layout.staff_detail_element, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        val member = requireArguments().getSerializable("staffMember") as StaffMemberUI
        viewModel.staffMember.value = member
        binding.recyclerView.adapter = ButtonsAdapter(
            listOfNotNull(
                (R.string.staff_call to viewModel::call).takeIf { !member.phoneNumber.isNullOrEmpty() },
                (R.string.staff_open_link to viewModel::openLink).takeIf { !member.link.isNullOrEmpty() },
            )
        )
        viewModel.contactIntent.observe(viewLifecycleOwner) { onContactIntent(it) }
        return binding.root
    }

    /**
     * app.attachments.ui.DispatchingCallback's staff case (kind 13; R8-merged, not in the build):
     * a call waits for the CALL_PHONE permission, a link opens in the in-app browser, any other
     * intent (a dial) starts as it is; each is cleared once started.
     */
    private fun onContactIntent(p1: Intent?) {
        val target = this
        if (p1 != null) {
            if (p1.action == Intent.ACTION_CALL) {
                if (target.permissionsManager.hasPermission(target.requireContext(), Manifest.permission.CALL_PHONE)) {
                    target.startActivity(p1)
                    target.viewModel.contactIntent.value = null
                } else {
                    target.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 0)
                }
            } else {
                if (p1.action == Intent.ACTION_VIEW) {
                    val args = Bundle().apply {
                        putString("url", p1.getStringExtra("url") ?: "")
                        putString("title", "")
                    }
                    target.findNavController().navigate(R.id.action_open_in_app_browser, args, null, null)
                } else {
                    target.startActivity(p1)
                }
                target.viewModel.contactIntent.value = null
            }
        }
    }

    /** The sheet's buttons (layout staff_detail_button): each a text and what its tap does. */
    private class ButtonsAdapter(val buttons: List<Pair<Int, () -> Unit>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = buttons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ButtonBinding>(LayoutInflater.from(parent.context), R.layout.staff_detail_button, parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = DataBindingUtil.getBinding<ButtonBinding>(holder.itemView)!!
            binding.textResId = buttons[position].first
            binding.button.setText(buttons[position].first)
            binding.button.setOnClickListener { buttons[position].second() }
        }
    }
}
