/*
 * Adapter, not libGDX: the shrunk name under which Settings uses libGDX's Preferences. Calls hand
 * on to Gdx.app.getPreferences(name) of the current application; one Preferences is kept per
 * application, since Android's keeps its pending writes until flush.
 */
package com.badlogic.gdx;

public final class t {
	private final String name;

	public t(String name) {
		this.name = name;
	}

	private Application app;
	private Preferences prefs;

	private Preferences prefs() {
		if (app != Gdx.app) {
			app = Gdx.app;
			prefs = app.getPreferences(name);
		}
		return prefs;
	}

	public String b(String key, String defaultValue) {
		return prefs().getString(key, defaultValue);
	}

	public int b(String key, int defaultValue) {
		return prefs().getInteger(key, defaultValue);
	}

	public boolean b(String key, boolean defaultValue) {
		return prefs().getBoolean(key, defaultValue);
	}

	public void a(String key, String value) {
		prefs().putString(key, value);
	}

	public void a(String key, int value) {
		prefs().putInteger(key, value);
	}

	public void a(String key, boolean value) {
		prefs().putBoolean(key, value);
	}

	/** Writes the values to storage. */
	public void a() {
		prefs().flush();
	}
}
