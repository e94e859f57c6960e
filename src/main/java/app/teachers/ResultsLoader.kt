package app.teachers

import app.config.AppConfig
import data.outcome.ApiFailure
import data.outcome.Success

internal suspend fun ResultsLoader(viewModel: ClassInfoViewModel) {

    // Class info loads fully before the teachers list starts, not concurrently.
    val classResult =
        viewModel.classInfoUseCase.load()

    val teachersResult =
        viewModel.teachersListUseCase.load()

    when {

        // When both results succeed, error is cleared and loading is set to true without filling
        // name or status.
        AppConfig.isSuccess(teachersResult)
                && AppConfig.isSuccess(classResult)
            -> {

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(true)

        }

        // Only the teachers list is available
        AppConfig.isSuccess(classResult)
                && teachersResult is Success
            -> {

            // No class data goes to the mapper, so the card comes from teachers data alone.
            val card = viewModel.mapper
                .mapTeacherDetail(
                    null,
                    teachersResult.data
                )

            viewModel.nameState.setValue(card.name)
            viewModel.statusState.setValue(card.status)

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(false)

        }

        // Only the class info is available
        classResult is Success
                && teachersResult is ApiFailure
            -> {

            // No teachers data goes to the mapper, so the card comes from class data alone.
            val card = viewModel.mapper
                .mapTeacherDetail(
                    classResult.data,
                    null
                )

            viewModel.nameState.setValue(card.name)
            viewModel.statusState.setValue(card.status)

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(false)

        }

        else -> {

            // The casts throw if either result is not a Success, such as both failing.
            val card = viewModel.mapper
                .mapTeacherDetail(
                    (classResult as Success).data,
                    (teachersResult as Success).data
                )

            // An empty display name falls back to the plain name.
            viewModel.nameState.setValue(
                if (card.displayName.isNotEmpty())
                    card.displayName
                else
                    card.name
            )

            viewModel.statusState.setValue(card.status)

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(false)

        }

    }
}
