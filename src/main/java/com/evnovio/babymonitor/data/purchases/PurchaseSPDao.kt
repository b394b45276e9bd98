/*
 * Implements IPurchaseDao on the default SharedPreferences, with one boolean per SKU key. The app
 * counts as purchased when the monthly or the weekly access key is true. That check is done when
 * the LiveData is created, again after each save, and on every appIsPurchased call.
 */
package com.evnovio.babymonitor.data.purchases

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.App

class PurchaseSPDao: IPurchaseDao {
    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val appIsPurchasedLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = sp.getBoolean("babymonitor_access_monthly", false) || sp.getBoolean("babymonitor_access_weekly", false)
    }

    override fun savePurchase(sku: String, isPurchased: Boolean) {
        sp.edit().putBoolean(sku, isPurchased).apply()
        // Setting value, not postValue, ties savePurchase to the main thread. The keys are read
        // back right after apply, because apply updates the in-memory preferences at once.
        appIsPurchasedLiveData.value = sp.getBoolean("babymonitor_access_monthly", false) ||
                sp.getBoolean("babymonitor_access_weekly", false)
    }

    override fun checkPurchase(sku: String): Boolean = sp.getBoolean(sku, false)

    override fun appIsPurchased(): Boolean =
            sp.getBoolean("babymonitor_access_monthly", false) ||
            sp.getBoolean("babymonitor_access_weekly", false)

    override fun appIsPurchasedLiveData(): LiveData<Boolean> = appIsPurchasedLiveData

}
