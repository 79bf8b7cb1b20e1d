package photoupload

/**
 * The camera view model's setting of how captured photos are cropped. It carries no values of its
 * own: each photo's crop type comes with the photo (PhotoToCroppingType in CroppingModel).
 */
class PhotoCroppingTypeMapping
