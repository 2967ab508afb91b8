/*
 * Drives the TortureChamber MIDlet through MicroEmulator's headless phone and checks its public
 * fields and record-store counts after each run of key presses. Each test starts a fresh phone in
 * startPhone, which sets the shared game field, and then waits for the intro. Key presses go by
 * reflection to whatever screen is current, and most presses sleep afterwards so the game's timer
 * and paint can act on them. The helpers build on one another: toMenu must come first, startGame
 * runs from the menu, and killPrisoner and getConfession need a started game.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator's headless phone and plays it with keys, as a player would. */
public class TortureChamberTest {

	TortureChamber game;

	@Before
	public void startPhone() throws Exception {
		// Asks for an in-memory record store, so prisoner and score counts are read back from
		// memory rather than from disk.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "TortureChamber"});
		game = (TortureChamber) MIDletBridge.getCurrentMIDlet();
		// Keys go to the current displayable, so nothing may be pressed until the intro is
		// showing.
		waitUntil("intro shown", () -> game.display.getCurrent() == game.intro);
	}

	void key(int keyCode) throws Exception {
		Object canvas = game.display.getCurrent();
		// getMethod finds only public methods, so this works only if the current screen's class
		// declares keyPressed public.
		canvas.getClass().getMethod("keyPressed", int.class).invoke(canvas, keyCode);
	}

	/** Presses a game action, then lets the 100 ms timer and paint take it. */
	void press(int action, int times) throws Exception {
		for (int i = 0; i < times; i++) {
			// Maps the game action to the device key code, so the tests do not depend on the
			// emulator's keypad layout.
			key(((Canvas) game.display.getCurrent()).getKeyCode(action));
			Thread.sleep(300);
		}
	}

	void leftSoftKey() throws Exception {
		// -6 is the left soft key, which FullCanvas passes on to keyPressed.
		key(-6);
		Thread.sleep(300);
	}

	void waitUntil(String what, java.util.function.BooleanSupplier done) throws Exception {
		// 400 polls of 50 ms allow about 20 s before the assertion below fails with the given
		// message.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(what, done.getAsBoolean());
	}

	static int timerThreads() {
		// Counts live java.util.Timer threads by their default "Timer-" names, which is how the
		// tests see the game's timer stop and start.
		return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
	}

	void toMenu() throws Exception {
		// State 1 is the joystick screen; FIRE there moves the game to menu state 2.
		waitUntil("joystick screen", () -> game.state == 1);
		press(Canvas.FIRE, 1);
		assertEquals(2, game.state);
	}

	/** From the menu: Start2play, a name of one letter, then the torture. */
	void startGame() throws Exception {
		toMenu();
		press(Canvas.FIRE, 1);
		assertSame(game.gamecanvas, game.display.getCurrent());
		press(Canvas.FIRE, 1);
		assertEquals(1, game.strt);
	}

	/** Alternates LEFT and RIGHT with a weapon until the prisoner dies. */
	void killPrisoner() throws Exception {
		press(Canvas.DOWN, 1);
		// Key codes are fetched once and sent with no 300 ms sleep, so pain rises faster than the
		// timer lets it recover.
		int left = game.gamecanvas.getKeyCode(Canvas.LEFT), right = game.gamecanvas.getKeyCode(Canvas.RIGHT);
		for (int i = 0; i < 400 && game.display.getCurrent() == game.gamecanvas; i++) {
			key(left);
			key(right);
			Thread.sleep(2);
		}
		waitUntil("game over", () -> game.display.getCurrent() == game.gameover);
		Thread.sleep(300);
	}

	/** Asks with the lips after 24 s of torture until the prisoner confesses. */
	void getConfession() throws Exception {
		press(Canvas.DOWN, 1);
		waitUntil("torture time counts", () -> game.qtime > 3);
		press(Canvas.UP, 1);
		for (int round = 0; round < 12 && game.ans != 1; round++) {
			// Sets the torture clock straight to 240 ticks, which is 24 s at 100 ms a tick,
			// instead of waiting; each round then waits for one question and its answer.
			game.qtime = 240;
			waitUntil("a question", () -> game.done == 0);
			waitUntil("an answer", () -> game.done == 1);
		}
		waitUntil("game over", () -> game.display.getCurrent() == game.gameover);
		Thread.sleep(300);
	}

