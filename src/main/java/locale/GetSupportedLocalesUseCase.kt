package locale

import data.result.Success as LoadSuccess
import language.Language
import localemodels.ClassIdResult
import outcomes.ApiFailure
import outcomes.Outcome
import outcomes.Success

/**
 * The locales the app can be shown in: the languages of the repository's language loader (the
 * bundled list).
 */
class GetSupportedLocalesUseCase(private val repository: LocaleRepository) {
    suspend fun fetch(): Outcome<List<ClassIdResult>> {
        val result = repository.languageLoader.load()
        if (result !is LoadSuccess<*>) return ApiFailure()
        @Suppress("UNCHECKED_CAST")
        val languages = result.data as List<Language>
        return Success(languages.map { ClassIdResult(code = it.code, name = it.name) })
    }
}
