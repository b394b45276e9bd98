/*
 * Reads and writes the stored phones as a whole array.
 */
package com.evnovio.babymonitor.data.phones;

public interface IPhonesDao {
    Phone[] getPhones();

    void savePhones(Phone[] phones);
}
