package concurrent

/**
 * Marks a state that another thread is still changing; readers wait until it is replaced.
 */
interface Incomplete
