package com.rennetec.launcherapp21.base.othersapps

import java.io.Serializable

/** The maker's app groups; [path] is the group's segment in the our-apps API (v1/{path}). */
enum class AppGroupType(val path: String) : Serializable {
    NEGRONI("negroni"),
    APPWEST("appwest")
}
