/*
 * Builds and caches the Retrofit instances behind every service made through create(), so those
 * services share one client setup. Each instance gets a Gson converter that forces the reply's
 * "data" field to be an object, an OkHttp client that stamps a User-Agent on each request, and an
 * RxJava call adapter so services can return Observables. Base URLs pass through server() first,
 * which can point them at another host named by a system property.
 */
package link.xjtu.core.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import link.xjtu.core.util.InfoUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofitFactory {

    private static final String baseUrl = "https://link.xjtu.edu.cn/api/1.0/";
    private static Retrofit defualtRetrofit;
    private static Retrofit designatedRetrofit;

    public static Retrofit getDefaultRetrofit() {
        if (defualtRetrofit == null) {
            defualtRetrofit = createRetrofit(server(baseUrl));
        }
        return defualtRetrofit;
    }

    /**
     * The api segment of the first call fixes this instance's base URL; later calls return the
     * same instance whatever api they pass, e.g. a first call with "2.0" gives .../api/2.0/ for
     * good.
     */
    public static Retrofit getDesignatedRetrofit(String api) {
        if (designatedRetrofit == null) {
            designatedRetrofit = createRetrofit(server("https://link.xjtu.edu.cn/api/" + api + "/"));
        }
        return designatedRetrofit;
    }

    /**
     * The given URL of the app's server or sign-in page, or the same path on the server that the
     * "xjtu.server" setting names (such as a stand-in server), when it is set.
     */
    public static String server(String url) {
        String server = System.getProperty("xjtu.server");
        return server == null ? url : url.replaceFirst("^https://(link|cas)\\.xjtu\\.edu\\.cn/", server);
    }

    public static Retrofit createRetrofit(String url) {
        // A non-object "data" field is replaced by an empty object before deserializing
        Gson gson = new GsonBuilder().registerTypeAdapter(Response.class, (JsonDeserializer<Response>) (json, typeOfT, context) -> {
            JsonObject object = json.getAsJsonObject();
            JsonElement data = object.get("data");
            // Example: {"status":300,"data":[]} or a reply with no data key gets data set to {},
            // so a typed data field is built from an empty object rather than from an array or
            // string.
            if (data == null || !data.isJsonObject()) {
                Logger.d("Gson Converter", "data is empty");
                object.add("data", new JsonObject());
            }
            // A separate plain Gson parses the patched object, so this adapter is not entered
            // again for the same type.
            return new Gson().fromJson(object, typeOfT);
        }).create();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        InfoUtils info = InfoUtils.getInstance();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request().newBuilder()
                            .header("User-Agent", "XJTULink/" + info.getVersionCode() + "(" + info.getPhoneInfo() + "; Android " + info.getSysVersion() + ")")
                            .build();
                    Log.i("User-Agent", "XJTULink/" + info.getVersionCode() + "(" + info.getPhoneInfo() + "; Android " + info.getSysVersion() + ")");
                    return chain.proceed(request);
                })
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Services made here share the default instance; the overload taking api uses the designated
     * instance, whose URL was fixed by its first call.
     */
    protected static <T> T create(Class<T> clazz) {
        return getDefaultRetrofit().create(clazz);
    }

    protected static <T> T create(Class<T> clazz, String api) {
        return getDesignatedRetrofit(api).create(clazz);
    }

}
