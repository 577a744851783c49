/*
 * A 58 by 58 grey cube that carries a three-value state (NORMAL, TOUCHED, DONE) for other code to
 * read and set. It starts at NORMAL, and reset restores both the size and NORMAL.
 */
package game.cube.gris;

import actors.SpriteActor;

public class CompanionCube extends AbstractGrisCube {
    public enum CompanionState {
        NORMAL, TOUCHED, DONE;
    };
    
    protected CompanionState state;
    
    public CompanionCube(float x, float y) {
        super("companionCube1x1", x, y, 58, 58);
        this.state = CompanionState.NORMAL;
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", x, y);
    }

    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair", x, y);
    }

    public CompanionState getState() {
        return this.state;
    }

    public void setState(CompanionState state) {
        this.state = state;
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setHeight(58);
        this.setWidth(58);
        
        // Without this a reused cube would keep TOUCHED or DONE from its previous use.
        this.state = CompanionState.NORMAL;
    }
}
