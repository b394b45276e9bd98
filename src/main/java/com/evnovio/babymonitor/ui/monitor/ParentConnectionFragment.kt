/*
 * Lets the parent pick a phone to connect to from a live list supplied by
 * ParentConnectionViewModel. The view model is created and started with each new view, and its
 * accessiblePhones LiveData decides whether a searching message or the phone list is shown.
 * Picking a phone calls deInit and navigates to the connected screen with that phone's room ID and
 * name, while leaving by the toolbar or system back button calls stopConnection before popping the
 * back stack.
 */
package com.evnovio.babymonitor.ui.monitor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentParentConnectionBinding
import com.evnovio.babymonitor.ui.adapters.PhonesAdapter
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.viewmodels.ParentConnectionViewModel

class ParentConnectionFragment : Fragment() {
    private var _binding: FragmentParentConnectionBinding? = null
    private val binding get() = _binding!!
    private lateinit var connectionViewModel: ParentConnectionViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Added with this fragment as lifecycle owner, so back presses reach it only while the
        // fragment is at least started, and the callback is dropped when the fragment is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParentConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment, so the same instance outlives a view rebuild, yet startViewModel
        // still runs for every new view.
        connectionViewModel = ViewModelProvider(this)[ParentConnectionViewModel::class.java]

        connectionViewModel.startViewModel()

        binding.ivToolbarBack.setOnClickListener {
            back()
        }

        // Choosing a phone calls deInit before navigating. The room ID and name are passed under
        // the ARG_ROOM_ID and ARG_PHONE_NAME keys.
        val phonesAdapter = PhonesAdapter { phone ->
            connectionViewModel.deInit()
            val args = Bundle()

            args.putString(Constants.ARG_ROOM_ID, phone.roomID)
            args.putString(Constants.ARG_PHONE_NAME, phone.name)
            findNavController().navigate(
                R.id.action_parent_connection_fragment_to_parent_connected_fragment, args
            )
        }

        binding.rvPhones.adapter = phonesAdapter

        connectionViewModel.accessiblePhones.observe(viewLifecycleOwner) { phones ->
            if (phones.isNotEmpty()) {
                // On an empty list the adapter keeps its previous phones and is only hidden.
                phonesAdapter.phones = phones.toList()
                binding.tvSearch.visibility = View.GONE
                binding.layoutPhones.visibility = View.VISIBLE
            } else {
                binding.tvSearch.visibility = View.VISIBLE
                binding.layoutPhones.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * Depends on connectionViewModel, which is assigned only in onViewCreated.
     */
    private fun back() {
        connectionViewModel.stopConnection()
        findNavController().popBackStack()
    }

    companion object {
        const val TAG: String = "ParentConnectionFragment"
    }
}
