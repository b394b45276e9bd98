/*
 * Contract for reading baby info as LiveData and storing a replacement.
 */
package com.evnovio.babymonitor.data.babyinfo

import androidx.lifecycle.LiveData

interface IBabyInfoDao {

    fun getBabyInfo(): LiveData<BabyInfo>

    fun insertBabyInfo(babyInfo: BabyInfo)

}
