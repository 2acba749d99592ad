/*
 * Turns the set, list and Date fields of entities into column values and back. Collections go
 * through one shared Gson as JSON text, and dates are stored as epoch milliseconds. A null value
 * is stored as NULL.
 */
package com.zennorex.alarm.data.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.TreeSet;

/**
 * Column converters used by the *_Impl DAOs. Lists and sets read back are never null.
 */
public class Converters {

    private static final Gson GSON = new Gson();

    public static String treeSetToJson(TreeSet<Integer> set) {
        return set == null ? null : GSON.toJson(set);
    }

    public static TreeSet<Integer> listJsonToTreeSet(String json) {
        TreeSet<Integer> set = json == null ? null
                : GSON.fromJson(json, new TypeToken<TreeSet<Integer>>() {}.getType());
        // A NULL column, or JSON that Gson reads as null, gives an empty set. For example, [3,1,3]
        // reads back as {1,3}.
        return set == null ? new TreeSet<>() : set;
    }

    public static String arrayListToJson(ArrayList<String> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static ArrayList<String> listJsonToArrayList(String json) {
        ArrayList<String> list = json == null ? null
                : GSON.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
