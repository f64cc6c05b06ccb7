/*
 * Listener interface with two no-argument ad callbacks.
 */
package com.dalrotra.nysescreener.ads

interface OnShowAdCompleteListener {
    fun onAdLoaded()
    fun onShowAdComplete()
}
