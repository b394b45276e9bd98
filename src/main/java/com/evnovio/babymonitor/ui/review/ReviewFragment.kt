/*
 * Presents a review prompt with two choices: the review button hands off to the host
 * ReviewActivity's reviewApp, and the next-time button closes the host without storing anything.
 */
package com.evnovio.babymonitor.ui.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evnovio.babymonitor.R

class ReviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if this fragment is hosted by any other activity.
        view.findViewById<Button>(R.id.btn_review).setOnClickListener {
            (requireActivity() as ReviewActivity).reviewApp()
        }
        view.findViewById<LinearLayout>(R.id.btn_next_time).setOnClickListener {
            requireActivity().finish()
        }
    }
}
