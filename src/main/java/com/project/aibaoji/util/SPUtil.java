package com.project.aibaoji.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences access. The "user" key holds the JSON of the last login; its presence is the
 * logged-in state. The search history lives in a file of its own, so clear() on login/logout
 * keeps it.
 */
public class SPUtil {

    private static final String FILE_NAME = "config";
    private static final String HISTORY_FILE = "search_history";
    private static final String HISTORY_KEY = "history";
    // At most this many terms are kept, newest first.
    private static final int HISTORY_MAX = 10;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences history(Context context) {
        return context.getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Stores value as its string (the app stores only strings).
     */
    public static void put(Context context, String key, Object value) {
        sp(context).edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * Reads the string under key; defaultValue when the key is missing.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return sp(context).getString(key, (String) defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    /**
     * Puts term at the head of the search history. A term already there moves to the head
     * instead of appearing twice; the oldest terms beyond HISTORY_MAX are dropped.
     */
    public static void save(String term, Context context) {
        List<String> list = getHistoryList(context);
        list.remove(term);
        list.add(0, term);
        while (list.size() > HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        history(context).edit().putString(HISTORY_KEY, new Gson().toJson(list)).apply();
    }

    /**
     * The search history, newest first; an empty list when there is none.
     */
    public static List<String> getHistoryList(Context context) {
        String json = history(context).getString(HISTORY_KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public static void cleanHistory(Context context) {
        history(context).edit().clear().apply();
    }
}
