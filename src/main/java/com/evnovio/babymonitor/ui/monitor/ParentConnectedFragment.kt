/*
 * Runs the parent side of a call with the baby phone. onViewCreated gets both view models, starts
 * the connection for the room named in the arguments, then wires five groups of controls. Each
 * group pairs click listeners that send commands with observers or flow collectors that redraw the
 * view. The binding, the view models, the character flag and its handler are public because helper
 * classes in this package take the fragment and work on them. Every way out, whether back, the
 * power button or a lost connection, goes through exit, which saves a running detection, stops the
 * connection and pops the screen once.
 */
package com.evnovio.babymonitor.ui.monitor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.databinding.FragmentParentConnectedBinding
import com.evnovio.babymonitor.engine.player.IPlayer
import com.evnovio.babymonitor.ui.adapters.LullabiesAdapter
import com.evnovio.babymonitor.ui.adapters.NightLightPowerAdapter
import com.evnovio.babymonitor.ui.adapters.NightLightsAdapter
import com.evnovio.babymonitor.ui.nightlight.CharacterPageFragment
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.getSecondsFromStartOfDay
import com.evnovio.babymonitor.utils.getStringFromTimeWithoutHours
import com.evnovio.babymonitor.utils.showNameNightLightDialog
import com.evnovio.babymonitor.viewmodels.NightLightViewModel
import com.evnovio.babymonitor.viewmodels.ParentConnectedViewModel
import com.evnovio.babymonitor.ui.nightlight.askToDeleteNightLight
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Parent-side screen of a connected baby phone: video, the remote controls (sound, video, cry
 * detector, talk), the baby's cry statistics, its lullabies and its night lights, including the
 * night light editor. Commands go to the baby through ParentConnectedViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class ParentConnectedFragment : Hilt_ParentConnectedFragment() {

    private var _binding: FragmentParentConnectedBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; the helpers in this package use it.
     */
    val binding get() = _binding!!

    /**
     * Assigned in onViewCreated. The back handler checks isInitialized because it is registered
     * earlier, in onAttach.
     */
    lateinit var connectedViewModel: ParentConnectedViewModel
    lateinit var nightLightViewModel: NightLightViewModel

    /**
     * The character pager turns only while the frequency menu of the editor is open.
     */
    var allowToChangeCharacters = false
    /**
     * Runs the character loop on the main thread; onDestroyView clears everything queued on it.
     */
    val handlerCharacters: Handler = Handler(Looper.getMainLooper())

    /**
     * Page count that CharactersPagerAdapter reports to the character pager.
     */
    private var numPageForCharacters = 71
    /**
     * One retriever reused for every lullaby; each new current lullaby points it at that file
     * before its length is read.
     */
    private val retriever = MediaMetadataRetriever()
    /**
     * Lullaby audio is read from files in this folder named soundPath plus ".mp3".
     */
    private val soundSource: String = App.INSTANCE.filesDir.toString() + "/lullabies/"

    /** Journal entries already passed on to the chart. */
    private var processedJournalCount = 0

    /** The night light last sent to the baby; tapping it again switches it off. */
    private var sentNightLight: NightLight? = null
    /**
     * exit can be reached from back, the power button and the isConnected observer; this flag lets
     * only the first call stop the connection and pop the screen.
     */
    private var exiting = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the owner, so back works before the view exists; at that point there is
        // no view model yet, and the screen is simply popped.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (::connectedViewModel.isInitialized) exit() else findNavController().popBackStack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParentConnectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are scoped to this fragment, so they outlive a re-created view.
        connectedViewModel = ViewModelProvider(this)[ParentConnectedViewModel::class.java]
        nightLightViewModel = ViewModelProvider(this)[NightLightViewModel::class.java]

        val roomId = arguments?.getString(Constants.ARG_ROOM_ID) ?: ""
        binding.tvToolbarTitle.text = arguments?.getString(Constants.ARG_PHONE_NAME) ?: ""
        connectedViewModel.startViewModel(binding.fullscreenVideoViewParent, roomId)

        binding.ivToolbarPower.setOnClickListener { exit() }

        // Any false value leaves through exit, including one that arrives while exit is already
        // running, which the exiting flag absorbs.
        connectedViewModel.isConnected.observe(viewLifecycleOwner) { connected ->
            if (connected) {
                Analytics.onParentPhoneIsConnected()
                binding.tvToolbarSubtitle.setText(R.string.connected)
            } else {
                exit()
            }
        }

        // Each step registers its observers with viewLifecycleOwner, so a re-created view gets a
        // fresh set and the old one is dropped.
        setControls()
        setDetection()
        setLullabies()
        setNightLights()
        setNightLightEditor()
    }

    private fun setControls() {
        binding.btnAudio.setOnClickListener { connectedViewModel.setAudioEnable() }
        binding.btnVideo.setOnClickListener { connectedViewModel.setVideoEnable() }
        binding.layoutTalk.setOnClickListener { connectedViewModel.talkToBaby() }

        connectedViewModel.audioEnable.observe(viewLifecycleOwner) { enabled ->
            showState(binding.tvAudioOn, enabled)
        }
        connectedViewModel.videoEnable.observe(viewLifecycleOwner) { enabled ->
            showState(binding.tvVideoOn, enabled)
        }
        // repeatOnLifecycle with CREATED runs the talk-state helper once the view is created and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                ObserveTalkingState(this@ParentConnectedFragment).invoke()
            }
        }
    }

    private fun setDetection() {
        binding.btnDetector.setOnClickListener {
            // Read before startRecording so it holds the state from before the press; a press
            // while detection runs also saves that session.
            val wasRecording = connectedViewModel.isRecording.value ?: false
            connectedViewModel.startRecording()
            if (wasRecording) saveDetectionResult()
        }
        connectedViewModel.isRecording.observe(viewLifecycleOwner) { recording ->
            showState(binding.tvDetectorOn, recording)
            if (recording) connectedViewModel.startTimer() else connectedViewModel.resetTimer()
        }
        connectedViewModel.detectionTime.observe(viewLifecycleOwner) { time ->
            binding.tvDetectionTime.text = time
        }
        binding.toCurrent.setOnClickListener {
            binding.chart.scrollToSecond(getSecondsFromStartOfDay())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Each journal entry from the baby is passed on once to the chart's list.
                    connectedViewModel.journalUpdates.collect { list ->
                        list.drop(processedJournalCount).forEach { connectedViewModel.setLastInfo(it) }
                        // Storing the size means each collection forwards only the new tail. With
                        // 3 entries already passed and a list of 5, entries 3 and 4 go to
                        // setLastInfo. The counter is a field, so a restarted collector does not
                        // pass old entries again.
                        processedJournalCount = list.size
                    }
                }
                launch {
                    connectedViewModel.processedJournalInfo.collect { binding.chart.setCharts(it) }
                }
                connectedViewModel.detectionResult.collect { binding.circleProgress.setDetectionResult(it) }
            }
        }
    }

    private fun saveDetectionResult() {
        // Reads the latest value at the time of the call; exit calls this before the connection is
        // stopped.
        val result = connectedViewModel.detectionResult.value
        // Nothing was received from the baby in this session.
        if (result.startDetectionTime == 0L) return
        // Not cancelled when the screen closes right after.
        lifecycleScope.launch(NonCancellable) { connectedViewModel.insertDetectionResult(result) }
    }

    private fun setLullabies() {
        // The item callback stores the position and the lullaby together in the view model.
        val lullabiesAdapter = LullabiesAdapter(
            false,
            { lullaby, position ->
                connectedViewModel.setCurrentLullabyPosition(position)
                connectedViewModel.setCurrentLullaby(lullaby)
            },
            lullabiesCallback
        )
        binding.rvLullabies.adapter = lullabiesAdapter

        binding.btnMonitorLullabies.setOnClickListener { connectedViewModel.setLullabyVisibility() }
        binding.ivToolbarLullabyBack.setOnClickListener { connectedViewModel.setLullabyVisibility() }
        binding.ivPlay.setOnClickListener { connectedViewModel.playLullaby() }
        binding.ivPrevious.setOnClickListener { connectedViewModel.setPreviousLullaby() }
        binding.ivNext.setOnClickListener { connectedViewModel.setNextLullaby() }
        binding.ivRepeat.setOnClickListener { connectedViewModel.setRepeatMode() }
        binding.ivMixSongs.setOnClickListener {
            // Does nothing until a list has arrived. The shuffled copy goes to both the adapter
            // and the view model's play list, but lullabies keeps its order, so its next emission
            // restores that order in both.
            val list = connectedViewModel.lullabies.value ?: return@setOnClickListener
            val mixed = list.shuffled()
            lullabiesAdapter.lullabies = mixed
            connectedViewModel.setLullabiesList(mixed)
        }

        connectedViewModel.isLullabyVisible.observe(viewLifecycleOwner) { visible ->
            binding.layoutMediaMonitor.visibility = if (visible) View.VISIBLE else View.GONE
        }
        connectedViewModel.lullabies.observe(viewLifecycleOwner) { lullabies ->
            lullabiesAdapter.lullabies = lullabies
            connectedViewModel.setLullabiesList(lullabies)
        }

        // Length of the current lullaby in seconds, for the progress texts.
        var totalSoundDuration = 0
        // Sets the length that the soundDuration observer uses. The duration is in milliseconds,
        // so 185400 becomes 185 s. If the file has no duration entry, the previous length stays.
        connectedViewModel.currentLullaby.observe(viewLifecycleOwner) { lullaby ->
            binding.ivLullaby.setImageResource(lullaby.pictureId)
            retriever.setDataSource(soundSource + lullaby.soundPath + ".mp3")
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            if (time != null) totalSoundDuration = (time / 1000).toInt()
        }
        // elapsed is used as a fraction of the whole. For a 180 s lullaby at 0.25, the arc shows a
        // quarter of its max, tvLullabyUnfinished shows 45 s and tvLullabyFinished the remaining
        // 135 s.
        connectedViewModel.soundDuration.observe(viewLifecycleOwner) { elapsed ->
            binding.arcProgress.progress = (binding.arcProgress.max * elapsed).toInt()
            binding.tvLullabyFinished.text =
                getStringFromTimeWithoutHours((totalSoundDuration - totalSoundDuration * elapsed).toInt())
            binding.tvLullabyUnfinished.text =
                getStringFromTimeWithoutHours((totalSoundDuration * elapsed).toInt())
        }
        connectedViewModel.playerState.observe(viewLifecycleOwner) { state ->
            binding.ivPlay.setImageResource(
                if (state == IPlayer.PlaybackState.PLAY) R.drawable.png_pause else R.drawable.png_play
            )
        }
        connectedViewModel.repeatMode.observe(viewLifecycleOwner) { repeat ->
            binding.ivRepeat.setImageResource(
                if (repeat) R.drawable.ic_svg_repeat else R.drawable.ic_svg_repeat_off
            )
        }
    }

    private fun setNightLights() {
        // The first callback sends the light to the baby. The second saves a copy with isFavorite
        // flipped. The third deletes the light. Saving and deleting run in the view's lifecycle
        // scope.
        val nightLightsAdapter = NightLightsAdapter(
            { nightLight -> sendNightLight(nightLight) },
            { nightLight ->
                viewLifecycleOwner.lifecycleScope.launch {
                    saveNightLight(nightLight.copy(isFavorite = !nightLight.isFavorite))
                }
            },
            { nightLight -> viewLifecycleOwner.lifecycleScope.launch { deleteNightLight(nightLight) } }
        )
        binding.rvNightLights.adapter = nightLightsAdapter

        binding.btnMonitorNightlight.setOnClickListener { binding.layoutNightlights.visibility = View.VISIBLE }
        binding.ivToolbarNightLightsBack.setOnClickListener { binding.layoutNightlights.visibility = View.GONE }
        binding.layoutAllNightLights.setOnClickListener { nightLightViewModel.setFavorite(false) }
        binding.layoutFavoriteNightLights.setOnClickListener {
            nightLightsAdapter.resetPosition()
            nightLightViewModel.setFavorite(true)
        }
        binding.btnAddNightLight.setOnClickListener {
            // A new light starts switched on and becomes the editor's current light before the
            // editor layout is shown.
            nightLightViewModel.setCurrentNightLight(NightLight(state = true))
            binding.layoutNightlight.visibility = View.VISIBLE
        }

        // Dims the tab that is not selected to half opacity.
        nightLightViewModel.isFavorite.observe(viewLifecycleOwner) { favorites ->
            binding.tvAll.alpha = if (favorites) 0.5f else 1f
            binding.tvAllCount.alpha = if (favorites) 0.5f else 1f
            binding.tvFavorite.alpha = if (favorites) 1f else 0.5f
            binding.iconFavorite.alpha = if (favorites) 1f else 0.5f
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // The count shows all lights, before any filtering; the full list then goes
                    // back to the view model for filtering.
                    nightLightViewModel.nightLights.collect { lights ->
                        binding.tvAllCount.text = lights.size.toString()
                        nightLightViewModel.setFilteredNightLights(lights)
                    }
                }
                // Runs in the outer block after the launch, so it starts and is cancelled together
                // with the collector above.
                LoadFilteredNightLights(this@ParentConnectedFragment, nightLightsAdapter).invoke()
            }
        }
    }

    private fun sendNightLight(nightLight: NightLight) {
        val sent = sentNightLight
        // Only a tap on the light that was last sent switched on turns it off. If light 5 was sent
        // on, tapping 5 sends it off and tapping 7 sends 7 on. After 5 was sent off, tapping 5
        // again turns it on.
        val switchOn = !(sent != null && sent.state && sent.id == nightLight.id)
        val light = nightLight.copy(state = switchOn)
        // Keeps the copy with the state actually sent, so the next tap compares against it.
        sentNightLight = light
        connectedViewModel.setNightLightForBaby(light)
    }

    private fun setNightLightEditor() {
        // Ref holders let the local lambdas and the helper classes in this package read and write
        // one shared night light, interval and scroll position, which plain captured locals could
        // not be handed to.
        val nightLight = Ref.ObjectRef<NightLight>()
        nightLight.element = nightLightViewModel.currentNightLight.value
        val interval = Ref.LongRef()
        // Starting interval for the character loop; characterRunnable and ObserveCurrentNightLight
        // share this holder.
        interval.element = 10_000L
        val scrollPosition = Ref.IntRef()
        val charactersLoop = characterRunnable(scrollPosition, interval)
        // Posted on each new night light; keeps a single loop running.
        val restartCharacters = Runnable {
            handlerCharacters.removeCallbacks(charactersLoop)
            handlerCharacters.post(charactersLoop)
        }

        val editor = binding.layoutNightlightEditorInclude
        // Each page is a new CharacterPageFragment for its position, and the page count comes from
        // numPageForCharacters.
        editor.vpCharacter.adapter = CharactersPagerAdapter(this)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Gets the shared holder, the restart runnable and the interval, and runs for as
                // long as the view is created.
                ObserveCurrentNightLight(this@ParentConnectedFragment, nightLight, restartCharacters, interval)
                    .invoke()
            }
        }

        // Every editor change goes through here, keeping the shared holder and the view model's
        // current night light the same.
        fun update(changed: NightLight) {
            nightLight.element = changed
            nightLightViewModel.setCurrentNightLight(changed)
        }

        // The back arrow stores a copy with state false as the current light.
        editor.ivToolbarNightLightBack.setOnClickListener { update(nightLight.element.copy(state = false)) }

        editor.rgNightLightTopMenu.setOnClickListener {
            // A tap toggles between the collapsed label and the two options; rbCharacters'
            // visibility tells which of the two is showing.
            val show = editor.rbCharacters.visibility != View.VISIBLE
            editor.layoutSelectedPicture.visibility = if (show) View.GONE else View.VISIBLE
            editor.rbCharacters.visibility = if (show) View.VISIBLE else View.GONE
            editor.rbFigures.visibility = if (show) View.VISIBLE else View.GONE
            editor.viewRgNightLight.visibility = if (show) View.VISIBLE else View.GONE
        }
        // Picking an option sets screenState (0 for characters, 1 for figures), updates the label
        // and collapses the group again.
        editor.rgNightLightTopMenu.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_characters -> {
                    update(nightLight.element.copy(screenState = 0))
                    editor.tvSelectedPicture.text = getString(R.string.characters)
                }
                R.id.rb_figures -> {
                    update(nightLight.element.copy(screenState = 1))
                    editor.tvSelectedPicture.text = getString(R.string.figures)
                }
            }
            editor.layoutSelectedPicture.visibility = View.VISIBLE
            editor.rbCharacters.visibility = View.GONE
            editor.rbFigures.visibility = View.GONE
            editor.viewRgNightLight.visibility = View.GONE
        }

        nightLightViewModel.nightLightBottomMenu.observe(viewLifecycleOwner) { menu ->
            setNightLightBottomMenu(menu)
            // The close button shows in every menu except the options list, 0.
            editor.ivCloseBottomMenu.visibility = if (menu != 0) View.VISIBLE else View.GONE
        }
        // Menus: 0 options, 1 forms, 2 colors, 3 power, 4 frequency, 5 backgrounds.
        editor.ivCloseBottomMenu.setOnClickListener { nightLightViewModel.setNightLightBottomMenu(0) }
        editor.ivForm.setOnClickListener { nightLightViewModel.setNightLightBottomMenu(1) }
        editor.ivColor.setOnClickListener { nightLightViewModel.setNightLightBottomMenu(2) }
        editor.ivPower.setOnClickListener { nightLightViewModel.setNightLightBottomMenu(3) }
        editor.ivFrequency.setOnClickListener { nightLightViewModel.setNightLightBottomMenu(4) }
        editor.ivBackground.setOnClickListener { nightLightViewModel.setNightLightBottomMenu(5) }

        // Forms, colours and backgrounds are each indexed 0 to 2, in the order of their buttons.
        editor.ivForm1.setOnClickListener { update(nightLight.element.copy(form = 0)) }
        editor.ivForm2.setOnClickListener { update(nightLight.element.copy(form = 1)) }
        editor.ivForm3.setOnClickListener { update(nightLight.element.copy(form = 2)) }
        editor.ivColor1.setOnClickListener { update(nightLight.element.copy(color = 0)) }
        editor.ivColor2.setOnClickListener { update(nightLight.element.copy(color = 1)) }
        editor.ivColor3.setOnClickListener { update(nightLight.element.copy(color = 2)) }
        editor.ivBottomMenuBack1.setOnClickListener { update(nightLight.element.copy(background = 0)) }
        editor.ivBottomMenuBack2.setOnClickListener { update(nightLight.element.copy(background = 1)) }
        editor.ivBottomMenuBack3.setOnClickListener { update(nightLight.element.copy(background = 2)) }

        // Power levels 0 to 5; nightLightPower gets the shared holder.
        val powerAdapter = NightLightPowerAdapter(nightLightPower(nightLight))
        editor.rvNightLightPower.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        editor.rvNightLightPower.adapter = powerAdapter
        powerAdapter.numbers = listOf(0, 1, 2, 3, 4, 5)

        // Same adapter type as power, listing frequencies 1 to 10; its handler gets the shared
        // holder and this fragment.
        val frequencyAdapter = NightLightPowerAdapter(FrequencyChangedHandler(nightLight, this))
        editor.rvNightLightFrequency.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        editor.rvNightLightFrequency.adapter = frequencyAdapter
        frequencyAdapter.numbers = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)

        // Naming saves the light, sends it to the baby and closes the editor.
        editor.btnApply.setOnClickListener {
            // The dialog's handler gets the shared holder and this fragment.
            showNameNightLightDialog(requireContext(), NightLightNameChanged(nightLight, this))
        }
    }

    private fun setNightLightBottomMenu(menu: Int) {
        with(binding.layoutNightlightEditorInclude) {
            // Characters may only turn while menu 4 is open. A value outside 0 to 5 hides every
            // layout.
            allowToChangeCharacters = menu == 4
            layoutOptions.visibility = if (menu == 0) View.VISIBLE else View.GONE
            layoutForms.visibility = if (menu == 1) View.VISIBLE else View.GONE
            layoutColors.visibility = if (menu == 2) View.VISIBLE else View.GONE
            layoutPower.visibility = if (menu == 3) View.VISIBLE else View.GONE
            layoutFrequency.visibility = if (menu == 4) View.VISIBLE else View.GONE
            layoutBackgrounds.visibility = if (menu == 5) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the night light in the editor: characters (screenState 0) or a figure (1) named
     * nl{form}{color}{power}, the chosen options and the background.
     */
    fun setNightLightUI(nightLight: NightLight) {
        with(binding.layoutNightlightEditorInclude) {
            // Only screenState 1 counts as figures here; any other value selects characters in the
            // radio group and disables the figure buttons.
            val figures = nightLight.screenState == 1
            rgNightLightTopMenu.check(if (figures) R.id.rb_figures else R.id.rb_characters)

            val enabledColor = ResourcesCompat.getColor(resources, R.color.color_night_light_menu_text, null)
            val disabledColor =
                ResourcesCompat.getColor(resources, R.color.color_night_light_menu_text_alpha, null)
            // Form, colour and power apply only to figures, so otherwise their buttons are
            // disabled and shown in the faded colour.
            ivForm.isEnabled = figures
            ivForm.setImageResource(if (figures) R.drawable.ic_svg_form else R.drawable.ic_svg_form_disable)
            tvForm.setTextColor(if (figures) enabledColor else disabledColor)
            ivColor.isEnabled = figures
            ivColor.setImageResource(if (figures) R.drawable.ic_svg_color else R.drawable.ic_svg_color_disable)
            tvColor.setTextColor(if (figures) enabledColor else disabledColor)
            ivPower.isEnabled = figures
            ivPower.setImageResource(if (figures) R.drawable.ic_svg_pow else R.drawable.ic_svg_pow_disable)
            tvPower.setTextColor(if (figures) enabledColor else disabledColor)

            // Form 1, colour 2 and power 3 give the name "nl123"; getIdentifier returns 0 when no
            // drawable has that name.
            val imageId = resources.getIdentifier(
                "nl${nightLight.form}${nightLight.color}${nightLight.power}",
                "drawable",
                App.context.packageName
            )
            ivMoon.visibility = if (figures) View.VISIBLE else View.GONE
            ivMoon.setImageResource(imageId)
            if (figures) {
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.animation_night_ligth)
                // An animationFrequency f gives 11000 - 1000·f ms, so frequency 1 lasts 10 s and
                // frequency 10 lasts 1 s; a higher value animates faster.
                animation.duration = (11_000 - nightLight.animationFrequency * 1_000).toLong()
                ivMoon.startAnimation(animation)
            } else {
                // Stops any animation left over from an earlier figure.
                ivMoon.clearAnimation()
            }

            fun mark(view: View, selected: Boolean) {
                view.background = AppCompatResources.getDrawable(
                    requireContext(),
                    if (selected) R.drawable.background_nl_bottom_menu_back_on
                    else R.drawable.background_nl_bottom_menu_back_off
                )
            }
            // Only the button matching the current index gets the "on" background.
            mark(ivForm1, nightLight.form == 0)
            mark(ivForm2, nightLight.form == 1)
            mark(ivForm3, nightLight.form == 2)
            mark(ivColor1, nightLight.color == 0)
            mark(ivColor2, nightLight.color == 1)
            mark(ivColor3, nightLight.color == 2)
            mark(ivBottomMenuBack1, nightLight.background == 0)
            mark(ivBottomMenuBack2, nightLight.background == 1)
            mark(ivBottomMenuBack3, nightLight.background == 2)

            layoutNightlightEditor.background = AppCompatResources.getDrawable(
                requireContext(),
                when (nightLight.background) {
                    // Any background other than 0 or 1 uses the third picture.
                    0 -> R.drawable.png_nl_background_1
                    1 -> R.drawable.png_nl_background_2
                    else -> R.drawable.png_nl_background_3
                }
            )
            // screenState 0 shows the character pager and 2 shows the custom picture list; 1 shows
            // neither, only the moon.
            vpCharacter.visibility = if (nightLight.screenState == 0) View.VISIBLE else View.GONE
            rvCustomPictures.visibility = if (nightLight.screenState == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * Delegates to askToDeleteNightLight with this fragment's night light view model.
     */
    fun askPermissionForDeleteNightLight(nightLight: NightLight) = askToDeleteNightLight(nightLightViewModel, nightLight)

    /**
     * Shows one remote control's on/off text, in the accent colour when on.
     */
    private fun showState(view: TextView, on: Boolean) {
        view.setText(if (on) R.string.state_on else R.string.state_off)
        view.setTextColor(
            ResourcesCompat.getColor(resources, if (on) R.color.color_accent else R.color.text_remote, null)
        )
    }

    /**
     * Ends the call and leaves; a detection still running is saved first.
     */
    private fun exit() {
        if (exiting) return
        exiting = true
        // Only a detection still marked as running is saved here; one ended with the detector
        // button was saved at that press.
        if (connectedViewModel.isRecording.value == true) saveDetectionResult()
        connectedViewModel.stopConnection()
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the character loop before the binding goes.
        handlerCharacters.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Declared inner so that getItemCount reads the fragment's numPageForCharacters on each call.
     */
    inner class CharactersPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = numPageForCharacters

        // A new page each time: the pager may ask again for a position whose page it removed.
        override fun createFragment(position: Int): Fragment = CharacterPageFragment.newInstance(position)
    }
}
