package com.branelor.locale.android.local

import language.Language

/** The bundled list of languages (assets/languages.json): `{"languages": [{"name", "code"}]}`. */
data class LanguagesDTO(val languages: List<Language>?)
