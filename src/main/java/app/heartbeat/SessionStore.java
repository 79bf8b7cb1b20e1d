/*
 * Turns the stored heartbeats into one header string. call reads every user agent's dates from the
 * controller's storage and clears them under one lock, then builds the JSON, gzips it and
 * Base64-encodes it. Any kind other than 0 is refused before storage is touched.
 */
package app.heartbeat;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

/**
 * Work of the heartbeat controller run on its executor. Kind 0 takes the stored heartbeats out of
 * storage and returns them as a header value: JSON ({"heartbeats":[{"agent","dates"}],"version":"2"}),
 * gzipped, in URL-safe Base64 without padding or wrapping.
 */
public final class SessionStore implements Callable<String> {
    private final HeartBeatController controller;
    private final int kind;

    public SessionStore(HeartBeatController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public String call() throws JSONException, IOException {
        // Any other kind throws before the lock is taken, so storage stays as it was.
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown heartbeat work: " + kind);
        }
        List<HeartBeatResult> results;
        // The read and the delete share one lock on the controller, so other code synchronized on
        // it cannot add dates in between that the delete would drop unsent.
        synchronized (controller) {
            HeartBeatStorage storage = controller.storageProvider.get();
            results = storage.getAllHeartBeats();
            storage.deleteAllHeartBeats();
        }
        // With no stored user agents, the header still holds an empty heartbeats array and version
        // 2.
        JSONArray heartbeats = new JSONArray();
        for (HeartBeatResult result : results) {
            JSONObject item = new JSONObject();
            item.put("agent", result.getUserAgent());
            item.put("dates", new JSONArray(result.getUsedDates()));
            heartbeats.put(item);
        }
        JSONObject header = new JSONObject();
        header.put("heartbeats", heartbeats);
        header.put("version", "2");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so the bytes are read only after this block
        // ends.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(header.toString().getBytes("UTF-8"));
        }
        // Without padding and with '-' and '_' in place of '+' and '/', the value goes into a
        // header unescaped.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
