/*
 * Stores the phones under one preference key. Saving replaces the list whole, and reading before
 * any save gives an empty array.
 */
package com.evnovio.babymonitor.data.phones;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the phones as one JSON array in shared preferences.
 */
public class PhonesSPDao implements IPhonesDao {
    private static final String KEY_SP_PHONES = "key_sp_phones";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public PhonesSPDao(SharedPreferences sp) {
        this.sp = sp;
    }

    @Override
    public Phone[] getPhones() {
        Phone[] phones = gson.fromJson(sp.getString(KEY_SP_PHONES, null), Phone[].class);
        return phones != null ? phones : new Phone[0];
    }

    @Override
    public void savePhones(Phone[] phones) {
        // Gson skips the transient active flag, so phones read back are inactive.
        sp.edit().putString(KEY_SP_PHONES, gson.toJson(phones)).apply();
    }
}
