package app.survey.form

/** A form's brand as the details screen's header takes it: (id, name, colour code, logo URL). */
typealias FormBrandState = items.BrandingUi
