package segments

/**
 * One segment of a segmented queue, whose slots waiting continuations occupy.
 */
abstract class Segment<S : Segment<S>>
