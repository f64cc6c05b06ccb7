/*
 * Turns a list of screening criteria into editable filter rows. Each row is a choices row with a
 * title and a next arrow, a number row with min and max fields, or a title-only row. Binding fills
 * an empty minValue or maxValue from the default min or max, and the number fields write edits
 * back into the same models. criteriaList therefore hands back the user's current values, and row
 * taps pass the whole list and the bound position to the listener.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dalrotra.nysescreener.databinding.RvNewFilterBinding
import com.dalrotra.nysescreener.responseBean.CriteriaResModel.CriteriaDataModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible
import com.dalrotra.nysescreener.utils.Utility

/**
 * The adapter keeps the caller's list reference and changes its elements in place, so the caller
 * sees every minValue and maxValue update without any copy.
 */
class NewFilterAdapter(
    private val mContext: Context,
    private var appList: MutableList<CriteriaDataModel>,
    private val newFilterListener: NewFilterListener
) : RecyclerView.Adapter<ViewHolder>() {

    private val TAG = NewFilterAdapter::class.java.name

    /**
     * Receives the full backing list plus the row index, so the receiver can read or edit the
     * tapped criterion in context.
     */
    interface NewFilterListener {
        fun onNewFilter(data: List<CriteriaDataModel>, position: Int)
    }

    class AppNewsHolder(var viewBinding: RvNewFilterBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding: RvNewFilterBinding =
            RvNewFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppNewsHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        Utility.showLogError(TAG, "Filter Adapter Size : " + appList.size)
        return appList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appNewsHolder: AppNewsHolder = holder as AppNewsHolder
        var dataModel: CriteriaDataModel = appList.get(position)
        var label: String? = dataModel.label
        var min: String = dataModel.min
        var max: String = dataModel.max
        // A non-empty minValue is an earlier entry and wins; an empty one is filled from the
        // default, e.g. min "10" with minValue "" shows "10" and stores "10" as minValue.
        if (dataModel.minValue.length > 0) {
            min = dataModel.minValue
        } else {
            dataModel.minValue = min
        }
        if (dataModel.maxValue.length > 0) {
            max = dataModel.maxValue
        } else {
            dataModel.maxValue = max
        }
        var type: String? = dataModel.type
        // For choices rows a non-empty choiceLabel replaces the label as the title, and the number
        // fields are hidden.
        if (type == "choices") {
            var choiceLabel: String? = dataModel.choiceLabel
            if (choiceLabel != null && choiceLabel.length > 0) {
                label = choiceLabel
            }
            appNewsHolder.viewBinding.idllNumber.gone()
            appNewsHolder.viewBinding.idIvNext.visible()
        } else if (type == "number") {
            appNewsHolder.viewBinding.idEdtMinValue.setText(min)
            appNewsHolder.viewBinding.idEdtMaxValue.setText(max)
            appNewsHolder.viewBinding.idllNumber.visible()
            appNewsHolder.viewBinding.idIvNext.gone()
            // Each bind adds another watcher to the same EditText; every one of them writes into
            // the model at the row's current position.
            appNewsHolder.viewBinding.idEdtMinValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // bindingAdapterPosition is read when the text changes, not at bind time;
                    // getOrNull skips the write when the holder has no valid position (-1).
                    appList.getOrNull(appNewsHolder.bindingAdapterPosition)?.minValue = editable.toString()
                }
            })
            appNewsHolder.viewBinding.idEdtMaxValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    appList.getOrNull(appNewsHolder.bindingAdapterPosition)?.maxValue = editable.toString()
                }
            })
        } else {
            appNewsHolder.viewBinding.idllNumber.gone()
            appNewsHolder.viewBinding.idIvNext.gone()
        }
        if (label != null && label.length > 0) {
            // Html.fromHtml with flag 0 renders the label's markup as styled text; this overload
            // needs API 24 or later.
            appNewsHolder.viewBinding.idTvTitle.text = Html.fromHtml(label, 0)
            appNewsHolder.viewBinding.idTvTitle.visible()
        } else {
            appNewsHolder.viewBinding.idTvTitle.gone()
        }
        // dataModel is the element just read, so this keeps the same object at its index, which
        // already holds the defaults filled in above.
        appList.set(position, dataModel)
        appNewsHolder.viewBinding.idRlNewFilter.setOnClickListener {
            // position is captured when the row is bound, not looked up at click time.
            newFilterListener.onNewFilter(appList, position)
        }
    }

    /**
     * Returns the live backing list, not a snapshot, including the values typed into the number
     * fields.
     */
    val criteriaList: MutableList<CriteriaDataModel>
        get() = appList
}
