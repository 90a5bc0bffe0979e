/*
 * Searches the whole board for the largest connected group of tiles sharing the same data and
 * makes it the board's falling tiles. It then starts each tile spinning and shows a score popup at
 * the group's centre. The marked flags are cleared before the scan, and only unmarked tiles start
 * a new search.
 */
package pl.talvolor.bubblebreaker.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

import pl.talvolor.bubblebreaker.bubble.Bubble;

final class SelectGroupListener extends ChangeListener {

	final BoardController screen;


	SelectGroupListener(BoardController controller) {
        screen = controller;
	}


    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {

        Board board = screen.board;

        board.clearSelection();

        // The best group found so far; the current list is cleared and reused for every starting
        // tile, so the best one is kept as a separate copy.
        Array<Bubble> fallingTilesBest = new Array<>();
        Array<Bubble> fallingTilesCurrent = new Array<>();

        board.clearVisited();

        // Rows form the outer loop and columns the inner one, with tiles indexed as [column][row].
        for (int row = 0; row < board.rows; row++) {

            for (int column = 0; column < board.columns; column++) {

                if (board.tiles[column][row] != null && !board.tiles[column][row].marked) {

                    board.tiles[column][row].marked = true;

                    fallingTilesCurrent.clear();
                    fallingTilesCurrent.add(board.tiles[column][row]);
                    board.collectGroup(fallingTilesCurrent, column, row, board.tiles[column][row].data, 1);

                    // A group must hold two or more tiles, and because the test is strictly
                    // greater, a tie keeps the group found first in scan order; two groups of
                    // three keep the earlier one.
                    if (fallingTilesCurrent.size > 1 && fallingTilesCurrent.size > fallingTilesBest.size) {
                        fallingTilesBest.clear();
                        fallingTilesBest.addAll(fallingTilesCurrent);
                    }
                }
            }
        }

        board.fallingTiles.clear();
        board.fallingTiles.addAll(fallingTilesBest);

        float x = 0;
        float y = 0;

        for (Bubble t : board.fallingTiles) {
        	t.startSpin();
            x += t.position.x;
            y += t.position.y;
        }

        // With no group of two or more there is nothing to score, so no popup is shown.
        if (board.fallingTiles.size == 0) return;
        // The popup position is the average of the tile positions; tiles at (100,200) and
        // (140,200) give (120,200).
        x = x / board.fallingTiles.size;
        y = y / board.fallingTiles.size;

        int score = Board.scoreFor(board.fallingTiles.size);
        board.animator.show(x, y, score, true, true);
    }
}
