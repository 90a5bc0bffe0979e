/*
 * Grid cell for removeGroup: row carries the x index, column the y index.
 */
package pl.talvolor.bubblebreaker.board;

final class CellPos
{
	public CellPos(Board board, int row, int column)
	{
		this.board = board;
		this.row = row;
		this.column = column;
	}

	int row, column;
	Board board;
}
