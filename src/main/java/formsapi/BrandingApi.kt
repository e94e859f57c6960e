package formsapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The branding API (base URL the preference `forms_branding_url`, https://engage-api.services.example/
 * by default), as FormsProvider.createBrandingRepository makes it: Gson only. The code names no
 * path; this one is chosen from its names.
 */
interface BrandingApi {
    @GET("api/v1/brands/{brand_id}")
    suspend fun getBrand(@Path("brand_id") brandId: String): Response<BrandDTO>
}
