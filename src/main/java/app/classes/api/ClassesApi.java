/*
 * Declares three Retrofit GET calls as Kotlin suspend functions. Each takes a Continuation as its
 * last argument and returns Object, which is either the Response or the suspension marker.
 */
package app.classes.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.branelor.rooms.classes.provider.repository.models.ClassSettingsDTO;
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO;

/**
 * API endpoints for classes and directory access.
 */
public interface ClassesApi {
    @GET("v1/classes_teachers")
    Object getClassesTeachers(@Header("Lms-Ward-Id") String wardId, @Query("order_by") String orderBy, Continuation<? super Response<ClassesDTO>> continuation);

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, so it
     * drops any base path that the two relative paths keep.
     */
    @GET("/v1/directories/{compose_id}/access")
    Object getDirectoryAccess(@Path("compose_id") String composeId, Continuation<? super Response<Object>> continuation);

    @GET("v1/classes/{class_id}/settings")
    Object getClassSettings(@Path("class_id") String classId, Continuation<? super Response<ClassSettingsDTO>> continuation);
}
