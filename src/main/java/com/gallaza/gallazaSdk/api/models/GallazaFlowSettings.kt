package com.gallaza.gallazaSdk.api.models

/** Handed to the integrating app's in-process handler when the identification flow finishes. */
class GallazaFlowSettings
