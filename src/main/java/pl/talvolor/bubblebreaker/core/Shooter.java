package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.math.Vector2;

import pl.talvolor.bubblebreaker.board.Board;

public class Shooter
{
	private static final String TAG = Shooter.class.getName();

	private final float drag = 0.05f;
	private final float maxSpeed = 50;
	
	public Board model;
	public Vector2 position = new Vector2();
	public float angle;
	public float scale = 1;

	public Shooter(){
	}
	
	/**
	 * Converts the direction of the given object to an angle in degrees.
	 * @param vector Object with a direction.
	 * @return Angle in degrees.
	 */
	public static float angleDegrees(com.badlogic.gdx.graphics.OrthographicCamera vector) {
		// Converts radians to degrees; 57.295776 is 180/pi. Arguments are passed as (a, b) to
		// atan2.
		return (float) Math.atan2(vector.up.x , vector.up.y) * 57.295776f;
	}
	
}
