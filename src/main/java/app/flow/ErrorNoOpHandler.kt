package app.flow

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError

/**
 * A single shared instance, so adapters wrapping it compare equal.
 */
object ErrorNoOpHandler : (GallazaError) -> Unit {
  // Errors observed here need no further handling.
  override fun invoke(error: GallazaError) {
  }
}
