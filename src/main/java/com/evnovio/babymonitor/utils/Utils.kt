/*
 * Top-level helpers for the app: drawable tables and name-built drawable IDs for night lights,
 * Calendar-based day, week and month boundaries, time, duration and weight text formatting, a zip
 * extractor that refuses entries resolving outside the destination, and several AlertDialog
 * builders plus a feedback mail chooser. The Calendar helpers change the instance passed in, so a
 * caller that chains them, such as getStartOfWeek then getDayFinish, works on the shifted date.
 * Dialog helpers report the user's choice through callbacks or IAlertResult instead of a return
 * value. Several functions read App.context or App.INSTANCE, so the application object must exist
 * before they are called.
 */
package com.evnovio.babymonitor.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.data.webrtc_data.WebRTCData
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.math.roundToInt

/**
 * Ordered list of 71 character drawables where index i holds nlchar(i+1), so a stored index maps
 * straight to its image.
 */
val nightLightChars = listOf(
    R.drawable.nlchar1,
    R.drawable.nlchar2,
    R.drawable.nlchar3,
    R.drawable.nlchar4,
    R.drawable.nlchar5,
    R.drawable.nlchar6,
    R.drawable.nlchar7,
    R.drawable.nlchar8,
    R.drawable.nlchar9,
    R.drawable.nlchar10,
    R.drawable.nlchar11,
    R.drawable.nlchar12,
    R.drawable.nlchar13,
    R.drawable.nlchar14,
    R.drawable.nlchar15,
    R.drawable.nlchar16,
    R.drawable.nlchar17,
    R.drawable.nlchar18,
    R.drawable.nlchar19,
    R.drawable.nlchar20,
    R.drawable.nlchar21,
    R.drawable.nlchar22,
    R.drawable.nlchar23,
    R.drawable.nlchar24,
    R.drawable.nlchar25,
    R.drawable.nlchar26,
    R.drawable.nlchar27,
    R.drawable.nlchar28,
    R.drawable.nlchar29,
    R.drawable.nlchar30,
    R.drawable.nlchar31,
    R.drawable.nlchar32,
    R.drawable.nlchar33,
    R.drawable.nlchar34,
    R.drawable.nlchar35,
    R.drawable.nlchar36,
    R.drawable.nlchar37,
    R.drawable.nlchar38,
    R.drawable.nlchar39,
    R.drawable.nlchar40,
    R.drawable.nlchar41,
    R.drawable.nlchar42,
    R.drawable.nlchar43,
    R.drawable.nlchar44,
    R.drawable.nlchar45,
    R.drawable.nlchar46,
    R.drawable.nlchar47,
    R.drawable.nlchar48,
    R.drawable.nlchar49,
    R.drawable.nlchar50,
    R.drawable.nlchar51,
    R.drawable.nlchar52,
    R.drawable.nlchar53,
    R.drawable.nlchar54,
    R.drawable.nlchar55,
    R.drawable.nlchar56,
    R.drawable.nlchar57,
    R.drawable.nlchar58,
    R.drawable.nlchar59,
    R.drawable.nlchar60,
    R.drawable.nlchar61,
    R.drawable.nlchar62,
    R.drawable.nlchar63,
    R.drawable.nlchar64,
    R.drawable.nlchar65,
    R.drawable.nlchar66,
    R.drawable.nlchar67,
    R.drawable.nlchar68,
    R.drawable.nlchar69,
    R.drawable.nlchar70,
    R.drawable.nlchar71
)

val nightLightBackgrounds = listOf(
    R.drawable.png_nl_background_1,
    R.drawable.png_nl_background_2,
    R.drawable.png_nl_background_3
)

/**
 * The three numbers are joined in decimal with no separator, so form 1, color 23, power 4 and form
 * 12, color 3, power 4 both give "nl1234". getIdentifier returns 0 when no drawable has that name.
 */
fun getNightLightId(form: Int, color: Int, power: Int): Int {
    val name = "nl$form$color$power"
    return App.context.resources.getIdentifier(name, "drawable", App.context.packageName)
}

/**
 * Moves the calendar back 6 days before truncating, so the range from the result to the end of
 * today covers 7 days including today; the caller's calendar is left on that earlier day.
 */
fun getStartOfWeek(calendar: Calendar): Long {
    calendar.add(Calendar.DAY_OF_YEAR, -6)
    return getDayStart(calendar)
}

