package formsdi

/** The injector Hilt's component manager hands to RoomsPendingFormsFragment (it has no injected fields). */
interface RoomsPendingFormsFragmentInjector
