/*
 * Draws a field of bubble sprites that scroll sideways and wrap around, in three groups that each
 * move at their own rate. The constructor fills the three arrays through createBubbles. update
 * moves every bubble by its group's base rate scaled by speed, while draw and setAlpha walk the
 * same arrays. drift adds an extra horizontal shift that is scaled per group. Bubbles passing x
 * -360 re-enter near the right end of the spawn range, and drift also wraps bubbles passing 750
 * back to the left. reset restores speed to 1 and leaves the bubble arrays untouched.
 */
package app.game.cats;

import actors.Offsets;
import actors.SpriteActor;
import actors.Updatable;
import com.badlogic.gdx.graphics.g2d.Batch;
import java.util.Iterator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Moving bubble background for menus
 */
public class BubbleBackground extends SpriteActor implements Updatable
{
    /**
     * Raw libGDX Arrays holding SpriteActor instances; every loop casts elements back to
     * SpriteActor, so only SpriteActors may be added.
     */
    protected Array largeBubbles;
    protected Array mediumBubbles;
    protected Array smallBubbles;
    /**
     * Multiplier on each group's base rate in update; 1 gives the base rates, and drift never
     * reads it.
     */
    protected float speed;

    public BubbleBackground()
    {
        // The base sprite itself sits at x -1000, and the draw override below never calls
        // super.draw, so only the bubbles in the arrays appear.
        super("level1", "rond", -1000, 0);
        speed = 1.0f;

        // create bubbles
        createBubbles();
    }

    @Override
    public void update(float delta)
    {
        // skip long frame gaps
        if(delta >= 1.0f)
            return;

        // update large bubbles
        Iterator iterator = largeBubbles.iterator();
        // Wrap example, the same for all three groups: a bubble computed at newX -365 gets 1110
        // added and lands at 745, just inside the right end of the spawn range -350..750.
        while(iterator.hasNext())
        {
            SpriteActor actor = (SpriteActor)iterator.next();
            // The base rate differs per group (-700 large, -850 medium, -1050 small), so the small
            // group moves fastest; the wrap check below only catches bubbles crossing -360 on the
            // left.
            float newX = Offsets.linearOffset(delta, actor.getX(), speed * -700);
            // wrap around
            if(newX < -360)
                newX += 360 + 750;
            // centered on circle
            actor.setPosition(newX + actor.getWidth() / 2, actor.getY() + actor.getWidth() / 2);
        }
        // update medium bubbles
        Iterator iterator1 = mediumBubbles.iterator();
        while(iterator1.hasNext())
        {
            SpriteActor actor = (SpriteActor)iterator1.next();
            // Medium group rate: speed times -850.
            float newX = Offsets.linearOffset(delta, actor.getX(), speed * -850);
            // wrap around
            if(newX < -360)
                newX += 360 + 750;
            // centered on circle
            actor.setPosition(newX + actor.getWidth() / 2, actor.getY() + actor.getWidth() / 2);
        }
        // update small bubbles
        Iterator iterator2 = smallBubbles.iterator();
        while(iterator2.hasNext())
        {
            SpriteActor actor = (SpriteActor)iterator2.next();
            // Small group rate: speed times -1050, the fastest of the three.
            float newX = Offsets.linearOffset(delta, actor.getX(), speed * -1050);
            // wrap around
            if(newX < -360)
                newX += 360 + 750;
            // centered on circle
            actor.setPosition(newX + actor.getWidth() / 2, actor.getY() + actor.getWidth() / 2);
        }
    }

    /**
     * Groups are drawn in a fixed order, large then medium then small, so small bubbles end up on
     * top of the others.
     */
    @Override
    public void draw(Batch b)
    {
        // draw each
        Iterator iterator = largeBubbles.iterator();
        while(iterator.hasNext())
        {
            ((SpriteActor)iterator.next()).draw(b);
        }
        Iterator iterator1 = mediumBubbles.iterator();
        while(iterator1.hasNext())
        {
            ((SpriteActor)iterator1.next()).draw(b);
        }
        Iterator iterator2 = smallBubbles.iterator();
        while(iterator2.hasNext())
        {
            ((SpriteActor)iterator2.next()).draw(b);
        }
    }

    /**
     * Only the scroll multiplier is restored after the superclass reset; the bubbles are not
     * rebuilt or repositioned.
     */
    @Override
    public void reset()
    {
        super.reset();
        speed = 1.0f;
    }

    @Override
    public void setAlpha(float a)
    {
        // Alpha goes to the base sprite and then to every bubble in all three groups, so one call
        // fades the whole background.
        super.setAlpha(a);

        // from all
        Iterator iterator = largeBubbles.iterator();
        while(iterator.hasNext())
            ((SpriteActor)iterator.next()).setAlpha(a);
        Iterator iterator1 = mediumBubbles.iterator();
        while(iterator1.hasNext())
            ((SpriteActor)iterator1.next()).setAlpha(a);
        Iterator iterator2 = smallBubbles.iterator();
        while(iterator2.hasNext())
            ((SpriteActor)iterator2.next()).setAlpha(a);
    }

