package util

/**
 * One side of a questionnaire condition (`key.field == 'value'`) as it is compared: without the
 * blanks around it and without the quotes around a value.
 */
fun String.normalize(): String = trim().removeSurrounding("\"").removeSurrounding("'")
