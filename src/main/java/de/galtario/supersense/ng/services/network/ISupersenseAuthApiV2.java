package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import e.l.a.q_2;

import app.fluidtank.sync.RemoteSyncRequest;

import k.a.y;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import s.i0;

import v.c0.a_2;
import v.c0.f_2;
import v.c0.i_2;
import v.c0.o_2;
import v.u_2;

public interface ISupersenseAuthApiV2 extends RemoteSyncRequest
{
    @f_2
    y<ApiModels$OAuthUserInfo> getUserInfo(@v.c0.y String url, @i_2("Authorization") String accessToken);

    /**
     * The body carries its own access_token field alongside the access token passed separately.
     */
    @o_2("auth/register-device")
    y<u_2<i0>> registerDevice(@a_2 RegisterDeviceRequest request, @i_2("Authorization") String accessToken);

    /**
     * Instances come only from the static factory "of", because Lombok makes the constructor
     * private.
     */
    @Keep
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE, staticName = "of")
    class RegisterUserResponse
    {
        /**
         * The JSON key is request_token, not the field name. Lombok's null check makes "of" throw
         * on a null token.
         */
        @NonNull
        @Getter
        @q_2(name = "request_token")
        private final String token;
    }

    @Keep
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE, staticName = "of")
    class VerifyDeviceResponse
    {
        /**
         * The JSON key is "exists". As a primitive it defaults to false rather than null.
         */
        @Getter
        @q_2(name = "exists")
        private final boolean isPresent;
    }

    @Keep
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE, staticName = "of")
    class RegisterDeviceRequest
    {
        /**
         * Both fields are required. "of" throws NullPointerException if either is null.
         */
        @NonNull
        @Getter
        @q_2(name = "device_id")
        private final String deviceId;
        @NonNull
        @Getter
        @q_2(name = "access_token")
        private final String accessToken;
    }

    @Keep
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE, staticName = "of")
    class DeviceIdRequest
    {
        @NonNull
        @Getter
        @q_2(name = "device_id")
        private final String deviceId;
    }
}
