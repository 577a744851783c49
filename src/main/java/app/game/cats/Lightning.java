package app.game.cats;

import actors.Actor;
import actors.GameAssets;
import actors.TimedEffectActor;
import actors.Updatable;
import app.screen.PlayerProfile;
import app.screen.SettingsManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import java.util.Iterator;
import com.badlogic.gdx.math.MathUtils;
import sound.SoundManager;
import com.badlogic.gdx.utils.Array;

/**
 * Random sparks animation between two points using sprites
 */
public class Lightning extends Actor implements Updatable
{
	/**
	 * When false, draw shows nothing and updateArc does not advance any timer.
	 */
	protected boolean enabled;

	// current phase and the side the particles start from
	protected int phase;
	/**
	 * Set at random each time phase 1 starts. A value of 1 puts the particles at the start point;
	 * any other value puts them at the end point. Before the first phase 1 it keeps its default of
	 * 0, so the particles sit at the end point.
	 */
	private int startSide;

	// random durations
	protected float firstMin;
	protected float firstMax;
	protected float secondMin;
	protected float secondMax;

	// animation timers
	protected float toggleTimer;
	protected float sparkTimer;
	protected float sparkRadius;

	// endpoints
	protected float startX;
	protected float startY;
	protected float endX;
	protected float endY;
	/**
	 * Fixed at construction from the first endpoints. setEndpoints never recomputes it, so later
	 * segments stretch or shrink through their scale instead.
	 */
	protected int segmentCount;

	protected Array sparks;
	protected Array easterSparks;
	protected TimedEffectActor electricParticles;
	protected Sound loopSound;
	/**
	 * -1 means no loop is playing. Every stop path checks for this first and puts it back to -1.
	 */
	protected long soundId;

	/***
	Creates a sparks animation between two given points composed of multiple sprites
	@param startX x of start point
	@param startY y of start point
	@param endX x of end point
	@param endY y of end point
	***/
	public Lightning(float startX, float startY, float endX, float endY)
	{
		// save variables
		super();
		enabled = true;
		toggleTimer = 0;
		// With toggleTimer at 0, the first update with a positive delta flips phase to 0. The arc
		// therefore opens with a quiet phase.
		phase = 1;
		// first phase range
		firstMin = 0.2f;
		firstMax = 0.8f;
		// second phase range
		secondMin = 2.0f;
		secondMax = 4.0f;
		// spark radius from line
		sparkRadius = 20.0f;
		// no sound to start
		loopSound = null;
		soundId = -1;
		// where to draw
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		// no sparks
		sparks = new Array();
		easterSparks = new Array();
		float segmentLength = 40;
		// calculate distance
		float dx = endX - startX;
		float dy = endY - startY;
		float distance = (float)Math.sqrt(dx * dx + dy * dy);
		// Always at least 1, so the per-segment division in updateArc never divides by zero.
		// Example: a 300-pixel line gives 300 / 40 = 7.5, truncated to 7, plus 1 = 8 sprites.
		segmentCount = (int)(distance / segmentLength) + 1;
        // add new sprites to list
		Sprite spark;
		Sprite easterSpark;
        for(int i = 0; i < segmentCount; i++)
        {
        	// get from cache
			spark = GameAssets.getInstance().getSprite("gamePack", "lighting");
			easterSpark = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
			// center origin, park offscreen
			spark.setOrigin(spark.getWidth() / 2, spark.getHeight() / 2);
			spark.setPosition(-1000, -1000);
			// center origin, park offscreen
			easterSpark.setOrigin(easterSpark.getWidth() / 2, easterSpark.getHeight() / 2);
			easterSpark.setPosition(-1000, -1000);
			// set to active list
			sparks.add(spark);
			easterSparks.add(easterSpark);
        }
        // create animation
		electricParticles = new TimedEffectActor("particles/electric", "particles", endX, endY);
		// grab sound
		loopSound = SoundManager.getInstance().getSound("static_discharge_loop");
	}
	
	/***
	Update animation if enabled
	***/
	@Override
	public void update(float delta)
	{
		// advance arc and particles
		updateArc(delta);
		electricParticles.update(delta);
	}

	@Override
	public void dispose()
	{
	}
	
