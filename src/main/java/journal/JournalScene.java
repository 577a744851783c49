/*
 * Speech bubble that shows word-wrapped text and moves in and out with tween timelines on the
 * shared tween manager; busy is set when an animation starts and cleared by doneAction, so isBusy
 * tells callers whether one is still running.
 */
package journal;

import actors.PressableActor;
import actors.TextActor;

import app.screen.ServiceLocator;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.StringTokenizer;

public class JournalScene extends PressableActor {

	protected boolean busy = false;
	protected String text;
	
	protected TextActor bodyText;

	/**
	 * Reads the text field when the timeline fires, not when showTextDelayed was called.
	 */
	protected final TweenCallback typeAction = new TweenCallback() {
		@Override
		public void onEvent(int eventType, BaseTween<?> source) {
			bodyText.setText(wrapText(text));
		}
	};
	protected final TweenCallback doneAction = new TweenCallback() {
		@Override
		public void onEvent(int eventType, BaseTween<?> source) {
			busy = false;
		}
	};
	
	public JournalScene() {
		super("journal", "bulleJournal", "bulleJournal", 240, -436);
		setScale(1.15f, .82f);
		pressedActor.setScale(1.15f, .82f);
		bodyText = new TextActor("justy_48_bold");
		bodyText.setPosition(58, 758);
		bodyText.setScale(.7f);
	}

	public void setText(String t) {
		bodyText.setText(wrapText(t));
	}

	public void showBubble(float delay) {
		busy = true;
		setPosition(193,-236);
		Timeline.createSequence()
		.beginParallel()
		.push(((Tween) Tween.to(this, 1, 1.5f)
		.target(240 - getHeight() / 2f)
		.delay(delay))
		.ease(Elastic.INOUT))
		.push((Tween) Tween.call(doneAction).delay(delay+1))
		.end()
		.start(ServiceLocator.getInstance().getTweenManager());
		
	}


	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		bodyText.draw(batch);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Keeps the text anchored to the bubble, 374 to the left of and 52 above its origin.
		bodyText.setPosition(x - 374, y + 52);
	}


	public void showText(String t) {
		showTextDelayed(t, 0);
	}

	// slides the bubble out, swaps in the new text, then slides it back in
	public void showTextDelayed(String t, float delay) {
		busy = true;
		text = t;
		setPosition(193,240);
		// The delay applies only to the return leg; doneAction fires delay+0.5 s into that leg, so
		// with delay 0 busy clears while the 0.8 s return is still running.
		Timeline.createSequence()
		.beginParallel()
		.push(Tween.to(this, 1, .8f)
		.target(-30)
		.ease(Elastic.INOUT))
		.end()
		.push(Tween.call(typeAction))
		.beginParallel()
		.push(((Tween) Tween.to(this, 1, .8f)
		.target(240 - getHeight() / 2f)
		.delay(delay))
		.ease(Elastic.OUT))
		.push((Tween) Tween.call(doneAction).delay(delay+.5f))
		.end()
		.start(ServiceLocator.getInstance().getTweenManager());
		
	}

	public boolean isBusy() {
		return busy;
	}

	/**
	 * Greedy wrap: each whitespace-separated word joins the current line while that line plus a
	 * space and the word measures under 1070; otherwise a newline starts a fresh line. For
	 * example, if "a b" fits but "a b c" does not, the result is a b, a newline, then c; blank
	 * input gives an empty string.
	 */
	protected String wrapText(String loreText) {
		StringTokenizer tk = new StringTokenizer(loreText);
		String res = "";
		String temp = res;
		while (tk.hasMoreTokens()) {
			String newWord = tk.nextToken();
			String temp2 = temp + " " + newWord;
			if (bodyText.measureWidth(temp2) < 1070) {
				if (res.equals("")) {
					res = newWord;
					temp = newWord;
				} else {
					res += " " + newWord;
					temp += " " + newWord;
				}
			} else {
				res += "\n" + newWord;
				temp = newWord;
			}

		}
		return res;
	}





}
