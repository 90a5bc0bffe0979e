/*
 * A timer task that acts on a touch only if the touch is still held when the task runs. It
 * converts its stored point to world space, finds the nearest tile, collects that tile's group of
 * matching data and, if the group has two or more tiles, starts them spinning and shows a score
 * popup at the touch point.
 */
package pl.talvolor.bubblebreaker.board;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

import pl.talvolor.bubblebreaker.bubble.Bubble;

final class TapRunnable extends Timer.Task {

	final BoardController screen;
	final int column;
	final int row;


	TapRunnable(BoardController controller, int column, int row) {
        screen = controller;
        this.column = column;
        this.row = row;
	}


    @Override
    public final void run() {

        // A touch released before the task fires does nothing.
        if (!screen.touchHeld) return;

        Vector3 screenPoint = screen.screenToWorld(column, row);
        float x = screenPoint.x;
        float y = screenPoint.y;

        Board board = screen.board;
        // Cleared first, so the null check below depends only on this search.
        board.nearestTile = null;
        board.findNearestTile(x, y);

        if (board.nearestTile != null) {

            board.clearVisited();

            for (int r = 0; r < board.rows; r++) {

                for (int c = 0; c < board.columns; c++) {

                    // Finds the grid cell holding the nearest tile by identity, because
                    // collectGroup needs its column and row.
                    if (board.nearestTile == board.tiles[c][r]) {

                    	board.tiles[c][r].marked = true;
                        board.fallingTiles.clear();
                        board.fallingTiles.add(board.tiles[c][r]);
                        board.collectGroup(board.fallingTiles, c, r, board.tiles[c][r].data, 1);

                        // check for matches
                        if (board.fallingTiles.size > 1) {                         
                            for (Bubble t : board.fallingTiles){
                            	t.startSpin();
                            }                            

                            int score = Board.scoreFor(board.fallingTiles.size);
                            // When the group is a single tile, that tile stays in fallingTiles but
                            // is neither spun nor scored.
                            board.animator.show(x, y, score, true, false);
                        }
                    }
                }
            }
        }
    }
}
