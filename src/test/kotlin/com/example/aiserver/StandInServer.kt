package com.example.aiserver

import java.io.File
import java.net.BindException

/**
 * Starts the AI server stand-in (stubs/ai-server) once per JVM, for tests and the launcher. The test
 * run (app/pom.xml surefire) names its keystore and port and points the app's host names at this
 * machine; outside it the keystore is looked up in app/target.
 */
object StandInServer {
    fun ensureStarted(): AiServer {
        val keystore = File(System.getProperty("ai-server.keystore") ?: "target/ai-server.p12")
            .takeIf { it.exists() } ?: File("app/target/ai-server.p12")
        val port = (System.getProperty("ai-server.port") ?: "443").toInt()
        try {
            AiServer.start(port, keystore, "changeit")
        } catch (e: BindException) {
            // Another class loader of this JVM (a second Robolectric sandbox) already serves the port.
            if (System.getProperty("ai-server.running") == null) throw e
        }
        System.setProperty("ai-server.running", port.toString())
        return AiServer
    }
}
