/*
 * Retrofit description of the auth service: form-encoded POSTs fetch or refresh a TokenEntity, and
 * a GET with an Authorization header asks about a purchase. Gson parses each reply, and RxJava2
 * Observables send no request until they are subscribed.
 */
package systems.calnerio.rpgmakermv.asyncdata.net.api;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

import systems.calnerio.rpgmakermv.Authandler.AuthConfig;
import systems.calnerio.rpgmakermv.Authandler.bean.PurchaseEntity;
import systems.calnerio.rpgmakermv.Authandler.bean.TokenEntity;

/**
 * The sign-in and purchase service at AuthConfig.AUTH_URL.
 */
public interface HttpMethods {

    /**
     * Builds a new Retrofit client on every call; a caller that wants to reuse one must keep the
     * result.
     */
    static HttpMethods getInstance() {
        return new Retrofit.Builder().baseUrl(AuthConfig.AUTH_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HttpMethods.class);
    }

    @FormUrlEncoded
    @POST("token")
    Observable<TokenEntity> getToken(@FieldMap Map<String, String> code);

    @FormUrlEncoded
    @POST("token/refresh")
    Observable<TokenEntity> refreshToken(@Field("refresh_token") String refreshToken);

    @GET("purchase")
    Observable<PurchaseEntity> purchaseInfor(@Header("Authorization") String authorization, @Query("product_id") String productId);
}
