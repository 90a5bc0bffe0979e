/*
 * Holds the square grid of bubbles for one game, fills it with random colors, and provides the
 * grid operations the controller chains on each tap: finding the bubble under a touch point,
 * checking neighbours, removing a connected same-colored group, closing gaps, scoring a group and
 * detecting when no move is left. The grid is indexed tiles[x][y] with x the column, and a null
 * entry marks an empty cell. The constructor, each scoring move and each undo push a Snapshot onto
 * history, so its top always mirrors the current grid. The busy flag, read and written under the
 * object's monitor, lets the controller ignore a tap while another is being processed.
 */
package pl.talvolor.bubblebreaker.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import pl.talvolor.bubblebreaker.bubble.Bubble;
import pl.talvolor.bubblebreaker.bubble.ScorePopup;
import pl.talvolor.bubblebreaker.game.state.BoardContext;
import pl.talvolor.bubblebreaker.game.state.BoardResult;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.Stats;
import pl.talvolor.bubblebreaker.core.config.BubbleType;
import pl.talvolor.bubblebreaker.core.config.GameType;
import pl.talvolor.bubblebreaker.screen.GameScreen;

/**
 * Represents game board
 */
public class Board
{
	public static final String TAG = Board.class.getName();

	/**
	 * Raised by the controller for the whole of a tap's processing and lowered at its end; only
	 * the synchronized accessors below touch it.
	 */
	private boolean	busy	= false;

	/**
	 * Sets busy state
	 * 
	 * @param busy the state to set
	 */
	public synchronized final void setBusy(final boolean busy)
	{
		this.busy = busy;
	}

	/**
	 * Checks if board is busy
	 * 
	 * @return the busy state
	 */
	public synchronized final boolean isBusy()
	{
		return busy;
	}

	/**
	 * Index of last visited cell horizontal position
	 */
	public int scanX;

	/**
	 * Index of last visited cell vertical position
	 */
	public int scanY;

	public Bubble pendingTile;

	/**
	 * Bubble placed on map grid that is the closest to users' finger
	 */
	Bubble nearestTile;

	/**
	 * Moves history
	 */
	Array<Snapshot> history;

	/**
	 * Animator object used to draw score popup
	 */
	public ScorePopup animator;

	public boolean gameOverShown;

	/**
	 * Scratch list
	 */
	Array<Bubble> scratch;

	/**
	 * List of all bubbles inside group surrounding chosen bubble
	 */
	public Array<Bubble> matchedTiles;

	/**
	 * Bubbles restored to their normal size when the selection is cleared
	 */
	Array<Bubble> fallingTiles;

	/**
	 * Copied from the color-blind setting and passed into the BoardResult of every bubble this
	 * class creates.
	 */
	boolean bonusColors;

	/**
	 * Game mode
	 */
	public GameType mode;

	/**
	 * Time since the last move ran out
	 */
	public float gameOverTime;

	/**
	 * Indicator - animation in progress
	 */
	public boolean animating;

	/**
	 * Indicator - no more moves
	 */
	public boolean noMoves;

	/**
	 * Number of cells processed in flood fill
	 */
	int floodSteps;

	/**
	 * Allocated as columns by rows and indexed [x][y]; a null cell is empty, and every scan in
	 * this class bounds x by columns and y by rows.
	 */
	public Bubble[][] tiles;
	public int rows;
	public int columns;
	/**
	 * Upper bound for random colors: placeTile draws codes 0 to colorCount - 1 inclusive.
	 */
	public int colorCount;

	/**
	 * lastScore is used as the move counter (Snapshot.moves and the tap-limit check), and
	 * highScore as the points of the latest move.
	 */
	public Stats score;

	public BoardController controller;
	private BoardContext savedGame;

