/*
 * Kotlin extension helpers for view visibility, short toasts, a connectivity check and starting an
 * activity.
 */
package com.dalrotra.nysescreener.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast

fun View.gone() {
    // GONE also gives up the view's layout space, unlike invisible below.
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Context.toastInfo(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network this is null, which counts as not connected.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

fun Activity.startActivityCustom(intent: Intent) {
    startActivity(intent)
}
