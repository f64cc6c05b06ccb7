/*
 * Asks for a filter name in a dimmed dialog with a transparent background and reports the result
 * to whatever FilterSaveDialogHandler the caller assigned. Save passes the typed name with true,
 * cancel passes an empty name with false, and both close the dialog first and echo the tag given
 * at construction. Showing goes through its own transaction so that it does not throw after state
 * has been saved.
 */
package com.dalrotra.nysescreener.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalrotra.nysescreener.R
import com.dalrotra.nysescreener.databinding.FilterSaveDialogBinding
import com.dalrotra.nysescreener.utils.toastInfo

// The parameter has a default, so the system can re-create the dialog with no arguments.
class FilterSaveDialog(
    private val infoDialogTAG: String = "",
) : DialogFragment() {

    private lateinit var binding: FilterSaveDialogBinding

    var filterHandler: FilterSaveDialogHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FilterSaveDialogBinding.inflate(inflater, container, false)
        // Clearing the window background leaves only the inflated layout drawn, and the dim flag
        // with 0.5 darkens the screen behind by half.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.window!!.setDimAmount(0.5f)
        binding.tvPositive.setOnClickListener {
            val filterName = binding.idEdtFilterName.text.toString()
            if (filterName.isNotEmpty()) {
                dismiss()
                // A dialog the system re-created has no handler, so its buttons only close it.
                filterHandler?.filterSaveResponse(filterName, true, infoDialogTAG)
            } else {
                // An empty field keeps the dialog open and only shows a toast. A name made only of
                // spaces is not empty, so it is accepted.
                toastInfo(requireContext(), getString(R.string.please_enter_filter_name))
            }
        }

        binding.tvNegative.setOnClickListener {
            dismiss()
            filterHandler?.filterSaveResponse("", false, infoDialogTAG)
        }
        return binding.root
    }

    /**
     * The commit allows state loss, so calling this after the host has saved its state still adds
     * the dialog, though that add can be lost on restore. An IllegalStateException is logged and
     * swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("IllegalStateException", "IllegalStateException " + e.message)
        }
    }

    /**
     * The tag lets one handler that serves several dialogs tell which one answered.
     */
    interface FilterSaveDialogHandler {

        fun filterSaveResponse(filterName: String, response: Boolean, infoDialogTAG: String)

    }
}
