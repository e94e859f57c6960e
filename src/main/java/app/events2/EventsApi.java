/*
 * Declares a Retrofit endpoint that fetches one page of events for a section, narrowed by an
 * optional filter id and a date, as a suspending call.
 */
package app.events2;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse;

public interface EventsApi {
    /**
     * filterId is a boxed Long, so passing null leaves filter_id out of the query, since Retrofit
     * skips null query values.
     */
    @GET("v2/s/{events_section_id}/events.json")
    Object fetchEvents(@Path("events_section_id") long eventsSectionId, @Query("filter_id") Long filterId, @Query("date") String date, @Query("page_no") int page, @Query("page_size") int pageSize, Continuation<? super Response<EventsListResponse>> continuation);
}
