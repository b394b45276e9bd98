/*
 * Exposes stored phones as observable, possibly null data and saves phones.
 */
package com.evnovio.babymonitor.repositories.phones

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.phones.Phone

interface IPhonesRepository {
    val phonesFromStorage: LiveData<Array<Phone>?>
    fun savePhone(phone: Phone)
}
