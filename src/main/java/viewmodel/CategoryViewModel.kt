package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import state.LoadStatus
import viewmodels.CcsApi

/** The call-screen categories of the content id the activity was opened with. */
class CategoryViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    class State(val status: LoadStatus, val data: List<String> = emptyList())

    private val state = MutableLiveData(State(LoadStatus.LOADING))
    val data: LiveData<State> = state

    init {
        CcsApi.create(application).getCategories(handle.get<String>("app_id") ?: "").enqueue(object : Callback<List<String>> {
            override fun onResponse(call: Call<List<String>>, response: Response<List<String>>) {
                val categories = response.body()
                state.value = if (categories == null) State(LoadStatus.ERROR) else State(LoadStatus.SUCCESS, categories)
            }

            override fun onFailure(call: Call<List<String>>, t: Throwable) {
                state.value = State(LoadStatus.ERROR)
            }
        })
    }
}
