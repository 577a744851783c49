/*
 * Builds the settings page's labels and toggle buttons once. It shows them by adding them to the
 * LayerManager's UI layer, with toggle states and label text read from SettingsManager and
 * PlayerProfile. Touches come in two steps: touchDown passes the point to each button's press,
 * then handleTouch acts on the first button whose release returns true. Most actions refresh the
 * page by removing and re-adding every actor. On iOS the online-save toggle is neither shown nor
 * pressed, and a wrapped message label takes its place.
 */
package app.screen;

import actors.LayerManager;
import actors.LayerManager.Layer;
import actors.TextActor;
import app.ui.CloudButton;
import app.ui.ResetButton;
import app.ui.SoundToggleButton;
import app.ui.TutorialToggleButton;
import app.ui.VibrateToggleButton;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

import java.util.StringTokenizer;

/**
 * Settings page. Its actors are built once and re-added to the stage on each refresh. setStage and
 * setListener must be called before reload, removeActors or a touch.
 */
public class SettingsScreen
{
	private final TextActor		titleLabel;
	private final ResetButton	premiumButton;
	private final TextActor		premiumLabel;

	private final SoundToggleButton		soundToggle;
	private final TextActor				soundLabel;
	private final VibrateToggleButton	vibrationToggle;
	private final TextActor				vibrationLabel;
	private final TutorialToggleButton	tutorialToggle;
	private final TextActor				tutorialLabel;
	private final CloudButton			onlineSaveToggle;
	private final TextActor				onlineSaveLabel;
	private final TextActor				cloudMessageLabel;
	private LayerManager				stage;
	private ScreenManager				listener;

	public SettingsScreen()
	{
		super();

		this.titleLabel = new TextActor("justy_48_bold_inv");
		this.titleLabel.setScale(1.5f);
		this.titleLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS"));
		// Centres the title on x = 240; for example, a text width of 200 puts it at x = 140.
		this.titleLabel.setPosition(240 - this.titleLabel.getTextWidth() / 2, 753);

		// Buttons sit in rows 100 apart, from y = 630 down to 230, each with its label 8 units
		// higher at x = 60.
		this.premiumButton = new ResetButton(175, 0);
		this.premiumButton.setPosition(0, 630);
		this.premiumButton.setScale(0.92f, 0.92f);
		this.premiumLabel = new TextActor("comicandyblack");
		this.premiumLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_PREMIUM"));
		this.premiumLabel.setScale(0.50f);
		this.premiumLabel.setPosition(60, 638);

		this.soundToggle = new SoundToggleButton(175, 0);
		this.soundToggle.setPosition(0, 530);
		this.soundToggle.setScale(0.92f, 0.92f);

		this.soundLabel = new TextActor("comicandyblack");
		// This text and the other option labels' texts are overwritten in refreshSettings before
		// the labels are added.
		this.soundLabel.setText("Enable or disable sounds");
		this.soundLabel.setScale(0.50f);
		this.soundLabel.setPosition(60, 538);

		this.vibrationToggle = new VibrateToggleButton(175, 0);
		this.vibrationToggle.setPosition(0, 430);
		this.vibrationToggle.setScale(0.92f, 0.92f);

		this.vibrationLabel = new TextActor("comicandyblack");
		this.vibrationLabel.setText("Enable or disable vibrations");
		this.vibrationLabel.setScale(0.50f);
		this.vibrationLabel.setPosition(60, 438);

		this.tutorialToggle = new TutorialToggleButton(175, 0);
		this.tutorialToggle.setPosition(0, 330);
		this.tutorialToggle.setScale(0.92f, 0.92f);

		this.tutorialLabel = new TextActor("comicandyblack");
		this.tutorialLabel.setText("Enable or disable tutorial");
		this.tutorialLabel.setScale(0.50f);
		this.tutorialLabel.setPosition(60, 338);

		this.onlineSaveToggle = new CloudButton(175, 0);
		this.onlineSaveToggle.setPosition(0, 230);
		this.onlineSaveToggle.setScale(0.92f, 0.92f);
		this.onlineSaveLabel = new TextActor("comicandyblack");
		this.onlineSaveLabel.setText("Enable or disable online save");
		this.onlineSaveLabel.setScale(0.50f);
		this.onlineSaveLabel.setPosition(60, 238);

		this.cloudMessageLabel = new TextActor("justy_48_bold_inv");
		// On iOS, refreshSettings replaces this with the wrapped translated message; elsewhere the
		// label is never added.
		this.cloudMessageLabel.setText("Pense à activer Game Center et iCloud Drive sur ton appareil si tu souhaites utiliser la sauvegarde en ligne");
		this.cloudMessageLabel.setScale(0.6f);
		this.cloudMessageLabel.setPosition(-100, 262);
	}