/**
 * Same pattern as getStartOfWeek with 29 days back, giving a 30-day window that ends today.
 */
fun getStartOfMonth(calendar: Calendar): Long {
    calendar.add(Calendar.DATE, -29)
    return getDayStart(calendar)
}

/**
 * Truncates in place to 00:00:00.000 in the calendar's own time zone and returns that instant.
 */
fun getDayStart(calendar: Calendar): Long {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Returns the last millisecond of the same day, so a range from getDayStart to this value is
 * inclusive at both ends.
 */
fun getDayFinish(calendar: Calendar): Long {
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    return calendar.timeInMillis
}

/**
 * Hours are not wrapped at 24; 3725 seconds gives 1 hour, 125 % 3600 / 60 = 2 minutes and 5
 * seconds, shown as "1:02:05".
 */
fun getStringFromTime(secondsCount: Int): String {
    val hours = secondsCount / 3600
    val minutes = secondsCount % 3600 / 60
    val seconds = secondsCount % 60
    return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
}

/**
 * Hours are dropped, so 3725 seconds shows as "02:05" and any value of an hour or more loses its
 * whole hours.
 */
fun getStringFromTimeWithoutHours(secondsCount: Int): String {
    val minutes = secondsCount % 3600 / 60
    val seconds = secondsCount % 60
    return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
}

/**
 * Reads hour and minute in the device's default time zone, so the same millis can print
 * differently on devices in other zones.
 */
fun convertMillisToHourMinuteString(millis: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    val hours = calendar.get(Calendar.HOUR_OF_DAY)
    val minutes = calendar.get(Calendar.MINUTE)
    return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
}

/**
 * Expects "dd.MM.yyyy"; a non-numeric part throws NumberFormatException and fewer than three parts
 * throws IndexOutOfBoundsException. The date fields are set on a calendar for the current moment
 * and the time is cleared to midnight, so "05.03.2024" gives local midnight of 5 March.
 */
fun getLongFromDateString(date: String): Long {
    val day: Int
    val month: Int
    val year: Int
    val dateIntList: List<Int> = date.split(".").map { it.toInt() }
    day = dateIntList[0]
    month = dateIntList[1]
    year = dateIntList[2]
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.DATE, day)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Seconds since local midnight, from 0 up to 86399.
 */
fun getSecondsFromStartOfDay(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)
}

fun formatDuration(durationMillis: Long): String {
    // Rounds to the nearest whole second, so 1500 ms becomes 2 and prints "00:00:02"; hours keep
    // growing past 24.
    val totalSeconds: Int = (durationMillis.toDouble() / 1000).roundToInt()
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
}

fun getAmountOfDaysFromMillis(millis: Long): Int {
    // Integer division truncates, so 1.9 days of millis gives 1.
    return (millis / 1000 / 3600 / 24).toInt()
}

/**
 * Prints day before month with a colon between them; Calendar.MONTH is zero-based, so 5 March
 * gives "05:03".
 */
fun getStringDateFromCalendar(calendar: Calendar): String {
    val day = calendar.get(Calendar.DATE)
    val month = calendar.get(Calendar.MONTH)
    return String.format(Locale.getDefault(), "%02d:%02d", day, month + 1)
}

/**
 * Weight is in grams and the result keeps one decimal by truncation: 3450 gives kilograms 3 and
 * dec "4", so "3.4", and 3999 gives "3.9".
 */
fun convertIntWeightIntoString(weight: Int): String {
    val kilograms: Int = weight / 1000
    // First decimal digit of the remaining grams
    val dec: String = (weight % 1000 / 100).toString()
    return "$kilograms.${dec[0]}"
}

/**
 * Reads the MediaStore DATA column of the first row; the !! operators throw NullPointerException
 * when the URI or the returned cursor is null.
 */
fun getRealPathFromURI(context: Context, contentUri: Uri?): String {
    val proj = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = context.contentResolver.query(
        contentUri!!, proj, null,
        null, null
    )!!

    return try {
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        cursor.getString(columnIndex)
    } finally {
        cursor.close()
    }
}

/**
 * Arguments come destination first, then source path. Each entry is checked against the
 * destination, directories are created and file data is copied in 4096-byte chunks. Returns false
 * on an escaping entry, a directory creation exception or any IOException, and true only after
 * every entry is written.
 */
