/*
 * Collects a star rating from one to five and routes it. After a short delay, 4 or 5 stars go to
 * the store through the host ReviewActivity, while 1 to 3 stars are passed to sendMail and the
 * prompt is closed. The tap listener keeps selectedRating in step with the filled stars, and the
 * review button reads it.
 */
package com.evnovio.babymonitor.ui.review

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentReviewStarsBinding
import com.evnovio.babymonitor.utils.sendMail

class ReviewStarsFragment : Fragment() {

    private var _binding: FragmentReviewStarsBinding? = null
    private val binding get() = _binding!!

    /**
     * 0 means no star has been tapped yet, and the review button does nothing while it stays 0.
     */
    private var selectedRating = 0

    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReviewStarsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ratingViews = arrayOf(
            binding.ivStar1,
            binding.ivStar2,
            binding.ivStar3,
            binding.ivStar4,
            binding.ivStar5
        )

        val onClickListener = View.OnClickListener { v ->
            var tappedIndex = -1

            // The tapped star and every star before it are filled, and later ones are emptied,
            // because tappedIndex leaves -1 only after the tapped star is drawn. Tapping the third
            // star fills indices 0 to 2, empties 3 and 4, and sets selectedRating to 3.
            for ((i, ratingView) in ratingViews.withIndex()) {
                when (tappedIndex) {
                    -1 -> ratingView.setImageResource(R.drawable.svg_rate_star_fill)
                    else -> ratingView.setImageResource(R.drawable.svg_rate_star_empty)
                }

                if (v.id == ratingView.id) tappedIndex = i
            }

            selectedRating = tappedIndex + 1
        }

        for (i in 0..4) ratingViews[i].setOnClickListener(onClickListener)

        binding.btnReview.setOnClickListener {
            when (selectedRating) {
                0 -> return@setOnClickListener
                else -> Handler(Looper.getMainLooper()).postDelayed({
                    // selectedRating is read when the delayed callback runs, 200 ms after the tap,
                    // not at tap time, when the screen may have gone.
                    if (!isAdded) return@postDelayed
                    if (selectedRating > 3) { // 4 or 5
                        (requireActivity() as ReviewActivity).reviewApp()
                    } else { // 1, 2 or 3
                        sendMail(requireContext(), selectedRating)
                        // Writes the same false SP_RA_NEED flag that reviewApp writes, before
                        // closing the prompt.
                        sp.edit().putBoolean("SP_RA_NEED", false).apply()
                        requireActivity().finish()
                    }
                }, 200L)
            }
        }

        binding.ivClose.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is gone makes any later binding access throw rather
        // than touch a dead view.
        _binding = null
    }
}
