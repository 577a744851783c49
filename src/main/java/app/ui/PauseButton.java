/*
 * Pause button that pops in and out with elastic tweens and, when auto-hide is on, slides between
 * two vertical positions on a swipe. While a pop timeline runs, the animating flag makes press
 * fail and release return false. The shared animationListener clears the flag when each timeline
 * ends. Press stores the touch y so that release can compare it with the release y.
 */
package app.ui;

import actors.PressableActor;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;
import sound.SoundManager;

public class PauseButton extends PressableActor {

	protected boolean autoHide;
	private boolean animating = false;
	protected float touchY;
	/**
	 * Pushed as the last step of both pop timelines, so animating turns false only after the
	 * preceding tween has finished.
	 */
	protected final TweenCallback animationListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> e) {
			setAnimating(false);
		}
	};
	
	public PauseButton(float x, float y) {
		super("gamePack", "pauseUp", "pauseDown", x, y);
		this.pressedActor.setScale(1.12f, 1.12f);
		autoHide = false;
	}
	
	public void popIn(float delay){
		setAnimating(true);
		// Starts at zero scale; the timeline then waits 0.3 seconds, then delay more, before the
		// 0.7-second elastic tween and the listener call.
		this.setScale(0f, 0f);
		
		Timeline.createSequence()
		.delay(0.3f)
		.push(
		Tween.to(this, 2, 0.7f)
		.target(1f)
		.delay(delay)
		.ease(Elastic.OUT)).push(
		Tween.call(animationListener)).start(ServiceLocator.getInstance().getTweenManager());
	}
	
	@Override
	public boolean press(float x, float y) {
		// Strict bounds test on position and size, failing whenever animating; touchY is stored
		// even on a miss.
		if(this.getX() < x && x < this.getX()+this.getWidth() && this.getY() < y && y < this.getY()+this.getHeight() && !getAnimating()){
			pressed = true;
		}
		else{
			pressed = false;
		}
		touchY = y;
		return pressed;
	}
	
	@Override
	public boolean release (float x, float y) {
		boolean result = super.release(x, y);
		if(!getAnimating()){
			if (result && SettingsManager.getInstance().getSoundOn()){
				SoundManager.getInstance().getSound("bubble_pop").play(1);
			}
			// a vertical swipe of more than 100 units moves the button between its two resting places
			if(autoHide){
				// Example: at y 500 with touchY 600, a release at y 450 is more than 100 below and
				// starts the first tween; below 470, release y must exceed touchY by more than
				// 100.
				if(this.getY() >= 470){
					if(y+100 < touchY){
						Tween.to(this, 1, 1f).target(218 - this.getWidth()/2f).ease(Elastic.INOUT).start(ServiceLocator.getInstance().getTweenManager());
					}
					
				}
				else{
					if(y-100 > touchY){
						Tween.to(this, 1, 1f).target(218 + 476).ease(Elastic.INOUT).start(ServiceLocator.getInstance().getTweenManager());
					}
				}
			}
			return result;
		}
		else{
			return false;
		}
	}

	public void popOut(float delay){
		setAnimating(true);
		// Resets to full scale first, so the tween always starts from 1 whatever the current scale
		// is.
		this.setScale(1, 1);
		
		Timeline.createSequence()
		.push(
		Tween.to(this, 2, 0.7f)
		.target(0f)
		.delay(delay)
		.ease(Elastic.IN)).push(
		Tween.call(animationListener)).start(ServiceLocator.getInstance().getTweenManager());
	}

	public boolean getAnimating() {
		return animating;
	}

	protected void setAnimating(boolean pAnimating) {
		animating = pAnimating;
	}
	
	public void setAutoHide(boolean pAutoHide) {
		autoHide = pAutoHide;
		if(!pAutoHide){
			// Only turning auto-hide off moves the button: x grows by half the width and y becomes
			// 694 plus half the height, e.g. 734 for height 80.
			this.setPosition(this.getX() + this.getWidth()/2f, 694 + this.getHeight()/2f);
		}
	}
}
