/*
 * Lists the saved night lights with a switch between all and favourites, and wires the list's
 * callbacks to navigation, favourite saving and a delete dialog. The view model holds the tab
 * choice. Observing it fades the tab that isn't chosen, while two collections run for the view's
 * lifetime to fill the count and the filtered list. Adding a light goes to the editor only while
 * isReviewNeeded is false. askToDeleteNightLight is a Fragment extension, so any fragment holding
 * a NightLightViewModel can show the same confirm dialog.
 */
package com.evnovio.babymonitor.ui.nightlight

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.databinding.FragmentNightLightsBinding
import com.evnovio.babymonitor.ui.adapters.NightLightsAdapter
import com.evnovio.babymonitor.ui.review.ReviewActivity
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.addedOrRemovedFavorite
import com.evnovio.babymonitor.viewmodels.NightLightViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The saved night lights, all or favourites only. A row opens the light, its menu toggles the
 * favourite or deletes it after asking; the add button opens the editor.
 */
@AndroidEntryPoint(Fragment::class)
class NightLightsFragment : Hilt_NightLightsFragment() {

    /**
     * Set to null in onDestroyView because the fragment object can outlive its view; binding
     * throws NullPointerException whenever this is null.
     */
    private var _binding: FragmentNightLightsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the helpers in this package use it.
     */
    val binding get() = _binding!!

    /**
     * Assigned in onViewCreated, so askPermissionForDeleteNightLight called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nightLightViewModel: NightLightViewModel

    /**
     * Built when the fragment object is constructed, before it is attached, so it uses App.context
     * rather than the fragment's own context.
     */
    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNightLightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment, not its view, so the same view model and its tab choice outlast
        // a destroyed and recreated view.
        nightLightViewModel = ViewModelProvider(this)[NightLightViewModel::class.java]

        val nightLightsAdapter = NightLightsAdapter(
            onItemClick = { nightLight ->
                findNavController().navigate(
                    R.id.night_light_fragment,
                    bundleOf(Constants.ARG_NIGHT_LIGHT_ID to nightLight.id)
                )
            },
            onFavoriteClick = { nightLight ->
                val isAdded = !nightLight.isFavorite
                viewLifecycleOwner.lifecycleScope.launch {
                    saveNightLight(nightLight.copy(isFavorite = isAdded))
                }
                addedOrRemovedFavorite(
                    requireActivity(),
                    isAdded,
                    nightLight.name,
                    getString(if (isAdded) R.string.added_to_favorite else R.string.removed_from_favorite)
                )
            },
            onDeleteClick = { nightLight -> requestDeleteNightLight(nightLight) }
        )
        binding.rvNightLights.adapter = nightLightsAdapter

        // Starts the count at 0 before any data has arrived.
        binding.tvAllCount.text = "0"
        binding.layoutAllNightLights.setOnClickListener { nightLightViewModel.setFavorite(false) }
        binding.layoutFavoriteNightLights.setOnClickListener {
            // Only the switch to favourites resets the adapter's position before the filter
            // changes; the switch to all does not.
            nightLightsAdapter.resetPosition()
            nightLightViewModel.setFavorite(true)
        }

        // Same lock as the mixer: while a review is wanted, adding opens the review screen.
        binding.btnAddNightLight.setOnClickListener {
            if (isReviewNeeded()) {
                startActivity(Intent(requireActivity(), ReviewActivity::class.java))
            } else {
                findNavController().navigate(R.id.night_light_editor_fragment)
            }
        }

        // The selected tab is at full opacity, the other one faded.
        nightLightViewModel.isFavorite.observe(viewLifecycleOwner, NightLightsFragmentSamObserver { value ->
            val favorites = value == true
            // A null value counts as false, so the all tab stays highlighted until a choice is
            // set.
            binding.tvAll.alpha = if (favorites) 0.5f else 1f
            binding.tvAllCount.alpha = if (favorites) 0.5f else 1f
            binding.tvFavorite.alpha = if (favorites) 1f else 0.5f
            binding.iconFavorite.alpha = if (favorites) 1f else 0.5f
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED is held from view creation until onDestroyView, so both collections keep
            // running while the fragment is stopped and are cancelled with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Launched as a child so the count runs alongside the list collection below
                // instead of holding it up.
                launch { observeNightLightCount() }
                observeFilteredNightLights(nightLightsAdapter)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, so the banner reflects a change made while another
        // activity, such as ReviewActivity, was in front.
        binding.review.root.visibility = if (isReviewNeeded()) View.VISIBLE else View.GONE
    }

    /**
     * True only when SP_RA_NEED is true (its value when never written) and the ReviewMode long is
     * nonzero. Firebase returns 0 for a key it has no value for, so with no ReviewMode the result
     * is false.
     */
    private fun isReviewNeeded(): Boolean =
        sp.getBoolean("SP_RA_NEED", true) && remoteConfig.getLong("ReviewMode") != 0L

    /**
     * Passes this fragment's view model to the shared dialog.
     */
    fun askPermissionForDeleteNightLight(nightLight: NightLight) = askToDeleteNightLight(nightLightViewModel, nightLight)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/**
 * Asks before deleting [nightLight] (layout ad_delete_file); Delete removes it through [viewModel].
 * The night-light list and the parent's connected screen both ask this way.
 */
fun Fragment.askToDeleteNightLight(viewModel: NightLightViewModel, nightLight: NightLight) {
    // Inflated with a null parent because setView, not a container, gives the view its parent.
    val view = requireActivity().layoutInflater.inflate(R.layout.ad_delete_file, null)
    view.findViewById<TextView>(R.id.tv_delete_title).setText(R.string.delete_night_light_question)
    view.findViewById<TextView>(R.id.tv_mixer_name).text = nightLight.name
    val dialog = AlertDialog.Builder(requireActivity(), R.style.AppTheme_Dialog)
        .setView(view)
        .create()
    view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
        // Runs in the view's lifecycle scope, so the fragment must have a view when Delete is
        // tapped, and the delete is cancelled if that view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deleteNightLight(nightLight)
        }
        // Called right after the delete is launched, without waiting for it.
        dialog.cancel()
    }
    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.cancel() }
    dialog.show()
}
