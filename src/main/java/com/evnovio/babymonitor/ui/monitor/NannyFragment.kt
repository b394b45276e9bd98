/*
 * Offers two ways to start monitoring: local mode, which needs microphone permission before
 * opening the detection screen, and network mode, which opens either ReviewActivity or the monitor
 * screen. The review path is used only when the SP_RA_NEED flag in default SharedPreferences is
 * true and the ReviewMode value from Firebase Remote Config is non-zero. onViewCreated wires the
 * click handlers and sets the review banner once, and onResume rereads the flag and recomputes the
 * banner each time the fragment comes back to the foreground.
 */
package com.evnovio.babymonitor.ui.monitor

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentNannyBinding
import com.evnovio.babymonitor.ui.review.ReviewActivity

class NannyFragment : Fragment() {
    private var _binding: FragmentNannyBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, where _binding is
     * non-null.
     */
    private val binding get() = _binding!!
    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Starts true because onViewCreated runs before onResume loads the preference, so the first
     * check always consults Remote Config.
     */
    private var needToReview = true;

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNannyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The permission result is not handled here
        val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            }

        binding.layoutLocalMode.setOnClickListener {
            if (ContextCompat.checkSelfPermission(App.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                findNavController().navigate(
                    R.id.detection_process_fragment
                )
            }
            else {
                requestPermissionLauncher.launch(
                    Manifest.permission.RECORD_AUDIO)
            }
        }

        // Set once when the view is created and read later by the network-mode click handler;
        // onResume computes its own local copy and does not change this one.
        var status = 0L

        if (needToReview) {
            status = remoteConfig.getLong("ReviewMode")
        }

        // Example: flag true and ReviewMode 1 shows the banner, while a false flag or ReviewMode 0
        // hides it.
        binding.review.root.visibility = if (needToReview && status != 0L) View.VISIBLE else View.GONE

        binding.layoutNetworkMode.setOnClickListener {
            if (needToReview && status != 0L) {
                startActivity(Intent(requireActivity(), ReviewActivity::class.java))
            }
            else {
                findNavController().navigate(
                    R.id.monitor_fragment
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        needToReview = sp.getBoolean("SP_RA_NEED", true)
        var status = 0L

        if (needToReview) {
            status = remoteConfig.getLong("ReviewMode")
        }

        binding.review.root.visibility = if (!needToReview || status == 0L) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
}
