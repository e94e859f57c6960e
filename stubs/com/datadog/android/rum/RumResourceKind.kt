// Stands in for com.datadog.android.rum.RumResourceKind of Datadog's dd-sdk-android-rum
// (not served by the registry): the kind of a loaded resource.
package com.datadog.android.rum

enum class RumResourceKind { BEACON, FETCH, XHR, DOCUMENT, NATIVE, UNKNOWN, IMAGE, JS, FONT, CSS, MEDIA, OTHER }
