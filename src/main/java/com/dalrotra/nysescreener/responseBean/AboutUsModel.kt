/*
 * Mutable holder for a titled content block and a list of app entries, each entry made of nullable
 * strings.
 */
package com.dalrotra.nysescreener.responseBean

class AboutUsModel {
    var title: String? = null
    var contentData: String? = null
    /**
     * Starts as an empty list rather than null.
     */
    var appsInfoList: MutableList<AppsInfoModel> = ArrayList()

    class AppsInfoModel {
        var appId: String? = null
        var appName: String? = null
        var packageName: String? = null
        var appDesc: String? = null
        var icon: String? = null
        var playStoreLink: String? = null
    }
}
