/*
 * Undoes the last move when the header's undo button changes. The newest snapshot, which mirrors
 * the current grid, is discarded, and the one before it supplies the score, the move count and
 * each cell's color. A bubble of another color is recolored with an animation, an empty cell gets
 * a new bubble, and a cell that should be empty has its bubble disposed and cleared. The restored
 * state is then pushed back as the newest entry. When only the starting snapshot remains, it just
 * clears the selection.
 */
package pl.talvolor.bubblebreaker.board;

import a.a.d;
import a.a.j;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pl.talvolor.bubblebreaker.bubble.Bubble;
import pl.talvolor.bubblebreaker.game.state.BoardResult;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.config.BubbleType;
import pl.talvolor.bubblebreaker.screen.GameScreen;

final class RestoreListener extends ChangeListener
{
	final BoardController controller;

	RestoreListener(BoardController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor)
	{
		Board b = this.controller.board;

		b.clearSelection();
		if (b.history.size <= 1)
		{
			return;
		}

		b.history.pop();
		Snapshot s = b.history.pop();

		b.score.highScore = 0;
		b.score.setScore(s.score);
		b.score.lastScore = s.moves;

		for (int x = 0; x < b.columns; x++)
		{
			for (int y = 0; y < b.rows; y++)
			{
				if (s.colors[x][y] >= 0)
				{
					if (b.tiles[x][y] != null)
					{
						if (b.tiles[x][y].data.code != s.colors[x][y])
						{
							Bubble m = b.tiles[x][y];
							BubbleType color = BubbleType.fromCode(s.colors[x][y]);
							m.reset(true);
							m.data = color;
							// The current texture becomes the pop texture before the new color's
							// texture is set; special bubbles take the color-blind set.
							m.setPopTexture(m.getTexture());
							m.setTexture(
									(m.special) ? GameAssets.instance.colorTextures.colorBlindTextures.get(color.code)
											: GameAssets.instance.colorTextures.textures.get(color.code),
									0f);
							m.ghostAlpha = 1f;

							d tween = d.a(m, 13, GameConfig.restitution).c(0f);
							tween.k = j.a_3;
							tween.g = m.listener;
							tween.a(GameScreen.tweenManager);

							d tween2 = d.a(m, 12, GameConfig.restitution / 2f).c(0.45f);
							tween2.k = j.p;
							((d) tween2.a(1)).a(GameScreen.tweenManager);
						}
					}
					else
					{
						b.tiles[x][y] = new Bubble(
								x, y,
								new BoardResult(BubbleType.fromCode(s.colors[x][y]), b.bonusColors));
						b.tiles[x][y].playAnimation(Bubble.ANIMATION_APPEAR);
					}
				}
				else
				{
					if (b.tiles[x][y] != null)
					{
						b.tiles[x][y].dispose();
					}
					b.tiles[x][y] = null;
				}
			}
		}

		// Without this push, the next undo would pop the wrong entry.
		b.saveSnapshot();
	}
}