fun unzip(dest: String, src: String?): Boolean {
    try {
        val zipIn = ZipInputStream(BufferedInputStream(FileInputStream(src)))
        var zipEntry: ZipEntry? = null
        // The also block stores the entry in zipEntry while the loop tests for the end of the
        // archive.
        while (zipIn.nextEntry?.also { zipEntry = it } != null) {
            var filename: String = zipEntry!!.name
            var unzipFile = File(dest)

            // An entry such as "../x" resolves outside dest, so extraction stops at once; files
            // written for earlier entries stay on disk.
            if (!isValidZipPath(File(unzipFile, filename), unzipFile)) {
                zipIn.close()
                return false
            }

            val isDir = unzipFile.isDirectory
            if (!isDir) {
                try {
                    // Creates only the last level of dest; the catch covers exceptions such as
                    // SecurityException.
                    unzipFile.mkdir()
                } catch (e: Exception) {
                    e.printStackTrace()
                    zipIn.close()
                    return false
                }
            }

            unzipFile = File(unzipFile, filename)
            // Directory entries are only created, nothing is written for them
            if (zipEntry!!.isDirectory) {
                unzipFile.mkdirs()
                continue
            }
            val buffer = ByteArray(4096)

            // An archive need not list the folders of its files as entries of their own.
            unzipFile.parentFile?.mkdirs()
            val fout = FileOutputStream(unzipFile)
            val bout = BufferedOutputStream(fout, buffer.size)

            var size: Int

            // On a ZipInputStream, read returns only bytes of the current entry and -1 at that
            // entry's end, not at the end of the archive.
            while (zipIn.read(buffer, 0, buffer.size).also { size = it } != -1) {
                bout.write(buffer, 0, size)
            }

            bout.flush()
            // Closing the buffered stream also closes the FileOutputStream it wraps.
            bout.close()
        }
        zipIn.close()
    } catch (e: IOException) {
        e.printStackTrace()
        return false
    }
    return true
}

private fun isValidZipPath(zipEntry: File, unzipLocation: File): Boolean {
    // The appended separator keeps a sibling such as "/data/out2" from matching "/data/out", and
    // it also rejects an entry that resolves to the destination itself.
    return zipEntry.canonicalPath.startsWith(unzipLocation.canonicalPath + File.separator)
}

/**
 * Only builds the File path; nothing is created on disk.
 */
fun getDownloadedFileDir(context: Context?, dirName: String): File {
    // With a null context the parent is null and dirName is used on its own.
    return File(context?.getExternalFilesDir(null), dirName)
}

/**
 * Asks for a mixer name with defaultName shown as the hint. Save passes the typed text, or
 * defaultName when nothing was typed, to onPositive; the other button calls onNegative before
 * cancelling.
 */
fun pickFavoriteMixerWithNegativeNo(
    ctx: Activity,
    defaultName: String?,
    result: IAlertResult<String?>
) {
    val builder: AlertDialog.Builder
    val dialog: AlertDialog
    val inflater = ctx.layoutInflater
    builder = AlertDialog.Builder(ctx)

    val dialogView: View = inflater.inflate(R.layout.ad_dialog_mixer_name, null)

    val editName: EditText = dialogView.findViewById(R.id.edit_text)

    editName.hint = defaultName

    builder.setTitle(ctx.getString(R.string.save_mixer_title))
        .setMessage(ctx.getString(R.string.save_mixer_message))
        .setView(dialogView)
        // Add action buttons
        .setPositiveButton(
            ctx.getString(R.string.save),
        ) { _, _ ->
            var name: String? = editName.text.toString()
            // Whitespace-only text is not empty here, so it is passed on unchanged.
            if (name.isNullOrEmpty()) {
                name = defaultName
            }
            result.onPositive(name)
        }.setNegativeButton(
            ctx.getString(R.string.do_not_save),
        ) { d, _ ->
            result.onNegative()
            d.cancel()
        }

    dialog = builder.create()
    dialog.show()
    // getButton returns the buttons only once the dialog is shown, which is why both colors are
    // applied after show().
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setTextColor(
            ResourcesCompat.getColor(
                App.context.resources,
                R.color.color_accent,
                null
            )
        )
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        .setTextColor(
            ResourcesCompat.getColor(
                App.context.resources,
                R.color.color_accent,
                null
            )
        )
}

