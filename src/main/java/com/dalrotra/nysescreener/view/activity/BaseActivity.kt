/*
 * Base activity for this package's screens; its onCreate only delegates to AppCompatActivity. The
 * private edge-to-edge helper draws content behind the system bars only on API levels above
 * UPSIDE_DOWN_CAKE, padding the decor view by the bar insets, and otherwise keeps the decor
 * fitting the system windows.
 */
package com.dalrotra.nysescreener.view.activity

import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

open class  BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun configureEdgeToEdge() {
        // The check is strictly greater than, so API 34 itself takes the else branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Pad the decor view so content stays clear of the system bars.
            val rootView = window.decorView
            rootView.setOnApplyWindowInsetsListener { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom)
                // Returning the insets unconsumed lets the decor's child views still receive them.
                insets
            }
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }
    }
}
