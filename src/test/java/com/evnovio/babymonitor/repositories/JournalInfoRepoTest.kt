/*
 * Checks JournalInfoRepo against an in-memory Room database: how setLastInfo merges intervals, how
 * saveJournalInfo totals a session into detectionResult, the date range query, and how the course
 * and purchase DAOs store their data. Each test instance builds its own database, which is closed
 * afterwards.
 */
package com.evnovio.babymonitor.repositories

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.data.courses.CourseMessage
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.db.BabyMonitorDataBase
import com.evnovio.babymonitor.repositories.journal.JournalInfoRepo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JournalInfoRepoTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BabyMonitorDataBase::class.java)
        .allowMainThreadQueries().build()
    private val repo = JournalInfoRepo(db.journalInfoDao(), db.detectionResultDao())

    @After
    fun close() = db.close()

    @Test
    fun adjacentCryIntervalsMergeAndCalmOnesAreDropped() {
        // Traced from the assertion: the cry 10–20 and the cry 20–35, which starts where the first
        // ends, merge into 10–35. The calm 20–25 is not kept. The cry 40–50 starts after 35, so it
        // stays separate.
        repo.setLastInfo(JournalInfo(1, 10, 20))
        repo.setLastInfo(JournalInfo(0, 20, 25))
        repo.setLastInfo(JournalInfo(1, 20, 35))
        repo.setLastInfo(JournalInfo(1, 40, 50))
        assertEquals(listOf(JournalInfo(1, 10, 35), JournalInfo(1, 40, 50)), repo.processedJournalInfo.value)
    }

    @Test
    fun sessionResultCountsCryAndCalmShares() {
        // A cry of 30 from 100 to 130 and a calm of 90 from 130 to 220 give a total of 120, so
        // 30/120 = 25% and 90/120 = 75%. The session's start is the first entry's start, 100.
        repo.saveJournalInfo(JournalInfo(1, 100, 130))
        repo.saveJournalInfo(JournalInfo(0, 130, 220))
        val result = repo.detectionResult.value
        assertEquals(100L, result.startDetectionTime)
        assertEquals(30L, result.cryTime)
        assertEquals(90L, result.calmTime)
        assertEquals(25f, result.cryPercentage)
        assertEquals(75f, result.calmPercentage)
        // After clearData the result is back to zero, as the next line checks.
        repo.clearData()
        assertEquals(0L, repo.detectionResult.value.cryTime)
    }

    @Test
    fun savedResultsAreFoundByDayBothEndsIncluded() = runBlocking {
        repo.insertDetectionResult(DetectionResult(0, 1_000, 5, 5, 50f, 50f))
        repo.insertDetectionResult(DetectionResult(0, 3_000, 1, 9, 10f, 90f))
        // The range 1000 to 2999 finds only the result at 1000, while 1000 to 3000 finds both, so
        // a result at either end of the range counts.
        assertEquals(listOf(1_000L), repo.getDetectionResultByDate(1_000, 2_999).map { it.startDetectionTime })
        assertEquals(2, repo.getDetectionResultByDate(1_000, 3_000).size)
    }

    @Test
    fun coursesKeepTheirMessagesAndPurchasesTheirFlag() = runBlocking {
        db.coursesDao().addCourses(listOf(Course(1, "First", 2, 0, listOf(CourseMessage(1, 0, true), CourseMessage(1, 1, false)))))
        db.purchaseDao().put("premium", true)
        // The course's messages are read as raw text from the courseMessages column; the check for
        // "step":1 shows they are kept as JSON.
        val course = db.query("SELECT * FROM course", null).use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow("courseMessages")) }
        assertEquals(true, course.contains("\"step\":1"))
        // A flag stored as true reads back as 1, and a key never stored reads as 0.
        assertEquals(1, db.purchaseDao().get("premium"))
        assertEquals(0, db.purchaseDao().get("other"))
    }
}
