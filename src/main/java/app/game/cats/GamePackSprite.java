/*
 * A SpriteActor built from an atlas name, region name and position, adding nothing.
 */
package app.game.cats;

import actors.SpriteActor;

public class GamePackSprite extends SpriteActor
{

	public GamePackSprite(String atlasName, String regionName, float x, float y)
	{
		super(atlasName, regionName, x, y);
	}

}
