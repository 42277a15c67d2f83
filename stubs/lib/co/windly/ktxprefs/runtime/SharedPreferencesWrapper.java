// Stand-in for the ktx-prefs runtime (co.windly.ktxprefs), not served by the registry: the base of the generated
// preferences/AppPrefs.kt, handing every call to the wrapped SharedPreferences.
package co.windly.ktxprefs.runtime;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesWrapper implements SharedPreferences {
    private final SharedPreferences wrapped;

    public SharedPreferencesWrapper(SharedPreferences wrapped) {
        this.wrapped = wrapped;
    }

    @Override public Map<String, ?> getAll() { return wrapped.getAll(); }
    @Override public String getString(String key, String defValue) { return wrapped.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return wrapped.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return wrapped.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return wrapped.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return wrapped.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return wrapped.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return wrapped.contains(key); }
    @Override public Editor edit() { return wrapped.edit(); }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        wrapped.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        wrapped.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /** Removes every stored key. */
    public void clear() {
        edit().clear().apply();
    }
}
