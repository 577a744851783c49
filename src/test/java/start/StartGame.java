/*
 * A single test reads the step script and plays it against a GameDriver, printing describe() after
 * launch, after loading and after each step, so the output shows how the game's state moves.
 */
package start;

import android.view.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches the game from AndroidLauncher and replays the steps of the file named
 * by -Dscript (default start/launch.txt): "tap X Y" (screen pixels of the 960x640 view, y from the top),
 * "back", "wait SECONDS". It prints the game's own output and, after each step, its state.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void run () throws Exception {
		String script = System.getProperty("script", "src/test/resources/start/launch.txt");
		GameDriver.echoLog();
		GameDriver game = GameDriver.launch();
		// Plays one frame so that the first snapshot shows the game after a frame has run, not
		// straight after launch.
		game.harness.frame(1 / 60f);
		System.out.println("== launched\n" + game.describe());
		System.out.println("== loaded\n" + game.waitForTitle().describe());
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] step = line.trim().split("\\s+");
			// A blank line splits to a single empty token and a line starting with # is a comment,
			// so both are skipped; a tap with a missing coordinate fails with
			// ArrayIndexOutOfBoundsException.
			if (step[0].isEmpty() || step[0].startsWith("#")) continue;
			switch (step[0]) {
			case "tap":
				game.harness.tap(Float.parseFloat(step[1]), Float.parseFloat(step[2]));
				break;
			case "back":
				game.harness.key(KeyEvent.KEYCODE_BACK);
				break;
			case "wait":
				game.harness.play(Float.parseFloat(step[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + line);
			}
			System.out.println("== " + line.trim() + "\n" + game.describe());
		}
	}
}
