/*
 * Shows a points number as a floating label. show clamps the position, draws the digits from the
 * points font's glyph image into a new texture and sets the lifetime; for non-service popups it
 * also starts scale and opacity tweens that PopupTweenAccessor applies to this object. updateSelf
 * counts the lifetime down and drawBubble draws only while some remains, so the label disappears
 * once timeLeft reaches zero.
 */
package pl.talvolor.bubblebreaker.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.math.Vector2;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.screen.GameScreen;

public class ScorePopup extends BubbleActor {
	float baseScale = 1;
	float offsetX = 0;
	float offsetY = 0;
	float alpha = 1;
	float rotationSpeed = 0;
	public float timeLeft = 0;
	private boolean finished = false;
	protected Vector2 offset = new Vector2();
	int count = 0;
	int lane = 0;
	int column = 0;
	int row = 0;
	String text = "";
	Texture textRegion = null;
	
	public ScorePopup(){
		super(BubbleType.POINTS, GameConfig.fadeTime);
	
		size.set(25, 6);

		origin.set(size.x / 2, size.y / 2);
		
		// Position of the popup's board cell.
		position = new Vector2(-GameConfig.boardTop/2+column*Settings.getInstance().scale+Settings.getInstance().scale/2, GameConfig.boardTop/2-row*Settings.getInstance().scale-Settings.getInstance().scale/2);
		
		column = 0;
		row = 0;
		
		state = BubbleState.LIVE;
		
		// Whatever the cell formula gave, the popup starts at the origin, unrotated and at scale
		// 1.
		offset.x = position.x = 0;
		offset.y = position.y = 0;
		rotation = 0;
		scaleVector.y = scaleVector.x = 1;
	}
	
	public final void show(float x, float y,int points, boolean service,boolean delayed){
		position.x = x;
		position.y = y;
		
		if (!delayed){
			// A popup shown at once sits 9 units higher; the clamps then keep x within -20 to 20
			// and y at most 20, e.g. y 15 becomes 24, then 20.
			position.y+=9;
		}
		
		if (position.y > 20)
			position.y = 20;
		
		if (position.x < -20)
			position.x = -20;
		
		if (position.x > 20)
			position.x = 20;
			
		text = String.valueOf(points);
		
		// Draw to the pixmap.
		Pixmap pixmap = new Pixmap(360, 90, Pixmap.Format.RGBA8888);
		BitmapFont.BitmapFontData basefont = GameAssets.instance.fonts.pointsFont.getData();
		Pixmap fontPixmap = new Pixmap(Gdx.files.internal(basefont.imagePaths[0]));
		
		// Lay out the text glyphs.
		GlyphLayout.GlyphRun layout = new GlyphLayout.GlyphRun();
		GameAssets.instance.fonts.pointsFont.getData().getGlyphs(layout, text, 0, text.length(), null);
		
		// Get text width and height.
		int width = 0;
		int height = 0;
		
		for (BitmapFont.Glyph run : layout.glyphs) {
			width += run.width+1;
			if (height < run.height) height = run.height;
		}
		
		int xOffset = 0;
		
		// Draw the text to the pixmap.
		for (BitmapFont.Glyph run : layout.glyphs) {
			// Glyphs are centred in the 360 by 90 pixmap with one pixel between them: two 20 pixel
			// glyphs give width 42, so drawing starts at x 159.
			pixmap.drawPixmap(fontPixmap, xOffset+180-width/2, (90-height)/2, run.srcX, run.srcY, run.width, run.height);
			xOffset += run.width+1;
		}
		
		fontPixmap.dispose();
		
		// Initialize the texture region with the data from the pixmap; the last popup's texture is
		// freed first.
		if (textRegion != null) textRegion.dispose();
		textRegion = new Texture(pixmap);
		pixmap.dispose();
		textRegion.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		// Stops tweens left from an earlier show so they cannot overwrite the values reset below.
		GameScreen.tweenManager.killTarget(this);
		
		if (service){
			// With the 2 second hold this lasts 4 seconds and no tween runs, so the label stays
			// opaque and unscaled.
			timeLeft = GameConfig.popupHoldTime*2;
			scaleVector.x = 1;
			scaleVector.y = 1;
			alpha = 1;	
		}else{
			scaleVector.x = 1;
			scaleVector.y = 1;
			alpha = 1;
			
			// With popupTime 0.5 this gives 0.75 seconds; the opacity tween is given twice that.
			timeLeft = GameConfig.popupTime*1.5f;
			
			a.a.d scaleTween = a.a.d.a(this, PopupTweenAccessor.SCALE_XY, timeLeft).c(0.5f);
			scaleTween.k = a.a.j.w;
			scaleTween.a(GameScreen.tweenManager);
			a.a.d fadeTween = a.a.d.a(this, PopupTweenAccessor.OPACITY, timeLeft*2).c(0f);
			fadeTween.k = a.a.j.c;
			fadeTween.a(GameScreen.tweenManager);
		}
	}
	
	@Override
	public final void drawBubble(w batch){
		if (timeLeft > 0)
		{
			batch.a(1, 1, 1, alpha); 
			
			batch.a(textRegion, position.x-size.x/2, position.y-size.y/2, origin.x, origin.y,
					size.x, size.y, scaleVector.x, scaleVector.y, rotation,0,0,textRegion.getWidth(),textRegion.getHeight(),false);
			
			batch.a(1, 1, 1, 1);	   
		}
	}
	
	@Override
	public final void updateSelf(float delta){
		// timeLeft can end up to one frame's delta below zero; drawBubble treats that as expired.
		if (timeLeft > 0){
			timeLeft -= delta;
		}
	}
	
	@Override
	public void dispose() {
		if (textRegion != null) textRegion.dispose();
		super.dispose();
	}
}
