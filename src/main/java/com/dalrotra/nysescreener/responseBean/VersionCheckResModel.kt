/*
 * Version-check response read by field name, since no SerializedName annotations are present, so
 * JSON keys must match spellings such as app_id exactly.
 */
package com.dalrotra.nysescreener.responseBean

class VersionCheckResModel {
    var success: String? = null
    var msg: String? = null
    var data: MutableList<VersionResModel> = ArrayList()

    inner class VersionResModel {
        var id: String? = null
        var app_id: String? = null
        var current_version: String? = null
        var source: String? = null
        var update_text: String? = null
        // Flags and ad counts are kept as strings and need parsing before any numeric or boolean
        // use.
        var is_force_update: String? = null
        var banner_ad: String? = null
        var full_screen_ad: String? = null
        var native_ad: String? = null
        var fullscreen_ad_count: String? = null
        var native_ad_count: String? = null
        var appopen_ad_count: String? = null
    }
}
