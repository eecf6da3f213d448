/*
 * Keeps a lazily created singleton holding a translation table that Gson parses from the raw
 * resource R.raw.string. The table maps each key to a list of strings indexed by language.
 * loadStringList must run before getString, and it sets the current index from the language saved
 * through SpUtils. Observers registered by key are told to refresh through changeView once when
 * added and again whenever the index changes.
 */
package systems.calnerio.rpgmakermv.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import systems.calnerio.rpgmakermv.R;

public class LanguageManagement {
    private static LanguageManagement languageManagement;
    private Map<String, List<String>> stringmap = null;
    private Map<String, LanguageObserver> languageObserverMap = new HashMap<>();
    /**
     * Used as the position in each key's string list and never checked against its size, so an
     * index past the end of a key's list makes getString throw IndexOutOfBoundsException.
     */
    private int languagePathIndex = 0;


    private LanguageManagement() {
    }

    public static LanguageManagement getInstance() {
        if (languageManagement == null) {
            languageManagement = new LanguageManagement();
        }
        return languageManagement;
    }

    public void loadStringList(Context context) {
        // Later calls do not re-parse the table; they switch back to the saved language.
        if (stringmap != null) {
            changeLanguagePath(SpUtils.getKeyLanguage(context));
            return;
        }
        String stringlist = StreamUtils.get(context, R.raw.string);
        Gson gson = new Gson();
        stringmap = gson.fromJson(stringlist, new TypeToken<Map<String, List<String>>>() {
        }.getType());
        changeLanguagePath(SpUtils.getKeyLanguage(context));
    }

    public String getString(String key) {
        // Unknown keys return the literal "Not set". If loadStringList has not run, stringmap is
        // still null and this throws NullPointerException.
        if (stringmap.containsKey(key)) {
            return stringmap.get(key).get(languagePathIndex);
        }
        return "Not set";
    }

    public void addLanguageObserver(String key, LanguageObserver languageObserver) {
        // A second observer under the same key replaces the first. The new one is refreshed at
        // once so it shows the current language.
        languageObserverMap.put(key, languageObserver);
        languageObserver.changeView();
    }

    public void DelLanguageObserver(String key) {
        languageObserverMap.remove(key);
    }


    public void changeLanguagePath(int pathindex) {
        languagePathIndex = pathindex;

        for (Map.Entry<String, LanguageObserver> entry : languageObserverMap.entrySet()) {
            entry.getValue().changeView();
        }
    }


    public interface LanguageObserver {
        void changeView();
    }
}
