/*
 * Implements IBabyInfoRepository by passing each call straight to IBabyInfoDao. Reads return the
 * DAO's LiveData, and writes go to its insert.
 */
package com.evnovio.babymonitor.repositories.babyinfo

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.babyinfo.BabyInfo
import com.evnovio.babymonitor.data.babyinfo.IBabyInfoDao

class BabyInfoRepository(private val babyInfoDao: IBabyInfoDao): IBabyInfoRepository {
    override fun getBabyInfo(): LiveData<BabyInfo> {
        return babyInfoDao.getBabyInfo()
    }

    override fun insertBabyInfo(babyInfo: BabyInfo) {
        babyInfoDao.insertBabyInfo(babyInfo)
    }

}
