/*
 * Holds a nullable status and message, both starting null.
 */
package com.dalrotra.nysescreener.responseBean

class NotifyInfoModel {
    var status: String? = null
    var message: String? = null
}
