/*
 * Holds seven optional resource ids for one tutorial page and makes them Parcelable by hand. Each
 * field is written as a presence flag followed by its value when present, and CREATOR reads them
 * back in the same order.
 */
package com.rennetec.launcherapp21.base.configurations

import android.os.Parcel
import android.os.Parcelable

data class TutorialPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val text4Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val lottieRes: Int?
) : Parcelable {

    /**
     * Zero signals that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Null is written as a single 0, and a value as 1 then the id. A page with only text4Res = 7
     * writes 0,0,0,1,7,0,0,0, which is eight ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (text1Res == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text1Res)
        }

        if (text2Res == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text2Res)
        }

        if (text3Res == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text3Res)
        }

        if (text4Res == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(text4Res)
        }

        if (imageRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageRes)
        }

        if (backgroundRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(backgroundRes)
        }

        if (lottieRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lottieRes)
        }
    }

    companion object CREATOR : Parcelable.Creator<TutorialPage> {
        override fun createFromParcel(parcel: Parcel): TutorialPage {
            // Arguments run left to right, so each flag is read just before its value, and the
            // value is read only when the flag is non-zero. Keeping writeToParcel's field order is
            // required, or every later field would be read from the wrong position.
            return TutorialPage(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TutorialPage?> {
            return arrayOfNulls(size)
        }
    }
}
