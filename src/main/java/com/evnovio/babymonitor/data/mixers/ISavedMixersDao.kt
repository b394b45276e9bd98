package com.evnovio.babymonitor.data.mixers

import com.evnovio.babymonitor.utils.Result

/**
 * Интерфейс доступа к пользовательским смешиваниям звуков.
 */
interface ISavedMixersDao {

    /** Получение списка пользовательских смешиваний. */
    fun loadSavedMixers(): List<FavoriteMixer>

    /** Сохранение пользовательского смешивания.
     * @param mixer данные пользовательского смешивания.
     * @param result результат операции сохранения.
     */
    fun saveMixer(mixer: FavoriteMixer, result: Result)

    /** Удаление пользовательского смешивания.
     * @param favoriteMixer данные пользовательского смешивания.
     * @param result результат операции удаления.
     */
    fun deleteSavedMixer(favoriteMixer: FavoriteMixer, result: Result)
}
