/*
 * Builds the app-wide Hilt dependency graph in the singleton component: a Room database with
 * hand-written schema migrations, DAOs taken from that database or constructed directly, and
 * repositories and controllers wrapping those DAOs. Dagger resolves each provider by its parameter
 * types, so data access runs Context → database → DAO → repository, with MlBase sitting on top of
 * the journal repository. Dagger builds each binding on first request, so the database opens only
 * when something that needs it is injected. Each scoped binding is created once per application
 * component and shared by every consumer.
 */
package com.evnovio.babymonitor.di

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.evnovio.babymonitor.data.babyinfo.BabyInfoDao
import com.evnovio.babymonitor.data.babyinfo.IBabyInfoDao
import com.evnovio.babymonitor.data.courses.CoursesDao
import com.evnovio.babymonitor.data.journalinfo.IDetectionResultDao
import com.evnovio.babymonitor.data.journalinfo.IJournalInfoDao
import com.evnovio.babymonitor.data.lullabies.ILullabiesDao
import com.evnovio.babymonitor.data.lullabies.ILullabyTimeController
import com.evnovio.babymonitor.data.lullabies.LullabiesMetaDao
import com.evnovio.babymonitor.data.lullabies.LullabyTimeController
import com.evnovio.babymonitor.data.memories.MemoriesDao
import com.evnovio.babymonitor.data.mixers.IMixerSoundsDao
import com.evnovio.babymonitor.data.mixers.ISavedMixersDao
import com.evnovio.babymonitor.data.mixers.MixerSoundsDao
import com.evnovio.babymonitor.data.mixers.SavedMixersDao
import com.evnovio.babymonitor.data.nightlight.NightLightDao
import com.evnovio.babymonitor.data.schedule.ScheduleFiltersDao
import com.evnovio.babymonitor.data.schedule.SchedulesDAO
import com.evnovio.babymonitor.db.BabyMonitorDataBase
import com.evnovio.babymonitor.ml.MlBase
import com.evnovio.babymonitor.repositories.babyinfo.BabyInfoRepository
import com.evnovio.babymonitor.repositories.babyinfo.IBabyInfoRepository
import com.evnovio.babymonitor.repositories.courses.CoursesRepository
import com.evnovio.babymonitor.repositories.courses.ICoursesRepository
import com.evnovio.babymonitor.repositories.journal.IJournalInfoRepo
import com.evnovio.babymonitor.repositories.journal.JournalInfoRepo
import com.evnovio.babymonitor.repositories.lullabies.ILullabiesRepository
import com.evnovio.babymonitor.repositories.lullabies.LullabiesRepository
import com.evnovio.babymonitor.repositories.memories.IMemoriesRepository
import com.evnovio.babymonitor.repositories.memories.MemoriesRepository
import com.evnovio.babymonitor.repositories.mixers.IMixerSoundsRepository
import com.evnovio.babymonitor.repositories.mixers.ISavedMixersRepository
import com.evnovio.babymonitor.repositories.mixers.MixerSoundsRepository
import com.evnovio.babymonitor.repositories.mixers.SavedMixersRepository
import com.evnovio.babymonitor.repositories.nightlight.INightLightController
import com.evnovio.babymonitor.repositories.nightlight.NightLightController
import com.evnovio.babymonitor.repositories.schedule.ISchedulesRepository
import com.evnovio.babymonitor.repositories.schedule.SchedulesRepository
import com.evnovio.babymonitor.utils.Constants

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@[Module InstallIn(SingletonComponent::class)]
object AppModule {

