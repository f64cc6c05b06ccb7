/*
 * Shows app entries from an about-us response in a RecyclerView, with one inflated row binding per
 * item. Each bind chooses between a normal app row and a view-all-apps row, then fills the title,
 * description and icon. Taps on either row go to the AppClickListener with the whole list and the
 * tapped position, so the caller decides what each entry means.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrotra.nysescreener.databinding.RvAppListBinding
import com.dalrotra.nysescreener.responseBean.AboutUsModel
import com.dalrotra.nysescreener.utils.gone
import com.dalrotra.nysescreener.utils.visible

class AppListAdapter(
    private var mContext: Context,
    private var appList: List<AboutUsModel.AppsInfoModel>,
    private var baseUrl: String,
    private var appClickListener: AppClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG: String = AppListAdapter::class.java.name
    class AppNewsHolder(var viewBinding: RvAppListBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RvAppListBinding.inflate(inflater, parent, false)
        return AppNewsHolder(binding)
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model: AboutUsModel.AppsInfoModel = appList[position]
        val holders: AppNewsHolder = holder as AppNewsHolder
        // An appId of exactly "-100" marks the entry as the view-all-apps row, and any other id,
        // null included, shows a normal app row. Both branches set both views because a recycled
        // holder may have shown the other kind before.
        if (model.appId == "-100"){
            holders.viewBinding.llApp.gone()
            holders.viewBinding.idllViewAllApps.visible()
        } else {
            holders.viewBinding.llApp.visible()
            holders.viewBinding.idllViewAllApps.gone()
        }


        holder.viewBinding.idllViewAllApps.setOnClickListener {
            appClickListener.onAppOption(appList, position)
        }

        // Description and title are parsed as HTML in legacy mode, so tags in the data render as
        // styled text. A null or empty description hides its text view.
        if (model.appDesc != null && model.appDesc!!.isNotEmpty()){
            val descText: Spanned = Html.fromHtml(model.appDesc, Html.FROM_HTML_MODE_LEGACY)
            holder.viewBinding.idTvAppDesc.text = descText
            holder.viewBinding.idTvAppDesc.visible()
        }else
            holder.viewBinding.idTvAppDesc.gone()
        if (model.appName != null && model.appName!!.isNotEmpty()) {
            val titleText: Spanned = Html.fromHtml(model.appName, Html.FROM_HTML_MODE_LEGACY)
            holder.viewBinding.idTvAppTitle.text = titleText
        }else{
            val titleText: Spanned = Html.fromHtml("App Name", Html.FROM_HTML_MODE_LEGACY)
            holder.viewBinding.idTvAppTitle.text = titleText
        }
        // The icon path is appended to baseUrl with no separator, so baseUrl "base/" and icon
        // "a.png" load "base/a.png". With no icon, no Glide load is started for the row.
        if (model.icon != null && model.icon!!.isNotEmpty()) {
            val url = baseUrl + model.icon
            Glide.with(mContext).load(url).into(holder.viewBinding.ivAppIcon)
        }

        holder.viewBinding.llApp.setOnClickListener {
            appClickListener.onAppOption(appList, position)
        }
    }

    public interface AppClickListener {
        fun onAppOption(data: List<AboutUsModel.AppsInfoModel>, position: Int)
    }
}
