package com.evnovio.babymonitor.data.mixers

/**
 * Интерфейс доступа к наборам сэмплов редактора смешиваний звуков.
 */
interface IMixerSoundsDao {

    /** Получение списка доступных наборов смешиваний. */
    fun loadAll(): List<MixerSound>
}
