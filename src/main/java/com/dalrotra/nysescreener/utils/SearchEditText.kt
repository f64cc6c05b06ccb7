/*
 * A search field that sends each text change and each search submission to a single registered
 * listener. The init block wires a leading search icon, a text watcher, an IME search action and a
 * touch listener. The watcher passes a close icon to setRightDrawable while the text is non-blank.
 * Touching the right icon clears the text, which runs the watcher again and reports the new text;
 * touching the left icon or pressing the keyboard search key submits the current text.
 */
package com.dalrotra.nysescreener.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.R

class SearchEditText @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attributeSet, defStyle) {
    private var queryTextListener: QueryTextListener? = null
    private var contextActivity: Activity? = null


    init {
        setLeftDrawable(this, android.R.drawable.ic_menu_search)
        setTextChangeListener()
        setOnEditorActionListener()
        setDrawablesListener()
        // The search IME action makes the keyboard send IME_ACTION_SEARCH, which the editor-action
        // listener checks for.
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    private fun setTextChangeListener() {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text made only of whitespace counts as blank, so it gets 0 instead of the close
                // icon.
                if (s.isNullOrBlank())
                    setRightDrawable(this@SearchEditText, 0)
                else
                    setRightDrawable(this@SearchEditText, com.dalrotra.nysescreener.R.mipmap.ic_close)
                queryTextListener?.onQueryTextChange(s.toString())
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }
        })
    }

    private fun setOnEditorActionListener() {
        this.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryTextListener?.onQueryTextSubmit(text.toString())
                // Returning true marks the search action as handled; any other action returns
                // false and falls through to default handling.
                true
            } else
                false
        }


    }

    private fun setDrawablesListener() {
        // Right drawable clears the text, left drawable submits the query
        setOnTouchListener { v, event ->
            v.performClick()

            // Only ACTION_UP is checked, so an icon tap acts when the finger lifts.
            when (event.action) {

                MotionEvent.ACTION_UP -> {
                    if (rightDrawableClicked(event)) {
                        // Clearing the text runs afterTextChanged, which drops the close icon and
                        // reports the emptied text to the listener.
                        setText("")

                        return@setOnTouchListener true
                    }
                    if (leftDrawableClicked(event)) {
                        queryTextListener?.onQueryTextSubmit(text.toString())
                        return@setOnTouchListener true
                    }
                }
            }
            // Touches outside both icons return false, so normal cursor and selection handling
            // still runs.
            return@setOnTouchListener false
        }
    }

    private fun rightDrawableClicked(event: MotionEvent): Boolean =
            with(compoundDrawables[DRAWABLE_RIGHT_INDEX]) {
                this?.let {
                    // The hit zone ends at the right padding; e.g. width 600, icon 48 and
                    // paddingRight 16 give 536..584. A null drawable yields false.
                    val rightDrawableStartX: Int = width - bounds.width() - paddingRight
                    val rightDrawableEndX: Int = rightDrawableStartX + bounds.width()
                    event.x in rightDrawableStartX.toFloat()..rightDrawableEndX.toFloat()
                } ?: false
            }

    private fun leftDrawableClicked(event: MotionEvent): Boolean =
            with(compoundDrawables[DRAWABLE_LEFT_INDEX]) {
                this?.let {
                    // The zone starts at the left padding; e.g. paddingLeft 16 and icon 48 give
                    // 16..64.
                    val leftDrawableStartX: Int = paddingLeft
                    val leftDrawableEndX: Int = leftDrawableStartX + bounds.width()
                    event.x in leftDrawableStartX.toFloat()..leftDrawableEndX.toFloat()
                } ?: false
            }


    /**
     * Replaces any earlier listener; until this is called, change and submit events go nowhere.
     */
    fun setQueryTextChangeListener(
            contextActivity: Activity,
            queryTextListener: QueryTextListener
    ) {
        this.queryTextListener = queryTextListener
        this.contextActivity = contextActivity
    }

    interface QueryTextListener {
        fun onQueryTextChange(newText: String)
        fun onQueryTextSubmit(query: String)
    }
    companion object{
        /**
         * Indexes into compoundDrawables, whose order is left, top, right, bottom.
         */
        private const val DRAWABLE_LEFT_INDEX = 0
        private const val DRAWABLE_RIGHT_INDEX = 2

    }
}
