package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stores, per user agent, the dates (UTC, yyyy-MM-dd) on which heartbeats happened, and the last
 * date on which one was recorded.
 */
public final class HeartBeatStorage {
    private static final String LAST_USED_DATE = "last-used-date";
    private static final String USED_DATES = "used-dates";

    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String agent) {
        this.preferences = context.getSharedPreferences("HeartBeatStorage" + agent, Context.MODE_PRIVATE);
    }

    public String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * Whether millis falls on another date than the last one recorded.
     */
    public boolean isNewDate(long millis) {
        return !formatDate(millis).equals(preferences.getString(LAST_USED_DATE, ""));
    }

    public void addUsedDate(String date) {
        Set<String> dates = new HashSet<>(preferences.getStringSet(USED_DATES, new HashSet<>()));
        dates.add(date);
        preferences.edit().putStringSet(USED_DATES, dates).commit();
    }

    /**
     * Records the date of millis for the user agent, and makes it the last used date.
     */
    public void saveDate(long millis, String userAgent) {
        String date = formatDate(millis);
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        dates.add(date);
        preferences.edit().putStringSet(userAgent, dates).putString(LAST_USED_DATE, date).commit();
    }

    /**
     * The recorded dates of every user agent.
     */
    public List<HeartBeatResult> getAllHeartBeats() {
        List<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set && !USED_DATES.equals(entry.getKey())) {
                ArrayList<String> dates = new ArrayList<>();
                for (Object date : (Set<?>) entry.getValue()) {
                    dates.add((String) date);
                }
                results.add(new HeartBeatSnapshot(entry.getKey(), dates));
            }
        }
        return results;
    }

    /**
     * Forgets the user agents' dates, keeping the last used date.
     */
    public void deleteAllHeartBeats() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set && !USED_DATES.equals(entry.getKey())) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
