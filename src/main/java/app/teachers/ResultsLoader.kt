package app.teachers

import app.config.AppConfig
import app.schools.mapping.Mapper
import data.outcome.ApiFailure
import data.outcome.Success

internal suspend fun ResultsLoader(viewModel: ClassInfoViewModel) {

    // Class info loads fully before the teachers list starts, not concurrently.
    val classResult =
        viewModel.classInfoUseCase.load()

    val teachersResult =
        viewModel.teachersListUseCase.load()

    when {

        // When both results fail, error is cleared and loading is set to true without filling
        // name or status.
        AppConfig.isFailure(teachersResult)
                && AppConfig.isFailure(classResult)
            -> {

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(true)

        }

        // Only the teachers list is available
        AppConfig.isFailure(classResult)
                && teachersResult is Success
            -> {

            // No class data goes to the mapper, so the card comes from teachers data alone.
            val card = Mapper
                .mapTeacherDetail(
                    null,
                    teachersResult.data
                )

            viewModel.nameState.setValue(card.name)
            viewModel.statusState.setValue(card.ownedBy)

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(false)

        }

        // Only the class info is available
        classResult is Success
                && teachersResult is ApiFailure
            -> {

            // No teachers data goes to the mapper, so the card comes from class data alone.
            val card = Mapper
                .mapTeacherDetail(
                    classResult.data,
                    null
                )

            viewModel.nameState.setValue(card.name)
            viewModel.statusState.setValue(card.ownedBy)

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(false)

        }

        else -> {

            // Both results are a Success here: the branches above took every failure.
            val card = Mapper
                .mapTeacherDetail(
                    (classResult as Success).data,
                    (teachersResult as Success).data
                )

            // The class info holds one name (no display name beside it).
            viewModel.nameState.setValue(card.name)

            viewModel.statusState.setValue(card.ownedBy)

            viewModel.errorState.setValue(false)
            viewModel.loadingState.setValue(false)

        }

    }
}
