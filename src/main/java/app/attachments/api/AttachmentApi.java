/*
 * Retrofit interface for attachment endpoints: create attachment records under a section, upload a
 * request body to a given URL, and delete attachments by id. Each method is a Kotlin suspend
 * function seen from Java, so it takes a Continuation and yields a Retrofit Response.
 */
package app.attachments.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Url;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO;
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse;

import okhttp3.RequestBody;

public interface AttachmentApi {

    /**
     * There is no relative path here: the whole destination comes from the url argument.
     */
    @PUT
    Object updateAttachment(@Url String url, @Body RequestBody attachmentUpload, Continuation<? super Response<Void>> continuation);

    @POST("v1/{sectionName}/attachments")
    Object createAttachment(@Path("sectionName") String sectionName, @Body CreateAttachmentRequestDTO createAttachmentRequestDTO, Continuation<? super Response<CreateAttachmentResponse>> continuation);

    /**
     * All ids travel in the single attachment_ids query string, so the caller decides how several
     * ids are joined.
     */
    @DELETE("v1/{sectionName}/attachments")
    Object deleteAttachments(@Path("sectionName") String sectionName, @Query("attachment_ids") String attachmentIds, Continuation<? super Response<Void>> continuation);

}
