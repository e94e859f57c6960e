package com.branelor.chat.provider.domain.models

/** A message's translated content and the language it was translated to; empty when untranslated. */
data class MessageTranslation(
    val content: String = "",
    val language: String = ""
)
