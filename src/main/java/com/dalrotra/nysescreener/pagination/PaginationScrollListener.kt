/*
 * Scroll listener that asks its subclass for more items when a LinearLayoutManager list reaches
 * its end, unless the subclass reports that it is loading or on the last page.
 */
package com.dalrotra.nysescreener.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (!isLoading() && !isLastPage()) {
            // For example, 20 items with first visible 15 and 5 visible gives 20 >= 20 and
            // triggers a load, while an empty list reports -1 and is skipped; because this runs on
            // every scroll step, loads repeat until isLoading returns true.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadMoreItems()
            }
        }
    }

    protected abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun setLoading(value: Boolean)
}