    /**
     * Replaces any previous arrays with new ones: 105 large, 45 medium and 20 small bubbles, each
     * at a random x in -350..750 and y in -200..600, all from the level1/rond region.
     */
    protected void createBubbles()
    {
        largeBubbles = new Array();
        mediumBubbles = new Array();
        smallBubbles = new Array();
        int i;
        float size;

        // add large bubbles
        for(i = 0; i < 105; i++)
        {
            // only care about origin
            size = MathUtils.random(0.02f, 0.04f);
            // A fresh final copy is needed on each pass because the anonymous subclass can only
            // capture an effectively final local and size is reassigned every iteration; each
            // bubble therefore keeps its own random value.
            final float s = size;

            // add new bubble at a random spot
            largeBubbles.add(new SpriteActor("level1", "rond", MathUtils.random(-350, 750), MathUtils.random(-200, 600))
            {
                @Override
                public float getOriginX()
                {
                    return s;
                }

                @Override
                public float getOriginY()
                {
                    return s;
                }
            });
        }

        // add medium bubbles
        for(i = 0; i < 45; i++)
        {
            // only care about origin
            size = MathUtils.random(0.04f, 0.08f);
            // Medium bubbles draw their origin value from 0.04..0.08.
            final float s = size;

            // add new bubble at a random spot
            mediumBubbles.add(new SpriteActor("level1", "rond", MathUtils.random(-350, 750), MathUtils.random(-200, 600))
            {
                @Override
                public float getOriginX()
                {
                    return s;
                }

                @Override
                public float getOriginY()
                {
                    return s;
                }
            });
        }

        // add small bubbles
        for(i = 0; i < 20; i++)
        {
            // only care about origin
            size = MathUtils.random(0.08f, 0.1f);
            // Small bubbles draw their origin value from 0.08..0.1.
            final float s = size;

            // add new bubble at a random spot
            smallBubbles.add(new SpriteActor("level1", "rond", MathUtils.random(-350, 750), MathUtils.random(-200, 600))
            {
                @Override
                public float getOriginX()
                {
                    return s;
                }

                @Override
                public float getOriginY()
                {
                    return s;
                }
            });
        }
    }

    /**
     * Read on every update call, so a change applies from the next frame.
     */
    public void setSpeed(float speed)
    {
        this.speed = speed;
    }

    /**
     * Nudge bubbles by given horizontally to show about where we are
     * @param horizontal how much we've moved
     */
    public void drift(float horizontal)
    {
        float nx;
        // Large bubbles move a third of the given amount, medium two thirds (horizontal / 1.5) and
        // small one and a half times, so the small group shifts furthest.
        Iterator iterator = largeBubbles.iterator();
        // Unlike update, this wraps both edges: an nx of 760 exceeds 750 by 10 and becomes -350,
        // while -370 becomes 740.
        while(iterator.hasNext())
        {
            SpriteActor actor = (SpriteActor)iterator.next();
            // combine drift with own
            nx = actor.getX() + horizontal / 3 + actor.getWidth() / 2;
            // wrap around
            if(nx < -360)
                nx += 360 + 750;
            else if(nx > 750)
                nx = -360 + (nx - 750);
            // centered on circle
            actor.setPosition(nx, actor.getY() + actor.getWidth() / 2);
        }
        // update medium bubbles
        Iterator iterator1 = mediumBubbles.iterator();
        while(iterator1.hasNext())
        {
            // Medium group: two thirds of the drift.
            SpriteActor actor = (SpriteActor)iterator1.next();
            // combine drift with own
            nx = actor.getX() + horizontal / 1.5f + actor.getWidth() / 2;
            // wrap around
            if(nx < -360)
                nx += 360 + 750;
            else if(nx > 750)
                nx = -360 + (nx - 750);
            // centered on circle
            actor.setPosition(nx, actor.getY() + actor.getWidth() / 2);
        }
        // update small bubbles
        Iterator iterator2 = smallBubbles.iterator();
        while(iterator2.hasNext())
        {
            // Small group: one and a half times the drift.
            SpriteActor actor = (SpriteActor)iterator2.next();
            // combine drift with own
            nx = actor.getX() + horizontal * 1.5f + actor.getWidth() / 2;
            // wrap around
            if(nx < -360)
                nx += 360 + 750;
            else if(nx > 750)
                nx = -360 + (nx - 750);
            // centered on circle
            actor.setPosition(nx, actor.getY() + actor.getWidth() / 2);
        }
    }
}
