package config

/**
 * The document camera screen's configuration as the flow view model publishes it
 * (GallazaFlowViewModel.screenConfig); the screen keeps the latest one
 * (DocumentCameraFragment.screenConfig, through ViewModelBindLambda). No caller reads a field of it.
 */
class ScreenConfig
