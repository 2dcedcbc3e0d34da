/*
 * Declares the Retrofit calls to the auth service together with the bodies they exchange.
 * getUserInfo reads user info from an address given per call, and registerDevice posts a device id
 * and token pair. Both send the Authorization header exactly as passed. The nested classes are
 * immutable holders built through static "of" factories, with JSON field names set by @Json.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import app.fluidtank.sync.RemoteSyncRequest;

import io.reactivex.Single;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Response;

public interface ISupersenseAuthApiV2 extends RemoteSyncRequest
{
    @GET
    Single<ApiModels$OAuthUserInfo> getUserInfo(@retrofit2.http.Url String url, @Header("Authorization") String accessToken);

    /**
     * The path is relative to the Retrofit base URL. Response<Void> exposes only the status and
     * headers, so callers must check isSuccessful themselves.
     */
    @POST("auth/register-device")
    Single<Response<Void>> registerDevice(@Body RegisterDeviceRequest request, @Header("Authorization") String accessToken);

    @Keep
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE, staticName = "of")
    class RegisterUserResponse
    {
        @NonNull
        @Getter
        @Json(name = "request_token")
        private final String token;
    }

    @Keep
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE, staticName = "of")
    class VerifyDeviceResponse
    {
        /**
         * The JSON key "exists" maps onto isPresent.
         */
        @Getter
        @Json(name = "exists")
        private final boolean isPresent;
    }

    @Keep
    @RequiredArgsConstructor(staticName = "of")
    class RegisterDeviceRequest
    {
        @NonNull
        @Getter
        @Json(name = "device_id")
        private final String deviceId;
        @NonNull
        @Getter
        @Json(name = "access_token")
        private final String accessToken;
    }

    @Keep
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE, staticName = "of")
    class DeviceIdRequest
    {
        @NonNull
        @Getter
        @Json(name = "device_id")
        private final String deviceId;
    }
}
