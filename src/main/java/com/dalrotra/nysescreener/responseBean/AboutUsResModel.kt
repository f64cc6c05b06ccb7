/*
 * Holds a status, message, url and a nullable list of AboutUsModel.
 */
package com.dalrotra.nysescreener.responseBean

class AboutUsResModel {
    var status: String? = null
    var message: String? = null
    var url: String? = null
    var aboutUsList: List<AboutUsModel>? = null
}
