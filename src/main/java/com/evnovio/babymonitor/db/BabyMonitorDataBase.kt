/*
 * Room database holding purchases, journal entries, detection results, memories, courses,
 * schedules, schedule filters and night lights, with one accessor for each DAO. Room generates the
 * implementation. Converters turns types Room cannot store directly, such as course message lists,
 * into column values.
 */
package com.evnovio.babymonitor.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.data.courses.CoursesDao
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.data.journalinfo.IDetectionResultDao
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.data.journalinfo.IJournalInfoDao
import com.evnovio.babymonitor.data.memories.MemoriesDao
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.data.nightlight.NightLightDao
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.data.purchases.PurchaseDao
import com.evnovio.babymonitor.data.purchases.PurchaseInfo
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.data.schedule.ScheduleFilter
import com.evnovio.babymonitor.data.schedule.ScheduleFiltersDao
import com.evnovio.babymonitor.data.schedule.SchedulesDAO

/**
 * With exportSchema false and version 5, any change to a listed entity needs a version bump and a
 * migration or a destructive fallback where the database is built. Otherwise Room fails when it
 * opens the database.
 */
@Database(version = 5, exportSchema = false, entities = [PurchaseInfo::class, JournalInfo::class, Memory::class, Course::class, Schedule::class, ScheduleFilter::class, NightLight::class, DetectionResult::class])
@TypeConverters(Converters::class)
abstract class BabyMonitorDataBase : RoomDatabase() {

    /**
     * PurchaseSPDao keeps its purchase flags in SharedPreferences, not in this table.
     */
    abstract fun purchaseDao(): PurchaseDao
    abstract fun nightLightDao(): NightLightDao

    abstract fun journalInfoDao(): IJournalInfoDao
    abstract fun detectionResultDao(): IDetectionResultDao

    abstract fun memoriesDao(): MemoriesDao
    abstract fun coursesDao(): CoursesDao

    abstract fun schedulesDao(): SchedulesDAO
    abstract fun scheduleFiltersDao(): ScheduleFiltersDao



}
