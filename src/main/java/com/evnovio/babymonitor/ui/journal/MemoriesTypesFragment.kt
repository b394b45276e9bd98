/*
 * Offers a bottom sheet of memory kinds and sends the chosen kind to the new-memory screen. Note,
 * height and weight navigate at once with only the type. Audio, video and photo first store their
 * type in memoryType and open the system document picker for the matching MIME type. The result
 * callback then keeps a persistable read grant on the picked document and navigates with the type
 * and the URI as a string. When the dialog shows, the sheet container is made transparent so the
 * layout's own background shows through.
 */
package com.evnovio.babymonitor.ui.journal

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentMemoriesTypesBinding
import com.evnovio.babymonitor.utils.Constants

class MemoriesTypesFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentMemoriesTypesBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Set by a media button just before the picker launches and read back in the result callback;
     * it stays -1 until a media button is pressed.
     */
    private var memoryType = -1

    /**
     * Registered when the fragment is constructed, because the Activity Result API needs
     * registration before the fragment starts. A cancelled pick returns a non-OK code, so the
     * sheet stays open and nothing navigates.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                val uri: Uri? = result.data?.data
                if (uri != null) {
                    getRightsForMedia(uri)
                }
                navigate(memoryType, uri.toString())
            }
        }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The internal sheet view exists only once the dialog is shown, so the styling waits for
        // the show event.
        dialog.setOnShowListener { dialogInterface ->
            setupBottomSheet(dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMemoriesTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // If the dialog has no view with this id, the styling is skipped.
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            ?: return
        bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnMemoryNote.setOnClickListener {
            navigate(Constants.MEMORY_TYPE_NOTE)
        }
        binding.btnMemoryHeight.setOnClickListener {
            navigate(Constants.MEMORY_TYPE_HEIGHT)
        }
        binding.btnMemoryWeight.setOnClickListener {
            navigate(Constants.MEMORY_TYPE_WEIGHT)
        }
        binding.btnMemoryAudioRecord.setOnClickListener {
            memoryType = Constants.MEMORY_TYPE_AUDIO_RECORD
            sendIntentForResult("audio/*")
        }
        binding.btnMemoryVideoRecord.setOnClickListener {
            memoryType = Constants.MEMORY_TYPE_VIDEO_RECORD
            sendIntentForResult("video/*")
        }
        binding.btnMemoryPhoto.setOnClickListener {
            memoryType = Constants.MEMORY_TYPE_PHOTO
            sendIntentForResult("image/*")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Uses the same action as the overload below but leaves out uri_string, so the destination
     * gets no URI for note, height and weight.
     */
    private fun navigate(type: Int) {
        val bundle = Bundle().apply {
            putInt("memory_type", type)
        }
        findNavController().navigate(
            R.id.action_memories_types_fragment_to_new_memory_fragment,
            bundle
        )
    }

    private fun navigate(type: Int, uri: String) {
        val bundle = Bundle().apply {
            putInt("memory_type", type)
            putString("uri_string", uri)
        }
        findNavController().navigate(
            R.id.action_memories_types_fragment_to_new_memory_fragment,
            bundle
        )
    }

    /**
     * The read, write and persistable flags ask the picker for a grant that getRightsForMedia can
     * later keep.
     */
    private fun sendIntentForResult(type: String) {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            this.type = type
            flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            resultLauncher.launch(this)
        }
    }

    // Keeps read access to the picked document after restarts
    private fun getRightsForMedia(uri: Uri) {
        // Only flags the picker actually granted can be persisted; asking for more throws
        // SecurityException. Every provider grants read; some grant no write, which the app
        // never needs.
        val takeFlags: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION
        App.context.contentResolver.takePersistableUriPermission(uri, takeFlags)
    }
}
