package com.branelor.api.models

import androidx.annotation.Keep

/**
 * The "meta" object of a list response. No caller reads any of its fields, so none are mapped.
 */
@Keep
class MetaResponse
