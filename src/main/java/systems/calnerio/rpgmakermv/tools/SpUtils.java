/*
 * Stores settings in three SharedPreferences files. "config" holds a Gson JSON list of
 * ThrBtParameter under "threebut", and "rocker" holds another such list under "RockerlayBean".
 * "config2" holds the key style, the language index and a long time value. Each preferences handle
 * is fetched on first use from whatever Context is passed and reused by later calls. Every writer
 * uses commit, which saves synchronously before returning.
 */
package systems.calnerio.rpgmakermv.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import systems.calnerio.rpgmakermv.bean.ThrBtParameter;

public class SpUtils {
    /**
     * Handles for the files "config" (sp), "config2" (sp2) and "rocker" (sp3). Each stays null
     * until the first method touching that file runs.
     */
    private static SharedPreferences sp;
    private static SharedPreferences sp2;
    private static SharedPreferences sp3;

    public static void putMBean(Context context, List<ThrBtParameter> keylayBean) {
        if (sp == null) sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // A null list is stored as the JSON text null, and an empty list as [].
        String s = gson.toJson(keylayBean);
        editor.putString("threebut", s);
        editor.commit();
    }

    public static List<ThrBtParameter> getMBean(Context context) {
        if (sp == null) sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Before anything has been saved, the stored string is null and Gson.fromJson returns
        // null, so callers must handle a null list.
        return gson.fromJson(sp.getString("threebut", null), new TypeToken<List<ThrBtParameter>>() {
        }.getType());
    }

    public static void putRockerlayBean(Context context, List<ThrBtParameter> rockerBean) {
        if (sp3 == null) sp3 = context.getSharedPreferences("rocker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp3.edit();
        Gson gson = new Gson();
        String s = gson.toJson(rockerBean);
        editor.putString("RockerlayBean", s);
        editor.commit();
    }

    public static List<ThrBtParameter> getRockerlayBean(Context context) {
        if (sp3 == null) sp3 = context.getSharedPreferences("rocker", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The raw JSON is logged between separator lines before parsing, and the same null rule as
        // getMBean applies.
        String v = sp3.getString("RockerlayBean", null);
        L.v("-------------------------------------------------");
        L.v(v);
        L.v("-------------------------------------------------");
        return gson.fromJson(v, new TypeToken<List<ThrBtParameter>>() {
        }.getType());
    }

    public static void putKeystyle(Context context, String keystyle) {
        if (sp2 == null) sp2 = context.getSharedPreferences("config2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp2.edit();
        editor.putString("keystyle", keystyle);
        editor.commit();
    }

    public static String getKeystyle(Context context) {
        if (sp2 == null) sp2 = context.getSharedPreferences("config2", Context.MODE_PRIVATE);
        // The key style is kept as a string and defaults to "0" when it was never set.
        return sp2.getString("keystyle", "0");
    }

    public static void putKeyLanguage(Context context, int language) {
        if (sp2 == null) sp2 = context.getSharedPreferences("config2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp2.edit();
        editor.putInt("language", language);
        editor.commit();
    }

    public static int getKeyLanguage(Context context) {
        if (sp2 == null) sp2 = context.getSharedPreferences("config2", Context.MODE_PRIVATE);
        // Defaults to 0, so LanguageManagement uses the first entry of each key's list until
        // putKeyLanguage stores another index.
        return sp2.getInt("language", 0);
    }

    public static void putLocalTime(Context context, long time) {
        if (sp2 == null) sp2 = context.getSharedPreferences("config2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp2.edit();
        editor.putLong("localtime", time);
        editor.commit();
    }

    public static long getLocalTime(Context context) {
        if (sp2 == null) sp2 = context.getSharedPreferences("config2", Context.MODE_PRIVATE);
        // Returns 0 if putLocalTime never ran.
        return sp2.getLong("localtime", 0);
    }
}
