package com.evnovio.babymonitor

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.viewmodels.MainViewModel
import com.evnovio.babymonitor.viewmodels.MixerSoundsViewModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the navigation graph. Notification taps arrive with "from_service_l" (CLEAR_TOP), invite
 * links with "?invite=parent&room=<id>" in the intent data.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private lateinit var mainViewModel: MainViewModel
    private lateinit var mixerSoundsViewModel: MixerSoundsViewModel
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Activity scope: fragments get these same instances through ViewModelProvider(requireActivity()).
        // MixerSoundsViewModel also stays MixerPlayer's listener while the activity lives.
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mixerSoundsViewModel = ViewModelProvider(this)[MixerSoundsViewModel::class.java]

        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // The screens no other screen opens are reached from this menu on the home screen.
        val menuButton = findViewById<View>(R.id.btn_main_menu)
        menuButton.setOnClickListener { showScreensMenu(it) }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            menuButton.visibility = if (destination.id == R.id.nanny_fragment) View.VISIBLE else View.GONE
        }

        // A recreated activity has already handled its intent. A notification's screen opens over
        // home, as after a start from the launcher.
        if (savedInstanceState == null) {
            if (intent.getIntExtra(Constants.FROM_SERVICE, 0) != 0) {
                navController.navigate(R.id.action_purchases_banner_fragment_to_nanny_fragment)
            }
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A screen already on top is shown again, not stacked a second time.
        val once = navOptions { launchSingleTop = true }
        when (intent.getIntExtra(Constants.FROM_SERVICE, 0)) {
            Constants.SERVICE_COMMAND_START_LULLABY -> navController.navigate(
                R.id.lullaby_fragment,
                bundleOf(Constants.ARG_OPEN_FROM_SERVICE to Constants.ARG_OPEN_LULLABY), once
            )
            Constants.SERVICE_COMMAND_START_MIXER -> navController.navigate(
                R.id.mix_sounds_fragment,
                bundleOf(Constants.ARG_OPEN_FROM_SERVICE to Constants.ARG_OPEN_MIXER), once
            )
            Constants.SERVICE_COMMAND_DOWNLOAD_LULLABY -> navController.navigate(R.id.lullabies_fragment, null, once)
            Constants.SERVICE_COMMAND_DOWNLOAD_MIXERS -> navController.navigate(R.id.mixer_fragment, null, once)
            Constants.SERVICE_COMMAND_ALARM -> navController.navigate(R.id.schedule_fragment, null, once)
        }
        readInvite(intent)
    }

    /**
     * Saves the inviting baby phone's room, named by its room id, so the parent side lists it.
     */
    private fun readInvite(intent: Intent) {
        if (intent.data == null) return
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { data ->
                val link = data?.link ?: return@addOnSuccessListener
                val roomId = link.getQueryParameter("room")
                if (link.getQueryParameter("invite") == Constants.PARENT && !roomId.isNullOrEmpty()) {
                    mainViewModel.savePhone(roomId, roomId)
                }
            }
    }

    private fun showScreensMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        for (id in MENU_SCREENS) {
            // The graph's label when it has one, else the id's name, e.g. "night lights".
            val title = navController.graph.findNode(id)?.label
                ?: resources.getResourceEntryName(id).removeSuffix("_fragment").replace('_', ' ')
            popup.menu.add(Menu.NONE, id, Menu.NONE, title)
        }
        popup.setOnMenuItemClickListener { item ->
            navController.navigate(item.itemId)
            true
        }
        popup.show()
    }

    companion object {
        private val MENU_SCREENS = intArrayOf(
            R.id.lullabies_fragment,
            R.id.mixer_fragment,
            R.id.night_lights_fragment,
            R.id.memories_fragment,
            R.id.schedule_fragment,
            R.id.statistics_fragment,
            R.id.library_fragment,
            R.id.settings_fragment
        )
    }
}
