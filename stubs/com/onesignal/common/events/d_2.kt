// Stands in for the shrunk name `d_2` of one of OneSignal's event notifier interfaces
// (com.onesignal.common.events, not served). Nothing calls a member of it.
package com.onesignal.common.events

interface d_2
