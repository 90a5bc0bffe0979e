/*
 * Runs one game session as a libGDX screen: onShow builds a BoardController and GameRenderer from
 * the BoardContext and wires up input, render advances and draws them each frame, and resize
 * re-lays out the cameras and HUD elements. While the screen is not paused, render updates tiles,
 * removal animations, tweens and a millisecond clock. It also detects the end of the game, stores
 * best scores in Settings and passes a ScoreRecord to GameResultsScreen. Drawing happens every
 * frame, even while paused. The stage, tween manager and input multiplexer are static and are
 * cleared by dispose, which hide calls.
 */
package pl.talvolor.bubblebreaker.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import java.util.Iterator;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.core.Shooter;
import pl.talvolor.bubblebreaker.core.Stats;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.ScreenMetrics;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.config.GameType;
import pl.talvolor.bubblebreaker.board.Board;
import pl.talvolor.bubblebreaker.board.BoardController;
import pl.talvolor.bubblebreaker.board.GameRenderer;
import pl.talvolor.bubblebreaker.bubble.Bubble;
import pl.talvolor.bubblebreaker.bubble.BubbleTweenAccessor;
import pl.talvolor.bubblebreaker.bubble.PopupTweenAccessor;
import pl.talvolor.bubblebreaker.bubble.ScorePopup;
import pl.talvolor.bubblebreaker.game.hud.HudManager;
import pl.talvolor.bubblebreaker.game.hud.element.MessageElement;
import pl.talvolor.bubblebreaker.game.state.BoardContext;
import pl.talvolor.bubblebreaker.game.state.ScoreRecord;
import pl.talvolor.bubblebreaker.screen.transition.TimedTransition;
import pl.talvolor.bubblebreaker.events.ViewMode;

public class GameScreen extends AbstractScreen {

	/**
	 * Context passed in by the caller; openSettings writes the live board and stats back into it
	 * before switching screens.
	 */
	private BoardContext gameData;
	/**
	 * Set by pause() and by the pause dialog; while true, render skips every update but still
	 * draws.
	 */
	boolean paused;
	BoardController gameLogic;
	public GameRenderer gameRenderer;

	/**
	 * Static, so these are reachable through the class rather than an instance; dispose disposes
	 * and nulls the stage and multiplexer.
	 */
	public static Stage stage;
	public static TweenManager tweenManager;
	public static InputMultiplexer inputMultiplexer;

	@Override
	public final InputProcessor getInputProcessor () {
		// Null until onShow creates the multiplexer, and null again after dispose.
		return inputMultiplexer;
	}

	public GameScreen (AbstractGame game, BoardContext gameData) {
		super(game, gameData.state);

		this.gameData = gameData;

		// Created in the constructor so it already exists when onShow passes it to
		// BoardController.
		stage = new Stage();
		tweenManager = new TweenManager();

		// The registered accessors let tweens on bubbles and score popups run through
		// tweenManager, which render advances every frame.
		Tween.registerAccessor(Bubble.class, new BubbleTweenAccessor());
		Tween.registerAccessor(ScorePopup.class, new PopupTweenAccessor());
	}

