/*
 * Holds seven optional resource ids for one onboarding page and makes them Parcelable by hand.
 * writeToParcel stores each field as a presence flag, followed by the value when present, and
 * CREATOR reads them back in the same field order.
 */
package com.rennetec.launcherapp21.base.configurations

import android.os.Parcel
import android.os.Parcelable

data class OnboardingPage(
    val text1Res: Int?,
    val text2Res: Int?,
    val text3Res: Int?,
    val imageRes: Int?,
    val backgroundRes: Int?,
    val buttonTextRes: Int?,
    val lottieRes: Int?
) : Parcelable {

    /**
     * Zero signals that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Null is written as a single 0, and a value as 1 then the id. A page with only imageRes = 5
     * writes 0,0,0,1,5,0,0,0, which is eight ints.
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

        if (buttonTextRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttonTextRes)
        }

        if (lottieRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lottieRes)
        }
    }

    companion object CREATOR : Parcelable.Creator<OnboardingPage> {
        override fun createFromParcel(parcel: Parcel): OnboardingPage {
            // Kotlin evaluates arguments left to right, so each flag is read before its value, and
            // the value is read only when the flag is non-zero. The field order must match
            // writeToParcel exactly, or later fields shift.
            return OnboardingPage(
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
        override fun newArray(size: Int): Array<OnboardingPage?> {
            return arrayOfNulls(size)
        }
    }
}
