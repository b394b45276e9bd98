/*
 * Shows the lullaby list with an all/favorites tab switch, driven by LullabiesViewModel LiveData.
 * Tapping a row stores the lullaby and its position in the view model and opens the lullaby
 * screen, while the heart toggles a favorite and shows a message. Three observers (lullabies,
 * favoriteLullabies, favoritesSelected) each rebuild the adapter list, so the favorites tab gets
 * the list filtered by soundName whichever value changes last. Another observer moves to the next
 * lullaby at the end of playback.
 */
package com.evnovio.babymonitor.ui.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentLullabiesBinding
import com.evnovio.babymonitor.ui.adapters.LullabiesAdapter
import com.evnovio.babymonitor.utils.addedOrRemovedFavorite
import com.evnovio.babymonitor.viewmodels.LullabiesViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class LullabiesFragment : Hilt_LullabiesFragment() {

    private var _binding: FragmentLullabiesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so no callback may touch it once
     * the view is gone.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLullabiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment by ViewModelProvider(this), so it survives configuration changes
        // but is not shared with other fragments.
        val viewModel = ViewModelProvider(this)[LullabiesViewModel::class.java]

        val adapter = LullabiesAdapter(
            false,
            onClick = { lullaby, position ->
                viewModel.setCurrentLullaby(lullaby)
                viewModel.setCurrentLullabyPosition(position)
                lullaby.isActive = true
                findNavController().navigate(R.id.action_lullabies_fragment_to_lullaby_fragment)
            },
            onClickOnFavorite = { soundName ->
                val added = viewModel.addFavorite(soundName)
                addedOrRemovedFavorite(
                    requireActivity(),
                    added,
                    soundName,
                    if (added) getString(R.string.added_to_favorite) else getString(R.string.removed_from_favorite))
            }
        )

        binding.rvLullabies.adapter = adapter

        // Placeholder until the first lullabies emission replaces it.
        binding.tvAllCount.text = "0"

        binding.layoutAllSounds.setOnClickListener {
            viewModel.setFavoriteSelected(false)
        }

        binding.layoutFavoriteSounds.setOnClickListener {
            viewModel.setFavoriteSelected(true)
            adapter.resetPosition()
        }

        binding.layoutLullabies.setOnClickListener {
            adapter.resetPosition()
        }

        // The progress layout stays visible while the list is null or empty, and the count always
        // shows the unfiltered size.
        viewModel.lullabies.observe(viewLifecycleOwner) { list ->
            binding.progressLayout.visibility = if(!list.isNullOrEmpty()) GONE else VISIBLE
            // Under the favorites tab the list stays filtered.
            adapter.lullabies = if (viewModel.favoritesSelected.value == true) {
                // Matching is by soundName, e.g. list [A, B, C] with favorites {B} gives the
                // adapter [B].
                val favorites = viewModel.favoriteLullabies.value ?: emptySet()
                list.filter { item -> favorites.contains(item.soundName) }
            } else list
            binding.tvAllCount.text = list.size.toString()
        }

        // Acts only on the favorites tab; on the all tab a favorite change leaves the adapter
        // untouched.
        viewModel.favoriteLullabies.observe(viewLifecycleOwner) { list ->
            if (viewModel.favoritesSelected.value == true) {
                val filtered = (viewModel.lullabies.value ?: emptyList()).filter { item ->
                    list.contains(item.soundName)
                }
                adapter.lullabies = filtered
                // An empty result hides the list and shows the empty-favorites view instead.
                binding.rvLullabies.visibility = if (filtered.isNotEmpty()) VISIBLE else GONE
                binding.emptyFavorites.visibility =  if (filtered.isNotEmpty()) GONE else VISIBLE
            }
        }

        viewModel.favoritesSelected.observe(viewLifecycleOwner) {
            if (it){
                binding.tvAll.alpha = 0.5F
                binding.tvAllCount.alpha = 0.5F
                binding.tvFavorite.alpha = 1F
                binding.iconFavorite.alpha = 1F

                // Missing values fall back to empty collections, so choosing favorites before data
                // arrives shows the empty-favorites view.
                val lullabies = viewModel.lullabies.value ?: emptyList()
                val favorites = viewModel.favoriteLullabies.value ?: emptySet()
                val filtered = lullabies.filter { item ->
                    favorites.contains(item.soundName)
                }
                adapter.lullabies = filtered
                binding.rvLullabies.visibility = if (filtered.isNotEmpty()) VISIBLE else GONE
                binding.emptyFavorites.visibility =  if (filtered.isNotEmpty()) GONE else VISIBLE

            } else {
                binding.tvAll.alpha = 1F
                binding.tvAllCount.alpha = 1F
                binding.tvFavorite.alpha = 0.5F
                binding.iconFavorite.alpha = 0.5F

                binding.rvLullabies.visibility = VISIBLE
                binding.emptyFavorites.visibility =  GONE

                adapter.lullabies = viewModel.lullabies.value ?: emptyList()
            }
        }

        // Move on to the next lullaby once playback finishes, unless repeat is on
        viewModel.soundDuration.observe(viewLifecycleOwner) {
            // Needs an explicit false: a null repeatMode keeps the current lullaby, as repeat on
            // does.
            if (it == 1.0F && viewModel.repeatMode.value == false) {
                viewModel.setNextLullaby()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here.
        _binding = null
    }
}
