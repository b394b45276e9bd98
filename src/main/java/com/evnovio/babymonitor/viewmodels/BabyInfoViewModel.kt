/*
 * Exposes the repository's baby info as LiveData and forwards inserts to it; the babyInfo getter
 * calls getBabyInfo again on every read.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evnovio.babymonitor.data.babyinfo.BabyInfo
import com.evnovio.babymonitor.repositories.babyinfo.IBabyInfoRepository
import javax.inject.Inject

class BabyInfoViewModel @Inject constructor(
    private var babyInfoRepository: IBabyInfoRepository
) : ViewModel() {
    val babyInfo: LiveData<BabyInfo>
        get() = babyInfoRepository.getBabyInfo()

    fun insertBabyInfo(babyInfo: BabyInfo) = babyInfoRepository.insertBabyInfo(babyInfo)
}
