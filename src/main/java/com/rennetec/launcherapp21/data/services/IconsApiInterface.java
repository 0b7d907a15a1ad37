package com.rennetec.launcherapp21.data.services;

import com.rennetec.launcherapp21.data.model.IconPackage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IconsApiInterface {
    @GET("icons/packs")
    Call<List<IconPackage>> getIconPackages();
}
