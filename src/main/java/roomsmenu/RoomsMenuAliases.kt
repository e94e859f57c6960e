package roomsmenu

/** The rooms menu's adapter factory: 0 the class adapter, else the ward adapter. */
typealias RoomsMenuAdapterFactory = app.pririlor.flows.RoomsMenuSupplier

/** The rooms menu's one-argument callback (a class picked, a section picked). */
typealias FeatureClickListener = app.pririlor.flows.RoomsMenuCallback
