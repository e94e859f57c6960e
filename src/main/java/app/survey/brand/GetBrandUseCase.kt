package app.survey.brand

import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import formsapi.BrandDTO
import formsapi.BrandingApi
import java.io.IOException

/** A v2 form's brand (the header's name, colour and logo) from the branding API. */
class GetBrandUseCase(private val api: BrandingApi) {
    suspend fun fetchResult(brandId: String?): ApiResponse<BrandDTO> = try {
        val response = api.getBrand(brandId.orEmpty())
        val body = response.body()
        if (response.isSuccessful && body != null) Success(body) else Failure(GenericError)
    } catch (e: IOException) {
        Failure(GenericError)
    }
}
