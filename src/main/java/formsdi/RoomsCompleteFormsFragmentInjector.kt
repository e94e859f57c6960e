package formsdi

/** The injector Hilt's component manager hands to RoomsCompleteFormsFragment (it has no injected fields). */
interface RoomsCompleteFormsFragmentInjector