	private String wrapText(String text)
	{
		// StringTokenizer splits on any whitespace, so runs of spaces and existing line breaks
		// collapse into single separators.
		StringTokenizer st = new StringTokenizer(text);
		String str = "";
		String line = "";

		while (st.hasMoreTokens()) {
			String word = st.nextToken();

			// Greedy wrap: a word joins the current line only if the line plus a space and the
			// word measures under 1270 with cloudMessageLabel's font. For example, if "a b" fits
			// but "a b c" does not, the result is "a b\nc". Words are never split.
			if (cloudMessageLabel.measureWidth(line + " " + word) < 1270) {
				if (str.equals("")) {
					str = word;
					line = word;
				} else {
					str = str + " " + word;
					line = line + " " + word;
				}
			} else {
				// The word that did not fit starts the next line on its own.
				str = str + "\n" + word;
				line = word;
			}
		}
		return str;
	}

	public void removeActors()
	{
		// All twelve actors are removed, including ones refreshSettings adds only on some
		// platforms.
		this.stage.removeActor(this.titleLabel);
		this.stage.removeActor(this.premiumButton);
		this.stage.removeActor(this.premiumLabel);
		this.stage.removeActor(this.soundToggle);
		this.stage.removeActor(this.soundLabel);
		this.stage.removeActor(this.vibrationToggle);
		this.stage.removeActor(this.vibrationLabel);
		this.stage.removeActor(this.tutorialToggle);
		this.stage.removeActor(this.tutorialLabel);
		this.stage.removeActor(this.onlineSaveToggle);
		this.stage.removeActor(this.onlineSaveLabel);
		this.stage.removeActor(this.cloudMessageLabel);
	}

	public void setListener(ScreenManager listener)
	{
		this.listener = listener;
	}

	public void setStage(LayerManager stage)
	{
		this.stage = stage;
	}

	public void touchDown(float x, float y)
	{
		this.premiumButton.press(x, y);
		this.soundToggle.press(x, y);
		this.vibrationToggle.press(x, y);
		this.tutorialToggle.press(x, y);
		// Matches refreshSettings, which does not add the online-save toggle on iOS.
		if (Gdx.app.getType() != ApplicationType.iOS)
			this.onlineSaveToggle.press(x, y);
	}