	@Override
	public final void render (float delta) {
		// Stays true unless the final score is below the stored best, the board is not the default
		// size, or the mode has no stored best.
		boolean newRecord = true;
		if (!paused) {
			BoardController gameLogic = this.gameLogic;
			// The pause dialog sets visible to false, which freezes all board logic here while the
			// HUD and drawing continue.
			if (gameLogic.score.visible) {
				Board board = gameLogic.board;
				if (board.noMoves) {
					// gameOverShown makes the finish message set up only once, on the first frame
					// that noMoves is seen.
					if (!board.gameOverShown) {
						board.gameOverShown = true;
						MessageElement message = board.controller.view.messageElement;
						message.visible = true;
						message.centered = true;
						message.hidden = true;
						message.fadingIn = false;
						message.timer = 1.25F;
						message.scale = 1.0F;
						message.icon = GameAssets.instance.finishTexts.finishText;
						message.title = "";
					}
					// gameOverTime grows by delta each frame; once it passes gameOverDelay,
					// animating is set and the result handling below runs in the same frame.
					board.gameOverTime += delta;
					if (board.gameOverTime > GameConfig.gameOverDelay) {
						board.animating = true;
					}
				}

				// scanX and scanY are board fields, not locals, used as loop counters; empty cells
				// are null and skipped.
				board.scanX = 0;
				while (board.scanX < board.rows) {
					board.scanY = 0;
					while (board.scanY < board.columns) {
						if (board.tiles[board.scanX][board.scanY] != null) {
							board.tiles[board.scanX][board.scanY].update(delta);
						}
						board.scanY++;
					}
					board.scanX++;
				}

				// A matched bubble keeps updating until isRemoved reports true, then it is dropped
				// through the iterator so the list can shrink during the loop.
				Iterator<Bubble> iterator = board.matchedTiles.iterator();
				while (iterator.hasNext()) {
					board.pendingTile = iterator.next();
					board.pendingTile.update(delta);
					if (board.pendingTile.isRemoved()) {
						iterator.remove();
					}
				}
				board.animator.update(delta);

				// progress is in milliseconds and the cast truncates it; once noMoves is set here,
				// the game-over branch above picks it up on the next frame.
				if (GameType.TIME_LIMIT.equals(board.mode) && (long) board.score.progress >= GameConfig.throttleMillis) {
					board.noMoves = true;
				}

				tweenManager.update(delta);

				Stats clock = gameLogic.score;
				// With delta 0.016 this adds 16 ms; it runs after the time-limit check, so that
				// check sees the total up to the previous frame.
				clock.progress = 1000.0F * delta + clock.progress;

				if (gameLogic.board.animating) {
					Board finishedBoard = gameLogic.board;
					Settings settings = Settings.getInstance();
					GameType gameType = finishedBoard.mode;
					int rows = finishedBoard.rows;
					int colors = finishedBoard.colorCount;
					int score = finishedBoard.score.score;
					// Best scores are only kept for the default board size and colour count
					if (rows == Settings.bubblesCountDefault && colors == Settings.colorsCountDefault) {
						switch (gameType) {
						case STANDARD:
							// The >= means an equal score still counts as a new record and
							// rewrites the stored best.
							if (score >= settings.standard) {
								settings.standard = score;
							} else {
								newRecord = false;
							}
							break;
						case CONTINUOUS:
							if (score >= settings.continuous) {
								settings.continuous = score;
							} else {
								newRecord = false;
							}
							break;
						case SHIFT:
							if (score >= settings.shift) {
								settings.shift = score;
							} else {
								newRecord = false;
							}
							break;
						case MEGASHIFT:
							if (score >= settings.megashift) {
								settings.megashift = score;
							} else {
								newRecord = false;
							}
							break;
						case TAP_LIMIT:
							if (score >= settings.tapLimit) {
								settings.tapLimit = score;
							} else {
								newRecord = false;
							}
							break;
						case TIME_LIMIT:
							if (score >= settings.timeLimit) {
								settings.timeLimit = score;
							} else {
								newRecord = false;
							}
							break;
						default:
							newRecord = false;
							break;
						}
					} else {
						newRecord = false;
					}

					// Built after newRecord is settled; the save right after persists any best
					// that was just raised.
					ScoreRecord record = new ScoreRecord(finishedBoard.isEmpty(), (long) finishedBoard.score.progress,
						finishedBoard.score.lastScore, finishedBoard.rows, finishedBoard.colorCount, finishedBoard.score.score,
						finishedBoard.mode, newRecord);
					Settings.getInstance().save();

					GameScreen screen = gameLogic.screen;
					// Hands off to the results screen with a 1.25 second transition.
					screen.game.setScreen(new GameResultsScreen(screen.game, record, screen.state), TimedTransition.create(1.25F));
				}
			}

			HudManager view = gameLogic.view;
			view.messageElement.update(delta);
			// Throttles HUD refreshes: the message updates every frame, the other four elements
			// only when the timer runs out, and they get only the current frame's delta.
			view.refreshTimer -= delta;
			if (view.refreshTimer <= 0.0F) {
				view.debugElement.update(delta);
				view.refreshTimer = HudManager.refreshInterval;
				view.tapCounterElement.update(delta);
				view.backgroundElement.update(delta);
				view.timeElement.update(delta);
			}
		}

		// Clears to a light grey background every frame, paused or not.
		Gdx.gl.glClearColor(236 / 255f, 240 / 255f, 241 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		GameRenderer gameRenderer = this.gameRenderer;
		w batch = gameRenderer.batch;
		Shooter cameraState = gameRenderer.screen.shooter;
		OrthographicCamera camera = gameRenderer.hudCamera;
		// The board camera follows the shooter's position and scale each frame.
		camera.position.x = cameraState.position.x;
		camera.position.y = cameraState.position.y;
		camera.zoom = cameraState.scale;
		camera.update();

		// Roll the camera around its view direction
		float angle = -Shooter.angleDegrees(camera) - cameraState.angle;
		Vector3 direction = camera.direction;
		camera.direction.rotate(direction, angle);
		camera.up.rotate(direction, angle);

		batch.a(gameRenderer.hudCamera.combined);
		batch.a();
		Board board = gameRenderer.screen.board;
		// Bubbles being removed are drawn first, so grid tiles are painted over them.
		for (Bubble bubble : board.matchedTiles) {
			bubble.draw(batch);
		}
		// The grid is drawn from the last row and column back to [0][0], so lower-index tiles are
		// drawn later and appear on top where they overlap.
		board.scanX = board.rows - 1;
		while (board.scanX >= 0) {
			board.scanY = board.columns - 1;
			while (board.scanY >= 0) {
				if (board.tiles[board.scanX][board.scanY] != null) {
					board.tiles[board.scanX][board.scanY].draw(batch);
				}
				board.scanY--;
			}
			board.scanX--;
		}
		// The animator draws last within the board pass, above every tile.
		board.animator.draw(batch);
		batch.b();

		w hudBatch = gameRenderer.batch;
		// The HUD elements are drawn in a second pass with gameCamera; debugElement is updated
		// above but not drawn here.
		hudBatch.a(gameRenderer.gameCamera.combined);
		hudBatch.a();
		HudManager view = gameRenderer.screen.view;
		view.backgroundElement.draw(hudBatch);
		view.tapCounterElement.draw(hudBatch);
		view.timeElement.draw(hudBatch);
		view.messageElement.draw(hudBatch);
		hudBatch.b();

		HudManager hud = gameRenderer.screen.view;
		// The HUD stage acts on the raw frame delta and draws last, on top of both passes.
		hud.stage.act(Gdx.graphics.getDeltaTime());
		hud.stage.draw();
	}

	@Override
	public final void resize (int width, int height) {
		GameRenderer gameRenderer = this.gameRenderer;
		ScreenMetrics.applyScreenSize(width, height);
		gameRenderer.hudCamera.viewportHeight = GameConfig.bubbleDiameter;
		gameRenderer.hudCamera.viewportWidth = 52.0F;
		gameRenderer.screen.stage.getViewport().setWorldSize(1080.0F, GameConfig.designWidth);
		// gameCamera is replaced by the stage viewport's camera, so the HUD pass in render follows
		// this viewport.
		gameRenderer.gameCamera = (OrthographicCamera) gameRenderer.screen.stage.getViewport().getCamera();

		HudManager view = gameLogic.view;
		// Centres the HUD camera on the new window size, then re-lays out each HUD element and the
		// header against it.
		view.stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		view.messageElement.resize(view.stage.getViewport().getCamera());
		view.debugElement.resize(view.stage.getViewport().getCamera());
		view.tapCounterElement.resize(view.stage.getViewport().getCamera());
		view.backgroundElement.resize(view.stage.getViewport().getCamera());
		view.timeElement.resize(view.stage.getViewport().getCamera());
		view.header.resetLayout(view.stage.getViewport().getCamera());
		Board.noOp();
	}

	@Override
	public final void onShow () {
		super.onShow();

		BubbleBreaker.collectGarbage();

		// The controller and renderer are rebuilt on every show; the renderer is built from the
		// controller, so it must come second.
		gameLogic = new BoardController(this, stage, gameData);
		gameRenderer = new GameRenderer(gameLogic);

		inputMultiplexer = new InputMultiplexer();
		// The stage comes first so UI widgets such as the pause dialog see events before this
		// screen and the controller; a processor returning true stops the event from going
		// further.
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(this);
		inputMultiplexer.addProcessor(gameLogic);

		// Lets the Android back key reach the input processors instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		gameLogic.view.messageElement.show();
	}

	@Override
	protected final void updateMusic () {
		// Picks the ad-service call by comparing the design height ratio with the layout ratio.
		if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {
			BubbleBreaker.adService.onScore(ViewMode.SECOND);
		} else {
			BubbleBreaker.adService.onStart();
		}
	}

	@Override
	public final void pause () {
		paused = true;
	}

	@Override
	public final void dispose () {
		// The renderer is disposed before the controller; the static stage and multiplexer are
		// null-checked first.
		gameRenderer.dispose();
		gameRenderer = null;

		gameLogic.dispose();
		gameLogic = null;

		if (stage != null) stage.dispose();
		stage = null;

		if (inputMultiplexer != null) inputMultiplexer.clear();
		inputMultiplexer = null;

		gameData = null;

		super.dispose();
	}

	@Override
	public final void resume () {
		super.resume();
		paused = false;
	}

	@Override
	public final void hide () {
		super.hide();
		// The screen is disposed every time it is hidden.
		dispose();
	}

	public final void openSettings () {

		// Saves the live board and stats into the shared context before leaving for settings.
		gameData.result = gameLogic.board;
		gameData.viewport = gameLogic.score;

		game.setScreen(new SettingsScreen(game, gameData), TimedTransition.create(0.5f));
	}

	@Override
	protected final void goToMainMenu () {
		// Only opens the pause dialog when the message's hidden flag is false and the game is not
		// already over.
		if (!gameLogic.view.messageElement.hidden && !gameLogic.board.noMoves) {
			paused = true;
			// Clearing visible stops the board-update block in render while the dialog is up.
			gameLogic.score.visible = false;

			new Dialog("", GameAssets.instance.skin, "dialog") {
				@Override
				protected void result (Object obj) {
					paused = false;

					// obj is the Boolean bound to the pressed button or key: true leaves for the
					// main menu, false resets the message and resumes.
					if (obj.equals(true)) {
						game.setScreen(new MainMenuScreen(game), null);
					} else {
						gameLogic.view.messageElement.reset();
					}
				}
			// 66 is Enter (exit), 131 is Escape (resume)
			}.text(" GAME PAUSED \n\n").button(" RESUME ", false).button(" EXIT ", true).key(66, true).key(131, false)
					.show(stage).setMovable(false);
		}
	}
}
