package com.rennetec.launcherapp21.base.othersapps

import androidx.core.content.ContextCompat
import com.rennetec.launcherapp21.base.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Loads the maker's apps of a group: the cached list while no update is due, otherwise the API's,
 * which is cached in turn.
 */
class OthersAppsLoader {
    private var callback: OthersAppsCallback? = null

    fun setCallback(callback: OthersAppsCallback) {
        this.callback = callback
    }

    fun load(groupType: AppGroupType) {
        callback?.onLoading()
        if (!MymOurAppsManager.isUpdateDue()) {
            callback?.onSuccess(MymOurAppsManager.getApps())
            return
        }
        val context = MymOurAppsManager.context!!
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.our_apps_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .build()
            .create(OurAppsApiService::class.java)
            .getApps(groupType.path)
            .enqueue(object : Callback<List<MymApps>> {
                override fun onResponse(call: Call<List<MymApps>>, response: Response<List<MymApps>>) {
                    val apps = response.body()
                    if (apps == null) {
                        callback?.onFailed("HTTP ${response.code()}")
                        return
                    }
                    MymOurAppsManager.saveApps(apps)
                    callback?.onSuccess(apps)
                }

                override fun onFailure(call: Call<List<MymApps>>, t: Throwable) {
                    callback?.onFailed(t.message ?: t.toString())
                }
            })
    }
}
