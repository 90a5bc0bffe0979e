/*
 * Turns touches on the board into moves: a short tap removes the group under the finger, closes
 * the gaps according to the game mode, refills cells in some modes, animates moved bubbles, scores
 * the move and records an undo snapshot. On construction it either adopts the board and stats held
 * in the BoardContext, resetting each bubble's alpha and scale, or builds a new Board, then wires
 * the header's undo, hint and settings buttons. A press schedules a task to run after tapMaxMs,
 * and a release measures how long the finger was held; only releases shorter than tapMaxMs make a
 * move. The board's busy flag brackets the move, so a tap that arrives while one is being
 * processed is ignored.
 */
package pl.talvolor.bubblebreaker.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

import pl.talvolor.bubblebreaker.bubble.Bubble;
import pl.talvolor.bubblebreaker.game.hud.HudManager;
import pl.talvolor.bubblebreaker.game.state.BoardContext;
import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Shooter;
import pl.talvolor.bubblebreaker.core.Stats;
import pl.talvolor.bubblebreaker.core.config.GameType;
import pl.talvolor.bubblebreaker.screen.GameScreen;

public final class BoardController extends InputAdapter implements InputProcessor, Disposable
{
	public Stats score;
	public Board board;
	public HudManager view;
	public Shooter shooter;

	public GameScreen screen;

	public Stage stage;
	private BoardContext savedGame;

	/**
	 * Holds the time of the press, then on release is overwritten with how long the press lasted.
	 */
	private long pressStartMs = 0;
	/**
	 * Threshold in milliseconds that separates a tap from a hold.
	 */
	private static long tapMaxMs = 300;

	boolean touchHeld = false;

	public BoardController(GameScreen screen, Stage stage, BoardContext game)
	{
		this.stage = stage;
		this.savedGame = game;
		this.screen = screen;

		// A saved game carries its own board and stats; the board is relinked to this controller.
		if (this.savedGame.result != null)
		{
			this.score = this.savedGame.viewport;
			this.board = this.savedGame.result;
			this.board.controller = this;

			Board b = this.board;
			for (int x = 0; x < b.columns; x += 1)
			{
				for (int y = 0; y < b.rows; y += 1)
				{
					if (b.tiles[x][y] != null)
					{
						// Bubbles saved in the middle of an animation would otherwise reappear
						// faded or scaled.
						b.tiles[x][y].alpha = 1.0f;
						b.tiles[x][y].scaleVector.x = 1.0f;
						b.tiles[x][y].scaleVector.y = 1.0f;
					}
				}
			}
		}
		else
		{
			this.score = new Stats();
			this.board = new Board(this, this.savedGame, this.score);
		}
		// Built after the stats are chosen, so the HUD shows the same Stats object the controller
		// uses.
		this.view = new HudManager(stage, score, this.savedGame);
		this.shooter = new Shooter();

		this.shooter.position.set(0, 0);
		this.shooter.model = this.board;

		view.header.undoButton.addListener(new RestoreListener(this));
		view.header.hintButton.addListener(new SelectGroupListener(this));
		view.header.settingsButton.addListener(new OpenSettingsListener(this));

	}

	@Override
	public final void dispose()
	{
		// Only the view is disposed; afterwards no input may reach this controller, since every
		// handler dereferences board.
		this.board = null;
		this.score = null;
		this.view.dispose();
		this.view = null;
		this.screen = null;
		this.shooter = null;
		this.stage = null;
		this.savedGame = null;
	}

	/**
	 * Maps window pixels to world coordinates through the HUD camera, with a viewport that covers
	 * the whole window; unproject also turns libGDX's downward screen y into world y.
	 */
	final Vector3 screenToWorld(final int screenX, final int screenY)
	{
		Vector3 pos = new Vector3(
				screenX,
				screenY,
				0f);

		screen.gameRenderer.hudCamera.unproject(pos,
				0f, 0f,
				Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight()
		);

		return pos;
	}

