/*
 * Top-level functions that take the receiver as a parameter and forward to the extensions in
 * ViewExtensions, plus helpers for hiding the keyboard and setting compound drawables.
 */
package com.dalrotra.nysescreener.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun gone(view: View) = view.gone()

fun visible(view: View) = view.visible()

fun toastInfo(context: Context, msg: String) = context.toastInfo(msg)

fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

fun startActivityCustom(activity: Activity, intent: Intent) = activity.startActivityCustom(intent)

fun hideKeyboardFrom(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun setLeftDrawable(textView: TextView, @DrawableRes drawableRes: Int) {
    // compoundDrawables is ordered left, top, right, bottom, and the other three sides are passed
    // back unchanged.
    val drawables = textView.compoundDrawables
    // A resource of 0 clears the left drawable instead of loading one.
    val left = if (drawableRes != 0) ContextCompat.getDrawable(textView.context, drawableRes) else null
    textView.setCompoundDrawablesWithIntrinsicBounds(left, drawables[1], drawables[2], drawables[3])
}

fun setRightDrawable(textView: TextView, @DrawableRes drawableRes: Int) {
    val drawables = textView.compoundDrawables
    // The same rule holds on the right side: 0 removes the drawable, and a loaded one is sized to
    // its intrinsic bounds.
    val right = if (drawableRes != 0) ContextCompat.getDrawable(textView.context, drawableRes) else null
    textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3])
}
