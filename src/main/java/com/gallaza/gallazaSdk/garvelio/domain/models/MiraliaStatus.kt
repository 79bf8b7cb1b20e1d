/*
 * Lists processing status values, where each constant's value string equals its own name.
 */
package com.gallaza.gallazaSdk.garvelio.domain.models

enum class MiraliaStatus(val value: String) {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),
    USER_ERROR("USER_ERROR"),
    IN_PROGRESS("IN_PROGRESS"),
    IN_MFA_PROGRESS("IN_MFA_PROGRESS")
}
