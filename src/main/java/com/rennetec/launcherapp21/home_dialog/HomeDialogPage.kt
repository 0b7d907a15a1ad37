/*
 * A value of three strings and an image resource id that Android can flatten into a Parcel and
 * rebuild from one, so it can be passed in a Bundle or Intent.
 */
package com.rennetec.launcherapp21.home_dialog

import android.os.Parcel
import android.os.Parcelable

data class HomeDialogPage(
    val title: String,
    val message: String,
    val imageRes: Int,
    val buttonText: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeInt(imageRes)
        dest.writeString(buttonText)
    }

    companion object CREATOR : Parcelable.Creator<HomeDialogPage> {
        /**
         * Reads fields in the same order writeToParcel writes them: title, message, image id, then
         * button text.
         */
        override fun createFromParcel(parcel: Parcel): HomeDialogPage {
            return HomeDialogPage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeDialogPage?> = arrayOfNulls(size)
    }
}
