/*
 * Lists companies by name and symbol in a RecyclerView and narrows them with a text search through
 * Filterable. searchList holds every company and is never changed. filteredList is what the rows
 * show, and it is replaced whole each time the filter publishes. Taps pass filteredList and the
 * row position to CompanyListener, so the position indexes the filtered list, not the full one.
 */
package com.dalrotra.nysescreener.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.nysescreener.databinding.RvCompanySearchBinding
import com.dalrotra.nysescreener.view.model.Company
import java.util.Locale

class CompanySearchAdapter(
    private var mContext: Context,
    private var searchList: List<Company>,
    private var screenerDataClickListener: CompanyListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val TAG: String = CompanySearchAdapter::class.java.name
    /**
     * Starts as a copy of the full list, so every company shows before any query is typed.
     */
    private var filteredList: MutableList<Company> = searchList.toMutableList()

    class ScreenerSearchHolder(var viewBinding: RvCompanySearchBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RvCompanySearchBinding.inflate(inflater, parent, false)
        return ScreenerSearchHolder(binding)
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model: Company = filteredList[position]
        val searchHolder = holder as ScreenerSearchHolder

        val name = model.name
        // isNotBlank already implies isNotEmpty. A blank name or symbol leaves the view's text
        // unchanged for that bind.
        if (name.isNotBlank() && name.isNotEmpty()) {
            searchHolder.viewBinding.idTvName.text = name
        }

        val symbol = model.symbol
        if (symbol.isNotBlank() && symbol.isNotEmpty())
            searchHolder.viewBinding.idTvSymbol.text = symbol

        searchHolder.viewBinding.cvSearch.setOnClickListener {
            screenerDataClickListener.onSearchOption(filteredList, position)
        }

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Matching is a case-insensitive substring test on name or symbol, using
                // Locale.ROOT so the result does not depend on the device language. For example,
                // query "ap" matches symbol "AAPL". A null or empty query returns the full list.
                val query = constraint?.toString()?.lowercase(Locale.ROOT) ?: ""
                val filtered = if (query.isEmpty()) {
                    searchList
                } else {
                    searchList.filter { company ->
                        company.name.lowercase(Locale.ROOT).contains(query) ||
                                company.symbol.lowercase(Locale.ROOT).contains(query)
                    }
                }
                val filteredResults = FilterResults()
                filteredResults.values = filtered
                return filteredResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Results are copied into a new mutable list, and null results or a non-list value
                // yield an empty list. notifyDataSetChanged then redraws all rows, because the
                // list was swapped whole.
                filteredList = (results?.values as? MutableList<Company>)?.toMutableList() ?: mutableListOf()
                notifyDataSetChanged()
            }
        }
    }

    public interface CompanyListener {
        fun onSearchOption(data: List<Company>, position: Int)
    }
}
