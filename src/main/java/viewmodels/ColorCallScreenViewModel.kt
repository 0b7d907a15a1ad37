package viewmodels

import android.app.Application
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import callscreen.R
import com.rennetec.launcherapp21.colorcallscreen.models.BgModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The call-screen content server (base URL: the ccs_base_url setting). */
interface CcsApi {
    @GET("ccs/{appId}/categories")
    fun getCategories(@Path("appId") appId: String): Call<List<String>>

    @GET("ccs/{appId}/bgs")
    fun getBgs(@Path("appId") appId: String, @Query("category") category: String, @Query("page") page: Int): Call<List<BgModel>>

    companion object {
        fun create(application: Application): CcsApi = Retrofit.Builder()
            .baseUrl(application.getString(R.string.ccs_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(application))
            .build()
            .create(CcsApi::class.java)
    }
}

/** The backgrounds of a category, a page at a time, for the content id the activity was opened with. */
class ColorCallScreenViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    private val appId: String = handle.get<String>("app_id") ?: ""
    private val api = CcsApi.create(application)
    private val bgs = MutableLiveData<List<BgModel>>()

    fun getBgs(): MutableLiveData<List<BgModel>> = bgs

    /** Loads page first (from 0) of category second. */
    fun loadBgs(request: Pair<Int, String>) {
        api.getBgs(appId, request.second, request.first).enqueue(object : Callback<List<BgModel>> {
            override fun onResponse(call: Call<List<BgModel>>, response: Response<List<BgModel>>) {
                bgs.value = response.body() ?: emptyList()
            }

            override fun onFailure(call: Call<List<BgModel>>, t: Throwable) {
                Log.e("ColorCallScreenVM", "Backgrounds not loaded", t)
                bgs.value = emptyList()
            }
        })
    }
}
