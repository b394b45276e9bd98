/*
 * Defines how per-SKU purchase flags are saved and read, and whether the app counts as purchased.
 */
package com.evnovio.babymonitor.data.purchases

import androidx.lifecycle.LiveData

interface IPurchaseDao {
    fun savePurchase(sku: String, isPurchased: Boolean)

    fun checkPurchase(sku: String): Boolean

    fun appIsPurchased(): Boolean

    fun appIsPurchasedLiveData(): LiveData<Boolean>
}
