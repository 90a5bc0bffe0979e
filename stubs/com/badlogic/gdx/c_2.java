/*
 * Adapter, not libGDX: the shrunk name of libGDX's ApplicationListener. libGDX calls the real
 * methods; each hands on to the shrunk one the game implements.
 */
package com.badlogic.gdx;

public interface c_2 extends ApplicationListener {
	void a();

	void b();

	void a(int width, int height);

	void c();

	void d();

	void e();

	@Override
	default void create() {
		a();
	}

	@Override
	default void render() {
		b();
	}

	@Override
	default void resize(int width, int height) {
		a(width, height);
	}

	@Override
	default void pause() {
		c();
	}

	@Override
	default void resume() {
		d();
	}

	@Override
	default void dispose() {
		e();
	}
}
