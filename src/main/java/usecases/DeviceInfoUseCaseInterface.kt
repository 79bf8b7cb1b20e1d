package usecases

/** Stores the device's details for the face-authentication requests (the view model only holds it). */
interface DeviceInfoUseCaseInterface
