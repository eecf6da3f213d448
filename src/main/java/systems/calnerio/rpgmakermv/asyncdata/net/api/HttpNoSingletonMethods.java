/*
 * Retrofit endpoints of the save-data server. Every call is keyed by a user id and product_id: it
 * uploads logs, reads and writes localStorage entries, and reads and writes one config string with
 * its last-upload time. Form-encoded POSTs send plain fields, while the localstorage writes send
 * LocalStorage objects as a JSON body through Gson. Every call returns an Observable that sends
 * its request only when subscribed.
 */
package systems.calnerio.rpgmakermv.asyncdata.net.api;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import systems.calnerio.rpgmakermv.Config;
import systems.calnerio.rpgmakermv.bean.LocalStorage;
import systems.calnerio.rpgmakermv.bean.StorageData;

/**
 * The game's save-data server. Each getInstance builds a new client at Config.SERVER_URL.
 */
public interface HttpNoSingletonMethods {

    static HttpNoSingletonMethods getInstance() {
        return new Retrofit.Builder().baseUrl(Config.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HttpNoSingletonMethods.class);
    }

    @FormUrlEncoded
    @POST("log")
    Observable<String> saveLog(@Field("id") String id, @Field("product_id") String product_id, @Field("log") String log);

    /**
     * The localStorage last-time is typed as a Long for Gson to parse, while getLastTime for
     * config is typed as String.
     */
    @GET("localstorage/lasttime")
    Observable<Long> getlasttime(@Query("id") String id, @Query("product_id") String product_id);

    /**
     * Each element carries only a key and a value; the id and product_id stay in the query.
     */
    @GET("localstorage")
    Observable<List<StorageData>> getlocalStorage(@Query("id") String id, @Query("product_id") String product_id);

    /**
     * The JSON body has keys id, product_id, key, value and time, taken from LocalStorage's field
     * names.
     */
    @POST("localstorage/set")
    Observable<String> setlocalStorage(@Body LocalStorage localStorage);

    /**
     * Like setlocalStorage, but it sends many entries as one JSON array in a single request.
     */
    @POST("localstorage/setall")
    Observable<String> setAlllocalStorage(@Body List<LocalStorage> localStorage);

    @POST("localstorage/update")
    Observable<String> updatelocalStorage(@Body LocalStorage localStorage);

    @FormUrlEncoded
    @POST("config/set")
    Observable<String> setConfigData(@Field("id") String id, @Field("product_id") String product_id, @Field("data") String data);

    @GET("config")
    Observable<String> getConfigData(@Query("id") String id, @Query("product_id") String product_id);

    /**
     * The time of the last upload, or "0" when nothing was uploaded.
     */
    @GET("config/lasttime")
    Observable<String> getLastTime(@Query("id") String id, @Query("product_id") String product_id);

    /**
     * Looks up an id by account name.
     */
    @GET("userid")
    Observable<String> getUserId(@Query("account") String account);
}