	/**
	 * 
	 * @param viewport
	 *            Stats object
	 */
	public Board(BoardController controller, BoardContext context, Stats viewport)
	{
		// Defaults are set first; mode is replaced from Settings further down.
		history = new Array<Snapshot>();
		animator = new ScorePopup();
		gameOverShown = false;
		scratch = new Array<Bubble>();
		matchedTiles = new Array<Bubble>();
		fallingTiles = new Array<Bubble>();
		bonusColors = false;
		mode = GameType.STANDARD;
		gameOverTime = 0f;
		animating = false;
		noMoves = false;
		floodSteps = 0;

		this.controller = controller;
		this.savedGame = context;
		score = viewport;

		// Replaces the STANDARD default with the mode chosen in Settings.
		mode = GameType.fromValue(Settings.getInstance().gameType);

		// The board is always square; custom size and color count apply only when customParams is
		// on, otherwise the defaults do.
		rows = columns = Settings.getInstance().customParams ? Settings.getInstance().bubblesCount
				: Settings.bubblesCountDefault;
		colorCount = Settings.getInstance().customParams ? Settings.getInstance().colorsCount
				: Settings.colorsCountDefault;
		tiles = new Bubble[columns][rows];
		bonusColors = Settings.getInstance().colorBlindMode;
		// Cell size in world units, which findNearestTile uses for its touch radius; for example,
		// 8 columns give one eighth of boardTop per cell.
		Settings.getInstance().scale = GameConfig.boardTop / columns;
		score.setScore(0);
		score.highScore = 0;
		score.lastScore = 0;

		// The grid must be filled before isOutOfMoves scans it, and the first snapshot records the
		// starting layout, which undo never pops because it stops at one entry.
		this.fillGrid();
		this.animating = false;

		this.noMoves = this.isOutOfMoves();
		this.saveSnapshot();
	}

	final void saveSnapshot()
	{
		// Snapshot stores only color codes (-1 for empty) plus score and move count, so later
		// changes to the bubbles do not alter a saved entry.
		history.add(new Snapshot(this, tiles, score.score, score.lastScore));
	}

	private void fillGrid()
	{
		for (int x = 0; x < columns; x++)
		{
			for (int y = 0; y < rows; y++)
			{
				// Every cell gets a new random bubble, so a fresh board has no gaps.
				placeTile(x, y, Bubble.ANIMATION_POP);
			}
		}
	}

	final boolean placeTile(int x, int y, int animationType)
	{
		// MathUtils.random(int) includes its bound, so with colorCount 5 the code is 0 to 4.
		Bubble b = new Bubble(x, y, new BoardResult(BubbleType.fromCode(MathUtils.random(colorCount - 1)), bonusColors));
		b.playAnimation(animationType);
		tiles[x][y] = b;
		return true;
	}

	/**
	 * Tests every cell and accepts a bubble whose centre is closer than d, then shrinks d to that
	 * distance, so the bubble left in nearestTile is the closest one within the starting radius.
	 * When nothing is in reach, nearestTile keeps its previous value, which is why the controller
	 * nulls it before calling. scanX and scanY end equal to columns and rows.
	 */
	final void findNearestTile(final float mouseX, final float mouseY)
	{
		// find the closest bubble within reach of the touch point
		Vector2 mouse = new Vector2(mouseX, mouseY);
		Vector2 temp = new Vector2();

		// Starting radius; with scale 40 it is 40 / 2 * 1.42 = 28.4 world units.
		float d = Settings.getInstance().scale / 2f * 1.42f;

		for (scanX = 0; scanX < columns; scanX++)
		{
			for (scanY = 0; scanY < rows; scanY++)
			{
				if (tiles[scanX][scanY] != null
						&& temp.set(mouse).sub(tiles[scanX][scanY].position).len() < d)
				{
					nearestTile = tiles[scanX][scanY];
					// The accepted distance becomes the new limit, so only a strictly closer
					// bubble can replace this one.
					d = temp.set(mouse).sub(tiles[scanX][scanY].position).len();
				}
			}
		}
	}

	/**
	 * Drops the selection, restores the falling tiles and zeroes the popup's remaining time.
	 */
	public final void clearSelection()
	{
		nearestTile = null;
		animateFallingTiles();
		animator.timeLeft = 0f;
	}

	/**
	 * Each bubble in fallingTiles is put back to unit scale with timer and rotation zeroed before
	 * new animations start on it; the list is then emptied, so a second call in a row only zeroes
	 * the popup time.
	 */
	public final void animateFallingTiles()
	{
		for (Bubble bubble : fallingTiles)
		{
			bubble.scaleVector.x = 1.0f;
			bubble.scaleVector.y = 1.0f;
			bubble.timer = 0f;
			bubble.rotation = 0f;
			// Stops whatever is still animating this bubble, so it cannot override the values just
			// reset.
			GameScreen.tweenManager.killTarget(bubble);

			a.a.d tween = a.a.d.a(bubble, 12, 0.1f).c(1.0f);
			tween.k = a.a.j.d;
			tween.g = bubble.listener;
			tween.a(GameScreen.tweenManager);

			a.a.d tween2 = a.a.d.a(bubble, 11, 0.1f).c(0.0f);
			tween2.k = a.a.j.d;
			tween2.g = bubble.listener;
			tween2.a(GameScreen.tweenManager);
		}
		fallingTiles.clear();
		animator.timeLeft = 0f;
	}

