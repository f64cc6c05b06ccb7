/*
 * Dialog fragment that shows a title, a message and up to two buttons, all taken from its
 * constructor strings, and reports the choice to an optional handler. Each button sends true or
 * false together with infoDialogTAG and then dismisses the dialog, so one handler can serve
 * several dialogs by telling them apart by tag.
 */
package com.dalrotra.nysescreener.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalrotra.nysescreener.R

class CommonDialog(
    private val title: String = "",
    private val message: String = "",
    private val positive: String = "",
    private val negative: String = "",
    private val infoDialogTAG: String = ""
) : DialogFragment() {

    /**
     * When no handler is set, a button click only dismisses the dialog.
     */
    private var responseHandler: CommonDialogHandler? = null

    interface CommonDialogHandler {
        fun commonResponse(response: Boolean, infoDialogTAG: String)
    }

    fun setResponseHandler(handler: CommonDialogHandler) {
        responseHandler = handler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.common_dialog, container, false)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvMessage: TextView = view.findViewById(R.id.tvMessage)
        val tvPositive: TextView = view.findViewById(R.id.tvPositive)
        val tvNegative: TextView = view.findViewById(R.id.tvNegative)
        tvTitle.text = title
        tvMessage.text = message
        // The positive button is always shown, even when its label is empty.
        tvPositive.text = positive
        // An empty negative label hides that button entirely.
        if (negative.isEmpty()) tvNegative.gone() else tvNegative.text = negative
        tvPositive.setOnClickListener {
            responseHandler?.commonResponse(true, infoDialogTAG)
            dismiss()
        }
        tvNegative.setOnClickListener {
            responseHandler?.commonResponse(false, infoDialogTAG)
            dismiss()
        }
        return view
    }
}
