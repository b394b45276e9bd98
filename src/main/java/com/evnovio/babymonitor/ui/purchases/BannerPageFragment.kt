/*
 * Shows one page of the purchase banner as a single image. newInstance stores the zero-based page
 * index in the arguments, and onViewCreated turns it into a one-based drawable name that it looks
 * up by name at runtime. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.evnovio.babymonitor.ui.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.databinding.FragmentBannerPageBinding

class BannerPageFragment: Fragment() {
    private var _binding: FragmentBannerPageBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Zero-based index of this page in the banner pager, kept in the arguments that a recreated
     * fragment gets back.
     */
    private val pageNumber get() = requireArguments().getInt("page_number")

    companion object {
        fun newInstance(page: Int): BannerPageFragment {
            val fragment = BannerPageFragment()
            fragment.arguments = bundleOf("page_number" to page)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBannerPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page 0 becomes "premium_1" and page 4 becomes "premium_5", so the drawables are numbered
        // from one.
        val fileName = "premium_${pageNumber + 1}"
        val resId = resources.getIdentifier(fileName,"drawable", App.context.packageName)
        binding.ivBanner.setImageResource(resId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding lets the old view hierarchy
        // go.
        _binding = null
    }
}
