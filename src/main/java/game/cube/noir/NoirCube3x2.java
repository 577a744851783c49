/*
 * A 178 by 118 black block with density 0.17 and no overlays. reset reapplies the density and size
 * after the base reset.
 */
package game.cube.noir;

public class NoirCube3x2 extends AbstractNoirCube {
    public NoirCube3x2(float x, float y) {
        super("cubenoir3x2_xl", x, y, 178, 118);
        this.setDensity(0.17f);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.17f);
        
        this.setWidth(178);
        this.setHeight(118);
    }
}
