/*
 * Checks that phones saved by an earlier start are listed when the parent side opens, each marked
 * online or not by the signaling server. Two phones are written through PhonesSPDao into the
 * default preferences, a local signaling server is started, and a websocket client joins
 * room-nursery; the parent screen must then list both, Nursery active and Grandma's not. The
 * finally block closes the client and stops the server even when an assertion fails.
 */
package com.evnovio.babymonitor.ui

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.phones.Phone
import com.evnovio.babymonitor.data.phones.PhonesSPDao
import com.evnovio.babymonitor.engine.apprtc.signaling.JoinMessage
import com.evnovio.babymonitor.engine.apprtc.signaling.Message
import com.evnovio.babymonitor.host.NsdHost
import com.evnovio.babymonitor.host.Phones
import com.evnovio.babymonitor.ui.adapters.PhonesAdapter
import com.google.gson.Gson
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URI
import java.nio.file.Files

/** Its own process: the phones are read from storage when the app first asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NsdHost::class])
class SavedBabyPhoneTest {

    @Test
    fun phonesSavedOnAnEarlierStartAreListedOnceTheServerSaysOneIsOnline() {
        // No phone announces itself on this network; two were saved by an earlier start.
        System.setProperty("nsd.dir", Files.createTempDirectory("nsd").toString())
        PhonesSPDao(PreferenceManager.getDefaultSharedPreferences(App.INSTANCE))
            .savePhones(arrayOf(Phone("room-nursery", "Nursery"), Phone("room-away", "Grandma's")))
        val server = NetworkMonitorTest.startSignaling()
        // A baby phone waiting in the nursery's room.
        val baby = object : WebSocketClient(URI(App.INSTANCE.getString(R.string.signaling_url))) {
            // The join goes out from onOpen, as soon as the socket connects; every other callback
            // ignores what it gets.
            override fun onOpen(handshakedata: ServerHandshake?) =
                send(Gson().toJson(Message(Message.Type.Join, JoinMessage(true, "room-nursery"))))
            override fun onMessage(message: String?) {}
            override fun onClose(code: Int, reason: String?, remote: Boolean) {}
            override fun onError(ex: Exception?) {}
        }
        try {
            // connectBlocking returns only once the connection attempt has ended, so the parent
            // screen is driven after the baby phone has connected or failed.
            baby.connectBlocking()
            val parent = Phones()
            parent.tap(R.id.layout_network_mode)
            parent.tap(R.id.layout_parent)
            val list = parent.view<RecyclerView>(R.id.rv_phones)
            parent.waitUntil("the saved phones listed") { list.adapter!!.itemCount == 2 }
            val phones = (list.adapter as PhonesAdapter).phones
            assertEquals(mapOf("Nursery" to true, "Grandma's" to false), phones.associate { it.name to it.active })
        } finally {
            baby.closeBlocking()
            NetworkMonitorTest.stopSignaling(server)
        }
    }
}