	public boolean handleTouch(float x, float y)
	{
		boolean handled = false;

		// The buttons are checked in order and the first release wins; buttons further down the
		// chain are not released for this touch.
		if (this.premiumButton.release(x, y)) {
			// Actors are removed rather than reloaded because the page is left for the main menu's
			// loading phase. The purchase starts only after that phase is shown.
			this.removeActors();
			this.listener.getMainMenu().setPhase(MainMenuScreen.Phase.PREMIUM_LOADING);
			this.listener.getMainMenu().showCurrentPhase();
			PremiumManager.getInstance().purchase();
			handled = true;
		} else if (this.soundToggle.release(x, y)) {
			// reload re-reads SettingsManager, so the toggle state and label text follow the new
			// setting.
			this.reload();
			handled = true;
		} else if (this.vibrationToggle.release(x, y)) {
			this.reload();
			handled = true;
		} else if (Gdx.app.getType() != ApplicationType.iOS) {

			// The online-save release is checked in both branches; the signed-in state only
			// decides whether it signs out or signs in. No reload happens here.
			if (PlayerProfile.getInstance().isSignedIn()) {
				if (this.onlineSaveToggle.release(x, y)) {
					PlayerProfile.getInstance().signOut();
					handled = true;
				}
			} else {
				if (this.onlineSaveToggle.release(x, y)) {
					PlayerProfile.getInstance().signIn();
					handled = true;
				}
			}

		}

		// The tutorial toggle is reached whenever nothing earlier handled the touch, including on
		// iOS and when the online-save toggle did not release.
		if ( !handled) {
			handled = this.tutorialToggle.release(x, y);
			if (handled)
				this.reload();

		}

		return handled;
	}

	public void reload()
	{
		// Every actor is removed before refreshSettings adds them again.
		this.removeActors();
		this.refreshSettings();
	}

	/**
	 * Pushes the current settings into the toggles and labels, then adds them to the UI layer.
	 * reload calls removeActors first.
	 */
	public void refreshSettings()
	{
		// Set on every platform, even iOS, where the toggle is never added.
		this.onlineSaveToggle.setActive(PlayerProfile.getInstance().isSignedIn());

		this.soundToggle.setSoundEnabled(SettingsManager.getInstance().getSoundOn());
		this.vibrationToggle.setVibrationEnabled(SettingsManager.getInstance().getVibrationOn());
		this.tutorialToggle.setTutorialEnabled(SettingsManager.getInstance().getTutorialOn());

		this.stage.addActorToLayer(this.titleLabel, Layer.UI);
		this.stage.addActorToLayer(this.premiumButton, Layer.UI);
		this.stage.addActorToLayer(this.premiumLabel, Layer.UI);
		this.stage.addActorToLayer(this.soundToggle, Layer.UI);

		// The label text is picked from the current setting each refresh, so it changes together
		// with the toggle.
		if (SettingsManager.getInstance().getSoundOn())
			this.soundLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_SOUNDS_ENABLED"));
		else
			this.soundLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_SOUNDS_DISABLED"));
		this.stage.addActorToLayer(this.soundLabel, Layer.UI);
		this.stage.addActorToLayer(this.vibrationToggle, Layer.UI);

		if (SettingsManager.getInstance().getVibrationOn())
			this.vibrationLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_VIBRATIONS_ENABLED"));
		else
			this.vibrationLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_VIBRATIONS_DISABLED"));
		this.stage.addActorToLayer(this.vibrationLabel, Layer.UI);
		this.stage.addActorToLayer(this.tutorialToggle, Layer.UI);

		if (SettingsManager.getInstance().getTutorialOn())
			this.tutorialLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_TUTORIAL_ENABLED"));
		else
			this.tutorialLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_TUTORIAL_DISABLED"));
		this.stage.addActorToLayer(this.tutorialLabel, Layer.UI);

		// On other platforms the signed-in state picks the label text; on iOS only the message is
		// shown.
		if (Gdx.app.getType() != ApplicationType.iOS) {
			this.stage.addActorToLayer(this.onlineSaveToggle, Layer.UI);
			if (PlayerProfile.getInstance().isSignedIn())
				this.onlineSaveLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_PLAY_GAMES_CONNECTED"));
			else
				this.onlineSaveLabel.setText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_PLAY_GAMES_DISCONNECTED"));
			this.stage.addActorToLayer(this.onlineSaveLabel, Layer.UI);
		} else {
			// The translated message is wrapped again on every refresh before being set.
			String msg = this.wrapText(ServiceLocator.getInstance().getProfile().translate("SETTINGS_CLOUD_IOS_MESSAGE"));
			this.cloudMessageLabel.setText(msg);
			this.stage.addActorToLayer(this.cloudMessageLabel, Layer.UI);
		}

	}
}
