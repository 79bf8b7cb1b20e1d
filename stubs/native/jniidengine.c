/*
 * Stand-in for the Smart Engines engine's native library "jniidengine" (the vendor's, not served), which the app loads
 * before it fetches a template bundle or creates the engine. It is empty: the engine's Java side (stubs/com/smartengines)
 * stands in for the rest, and creating the engine fails. build/prepare.py compiles it into target/native/.
 */
