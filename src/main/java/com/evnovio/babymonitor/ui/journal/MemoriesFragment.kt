/*
 * Shows the saved memories in a three-column grid, sorted by date and narrowed by one memory type,
 * and lets the user open a memory, start creating a new one, toggle the sort order or choose a
 * filter from a popup. The sort flag, the filter and the memory list all live in
 * MemoriesViewModel, and each of their observers rebuilds the adapter's list from the current
 * values of all three, so a change to any one shows up at once. Opening or creating a memory first
 * checks the recording and storage permissions and asks for any that are missing instead of
 * navigating. The selected memory is handed over through the activity-scoped MainViewModel before
 * navigating to the memory screen.
 */
package com.evnovio.babymonitor.ui.journal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.databinding.FragmentMemoriesBinding
import com.evnovio.babymonitor.ui.adapters.MemoriesAdapter
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.viewmodels.MainViewModel
import com.evnovio.babymonitor.viewmodels.MemoriesViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment through the Hilt_MemoriesFragment base class it extends, so the class
 * must keep that superclass.
 */
@AndroidEntryPoint(Fragment::class)
class MemoriesFragment : Hilt_MemoriesFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is cleared on destroy
     * so the fragment does not keep the old view tree.
     */
    private var _binding: FragmentMemoriesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * The order matters: setUIWithFilter picks labels by index, with 0 for all, then notes,
     * height, weight, audio, video and photos.
     */
    private val filterNames = arrayOf(
        R.string.memories_filter_all,
        R.string.memories_filter_notes,
        R.string.memories_filter_height,
        R.string.memories_filter_weight,
        R.string.memories_filter_audio,
        R.string.memories_filter_video,
        R.string.memories_filter_photos
    )

    /**
     * Must be registered when the fragment is created, before it is started. The result callback
     * is empty, so a grant does not continue the action and the user has to tap again.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

    companion object {
        private const val TAG = "MemoriesFragment"
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMemoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on every view creation, including each return to this screen from the back stack.
        Analytics.onShowMemoriesScreen()

        // The memories model belongs to this fragment, while MainViewModel belongs to the activity
        // so the selected memory outlives this fragment when navigating away.
        val viewModel: MemoriesViewModel =
            ViewModelProvider(this).get(MemoriesViewModel::class.java)
        val viewModelMain: MainViewModel =
            ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        val memoriesAdapter = MemoriesAdapter { memory ->
            val permissions = mutableListOf<String>()

            if (requireActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            // Storage read permission is only requested up to API 32; on newer versions only audio
            // recording is checked.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                if (requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            // If anything is missing, the request is launched and nothing else happens on this
            // tap. With both permissions already granted, the list is empty and the memory opens.
            if (permissions.isNotEmpty()) {
                requestMultiplePermissions.launch(permissions.toTypedArray())
            } else {
                // The selection has to be stored before navigating so it is already set when the
                // memory screen opens.
                viewModelMain.setSelectedMemory(memory)
                findNavController().navigate(R.id.memory_fragment)
            }

        }

        binding.rvSavedMemories.adapter = memoriesAdapter
        // Three columns per row in the grid.
        binding.rvSavedMemories.layoutManager = GridLayoutManager(requireContext(), 3)


        binding.btnAddMemory.setOnClickListener {
            Analytics.onPressButtonCreateMemory()

            val permissions = mutableListOf<String>()
            if (requireActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                if (requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            // Same permission gate as opening a memory, but success leads to the memory type
            // chooser instead.
            if (permissions.isNotEmpty()) {
                requestMultiplePermissions.launch(permissions.toTypedArray())
            } else {
                findNavController().navigate(R.id.memories_types_fragment)
            }
        }

        // The spinner stays visible until the first list of memories arrives in the observer
        // below.
        binding.pbMemories.visibility = View.VISIBLE

        // Builds the shown list: sort by date, then keep only the selected type. For example, with
        // ascending unset and filter MEMORY_TYPE_PHOTO, the newest memories come first and only
        // photos stay.
        viewModel.memories.observe(viewLifecycleOwner) { list ->
            val sortedList = if (viewModel.isSortAscending.value == true) {
                list.sortedBy { it.date }
            } else {
                list.sortedByDescending { it.date }
            }
            // A filter that has not been set yet counts as showing all types.
            val filterType = viewModel.memoriesFilter.value ?: Constants.MEMORY_TYPE_ALL
            if (filterType == Constants.MEMORY_TYPE_ALL) {
                memoriesAdapter.memories = sortedList
            } else {
                memoriesAdapter.memories = sortedList.filter { it.type == filterType }
            }
            binding.pbMemories.visibility = View.GONE
            // The empty state depends on the unfiltered list, so a filter that matches nothing
            // shows an empty grid rather than the empty-state group.
            binding.groupEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.groupMemories.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }

        // A null filter leaves both the label and the list unchanged. Otherwise the list is
        // rebuilt from the current memories and sort flag.
        viewModel.memoriesFilter.observe(viewLifecycleOwner) { filterType ->
            setUIWithFilter(filterType ?: return@observe)


            val list = viewModel.memories.value ?: listOf()
            val sortedList = if (viewModel.isSortAscending.value == true) {
                list.sortedBy { it.date }
            } else {
                list.sortedByDescending { it.date }
            }

            if (filterType == Constants.MEMORY_TYPE_ALL) {
                memoriesAdapter.memories = sortedList
            } else {
                memoriesAdapter.memories = sortedList.filter { it.type == filterType }
            }

        }

        // Updates the sort label, then re-sorts. It reads the flag back from the view model, which
        // holds the same value as isAscending here.
        viewModel.isSortAscending.observe(viewLifecycleOwner) { isAscending ->
            setUIWithSort(isAscending)

            val list = viewModel.memories.value ?: listOf()
            val sortedList = if (viewModel.isSortAscending.value == true) {
                list.sortedBy { it.date }
            } else {
                list.sortedByDescending { it.date }
            }
            // Uses the same all-types fallback as the memories observer, so both build identical
            // lists from identical state.
            val filterType = viewModel.memoriesFilter.value ?: Constants.MEMORY_TYPE_ALL

            if (filterType == Constants.MEMORY_TYPE_ALL) {
                memoriesAdapter.memories = sortedList
            } else {
                memoriesAdapter.memories = sortedList.filter { it.type == filterType }
            }
        }

        binding.memoriesFilter.setOnClickListener {
            val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            // A null inflater leaves popupView null; the popup is then created with no content,
            // and the row wiring below is skipped.
            val popupView = inflater?.inflate(R.layout.layout_menu_memories_filter, null)
            // UNSPECIFIED specs let the view measure at its natural size.
            popupView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // The popup fills the screen width minus a margin on each side. For example, a 1080 px
            // screen with a 48 px margin gives 984 px.
            val desiredWidth = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(
                R.dimen.margin_big_extra) * 2
            val desiredHeight = ViewGroup.LayoutParams.WRAP_CONTENT

            // The last argument makes the popup focusable, so it takes input until it is
            // dismissed.
            val popupWindow = PopupWindow(popupView, desiredWidth, desiredHeight, true)

            popupWindow.isFocusable = true
            // A touch outside the popup dismisses it. Choosing a row does not close the popup; it
            // only moves the check mark.
            popupWindow.isOutsideTouchable = true



            popupView?.let { v ->
                val checkboxes = listOf(
                    v.findViewById<CheckBox>(R.id.ch_b_all),
                    v.findViewById<CheckBox>(R.id.ch_b_notes),
                    v.findViewById<CheckBox>(R.id.ch_b_height),
                    v.findViewById<CheckBox>(R.id.ch_b_weight),
                    v.findViewById<CheckBox>(R.id.ch_b_audio),
                    v.findViewById<CheckBox>(R.id.ch_b_video),
                    v.findViewById<CheckBox>(R.id.ch_b_photo),
                )
                // Checks the row of the current filter when the popup opens. Null or an unknown
                // value checks "all".
                val selectedCheckBox = when (viewModel.memoriesFilter.value) {
                    Constants.MEMORY_TYPE_NOTE -> v.findViewById<CheckBox>(R.id.ch_b_notes)
                    Constants.MEMORY_TYPE_HEIGHT -> v.findViewById<CheckBox>(R.id.ch_b_height)
                    Constants.MEMORY_TYPE_WEIGHT -> v.findViewById<CheckBox>(R.id.ch_b_weight)
                    Constants.MEMORY_TYPE_AUDIO_RECORD -> v.findViewById<CheckBox>(R.id.ch_b_audio)
                    Constants.MEMORY_TYPE_VIDEO_RECORD -> v.findViewById<CheckBox>(R.id.ch_b_video)
                    Constants.MEMORY_TYPE_PHOTO -> v.findViewById<CheckBox>(R.id.ch_b_photo)
                    else -> v.findViewById<CheckBox>(R.id.ch_b_all)
                }
                // Leaves exactly one box checked, like a radio group.
                setExclusiveCheckBox(selectedCheckBox, checkboxes)


                // Each row click stores its type in the view model, which fires the filter
                // observer to relabel and re-filter the grid, then moves the check mark to that
                // row's box.
                v.findViewById<LinearLayout>(R.id.memories_all)?.let {
                    it.setOnClickListener {
                        viewModel.setMemoriesFilter(Constants.MEMORY_TYPE_ALL)
                        val selectedCheckBox = v.findViewById<CheckBox>(R.id.ch_b_all)
                        setExclusiveCheckBox(selectedCheckBox, checkboxes)
                    }
                }
                v.findViewById<LinearLayout>(R.id.memories_notes)?.let {
                    it.setOnClickListener {
                        viewModel.setMemoriesFilter(Constants.MEMORY_TYPE_NOTE)
                        val selectedCheckBox = v.findViewById<CheckBox>(R.id.ch_b_notes)
                        setExclusiveCheckBox(selectedCheckBox, checkboxes)
                    }
                }

                v.findViewById<LinearLayout>(R.id.memories_height)?.let {
                    it.setOnClickListener {
                        viewModel.setMemoriesFilter(Constants.MEMORY_TYPE_HEIGHT)
                        val selectedCheckBox = v.findViewById<CheckBox>(R.id.ch_b_height)
                        setExclusiveCheckBox(
                            selectedCheckBox,
                            checkboxes
                        )
                    }
                }

                v.findViewById<LinearLayout>(R.id.memories_weight)?.let {
                    it.setOnClickListener {
                        viewModel.setMemoriesFilter(Constants.MEMORY_TYPE_WEIGHT)
                        val selectedCheckBox = v.findViewById<CheckBox>(R.id.ch_b_weight)
                        setExclusiveCheckBox(
                            selectedCheckBox,
                            checkboxes
                        )
                    }
                }

                v.findViewById<LinearLayout>(R.id.memories_audio)?.let {
                    it.setOnClickListener {
                        viewModel.setMemoriesFilter(Constants.MEMORY_TYPE_AUDIO_RECORD)
                        val selectedCheckBox = v.findViewById<CheckBox>(R.id.ch_b_audio)
                        setExclusiveCheckBox(
                            selectedCheckBox,
                            checkboxes
                        )
                    }
                }

                v.findViewById<LinearLayout>(R.id.memories_video)?.let {
                    it.setOnClickListener {
                        viewModel.setMemoriesFilter(Constants.MEMORY_TYPE_VIDEO_RECORD)
                        val selectedCheckBox = v.findViewById<CheckBox>(R.id.ch_b_video)
                        setExclusiveCheckBox(
                            selectedCheckBox,
                            checkboxes
                        )
                    }
                }
                v.findViewById<LinearLayout>(R.id.memories_photo)?.let {
                    it.setOnClickListener {
                        viewModel.setMemoriesFilter(Constants.MEMORY_TYPE_PHOTO)
                        val selectedCheckBox = v.findViewById<CheckBox>(R.id.ch_b_photo)
                        setExclusiveCheckBox(
                            selectedCheckBox,
                            checkboxes
                        )
                    }
                }
            }

            // x equals the side margin, so with the width above the popup sits centered
            // horizontally, and y puts its top edge on the filter bar's top edge on screen.
            val location = IntArray(2)
            binding.layoutFilters.getLocationOnScreen(location)
            val x = resources.getDimensionPixelSize(R.dimen.margin_big_extra)
            val y = location[1]
            popupWindow.showAtLocation(binding.layoutFilters, Gravity.NO_GRAVITY, x, y)
        }



        binding.memoriesSort.setOnClickListener {
            // An unset flag counts as false, so the first tap switches to ascending and later taps
            // flip the value back and forth.
            viewModel.setSortAscending(!(viewModel.isSortAscending.value ?: false))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps a memory type to its label through filterNames; any other value, MEMORY_TYPE_ALL
     * included, shows the "all" label.
     */
    private fun setUIWithFilter(filter: Int) {
        binding.tvFilter.text = resources.getString(when(filter) {
            Constants.MEMORY_TYPE_NOTE -> filterNames[1]
            Constants.MEMORY_TYPE_HEIGHT -> filterNames[2]
            Constants.MEMORY_TYPE_WEIGHT -> filterNames[3]
            Constants.MEMORY_TYPE_AUDIO_RECORD -> filterNames[4]
            Constants.MEMORY_TYPE_VIDEO_RECORD -> filterNames[5]
            Constants.MEMORY_TYPE_PHOTO -> filterNames[6]
            else -> filterNames[0]
        })
    }


    /**
     * Only updates the label; the re-sorting is done by the observer that calls this.
     */
    private fun setUIWithSort(isAscending: Boolean) {
        binding.tvSort.text = resources.getString(
            if(isAscending) R.string.sort_ascending else R.string.sort_descending
        )
    }

    /**
     * Compares boxes by reference, so selectedCheckBox must be one of the same view instances held
     * in checkboxes. Otherwise every box ends up unchecked.
     */
    private fun setExclusiveCheckBox(selectedCheckBox: CheckBox, checkboxes: List<CheckBox>) {
            checkboxes.forEach { checkBox ->
                checkBox.isChecked = checkBox == selectedCheckBox
            }
    }

}
