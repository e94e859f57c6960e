/*
 * Declares the Retrofit HTTP endpoints for sign-in, password reset, terms of use, device records,
 * user updates, time zones, mobile settings and notification preferences. Every method takes a
 * Continuation last and returns Object, the Java form of a Kotlin suspend function, so it runs
 * inside a coroutine and yields a retrofit2 Response wrapping the parsed body. All paths are
 * relative and resolve against the base URL of the Retrofit instance that creates the service.
 */
package app.auth.flow;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import preferences.PreferredLanguageBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.LoginUserDTO;
import com.branelor.auth.provider.repository.models.MobileSettingsDTO;
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody;
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO;
import com.branelor.auth.provider.repository.models.RecordDeviceBody;
import com.branelor.auth.provider.repository.models.RefreshTokenDTO;
import com.branelor.auth.provider.repository.models.TermsOfUseDTO;
import com.branelor.auth.provider.repository.models.TimeZoneBody;
import com.branelor.auth.provider.repository.models.TimeZoneItem;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface AuthService {

    /**
     * Shares its URL with refreshToken; only the request body differs, and LoginRemoteSource fills
     * it with the "password" grant type.
     */
    @POST("oauth/token")
    Object login(@Body LoginUserDTO request, Continuation<? super Response<AuthTokenDTO>> continuation);

    /**
     * Sent as multipart form data built entirely by the caller, and the reply comes back as an
     * unparsed ResponseBody.
     */
    @Multipart
    @POST("users/password")
    Object resetPassword(@Part List<MultipartBody.Part> parts, Continuation<? super Response<ResponseBody>> continuation);

    @POST("auth/passwordless_session")
    Object passwordlessLogin(@Body LoginUserDTO request, Continuation<? super Response<AuthTokenDTO>> continuation);

    @POST("auth/passwordless_session/resend_code")
    Object resendPasswordlessCode(@Body LoginUserDTO request, Continuation<? super Response<ResponseBody>> continuation);

    @GET("api/v1/terms_of_use")
    Object getTermsOfUse(Continuation<? super Response<TermsOfUseDTO>> continuation);

    /**
     * Response<Object> gives the converter no model to target, so callers get an untyped body.
     */
    @POST("api/v1/users/{user_id}/accept_terms_of_use")
    Object acceptTermsOfUse(@Path("user_id") String userId, Continuation<? super Response<Object>> continuation);

    @POST("api/v1/users/{user_id}/record_device")
    Object recordDevice(@Path("user_id") String userId, @Body RecordDeviceBody request, Continuation<? super Response<Object>> continuation);

    /**
     * Sends the JSON:API content type for this user update, the same URL and header that
     * updatePreferredLanguage uses.
     */
    @Headers("Content-Type: application/vnd.api+json")
    @PUT("api/v1/users/{user_id}")
    Object updateTimeZone(@Path("user_id") String userId, @Body TimeZoneBody request, Continuation<? super Response<Object>> continuation);

    /** The same user update, saving the language the user chose (preferences.SetPreferredLanguageUseCase). */
    @Headers("Content-Type: application/vnd.api+json")
    @PUT("api/v1/users/{user_id}")
    Object updatePreferredLanguage(@Path("user_id") String userId, @Body PreferredLanguageBody request, Continuation<? super Response<Object>> continuation);

    /**
     * Has no api/v1 prefix, so it resolves to a different place under the base URL than the user
     * endpoints.
     */
    @GET("time_zones.json")
    Object getTimeZones(Continuation<? super Response<List<TimeZoneItem>>> continuation);

    /**
     * The caller supplies the whole Authorization header value; Retrofit throws if clientId is
     * null, since a path value cannot be null.
     */
    @GET("api/v1/clients/{clientId}/mobile_settings")
    Object getMobileSettings(@Header("Authorization") String authorization, @Path("clientId") Integer clientId, Continuation<? super Response<MobileSettingsDTO>> continuation);

    @POST("oauth/token")
    Object refreshToken(@Body RefreshTokenDTO request, Continuation<? super Response<AuthTokenDTO>> continuation);

    @DELETE("api/v1/users/{user_id}/device_tokens/{token_id}")
    Object deleteDeviceToken(@Path("user_id") String userId, @Path("token_id") String tokenId, Continuation<? super Response<Object>> continuation);

    /**
     * Asks for a plain JSON reply, and unlike the user endpoints above no user id appears in the
     * path.
     */
    @Headers({"Accept: application/json"})
    @PUT("api/v1/users/notification_preferences")
    Object updateNotificationPreferences(@Body NotificationPreferenceBody request, Continuation<? super Response<NotificationPreferenceResponseDTO>> continuation);

}
