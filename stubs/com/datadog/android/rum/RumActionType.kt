// Stands in for com.datadog.android.rum.RumActionType of Datadog's dd-sdk-android-rum
// (not served by the registry): the kind of a user action.
package com.datadog.android.rum

enum class RumActionType { TAP, SCROLL, SWIPE, CLICK, BACK, CUSTOM }
