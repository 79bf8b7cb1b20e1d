/*
 * Three-value status for a step: still loading, failed, or succeeded.
 */
package com.gallaza.gallazaSdk.garvelio.presentation.state

enum class GarveLioStepStateEnum {
    LOADING,
    ERROR,
    SUCCESS
}
