package com.rennetec.launcherapp21.base.othersapps

interface OthersAppsCallback {
    fun onLoading()
    fun onSuccess(apps: List<MymApps>)
    fun onFailed(message: String)
}
