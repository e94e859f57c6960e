package app.attachments.api;

import kotlin.coroutines.Continuation;

import net.ApiResponse;

import http.BodyParam;
import http.DeleteRequest;
import http.PartName;
import http.PathParam;
import http.PostRequest;
import http.PutRequest;
import http.QueryParam;

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO;
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse;

import upload.AttachmentUpload;

public interface AttachmentApi {

    @PutRequest
    Object updateAttachment(@PartName String partName, @BodyParam AttachmentUpload attachmentUpload, Continuation<? super ApiResponse<Void>> continuation);

    @PostRequest("v1/{sectionName}/attachments")
    Object createAttachment(@PathParam("sectionName") String sectionName, @BodyParam CreateAttachmentRequestDTO createAttachmentRequestDTO, Continuation<? super ApiResponse<CreateAttachmentResponse>> continuation);

    @DeleteRequest("v1/{sectionName}/attachments")
    Object deleteAttachments(@PathParam("sectionName") String sectionName, @QueryParam("attachment_ids") String attachmentIds, Continuation<? super ApiResponse<Void>> continuation);

}
