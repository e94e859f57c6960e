package app.bindingadapters

/** The current school (execute() is its flow). */
typealias GetCurrentSchoolUseCase = app.school.usecase.GetCurrentSchoolUseCase
