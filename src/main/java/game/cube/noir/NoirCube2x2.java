/*
 * A 118 by 118 black block with density 0.25 and no overlays. reset reapplies the density and size
 * after the base reset.
 */
package game.cube.noir;

public class NoirCube2x2 extends AbstractNoirCube {
    public NoirCube2x2(float x, float y) {
        super("cubenoir2x2_xl", x, y, 118, 118);
        this.setDensity(0.25f);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.25f);
        
        this.setWidth(118);
        this.setHeight(118);
    }
}
