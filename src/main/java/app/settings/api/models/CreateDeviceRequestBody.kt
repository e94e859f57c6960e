package app.settings.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a device registration in the user's settings: the device's name and model. */
@Keep
data class CreateDeviceRequestBody(
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("device_model") val deviceModel: String,
)
