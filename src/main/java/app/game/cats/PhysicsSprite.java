package app.game.cats;

import actors.Offsets;
import actors.SpriteActor;
import actors.Updatable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import physics.BodyUserData;
import physics.Box2dManager;

/**
 * Sprite whose position and rotation are read from physics, which configure sets. physics must be set
 * before draw or getBody is called; until then getX, getY and getRotation give the start point and angle.
 */
public abstract class PhysicsSprite extends SpriteActor implements Updatable {
   public PhysicsSprite(String regionName, float startX, float startY) {
      super("gamePack", regionName, startX, startY);
      this.startX = startX;
      this.startY = startY;
      this.spawnDelay = 0.0F;
   }

   public abstract void configure();

   /**
    * Creates the dynamic body at the start point with the start angle, one fixture of the given shape with this
    * sprite's density, friction, restitution and sensor flag, and the gravity orientation as its gravity scale.
    */
   protected void createBody(Shape shape) {
      BodyDef def = new BodyDef();
      def.type = BodyDef.BodyType.DynamicBody;
      def.position.set(this.startX / 100.0F, this.startY / 100.0F);
      def.angle = this.startAngle;
      Body body = Box2dManager.getInstance().getWorld().createBody(def);
      FixtureDef fixture = new FixtureDef();
      fixture.shape = shape;
      fixture.density = this.density;
      fixture.friction = this.friction;
      fixture.restitution = this.restitution;
      fixture.isSensor = this.sensor;
      body.createFixture(fixture);
      body.setGravityScale(this.orientation);
      this.physics = new BodyUserData(body, this);
   }

   @Override
   public void draw(Batch batch) {
      // A fully faded sprite skips drawing and the position sync.
      if(this.fadeScale > 0.0F) {
         // Copies the body position onto the sprite each draw, so the sprite never leads the
         // simulation.
         this.setPosition(this.physics.getX(), this.physics.getY());
         super.draw(batch);
      }

   }

   public Body getBody() {
      return this.physics.getBody();
   }

   public float getDensity() {
      return this.density;
   }

   public float getFriction() {
      return this.friction;
   }

   public float getMass() {
      return this.mass;
   }

   @Override
   public float getOriginX() {
      // Both origin getters return fadeScale, so they shrink along with the fade.
      return this.fadeScale;
   }

   @Override
   public float getOriginY() {
      return this.fadeScale;
   }

   public float getRestitution() {
      return this.restitution;
   }

   @Override
   public float getRotation() {
      // Converts radians to degrees, since 57.295776 is 180/π. For example, π/2 gives 90.
      return (this.physics == null ? this.startAngle : this.physics.getAngle()) * 57.295776F;
   }

   @Override
   public float getX() {
      return this.physics == null ? this.startX : this.physics.getX();
   }

   @Override
   public float getY() {
      return this.physics == null ? this.startY : this.physics.getY();
   }

   public boolean isSensor() {
      return this.sensor;
   }

   @Override
   public void reset() {
      super.reset();
      // Matches the field initializers and parks the start point at -1000, -1000. spawnDelay is
      // left as it was.
      this.held = true;
      this.fadeScale = 1.0F;
      this.sensor = false;
      this.setStart(-1000.0F, -1000.0F);
      this.setDensity(1.0F);
      this.setRestitution(0.2F);
      this.setFriction(0.3F);
      this.setMass(1.0F);
      this.orientation = 1.0F;
      this.startAngle = 0.0F;
      this.physics = null;
   }

   public void setDensity(float density) {
      this.density = density;
   }

   public void setFriction(float friction) {
      this.friction = friction;
   }

   public void setHeld(boolean held) {
      this.held = held;
   }

   public void setMass(float mass) {
      this.mass = mass;
   }

   public void setFadeScale(float fadeScale) {
      this.fadeScale = fadeScale;
   }

   public void setRestitution(float restitution) {
      this.restitution = restitution;
   }

   public void setSensor(boolean sensor) {
      this.sensor = sensor;
   }

   /**
    * Gravity orientation of the body to come, its gravity scale: 1 normal, -1 inverted, 0 zero gravity.
    */
   public void setScale(float orientation) {
      this.orientation = orientation;
   }

   /**
    * Before configure, the point (in pixels, y up) is also the start point of the body to come.
    */
   @Override
   public void setPosition(float x, float y) {
      super.setPosition(x, y);
      if (this.physics == null) {
         this.setStart(x, y);
      }
   }

   /**
    * Before configure, the angle is in radians, the body's start angle; afterwards draw passes the body's angle in
    * degrees.
    */
   @Override
   public void setRotation(float rotation) {
      if (this.physics == null) {
         this.startAngle = rotation;
         rotation *= MathUtils.radiansToDegrees;
      }
      super.setRotation(rotation);
   }

   public void setSpawnDelay(float spawnDelay) {
      this.spawnDelay = spawnDelay;
   }

   public void setStart(float startX, float startY) {
      this.startX = startX;
      this.startY = startY;
   }

   @Override
   public void update(float delta) {
      // once no longer held, it fades away
      if(!this.held) {
         if(this.fadeScale > 0.0F) {
            // It may step below zero, which draw() treats as hidden.
            this.fadeScale = Offsets.linearOffset(delta, this.fadeScale, -5.0F);
         }
      }
   }

   protected float fadeScale = 1.0F;
   protected float restitution = 0.2F;
   protected BodyUserData physics;
   protected float friction = 0.3F;
   protected float mass = 1.0F;
   protected boolean held = true;
   protected float density = 1.0F;
   protected boolean sensor = false;
   protected float startX;
   protected float startY;
   protected float spawnDelay;
   protected float startAngle;
   protected float orientation = 1.0F;
}
