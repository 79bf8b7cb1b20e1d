package app.flow

/** The flow screens' navigation host: the activity's flow navigator (its router and view model). */
typealias FragmentHost = GallazaFlowNavigator
