package com.evnovio.babymonitor.repositories.phones;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.data.phones.IPhonesDao;
import com.evnovio.babymonitor.data.phones.Phone;
import com.evnovio.babymonitor.data.phones.PhonesSPDao;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Single app-wide repository backed by the default shared preferences. The constructor fills the
 * cache from storage and then publishes it on a background thread.
 */
public enum PhonesRepository implements IPhonesRepository{
    INSTANCE;

    private final Set<Phone> cachePhones = new HashSet<>();
    private final MutableLiveData<Phone[]> mPhonesFromStorage = new MutableLiveData<>();
    private final String SERVICE_NAME = "Android "+ Build.DEVICE;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final IPhonesDao dao;

    PhonesRepository() {
        dao = new PhonesSPDao(PreferenceManager.getDefaultSharedPreferences(App.INSTANCE));
        Collections.addAll(cachePhones,dao.getPhones());
        updateAsync();
    }

    @Override
    public LiveData<Phone[]> getPhonesFromStorage() {
        return mPhonesFromStorage;
    }

    @Override
    public synchronized void savePhone(Phone phone) {
        // Stored phones are merged in first, so the array saved below also keeps entries that were
        // stored after the cache was filled.
        Collections.addAll(cachePhones,dao.getPhones());
        // A phone is written, and a new value posted, only when its name differs from this
        // device's service name and it is not already in the set by Phone equality.
        if(!phone.getName().equals(SERVICE_NAME)&&cachePhones.add(phone)){
            dao.savePhones(cachePhones.toArray(new Phone[cachePhones.size()]));
            updateAsync();
        }
    }

    // Asynchronously publishes the cached phones
    private void updateAsync(){
        mExecutor.submit(()->{
            postPhonesFromLocalStorage();
        });

    }

    // Posts the cached phones, loading them from the dao if the cache is empty. Synchronized with
    // savePhone, which fills the same set on the caller's thread.
    private synchronized void postPhonesFromLocalStorage(){
        if(cachePhones.isEmpty()){
            Collections.addAll(cachePhones,dao.getPhones());
        }
        // postValue is used because this runs on the executor thread, not the main thread.
        mPhonesFromStorage.postValue(cachePhones.toArray(new Phone[cachePhones.size()]));
    }


}
