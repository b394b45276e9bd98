/*
 * Declares access to stored BabyInfo: an observable LiveData read and an insert.
 */
package com.evnovio.babymonitor.repositories.babyinfo

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.babyinfo.BabyInfo

interface IBabyInfoRepository {

    fun getBabyInfo(): LiveData<BabyInfo>
    fun insertBabyInfo(babyInfo: BabyInfo)

}
