/*
 * Shows one night-light character picture as a pager page and chooses the drawable by name from
 * the page index stored in the fragment's arguments. Create it with newInstance, because
 * pageNumber reads those arguments with requireArguments and onViewCreated depends on that value.
 */
package com.evnovio.babymonitor.ui.nightlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.databinding.FragmentCharacterPageBinding

/**
 * Shows one character picture; the page index is 0-based and set through newInstance, in the
 * arguments that a recreated fragment gets back.
 */
class CharacterPageFragment : Fragment() {

    private var _binding: FragmentCharacterPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private val pageNumber: Int get() = requireArguments().getInt("page_number")

    companion object {
        fun newInstance(page: Int) = CharacterPageFragment().apply { arguments = bundleOf("page_number" to page) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCharacterPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Page indexes start at 0 but drawable names start at 1, so page 0 loads nlchar1 and page
        // 70 loads nlchar71.
        val pictureName = "nlchar${pageNumber+1}"
        val imageResourceID = resources.getIdentifier(
            pictureName,
            "drawable",
            App.context.packageName
        )

        binding.ivCharacter.setImageResource(imageResourceID)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
