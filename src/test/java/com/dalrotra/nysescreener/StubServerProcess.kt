// Test support: runs the stand-in backend server (stubs/server, stubserver.StubServer) in its own JVM, once per test JVM.
package com.dalrotra.nysescreener

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

object StubServerProcess {
    /**
     * The server counts as up only when both ports accept a connection.
     */
    private val ports = listOf(443, 80)
    private var process: Process? = null

    /**
     * The parent folder of the trust store file when javax.net.ssl.trustStore is set, otherwise
     * target/stub-server under the working directory. The server gets it as its second argument
     * and server.log is kept there.
     */
    private val keyDir: File
        get() = System.getProperty("javax.net.ssl.trustStore")?.let { File(it).absoluteFile.parentFile }
            ?: File(System.getProperty("user.dir"), "target/stub-server")

    @Synchronized
    fun start() {
        // Does nothing when this JVM's server is alive or something already answers on both ports.
        if (process?.isAlive == true || listening()) return
        val base = File(System.getProperty("user.dir"))
        keyDir.mkdirs()
        val log = File(keyDir, "server.log")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val p = ProcessBuilder(
            java, "-cp", classPath(), "stubserver.StubServer",
            File(base, "stubs/server/data").path, keyDir.path, File(base, "stubs/server/hosts").path
        ).directory(base).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start()
        process = p
        // Each launch registers one hook, so the child is stopped when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        // Polls every 100 ms for up to 60 s and throws early if the child exits.
        val deadline = System.currentTimeMillis() + 60_000
        while (!listening()) {
            check(p.isAlive) { "stub server exited with ${p.exitValue()}, see $log" }
            check(System.currentTimeMillis() < deadline) { "stub server did not open ports $ports, see $log" }
            Thread.sleep(100)
        }
    }

    @Synchronized
    fun stop() {
        process?.let {
            it.destroy()
            if (!it.waitFor(5, java.util.concurrent.TimeUnit.SECONDS)) it.destroyForcibly()
        }
        process = null
    }

    private fun classPath(): String {
        val all = System.getProperty("java.class.path").split(File.pathSeparator)
        // Keeps only test-classes and the Gson jar; if fewer than two entries match, for example
        // just test-classes, the full class path is passed.
        val needed = all.filter { it.trimEnd('/').endsWith("test-classes") || File(it).name.startsWith("gson-") }
        return (if (needed.size >= 2) needed else all).joinToString(File.pathSeparator)
    }

    private fun listening(): Boolean = ports.all { port ->
        try {
            // Any failure, including the 300 ms connect timeout, counts as not listening.
            Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 300) }
            true
        } catch (e: Exception) {
            false
        }
    }
}