	@Override
	public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button)
	{
		// Touches are consumed but ignored after game over or while an animation runs.
		if (this.board.noMoves || this.board.animating)
		{
			return true;
		}

		this.pressStartMs = System.currentTimeMillis();
		touchHeld = true;

		// If the press is still held after tapMaxMs (300 ms, or 0.3 s), TapRunnable runs.
		Timer.schedule(new TapRunnable(this, screenX, screenY), this.tapMaxMs / 1000f);
		return true;
	}

	@Override
	public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
	{
		if (this.board.noMoves || this.board.animating)
		{
			return true;
		}

		// From here on this field holds the press duration, not the start time.
		this.pressStartMs = System.currentTimeMillis() - this.pressStartMs;
		touchHeld = false;

		if (this.pressStartMs < this.tapMaxMs)
		{
			if (!this.board.isBusy())
			{
				this.board.setBusy(true);

				// convert the touch point to world coordinates
				final Vector3 p = screenToWorld(screenX, screenY);
				final float worldX = p.x;
				final float worldY = p.y;

				// Checked again once the busy flag is taken.
				if (!this.board.noMoves && !this.board.animating)
				{
					// findNearestTile leaves nearestTile unchanged when nothing is in reach, so it
					// must be cleared first.
					this.board.nearestTile = null;
					this.board.clearSelection();
					this.board.findNearestTile(worldX, worldY);

					if (this.board.nearestTile != null)
					{
						Bubble bubble = this.board.nearestTile;
						CellPos pos = null;
						// The inner break only leaves the x loop; the pos check ends the y loop.
						for (int y2 = 0; y2 < this.board.rows; y2++)
						{
							for (int x2 = 0; x2 < this.board.columns; x2++)
							{
								if (this.board.tiles[x2][y2] == bubble)
								{
									pos = new CellPos(this.board, x2, y2);
									break;
								}
							}
							if (pos != null)
							{
								break;
							}
						}

						// matchedTiles is not emptied here, so the delta is the list's growth
						// during this move: with 10 entries before and a group of 3 removed, it
						// ends as 13 - 10 = 3.
						int scoreDelta = -this.board.matchedTiles.size;

						// pos.row is the x index and pos.column the y index. A bubble without a
						// same-colored neighbour removes nothing, so scoreDelta stays 0 and
						// nothing is scored.
						if (this.board.hasSameColorNeighbour(pos.row, pos.column, this.board.nearestTile.data))
						{
							this.board.scratch.clear();
							// removeGroup adds only the neighbours, so the tapped bubble is added
							// here.
							this.board.matchedTiles.add(this.board.nearestTile);

							Bubble root = this.board.nearestTile;
							// remove grid root bubble
							for (int y2 = 0; y2 < this.board.rows; y2++)
							{
								for (int x2 = 0; x2 < this.board.columns; x2++)
								{
									if (this.board.tiles[x2][y2] == root)
									{
										this.board.tiles[x2][y2] = null;
										break;
									}
								}
							}

							this.board.removeGroup(pos, root.data);
							for (Bubble b : this.board.matchedTiles)
							{
								b.finish();
							}

							// let the bubbles fall into the gaps of each column
							for (int x = 0; x < this.board.columns; x++)
							{
								int y = this.board.rows - 1;
								while (y > 0)
								{
									boolean check = false;
									if (this.board.tiles[x][y] != null)
									{
										y--;
										continue;
									}
									for (int ci = y; ci > 0; ci--)
									{
										this.board.tiles[x][ci] = this.board.tiles[x][ci - 1];
										if (this.board.tiles[x][ci] != null)
										{
											check = true;
											Bubble m = this.board.tiles[x][ci];
											m.counter += 1;
											m.row += 1;
										}
									}
									if (!check)
									{
										break;
									}
									this.board.tiles[x][0] = null;
								}
							}

							// Vertical falls come first, then the mode's sideways compaction.
							this.board.applyGravity();

							// Starting from x = 0, each empty column gets a random stack of 1 to
							// rows bubbles from the bottom up; the loop stops at the first column
							// holding any bubble.
							if (GameType.CONTINUOUS.equals(this.board.mode)
									|| GameType.MEGASHIFT.equals(this.board.mode))
							{
								for (int x = 0; x < this.board.columns; x++)
								{
									int floating = 0;

									for (int y = 0; y < this.board.rows; y++)
									{
										if (this.board.tiles[x][y] != null)
										{
											++floating;
										}
									}

									if (floating == 0)
									{
										for (int yi = 0, top = MathUtils.random(this.board.rows - 1); yi <= top; yi++)
										{
											this.board.placeTile(x, this.board.rows - 1 - yi, Bubble.ANIMATION_SLIDE_LEFT);
										}
									}
									else
									{
										break;
									}
								}
							}

							// In the limited modes every empty cell is refilled, so the board
							// stays full.
							if (GameType.TAP_LIMIT.equals(this.board.mode) || GameType.TIME_LIMIT.equals(this.board.mode))
							{
								for (int x = 0; x < this.board.columns; x++)
								{
									for (int y = 0; y < this.board.rows; y++)
									{
										if (this.board.tiles[x][y] == null)
										{
											this.board.placeTile(x, y, Bubble.ANIMATION_SLIDE_DOWN);
										}
									}
								}
							}

							// New columns were just added, so the rows are slid right once more.
							if (GameType.MEGASHIFT.equals(this.board.mode))
							{
								this.board.applyGravity();
							}
						}

						scoreDelta += this.board.matchedTiles.size;

						this.board.nearestTile = null;

						// Only a move that removed bubbles gets animation, sound, score and a
						// snapshot.
						if (this.board.matchedTiles.size > 0 && scoreDelta > 0)
						{
							for (int y = 0; y < this.board.rows; y += 1)
							{
								for (int x = 0; x < this.board.columns; x += 1)
								{
									if (this.board.tiles[x][y] != null)
									{
										Bubble m = this.board.tiles[x][y];

										// Only bubbles moved during this move are animated toward
										// their grid position: hitCount drives x, counter drives
										// y. Both are then zeroed, so the next move does not
										// animate them again.
										if (m.hitCount != 0 || m.counter != 0)
										{
											m.reset(false);
											Vector2 p3 = Bubble.gridToPosition(m.column, m.row);

											if (m.hitCount != 0)
											{
												a.a.d tween = a.a.d.a(m, 1, GameConfig.popupTime).c(p3.x);
												tween.k = a.a.j.y_2;
												tween.g = m.listener;
												tween.a(GameScreen.tweenManager);
											}

											if (m.counter != 0)
											{
												a.a.d tween = a.a.d.a(m, 2, GameConfig.popupTime).c(p3.y);
												tween.k = a.a.j.y_2;
												tween.g = m.listener;
												tween.a(GameScreen.tweenManager);
											}
											m.hitCount = 0;
											m.counter = 0;
										}
									}
								}
							}

							AudioManager.instance.playSound(GameAssets.instance.sounds.tapSound);

							// A removed group of 3 scores 3 * 2 = 6 points.
							int value = this.board.scoreFor(scoreDelta);

							this.board.animator.show(worldX, worldY, value, false, false);

							// highScore keeps only the points of this move, while score
							// accumulates them.
							this.board.controller.score.highScore = value;
							this.board.controller.score.score += value;
							// lastScore counts moves; isOutOfMoves compares it with the tap limit.
							this.board.score.lastScore++;
							// Taken after the score update, so undo restores the score together
							// with the grid.
							this.board.saveSnapshot();

							this.board.noMoves = this.board.isOutOfMoves();
							if (this.board.noMoves)
							{
								AudioManager.instance.playSound(GameAssets.instance.sounds.finishSound);
							}
						}
					}
				}

				// Released even when the tap hit nothing, so the next tap can proceed.
				this.board.setBusy(false);
			}
		}
		else
		{
			// A longer press makes no move and only restores the falling tiles.
			this.board.animateFallingTiles();
		}
		return true;
	}

}