	/***
	Draw all active sparks if renderable
	@param b graphics object
	***/
	@Override
	public void draw(Batch b)
	{
		// Disabling hides the particles as well as the sparks.
		if(!enabled)
			return;
		
		// check phase
		if(phase == 1)
		{
			// check for easter
			if(!PlayerProfile.getInstance().isEasterMode())
			{
				// no easter
				Iterator iterator = sparks.iterator();
				while(iterator.hasNext())
				{
					// draw normal path
					((Sprite)iterator.next()).draw(b);
				}
			}
			else
			{
				// easter
				Iterator iterator = easterSparks.iterator();
				while(iterator.hasNext())
				{
					// draw easter path
					((Sprite)iterator.next()).draw(b);
				}
			}
		}
		
		// draw particles
		electricParticles.draw(b);
	}

	/**
	 * Reports no bounds or position of its own; placement comes only from the endpoints.
	 */
	@Override
	public float getHeight()
	{
		return 0;
	}

	@Override
	public float getWidth()
	{
		return 0;
	}

	@Override
	public float getX()
	{
		return 0;
	}

	@Override
	public float getY()
	{
		return 0;
	}
	
	/***
	Resets all base variables
	***/
	@Override
	public void reset()
	{
		super.reset();
		enabled = true;
		sparkTimer = 0;
		toggleTimer = 0;
		phase = 1;
		// first phase range
		firstMin = 0.2f;
		firstMax = 0.8f;
		// second phase range
		secondMin = 2.0f;
		secondMax = 4.0f;
		// spark radius from line
		sparkRadius = 20.0f;
		// anywhere outside
		stopSound();
		// Parks the arc offscreen. This also moves the particles according to the last startSide.
		setEndpoints(-1000, -1000, -1000, -1000);
	}

	@Override
	public void setPosition(float x, float y)
	{
		// no concept
	}
	
	/***
	Stop any playing sound if needed
	***/
	public void stopSound()
	{
		// loopSound is only touched while a loop id is held.
		if(soundId != -1)
		{
			loopSound.stop(soundId);
			soundId = -1;
		}
	}
	
	/***
	Update animation timer, advance phase for next activate time, set path if needed
	@param delta time since last frame
	***/
	protected void updateArc(float delta)
	{
		// no animation if disabled
		if(!enabled)
			return;
		
		// update toggle
		toggleTimer -= delta;
		
		// check time switch
		if(toggleTimer < 0)
		{
			// advance phase
			phase = 1 - phase;
			
			// check for start
			if(phase == 1)
			{
				// setup first phase
				toggleTimer = MathUtils.random(firstMin, firstMax);
				// immediately show
				sparkTimer = -0.01f;
				// randomly switch sides
				startSide = MathUtils.random(1);
				
				// check draw side
				if(startSide == 1)
					electricParticles.setPosition(startX, 640 - startY);
				else
					electricParticles.setPosition(endX, 640 - endY);
				electricParticles.setDuration(0);
				
				// play sound if enabled
				if(SettingsManager.getInstance().getSoundOn())
				{
					// Stays -1 while sound is off, so the quiet phase and setEnabled(false) have
					// nothing to stop.
					soundId = loopSound.play(0.5f);
				}
			}
			else
			{
				// setup second phase
				// stop old sound
				if(soundId != -1)
				{
					// Stopped on entering the quiet phase, so each active phase starts its own
					// loop.
					loopSound.stop(soundId);
					soundId = -1;
				}
				// set timer
				toggleTimer = MathUtils.random(secondMin, secondMax);
			}
		}
		
		// check for active animation phase
		if(phase == 1)
		{
			// update spark timer
			sparkTimer -= delta;
			
			// if timer for spark change is up
			if(sparkTimer < 0)
			{
				// draw all segments side by side between start and end points
				float dx = endX - startX;
				float dy = endY - startY;
				// deltas between segments
				float sdx = dx / segmentCount;
				// Straight-line step per segment. For example, a dx of 300 over 8 segments is 37.5
				// per step.
				float sdy = dy / segmentCount;

				// Only the list for the current easter flag is repositioned. The other list keeps
				// its last positions, which are offscreen until it is first used.
				Array list = sparks;
				
				// easter?
				if(PlayerProfile.getInstance().isEasterMode())
					list = easterSparks;
				
				// reset parametric points
				float px = startX;
				float py = startY;
				int i = 0;
				
				// draw segment to next spot inside radius
				Iterator iterator = list.iterator();
				while(iterator.hasNext())
				{
					Sprite spark = (Sprite)iterator.next();
					// next point
					float cx = 0;
					float cy = 0;
					
					 // draw to end point exactly
					i++;
					// list.size equals segmentCount here, so the last sprite is pinned exactly to
					// the end point and the chain always closes.
					if(i == list.size)
					{
						cx = endX;
						cy = endY;
					}
					else
					{
						// nudge equal amounts from parametric point
						cx = px + sdx + MathUtils.random(sparkRadius * 2) - sparkRadius;
						// Each point is offset from the previous jittered point rather than from
						// the straight line, so drift adds up along the chain until the last point
						// snaps back.
						cy = py + sdy + MathUtils.random(sparkRadius * 2) - sparkRadius;
					}
					
					// offsets from last point
					float ldx = cx - px;
					// The x scale is length over 90: a 45-pixel step draws at 0.5 and a 90-pixel
					// step at 1. Height stays at half.
					float ldy = cy - py;
					// length between last position and new position
					float len = (float)Math.sqrt(ldx * ldx + ldy * ldy);
					
					// set sparkle size at around 90 pixels
					spark.setScale(len / 90.0f, 0.5f);
					
					// orient along the segment (radians to degrees)
					float angle = MathUtils.atan2(ldy, ldx);
					// Negated because screen y is flipped against 640 below; the constant converts
					// radians to degrees.
					spark.setRotation(-angle * 57.295776f);
					
					// from p to c, get midpoint
					float ax = (px + cx) / 2;
					// The sprite's center goes on the segment midpoint, hence the half-size
					// offsets below.
					float ay = (py + cy) / 2;
					// position sparkle along completed line
					spark.setPosition(ax - spark.getWidth() / 2, 640 - ay - spark.getHeight() / 2);
					
					// add delta for next parametric point
					px = cx;
					py = cy;
				}
				
				// reset timer
				sparkTimer = 0.03f;
			}
		}
	}