	@Test
	public void startLoadsArtFillsTheBarAndFireOpensTheMenu() throws Exception {
		assertNotNull(game.imgintro);
		assertNotNull(game.f9);
		assertEquals(0, game.state);
		waitUntil("loading bar fills", () -> game.count > 10);
		assertEquals(0, game.state);
		toMenu();
	}

	@Test
	public void menuMovesBetweenFirstAndLastItem() throws Exception {
		toMenu();
		press(Canvas.UP, 1);
		assertEquals(1, game.selectno);
		// Seven DOWNs from item 1 stop at item 6, so the menu clamps instead of wrapping; the
		// cursor is at 83 + 5 × 15 = 158.
		press(Canvas.DOWN, 7);
		assertEquals(6, game.selectno);
		assertEquals(83 + 5 * 15, game.selecty);
	}

	@Test
	public void storyAndHelpGoBackToTheMenu() throws Exception {
		toMenu();
		press(Canvas.DOWN, 1);
		press(Canvas.FIRE, 1);
		assertEquals(3, game.state);
		press(Canvas.FIRE, 1);
		assertEquals(2, game.state);
		press(Canvas.DOWN, 1);
		press(Canvas.FIRE, 1);
		assertEquals(4, game.state);
		press(Canvas.FIRE, 1);
		assertEquals(2, game.state);
	}

	@Test
	public void tortureSoundsPlayOnlyWhileSoundIsOn() throws Exception {
		toMenu();
		press(Canvas.DOWN, 3);
		press(Canvas.FIRE, 1);
		assertEquals(1, game.sound);
		press(Canvas.UP, 3);
		press(Canvas.FIRE, 2);
		press(Canvas.DOWN, 1);
		Thread.sleep(1500);
		assertEquals(1, game.sound2.getState());
		killPrisoner();
		assertEquals(1, game.sound1.getState());
		leftSoftKey();
		press(Canvas.DOWN, 3);
		press(Canvas.FIRE, 1);
		assertEquals(0, game.sound);
		press(Canvas.UP, 3);
		// A single FIRE is enough here because the name from the first game is kept, so strt is
		// already 1.
		press(Canvas.FIRE, 1);
		press(Canvas.DOWN, 1);
		Thread.sleep(2500);
		assertEquals(0, game.sound2.getState());
	}

	@Test
	public void pauseStopsTheTimerResumeStartsOneAndExitDestroysTheMidlet() throws Exception {
		// The baseline count comes before the pause: pauseApp should remove one Timer thread and
		// startApp should add one back.
		int timers = timerThreads();
		MIDletAccess phone = MIDletBridge.getMIDletAccess(game);
		phone.pauseApp();
		waitUntil("timer stopped on pause", () -> timerThreads() == timers - 1);
		phone.startApp();
		assertEquals(timers, timerThreads());
		toMenu();
		press(Canvas.DOWN, 5);
		press(Canvas.FIRE, 1);
		waitUntil("destroyed", () -> MIDletBridge.getMIDletContext(game) == null);
		waitUntil("timer stopped at exit", () -> timerThreads() == timers - 1);
	}

	@Test
	public void nameEntryWrapsLettersAndKeepsAtMostFive() throws Exception {
		toMenu();
		press(Canvas.FIRE, 1);
		assertEquals(0, game.strt);
		press(Canvas.DOWN, 1);
		// Letters wrap: DOWN from A (0) gives Z (25), and UP from Z gives A again.
		assertEquals(25, game.letterIndex);
		press(Canvas.UP, 1);
		assertEquals(0, game.letterIndex);
		press(Canvas.DOWN, 1);
		press(Canvas.RIGHT, 1);
		press(Canvas.UP, 1);
		press(Canvas.RIGHT, 4);
		press(Canvas.UP, 2);
		press(Canvas.FIRE, 1);
		assertEquals(1, game.strt);
		// Traced: Z in slot 0, B in slot 1, then four RIGHTs that stop at slot 4 because at most
		// five letters are kept, and C from two UPs; the apostrophe is appended after the letters.
		assertEquals("ZBAAC'", game.str);
	}

