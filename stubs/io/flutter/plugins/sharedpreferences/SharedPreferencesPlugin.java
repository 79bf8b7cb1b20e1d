// Stand-in for shared_preferences_android's plug-in class: both APIs over Android's SharedPreferences. Lists are
// kept as a JSON array behind the plug-in's list prefix, as the plug-in stores them.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SharedPreferencesPlugin implements FlutterPlugin, Messages.SharedPreferencesApi, SharedPreferencesAsyncApi {
    static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!";
    private static final String FILE = "FlutterSharedPreferences";
    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        Messages.SharedPreferencesApi.setUp(binding.getBinaryMessenger(), this);
        SharedPreferencesAsyncApi.Companion.setUp(binding.getBinaryMessenger(), this);
    }

    /**
     * Empty in this stub, so both APIs' channels keep their handlers after detaching, while the
     * plug-in sets those handlers back to null here.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    private SharedPreferences prefs(Map<String, Object> options) {
        Object name = options == null ? null : options.get("fileName");
        return context.getSharedPreferences(name == null ? FILE : (String) name, Context.MODE_PRIVATE);
    }

    @Override
    public Boolean setString(String key, String value) {
        return prefs(null).edit().putString(key, value).commit();
    }

    @Override
    public Boolean setBool(String key, Boolean value) {
        return prefs(null).edit().putBoolean(key, value).commit();
    }

    @Override
    public Boolean setInt(String key, Number value) {
        return prefs(null).edit().putLong(key, value.longValue()).commit();
    }

    @Override
    public Boolean setStringList(String key, List<String> value) {
        return prefs(null).edit().putString(key, LIST_PREFIX + new JSONArray(value)).commit();
    }

    @Override
    public Boolean remove(String key) {
        return prefs(null).edit().remove(key).commit();
    }

    @Override
    public Map<String, Object> getAll(List<String> allowList, Map<String, Object> options) {
        Map<String, Object> all = new TreeMap<>();
        for (Map.Entry<String, ?> entry : prefs(options).getAll().entrySet()) {
            if (allowList == null || allowList.contains(entry.getKey())) {
                all.put(entry.getKey(), decode(entry.getValue()));
            }
        }
        return all;
    }

    @Override
    public String getString(String key, Map<String, Object> options) {
        SharedPreferences prefs = prefs(options);
        return prefs.contains(key) ? prefs.getString(key, "") : null;
    }

    @Override
    public void clear(List<String> allowList, Map<String, Object> options) {
        SharedPreferences.Editor editor = prefs(options).edit();
        for (String key : prefs(options).getAll().keySet()) {
            if (allowList == null || allowList.contains(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    @Override
    public List<String> getKeys(List<String> allowList, Map<String, Object> options) {
        return new ArrayList<>(getAll(allowList, options).keySet());
    }

    @Override
    public Long getInt(String key, Map<String, Object> options) {
        SharedPreferences prefs = prefs(options);
        return prefs.contains(key) ? prefs.getLong(key, 0) : null;
    }

    @Override
    public Boolean getBool(String key, Map<String, Object> options) {
        SharedPreferences prefs = prefs(options);
        return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
    }

    private static Object decode(Object value) {
        if (!(value instanceof String) || !((String) value).startsWith(LIST_PREFIX)) {
            return value;
        }
        try {
            JSONArray array = new JSONArray(((String) value).substring(LIST_PREFIX.length()));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalStateException("Bad list " + value, e);
        }
    }
}