    /**
     * Creates the single Room database under Constants.DB_NAME. Room chains registered migrations
     * by their start and end versions, so a database still at version 1 runs 1→2 and then 2→3 in
     * order. If Room finds no path to the version it expects, it throws when the database is
     * opened. After migrating, Room checks the resulting tables against the entity definitions of
     * BabyMonitorDataBase, so the SQL below must match those definitions exactly.
     */
    @[Provides Singleton]
    fun provideAppDataBase(@ApplicationContext context: Context) = Room
        .databaseBuilder(
            context, BabyMonitorDataBase::class.java, Constants.DB_NAME
        )
        .addMigrations(
            object : Migration(1, 2) {
                // Adds the memory, schedule, scheduleFilter and course tables to a version 1
                // database without altering any existing table. Column types, NOT NULL flags,
                // defaults and primary keys must match the corresponding entities, or Room's
                // post-migration check fails. For example, schedule.selected and
                // scheduleFilter.selected both default to 1, so an insert that omits selected
                // stores 1.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // create table memory
                    database.execSQL(
                        "CREATE TABLE `memory` (`id` INTEGER NOT NULL, " +
                            "`type` INTEGER NOT NULL, `date` INTEGER NOT NULL, " +
                            "`backgroundColor` INTEGER NOT NULL, " +
                            "`note` TEXT, `height` INTEGER NOT NULL, `weight`INTEGER NOT NULL," +
                            "`pathAudioRecord` TEXT, `pathVideoRecord` TEXT, " +
                            "`pathPhoto` TEXT, PRIMARY KEY(`id`))"
                    )
                    // create table schedule
                    database.execSQL(
                        "CREATE TABLE `schedule`(" +
                            "`id` INTEGER NOT NULL, `name` TEXT NOT NULL," +
                            "`hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, " +
                            "`selected` INTEGER DEFAULT 1 NOT NULL, PRIMARY KEY(`id`))"
                    )
                    // create table schedule filters
                    database.execSQL(
                        "CREATE TABLE `scheduleFilter`(" +
                            "`name` TEXT NOT NULL, `selected` INTEGER DEFAULT 1 NOT NULL, " +
                            "PRIMARY KEY(`name`))")
                    // create table courses
                    database.execSQL(
                        "CREATE TABLE `course`(" +
                            "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                            "`totalSteps` INTEGER NOT NULL, currentStep INTEGER NOT NULL, " +
                            "messages TEXT NOT NULL, PRIMARY KEY(`id`))")
                }
            },
            object : Migration(2, 3) {
                // Adds the nightlight and detectionResult tables at version 2. Both use INTEGER
                // PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and never reuses a deleted one.
                // The percentage columns are REAL while all other numeric columns are INTEGER, and
                // the entities must declare matching types. trimIndent only strips the common
                // leading whitespace, and SQLite ignores the rest.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // create table night light
                    database.execSQL("""
                        CREATE TABLE `nightlight` (
                            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            `name` TEXT NOT NULL DEFAULT '',
                            `state` INTEGER NOT NULL,
                            `screenState` INTEGER NOT NULL,
                            `character` INTEGER NOT NULL,
                            `background` INTEGER NOT NULL,
                            `form` INTEGER NOT NULL,
                            `power` INTEGER NOT NULL,
                            `color` INTEGER NOT NULL,
                            `animationFrequency` INTEGER NOT NULL,
                            `isFavorite` INTEGER NOT NULL DEFAULT 0
                        )""".trimIndent())
                    // create table detection result
                    database.execSQL("""
                CREATE TABLE `detectionResult` (
                 `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                 `startDetectionTime` INTEGER NOT NULL,
                 `cryTime` INTEGER NOT NULL,
                 `calmTime` INTEGER NOT NULL,
                 `cryPercentage` REAL NOT NULL,
                 `calmPercentage` REAL NOT NULL
)""".trimIndent())
                }
            }
        )
        .build()

    /**
     * The return type is inferred from journalInfoDao(), and Dagger keys the binding on that exact
     * type. Changing the accessor's declared type therefore changes what the journal repository
     * provider below must request.
     */
    @[Provides Singleton]
    fun provideJournalInfoDao(dataBase: BabyMonitorDataBase) =
        dataBase.journalInfoDao()

    @[Provides Singleton]
    fun provideDetectionResultDao(dataBase: BabyMonitorDataBase) =
        dataBase.detectionResultDao()

    /**
     * Combines journal entries and detection results behind one repository interface, so consumers
     * never receive the DAOs directly.
     */
    @[Provides Singleton]
    fun provideJournalInfoRepository(
        journalInfoDao: IJournalInfoDao, detectionResultDao: IDetectionResultDao
    ): IJournalInfoRepo = JournalInfoRepo(journalInfoDao, detectionResultDao)

    /**
     * MlBase depends only on the journal repository, so building it pulls in the database and both
     * journal DAOs.
     */
    @[Provides Singleton]
    fun provideMlBase(
        journalInfoRepo: IJournalInfoRepo
    ): MlBase = MlBase(journalInfoRepo)

    /**
     * Built with no arguments rather than from the Room database, so lullaby metadata does not
     * depend on the database binding.
     */
    @[Provides Singleton]
    fun provideLullabiesMetaDao(): ILullabiesDao = LullabiesMetaDao()

    /**
     * Unlike the other providers this one is unscoped, so every injection point receives its own
     * new LullabyTimeController and no state is shared between them.
     */
    @[Provides]
    fun provideLullabyTimeController(): ILullabyTimeController =
        LullabyTimeController()

    @[Provides Singleton]
    fun provideLullabiesRepository(
        lullabiesMetaDao: ILullabiesDao
    ): ILullabiesRepository = LullabiesRepository(lullabiesMetaDao)

    /**
     * Built directly with no arguments, like the saved-mixers and baby-info DAOs below, so none of
     * these three depends on the database.
     */
    @[Provides Singleton]
    fun provideMixerSoundsMetaDao(): IMixerSoundsDao = MixerSoundsDao()

    @[Provides Singleton]
    fun provideMixerSoundsRepository(
        mixerSoundsDao: IMixerSoundsDao
    ): IMixerSoundsRepository = MixerSoundsRepository(mixerSoundsDao)

    @[Provides Singleton]
    fun provideSavedMixersDao(): ISavedMixersDao = SavedMixersDao()

    @[Provides Singleton]
    fun provideSavedMixersRepository(
        savedMixersDao: ISavedMixersDao
    ): ISavedMixersRepository = SavedMixersRepository(savedMixersDao)

    /**
     * The memories repository below requests MemoriesDao, so the type returned by memoriesDao()
     * must be exactly that type.
     */
    @[Provides Singleton]
    fun provideMemoriesDao(dataBase: BabyMonitorDataBase) =
        dataBase.memoriesDao()

    @[Provides Singleton]
    fun provideMemoriesRepository(
        memoriesDao: MemoriesDao
    ): IMemoriesRepository = MemoriesRepository(memoriesDao)

    /**
     * Both schedule DAOs come from the same database instance, so schedule rows and filter rows
     * are stored in the same database.
     */
    @[Provides Singleton]
    fun provideSchedulesDao(dataBase: BabyMonitorDataBase) =
        dataBase.schedulesDao()

    @[Provides Singleton]
    fun provideScheduleFiltersDao(dataBase: BabyMonitorDataBase) =
        dataBase.scheduleFiltersDao()

    /**
     * SchedulesRepository receives both DAOs, which lets it combine schedules with their filters.
     */
    @[Provides Singleton]
    fun provideSchedulesRepository(
        schedulesDAO: SchedulesDAO, scheduleFilterDao: ScheduleFiltersDao
    ): ISchedulesRepository = SchedulesRepository(schedulesDAO, scheduleFilterDao)

    /**
     * The baby-info DAO takes no database, so baby info is kept apart from the Room tables.
     */
    @[Provides Singleton]
    fun provideBabyInfoDao(
    ): IBabyInfoDao = BabyInfoDao()

    @[Provides Singleton]
    fun provideBabyInfoRepository(
        babyInfoDao: IBabyInfoDao
    ): IBabyInfoRepository = BabyInfoRepository(babyInfoDao)

    /**
     * The courses repository requests CoursesDao, so coursesDao() must return exactly that type.
     */
    @[Provides Singleton]
    fun provideCoursesDao(dataBase: BabyMonitorDataBase) =
        dataBase.coursesDao()

    @[Provides Singleton]
    fun provideCoursesRepository(coursesDao: CoursesDao): ICoursesRepository =
        CoursesRepository(coursesDao)

    /**
     * The night-light controller below requests NightLightDao, so this inferred return type must
     * be exactly that type.
     */
    @[Provides Singleton]
    fun provideNightLightDao(dataBase: BabyMonitorDataBase) =
        dataBase.nightLightDao()


    /**
     * Exposes night-light storage through a controller interface rather than a repository, and
     * like the other singletons here it is shared app-wide.
     */
    @[Provides Singleton]
    fun provideNightLightController(
        nightLightDao: NightLightDao
    ): INightLightController = NightLightController(nightLightDao)

}
