/*
 * A premium notice popup with two profile-text labels and an OK button. The constructor builds the
 * children and then calls the overridden setPosition to place them at offsets from the popup. The
 * OK button is checked in two steps: press logs the event and plays a sound, and release reports
 * the click.
 */
package app.ui;

import actors.SpriteActor;
import actors.TextActor;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

public class PremiumPopup extends SpriteActor {
    protected TextActor premiumLabel;
    protected TextActor adsLabel;
    protected OkButton okButton;

    public PremiumPopup(float x, float y){
        super("level1","popupPremium",x,y);

        // Must come before setPosition, which moves the labels and the button.
        buildLayout();
        setPosition(x,y);
    }

    @Override
    public void draw(Batch batch){
        super.draw(batch);
        adsLabel.draw(batch);
        premiumLabel.draw(batch);
        okButton.draw(batch);
    }

    @Override
    public void setPosition(float x, float y){
        super.setPosition(x,y);
        okButton.setPosition(x + 135, y - 50);
        premiumLabel.setPosition(x - 147, y - 8);
        adsLabel.setPosition(x - 147 , y - 38);
    }

    /**
     * The label positions set here are replaced right away by the constructor's setPosition.
     */
    protected void buildLayout(){
        premiumLabel = new TextActor("justy_48_bold");
        premiumLabel.setPosition(50, 567);
        premiumLabel.setScale(0.5f);
        premiumLabel.setText(ServiceLocator.getInstance().getProfile().getString("PREMIUM_LEVELS"));

        adsLabel = new TextActor("justy_48_bold");
        adsLabel.setPosition(40, 567);
        adsLabel.setScale(0.5f);
        adsLabel.setText(ServiceLocator.getInstance().getProfile().getString("PREMIUM_ADS"));

        okButton = new OkButton(265,155);
        super.setOrigin(0.7f, 0.7f);
    }

    /**
     * Logging and the sound happen on press. The click itself is reported by release, through the
     * OK button's release.
     */
    public void press(float x, float y){
        if ( okButton.press(x, y) ){
            ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnPremium", "", 0L);
            if (SettingsManager.getInstance().getSoundOn()) {
              SoundManager.getInstance().getSound("bubble_pop").play(1);
            }
        }
    }
    /**
     * Returns true when the OK button's release reports a click.
     */
    public boolean release(float x, float y){
        return okButton.release(x,y);
    }
}
