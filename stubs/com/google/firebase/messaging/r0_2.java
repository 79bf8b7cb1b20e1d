// Stands in for Firebase Messaging's shrunk shared-preferences queue (Firebase Messaging is not served): a queue of
// strings kept in a SharedPreferences entry, each item followed by the separator (q0_2 kind 0 writes it out).
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class r0_2 {
    /** The preferences the queue is kept in. */
    public final SharedPreferences a;
    /** The entry's key. */
    public final String b;
    /** The separator written after each item. */
    public final String c;
    /** The queued items. */
    public final ArrayDeque<String> d = new ArrayDeque<>();

    public r0_2(SharedPreferences preferences, String key, String separator) {
        this.a = preferences;
        this.b = key;
        this.c = separator;
    }
}
