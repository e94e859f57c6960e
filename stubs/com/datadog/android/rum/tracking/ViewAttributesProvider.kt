// Stands in for com.datadog.android.rum.tracking.ViewAttributesProvider of Datadog's
// dd-sdk-android-rum (not served by the registry): adds attributes to a tapped view's action.
package com.datadog.android.rum.tracking

import android.view.View

interface ViewAttributesProvider {
    fun extractAttributes(view: View, attributes: MutableMap<String, Any?>)
}
