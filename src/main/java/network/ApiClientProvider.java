package network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.rennetec.launcherapp21.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit for the icon-pack API (base URL: the icons_base_url setting); callbacks come on the main thread. */
public final class ApiClientProvider {
    private ApiClientProvider() {
    }

    public static Retrofit getRetrofit(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.icons_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