	/**
	 * Must run before collectGroup, which skips marked bubbles; it also resets the floodSteps
	 * counter.
	 */
	final void clearVisited()
	{
		floodSteps = 0;
		for (int y = 0; y < rows; y++)
		{
			for (int x = 0; x < columns; x++)
			{
				if (tiles[x][y] != null)
				{
					tiles[x][y].marked = false;
				}
			}
		}
	}

	/**
	 * Depth-first fill over the four orthogonal neighbours: each unmarked neighbour of the same
	 * color is added to list and marked before the recursion, so no bubble is added twice. The
	 * starting cell is not marked here, so it joins list when a matching neighbour reaches back to
	 * it. depth is passed along but never read, and the recursion goes as deep as the group is
	 * large.
	 */
	final void collectGroup(
			final Array<Bubble> list,
			final int x,
			final int y,
			final BubbleType color,
			final int depth)
	{
		// Counts every call, including those that add nothing.
		++floodSteps;
		if (x > 0 && tiles[x - 1][y] != null && !tiles[x - 1][y].marked)
		{
			if (tiles[x - 1][y].data == color)
			{
				list.add(tiles[x - 1][y]);
				tiles[x - 1][y].marked = true;
				collectGroup(list, x - 1, y, color, depth + 1);
			}
		}

		if (x < columns - 1 && tiles[x + 1][y] != null && !tiles[x + 1][y].marked)
		{
			if (tiles[x + 1][y].data == color)
			{
				list.add(tiles[x + 1][y]);
				tiles[x + 1][y].marked = true;
				collectGroup(list, x + 1, y, color, depth + 1);
			}
		}

		if (y > 0 && tiles[x][y - 1] != null && !tiles[x][y - 1].marked)
		{
			if (tiles[x][y - 1].data == color)
			{
				list.add(tiles[x][y - 1]);
				tiles[x][y - 1].marked = true;
				collectGroup(list, x, y - 1, color, depth + 1);
			}
		}

		if (y < rows - 1 && tiles[x][y + 1] != null && !tiles[x][y + 1].marked)
		{
			if (tiles[x][y + 1].data == color)
			{
				list.add(tiles[x][y + 1]);
				tiles[x][y + 1].marked = true;
				collectGroup(list, x, y + 1, color, depth + 1);
			}
		}
	}

	/**
	 * Adds 2, 4, 6, ... for i from 2 to size, which gives size * (size - 1): size 2 scores 2, size
	 * 3 scores 6, size 4 scores 12, and size 0 or 1 scores 0.
	 */
	static int scoreFor(final int size)
	{
		int result = 0;
		for (int i = 2, padding = 2; i <= size; padding += 2, i++)
		{
			result += padding;
		}
		return result;
	}

