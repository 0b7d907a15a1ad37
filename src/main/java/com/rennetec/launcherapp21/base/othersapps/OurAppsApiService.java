/*
 * A Retrofit interface that fetches a MymApps list from path v1/{groupType}.
 */
package com.rennetec.launcherapp21.base.othersapps;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OurAppsApiService {
    @GET("v1/{groupType}")
    Call<List<MymApps>> getApps(@Path("groupType") String groupType);

}
