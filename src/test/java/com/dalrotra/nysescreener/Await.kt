package com.dalrotra.nysescreener

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds: network calls finish on background threads and post back. */
fun await(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        // The deadline is checked after the condition, so a last-moment success still returns.
        check(System.currentTimeMillis() < deadline) { "condition not met in $timeoutMs ms" }
        Thread.sleep(50)
    }
}
