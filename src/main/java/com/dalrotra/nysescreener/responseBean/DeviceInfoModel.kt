/*
 * Mutable holder for a nullable status and message pair.
 */
package com.dalrotra.nysescreener.responseBean

class DeviceInfoModel {
    var status: String? = null
    var message: String? = null
}
