package io

/** A document type the SDK has no steps or titles for. */
class UnknownDocumentTypeException : IllegalStateException("Unknown document type")
