/*
 * Drives an editor screen for one NightLight held by NightLightViewModel. Each emission of
 * currentNightLight is stored in a local copy and redrawn by setNightLightUI. Each tap copies that
 * value with one field changed and sends it back through setCurrentNightLight, so every edit goes
 * from input through the view model to the screen. A separate bottom-menu number, observed from
 * the view model, picks which option panel is shown. A runnable on a main-thread Handler pages the
 * character pager while the frequency panel is open, with a delay taken from animationFrequency.
 * Apply asks for a name, saves the view model's current value and pops back.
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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.core.content.res.ResourcesCompat
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.databinding.FragmentNightLightEditorBinding
import com.evnovio.babymonitor.ui.adapters.NightLightPicturesAdapter
import com.evnovio.babymonitor.ui.adapters.NightLightPowerAdapter
import com.evnovio.babymonitor.utils.showNameNightLightDialog
import com.evnovio.babymonitor.viewmodels.NightLightViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class NightLightEditorFragment : Hilt_NightLightEditorFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentNightLightEditorBinding? = null
    private val binding get() = _binding!!

    /**
     * Written only by setNightLightBottomMenu and true only while panel 4 is shown; it gates the
     * runnable's paging but not its rescheduling.
     */
    private var allowToChangeCharacters = false
    /**
     * Page count the pager adapter reports; the runnable wraps its position at this count.
     */
    private var numPageForCharacters = 71
    /**
     * Declared inner so getItemCount reads the fragment's current numPageForCharacters at each
     * call.
     */
    inner class CharactersPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return numPageForCharacters
        }
        override fun createFragment(position: Int): Fragment {
            // A new page each time: the pager may ask again for a position whose page it removed.
            return CharacterPageFragment.newInstance(position)
        }
    }
    /**
     * Bound to the main looper, so the runnable's view calls run on the UI thread; onDestroyView
     * clears everything posted here.
     */
    private val handlerCharacters = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        _binding = FragmentNightLightEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with other fragments.
        val nightLightViewModel = ViewModelProvider(this)[NightLightViewModel::class.java]
        // Captured by every listener below: each one reassigns it to its copy before calling
        // setCurrentNightLight, so a second edit builds on the first even before the flow
        // re-emits; the collector overwrites it with each emitted value.
        var nightLight = nightLightViewModel.currentNightLight.value

        binding.layoutNightlightEditorInclude.ivToolbarNightLightBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.layoutNightlightEditorInclude.vpCharacter.adapter = CharactersPagerAdapter(this)

        // Both locals are captured by the runnable; the delay stays at 10000 ms only until the
        // first emission recomputes it.
        var scrollPositionCharacters = 0
        var timeToChangeFormCharacters = 10000L

        // Pages through the characters while the frequency menu is open, then reschedules itself
        val animateCharacters = object : Runnable {
            override fun run() {
                if (allowToChangeCharacters) {
                    // Read on each tick, so the wrap point follows numPageForCharacters.
                    val itemCount = binding.layoutNightlightEditorInclude.vpCharacter.adapter?.itemCount ?: 0
                    // With 71 pages the counter runs 0..70; after showing page 70 it holds 71,
                    // equals itemCount and goes back to 0.
                    if (scrollPositionCharacters == itemCount) {
                        scrollPositionCharacters = 0
                    }
                    binding.layoutNightlightEditorInclude.vpCharacter.setCurrentItem(
                        scrollPositionCharacters++ % itemCount, true)
                }
                // Reposted whether or not paging is allowed, so the loop keeps ticking and resumes
                // paging within one delay after the frequency panel opens.
                handlerCharacters.postDelayed(this, timeToChangeFormCharacters)
            }
        }

        val nightLightPicturesAdapter = NightLightPicturesAdapter()
        val rvPictures = binding.layoutNightlightEditorInclude.rvCustomPictures
        rvPictures.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvPictures.adapter = nightLightPicturesAdapter

        // Tied to the view's lifecycle, so collection stops when the view is destroyed and a
        // recreated view starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                nightLightViewModel.currentNightLight.collect { currentNightLight ->
                    nightLight = currentNightLight
                    setNightLightUI(nightLight)
                    // Removing before posting keeps a single copy of the runnable in the queue,
                    // however many times the flow emits.
                    handlerCharacters.removeCallbacks(animateCharacters)
                    // The posted run happens after this block returns, so its reschedule already
                    // uses the delay set below.
                    handlerCharacters.post(animateCharacters)
                    // Delay shrinks as frequency grows: frequency 1 gives 10000 ms, 3 gives 8000
                    // ms, 10 gives 1000 ms.
                    timeToChangeFormCharacters = 11000L - (nightLight.animationFrequency * 1000)
                }
            }
        }

        // Each click on the group flips the picker open or shut by toggling the same four views
        // together.
        binding.layoutNightlightEditorInclude.rgNightLightTopMenu.setOnClickListener {
            binding.layoutNightlightEditorInclude.layoutSelectedPicture.visibility =
                if (binding.layoutNightlightEditorInclude.layoutSelectedPicture.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
            binding.layoutNightlightEditorInclude.rbCharacters.visibility =
                if (binding.layoutNightlightEditorInclude.rbCharacters.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
            binding.layoutNightlightEditorInclude.rbFigures.visibility =
                if (binding.layoutNightlightEditorInclude.rbFigures.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
            binding.layoutNightlightEditorInclude.viewRgNightLight.visibility =
                if (binding.layoutNightlightEditorInclude.viewRgNightLight.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
        }
        // Only rb_characters and rb_figures set screenState, to 0 and 1. Any checked change then
        // collapses the picker to show only the selected label.
        binding.layoutNightlightEditorInclude.rgNightLightTopMenu.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_characters -> {
                    nightLight = nightLight.copy(screenState = 0)
                    nightLightViewModel.setCurrentNightLight(nightLight)
                    binding.layoutNightlightEditorInclude.tvSelectedPicture.text = getString(R.string.characters)
                }
                R.id.rb_figures -> {
                    nightLight = nightLight.copy(screenState = 1)
                    nightLightViewModel.setCurrentNightLight(nightLight)
                    binding.layoutNightlightEditorInclude.tvSelectedPicture.text = getString(R.string.figures)
                }
            }
            binding.layoutNightlightEditorInclude.layoutSelectedPicture.visibility = View.VISIBLE
            binding.layoutNightlightEditorInclude.rbCharacters.visibility = View.GONE
            binding.layoutNightlightEditorInclude.rbFigures.visibility = View.GONE
            binding.layoutNightlightEditorInclude.viewRgNightLight.visibility = View.GONE
        }

        // Menu 0 is the option list itself, so the close button shows only while a sub-panel (1 to
        // 5) is open.
        nightLightViewModel.nightLightBottomMenu.observe(viewLifecycleOwner) { menu ->
            setNightLightBottomMenu(menu)
            binding.layoutNightlightEditorInclude.ivCloseBottomMenu.visibility =
                if (menu != 0) View.VISIBLE
                else View.GONE
        }
        // Numbers map to panels in setNightLightBottomMenu: 0 options, 1 forms, 2 colors, 3 power,
        // 4 frequency, 5 backgrounds.
        binding.layoutNightlightEditorInclude.ivCloseBottomMenu.setOnClickListener {
            nightLightViewModel.setNightLightBottomMenu(0)
        }
        binding.layoutNightlightEditorInclude.ivForm.setOnClickListener {
            nightLightViewModel.setNightLightBottomMenu(1)
        }
        binding.layoutNightlightEditorInclude.ivColor.setOnClickListener {
            nightLightViewModel.setNightLightBottomMenu(2)
        }
        binding.layoutNightlightEditorInclude.ivPower.setOnClickListener {
            nightLightViewModel.setNightLightBottomMenu(3)
        }
        binding.layoutNightlightEditorInclude.ivFrequency.setOnClickListener {
            nightLightViewModel.setNightLightBottomMenu(4)
        }
        binding.layoutNightlightEditorInclude.ivBackground.setOnClickListener {
            nightLightViewModel.setNightLightBottomMenu(5)
        }
        // Form indices 0..2 match the highlight checks on ivForm1..3 in setNightLightUI and the
        // first digit of the moon drawable name.
        binding.layoutNightlightEditorInclude.ivForm1.setOnClickListener {
            nightLight = nightLight.copy(form = 0)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        binding.layoutNightlightEditorInclude.ivForm2.setOnClickListener {
            nightLight = nightLight.copy(form = 1)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        binding.layoutNightlightEditorInclude.ivForm3.setOnClickListener {
            nightLight = nightLight.copy(form = 2)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        // Color indices 0..2 feed the ivColor1..3 highlight and the second digit of the moon
        // drawable name.
        binding.layoutNightlightEditorInclude.ivColor1.setOnClickListener {
            nightLight = nightLight.copy(color = 0)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        binding.layoutNightlightEditorInclude.ivColor2.setOnClickListener {
            nightLight = nightLight.copy(color = 1)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        binding.layoutNightlightEditorInclude.ivColor3.setOnClickListener {
            nightLight = nightLight.copy(color = 2)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        // The same adapter type serves power and frequency; its callback receives the tapped
        // number from numbers.
        val nightLightPowerAdapter = NightLightPowerAdapter { power ->
            nightLight = nightLight.copy(power = power)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        val rvNightLightPower = binding.layoutNightlightEditorInclude.rvNightLightPower
        rvNightLightPower.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvNightLightPower.adapter = nightLightPowerAdapter
        // Power values 0..5 become the last digit of the moon drawable name.
        nightLightPowerAdapter.numbers = arrayListOf(0, 1, 2, 3, 4, 5)

        val nightLightFrequencyAdapter = NightLightPowerAdapter { frequency ->
            nightLight = nightLight.copy(animationFrequency = frequency)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        val rvNightLightFrequency = binding.layoutNightlightEditorInclude.rvNightLightFrequency
        rvNightLightFrequency.layoutManager =  LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvNightLightFrequency.adapter = nightLightFrequencyAdapter
        // Starting at 1 keeps the frequency-derived delay and animation duration between 10000 and
        // 1000 ms.
        nightLightFrequencyAdapter.numbers = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9 ,10)
        // Background 0 and 1 pick the first two images in setNightLightUI; any other value,
        // including 2, gets the third.
        binding.layoutNightlightEditorInclude.ivBottomMenuBack1.setOnClickListener {
            nightLight = nightLight.copy(background = 0)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        binding.layoutNightlightEditorInclude.ivBottomMenuBack2.setOnClickListener {
            nightLight = nightLight.copy(background = 1)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        binding.layoutNightlightEditorInclude.ivBottomMenuBack3.setOnClickListener {
            nightLight = nightLight.copy(background = 2)
            nightLightViewModel.setCurrentNightLight(nightLight)
        }
        // The name is applied to the view model first; the coroutine then reads
        // currentNightLight.value back and saves that. It pops the back stack only after
        // setNightLight returns.
        binding.layoutNightlightEditorInclude.btnApply.setOnClickListener {
            showNameNightLightDialog(requireContext()) { name ->
                nightLight = nightLight.copy(name = name)
                nightLightViewModel.setCurrentNightLight(nightLight)
                viewLifecycleOwner.lifecycleScope.launch {
                    val currentNightLight = nightLightViewModel.currentNightLight.value
                    nightLightViewModel.setNightLight(currentNightLight)
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Redraws the whole screen from one value and keeps no state of its own, so it can run again
     * on every emission.
     */
    fun setNightLightUI(nightLight: NightLight) {
        with(binding) {
            with(layoutNightlightEditorInclude) {
                with(nightLight) {

                    // When this changes the checked button, the group's checked-change listener
                    // runs too. It writes the same screenState back and collapses the picker.
                    rgNightLightTopMenu.check(if (screenState == 0) R.id.rb_characters else R.id.rb_figures)

                    // Form, color and power can be changed only in figures mode (screenState 1);
                    // otherwise their icons and labels switch to the disabled drawables and faded
                    // color.
                    ivForm.isEnabled = screenState == 1
                    ivForm.setImageResource(
                        if (screenState == 1) R.drawable.ic_svg_form else R.drawable.ic_svg_form_disable
                    )
                    tvForm.setTextColor(
                        ResourcesCompat.getColor(resources,
                            if (screenState == 1) R.color.color_night_light_menu_text
                            else R.color.color_night_light_menu_text_alpha, null)
                    )
                    ivColor.isEnabled = screenState == 1
                    ivColor.setImageResource(
                        if (screenState == 1) R.drawable.ic_svg_color else R.drawable.ic_svg_color_disable
                    )
                    tvColor.setTextColor(
                        ResourcesCompat.getColor(resources,
                            if (screenState == 1) R.color.color_night_light_menu_text
                            else R.color.color_night_light_menu_text_alpha, null)
                    )
                    ivPower.isEnabled = screenState == 1
                    ivPower.setImageResource(
                        if (screenState == 1) R.drawable.ic_svg_pow else R.drawable.ic_svg_pow_disable
                    )
                    tvPower.setTextColor(
                        ResourcesCompat.getColor(resources,
                            if (screenState == 1) R.color.color_night_light_menu_text
                            else R.color.color_night_light_menu_text_alpha, null)
                    )
                    // Moon drawable is named after form, color and power, e.g. "nl012"
                    val resID = resources.getIdentifier(
                        "nl${form}${color}${power}", "drawable", App.context.packageName)
                    // The moon shows only in figures mode. Its animation restarts on every redraw,
                    // so any edit restarts it.
                    ivMoon.visibility = if (screenState == 1) View.VISIBLE else View.GONE
                    ivMoon.setImageResource(resID)
                    if (screenState == 1) {
                        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.animation_night_ligth)
                        // Same formula as the paging delay: frequency 4 gives 11000 - 4000 = 7000
                        // ms per cycle.
                        animation.duration = (11000 - (nightLight.animationFrequency * 1000)).toLong()
                        binding.layoutNightlightEditorInclude.ivMoon.startAnimation(animation)
                    } else {
                        binding.layoutNightlightEditorInclude.ivMoon.clearAnimation()
                    }
                    // In each row of three, only the item whose index equals the field gets the
                    // "on" background; a value outside 0..2 leaves all three off.
                    ivForm1.background = if (form == 0)  AppCompatResources.getDrawable(
                            requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                        else AppCompatResources.getDrawable(
                            requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivForm2.background = if (form == 1)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivForm3.background = if (form == 2)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivColor1.background = if (color == 0)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivColor2.background = if (color == 1)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivColor3.background = if (color == 2)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivBottomMenuBack1.background = if (background == 0)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivBottomMenuBack2.background = if (background == 1)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)
                    ivBottomMenuBack3.background = if (background == 2)  AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_on)
                    else AppCompatResources.getDrawable(
                        requireContext(), R.drawable.background_nl_bottom_menu_back_off)

                    // Inside the initializer, background still names the NightLight property,
                    // because the new local is not in scope until it is declared.
                    val background = when(background) {
                        0 -> AppCompatResources.getDrawable(
                            requireContext(), R.drawable.png_nl_background_1)
                        1 -> AppCompatResources.getDrawable(
                            requireContext(), R.drawable.png_nl_background_2)
                        else -> AppCompatResources.getDrawable(
                            requireContext(), R.drawable.png_nl_background_3)
                    }
                    layoutNightlightEditor.background = background

                    // Pager for characters (0), picture list for screenState 2; in figures mode
                    // (1) both are hidden and the moon is shown.
                    vpCharacter.visibility = if (screenState == 0) View.VISIBLE else View.GONE
                    rvCustomPictures.visibility = if (screenState == 2) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Shows exactly one panel for menu 0..5 and none for any other value. It also turns character
     * paging off first, so only panel 4 turns it back on.
     */
    private fun setNightLightBottomMenu(menu: Int) {
        with(binding) {
            with(layoutNightlightEditorInclude) {
                allowToChangeCharacters = false
                layoutOptions.visibility =
                    if (menu == 0) View.VISIBLE
                    else View.GONE
                layoutForms.visibility =
                    if (menu == 1) View.VISIBLE
                    else View.GONE
                layoutColors.visibility =
                    if (menu == 2) View.VISIBLE
                    else View.GONE
                layoutPower.visibility =
                    if (menu == 3) View.VISIBLE
                    else View.GONE
                layoutFrequency.visibility =
                    if (menu == 4) {
                        // Side effect inside the visibility expression: opening the frequency
                        // panel lets the runnable page the characters on its next tick.
                        allowToChangeCharacters = true
                        View.VISIBLE
                    } else View.GONE
                layoutBackgrounds.visibility =
                    if (menu == 5) View.VISIBLE
                    else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending post so the runnable, which reads binding, cannot run once _binding
        // is cleared.
        handlerCharacters.removeCallbacksAndMessages(null)
        _binding = null
    }
}
