package pl.talvolor.bubblebreaker.board;

import pl.talvolor.bubblebreaker.bubble.Bubble;

/**
 * Board move snapshot, used to undo move.
 */
final class Snapshot
{
	/**
	 * Color code of every cell, -1 for an empty cell
	 */
	byte[][] colors;

	/**
	 * Player's score and move count
	 */
	int score, moves;

	/**
	 * 
	 * @param b Tiles to save
	 * @param s player's score
	 * @param m move number
	 */
	Snapshot(Board board, Bubble[][] b, int s, int m)
	{
		score = s;
		moves = m;
		colors = new byte[board.columns][board.rows];

		for (int x = 0; x < board.columns; x++)
		{
			for (int y = 0; y < board.rows; y++)
			{
				// -1 is reserved for empty cells, so real colour codes must be zero or greater.
				colors[x][y] = (b[x][y] != null) ? b[x][y].data.code : -1;
			}
		}
	}
}
