/*
 * Runs the baby side of a monitoring session. While the view model reports no connection, the
 * screen shows a waiting state with a random character picture. Once connected, it switches to the
 * active layout. Night-light messages from webRTCData set the moon image and its animation, the
 * background, and a character pager that scrolls itself at a speed taken from each message's
 * animationFrequency. The close button, the toolbar back button and the system back button only
 * ask the view model to stop the connection; the screen is left whenever isConnected reports
 * false. The invite button builds a short dynamic link carrying the room id and opens a share
 * chooser.
 */
package com.evnovio.babymonitor.ui.monitor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.databinding.FragmentBabyConnectionBinding
import com.evnovio.babymonitor.engine.apprtc.util.AppRTCUtils
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.ui.nightlight.CharacterPageFragment
import com.evnovio.babymonitor.viewmodels.BabyConnectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random

@AndroidEntryPoint(Fragment::class)
class BabyConnectionFragment : Hilt_BabyConnectionFragment() {
    companion object {
        private const val TAG = "BabyConnectionFragment"
    }

    private var _binding: FragmentBabyConnectionBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var connectionViewModel: BabyConnectionViewModel

    /**
     * Page count that CharactersPagerAdapter reports. The auto-scroll runnable wraps back to 0
     * when its position reaches this count.
     */
    private var numPageForCharacters = 71
    /**
     * Main-looper handler that drives the character auto-scroll. onDestroyView clears every
     * pending post, so the runnable cannot touch the binding after the view is gone.
     */
    private val handlerCharacters: Handler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back does not pop the screen directly; it stops the connection, and the isConnected
        // observer then leaves. The isInitialized check covers a back press before onViewCreated
        // has assigned the view model.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    if (::connectionViewModel.isInitialized)
                        connectionViewModel.stopConnection()
                }
            }
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBabyConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, and init runs on every view creation,
        // including a view rebuilt after the fragment returns from the back stack.
        connectionViewModel = ViewModelProvider(this).get(BabyConnectionViewModel::class.java)
        connectionViewModel.init()
        with(connectionViewModel.isConnected) {
            // Steps run in order: analytics on connect, then the layout swap, then exit on any
            // false value, which closes the view model and pops this screen.
            observe(viewLifecycleOwner) {
                if (it) Analytics.onBabyPhoneIsConnected()
                updateUI(it)
                if (!it) exit()
            }
        }

        // Shows one of char1 to char5, chosen at random.
        binding.ivChar.setImageResource(getPicture())
        binding.ivCloseConnection.setOnClickListener {
            connectionViewModel.stopConnection()
        }

        binding.btnInviteParent.setOnClickListener {
            invitePhone()
        }

        binding.ivToolbarBack.setOnClickListener {
            connectionViewModel.stopConnection()
        }

        binding.vpCharacter.adapter = CharactersPagerAdapter(this)
        // Local state captured by the runnable. The night-light observer rewrites interval, so the
        // next reschedule picks up the new value.
        var scrollPositionCharacters = 0
        var interval = 10000L
        // Advances the character pager and reschedules itself with the current interval
        val runnable: Runnable = object : Runnable {
            override fun run() {
                val count = binding.vpCharacter.adapter?.itemCount ?: 0
                // With 71 pages the position runs 0 to 70, reaches 71, resets to 0 and starts
                // over.
                if (count == scrollPositionCharacters) {
                    scrollPositionCharacters = 0
                }
                binding.vpCharacter.setCurrentItem(scrollPositionCharacters++ % count, true)
                handlerCharacters.postDelayed(this, interval)
            }
        }

        with(connectionViewModel.webRTCData) {
            observe(viewLifecycleOwner) {
                // Only RECEIVED_DATA_SET_NIGHT_LIGHT_2_0 messages carry night-light settings.
                // Others are left as they are.
                if (it.id == Constants.RECEIVED_DATA_SET_NIGHT_LIGHT_2_0) {
                    it.nightLight.let { nightLight ->
                        binding.layoutNightlight.visibility = if (nightLight.state) View.VISIBLE else View.GONE

                        // Removing before posting keeps a single scroll loop when several
                        // night-light messages arrive. The posted run happens right after this
                        // observer returns.
                        handlerCharacters.removeCallbacks(runnable)
                        handlerCharacters.post(runnable)
                        // Set after post but before the runnable runs on the main thread, so its
                        // first reschedule already uses it. For example, animationFrequency 3
                        // gives 11000 - 3000 = 8000 ms between pages.
                        interval = (11000 - nightLight.animationFrequency * 1000).toLong()

                        setNightLightUI(nightLight)
                    }
                    // Only handled night-light messages are cleared; other ids are left in the
                    // view model.
                    connectionViewModel.clearWebRTCData()
                }
            }
        }
    }

    /**
     * screenState 1 shows the animated moon and hides the pager, and 0 shows the pager and hides
     * the moon. Any other value hides both.
     */
    private fun setNightLightUI(nightLight: NightLight) {
        val showType = nightLight.screenState
        val backgroundType = nightLight.background
        val formType = nightLight.form
        val colorType = nightLight.color
        val powerType = nightLight.power
        // The drawable name is built from form, color and power. For example, form 2, color 1 and
        // power 3 give "nl213".
        val imageName = "nl$formType$colorType$powerType"
        val imageId = resources.getIdentifier(imageName, "drawable", App.context.packageName)
        binding.ivMoon.visibility = if (showType == 1) View.VISIBLE else View.GONE
        binding.ivMoon.setImageResource(imageId)

        if (showType == 1) {
            val animation: Animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.animation_night_ligth
            )
            // Uses the same 11000 - frequency × 1000 formula as the pager interval, so the moon
            // animation and the character scroll share one period.
            animation.duration = (11000 - nightLight.animationFrequency * 1000).toLong()
            binding.ivMoon.startAnimation(animation)
        } else{
            binding.ivMoon.clearAnimation()
        }

        // Values 0 and 1 pick the first two backgrounds; any other value falls to the third.
        val background = when (backgroundType) {
            0 -> {
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.png_nl_background_1
                )
            }
            1 -> {
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.png_nl_background_2
                )
            }
            else -> {
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.png_nl_background_3
                )
            }
        }
        binding.layoutNightlight.background = background

        binding.vpCharacter.visibility = if (showType == 0) View.VISIBLE else View.GONE
    }

    /**
     * Connected shows groupConnected on the active background; disconnected shows groupConnection
     * with no background.
     */
    private fun updateUI(isConnected: Boolean) {
        if (isConnected) {
            binding.layoutBabyConnection.background =
                ResourcesCompat.getDrawable(resources, R.drawable.background_active_monitor, null)
        } else {
            binding.layoutBabyConnection.background =
                null
        }

        binding.groupConnection.visibility = if (isConnected) View.GONE else View.VISIBLE
        binding.groupConnected.visibility = if (isConnected) View.VISIBLE else View.GONE
    }

    private fun getPicture(): Int {
        // The upper bound is exclusive, so number is 1 to 5.
        val number = Random.nextInt(1, 6)
        return App.context.resources.getIdentifier(
            "char${number}",
            "drawable",
            App.context.packageName
        )

    }

    private fun invitePhone() {

        // The room id goes into the link's query next to invite=parent.
        val room = AppRTCUtils.roomAddress()
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(Uri.parse("${getString(R.string.dynamic_link_base_link)}?invite=parent&room=${room.roomId}"))
            .setDomainUriPrefix(getString(R.string.dynamic_link_prefix_url))
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder(requireContext().packageName).build()
            )
            .buildShortDynamicLink()
            .addOnSuccessListener { result -> // Short link created
                val shortLink = result.shortLink
                // The screen may have been left while the link was built.
                if (shortLink != null && isAdded) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.app_name)} App")
                    intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString())
                    // The chooser is started with Constants.RESULT_CODE_INVITE as its request
                    // code.
                    startActivityForResult(
                        Intent.createChooser(intent, getString(R.string.share_link)),
                        Constants.RESULT_CODE_INVITE
                    )
                }
            }
            .addOnFailureListener { error ->
                Log.d(TAG, "dynamic linc error ${error}")
            }
    }

    /**
     * Closes the view model before popping, so the session ends even though the screen leaves.
     */
    private fun exit() {
        connectionViewModel.close()
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handlerCharacters.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * createFragment makes a new page each time: the pager may ask again for a position whose page
     * it removed.
     */
    inner class CharactersPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Reads numPageForCharacters on each call.
         */
        override fun getItemCount(): Int = numPageForCharacters

        override fun createFragment(position: Int): Fragment {

            return CharacterPageFragment.newInstance(position)
        }
    }

}
