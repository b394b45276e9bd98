/*
 * Seeds the course library in the background. A WorkManager job builds 52 fixed courses, each with
 * a localized name and one message per step, and stores them through the courses repository in a
 * single call. It then sets a boolean in the default SharedPreferences. Control runs from doWork
 * through building every Course, then the repository insert, then the preference write. Any
 * exception on the way skips the remaining steps and ends the work as failed. Names are resolved
 * with getString when the work runs, so they follow the locale the context resolves at that
 * moment.
 */
package com.evnovio.babymonitor.workmanager

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.data.courses.CourseMessage
import com.evnovio.babymonitor.repositories.courses.ICoursesRepository
import com.evnovio.babymonitor.utils.Constants
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LibraryWorkManager @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val coursesRepository: ICoursesRepository
) : CoroutineWorker(context, params) {

    /**
     * Holds the app's default SharedPreferences. They are taken from App.context rather than the
     * injected context, and opened when the worker object is created, before doWork runs. This
     * class only writes through the field and never reads it. Because the instance comes from
     * getDefaultSharedPreferences, other code that reads the same key from the default preferences
     * sees the value without sharing this field.
     */
    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)

    /**
     * Runs as a suspend function on CoroutineWorker's default dispatcher, off the main thread, so
     * building hundreds of objects and the insert do not block the UI. It does not read
     * Constants.KEY_SP_INIT_COURSES before starting. Each run therefore builds all 52 courses
     * again and passes the same ids to addCourses, and what happens to ids already stored depends
     * on the repository. The only outcomes are Result.success and Result.failure; there is no
     * branch that returns retry.
     */
    override suspend fun doWork(): Result {
        // The try covers building all 52 courses, collecting them into the list, the insert and
        // writing the flag. Every course is built before anything is written, so an exception
        // while building one stores nothing.
        return try {
            // This is the shortest course in the list: id 1, name from R.string.courses_name_1,
            // duration 4, and four messages with steps 0 to 3. Each message repeats courseId = 1
            // by hand, and nothing derives it from the Course id. Changing an id therefore means
            // changing every courseId under it as well. Only step 0 starts with isOpen true.
            // completedSteps starts at 0 here and in every other course. getString throws
            // Resources.NotFoundException for a missing resource, and the catch turns that into
            // failure.
            val course1 = Course(
                id = 1,
                name = context.getString(R.string.courses_name_1),
                duration = 4,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 1, step = 0, isOpen = true),
                    CourseMessage(courseId = 1, step = 1, isOpen = false),
                    CourseMessage(courseId = 1, step = 2, isOpen = false),
                    CourseMessage(courseId = 1, step = 3, isOpen = false),
                )
            )
            // Id 2 has duration 14 and fourteen messages, steps 0 through 13. Two of its steps
            // start with isOpen true: step 0 and step 2, while step 1 between them starts closed.
            // It is one of three courses whose open steps differ from the single open step 0 that
            // most courses use. After courses 1 and 2 the list holds 4 + 14 = 18 messages.
            val course2 = Course(
                id = 2,
                name = context.getString(R.string.courses_name_2),
                duration = 14,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 2, step = 0, isOpen = true),
                    CourseMessage(courseId = 2, step = 1, isOpen = false),
                    CourseMessage(courseId = 2, step = 2, isOpen = true),
                    CourseMessage(courseId = 2, step = 3, isOpen = false),
                    CourseMessage(courseId = 2, step = 4, isOpen = false),
                    CourseMessage(courseId = 2, step = 5, isOpen = false),
                    CourseMessage(courseId = 2, step = 6, isOpen = false),
                    CourseMessage(courseId = 2, step = 7, isOpen = false),
                    CourseMessage(courseId = 2, step = 8, isOpen = false),
                    CourseMessage(courseId = 2, step = 9, isOpen = false),
                    CourseMessage(courseId = 2, step = 10, isOpen = false),
                    CourseMessage(courseId = 2, step = 11, isOpen = false),
                    CourseMessage(courseId = 2, step = 12, isOpen = false),
                    CourseMessage(courseId = 2, step = 13, isOpen = false),
                )
            )
            // Id 3 has duration 15 and fifteen messages numbered 0 to 14, with only step 0 open.
            // Step values are contiguous and start at 0, so for a duration of n the last step is n
            // - 1. Here 15 gives a last step of 14. Running total after this course: 33 messages.
            val course3 = Course(
                id = 3,
                name = context.getString(R.string.courses_name_3),
                duration = 15,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 3, step = 0, isOpen = true),
                    CourseMessage(courseId = 3, step = 1, isOpen = false),
                    CourseMessage(courseId = 3, step = 2, isOpen = false),
                    CourseMessage(courseId = 3, step = 3, isOpen = false),
                    CourseMessage(courseId = 3, step = 4, isOpen = false),
                    CourseMessage(courseId = 3, step = 5, isOpen = false),
                    CourseMessage(courseId = 3, step = 6, isOpen = false),
                    CourseMessage(courseId = 3, step = 7, isOpen = false),
                    CourseMessage(courseId = 3, step = 8, isOpen = false),
                    CourseMessage(courseId = 3, step = 9, isOpen = false),
                    CourseMessage(courseId = 3, step = 10, isOpen = false),
                    CourseMessage(courseId = 3, step = 11, isOpen = false),
                    CourseMessage(courseId = 3, step = 12, isOpen = false),
                    CourseMessage(courseId = 3, step = 13, isOpen = false),
                    CourseMessage(courseId = 3, step = 14, isOpen = false),
                )
            )
            // Id 4 has duration 12 and twelve messages, steps 0 to 11. Step 0 starts open and the
            // other eleven start closed. Apart from the name lookup for R.string.courses_name_4,
            // the course is built entirely from literals. Running total after it: 45 messages.
            val course4 = Course(
                id = 4,
                name = context.getString(R.string.courses_name_4),
                duration = 12,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 4, step = 0, isOpen = true),
                    CourseMessage(courseId = 4, step = 1, isOpen = false),
                    CourseMessage(courseId = 4, step = 2, isOpen = false),
                    CourseMessage(courseId = 4, step = 3, isOpen = false),
                    CourseMessage(courseId = 4, step = 4, isOpen = false),
                    CourseMessage(courseId = 4, step = 5, isOpen = false),
                    CourseMessage(courseId = 4, step = 6, isOpen = false),
                    CourseMessage(courseId = 4, step = 7, isOpen = false),
                    CourseMessage(courseId = 4, step = 8, isOpen = false),
                    CourseMessage(courseId = 4, step = 9, isOpen = false),
                    CourseMessage(courseId = 4, step = 10, isOpen = false),
                    CourseMessage(courseId = 4, step = 11, isOpen = false),
                )
            )
            // Id 5 has duration 13 and thirteen messages for steps 0 to 12, with step 0 as the
            // single open one. duration is a separate literal from the message list, so adding or
            // removing a step means editing both by hand. In every course in this method the two
            // agree, here 13 and 13.
            val course5 = Course(
                id = 5,
                name = context.getString(R.string.courses_name_5),
                duration = 13,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 5, step = 0, isOpen = true),
                    CourseMessage(courseId = 5, step = 1, isOpen = false),
                    CourseMessage(courseId = 5, step = 2, isOpen = false),
                    CourseMessage(courseId = 5, step = 3, isOpen = false),
                    CourseMessage(courseId = 5, step = 4, isOpen = false),
                    CourseMessage(courseId = 5, step = 5, isOpen = false),
                    CourseMessage(courseId = 5, step = 6, isOpen = false),
                    CourseMessage(courseId = 5, step = 7, isOpen = false),
                    CourseMessage(courseId = 5, step = 8, isOpen = false),
                    CourseMessage(courseId = 5, step = 9, isOpen = false),
                    CourseMessage(courseId = 5, step = 10, isOpen = false),
                    CourseMessage(courseId = 5, step = 11, isOpen = false),
                    CourseMessage(courseId = 5, step = 12, isOpen = false),
                )
            )
            // Id 6 has duration 9: nine messages, steps 0 to 8, with step 0 open. Nothing in this
            // worker sorts messages. The listOf order, ascending by step, is the order passed to
            // the Course. Running total after it: 67 messages.
            val course6 = Course(
                id = 6,
                name = context.getString(R.string.courses_name_6),
                duration = 9,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 6, step = 0, isOpen = true),
                    CourseMessage(courseId = 6, step = 1, isOpen = false),
                    CourseMessage(courseId = 6, step = 2, isOpen = false),
                    CourseMessage(courseId = 6, step = 3, isOpen = false),
                    CourseMessage(courseId = 6, step = 4, isOpen = false),
                    CourseMessage(courseId = 6, step = 5, isOpen = false),
                    CourseMessage(courseId = 6, step = 6, isOpen = false),
                    CourseMessage(courseId = 6, step = 7, isOpen = false),
                    CourseMessage(courseId = 6, step = 8, isOpen = false),
                )
            )
            // Id 7 is one of the two longest courses, with duration 29 and twenty-nine messages,
            // steps 0 to 28. Course 16 has the same length. Only step 0 starts open, so 28 of its
            // 29 messages begin closed. Running total after it: 96 messages.
            val course7 = Course(
                id = 7,
                name = context.getString(R.string.courses_name_7),
                duration = 29,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 7, step = 0, isOpen = true),
                    CourseMessage(courseId = 7, step = 1, isOpen = false),
                    CourseMessage(courseId = 7, step = 2, isOpen = false),
                    CourseMessage(courseId = 7, step = 3, isOpen = false),
                    CourseMessage(courseId = 7, step = 4, isOpen = false),
                    CourseMessage(courseId = 7, step = 5, isOpen = false),
                    CourseMessage(courseId = 7, step = 6, isOpen = false),
                    CourseMessage(courseId = 7, step = 7, isOpen = false),
                    CourseMessage(courseId = 7, step = 8, isOpen = false),
                    CourseMessage(courseId = 7, step = 9, isOpen = false),
                    CourseMessage(courseId = 7, step = 10, isOpen = false),
                    CourseMessage(courseId = 7, step = 11, isOpen = false),
                    CourseMessage(courseId = 7, step = 12, isOpen = false),
                    CourseMessage(courseId = 7, step = 13, isOpen = false),
                    CourseMessage(courseId = 7, step = 14, isOpen = false),
                    CourseMessage(courseId = 7, step = 15, isOpen = false),
                    CourseMessage(courseId = 7, step = 16, isOpen = false),
                    CourseMessage(courseId = 7, step = 17, isOpen = false),
                    CourseMessage(courseId = 7, step = 18, isOpen = false),
                    CourseMessage(courseId = 7, step = 19, isOpen = false),
                    CourseMessage(courseId = 7, step = 20, isOpen = false),
                    CourseMessage(courseId = 7, step = 21, isOpen = false),
                    CourseMessage(courseId = 7, step = 22, isOpen = false),
                    CourseMessage(courseId = 7, step = 23, isOpen = false),
                    CourseMessage(courseId = 7, step = 24, isOpen = false),
                    CourseMessage(courseId = 7, step = 25, isOpen = false),
                    CourseMessage(courseId = 7, step = 26, isOpen = false),
                    CourseMessage(courseId = 7, step = 27, isOpen = false),
                    CourseMessage(courseId = 7, step = 28, isOpen = false),
                )
            )
            // Id 8 has duration 6 and six messages for steps 0 to 5, with step 0 open. Course 9
            // right after it has exactly the same shape. The two blocks differ only in id, the
            // courseId values and the name resource.
            val course8 = Course(
                id = 8,
                name = context.getString(R.string.courses_name_8),
                duration = 6,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 8, step = 0, isOpen = true),
                    CourseMessage(courseId = 8, step = 1, isOpen = false),
                    CourseMessage(courseId = 8, step = 2, isOpen = false),
                    CourseMessage(courseId = 8, step = 3, isOpen = false),
                    CourseMessage(courseId = 8, step = 4, isOpen = false),
                    CourseMessage(courseId = 8, step = 5, isOpen = false),
                )
            )
            // Id 9 mirrors course 8: duration 6, steps 0 to 5, only step 0 open. Copying a block
            // like this to add a course means changing the id, the courseId on all six messages
            // and the resource name together. A missed courseId leaves that message with a
            // courseId that differs from its Course's id, and nothing here checks for that.
            val course9 = Course(
                id = 9,
                name = context.getString(R.string.courses_name_9),
                duration = 6,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 9, step = 0, isOpen = true),
                    CourseMessage(courseId = 9, step = 1, isOpen = false),
                    CourseMessage(courseId = 9, step = 2, isOpen = false),
                    CourseMessage(courseId = 9, step = 3, isOpen = false),
                    CourseMessage(courseId = 9, step = 4, isOpen = false),
                    CourseMessage(courseId = 9, step = 5, isOpen = false),
                )
            )
            // Id 10 has duration 7 and seven messages, steps 0 to 6, with step 0 open. It
            // completes the first ten courses, which hold 115 messages between them.
            val course10 = Course(
                id = 10,
                name = context.getString(R.string.courses_name_10),
                duration = 7,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 10, step = 0, isOpen = true),
                    CourseMessage(courseId = 10, step = 1, isOpen = false),
                    CourseMessage(courseId = 10, step = 2, isOpen = false),
                    CourseMessage(courseId = 10, step = 3, isOpen = false),
                    CourseMessage(courseId = 10, step = 4, isOpen = false),
                    CourseMessage(courseId = 10, step = 5, isOpen = false),
                    CourseMessage(courseId = 10, step = 6, isOpen = false),
                )
            )
            // Id 11 has duration 8 and eight messages numbered 0 to 7, with only step 0 starting
            // open. Its name comes from R.string.courses_name_11. Each course in this method reads
            // its own resource, numbered to match its id.
            val course11 = Course(
                id = 11,
                name = context.getString(R.string.courses_name_11),
                duration = 8,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 11, step = 0, isOpen = true),
                    CourseMessage(courseId = 11, step = 1, isOpen = false),
                    CourseMessage(courseId = 11, step = 2, isOpen = false),
                    CourseMessage(courseId = 11, step = 3, isOpen = false),
                    CourseMessage(courseId = 11, step = 4, isOpen = false),
                    CourseMessage(courseId = 11, step = 5, isOpen = false),
                    CourseMessage(courseId = 11, step = 6, isOpen = false),
                    CourseMessage(courseId = 11, step = 7, isOpen = false),
                )
            )
            // Id 12 has duration 15 and fifteen messages, steps 0 to 14. Step 0 is open and the
            // remaining fourteen are closed. Course 3 has the same length and layout. Courses 34
            // and 42 also have length 15 but open no step. Running total after it: 138 messages.
            val course12 = Course(
                id = 12,
                name = context.getString(R.string.courses_name_12),
                duration = 15,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 12, step = 0, isOpen = true),
                    CourseMessage(courseId = 12, step = 1, isOpen = false),
                    CourseMessage(courseId = 12, step = 2, isOpen = false),
                    CourseMessage(courseId = 12, step = 3, isOpen = false),
                    CourseMessage(courseId = 12, step = 4, isOpen = false),
                    CourseMessage(courseId = 12, step = 5, isOpen = false),
                    CourseMessage(courseId = 12, step = 6, isOpen = false),
                    CourseMessage(courseId = 12, step = 7, isOpen = false),
                    CourseMessage(courseId = 12, step = 8, isOpen = false),
                    CourseMessage(courseId = 12, step = 9, isOpen = false),
                    CourseMessage(courseId = 12, step = 10, isOpen = false),
                    CourseMessage(courseId = 12, step = 11, isOpen = false),
                    CourseMessage(courseId = 12, step = 12, isOpen = false),
                    CourseMessage(courseId = 12, step = 13, isOpen = false),
                    CourseMessage(courseId = 12, step = 14, isOpen = false),
                )
            )
            // Id 13 has duration 11 and eleven messages for steps 0 to 10. Step 0 is the only one
            // with isOpen true. Running total after it: 149 messages.
            val course13 = Course(
                id = 13,
                name = context.getString(R.string.courses_name_13),
                duration = 11,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 13, step = 0, isOpen = true),
                    CourseMessage(courseId = 13, step = 1, isOpen = false),
                    CourseMessage(courseId = 13, step = 2, isOpen = false),
                    CourseMessage(courseId = 13, step = 3, isOpen = false),
                    CourseMessage(courseId = 13, step = 4, isOpen = false),
                    CourseMessage(courseId = 13, step = 5, isOpen = false),
                    CourseMessage(courseId = 13, step = 6, isOpen = false),
                    CourseMessage(courseId = 13, step = 7, isOpen = false),
                    CourseMessage(courseId = 13, step = 8, isOpen = false),
                    CourseMessage(courseId = 13, step = 9, isOpen = false),
                    CourseMessage(courseId = 13, step = 10, isOpen = false),
                )
            )
            // Id 14 has duration 12 and twelve messages, steps 0 to 11, with step 0 open. Course
            // 15 after it has the same layout, so the two blocks differ only in id, courseId and
            // name resource. Running total after it: 161 messages.
            val course14 = Course(
                id = 14,
                name = context.getString(R.string.courses_name_14),
                duration = 12,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 14, step = 0, isOpen = true),
                    CourseMessage(courseId = 14, step = 1, isOpen = false),
                    CourseMessage(courseId = 14, step = 2, isOpen = false),
                    CourseMessage(courseId = 14, step = 3, isOpen = false),
                    CourseMessage(courseId = 14, step = 4, isOpen = false),
                    CourseMessage(courseId = 14, step = 5, isOpen = false),
                    CourseMessage(courseId = 14, step = 6, isOpen = false),
                    CourseMessage(courseId = 14, step = 7, isOpen = false),
                    CourseMessage(courseId = 14, step = 8, isOpen = false),
                    CourseMessage(courseId = 14, step = 9, isOpen = false),
                    CourseMessage(courseId = 14, step = 10, isOpen = false),
                    CourseMessage(courseId = 14, step = 11, isOpen = false),
                )
            )
            // Id 15 has duration 12 and steps 0 to 11, with only step 0 open, matching course 14.
            // completedSteps is 0 here as in every course, so each one reaches the repository with
            // no progress recorded. Running total after it: 173 messages.
            val course15 = Course(
                id = 15,
                name = context.getString(R.string.courses_name_15),
                duration = 12,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 15, step = 0, isOpen = true),
                    CourseMessage(courseId = 15, step = 1, isOpen = false),
                    CourseMessage(courseId = 15, step = 2, isOpen = false),
                    CourseMessage(courseId = 15, step = 3, isOpen = false),
                    CourseMessage(courseId = 15, step = 4, isOpen = false),
                    CourseMessage(courseId = 15, step = 5, isOpen = false),
                    CourseMessage(courseId = 15, step = 6, isOpen = false),
                    CourseMessage(courseId = 15, step = 7, isOpen = false),
                    CourseMessage(courseId = 15, step = 8, isOpen = false),
                    CourseMessage(courseId = 15, step = 9, isOpen = false),
                    CourseMessage(courseId = 15, step = 10, isOpen = false),
                    CourseMessage(courseId = 15, step = 11, isOpen = false),
                )
            )
            // Id 16 shares the longest length with course 7: duration 29 and twenty-nine messages,
            // steps 0 to 28. Only step 0 is open. Running total after it: 202 messages.
            val course16 = Course(
                id = 16,
                name = context.getString(R.string.courses_name_16),
                duration = 29,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 16, step = 0, isOpen = true),
                    CourseMessage(courseId = 16, step = 1, isOpen = false),
                    CourseMessage(courseId = 16, step = 2, isOpen = false),
                    CourseMessage(courseId = 16, step = 3, isOpen = false),
                    CourseMessage(courseId = 16, step = 4, isOpen = false),
                    CourseMessage(courseId = 16, step = 5, isOpen = false),
                    CourseMessage(courseId = 16, step = 6, isOpen = false),
                    CourseMessage(courseId = 16, step = 7, isOpen = false),
                    CourseMessage(courseId = 16, step = 8, isOpen = false),
                    CourseMessage(courseId = 16, step = 9, isOpen = false),
                    CourseMessage(courseId = 16, step = 10, isOpen = false),
                    CourseMessage(courseId = 16, step = 11, isOpen = false),
                    CourseMessage(courseId = 16, step = 12, isOpen = false),
                    CourseMessage(courseId = 16, step = 13, isOpen = false),
                    CourseMessage(courseId = 16, step = 14, isOpen = false),
                    CourseMessage(courseId = 16, step = 15, isOpen = false),
                    CourseMessage(courseId = 16, step = 16, isOpen = false),
                    CourseMessage(courseId = 16, step = 17, isOpen = false),
                    CourseMessage(courseId = 16, step = 18, isOpen = false),
                    CourseMessage(courseId = 16, step = 19, isOpen = false),
                    CourseMessage(courseId = 16, step = 20, isOpen = false),
                    CourseMessage(courseId = 16, step = 21, isOpen = false),
                    CourseMessage(courseId = 16, step = 22, isOpen = false),
                    CourseMessage(courseId = 16, step = 23, isOpen = false),
                    CourseMessage(courseId = 16, step = 24, isOpen = false),
                    CourseMessage(courseId = 16, step = 25, isOpen = false),
                    CourseMessage(courseId = 16, step = 26, isOpen = false),
                    CourseMessage(courseId = 16, step = 27, isOpen = false),
                    CourseMessage(courseId = 16, step = 28, isOpen = false),
                )
            )
            // Id 17 has duration 22: twenty-two messages for steps 0 to 21, with step 0 open. No
            // other course has 22 steps. Running total after it: 224 messages.
            val course17 = Course(
                id = 17,
                name = context.getString(R.string.courses_name_17),
                duration = 22,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 17, step = 0, isOpen = true),
                    CourseMessage(courseId = 17, step = 1, isOpen = false),
                    CourseMessage(courseId = 17, step = 2, isOpen = false),
                    CourseMessage(courseId = 17, step = 3, isOpen = false),
                    CourseMessage(courseId = 17, step = 4, isOpen = false),
                    CourseMessage(courseId = 17, step = 5, isOpen = false),
                    CourseMessage(courseId = 17, step = 6, isOpen = false),
                    CourseMessage(courseId = 17, step = 7, isOpen = false),
                    CourseMessage(courseId = 17, step = 8, isOpen = false),
                    CourseMessage(courseId = 17, step = 9, isOpen = false),
                    CourseMessage(courseId = 17, step = 10, isOpen = false),
                    CourseMessage(courseId = 17, step = 11, isOpen = false),
                    CourseMessage(courseId = 17, step = 12, isOpen = false),
                    CourseMessage(courseId = 17, step = 13, isOpen = false),
                    CourseMessage(courseId = 17, step = 14, isOpen = false),
                    CourseMessage(courseId = 17, step = 15, isOpen = false),
                    CourseMessage(courseId = 17, step = 16, isOpen = false),
                    CourseMessage(courseId = 17, step = 17, isOpen = false),
                    CourseMessage(courseId = 17, step = 18, isOpen = false),
                    CourseMessage(courseId = 17, step = 19, isOpen = false),
                    CourseMessage(courseId = 17, step = 20, isOpen = false),
                    CourseMessage(courseId = 17, step = 21, isOpen = false),
                )
            )
            // Id 18 has duration 9 and nine messages numbered 0 to 8, with only step 0 open. It
            // has the same shape as course 6. Running total after it: 233 messages.
            val course18 = Course(
                id = 18,
                name = context.getString(R.string.courses_name_18),
                duration = 9,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 18, step = 0, isOpen = true),
                    CourseMessage(courseId = 18, step = 1, isOpen = false),
                    CourseMessage(courseId = 18, step = 2, isOpen = false),
                    CourseMessage(courseId = 18, step = 3, isOpen = false),
                    CourseMessage(courseId = 18, step = 4, isOpen = false),
                    CourseMessage(courseId = 18, step = 5, isOpen = false),
                    CourseMessage(courseId = 18, step = 6, isOpen = false),
                    CourseMessage(courseId = 18, step = 7, isOpen = false),
                    CourseMessage(courseId = 18, step = 8, isOpen = false),
                )
            )
            // Id 19 has duration 11 and eleven messages for steps 0 to 10, with step 0 open.
            // Eleven is the most common length in the list: courses 13, 19, 21, 23, 27, 40 and 43
            // all have it, seven in total. Running total after it: 244 messages.
            val course19 = Course(
                id = 19,
                name = context.getString(R.string.courses_name_19),
                duration = 11,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 19, step = 0, isOpen = true),
                    CourseMessage(courseId = 19, step = 1, isOpen = false),
                    CourseMessage(courseId = 19, step = 2, isOpen = false),
                    CourseMessage(courseId = 19, step = 3, isOpen = false),
                    CourseMessage(courseId = 19, step = 4, isOpen = false),
                    CourseMessage(courseId = 19, step = 5, isOpen = false),
                    CourseMessage(courseId = 19, step = 6, isOpen = false),
                    CourseMessage(courseId = 19, step = 7, isOpen = false),
                    CourseMessage(courseId = 19, step = 8, isOpen = false),
                    CourseMessage(courseId = 19, step = 9, isOpen = false),
                    CourseMessage(courseId = 19, step = 10, isOpen = false),
                )
            )
            // Id 20 has duration 9 and steps 0 to 8, and no message starts open: all nine have
            // isOpen false. It is the first of eleven courses with every step closed. The others
            // are 22, 32, 34, 40, 42, 44, 45, 47, 48 and 52. Running total after it: 253 messages.
            val course20 = Course(
                id = 20,
                name = context.getString(R.string.courses_name_20),
                duration = 9,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 20, step = 0, isOpen = false),
                    CourseMessage(courseId = 20, step = 1, isOpen = false),
                    CourseMessage(courseId = 20, step = 2, isOpen = false),
                    CourseMessage(courseId = 20, step = 3, isOpen = false),
                    CourseMessage(courseId = 20, step = 4, isOpen = false),
                    CourseMessage(courseId = 20, step = 5, isOpen = false),
                    CourseMessage(courseId = 20, step = 6, isOpen = false),
                    CourseMessage(courseId = 20, step = 7, isOpen = false),
                    CourseMessage(courseId = 20, step = 8, isOpen = false),
                )
            )
            // Id 21 has duration 11 and eleven messages, steps 0 to 10, with step 0 open. It has
            // the same shape as course 19 before it. Running total after it: 264 messages.
            val course21 = Course(
                id = 21,
                name = context.getString(R.string.courses_name_21),
                duration = 11,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 21, step = 0, isOpen = true),
                    CourseMessage(courseId = 21, step = 1, isOpen = false),
                    CourseMessage(courseId = 21, step = 2, isOpen = false),
                    CourseMessage(courseId = 21, step = 3, isOpen = false),
                    CourseMessage(courseId = 21, step = 4, isOpen = false),
                    CourseMessage(courseId = 21, step = 5, isOpen = false),
                    CourseMessage(courseId = 21, step = 6, isOpen = false),
                    CourseMessage(courseId = 21, step = 7, isOpen = false),
                    CourseMessage(courseId = 21, step = 8, isOpen = false),
                    CourseMessage(courseId = 21, step = 9, isOpen = false),
                    CourseMessage(courseId = 21, step = 10, isOpen = false),
                )
            )
            // Id 22 has duration 7 and seven messages for steps 0 to 6, none of them open. It uses
            // the same all-closed layout as course 20 but is two steps shorter. Running total
            // after it: 271 messages.
            val course22 = Course(
                id = 22,
                name = context.getString(R.string.courses_name_22),
                duration = 7,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 22, step = 0, isOpen = false),
                    CourseMessage(courseId = 22, step = 1, isOpen = false),
                    CourseMessage(courseId = 22, step = 2, isOpen = false),
                    CourseMessage(courseId = 22, step = 3, isOpen = false),
                    CourseMessage(courseId = 22, step = 4, isOpen = false),
                    CourseMessage(courseId = 22, step = 5, isOpen = false),
                    CourseMessage(courseId = 22, step = 6, isOpen = false),
                )
            )
            // Id 23 has duration 11 and steps 0 to 10, with step 0 open. Apart from id, courseId
            // values and name resource, its block is the same as course 21's. Running total after
            // it: 282 messages.
            val course23 = Course(
                id = 23,
                name = context.getString(R.string.courses_name_23),
                duration = 11,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 23, step = 0, isOpen = true),
                    CourseMessage(courseId = 23, step = 1, isOpen = false),
                    CourseMessage(courseId = 23, step = 2, isOpen = false),
                    CourseMessage(courseId = 23, step = 3, isOpen = false),
                    CourseMessage(courseId = 23, step = 4, isOpen = false),
                    CourseMessage(courseId = 23, step = 5, isOpen = false),
                    CourseMessage(courseId = 23, step = 6, isOpen = false),
                    CourseMessage(courseId = 23, step = 7, isOpen = false),
                    CourseMessage(courseId = 23, step = 8, isOpen = false),
                    CourseMessage(courseId = 23, step = 9, isOpen = false),
                    CourseMessage(courseId = 23, step = 10, isOpen = false),
                )
            )
            // Id 24 has duration 25 and twenty-five messages, steps 0 to 24, with only step 0
            // open. Courses 29 and 52 have the same length. Course 29 shares this layout, while
            // course 52 opens nothing. Running total after it: 307 messages.
            val course24 = Course(
                id = 24,
                name = context.getString(R.string.courses_name_24),
                duration = 25,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 24, step = 0, isOpen = true),
                    CourseMessage(courseId = 24, step = 1, isOpen = false),
                    CourseMessage(courseId = 24, step = 2, isOpen = false),
                    CourseMessage(courseId = 24, step = 3, isOpen = false),
                    CourseMessage(courseId = 24, step = 4, isOpen = false),
                    CourseMessage(courseId = 24, step = 5, isOpen = false),
                    CourseMessage(courseId = 24, step = 6, isOpen = false),
                    CourseMessage(courseId = 24, step = 7, isOpen = false),
                    CourseMessage(courseId = 24, step = 8, isOpen = false),
                    CourseMessage(courseId = 24, step = 9, isOpen = false),
                    CourseMessage(courseId = 24, step = 10, isOpen = false),
                    CourseMessage(courseId = 24, step = 11, isOpen = false),
                    CourseMessage(courseId = 24, step = 12, isOpen = false),
                    CourseMessage(courseId = 24, step = 13, isOpen = false),
                    CourseMessage(courseId = 24, step = 14, isOpen = false),
                    CourseMessage(courseId = 24, step = 15, isOpen = false),
                    CourseMessage(courseId = 24, step = 16, isOpen = false),
                    CourseMessage(courseId = 24, step = 17, isOpen = false),
                    CourseMessage(courseId = 24, step = 18, isOpen = false),
                    CourseMessage(courseId = 24, step = 19, isOpen = false),
                    CourseMessage(courseId = 24, step = 20, isOpen = false),
                    CourseMessage(courseId = 24, step = 21, isOpen = false),
                    CourseMessage(courseId = 24, step = 22, isOpen = false),
                    CourseMessage(courseId = 24, step = 23, isOpen = false),
                    CourseMessage(courseId = 24, step = 24, isOpen = false),
                )
            )
            // Id 25 has duration 10 and ten messages numbered 0 to 9, with step 0 open. Length 10
            // recurs in courses 36, 39 and 51. Running total after it: 317 messages.
            val course25 = Course(
                id = 25,
                name = context.getString(R.string.courses_name_25),
                duration = 10,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 25, step = 0, isOpen = true),
                    CourseMessage(courseId = 25, step = 1, isOpen = false),
                    CourseMessage(courseId = 25, step = 2, isOpen = false),
                    CourseMessage(courseId = 25, step = 3, isOpen = false),
                    CourseMessage(courseId = 25, step = 4, isOpen = false),
                    CourseMessage(courseId = 25, step = 5, isOpen = false),
                    CourseMessage(courseId = 25, step = 6, isOpen = false),
                    CourseMessage(courseId = 25, step = 7, isOpen = false),
                    CourseMessage(courseId = 25, step = 8, isOpen = false),
                    CourseMessage(courseId = 25, step = 9, isOpen = false),
                )
            )
            // Id 26 has duration 13 and thirteen messages for steps 0 to 12, with step 0 open.
            // Running total after it: 330 messages.
            val course26 = Course(
                id = 26,
                name = context.getString(R.string.courses_name_26),
                duration = 13,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 26, step = 0, isOpen = true),
                    CourseMessage(courseId = 26, step = 1, isOpen = false),
                    CourseMessage(courseId = 26, step = 2, isOpen = false),
                    CourseMessage(courseId = 26, step = 3, isOpen = false),
                    CourseMessage(courseId = 26, step = 4, isOpen = false),
                    CourseMessage(courseId = 26, step = 5, isOpen = false),
                    CourseMessage(courseId = 26, step = 6, isOpen = false),
                    CourseMessage(courseId = 26, step = 7, isOpen = false),
                    CourseMessage(courseId = 26, step = 8, isOpen = false),
                    CourseMessage(courseId = 26, step = 9, isOpen = false),
                    CourseMessage(courseId = 26, step = 10, isOpen = false),
                    CourseMessage(courseId = 26, step = 11, isOpen = false),
                    CourseMessage(courseId = 26, step = 12, isOpen = false),
                )
            )
            // Id 27 has duration 11: steps 0 to 10, with step 0 open and the other ten closed.
            // Running total after it: 341 messages.
            val course27 = Course(
                id = 27,
                name = context.getString(R.string.courses_name_27),
                duration = 11,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 27, step = 0, isOpen = true),
                    CourseMessage(courseId = 27, step = 1, isOpen = false),
                    CourseMessage(courseId = 27, step = 2, isOpen = false),
                    CourseMessage(courseId = 27, step = 3, isOpen = false),
                    CourseMessage(courseId = 27, step = 4, isOpen = false),
                    CourseMessage(courseId = 27, step = 5, isOpen = false),
                    CourseMessage(courseId = 27, step = 6, isOpen = false),
                    CourseMessage(courseId = 27, step = 7, isOpen = false),
                    CourseMessage(courseId = 27, step = 8, isOpen = false),
                    CourseMessage(courseId = 27, step = 9, isOpen = false),
                    CourseMessage(courseId = 27, step = 10, isOpen = false),
                )
            )
            // Id 28 has duration 8 and eight messages, steps 0 to 7, with only step 0 open.
            // Running total after it: 349 messages.
            val course28 = Course(
                id = 28,
                name = context.getString(R.string.courses_name_28),
                duration = 8,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 28, step = 0, isOpen = true),
                    CourseMessage(courseId = 28, step = 1, isOpen = false),
                    CourseMessage(courseId = 28, step = 2, isOpen = false),
                    CourseMessage(courseId = 28, step = 3, isOpen = false),
                    CourseMessage(courseId = 28, step = 4, isOpen = false),
                    CourseMessage(courseId = 28, step = 5, isOpen = false),
                    CourseMessage(courseId = 28, step = 6, isOpen = false),
                    CourseMessage(courseId = 28, step = 7, isOpen = false),
                )
            )
            // Id 29 has duration 25 and twenty-five messages for steps 0 to 24, with step 0 open.
            // This is the same layout as course 24. Running total after it: 374 messages.
            val course29 = Course(
                id = 29,
                name = context.getString(R.string.courses_name_29),
                duration = 25,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 29, step = 0, isOpen = true),
                    CourseMessage(courseId = 29, step = 1, isOpen = false),
                    CourseMessage(courseId = 29, step = 2, isOpen = false),
                    CourseMessage(courseId = 29, step = 3, isOpen = false),
                    CourseMessage(courseId = 29, step = 4, isOpen = false),
                    CourseMessage(courseId = 29, step = 5, isOpen = false),
                    CourseMessage(courseId = 29, step = 6, isOpen = false),
                    CourseMessage(courseId = 29, step = 7, isOpen = false),
                    CourseMessage(courseId = 29, step = 8, isOpen = false),
                    CourseMessage(courseId = 29, step = 9, isOpen = false),
                    CourseMessage(courseId = 29, step = 10, isOpen = false),
                    CourseMessage(courseId = 29, step = 11, isOpen = false),
                    CourseMessage(courseId = 29, step = 12, isOpen = false),
                    CourseMessage(courseId = 29, step = 13, isOpen = false),
                    CourseMessage(courseId = 29, step = 14, isOpen = false),
                    CourseMessage(courseId = 29, step = 15, isOpen = false),
                    CourseMessage(courseId = 29, step = 16, isOpen = false),
                    CourseMessage(courseId = 29, step = 17, isOpen = false),
                    CourseMessage(courseId = 29, step = 18, isOpen = false),
                    CourseMessage(courseId = 29, step = 19, isOpen = false),
                    CourseMessage(courseId = 29, step = 20, isOpen = false),
                    CourseMessage(courseId = 29, step = 21, isOpen = false),
                    CourseMessage(courseId = 29, step = 22, isOpen = false),
                    CourseMessage(courseId = 29, step = 23, isOpen = false),
                    CourseMessage(courseId = 29, step = 24, isOpen = false),
                )
            )
            // Id 30 has duration 12, steps 0 to 11, with step 0 open. After it, thirty courses and
            // 386 messages exist only in memory. Nothing is stored until all 52 are built and the
            // list is passed to addCourses.
            val course30 = Course(
                id = 30,
                name = context.getString(R.string.courses_name_30),
                duration = 12,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 30, step = 0, isOpen = true),
                    CourseMessage(courseId = 30, step = 1, isOpen = false),
                    CourseMessage(courseId = 30, step = 2, isOpen = false),
                    CourseMessage(courseId = 30, step = 3, isOpen = false),
                    CourseMessage(courseId = 30, step = 4, isOpen = false),
                    CourseMessage(courseId = 30, step = 5, isOpen = false),
                    CourseMessage(courseId = 30, step = 6, isOpen = false),
                    CourseMessage(courseId = 30, step = 7, isOpen = false),
                    CourseMessage(courseId = 30, step = 8, isOpen = false),
                    CourseMessage(courseId = 30, step = 9, isOpen = false),
                    CourseMessage(courseId = 30, step = 10, isOpen = false),
                    CourseMessage(courseId = 30, step = 11, isOpen = false),
                )
            )
            // Id 31 has duration 13 and thirteen messages numbered 0 to 12, with only step 0 open.
            // Running total after it: 399 messages.
            val course31 = Course(
                id = 31,
                name = context.getString(R.string.courses_name_31),
                duration = 13,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 31, step = 0, isOpen = true),
                    CourseMessage(courseId = 31, step = 1, isOpen = false),
                    CourseMessage(courseId = 31, step = 2, isOpen = false),
                    CourseMessage(courseId = 31, step = 3, isOpen = false),
                    CourseMessage(courseId = 31, step = 4, isOpen = false),
                    CourseMessage(courseId = 31, step = 5, isOpen = false),
                    CourseMessage(courseId = 31, step = 6, isOpen = false),
                    CourseMessage(courseId = 31, step = 7, isOpen = false),
                    CourseMessage(courseId = 31, step = 8, isOpen = false),
                    CourseMessage(courseId = 31, step = 9, isOpen = false),
                    CourseMessage(courseId = 31, step = 10, isOpen = false),
                    CourseMessage(courseId = 31, step = 11, isOpen = false),
                    CourseMessage(courseId = 31, step = 12, isOpen = false),
                )
            )
            // Id 32 has duration 8 and steps 0 to 7, and all eight of its messages start with
            // isOpen false. It has the same length as course 28 but does not open its first step.
            // Running total after it: 407 messages.
            val course32 = Course(
                id = 32,
                name = context.getString(R.string.courses_name_32),
                duration = 8,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 32, step = 0, isOpen = false),
                    CourseMessage(courseId = 32, step = 1, isOpen = false),
                    CourseMessage(courseId = 32, step = 2, isOpen = false),
                    CourseMessage(courseId = 32, step = 3, isOpen = false),
                    CourseMessage(courseId = 32, step = 4, isOpen = false),
                    CourseMessage(courseId = 32, step = 5, isOpen = false),
                    CourseMessage(courseId = 32, step = 6, isOpen = false),
                    CourseMessage(courseId = 32, step = 7, isOpen = false),
                )
            )
            // Id 33 has duration 13 and thirteen messages, steps 0 to 12, with step 0 open. It has
            // the same shape as course 31. Running total after it: 420 messages.
            val course33 = Course(
                id = 33,
                name = context.getString(R.string.courses_name_33),
                duration = 13,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 33, step = 0, isOpen = true),
                    CourseMessage(courseId = 33, step = 1, isOpen = false),
                    CourseMessage(courseId = 33, step = 2, isOpen = false),
                    CourseMessage(courseId = 33, step = 3, isOpen = false),
                    CourseMessage(courseId = 33, step = 4, isOpen = false),
                    CourseMessage(courseId = 33, step = 5, isOpen = false),
                    CourseMessage(courseId = 33, step = 6, isOpen = false),
                    CourseMessage(courseId = 33, step = 7, isOpen = false),
                    CourseMessage(courseId = 33, step = 8, isOpen = false),
                    CourseMessage(courseId = 33, step = 9, isOpen = false),
                    CourseMessage(courseId = 33, step = 10, isOpen = false),
                    CourseMessage(courseId = 33, step = 11, isOpen = false),
                    CourseMessage(courseId = 33, step = 12, isOpen = false),
                )
            )
            // Id 34 has duration 15 and fifteen messages for steps 0 to 14, all of them starting
            // closed. Courses 3 and 12 have the same length but open step 0. Running total after
            // it: 435 messages.
            val course34 = Course(
                id = 34,
                name = context.getString(R.string.courses_name_34),
                duration = 15,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 34, step = 0, isOpen = false),
                    CourseMessage(courseId = 34, step = 1, isOpen = false),
                    CourseMessage(courseId = 34, step = 2, isOpen = false),
                    CourseMessage(courseId = 34, step = 3, isOpen = false),
                    CourseMessage(courseId = 34, step = 4, isOpen = false),
                    CourseMessage(courseId = 34, step = 5, isOpen = false),
                    CourseMessage(courseId = 34, step = 6, isOpen = false),
                    CourseMessage(courseId = 34, step = 7, isOpen = false),
                    CourseMessage(courseId = 34, step = 8, isOpen = false),
                    CourseMessage(courseId = 34, step = 9, isOpen = false),
                    CourseMessage(courseId = 34, step = 10, isOpen = false),
                    CourseMessage(courseId = 34, step = 11, isOpen = false),
                    CourseMessage(courseId = 34, step = 12, isOpen = false),
                    CourseMessage(courseId = 34, step = 13, isOpen = false),
                    CourseMessage(courseId = 34, step = 14, isOpen = false),
                )
            )
            // Id 35 has duration 26 and twenty-six messages, steps 0 to 25, with only step 0 open.
            // Course 46 has the same length and layout. Running total after it: 461 messages.
            val course35 = Course(
                id = 35,
                name = context.getString(R.string.courses_name_35),
                duration = 26,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 35, step = 0, isOpen = true),
                    CourseMessage(courseId = 35, step = 1, isOpen = false),
                    CourseMessage(courseId = 35, step = 2, isOpen = false),
                    CourseMessage(courseId = 35, step = 3, isOpen = false),
                    CourseMessage(courseId = 35, step = 4, isOpen = false),
                    CourseMessage(courseId = 35, step = 5, isOpen = false),
                    CourseMessage(courseId = 35, step = 6, isOpen = false),
                    CourseMessage(courseId = 35, step = 7, isOpen = false),
                    CourseMessage(courseId = 35, step = 8, isOpen = false),
                    CourseMessage(courseId = 35, step = 9, isOpen = false),
                    CourseMessage(courseId = 35, step = 10, isOpen = false),
                    CourseMessage(courseId = 35, step = 11, isOpen = false),
                    CourseMessage(courseId = 35, step = 12, isOpen = false),
                    CourseMessage(courseId = 35, step = 13, isOpen = false),
                    CourseMessage(courseId = 35, step = 14, isOpen = false),
                    CourseMessage(courseId = 35, step = 15, isOpen = false),
                    CourseMessage(courseId = 35, step = 16, isOpen = false),
                    CourseMessage(courseId = 35, step = 17, isOpen = false),
                    CourseMessage(courseId = 35, step = 18, isOpen = false),
                    CourseMessage(courseId = 35, step = 19, isOpen = false),
                    CourseMessage(courseId = 35, step = 20, isOpen = false),
                    CourseMessage(courseId = 35, step = 21, isOpen = false),
                    CourseMessage(courseId = 35, step = 22, isOpen = false),
                    CourseMessage(courseId = 35, step = 23, isOpen = false),
                    CourseMessage(courseId = 35, step = 24, isOpen = false),
                    CourseMessage(courseId = 35, step = 25, isOpen = false),
                )
            )
            // Id 36 has duration 10 and ten messages for steps 0 to 9. Two steps start open here,
            // 0 and 1, and steps 2 to 9 start closed. It is the only course whose first two steps
            // are both open. Running total after it: 471 messages.
            val course36 = Course(
                id = 36,
                name = context.getString(R.string.courses_name_36),
                duration = 10,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 36, step = 0, isOpen = true),
                    CourseMessage(courseId = 36, step = 1, isOpen = true),
                    CourseMessage(courseId = 36, step = 2, isOpen = false),
                    CourseMessage(courseId = 36, step = 3, isOpen = false),
                    CourseMessage(courseId = 36, step = 4, isOpen = false),
                    CourseMessage(courseId = 36, step = 5, isOpen = false),
                    CourseMessage(courseId = 36, step = 6, isOpen = false),
                    CourseMessage(courseId = 36, step = 7, isOpen = false),
                    CourseMessage(courseId = 36, step = 8, isOpen = false),
                    CourseMessage(courseId = 36, step = 9, isOpen = false),
                )
            )
            // Id 37 has duration 13 and steps 0 to 12, with step 0 as the single open message.
            // Running total after it: 484 messages.
            val course37 = Course(
                id = 37,
                name = context.getString(R.string.courses_name_37),
                duration = 13,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 37, step = 0, isOpen = true),
                    CourseMessage(courseId = 37, step = 1, isOpen = false),
                    CourseMessage(courseId = 37, step = 2, isOpen = false),
                    CourseMessage(courseId = 37, step = 3, isOpen = false),
                    CourseMessage(courseId = 37, step = 4, isOpen = false),
                    CourseMessage(courseId = 37, step = 5, isOpen = false),
                    CourseMessage(courseId = 37, step = 6, isOpen = false),
                    CourseMessage(courseId = 37, step = 7, isOpen = false),
                    CourseMessage(courseId = 37, step = 8, isOpen = false),
                    CourseMessage(courseId = 37, step = 9, isOpen = false),
                    CourseMessage(courseId = 37, step = 10, isOpen = false),
                    CourseMessage(courseId = 37, step = 11, isOpen = false),
                    CourseMessage(courseId = 37, step = 12, isOpen = false),
                )
            )
            // Id 38 has duration 20: twenty messages, steps 0 to 19, with step 0 open. It is the
            // only course of length 20. Running total after it: 504 messages.
            val course38 = Course(
                id = 38,
                name = context.getString(R.string.courses_name_38),
                duration = 20,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 38, step = 0, isOpen = true),
                    CourseMessage(courseId = 38, step = 1, isOpen = false),
                    CourseMessage(courseId = 38, step = 2, isOpen = false),
                    CourseMessage(courseId = 38, step = 3, isOpen = false),
                    CourseMessage(courseId = 38, step = 4, isOpen = false),
                    CourseMessage(courseId = 38, step = 5, isOpen = false),
                    CourseMessage(courseId = 38, step = 6, isOpen = false),
                    CourseMessage(courseId = 38, step = 7, isOpen = false),
                    CourseMessage(courseId = 38, step = 8, isOpen = false),
                    CourseMessage(courseId = 38, step = 9, isOpen = false),
                    CourseMessage(courseId = 38, step = 10, isOpen = false),
                    CourseMessage(courseId = 38, step = 11, isOpen = false),
                    CourseMessage(courseId = 38, step = 12, isOpen = false),
                    CourseMessage(courseId = 38, step = 13, isOpen = false),
                    CourseMessage(courseId = 38, step = 14, isOpen = false),
                    CourseMessage(courseId = 38, step = 15, isOpen = false),
                    CourseMessage(courseId = 38, step = 16, isOpen = false),
                    CourseMessage(courseId = 38, step = 17, isOpen = false),
                    CourseMessage(courseId = 38, step = 18, isOpen = false),
                    CourseMessage(courseId = 38, step = 19, isOpen = false),
                )
            )
            // Id 39 has duration 10 and ten messages, steps 0 to 9, with step 0 open. It has the
            // same length as course 36 but opens only one step. Running total after it: 514
            // messages.
            val course39 = Course(
                id = 39,
                name = context.getString(R.string.courses_name_39),
                duration = 10,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 39, step = 0, isOpen = true),
                    CourseMessage(courseId = 39, step = 1, isOpen = false),
                    CourseMessage(courseId = 39, step = 2, isOpen = false),
                    CourseMessage(courseId = 39, step = 3, isOpen = false),
                    CourseMessage(courseId = 39, step = 4, isOpen = false),
                    CourseMessage(courseId = 39, step = 5, isOpen = false),
                    CourseMessage(courseId = 39, step = 6, isOpen = false),
                    CourseMessage(courseId = 39, step = 7, isOpen = false),
                    CourseMessage(courseId = 39, step = 8, isOpen = false),
                    CourseMessage(courseId = 39, step = 9, isOpen = false),
                )
            )
            // Id 40 has duration 11 and eleven messages for steps 0 to 10, none open. Of the seven
            // courses with length 11, it is the only one where every step starts closed. Running
            // total after it: 525 messages.
            val course40 = Course(
                id = 40,
                name = context.getString(R.string.courses_name_40),
                duration = 11,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 40, step = 0, isOpen = false),
                    CourseMessage(courseId = 40, step = 1, isOpen = false),
                    CourseMessage(courseId = 40, step = 2, isOpen = false),
                    CourseMessage(courseId = 40, step = 3, isOpen = false),
                    CourseMessage(courseId = 40, step = 4, isOpen = false),
                    CourseMessage(courseId = 40, step = 5, isOpen = false),
                    CourseMessage(courseId = 40, step = 6, isOpen = false),
                    CourseMessage(courseId = 40, step = 7, isOpen = false),
                    CourseMessage(courseId = 40, step = 8, isOpen = false),
                    CourseMessage(courseId = 40, step = 9, isOpen = false),
                    CourseMessage(courseId = 40, step = 10, isOpen = false),
                )
            )
            // Id 41 has duration 23 and twenty-three messages, steps 0 to 22. Its one open message
            // is step 20, not step 0: steps 0 to 19 and 21 to 22 start closed. No other course
            // opens a step this late, and no other course has length 23. Running total after it:
            // 548 messages.
            val course41 = Course(
                id = 41,
                name = context.getString(R.string.courses_name_41),
                duration = 23,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 41, step = 0, isOpen = false),
                    CourseMessage(courseId = 41, step = 1, isOpen = false),
                    CourseMessage(courseId = 41, step = 2, isOpen = false),
                    CourseMessage(courseId = 41, step = 3, isOpen = false),
                    CourseMessage(courseId = 41, step = 4, isOpen = false),
                    CourseMessage(courseId = 41, step = 5, isOpen = false),
                    CourseMessage(courseId = 41, step = 6, isOpen = false),
                    CourseMessage(courseId = 41, step = 7, isOpen = false),
                    CourseMessage(courseId = 41, step = 8, isOpen = false),
                    CourseMessage(courseId = 41, step = 9, isOpen = false),
                    CourseMessage(courseId = 41, step = 10, isOpen = false),
                    CourseMessage(courseId = 41, step = 11, isOpen = false),
                    CourseMessage(courseId = 41, step = 12, isOpen = false),
                    CourseMessage(courseId = 41, step = 13, isOpen = false),
                    CourseMessage(courseId = 41, step = 14, isOpen = false),
                    CourseMessage(courseId = 41, step = 15, isOpen = false),
                    CourseMessage(courseId = 41, step = 16, isOpen = false),
                    CourseMessage(courseId = 41, step = 17, isOpen = false),
                    CourseMessage(courseId = 41, step = 18, isOpen = false),
                    CourseMessage(courseId = 41, step = 19, isOpen = false),
                    CourseMessage(courseId = 41, step = 20, isOpen = true),
                    CourseMessage(courseId = 41, step = 21, isOpen = false),
                    CourseMessage(courseId = 41, step = 22, isOpen = false),
                )
            )
            // Id 42 has duration 15 and fifteen messages numbered 0 to 14, all starting closed.
            // This is the same layout as course 34. Running total after it: 563 messages.
            val course42 = Course(
                id = 42,
                name = context.getString(R.string.courses_name_42),
                duration = 15,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 42, step = 0, isOpen = false),
                    CourseMessage(courseId = 42, step = 1, isOpen = false),
                    CourseMessage(courseId = 42, step = 2, isOpen = false),
                    CourseMessage(courseId = 42, step = 3, isOpen = false),
                    CourseMessage(courseId = 42, step = 4, isOpen = false),
                    CourseMessage(courseId = 42, step = 5, isOpen = false),
                    CourseMessage(courseId = 42, step = 6, isOpen = false),
                    CourseMessage(courseId = 42, step = 7, isOpen = false),
                    CourseMessage(courseId = 42, step = 8, isOpen = false),
                    CourseMessage(courseId = 42, step = 9, isOpen = false),
                    CourseMessage(courseId = 42, step = 10, isOpen = false),
                    CourseMessage(courseId = 42, step = 11, isOpen = false),
                    CourseMessage(courseId = 42, step = 12, isOpen = false),
                    CourseMessage(courseId = 42, step = 13, isOpen = false),
                    CourseMessage(courseId = 42, step = 14, isOpen = false),
                )
            )
            // Id 43 has duration 11 and steps 0 to 10, with step 0 open. Running total after it:
            // 574 messages.
            val course43 = Course(
                id = 43,
                name = context.getString(R.string.courses_name_43),
                duration = 11,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 43, step = 0, isOpen = true),
                    CourseMessage(courseId = 43, step = 1, isOpen = false),
                    CourseMessage(courseId = 43, step = 2, isOpen = false),
                    CourseMessage(courseId = 43, step = 3, isOpen = false),
                    CourseMessage(courseId = 43, step = 4, isOpen = false),
                    CourseMessage(courseId = 43, step = 5, isOpen = false),
                    CourseMessage(courseId = 43, step = 6, isOpen = false),
                    CourseMessage(courseId = 43, step = 7, isOpen = false),
                    CourseMessage(courseId = 43, step = 8, isOpen = false),
                    CourseMessage(courseId = 43, step = 9, isOpen = false),
                    CourseMessage(courseId = 43, step = 10, isOpen = false),
                )
            )
            // Id 44 has duration 7 and seven messages for steps 0 to 6, none open. This matches
            // course 22. Running total after it: 581 messages.
            val course44 = Course(
                id = 44,
                name = context.getString(R.string.courses_name_44),
                duration = 7,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 44, step = 0, isOpen = false),
                    CourseMessage(courseId = 44, step = 1, isOpen = false),
                    CourseMessage(courseId = 44, step = 2, isOpen = false),
                    CourseMessage(courseId = 44, step = 3, isOpen = false),
                    CourseMessage(courseId = 44, step = 4, isOpen = false),
                    CourseMessage(courseId = 44, step = 5, isOpen = false),
                    CourseMessage(courseId = 44, step = 6, isOpen = false),
                )
            )
            // Id 45 has duration 8 and eight messages for steps 0 to 7, all closed. This matches
            // course 32. Running total after it: 589 messages.
            val course45 = Course(
                id = 45,
                name = context.getString(R.string.courses_name_45),
                duration = 8,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 45, step = 0, isOpen = false),
                    CourseMessage(courseId = 45, step = 1, isOpen = false),
                    CourseMessage(courseId = 45, step = 2, isOpen = false),
                    CourseMessage(courseId = 45, step = 3, isOpen = false),
                    CourseMessage(courseId = 45, step = 4, isOpen = false),
                    CourseMessage(courseId = 45, step = 5, isOpen = false),
                    CourseMessage(courseId = 45, step = 6, isOpen = false),
                    CourseMessage(courseId = 45, step = 7, isOpen = false),
                )
            )
            // Id 46 has duration 26 and twenty-six messages, steps 0 to 25, with step 0 open. Its
            // layout matches course 35. Running total after it: 615 messages.
            val course46 = Course(
                id = 46,
                name = context.getString(R.string.courses_name_46),
                duration = 26,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 46, step = 0, isOpen = true),
                    CourseMessage(courseId = 46, step = 1, isOpen = false),
                    CourseMessage(courseId = 46, step = 2, isOpen = false),
                    CourseMessage(courseId = 46, step = 3, isOpen = false),
                    CourseMessage(courseId = 46, step = 4, isOpen = false),
                    CourseMessage(courseId = 46, step = 5, isOpen = false),
                    CourseMessage(courseId = 46, step = 6, isOpen = false),
                    CourseMessage(courseId = 46, step = 7, isOpen = false),
                    CourseMessage(courseId = 46, step = 8, isOpen = false),
                    CourseMessage(courseId = 46, step = 9, isOpen = false),
                    CourseMessage(courseId = 46, step = 10, isOpen = false),
                    CourseMessage(courseId = 46, step = 11, isOpen = false),
                    CourseMessage(courseId = 46, step = 12, isOpen = false),
                    CourseMessage(courseId = 46, step = 13, isOpen = false),
                    CourseMessage(courseId = 46, step = 14, isOpen = false),
                    CourseMessage(courseId = 46, step = 15, isOpen = false),
                    CourseMessage(courseId = 46, step = 16, isOpen = false),
                    CourseMessage(courseId = 46, step = 17, isOpen = false),
                    CourseMessage(courseId = 46, step = 18, isOpen = false),
                    CourseMessage(courseId = 46, step = 19, isOpen = false),
                    CourseMessage(courseId = 46, step = 20, isOpen = false),
                    CourseMessage(courseId = 46, step = 21, isOpen = false),
                    CourseMessage(courseId = 46, step = 22, isOpen = false),
                    CourseMessage(courseId = 46, step = 23, isOpen = false),
                    CourseMessage(courseId = 46, step = 24, isOpen = false),
                    CourseMessage(courseId = 46, step = 25, isOpen = false),
                )
            )
            // Id 47 has duration 14 and fourteen messages for steps 0 to 13, none open. It shares
            // course 2's length, but course 2 opens steps 0 and 2 while this one opens nothing.
            // Running total after it: 629 messages.
            val course47 = Course(
                id = 47,
                name = context.getString(R.string.courses_name_47),
                duration = 14,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 47, step = 0, isOpen = false),
                    CourseMessage(courseId = 47, step = 1, isOpen = false),
                    CourseMessage(courseId = 47, step = 2, isOpen = false),
                    CourseMessage(courseId = 47, step = 3, isOpen = false),
                    CourseMessage(courseId = 47, step = 4, isOpen = false),
                    CourseMessage(courseId = 47, step = 5, isOpen = false),
                    CourseMessage(courseId = 47, step = 6, isOpen = false),
                    CourseMessage(courseId = 47, step = 7, isOpen = false),
                    CourseMessage(courseId = 47, step = 8, isOpen = false),
                    CourseMessage(courseId = 47, step = 9, isOpen = false),
                    CourseMessage(courseId = 47, step = 10, isOpen = false),
                    CourseMessage(courseId = 47, step = 11, isOpen = false),
                    CourseMessage(courseId = 47, step = 12, isOpen = false),
                    CourseMessage(courseId = 47, step = 13, isOpen = false),
                )
            )
            // Id 48 has duration 12 and twelve messages, steps 0 to 11, all with isOpen false.
            // Five courses have length 12, and this is the only one with every step closed.
            // Running total after it: 641 messages.
            val course48 = Course(
                id = 48,
                name = context.getString(R.string.courses_name_48),
                duration = 12,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 48, step = 0, isOpen = false),
                    CourseMessage(courseId = 48, step = 1, isOpen = false),
                    CourseMessage(courseId = 48, step = 2, isOpen = false),
                    CourseMessage(courseId = 48, step = 3, isOpen = false),
                    CourseMessage(courseId = 48, step = 4, isOpen = false),
                    CourseMessage(courseId = 48, step = 5, isOpen = false),
                    CourseMessage(courseId = 48, step = 6, isOpen = false),
                    CourseMessage(courseId = 48, step = 7, isOpen = false),
                    CourseMessage(courseId = 48, step = 8, isOpen = false),
                    CourseMessage(courseId = 48, step = 9, isOpen = false),
                    CourseMessage(courseId = 48, step = 10, isOpen = false),
                    CourseMessage(courseId = 48, step = 11, isOpen = false),
                )
            )
            // Id 49 has duration 19 and nineteen messages, steps 0 to 18, with step 0 open. No
            // other course has length 19. Running total after it: 660 messages.
            val course49 = Course(
                id = 49,
                name = context.getString(R.string.courses_name_49),
                duration = 19,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 49, step = 0, isOpen = true),
                    CourseMessage(courseId = 49, step = 1, isOpen = false),
                    CourseMessage(courseId = 49, step = 2, isOpen = false),
                    CourseMessage(courseId = 49, step = 3, isOpen = false),
                    CourseMessage(courseId = 49, step = 4, isOpen = false),
                    CourseMessage(courseId = 49, step = 5, isOpen = false),
                    CourseMessage(courseId = 49, step = 6, isOpen = false),
                    CourseMessage(courseId = 49, step = 7, isOpen = false),
                    CourseMessage(courseId = 49, step = 8, isOpen = false),
                    CourseMessage(courseId = 49, step = 9, isOpen = false),
                    CourseMessage(courseId = 49, step = 10, isOpen = false),
                    CourseMessage(courseId = 49, step = 11, isOpen = false),
                    CourseMessage(courseId = 49, step = 12, isOpen = false),
                    CourseMessage(courseId = 49, step = 13, isOpen = false),
                    CourseMessage(courseId = 49, step = 14, isOpen = false),
                    CourseMessage(courseId = 49, step = 15, isOpen = false),
                    CourseMessage(courseId = 49, step = 16, isOpen = false),
                    CourseMessage(courseId = 49, step = 17, isOpen = false),
                    CourseMessage(courseId = 49, step = 18, isOpen = false),
                )
            )
            // Id 50 has duration 8 and steps 0 to 7, with only step 0 open. Running total after
            // it: 668 messages.
            val course50 = Course(
                id = 50,
                name = context.getString(R.string.courses_name_50),
                duration = 8,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 50, step = 0, isOpen = true),
                    CourseMessage(courseId = 50, step = 1, isOpen = false),
                    CourseMessage(courseId = 50, step = 2, isOpen = false),
                    CourseMessage(courseId = 50, step = 3, isOpen = false),
                    CourseMessage(courseId = 50, step = 4, isOpen = false),
                    CourseMessage(courseId = 50, step = 5, isOpen = false),
                    CourseMessage(courseId = 50, step = 6, isOpen = false),
                    CourseMessage(courseId = 50, step = 7, isOpen = false),
                )
            )
            // Id 51 has duration 10 and ten messages for steps 0 to 9, with step 0 open. Running
            // total after it: 678 messages.
            val course51 = Course(
                id = 51,
                name = context.getString(R.string.courses_name_51),
                duration = 10,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 51, step = 0, isOpen = true),
                    CourseMessage(courseId = 51, step = 1, isOpen = false),
                    CourseMessage(courseId = 51, step = 2, isOpen = false),
                    CourseMessage(courseId = 51, step = 3, isOpen = false),
                    CourseMessage(courseId = 51, step = 4, isOpen = false),
                    CourseMessage(courseId = 51, step = 5, isOpen = false),
                    CourseMessage(courseId = 51, step = 6, isOpen = false),
                    CourseMessage(courseId = 51, step = 7, isOpen = false),
                    CourseMessage(courseId = 51, step = 8, isOpen = false),
                    CourseMessage(courseId = 51, step = 9, isOpen = false),
                )
            )
            // Last course: id 52, duration 25, with twenty-five messages for steps 0 to 24, all
            // starting closed. Courses 24 and 29 have the same length but open step 0. Its
            // messages bring the total to 703. Once this block finishes without an exception,
            // building is complete, and still nothing has been written.
            val course52 = Course(
                id = 52,
                name = context.getString(R.string.courses_name_52),
                duration = 25,
                completedSteps = 0,
                courseMessages = listOf(
                    CourseMessage(courseId = 52, step = 0, isOpen = false),
                    CourseMessage(courseId = 52, step = 1, isOpen = false),
                    CourseMessage(courseId = 52, step = 2, isOpen = false),
                    CourseMessage(courseId = 52, step = 3, isOpen = false),
                    CourseMessage(courseId = 52, step = 4, isOpen = false),
                    CourseMessage(courseId = 52, step = 5, isOpen = false),
                    CourseMessage(courseId = 52, step = 6, isOpen = false),
                    CourseMessage(courseId = 52, step = 7, isOpen = false),
                    CourseMessage(courseId = 52, step = 8, isOpen = false),
                    CourseMessage(courseId = 52, step = 9, isOpen = false),
                    CourseMessage(courseId = 52, step = 10, isOpen = false),
                    CourseMessage(courseId = 52, step = 11, isOpen = false),
                    CourseMessage(courseId = 52, step = 12, isOpen = false),
                    CourseMessage(courseId = 52, step = 13, isOpen = false),
                    CourseMessage(courseId = 52, step = 14, isOpen = false),
                    CourseMessage(courseId = 52, step = 15, isOpen = false),
                    CourseMessage(courseId = 52, step = 16, isOpen = false),
                    CourseMessage(courseId = 52, step = 17, isOpen = false),
                    CourseMessage(courseId = 52, step = 18, isOpen = false),
                    CourseMessage(courseId = 52, step = 19, isOpen = false),
                    CourseMessage(courseId = 52, step = 20, isOpen = false),
                    CourseMessage(courseId = 52, step = 21, isOpen = false),
                    CourseMessage(courseId = 52, step = 22, isOpen = false),
                    CourseMessage(courseId = 52, step = 23, isOpen = false),
                    CourseMessage(courseId = 52, step = 24, isOpen = false),
                )
            )
            // Gathers the 52 vals into one read-only list. Each courseN is listed by hand, so a
            // new course block must be added here too; otherwise it is built and dropped without
            // reaching the repository. Across the list, 43 of the 703 messages start open.
            // Thirty-eight courses open only step 0 and eleven open none. Course 2 opens steps 0
            // and 2, course 36 opens steps 0 and 1, and course 41 opens only step 20.
            val courses = listOf(
                course1, course2, course3, course4, course5, course6, course7, course8,
                course9, course10, course11, course12, course13, course14, course15, course16,
                course17, course18, course19, course20, course21, course22, course23, course24, course25, course26, course27, course28, course29, course30, course31, course32, course33, course34, course35, course36, course37, course38, course39, course40, course41, course42, course43, course44, course45, course46, course47, course48, course49, course50, course51, course52,
            )
            // doWork suspends until the insert ends, so success and the flag below follow a stored
            // list, and an exception from addCourses reaches the catch below.
            // The whole list goes to the repository in one call, in id order from 1 to 52.
            // Nothing here reads back what was stored or checks how many courses were written.
            coursesRepository.addCourses(courses)

            // apply returns the same success Result, so the preference write is only a side effect
            // and cannot change the outcome. SharedPreferences.Editor.apply() commits to memory at
            // once and writes to disk in the background. The key is set to true only on this path.
            // A failure while building or storing the courses leaves it untouched.
            Result.success().apply {
                // Any code that reads this flag must use exactly the same key, or it will never see
                // the value as true.
                sp.edit().putBoolean(Constants.KEY_SP_INIT_COURSES, true).apply()
            }
        } catch (e: Exception) {
            // Reached when a getString lookup, another building step or the insert throws. The
            // flag stays unset. Returning failure, not retry, tells WorkManager not to run this
            // work again on its own.
            Result.failure()
        }
    }
}
