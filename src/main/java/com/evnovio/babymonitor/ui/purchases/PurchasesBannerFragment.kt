/*
 * Runs the premium offer screen: a five-page image pager that scrolls by itself, subscribe buttons
 * that call only analytics, privacy and terms links, and exit routing. While the screen is
 * resumed, a main-thread runnable moves the pager forward every 2 seconds with a 700 ms fake-drag
 * animation and wraps from the last page to the first; onPause stops it. When the view is created,
 * a remote config flag and the "key_sp_opened" preference decide whether the close icon or the
 * "continue free" text shows, and whether a rate-us dialog may appear. The dialog's schedule and
 * the screen to navigate to on exit both live in default shared preferences.
 */
package com.evnovio.babymonitor.ui.purchases

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.databinding.FragmentPurchasesBannerBinding

class PurchasesBannerFragment : Fragment() {
    private var _binding: FragmentPurchasesBannerBinding? = null
    private val binding get() = _binding!!
    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Held apart from the binding so the runnable can null-check it; onDestroyView clears it.
     */
    private var viewPagerBanner: ViewPager2? = null
    inner class BannerPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return BannerPageFragment.newInstance(position)
        }

        override fun getItemCount(): Int {
            return NUM_PAGE
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            viewPagerBanner?.let {
                // From page 4, (4 + 1) % 5 = 0, so the pager drags back across four page widths to
                // the first page.
                setCurrentItem(viewPagerBanner!!, (viewPagerBanner!!.currentItem + 1) % NUM_PAGE, 700)
            }
            // Reposts itself whether or not the pager exists, so the cycle repeats until onPause
            // removes it.
            handler.postDelayed(this, 2000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPurchasesBannerBinding.inflate(inflater, container, false)
        val root: View = binding.root
        viewPagerBanner = root.findViewById(R.id.vp_banner)
        // The pages are this screen's own, so they go with it.
        val pagerAdapter = BannerPagerAdapter(childFragmentManager, lifecycle)
        viewPagerBanner!!.adapter = pagerAdapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isAppAndroidUpdate: Boolean = remoteConfig.getBoolean("AppAndroidUpdate")
        updateUI(isAppAndroidUpdate)
        Analytics.onShowBanner()
        binding.btnBuyMonth.setOnClickListener {
            Analytics.onPressButtonSubscribe()
        }
        binding.btnBuyWeek.setOnClickListener {
            Analytics.onPressButtonSubscribe()
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.privacy_policy_link))
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(requireContext(), getString(R.string.unable_to_open_app), Toast.LENGTH_SHORT).show()
            }
        }
        binding.tvTermsOfUse.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.terms_of_use_link))
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(requireContext(), getString(R.string.unable_to_open_app), Toast.LENGTH_SHORT).show()
            }
        }
        binding.ivCloseBanner.setOnClickListener {
            exit()
        }
        binding.tvContinueFree.setOnClickListener {
            exit()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first page change comes 2 seconds after resume. onPause removes the runnable, so
        // repeated resumes do not stack copies of it.
        handler.postDelayed(runnable, 2000)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPagerBanner = null
        _binding = null
    }

    /**
     * Chooses one of two close controls from whether "key_sp_opened" is set and from the remote
     * flag. The rate check differs by case: ShowRate 2 applies when the flag is set, ShowRate 1
     * when it is not. Because of &&, checkIfRateNeedsToShow, which writes preferences, runs only
     * when ShowRate matches.
     */
    private fun updateUI(isAppAndroidUpdate: Boolean) {
        val check = sp.getBoolean("key_sp_opened", false)
        if (check) {
            binding.ivCloseBanner.visibility = View.VISIBLE
            binding.tvContinueFree.visibility = View.INVISIBLE
            if (remoteConfig.getLong("ShowRate") == 2L && checkIfRateNeedsToShow()) {
                showAlertForRateApp()
            }
        } else {
            if (isAppAndroidUpdate) {
                binding.ivCloseBanner.visibility = View.VISIBLE
                binding.tvContinueFree.visibility = View.INVISIBLE
            } else {
                binding.ivCloseBanner.visibility = View.INVISIBLE
                binding.tvContinueFree.visibility = View.VISIBLE
            }
            if (remoteConfig.getLong("ShowRate") == 1L && checkIfRateNeedsToShow()) {
                showAlertForRateApp()
            }
        }
    }

    /**
     * Routes on two preference flags. If "key_sp_opened" is unset, it goes to baby info. If it is
     * set and this is the first start, it goes to the nanny screen. Otherwise it pops back. The
     * first two paths clear "key_first_start", so later exits pop back as long as "key_sp_opened"
     * stays set.
     */
    private fun exit() {
        val firstStart = sp.getBoolean("key_first_start", true)
        val isWasOpen = sp.getBoolean("key_sp_opened", false)
        if (!isWasOpen) {
            sp.edit().putBoolean("key_first_start", false).apply()
            findNavController().navigate(R.id.action_purchases_banner_fragment_to_baby_info_fragment)
        } else if (isWasOpen && firstStart) {
            sp.edit().putBoolean("key_first_start", false).apply()
            findNavController().navigate(R.id.action_purchases_banner_fragment_to_nanny_fragment)
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Keeps a five-step schedule in preferences, and each true result counts as a showing. At
     * count 0 it shows at once. At count 1 it waits one day after the last showing. At counts 2 to
     * 4 it waits three days. Example: shown at time T with count 1, it returns false at T + 23 h
     * and true at T + 24 h, and the count becomes 2. When count 4 passes, SP_RA_NEED turns false,
     * so every later call returns early.
     */
    private fun checkIfRateNeedsToShow(): Boolean {
        val toShow = sp.getBoolean("SP_RA_NEED", true)
        if (!toShow) return false

        var result = false
        val current = System.currentTimeMillis()   // текущее время в системе
        val lastShown = sp.getLong("SP_RA_LAST_SHOWN", 0)   // последнее показанное время в системе
        // сколько нужно ждать для показа
        val dayToShow = (3 * AlarmManager.INTERVAL_DAY)   // 3 дня в миллисекундах

        val countForShow = sp.getInt("SP_RA_COUNT_SHOWN", 0)   // количество показов

        // Any count other than 0 to 4 matches no branch and returns false.
        when (countForShow) {
            0 -> {
                sp.edit().putInt("SP_RA_COUNT_SHOWN", 1).apply()   // первый показ
                sp.edit().putLong("SP_RA_LAST_SHOWN", current).apply()   // сохраняем текущее время
                result = true
            }
            1 -> {
                val nextShowTime = lastShown + AlarmManager.INTERVAL_DAY   // к последнему показанному времени добавляем 1 день (24 часа)
                if (current >= nextShowTime) {
                    sp.edit().putInt("SP_RA_COUNT_SHOWN", 2).apply()   // второй показ
                    sp.edit().putLong("SP_RA_LAST_SHOWN", current).apply()   // сохраняем текущее время
                    result = true
                }
            }
            2, 3, 4 -> {
                val nextShowTime = lastShown + dayToShow   // к последнему показанному времени добавляем dayToShow (+3 дня)
                if (current >= nextShowTime) {
                    // The count stays at 4 here; the SP_RA_NEED flag alone ends the schedule.
                    if (countForShow == 4) {
                        sp.edit().putBoolean("SP_RA_NEED", false).apply()
                    } else {
                        sp.edit().putInt("SP_RA_COUNT_SHOWN", countForShow + 1).apply()   // счетчик +1
                        sp.edit().putLong("SP_RA_LAST_SHOWN", current).apply()   // сохраняем текущее время
                    }
                    result = true
                }
            }
        }

        return result
    }

    private fun showAlertForRateApp() {
        val builder = AlertDialog.Builder(requireContext())

        // Only the positive button starts the in-app review; the negative button just cancels, so
        // the schedule goes on.
        val alertDialog = builder
            .setTitle(R.string.rate_us_title)
            .setMessage(R.string.rate_us_description)
            .setPositiveButton(R.string.rate_us_i_love_it) { dialog, which ->
                rateUp()
            }
            .setNegativeButton(R.string.rate_us_next_time) { dialog, _ ->
                dialog.cancel()
            }
            .create()

        alertDialog.show()
        // The dialog's buttons exist only once show() has run, so the colours are set after it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
            ResourcesCompat.getColor(resources, R.color.color_rate_app_text, null)
        )
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
            ResourcesCompat.getColor(resources, R.color.color_rate_app_text, null)
        )
    }

    private fun rateUp() {
        // Asks Play for review info, then launches the review flow. Once that flow completes,
        // SP_RA_NEED turns false and no more prompts appear. If the request fails, it only logs,
        // so the schedule can show the dialog again.
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    sp.edit().putBoolean("SP_RA_NEED", false).apply()
                }
            } else {
                val err = "reviewError " + task.exception
                Log.d("RateUpException", err)
            }
        }
    }

    /**
     * Animates a page change as a fake drag. The total drag is pagePxWidth × (item − currentItem);
     * for example, a width of 1080 moving from page 1 to 2 gives 1080 px. Each frame drags by the
     * change since the last frame, negated, because a finger moving left advances the pager.
     * endFakeDrag lets the pager settle on a page.
     */
    private fun setCurrentItem(
        pager: ViewPager2,
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = pager.width, // Default value taken from getWidth() from ViewPager2 view
    ) {
        val pxToDrag: Int = pagePxWidth * (item - pager.currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            pager.fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { pager.beginFakeDrag() }
            override fun onAnimationEnd(animation: Animator) { pager.endFakeDrag() }
            override fun onAnimationCancel(animation: Animator) { /* Ignored */ }
            override fun onAnimationRepeat(animation: Animator) { /* Ignored */ }
        })
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    companion object {
        /**
         * Pages 0 to 4 load drawables premium_1 to premium_5, so this must match how many of those
         * exist.
         */
        private const val NUM_PAGE = 5
    }
}