	/**
	 * Returns true at once when the tap limit is reached (lastScore counts moves) or when the time
	 * limit's progress reaches throttleMillis. Otherwise it is false as soon as any bubble has a
	 * same-colored orthogonal neighbour; a board with no bubbles gives true.
	 */
	final boolean isOutOfMoves()
	{
		if ((GameType.TAP_LIMIT.equals(mode) && score.lastScore >= GameConfig.bubbleLimit)
				|| (GameType.TIME_LIMIT.equals(mode) && score.progress >= GameConfig.throttleMillis))
		{
			return true;
		}

		for (int y = rows - 1; y >= 0; --y)
		{
			for (int x = columns - 1; x >= 0; --x)
			{
				if (tiles[x][y] != null && hasSameColorNeighbour(x, y, tiles[x][y].data))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns false at the first occupied cell and true only when every cell is null.
	 */
	public final boolean isEmpty()
	{
		boolean empty = false;
		for (int y = 0; y < rows; y++)
		{
			for (int x = 0; x < columns; x++)
			{
				if (tiles[x][y] != null)
				{
					return empty;
				}
			}
		}
		return true;
	}

	/**
	 * Each bounds test comes before its index, so edge cells never read outside the grid; colors
	 * are compared with ==, by identity.
	 */
	final boolean hasSameColorNeighbour(final int x, final int y, final BubbleType color)
	{
		return (x > 0 && tiles[x - 1][y] != null && tiles[x - 1][y].data == color)
				|| (x < columns - 1 && tiles[x + 1][y] != null && tiles[x + 1][y].data == color)
				|| (y > 0 && tiles[x][y - 1] != null && tiles[x][y - 1].data == color)
				|| (y < rows - 1 && tiles[x][y + 1] != null && tiles[x][y + 1].data == color);
	}

	/**
	 * Nulls every same-colored bubble connected to root and appends each to matchedTiles. root.row
	 * is used as the x index (bounded by columns) and root.column as the y index (bounded by
	 * rows), matching the CellPos(board, x, y) the controller builds. Because a cell is nulled
	 * before the recursion, it cannot be reached again, so no marked flags are needed. The root
	 * cell itself is not removed or added here.
	 */
	final void removeGroup(CellPos root, final BubbleType color)
	{
		// neighbor on the left
		if (root.row > 0 && tiles[root.row - 1][root.column] != null
				&& tiles[root.row - 1][root.column].data == color)
		{
			matchedTiles.add(tiles[root.row - 1][root.column]);
			tiles[root.row - 1][root.column] = null;
			removeGroup(new CellPos(this, root.row - 1, root.column), color);
		}
		// neighbor on the right
		if (root.row < columns - 1 && tiles[root.row + 1][root.column] != null
				&& tiles[root.row + 1][root.column].data == color)
		{
			matchedTiles.add(tiles[root.row + 1][root.column]);
			tiles[root.row + 1][root.column] = null;
			removeGroup(new CellPos(this, root.row + 1, root.column), color);
		}
		// neighbor at the top
		if (root.column > 0 && tiles[root.row][root.column - 1] != null
				&& tiles[root.row][root.column - 1].data == color)
		{
			matchedTiles.add(tiles[root.row][root.column - 1]);
			tiles[root.row][root.column - 1] = null;
			removeGroup(new CellPos(this, root.row, root.column - 1), color);
		}
		// neighbor at the bottom
		if (root.column < rows - 1 && tiles[root.row][root.column + 1] != null
				&& tiles[root.row][root.column + 1].data == color)
		{
			matchedTiles.add(tiles[root.row][root.column + 1]);
			tiles[root.row][root.column + 1] = null;
			removeGroup(new CellPos(this, root.row, root.column + 1), color);
		}
	}

	/**
	 * STANDARD and CONTINUOUS close empty columns by moving the columns to their left one step
	 * right. SHIFT and MEGASHIFT close gaps inside each row, moving bubbles right. Any other mode
	 * leaves the grid unchanged. Columns A, empty, B (x = 0 to 2) become empty, A, B.
	 */
	final void applyGravity()
	{
		if (GameType.STANDARD.equals(mode) || GameType.CONTINUOUS.equals(mode))
		{
			int col = columns - 1;
			// Column 0 is never tested for emptiness; it is only cleared after a shift.
			while (col > 0)
			{
				int floating = 0;
				for (int row = 0; row < rows; row++)
				{
					if (tiles[col][row] != null)
					{
						++floating;
					}
				}

				// col is not decreased after a shift, so the column just moved in is tested again
				// on the next pass.
				if (floating == 0)
				{
					// column is empty - shift the preceding columns into it
					boolean end = true;
					for (int row = 0; row < rows; row++)
					{
						for (int ci = col; ci > 0; ci--)
						{
							tiles[ci][row] = tiles[ci - 1][row];
							if (tiles[ci][row] != null)
							{
								end = false;
								// Each bubble moved sideways is flagged through addHit before the
								// controller animates it.
								tiles[ci][row].addHit();
							}
						}
					}

					// clear first column
					for (int row = 0; row < rows; row++)
					{
						tiles[0][row] = null;
					}

					// A shift that moved nothing means every column to the left is empty, so the
					// scan stops.
					if (end)
					{
						break;
					}
				}
				else
				{
					col--;
				}
			}
		}
		else if (GameType.SHIFT.equals(mode) || GameType.MEGASHIFT.equals(mode))
		{
			// rows equals columns on this square board, so columns also bounds the row index.
			for (int row = 0; row < columns; row++)
			{
				int col = columns - 1;
				while (col > 0)
				{
					if (tiles[col][row] != null)
					{
						col--;
						continue;
					}
					boolean end = true;
					for (int ci = col; ci > 0; ci--)
					{
						tiles[ci][row] = tiles[ci - 1][row];
						if (tiles[ci][row] != null)
						{
							end = false;
							tiles[ci][row].addHit();
						}
					}
					// Nothing moved, so the rest of this row to the left is already empty.
					if (end)
					{
						break;
					}
					tiles[0][row] = null;
				}
			}
		}
	}

	public static void noOp()
	{
	}
}
