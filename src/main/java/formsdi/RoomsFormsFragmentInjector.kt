package formsdi

/** The injector Hilt's component manager hands to RoomsFormsFragment (it has no injected fields). */
interface RoomsFormsFragmentInjector
