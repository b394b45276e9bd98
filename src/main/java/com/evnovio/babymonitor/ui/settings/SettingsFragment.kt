/*
 * A settings menu in which each row starts one action: open the baby info settings, write
 * feedback, share the store link, rate the app, or read the privacy policy and terms of use. Each
 * external intent is wrapped so that an ActivityNotFoundException becomes a toast instead of a
 * crash. The rate row writes the same SP_RA_NEED flag in the default shared preferences as the
 * review screens.
 */
package com.evnovio.babymonitor.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentSettingsBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * The binding is valid only while the view exists, and the getter's !! throws outside that
     * span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigates to the baby info settings through the graph action.
        binding.layoutBabyInfo.setOnClickListener {
            findNavController().navigate(R.id.action_settings_fragment_to_settings_baby_info_fragment)
        }

        // Sends an ACTION_SEND intent with the address from R.string.email_feedback as the only
        // recipient and the send_feedback string as subject, and lets the user pick the app from a
        // chooser.
        binding.layoutConnect.setOnClickListener {
            try {
                val recipient = getString(R.string.email_feedback)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/email"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_feedback))
                startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.unable_to_open_app),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.layoutShare.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // The web store address is built from this app's package name and sent as the message
            // text.
            val appLink = String.format(
                "https://play.google.com/store/apps/details?id=%1\$s",
                requireContext().packageName
            )
            intent.putExtra(Intent.EXTRA_TEXT, appLink)
            try {
                startActivity(Intent.createChooser(intent, getString(R.string.share_link)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.failed_to_share_link),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Opens the store page through the market scheme, as ReviewActivity.reviewApp does, but
        // leaves this screen open afterwards.
        binding.layoutRate.setOnClickListener {
            val uri = Uri.parse(
                String.format(
                    "market://details?id=%1\$s",
                    requireContext().packageName
                )
            )
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                // Runs only when startActivity returned without throwing, so a device with no
                // store handler keeps the flag unchanged.
                PreferenceManager.getDefaultSharedPreferences(App.context).edit()
                    .putBoolean("SP_RA_NEED", false)
                    .apply()
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.unable_to_open_app),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The privacy policy and terms rows hand a URL from string resources to whatever app
        // handles ACTION_VIEW for it.
        binding.tvPrivacyPolicy.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.privacy_policy_link))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.unable_to_open_app),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Follows the same pattern as the privacy row, using the terms_of_use_link resource.
        binding.tvTermsOfUse.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.terms_of_use_link))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.unable_to_open_app),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here means the getter throws if it is used after the view is
        // destroyed.
        _binding = null
    }
}
