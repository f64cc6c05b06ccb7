/*
 * Groups eight string constants, testDeviceId through testDeviceId8, as const values readable from
 * both Kotlin and Java.
 */
package com.dalrotra.nysescreener.utils

object Common {
    const val testDeviceId = "TEST_DEVICE_ID_1"
    const val testDeviceId2 = "TEST_DEVICE_ID_2"
    const val testDeviceId3 = "TEST_DEVICE_ID_3"
    const val testDeviceId4 = "TEST_DEVICE_ID_4"
    const val testDeviceId5 = "TEST_DEVICE_ID_5"
    const val testDeviceId6 = "TEST_DEVICE_ID_6"
    const val testDeviceId7 = "TEST_DEVICE_ID_7"
    const val testDeviceId8 = "TEST_DEVICE_ID_8"
}
