package app.camera

/**
 * The container's camera-state holder (DependencyContainer.cameraStateStore). No screen reads a
 * member of it yet, so it holds nothing.
 */
class CameraStateStore
