package journal2;

import actors.PressableActor;
import actors.TextActor;

import app.screen.ServiceLocator;

import d1.a_2;
import d1.d_2;
import d1.f_2;

import e1.c_2;

import i0.l_2;

import java.util.StringTokenizer;

public class JournalScene extends PressableActor {

	/**
	 * Set by each show call, cleared only when its doneAction runs.
	 */
	protected boolean busy = false;
	protected String text;
	
	protected TextActor bodyText;

	/**
	 * Wraps the text field, so it shows whatever showTextDelayed stored last.
	 */
	protected final f_2 typeAction = new f_2() {
		@Override
		public void a(int eventType, a_2 source) {
			bodyText.setText(wrapText(text));
		}
	};
	protected final f_2 doneAction = new f_2() {
		@Override
		public void a(int eventType, a_2 source) {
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
		d1.c_2.G()
		.E()
		.I(((d_2) d_2.O(this, 1, 1.5f)
		.M(240 - getHeight() / 2f)
		.d(delay))
		.G(c_2.g))
		.I((d_2) d_2.F(doneAction).d(delay+1))
		.H()
		.y(ServiceLocator.getInstance().getAnalytics());
		
	}


	@Override
	public void draw(l_2 batch) {
		super.draw(batch);
		bodyText.draw(batch);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Body text keeps a fixed offset from the bubble: (193, 240) puts it at (-181, 292).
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
		d1.c_2.G()
		.E()
		.I(d_2.O(this, 1, .8f)
		.M(-30)
		.G(c_2.g))
		.H()
		.I(d_2.F(typeAction))
		.E()
		.I(((d_2) d_2.O(this, 1, .8f)
		.M(240 - getHeight() / 2f)
		.d(delay))
		.G(c_2.f))
		.I((d_2) d_2.F(doneAction).d(delay+.5f))
		.H()
		.y(ServiceLocator.getInstance().getAnalytics());
		
	}

	public boolean isBusy() {
		return busy;
	}

	/**
	 * Greedy wrap: a word joins the current line while it measures under 1070, otherwise it starts
	 * a new line, even when wider than the limit itself. Empty input gives an empty string.
	 */
	protected String wrapText(String loreText) {
		StringTokenizer tk = new StringTokenizer(loreText);
		String res = "";
		// temp holds only the current line; res holds the whole result.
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
