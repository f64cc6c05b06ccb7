/*
 * Mutable holder for nullable success and msg strings.
 */
package com.dalrotra.nysescreener.responseBean

class FeedbackResModel {
    var success: String? = null
    var msg: String? = null
}