	/***
	Is animation enabled
	@return true if allowed to draw
	***/
	public boolean isEnabled()
	{
		return enabled;
	}

	/***
	Set enabled or disabled (disabled stops sound if playing)
	@param enabled
	***/
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		// Disabling stops the loop. Enabling alone does not restart it; that waits for the next
		// phase-1 start.
		if(!enabled && soundId != -1)
		{
			loopSound.stop(soundId);
			soundId = -1;
		}
	}
	
	/***
	Set offset to use for each part of line in radius
	@param radius distance above
	***/
	public void setSparkRadius(float radius)
	{
		// Takes effect on the next spark refresh, which comes every 0.03 s during the active
		// phase.
		sparkRadius = radius;
	}

	/***
	Resets so that it works with random ranges and enabled
	***/
	public void resetRanges()
	{
		// Leaves endpoints and sound untouched. With the second range at 0, the quiet phase lasts
		// a single update.
		enabled = true;
		sparkTimer = 0f;
		toggleTimer = 0f;
		phase = 1;
		// really long to see
		firstMin = 1.0f;
		firstMax = 2.0f;
		// second phase range disabled
		secondMin = 0.0f;
		secondMax = 0.0f;
	}

	/***
	Set specific start and end position
	@param startX x of start point
	@param startY y of start point
	@param endX x of end point
	@param endY y of end point
	***/
	public void setEndpoints(float startX, float startY, float endX, float endY)
	{
		// The sprite count stays as built; only positions and scales follow the new line, on the
		// next refresh.
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		
		// check draw side
		if(startSide == 1)
			electricParticles.setPosition(startX, 640 - startY);
		else
			electricParticles.setPosition(endX, 640 - endY);
	}
	
	/***
	Set second phase timer range
	@param startRange start time range
	@param endRange end time range
	***/
	public void setSecondRange(float startRange, float endRange)
	{
		// No ordering check is made, so callers must pass the minimum first.
		secondMin = startRange;
		secondMax = endRange;
	}

	/***
	Set first phase timer range
	@param startRange start time range
	@param endRange end time range
	***/
	public void setFirstRange(float startRange, float endRange)
	{
		// No ordering check is made, so callers must pass the minimum first.
		firstMin = startRange;
		firstMax = endRange;
	}
}
