/*
 * Wraps one mutable cropping area that holders can read or replace.
 */
package photoupload

import cropping.CroppingArea

class StateHolder(var state: CroppingArea)
