/*
 * Shows the baby's birthday and the latest height and weight entries from the memories list, and
 * links to the baby info screen. Both view models are scoped to this fragment and observed with
 * viewLifecycleOwner, so updates arrive only while the binding is set.
 */
package com.evnovio.babymonitor.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentSettingsBabyInfoBinding
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.convertIntWeightIntoString
import com.evnovio.babymonitor.viewmodels.BabyInfoViewModel
import com.evnovio.babymonitor.viewmodels.MemoriesViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SettingsBabyInfoFragment : Hilt_SettingsBabyInfoFragment() {

    private var _binding: FragmentSettingsBabyInfoBinding? = null
    /**
     * The binding is non-null only between onCreateView and onDestroyView, and reading it outside
     * that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingsBabyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val babyInfoViewModel = ViewModelProvider(this)[BabyInfoViewModel::class.java]
        val memoriesViewModel = ViewModelProvider(this)[MemoriesViewModel::class.java]

        babyInfoViewModel.babyInfo.observe(viewLifecycleOwner) { babyInfo ->
            binding.tvBirthday.text = babyInfo.birthDay
        }

        memoriesViewModel.memories.observe(viewLifecycleOwner) { memories ->
            val heights = memories.filter { it.type == Constants.MEMORY_TYPE_HEIGHT }.takeLast(1)
            // heights holds only the last height entry in list order, or is empty when there is
            // none; in that case the row keeps whatever visibility it already had.
            if (heights.isNotEmpty()) {
                binding.layoutBabyInfoHeight.visibility = View.VISIBLE
                val height = heights[0].height
                binding.tvHeight.text = getString(R.string.memory_height_sm, height)
            }

            // Weight follows the same rule, and its stored integer is formatted by
            // convertIntWeightIntoString before it goes into the kg string.
            val weights = memories.filter { it.type == Constants.MEMORY_TYPE_WEIGHT }.takeLast(1)
            if (weights.isNotEmpty()) {
                binding.layoutBabyInfoWeight.visibility = View.VISIBLE
                val weight = weights[0].weight
                binding.tvWeight.text =
                    getString(R.string.memory_weight_kg, convertIntWeightIntoString(weight))
            }
        }

        // Opens the baby info screen through the navigation graph action.
        binding.layoutBabyInfoBirthday.setOnClickListener {
            findNavController().navigate(R.id.action_settings_baby_info_fragment_to_baby_info_fragment)
        }

        binding.ivToolbarBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the binding getter fails fast instead of holding the destroyed view.
        _binding = null
    }
}
