/*
 * Three instruction kinds: none needed, a generic document one, or a generic face one.
 */
package com.gallaza.gallazaSdk.idenfycore.presentation.models

enum class InstructionEnum {
    INSTRUCTION_NOT_NEEDED,
    DOCUMENT_GENERIC,
    FACE_GENERIC
}
