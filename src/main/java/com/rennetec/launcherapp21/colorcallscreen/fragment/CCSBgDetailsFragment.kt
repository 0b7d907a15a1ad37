package com.rennetec.launcherapp21.colorcallscreen.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import analytics.onClickTracker
import callscreen.CallerData
import callscreen.R
import com.bumptech.glide.Glide
import com.rennetec.launcherapp21.colorcallscreen.models.BgModel
import com.rennetec.launcherapp21.colorcallscreen.view.CCSFullScreenVideoView
import com.rennetec.launcherapp21.colorcallscreen.view.CCSRoundImageView
import com.rennetec.launcherapp21.utils.apputils.BundleUtils
import lk.Contact
import mk.ContactParser
import nk.BgContactStore

/** A preview of the call screen with a background and a caller; the background can be set for contacts. */
class CCSBgDetailsFragment : CCSBaseFragment() {
    companion object {
        private const val REQUEST_CONTACT = 998

        @JvmStatic
        fun createArgs(name: String, photo: Uri, bg: BgModel, number: String, isCustom: Boolean): Bundle =
            bundleOf("name" to name, "photo" to photo.toString(), "bg" to bg, "number" to number, "custom" to isCustom)

        @JvmStatic
        fun newInstance(name: String, photo: Uri, bg: BgModel, placeholderRes: Int, isCustom: Boolean): Bundle =
            createArgs(name, photo, bg, CallerData.callerNumber, isCustom).apply { putInt("placeholder", placeholderRes) }
    }

    private lateinit var bg: BgModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_ccs_bg_details, container, false)
        val args = requireArguments()
        bg = BundleUtils.getSerializable(args, "bg", BgModel::class.java)!!
        getColorCallScreenActivity()?.title = getString(R.string.ccs_preview_title)
        root.findViewById<TextView>(R.id.caller_name).text = args.getString("name")
        root.findViewById<TextView>(R.id.caller_number).text = args.getString("number")
        root.findViewById<CCSRoundImageView>(R.id.caller_photo).setImageURI(Uri.parse(args.getString("photo")))
        val video = root.findViewById<CCSFullScreenVideoView>(R.id.bg_video)
        val image = root.findViewById<ImageView>(R.id.bg_image)
        if (bg.video != null) {
            image.visibility = View.GONE
            video.visibility = View.VISIBLE
            video.setVideoURI(Uri.parse(bg.video))
            video.setOnPreparedListener { it.isLooping = true; video.start() }
        } else {
            Glide.with(this).load(bg.image).placeholder(args.getInt("placeholder", R.drawable.ccs_custom_bg)).into(image)
        }
        root.findViewById<View>(R.id.set_for_contact).onClickTracker("ccs_bg_set_for_contact_click") {
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT)
        }
        root.findViewById<View>(R.id.show_contacts).onClickTracker("ccs_bg_show_contacts_click") {
            CCSContactListFragment.newInstance(bg).show(childFragmentManager, "contacts")
        }
        return root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_CONTACT || resultCode != Activity.RESULT_OK || uri == null) return
        val columns = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        requireContext().contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                BgContactStore.getInstance(requireContext()).addContact(bg, ContactParser.toJson(Contact(cursor.getString(0), cursor.getString(1))))
                Toast.makeText(requireContext(), getString(R.string.ccs_set_for_contact_done, cursor.getString(0)), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
