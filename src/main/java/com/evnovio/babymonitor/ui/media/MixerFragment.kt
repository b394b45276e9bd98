/*
 * Shows the user's saved sound mixes, split into an "all" tab and a "favorites" tab, and offers a
 * button that opens the mix editor. The button can instead open a review screen, depending on a
 * stored preference and a remote-config value. All list data and the player come from an
 * activity-scoped MixerSoundsViewModel. Four LiveData observers keep the adapter and the views in
 * step with it: saved mixers, favorite ids, player state and the selected tab. Player state also
 * starts or stops AppService, so the service follows mixer playback.
 */
package com.evnovio.babymonitor.ui.media

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.AppService
import com.evnovio.babymonitor.BabyMonitorController
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.data.mixers.FavoriteMixer
import com.evnovio.babymonitor.databinding.FragmentMixerBinding
import com.evnovio.babymonitor.engine.player.MixerPlayer
import com.evnovio.babymonitor.ui.adapters.SavedMixersAdapter
import com.evnovio.babymonitor.ui.review.ReviewActivity
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.addedOrRemovedFavorite
import com.evnovio.babymonitor.viewmodels.MixerSoundsViewModel

class MixerFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws on the !! below.
     */
    private var _binding: FragmentMixerBinding? = null
    private val binding get() = _binding!!
    /**
     * Read in onResume for the "SP_RA_NEED" flag, which decides whether the review gate is active.
     */
    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private lateinit var mixerSoundsViewModel: MixerSoundsViewModel
    /**
     * Starts true, so the first onViewCreated (which runs before onResume) consults remote config
     * before the stored preference has been read.
     */
    private var needToReview: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMixerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.onShowMixerScreen()
        // Scoped to the activity, so any fragment of the same activity that asks for it, such as
        // the mix editor reached by navigation, gets this same instance and state.
        mixerSoundsViewModel = ViewModelProvider(requireActivity())[MixerSoundsViewModel::class.java]

        val savedMixersAdapter = SavedMixersAdapter(
            onItemClick = {
                mixerSoundsViewModel.stopPlayer()
                it.mixerSounds.forEach { sound ->  sound.isActive = !sound.isActive }
                findNavController().navigate(R.id.action_mixer_fragment_to_mix_sounds_fragment)
            },
            onClickOnFavorite = {
                val isFavorite = mixerSoundsViewModel.addFavorite(it.id)
                val text = if (isFavorite) R.string.added_to_favorite else R.string.removed_from_favorite
                addedOrRemovedFavorite(requireActivity(), isFavorite, it.favoriteMixerName, getString(text))
            },
            onClickOnDelete = {
                askPermissionForDeleteMixer(it)
            }
        )

        binding.rvSavedMixers.adapter = savedMixersAdapter

        // Computed once per view; the click listener below captures this value, but it reads the
        // needToReview field at click time.
        val reviewSetEnable = if (needToReview) remoteConfig.getLong("ReviewMode") else 0L

        binding.review.root.visibility = if (needToReview && reviewSetEnable != 0L) View.VISIBLE else View.GONE

        binding.ivOpenMixer.setOnClickListener {
            // The gate opens ReviewActivity only while both hold, for example needToReview true
            // and ReviewMode 1; ReviewMode 0 or a false preference sends the tap straight to the
            // editor.
            if (needToReview && reviewSetEnable != 0L) {
                startActivity(Intent(requireActivity(), ReviewActivity::class.java))
            } else {
                // Releases the player and clears the controller's playing flag around the
                // navigation, so the editor starts without a running mix.
                mixerSoundsViewModel.release()
                findNavController().navigate(R.id.action_mixer_fragment_to_mix_sounds_fragment)
                BabyMonitorController.setMixerPlaying(false)
            }
        }

        // Placeholder until the savedMixerSounds observer writes the real count.
        binding.tvAllCount.text = "0"

        binding.layoutAllSounds.setOnClickListener { mixerSoundsViewModel.setFavoriteSelected(false) }

        binding.layoutFavoriteSounds.setOnClickListener {
            // Resets the adapter's position state before the favorites filter replaces its list.
            savedMixersAdapter.resetPosition()
            mixerSoundsViewModel.setFavoriteSelected(true) }

        binding.layoutMixers.setOnClickListener {
            savedMixersAdapter.resetPosition()
        }

        // A non-empty list shows the list and hides the placeholders; an empty list shows them
        // again.
        mixerSoundsViewModel.savedMixerSounds.observe(viewLifecycleOwner) {
            // Under the favorites tab the list stays filtered.
            val favoriteList = mixerSoundsViewModel.favoriteMixers.value ?: emptySet()
            // Favorite ids are stored as strings, so each mixer id is converted before the lookup.
            savedMixersAdapter.savedMixers = if (mixerSoundsViewModel.favoritesSelected.value == true)
                it.filter { mixer -> favoriteList.contains(mixer.id.toString()) } else it
            // The count always shows the unfiltered total, even under the favorites tab: with 5
            // mixers and 2 favorites it still reads 5.
            binding.tvAllCount.text = it.size.toString()
            if (it.isNotEmpty()){
                binding.rvSavedMixers.visibility = View.VISIBLE
                binding.ivFlyingRabbit.visibility = View.GONE
                binding.tvNoMixers.visibility = View.GONE
                binding.ivCurvedArrow.visibility = View.GONE
            } else {
                binding.ivFlyingRabbit.visibility = View.VISIBLE
                binding.tvNoMixers.visibility = View.VISIBLE
                binding.ivCurvedArrow.visibility = View.VISIBLE
            }
        }

        // Only re-filters while the favorites tab is selected; under the all tab a favorite change
        // leaves the full list untouched.
        mixerSoundsViewModel.favoriteMixers.observe(viewLifecycleOwner) { favoriteList ->
            if (mixerSoundsViewModel.favoritesSelected.value == true) {
                val allMixers = mixerSoundsViewModel.savedMixerSounds.value ?: emptyList()
                savedMixersAdapter.savedMixers = allMixers.filter { favoriteList.contains(it.id.toString()) }
            }
        }

        // PLAY starts AppService as a foreground service with the start-mixer command; every other
        // state stops the service.
        mixerSoundsViewModel.playerState.observe(viewLifecycleOwner) {
            if (it == MixerPlayer.OnMixerListener.PlaybackState.PLAY){
                val serviceIntent = Intent(requireActivity(), AppService::class.java)
                // Tells the service that mixer playback has started
                serviceIntent.putExtra(
                    Constants.SERVICE_COMMAND,
                    Constants.SERVICE_COMMAND_START_MIXER
                )
                requireActivity().startForegroundService(serviceIntent)
            } else {
                requireActivity().stopService(Intent(requireActivity(), AppService::class.java))
            }
        }

        // Dims the inactive tab to half opacity and swaps the adapter between the
        // favorites-filtered list and the full list; missing LiveData values fall back to empty
        // collections.
        mixerSoundsViewModel.favoritesSelected.observe(viewLifecycleOwner) { isSelected ->
            if (isSelected) {
                binding.tvAll.alpha = 0.5f
                binding.tvAllCount.alpha = 0.5f
                binding.tvFavorite.alpha = 1f
                binding.iconFavorite.alpha = 1f
                val allMixers = mixerSoundsViewModel.savedMixerSounds.value ?: emptyList()
                val favoriteList = mixerSoundsViewModel.favoriteMixers.value ?: emptySet()
                savedMixersAdapter.savedMixers = allMixers.filter { favoriteList.contains(it.id.toString()) }
            } else {
                binding.tvAll.alpha = 1f
                binding.tvAllCount.alpha = 1f
                binding.tvFavorite.alpha = 0.5f
                binding.iconFavorite.alpha = 0.5f
                savedMixersAdapter.savedMixers = mixerSoundsViewModel.savedMixerSounds.value?: emptyList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    /**
     * Shows a confirmation dialog naming the mixer. Confirming stops the player, then deletes the
     * mixer and its favorite entry; either button just cancels the dialog afterwards.
     */
    private fun askPermissionForDeleteMixer(favoriteMixer: FavoriteMixer) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(), R.style.AppTheme_Dialog)
        val inflater = requireActivity().layoutInflater
        val view: View = inflater.inflate(R.layout.ad_delete_file, null)
        view.findViewById<TextView>(R.id.tv_mixer_name).text = favoriteMixer.favoriteMixerName

        val dialog = builder.setView(view).create()

        val tvDelete = view.findViewById<TextView>(R.id.tv_delete)
        tvDelete.setOnClickListener {
            mixerSoundsViewModel.stopPlayer()
            mixerSoundsViewModel.deleteMixer(favoriteMixer)
            mixerSoundsViewModel.deleteFavorite(favoriteMixer.id)
            dialog.cancel()
        }
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener { dialog.cancel() }

        dialog.show()

        // Once the dialog is shown, its window is made full width with wrap-content height.
        // margin_normal padding on the decor view then insets it on both sides.
        val window: Window? = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        val dialogWidth = WindowManager.LayoutParams.MATCH_PARENT
        params?.width = dialogWidth

        window?.attributes = params

        val margin = resources.getDimensionPixelSize(R.dimen.margin_normal)
        val dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setLayout(dialogWidth, dialogHeight)
        window?.decorView?.setPadding(margin, 0, margin, 0)
    }

    private fun exit(){
        mixerSoundsViewModel.release()
        findNavController().popBackStack()
        BabyMonitorController.setMixerPlaying(false)
    }

    /**
     * Runs on every resume, for example when coming back from ReviewActivity. It re-reads the
     * stored flag and recomputes the banner, so a flag changed elsewhere hides the banner without
     * recreating the view.
     */
    override fun onResume() {
        super.onResume()
        needToReview = sp.getBoolean("SP_RA_NEED", true)
        val reviewSetEnable = if (needToReview) remoteConfig.getLong("ReviewMode") else 0L
        binding.review.root.visibility = if (needToReview && reviewSetEnable != 0L) View.VISIBLE else View.GONE
    }
}