/**
 * Shows a one-button dialog with the added or removed icon picked by isAdded; the layout's own OK
 * text closes it, since no builder buttons are set.
 */
fun addedOrRemovedFavorite(ctx: Activity, isAdded: Boolean, name: String, action: String) {
    val dialog: AlertDialog
    val inflater = ctx.layoutInflater
    val builder = AlertDialog.Builder(ctx, R.style.AppTheme_Dialog)
    val dialogView: View = inflater.inflate(R.layout.ad_dialog_favorite, null)

    val tvName: TextView = dialogView.findViewById(R.id.tv_favorite_name)
    val tvAction: TextView = dialogView.findViewById(R.id.tv_favorite_action)
    val ivIcon: ImageView = dialogView.findViewById(R.id.iv_favorite)
    val tvOk: TextView = dialogView.findViewById(R.id.tv_ok)

    tvName.text = name
    tvAction.text = action

    val idRes: Int =
        if (isAdded) R.drawable.icon_favorite_added else R.drawable.icon_favorite_removed
    ivIcon.setImageResource(idRes)

    builder.setView(dialogView)

    dialog = builder.create()

    tvOk.setOnClickListener {
        dialog.cancel()
    }


    dialog.show()
    // The window exists only after show(), so width changes happen after that call.
    var lp: WindowManager.LayoutParams? = null

    val window = dialog.window
    if (window != null) {
        lp = window.attributes
    }
    // Set width for app
    if (lp != null) {
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
    }
    // Apply the updated attributes
    if (window != null) {
        window.attributes = lp
    }
    // Padding on the decor view leaves a margin_normal gap at both sides of the full-width window.
    val margin = App.INSTANCE.resources.getDimensionPixelSize(R.dimen.margin_normal)
    window?.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    )
    window?.decorView?.setPadding(margin, 0, margin, 0)
}

fun getDisplayMetrics(): DisplayMetrics {
    // getRealMetrics reports the whole display, including areas taken by system bars.
    val displayMetrics = DisplayMetrics()
    (App.INSTANCE.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
        displayMetrics
    )

    return displayMetrics
}

fun sendMail(context: Context, rate: Int) {
    var content = ""
    // A positive rating adds a "rate = N" line to the body; zero or negative leaves the body
    // empty.
    if (rate > 0) {
        content = "rate = $rate\n\n"
    }
    val subject =
        context.getString(R.string.feedback_subject_review, context.getString(R.string.app_name))

    val intent = Intent(Intent.ACTION_SENDTO)
    // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.email_feedback)))
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, content)
    context.startActivity(
        Intent.createChooser(
            intent,
            context.getString(R.string.feedback_choose_email_client)
        )
    )
}

fun getEmptyWebRTCData() = WebRTCData(Constants.RECEIVED_DATA_EMPTY, 0, null, null, null, null)

/**
 * A NightLight with zeros, an empty name and the first character drawable.
 */
fun getEmptyNightLight() =
    NightLight(0, "", false, 0, R.drawable.nlchar1, 0, 0, 0, 0)

fun getEmptyDetectionResult() = DetectionResult(0, 0, 0, 0, 0f, 0f)

fun showNameNightLightDialog(
    context: Context,
    onNameProvided: (String) -> Unit
) {
    val layoutInflater = LayoutInflater.from(context)
    val view = layoutInflater.inflate(R.layout.layout_night_light_dialog, null)
    val editText = view.findViewById<EditText>(R.id.edit_night_light_name)
    // The default name includes the current local time formatted as dd.MM.yyyy HH:mm:ss.
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    val currentDate = sdf.format(Date())
    editText.setText(context.getString(R.string.night_light_name, currentDate))

    // setCancelable(false) stops back presses and outside touches from closing the dialog, so only
    // the two layout buttons close it.
    val dialog = AlertDialog.Builder(context, R.style.AppTheme_Dialog)
        .setView(view)
        .setCancelable(false)
        .create()
    val okButton = view.findViewById<AppCompatButton>(R.id.btn_ok)
    val cancelButton = view.findViewById<AppCompatButton>(R.id.btn_cancel)

    okButton.setOnClickListener {
        // Passes the raw text, which may be empty, before dismissing; Cancel dismisses without
        // calling onNameProvided.
        onNameProvided(editText.text.toString())
        dialog.dismiss()
    }
    cancelButton.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}
