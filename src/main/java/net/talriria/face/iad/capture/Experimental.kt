/*
 * Marker annotation kept in class files but not visible to runtime reflection.
 */
package net.talriria.face.iad.capture

@Retention(AnnotationRetention.BINARY)
public annotation class Experimental
