/*
 * Holds one promoted app's name, package name, icon URL and store URL, filled by Gson through the
 * serialized JSON names and passed between Android components as a Parcelable that writes and
 * reads back all four strings in one fixed order.
 */
package com.rennetec.launcherapp21.base.othersapps

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MymApps(
    @SerializedName("app_name") val appName: String,
    @SerializedName("package_name") val appPackageName: String,
    @SerializedName("app_icon_url") val appIconUrl: String,
    @SerializedName("app_store_url") val appStoreUrl: String
) : Parcelable {
    /**
     * A parcel stores no field names, so this write order must stay identical to the read order in
     * createFromParcel or the values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        dest.writeString(appPackageName)
        dest.writeString(appIconUrl)
        dest.writeString(appStoreUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<MymApps> {
        override fun createFromParcel(parcel: Parcel): MymApps {
            val appName = parcel.readString()
            val appPackageName = parcel.readString()
            val appIconUrl = parcel.readString()
            val appStoreUrl = parcel.readString()
            return MymApps(appName!!, appPackageName!!, appIconUrl!!, appStoreUrl!!)
        }

        override fun newArray(size: Int): Array<MymApps?> {
            return arrayOfNulls(size)
        }
    }
}
