/*
 * Adapter, not libGDX: the shrunk name under which the game calls libGDX's Gdx. Each call hands
 * on to the current Gdx.app, Gdx.graphics, Gdx.input or Gdx.files at the moment it is made.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public final class g {
	/** Application: logging and preferences. */
	public static final App a = new App();

	/** Graphics: size, time and rendering mode. */
	public static final Graphics b = new Graphics();

	/** Input. */
	public static final Input d = new Input();

	/** Files. */
	public static final Files e = new Files();

	private g() {
	}

	public static final class App {
		/** Logs a message. */
		public void a(String tag, String message) {
			Gdx.app.log(tag, message);
		}

		/** Logs an error. */
		public void a(String tag, String message, Throwable exception) {
			Gdx.app.error(tag, message, exception);
		}

		/** The named preferences. */
		public t a(String name) {
			return new t(name);
		}

		/** Logs everything from here on. */
		public void d() {
			Gdx.app.setLogLevel(Application.LOG_DEBUG);
		}
	}

	public static final class Graphics {
		/** Width in pixels. */
		public int a() {
			return Gdx.graphics.getWidth();
		}

		/** Height in pixels. */
		public int b() {
			return Gdx.graphics.getHeight();
		}

		/** Seconds since the last frame. */
		public float c() {
			return Gdx.graphics.getDeltaTime();
		}

		/** Frames per second. */
		public int d() {
			return Gdx.graphics.getFramesPerSecond();
		}

		/** Turns continuous rendering on or off. */
		public void a(boolean continuous) {
			Gdx.graphics.setContinuousRendering(continuous);
		}
	}

	public static final class Input {
		public void setInputProcessor(InputProcessor processor) {
			Gdx.input.setInputProcessor(processor);
		}
	}

	public static final class Files {
		/** An internal file. */
		public FileHandle b(String path) {
			return Gdx.files.internal(path);
		}
	}
}
