/*
 * A seek bar whose thumb shows the picture of the MixerSound assigned to it, drawn inside a
 * layered thumb background.
 */
package com.evnovio.babymonitor.ui.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.mixers.MixerSound

class MixerSeekbar : AppCompatSeekBar {

    private var mixerSound: MixerSound? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Setting a sound also replaces the thumb; a null value leaves the thumb as it is.
     */
    var sound: MixerSound?
        get() = mixerSound
        set(value) {
            mixerSound = value
            if (value != null) setThumb(prepareDrawableForSeekBar(value.pictureID))
        }

    /**
     * Decodes pictureId, scales it, and puts it in the thumb_image layer of back_mixer_thumb; if
     * getDrawable gives null, setThumb receives null.
     */
    private fun prepareDrawableForSeekBar(pictureId: Int) :LayerDrawable?{
        val bitmap = BitmapFactory.decodeResource(resources, pictureId)
        // The size is in raw pixels, not dp, so the picture looks smaller on denser screens.
        val resizedImage = Bitmap.createScaledBitmap(bitmap,40,40,true)
        val imageDrawable: Drawable = BitmapDrawable(resources, resizedImage)

        val layersDrawable = ResourcesCompat.getDrawable(resources, R.drawable.back_mixer_thumb, null) as LayerDrawable?
        layersDrawable?.setDrawableByLayerId(R.id.thumb_image, imageDrawable)

        return layersDrawable
    }
}
