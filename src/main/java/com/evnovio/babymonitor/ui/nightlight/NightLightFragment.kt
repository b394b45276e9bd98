/*
 * Shows one stored night light in one of three modes: a character pager that advances by itself,
 * an animated moon image, or a row of custom pictures that scrolls by itself. onViewCreated
 * fetches the night light by ID from NightLightViewModel and passes it to setNightLightUI, which
 * picks the visible view, the image and the background. It then starts two main-thread Handler
 * loops that advance the pager and the picture list. Both loops share an interval derived from the
 * night light's animationFrequency, and onDestroyView stops them before the binding is released.
 */
package com.evnovio.babymonitor.ui.nightlight

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.databinding.FragmentNightLightBinding
import com.evnovio.babymonitor.ui.adapters.NightLightPicturesAdapter
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.getEmptyNightLight
import com.evnovio.babymonitor.viewmodels.NightLightViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class NightLightFragment : Hilt_NightLightFragment() {

    private var _binding: FragmentNightLightBinding? = null
    private val binding get() = _binding!!

    /**
     * Number of character pages, which CharactersPagerAdapter reports as its item count.
     */
    private var numPageForCharacters = 71
    val handlerCharacters = Handler(Looper.getMainLooper())
    val handlerPictures = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNightLightBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nightLightViewModel = ViewModelProvider(this)[NightLightViewModel::class.java]
        // Without arguments the ID defaults to 0.
        val nightLightID: Int = arguments?.getInt(Constants.ARG_NIGHT_LIGHT_ID) ?: 0

        binding.ivToolbarNightLightBack.setOnClickListener { findNavController().popBackStack() }

        //--Characters

        binding.vpCharacter.adapter = CharactersPagerAdapter(this)

        var scrollPositionCharacters = 0
        // Starting delay of 10 s between steps for both loops; it is recomputed once the night
        // light has loaded.
        var interval: Long = 1000 * 10
        val runnable = object : Runnable {
            override fun run() {
                val pictureCount = binding.vpCharacter.adapter?.itemCount ?: 0
                // Wraps to the first page once the position has passed the last one, so with 71
                // pages the sequence is 0..70 and then 0 again.
                if (pictureCount == scrollPositionCharacters) {
                    scrollPositionCharacters = 0
                }

                binding.vpCharacter.setCurrentItem(scrollPositionCharacters++ % pictureCount, true)
                handlerCharacters.postDelayed(this, interval)
            }
        }

        //--Custom pictures

        val nlPicturesAdapter = NightLightPicturesAdapter()
        binding.rvCustomPictures.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCustomPictures.adapter = nlPicturesAdapter

        var scrollPositionPictures = 0
        val runnablePictures = object : Runnable {
            override fun run() {
                // Scrolls first and then increments, wrapping at itemCount, so with 3 items the
                // targets are 0, 1, 2 and then 0.
                binding.rvCustomPictures.smoothScrollToPosition(scrollPositionPictures++)
                if (binding.rvCustomPictures.adapter?.itemCount == scrollPositionPictures){
                    scrollPositionPictures = 0
                }
                handlerPictures.postDelayed(this, interval)

            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val nightLight = nightLightViewModel.getNightLight(nightLightID) ?: getEmptyNightLight()


                setNightLightUI(nightLight)

                // The posted runnables run only after this block returns to the main looper, so
                // their first read of interval already sees the value assigned below.
                handlerCharacters.post(runnable)
                handlerPictures.post(runnablePictures)
                // The delay shrinks as animationFrequency grows: frequency 3 gives 11000 - 3000 =
                // 8000 ms, and frequency 10 gives 1000 ms.
                interval = (1000 * 11 - nightLight.animationFrequency * 1000).toLong()
            }
        }
    }

    /**
     * screenState 0 shows the character pager, 1 shows the moon and 2 shows the custom pictures;
     * any other value hides all three.
     */
    fun setNightLightUI(nightLight: NightLight) {
        val screenState = nightLight.screenState
        val background = nightLight.background

        // The moon drawable name is nl followed by the three fields, so the image found depends on
        // the exact string form of form, color and power.
        val pictureName = "nl${nightLight.form}${nightLight.color}${nightLight.power}"
        val imageResourceID = resources.getIdentifier(
            pictureName,
            "drawable",
            App.context.packageName
        )

        binding.ivMoon.visibility = if (screenState == 1) View.VISIBLE else View.GONE
        binding.ivMoon.setImageResource(imageResourceID)

        if (screenState == 1) {
            val animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.animation_night_ligth,
            )
            // Same formula as the loop interval, so one animation cycle lasts as long as one pager
            // or scroll step.
            animation.duration = (1000 * 11 - nightLight.animationFrequency * 1000).toLong()
            binding.ivMoon.startAnimation(animation)
        } else {
            binding.ivMoon.clearAnimation()
        }

        // Only 0 and 1 select their own backgrounds; every other value falls through to the third.
        binding.layoutNightlight.background = when (background) {
            0 -> AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.png_nl_background_1
            )
            1 -> AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.png_nl_background_2
            )
            else -> AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.png_nl_background_3
            )
        }

        binding.vpCharacter.visibility = if (screenState == 0) View.VISIBLE else View.GONE
        binding.rvCustomPictures.visibility = if (screenState == 2) View.VISIBLE else View.GONE

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks are removed before the binding is cleared, because both runnables read binding
        // and would throw once _binding is null.
        handlerCharacters.removeCallbacksAndMessages(null)
        handlerPictures.removeCallbacksAndMessages(null)
        _binding = null
    }

    //region Adapters

    inner class CharactersPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * As an inner class, the adapter reads the outer fragment's numPageForCharacters.
         */
        override fun getItemCount(): Int = numPageForCharacters

        // A new page each time: the pager may ask again for a position whose page it removed.
        override fun createFragment(position: Int): Fragment = CharacterPageFragment.newInstance(position)
    }

    //endregion
}
