/*
 * Registering writes each service as a Properties file in the directory from dir(), and
 * unregistering deletes that file. Each discovery runs its own daemon thread that polls the
 * directory every 200 ms, reports at most one new file per pass, and reports files that have gone
 * as lost. Resolving reads the file again. Every callback is posted through a handler on the main
 * looper. The companion's watchers map ties each discovery listener to its thread, so stopping can
 * interrupt the thread and drop events that are already posted.
 */
package com.evnovio.babymonitor.host

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNsdManager
import java.io.File
import java.util.Properties

/**
 * The system's part of NSD between app processes on this machine: a registered service is a file
 * in the shared directory named by -Dnsd.dir (the "network"); discovery watches that directory and
 * reports found and lost services, resolving reads the service's port and TXT attributes back.
 * Callbacks come on the main looper as the system's do; a stopped discovery hears nothing more.
 */
@Implements(NsdManager::class)
class NsdHost : ShadowNsdManager() {
    /**
     * Callbacks posted here run only when the test idles the main looper, not on the thread that
     * made the call.
     */
    private val main = Handler(Looper.getMainLooper())

    @Implementation
    override fun registerService(info: NsdServiceInfo, protocol: Int, listener: NsdManager.RegistrationListener) {
        // The super call keeps the shadow's own record of the listener, which unregisterService
        // later reads through getRegisteredServiceInfo.
        super.registerService(info, protocol, listener)
        val p = Properties()
        p["name"] = info.serviceName
        p["type"] = info.serviceType
        p["port"] = info.port.toString()
        // TXT attributes are stored under a "txt." prefix, which read strips off again; the byte
        // values are turned into text with String(v).
        info.attributes.forEach { (k, v) -> p["txt.$k"] = String(v) }
        // The temporary name starts with ".", which the watcher's filter skips. The rename then
        // makes the service appear as a whole file.
        val tmp = File(dir(), ".tmp-" + file(info.serviceName).name)
        tmp.outputStream().use { p.store(it, null) }
        tmp.renameTo(file(info.serviceName))
        main.post { listener.onServiceRegistered(info) }
    }

    @Implementation
    override fun unregisterService(listener: NsdManager.RegistrationListener) {
        // The info is looked up before the super call so that the service name is at hand for
        // deleting its file. A listener with no registered info gets no deletion and no callback.
        val info = getRegisteredServiceInfo(listener)
        super.unregisterService(listener)
        if (info != null) {
            file(info.serviceName).delete()
            main.post { listener.onServiceUnregistered(info) }
        }
    }

    @Implementation
    override fun discoverServices(type: String, protocol: Int, listener: NsdManager.DiscoveryListener) {
        super.discoverServices(type, protocol, listener)
        main.post { listener.onDiscoveryStarted(type) }
        // Maps each file name to its info, or to null when the file could not be read or has
        // another service type. A null entry stops that file being read on every pass, and it is
        // dropped without a lost report when the file goes.
        val known = HashMap<String, NsdServiceInfo?>()
        val watcher = Thread {
            val self = Thread.currentThread()
            // An event is posted now but checked when it is delivered: it is dropped if this
            // thread is no longer the listener's watcher, either because discovery stopped or
            // because a later discovery with the same listener replaced it.
            fun tell(event: () -> Unit) = main.post { if (watchers[listener] === self) event() }
            while (!Thread.currentThread().isInterrupted) {
                // The network's answers come one at a time, the longest registered first.
                val files = dir().listFiles().orEmpty().filter { !it.name.startsWith(".") }.sortedBy { it.lastModified() }
                // Only the oldest unknown file is handled on each pass. So three services already
                // registered are found over three passes, about 600 ms apart.
                files.firstOrNull { it.name !in known }?.let { f ->
                    val found = read(f)?.takeIf { it.serviceType == type }
                    known[f.name] = found
                    if (found != null) tell { listener.onServiceFound(found) }
                }
                (known.keys - files.map { it.name }.toSet()).forEach { name ->
                    known.remove(name)?.let { lost -> tell { listener.onServiceLost(lost) } }
                }
                // An interrupt during the sleep ends the loop; an interrupt that arrives between
                // sleeps is caught by the loop's check.
                try { Thread.sleep(200) } catch (e: InterruptedException) { break }
            }
        }
        watcher.isDaemon = true
        // The entry is stored before start() so that the thread's first tell already finds itself
        // in the map.
        watchers[listener] = watcher
        watcher.start()
    }

    @Implementation
    override fun stopServiceDiscovery(listener: NsdManager.DiscoveryListener) {
        super.stopServiceDiscovery(listener)
        // Once the entry is removed, tell's check fails for any event from this thread that is
        // still queued on the main looper.
        watchers.remove(listener)?.interrupt()
        // The reported type is the one the shadow recorded for this listener when discovery
        // started.
        main.post { listener.onDiscoveryStopped(getDiscoveryListenerServiceType(listener)) }
    }

    @Implementation
    override fun resolveService(info: NsdServiceInfo, listener: NsdManager.ResolveListener) {
        super.resolveService(info, listener)
        // The file is read at the time of the call; a file that is missing or unreadable leads to
        // onResolveFailed.
        val resolved = read(file(info.serviceName))
        main.post {
            if (resolved != null) listener.onServiceResolved(resolved)
            else listener.onResolveFailed(info, NsdManager.FAILURE_INTERNAL_ERROR)
        }
    }

    private fun read(f: File): NsdServiceInfo? {
        val p = Properties()
        try { f.inputStream().use { p.load(it) } } catch (e: Exception) { return null }
        val name = p.getProperty("name") ?: return null
        return NsdServiceInfo().apply {
            serviceName = name
            serviceType = p.getProperty("type")
            port = p.getProperty("port").toInt()
            p.stringPropertyNames().filter { it.startsWith("txt.") }
                .forEach { setAttribute(it.removePrefix("txt."), p.getProperty(it)) }
        }
    }

    /**
     * Any character other than a letter, digit, dot, underscore or hyphen becomes "_". For
     * example, "Baby Monitor#1" is stored as "Baby_Monitor_1", so two names that differ only in
     * such characters share one file.
     */
    private fun file(name: String) = File(dir(), name.replace(Regex("[^A-Za-z0-9._-]"), "_"))

    companion object {
        // Kept in the companion, so it is shared by every NsdHost instance in the JVM, not held
        // per manager.
        private val watchers = HashMap<NsdManager.DiscoveryListener, Thread>()

        // Uses the nsd.dir property, or else "nsd-host" under java.io.tmpdir. mkdirs runs on every
        // call so the directory exists before any list or write.
        fun dir(): File = File(System.getProperty("nsd.dir") ?: (System.getProperty("java.io.tmpdir") + "/nsd-host")).apply { mkdirs() }
    }
}
