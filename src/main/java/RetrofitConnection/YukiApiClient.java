/*
 * Lazily builds and caches one Retrofit client with Gson conversion, whose callbacks are posted to
 * the Android main thread.
 */
package RetrofitConnection;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import util.AppHelper;

public class YukiApiClient {
    public static String BASE_URL = AppHelper.BASE_URL;
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // BASE_URL is read only here, so changing it after the first call has no effect.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }
}
