/*
 * Lets the user pick the baby or parent role. Each tile logs an analytics event, then checks that
 * both microphone and camera permissions are granted. If both are granted, it navigates to the
 * matching connection screen. If either is missing, it requests both and stays here, because the
 * permission callback does nothing. The user then has to tap the tile again after granting.
 */
package com.evnovio.babymonitor.ui.monitor

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.databinding.FragmentMonitorBinding

class MonitorFragment : Fragment() {
    private var _binding: FragmentMonitorBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires. The empty callback means a grant does not navigate by
     * itself.
     */
    private val requestMultiplePermissions = this.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMonitorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged every time the view is created, not only on the first visit.
        Analytics.onShowChoseRoleScreen()
        binding.layoutBaby.setOnClickListener {
            Analytics.onPressButtonSelectBabyRole()
            // Both permissions must already be granted. If either is missing, both are requested
            // again, even one that was granted before.
            if (requireActivity().checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                && requireActivity().checkSelfPermission(
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                findNavController().navigate(R.id.action_monitor_fragment_to_baby_connection_fragment)
            } else {
                requestMultiplePermissions.launch(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    )
                )
            }
        }

        binding.layoutParent.setOnClickListener {
            Analytics.onPressButtonSelectParentRole()
            // Same two checks as the baby tile, but success leads to the parent connection screen.
            if (requireActivity().checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED && requireActivity().checkSelfPermission(
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                findNavController().navigate(R.id.action_monitor_fragment_to_parent_connection_fragment)
            } else {
                requestMultiplePermissions.launch(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the released view is not held; binding must not be read after this.
        _binding = null
    }
}
