package formsdi

/** The injector Hilt's component manager hands to RoomsFormsDetailsFragment (it has no injected fields). */
interface RoomsFormsDetailsFragmentInjector