	@Test
	public void weaponsStopAtOneAndFiveAndPainRisesThenRecovers() throws Exception {
		startGame();
		press(Canvas.UP, 1);
		assertEquals(1, game.block);
		assertEquals(20, game.wpn);
		press(Canvas.DOWN, 5);
		assertEquals(5, game.block);
		// The weapon marker starts at x 20 for block 1 and moves 37 px per block, so block 5 is at
		// 168.
		assertEquals(20 + 4 * 37, game.wpn);
		int left = game.gamecanvas.getKeyCode(Canvas.LEFT), right = game.gamecanvas.getKeyCode(Canvas.RIGHT);
		int pain = game.power;
		// Two LEFTs in a row add only one to power, and the RIGHT that follows adds another, so
		// pain rises from alternating directions.
		key(left);
		key(left);
		assertEquals(pain + 1, game.power);
		key(right);
		assertEquals(pain + 2, game.power);
		int incr = game.incr;
		waitUntil("pain recovers", () -> game.power < pain);
		assertNotEquals(incr, game.incr);
		// Back at weapon 1, LEFT and RIGHT no longer raise power.
		press(Canvas.UP, 4);
		int rest = game.power;
		key(left);
		key(right);
		assertTrue(game.power <= rest);
	}

	@Test
	public void confessionBreaksThePrisonerAndTheNextDeathCountsAsKilled() throws Exception {
		startGame();
		getConfession();
		assertEquals(1, game.dead);
		assertEquals(1, game.HighScoreDisplayDB());
		// A confession raises the high score but not the prisoner count; the death that follows
		// raises only the prisoner count.
		assertEquals(0, game.NoofPrisonerDB());
		press(Canvas.FIRE, 2);
		killPrisoner();
		assertEquals(1, game.NoofPrisonerDB());
		assertEquals(1, game.HighScoreDisplayDB());
	}

	@Test
	public void deathKillsThePrisonerAndTopScoreKeepsIt() throws Exception {
		startGame();
		killPrisoner();
		assertEquals(0, game.dead);
		assertEquals(0, game.sound1.getState());
		assertEquals(1, game.NoofPrisonerDB());
		assertEquals(0, game.HighScoreDisplayDB());
		game.sound1.stop(); // the tune has ended; then a system dialog closes and the screen is painted again
		game.gameover.repaint();
		game.gameover.serviceRepaints();
		Thread.sleep(300);
		assertEquals(1, game.NoofPrisonerDB());
		assertEquals(1, game.sound1.getState());
		press(Canvas.FIRE, 1);
		press(Canvas.DOWN, 4);
		press(Canvas.FIRE, 1);
		assertEquals(5, game.state);
		press(Canvas.FIRE, 1);
		assertEquals(2, game.state);
		// A new instance reads the same record store, so the count was stored and not only held in
		// a field.
		assertEquals(1, new TortureChamber().NoofPrisonerDB());
	}

	@Test
	public void playAgainStartsAFreshGame() throws Exception {
		startGame();
		killPrisoner();
		leftSoftKey();
		assertSame(game.intro, game.display.getCurrent());
		assertEquals(2, game.state);
		assertEquals(0, game.game);
		press(Canvas.FIRE, 1);
		assertSame(game.gamecanvas, game.display.getCurrent());
		assertEquals(60, game.power);
		assertEquals(0, game.gameend);
		assertEquals(1, game.strt);
	}

	@Test
	public void pauseAndContinueKeepTheGame() throws Exception {
		startGame();
		// Two DOWNs move from weapon 1 to weapon 3, which must survive the pause and the later
		// continue.
		press(Canvas.DOWN, 2);
		leftSoftKey();
		assertSame(game.intro, game.display.getCurrent());
		assertEquals(2, game.state);
		assertEquals(1, game.game);
		press(Canvas.FIRE, 1);
		assertSame(game.gamecanvas, game.display.getCurrent());
		assertEquals(3, game.block);
	}
}
