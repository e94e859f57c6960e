package staff

/**
 * Injector entry point of a staff member's sheet (StaffDetailBottomSheet). It stands in for Hilt's
 * generated `*_GeneratedInjector`: the fragment component (app.di.ActivityComponentImpl) implements
 * it, and the sheet's Hilt_ base casts its generated component to it when attached and reads the
 * injected permissions manager from that component directly, so it declares no members.
 */
interface StaffDetailBottomSheetComponent
