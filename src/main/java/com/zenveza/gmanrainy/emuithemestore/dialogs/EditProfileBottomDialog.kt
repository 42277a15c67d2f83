package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.EditProfileBottomDialogBinding
import com.zenveza.gmanrainy.toolkits.bottomdialog.BottomDialog
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible

/**
 * Nickname editor of the profile, opened with the current nickname. The store server offers no
 * call that changes a nickname, so confirming shows that the change is unavailable.
 */
class EditProfileBottomDialog(
    parentContext: Context,
    private val nickname: String
) : BottomDialog() {

    private lateinit var binding: EditProfileBottomDialogBinding

    override fun getLayout() = R.layout.edit_profile_bottom_dialog

    override fun configuration() {
        setExpandable(false)
        openDialogState = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun bind(view: View) {
        binding = EditProfileBottomDialogBinding.bind(view)
        binding.nicknameEdittext.setText(nickname)
        binding.unavailableTextview.gone()
        binding.confirmButton.setOnClickListener { binding.unavailableTextview.visible() }
    }
}
