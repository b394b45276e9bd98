/*
 * Drives the library screen of the running app through the AppRun helpers. Each test starts at
 * home, opens the library from the menu, and waits with until for the courses that WorkManager
 * seeds in the background. Before each test NewProcess sets up a WorkManager for this test's App,
 * and endWorkManager drops it afterwards. Rows are found by course id through CoursesAdapter's
 * list, not by position. next taps continue and waits for the message count. The tests cover the
 * age filters, progress per course, reading a course to its end, and the review gate.
 */
package com.evnovio.babymonitor.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.host.NewProcess
import com.evnovio.babymonitor.ui.adapters.CourseMessagesAdapter
import com.evnovio.babymonitor.ui.adapters.CoursesAdapter
import com.evnovio.babymonitor.ui.review.ReviewActivity
import com.evnovio.babymonitor.utils.getDayStart
import com.evnovio.babymonitor.viewmodels.CoursesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    /**
     * This must run before startHome, which is the first time the app can reach WorkManager.
     */
    @Before
    fun newProcess() = NewProcess.newWorkManager(app)

    @After
    fun endProcess() = NewProcess.endWorkManager()

    /**
     * Course resources are numbered by id, so they are looked up by name, such as course_text_16
     * of type array.
     */
    private fun res(name: String, type: String) = app.resources.getIdentifier(name, type, app.packageName)
    private fun texts(id: Int) = app.resources.getStringArray(res("course_text_$id", "array"))

    private fun MainActivity.library(): RecyclerView {
        openFromMenu(R.id.library_fragment)
        // The list fills only after the seeding finishes in the background, hence the wait for its
        // first child.
        return view<RecyclerView>(R.id.rv_courses).also { list -> until("courses listed") { list.childCount > 0 } }
    }

    /**
     * Course ids in the adapter's current order; row positions are taken from indexOf.
     */
    private val RecyclerView.ids get() = (adapter as CoursesAdapter).courses.map { it.id }
    private fun RecyclerView.row(id: Int): View {
        // Waits until layout is done and a view holder exists at that id's position. An id missing
        // from the shown slice gives -1, so the wait cannot end until that course is listed.
        until("row of course $id") { !isLayoutRequested && findViewHolderForAdapterPosition(ids.indexOf(id)) != null }
        return findViewHolderForAdapterPosition(ids.indexOf(id))!!.itemView
    }
    private fun RecyclerView.progress(id: Int) = row(id).findViewById<CircularProgressIndicator>(R.id.circle_progress).progress

    private fun MainActivity.open(list: RecyclerView, id: Int) {
        list.row(id).performClick()
        idle()
    }

    private fun MainActivity.next(shown: Int) {
        tap(R.id.btn_course_continue)
        // The continue button must keep the course screen open; only after the last message does
        // it leave.
        assertEquals("course still open for message $shown", R.id.course_fragment, at)
        val messages = view<RecyclerView>(R.id.rv_course_messages).adapter as CourseMessagesAdapter
        // Waits until exactly `shown` messages are listed, so each call checks that one more
        // message appeared.
        until("$shown messages") { messages.itemCount == shown }
    }

    @Test
    fun firstVisitSeedsTheCoursesThroughWorkManager() {
        val main = startHome()
        main.library()
        // The flag is set by the first visit to the library, which is what starts the seeding.
        assertTrue(prefs.getBoolean("key_sp_init_courses", false))
        var courses: List<Course> = emptyList()
        ViewModelProvider(main)[CoursesViewModel::class.java].courses.observeForever { courses = it }
        // All 52 courses must arrive with ids 1 to 52, step 0, and one message for each entry of
        // their course_text array.
        until("52 courses") { courses.size == 52 }
        assertEquals((1..52).toList(), courses.map { it.id })
        for (c in courses) {
            assertEquals(app.getString(res("courses_name_${c.id}", "string")), c.name)
            assertEquals(0, c.currentStep)
            assertEquals(texts(c.id).indices.toList(), c.messages.map { it.textId })
            assertTrue(c.messages.all { it.id == c.id })
        }
    }

    @Test
    fun filtersShowByTheBabysAgeAndSliceTheList() {
        // Sets the baby's age to 100 days before the start of today. Only the 0–3 and 3–5 month
        // filters then show, and the list still opens on courses 1 to 6.
        prefs.edit().putLong("key_sp_bagy_age", getDayStart(Calendar.getInstance()) - 100 * 86_400_000L).apply()
        val main = startHome()
        val list = main.library()
        assertEquals((1..6).toList(), list.ids)
        val shown = listOf(R.id.rb_0_3_months, R.id.rb_3_5_months)
        val hidden = listOf(R.id.rb_5_6_months, R.id.rb_6_8_months, R.id.rb_8_10_months, R.id.rb_10_12_months,
            R.id.rb_1_2_years, R.id.rb_2_3_years)
        shown.forEach { assertEquals(View.VISIBLE, main.view<View>(it).visibility) }
        hidden.forEach { assertEquals(View.GONE, main.view<View>(it).visibility) }

        main.tap(R.id.rb_3_5_months)
        // Waits for both the slice of courses 7 to 11 and its rows to be drawn before reading row
        // 7.
        until("slice shown") { list.ids == (7..11).toList() && list.childCount > 0 }
        val row = list.row(7)
        assertEquals(app.getString(R.string.courses_name_7), row.findViewById<TextView>(R.id.tv_course_title).text)
        assertEquals(R.drawable.c7, shadowOf(row.findViewById<ImageView>(R.id.iv_course).drawable).createdFromResId)
        assertEquals(0.0, list.progress(7), 0.0)
    }

    @Test
    fun everyAgeFilterShowsItsSlice() {
        val main = startHome()
        val list = main.library()
        val slices = mapOf(R.id.rb_0_3_months to 1..6, R.id.rb_3_5_months to 7..11, R.id.rb_5_6_months to 12..15,
            R.id.rb_6_8_months to 16..22, R.id.rb_8_10_months to 23..27, R.id.rb_10_12_months to 28..34,
            R.id.rb_1_2_years to 35..45, R.id.rb_2_3_years to 46..52)
        // Taps from the oldest age down to 0–3 months, so every tap changes the checked button
        // away from the first slice shown.
        for ((button, ids) in slices.entries.reversed()) {
            main.tap(button)
            // No wait here: the slice is already in place after the tap's idle.
            assertEquals(ids.toList(), list.ids)
        }
    }

    @Test
    fun aCourseIsReadStepByStepAndItsProgressShowsInTheList() {
        val main = startHome()
        main.open(main.library(), 1)
        assertEquals(R.id.course_fragment, main.at)
        val button = main.view<Button>(R.id.btn_course_continue)
        // Before any message is shown, the button reads courses_start.
        until("course shown") { button.text == app.getString(R.string.courses_start) }
        main.next(1)
        val messages = main.view<RecyclerView>(R.id.rv_course_messages)
        until("bubble") { messages.childCount == 1 }
        // A message is shown in either the user bubble or the specialist bubble, so the text is
        // read from whichever is visible.
        val bubble = messages.getChildAt(0).let {
            if (it.findViewById<View>(R.id.cl_course_user).visibility == View.VISIBLE) it.findViewById<TextView>(R.id.tv_course_user)
            else it.findViewById(R.id.tv_course_specialist)
        }
        assertEquals(texts(1)[0], bubble.text)
        assertEquals(app.getString(R.string.courses_continue), button.text)
        main.next(2)

        main.tap(R.id.iv_toolbar_back)
        val list = main.view<RecyclerView>(R.id.rv_courses)
        // Two messages read in course 1 must show as progress 50.0 in its row once back in the
        // list.
        until("progress shown") { list.childCount > 0 && list.progress(1) == 50.0 }
    }

    @Test
    fun aCourseReadToItsEndShowsEveryMessageThenLeaves() {
        val main = startHome()
        val list = main.library()
        main.tap(R.id.rb_6_8_months)
        until("row") { list.childCount > 0 }
        main.open(list, 16)
        val title = main.view<TextView>(R.id.tv_course_title)
        until("course shown") { title.text == app.getString(R.string.courses_name_16) }
        // Shows every message of course 16 one by one; the tap after the last message leaves for
        // the library.
        for (shown in 1..texts(16).size) main.next(shown)
        main.tap(R.id.btn_course_continue)
        assertEquals(R.id.library_fragment, main.at)
        val again = main.view<RecyclerView>(R.id.rv_courses)
        // The list shown on return opens on its first slice again, so the 6–8 month filter is
        // tapped again to bring course 16 back.
        main.tap(R.id.rb_6_8_months)
        until("progress shown") { again.childCount > 0 && again.progress(16) == 100.0 }
    }

    @Test
    fun coursesOtherThanTheFirstOpenTheReviewUntilReviewed() {
        // With ReviewMode 1, every course but the first shows a review mark and opens
        // ReviewActivity instead of the course.
        remoteConfig("ReviewMode" to 1)
        val main = startHome()
        val list = main.library()
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.review).visibility)
        assertEquals(View.VISIBLE, list.row(2).findViewById<View>(R.id.review).visibility)
        main.open(list, 2)
        // Opening course 2 starts ReviewActivity and leaves the library as the current screen.
        assertEquals(ReviewActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(R.id.library_fragment, main.at)
        main.open(list, 1)
        assertEquals(R.id.course_fragment, main.at)

        // Once SP_RA_NEED is false, the list shown after going back hides the mark on course 2,
        // and that course opens normally.
        prefs.edit().putBoolean("SP_RA_NEED", false).apply()
        main.tap(R.id.iv_toolbar_back)
        val again = main.view<RecyclerView>(R.id.rv_courses)
        until("rows") { again.childCount > 1 }
        assertEquals(View.GONE, again.row(2).findViewById<View>(R.id.review).visibility)
        main.open(again, 2)
        assertEquals(R.id.course_fragment, main.at)
    }
}
