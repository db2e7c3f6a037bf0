/*
 * Drives a GameMain through the same entry points a window would use: key events go to its first
 * registered key listener, each tick calls actionPerformed once, and frames are painted into an
 * off-screen image whose green pixels are counted in chosen rectangles. The helpers build on each
 * other in order: playing() gets past the title and intro, defeatSector() zeroes enemy health
 * every tick until play ends, and upgradeScreen() then waits for the upgrade menu. Each test then
 * presses keys, ticks and checks gameState, menuScreen, entity counts by group, or pixel counts.
 * GameMain.cheating is static, so the test that sets it restores it in a finally block.
 */
import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * One test a job of the game, driving GameMain as the window does: keys through its own listener,
 * ticks through actionPerformed, frames painted into an image.
 */
public class GameTest {
	/**
	 * Sends a KEY_PRESSED event with no key char to listener index 0, so GameMain must already
	 * have registered a listener there.
	 */
	static void press(GameMain g, int code) {
		g.getKeyListeners()[0].keyPressed(new KeyEvent(g, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}
	
	static void release(GameMain g, int code) {
		g.getKeyListeners()[0].keyReleased(new KeyEvent(g, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}
	
	/**
	 * One call is one game tick; the event is null, so the tick must not read it.
	 */
	static void tick(GameMain g, int times) {
		for (int i = 0; i < times; i++) {
			g.actionPerformed(null);
		}
	}
	
	/**
	 * Calls paintComponent directly on an image the size of the screen, so no window or display is
	 * needed, then disposes the graphics.
	 */
	static BufferedImage paint(GameMain g) {
		BufferedImage image = new BufferedImage(GameMain.ScreenWidth, GameMain.ScreenHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		g.paintComponent(g2d);
		g2d.dispose();
		return image;
	}
	
	/** Counts the green (text and player) pixels in a rectangle. */
	static int green(BufferedImage image, int x0, int y0, int x1, int y1) {
		int count = 0;
		// The rectangle is half-open: x0 and y0 are included, x1 and y1 are not.
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				int rgb = image.getRGB(x, y);
				// Counts a pixel when its green byte is over 150 and its red and blue bytes are
				// under 100; for example 0x20C030 has green 192, red 32 and blue 48 and is
				// counted, while white is not because its red is 255.
				if (((rgb >> 8) & 255) > 150 && ((rgb >> 16) & 255) < 100 && (rgb & 255) < 100) {
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Matches on the group string with equals, so every entity's getGroup must return a non-null
	 * value.
	 */
	static int count(GameMain g, String group) {
		int n = 0;
		for (Entity e : g.entityList) {
			if (e.getGroup().equals(group)) {
				n++;
			}
		}
		return n;
	}
	
	/** The green pixels of the EDS status text, drawn alone where the status bar puts it. */
	static int statusText(String text) {
		BufferedImage image = new BufferedImage(GameMain.ScreenWidth, GameMain.ScreenHeight, BufferedImage.TYPE_INT_RGB);
		// With size 2 each character advances 6 px, so "eds spent" (9 characters) spans 57 to 111,
		// inside the rectangle read below, which matches the one the EDS test reads from a painted
		// frame.
		LineText.renderText(image.createGraphics(), text, 57, GameMain.ScreenHeight - 14, 2);
		return green(image, 55, 884, 111, 896);
	}
	
	/** A new game taken through the title and the intro into the first sector. */
	static GameMain playing() {
		GameMain g = new GameMain();
		// The first space starts the intro and the second skips it; the loop then gives the ship
		// up to 1000 ticks to arrive, and the assertion fails rather than hanging if it never
		// does.
		press(g, KeyEvent.VK_SPACE);
		press(g, KeyEvent.VK_SPACE);
		for (int i = 0; i < 1000 && !g.gameState.equals("playing"); i++) {
			tick(g, 1);
		}
		assertEquals("playing", g.gameState);
		return g;
	}
	
	/** Kills every enemy as it comes, until the sector is over and the game leaves play. */
	static void defeatSector(GameMain g) {
		// The 40000 cap keeps a stuck sector from looping forever; health is zeroed before each
		// tick, so enemies spawned by a later wave are caught on the next pass, and the list is
		// not changed while it is being iterated.
		for (int i = 0; i < 40000 && g.gameState.equals("playing"); i++) {
			for (Entity e : g.entityList) {
				if (e instanceof BasicEnemy) {
					((BasicEnemy) e).health = 0;
				} else if (e instanceof BossEnemy) {
					((BossEnemy) e).health = 0;
				}
			}
			tick(g, 1);
		}
	}
	
	/** A game whose first sector is won, on the upgrade screen with its 2 points. */
	static GameMain upgradeScreen() {
		GameMain g = playing();
		defeatSector(g);
		// 320 ticks matches the test below, where the defeated text shows after 120 ticks and the
		// upgrade screen after 200 more.
		tick(g, 320);
		assertEquals("upgrade", g.menuScreen);
		return g;
	}
	
	@Test
	public void titleScreenShowsAndSpaceStartsTheIntro() {
		GameMain g = new GameMain();
		assertTrue("title text", green(paint(g), 0, 30, 720, 150) > 200);
		press(g, KeyEvent.VK_SPACE);
		assertEquals("gameStart", g.gameState);
	}
	
	@Test
	public void introSkipsThenTheShipFliesIntoTheFirstSectorAndItsFirstWaveSpawns() {
		GameMain g = new GameMain();
		press(g, KeyEvent.VK_SPACE);
		// Ticks 10 times into the intro before the second space skips it; one tick later the ship
		// should already be moving up.
		tick(g, 10);
		press(g, KeyEvent.VK_SPACE);
		tick(g, 1);
		assertTrue("ship pushed up with the long flame", g.player.deltaY < 0);
		for (int i = 0; i < 1000 && !g.gameState.equals("playing"); i++) {
			tick(g, 1);
		}
		assertEquals("playing", g.gameState);
		assertSame(g.sectors.get(0).get(0), g.currentSector);
		// No enemies exist right at the start of the sector; the first wave appears within 110
		// ticks.
		assertEquals(0, count(g, "enemies"));
		tick(g, 110);
		assertTrue(count(g, "enemies") > 0);
	}
	
	@Test
	public void shipMovesWithWasdAndShiftFiresTheEnabledWeaponsWhilePowerLasts() {
		GameMain g = playing();
		tick(g, 50);
		double x = g.player.x, y = g.player.y;
		press(g, KeyEvent.VK_D);
		press(g, KeyEvent.VK_S);
		tick(g, 10);
		assertTrue(g.player.x > x && g.player.y > y);
		release(g, KeyEvent.VK_D);
		release(g, KeyEvent.VK_S);
		press(g, KeyEvent.VK_A);
		press(g, KeyEvent.VK_W);
		// A and W are held three times as long as D and S were, so the ship should end up past its
		// starting point on both axes.
		tick(g, 30);
		assertTrue(g.player.x < x && g.player.y < y);
		release(g, KeyEvent.VK_A);
		release(g, KeyEvent.VK_W);
		
		press(g, KeyEvent.VK_2);
		// Key 2 does nothing while the missile level is 0; at level 1 it switches the missile on,
		// and key 1 then switches the blaster off.
		assertFalse("no missile level, no toggle", g.player.missile.enabled);
		g.player.missile.level = 1;
		press(g, KeyEvent.VK_2);
		assertTrue(g.player.missile.enabled);
		press(g, KeyEvent.VK_1);
		assertFalse(g.player.blaster.enabled);
		
		press(g, KeyEvent.VK_SHIFT);
		tick(g, 1);
		assertEquals(1, count(g, "playerBullets"));
		// Only the missile is enabled, so one shot adds exactly one playerBullets entity, and it
		// is the last one added.
		assertEquals("missile only", "playerMissile", g.entityList.get(g.entityList.size() - 1).getType());
		press(g, KeyEvent.VK_1);
		// Zero power with zero regeneration and a cleared missile cooldown: if 100 ticks later
		// both cooldowns are still 0, nothing fired.
		g.player.currentPower = 0;
		g.player.deltaPower = 0;
		g.player.missile.cooldown = 0;
		tick(g, 100);
		assertEquals("no power, no shots", 0, g.player.missile.cooldown + g.player.blaster.cooldown, 0);
		// Restoring regeneration lets power build up until the re-enabled blaster fires and sets
		// its cooldown.
		g.player.deltaPower = 100;
		tick(g, 40);
		assertTrue(g.player.blaster.cooldown > 0);
		assertTrue(g.entityList.stream().anyMatch(e -> e instanceof PlayerBullet));
	}
	
	@Test
	public void aSectorsWavesComeHurtThePlayerExplodeAndEndInTheDefeatedScreen() {
		GameMain g = playing();
		while (count(g, "enemies") == 0) {
			tick(g, 1);
		}
		// The cast relies on the first entity in the list being the wave's BasicEnemy; stopping
		// its vertical motion keeps it on the ship for the one contact tick.
		BasicEnemy first = (BasicEnemy) g.entityList.get(0);
		first.x = g.player.x;
		first.y = g.player.y;
		first.deltaY = 0;
		tick(g, 1);
		assertTrue("contact hurts", g.player.health < 100);
		
		first.health = 0;
		tick(g, 1);
		assertFalse(g.entityList.contains(first));
		// Explode.explode adds one debris piece per model line, so the debris count equals the
		// dead enemy's line count.
		assertEquals(first.model.size(), count(g, "debris"));
		
		int waves = Sector.waves.size();
		// The first sector queues 4 waves; winning it empties the queue, gives 2 points and opens
		// the begin menu.
		assertEquals(4, waves);
		defeatSector(g);
		assertEquals("menu", g.gameState);
		assertEquals("begin", g.menuScreen);
		assertEquals(2, g.money);
		assertEquals(0, Sector.waves.size());
		tick(g, 120);
		assertTrue("defeated", green(paint(g), 0, 80, 720, 160) > 200);
		tick(g, 200);
		assertEquals("upgrade", g.menuScreen);
	}
	
	@Test
	public void upgradeScreenWrapsBuysAndMovesToTheMapAtZeroPoints() {
		GameMain g = upgradeScreen();
		press(g, KeyEvent.VK_W);
		// W from item 0 wraps to the last item, 3, and S wraps back to 0.
		assertEquals(3, g.selectedUpgradeItem);
		press(g, KeyEvent.VK_S);
		assertEquals(0, g.selectedUpgradeItem);
		press(g, KeyEvent.VK_SHIFT);
		// Buying item 0 raises powerLevel to 2 and regeneration to 150, spending 1 of the 2
		// points; with a point left the upgrade screen stays open.
		assertEquals(2, g.player.powerLevel);
		assertEquals(150, g.player.deltaPower, 0);
		assertEquals(1, g.money);
		assertEquals("upgrade", g.menuScreen);
		press(g, KeyEvent.VK_S);
		press(g, KeyEvent.VK_S);
		press(g, KeyEvent.VK_S);
		// Item 3 is flak; its first level also enables it, and spending the last point moves on to
		// the map.
		press(g, KeyEvent.VK_SHIFT);
		assertEquals(1, g.player.flak.level);
		assertTrue("first level switches it on", g.player.flak.enabled);
		assertEquals("map", g.menuScreen);
	}
	
	@Test
	public void mapSwitchesBetweenReachableSectorsAndStartsThePickedOneAfterACountdown() {
		GameMain g = upgradeScreen();
		// With 1 point, a single purchase empties the budget and opens the map.
		g.money = 1;
		press(g, KeyEvent.VK_SHIFT);
		assertEquals("map", g.menuScreen);
		// From sector (0, 0) rows 0 and 1 of the next column are reachable, and row 0 starts
		// selected.
		assertEquals(0, g.availableSectorYA);
		assertEquals(1, g.availableSectorYB);
		assertEquals(0, g.selectedSectorY);
		assertTrue("sector name under the map", green(paint(g), 0, 345, 720, 385) > 50);
		press(g, KeyEvent.VK_W);
		assertEquals(1, g.selectedSectorY);
		press(g, KeyEvent.VK_S);
		assertEquals(0, g.selectedSectorY);
		// With only two reachable rows both W and S switch between them, so this second S selects
		// row 1.
		press(g, KeyEvent.VK_S);
		press(g, KeyEvent.VK_SHIFT);
		assertEquals("end", g.menuScreen);
		assertSame(g.sectors.get(1).get(1), g.currentSector);
		// The picked sector's countdown keeps the game in the menu for 140 ticks; 20 more start
		// play with its 4 waves queued.
		tick(g, 140);
		assertEquals("menu", g.gameState);
		tick(g, 20);
		assertEquals("playing", g.gameState);
		assertEquals(4, Sector.waves.size());
	}
	
	@Test
	public void emergencyDefenceSavesTheShipOnceThenTheGameIsLost() {
		GameMain g = playing();
		g.player.health = 5;
		EnemyBullet bullet = new EnemyBullet();
		bullet.x = g.player.x;
		bullet.y = g.player.y;
		g.entityList.add(bullet);
		// One hit from 5 health triggers the emergency defence: the ship explodes into 4 debris
		// pieces per model line, fires a flak burst of over 950 bullets, is restored to 100 health
		// and stays in play.
		tick(g, 1);
		assertTrue(g.player.exploded);
		assertEquals(100, g.player.health);
		assertTrue("flak burst", count(g, "playerBullets") > 950);
		assertEquals(4 * g.player.model.size(), count(g, "debris"));
		assertEquals("playing", g.gameState);
		int shown = green(paint(g), 55, 884, 111, 896);
		// The status text is judged by which rendering, "eds spent" or "eds armed", has a green
		// pixel count closer to the painted frame's.
		assertTrue("eds spent", Math.abs(shown - statusText("eds spent")) < Math.abs(shown - statusText("eds armed")));
		
		g.player.health = 5;
		// A second lethal hit ends the game, health stops at 0, and further ticks leave the lose
		// state as it is.
		g.player.doDamage(g, 10);
		assertEquals("lose", g.gameState);
		assertEquals(0, g.player.health);
		tick(g, 1);
		assertEquals("lose", g.gameState);
	}
	
	@Test
	public void clearingTheLastColumnsSectorWinsTheGame() {
		GameMain g = playing();
		g.currentSectorX = 6;
		// Column 6 is the last column, so finishing any sector there wins instead of opening the
		// menu.
		g.currentSector = g.sectors.get(6).get(0);
		g.startSector();
		defeatSector(g);
		assertEquals("win", g.gameState);
	}
	
	@Test
	public void escapePausesAndShowsHelpThenResumes() {
		GameMain g = playing();
		press(g, KeyEvent.VK_D);
		// D stays held through the pause, so after the second escape the ship resumes moving right
		// without another key press.
		press(g, KeyEvent.VK_ESCAPE);
		double x = g.player.x;
		int entities = g.entityList.size();
		tick(g, 200);
		assertEquals(x, g.player.x, 0);
		assertEquals(entities, g.entityList.size());
		BufferedImage image = paint(g);
		assertTrue("paused", green(image, 0, 5, 720, 85) > 200);
		assertTrue("help text", green(image, 10, 100, 400, 900) > 1000);
		press(g, KeyEvent.VK_ESCAPE);
		tick(g, 5);
		assertTrue(g.player.x > x);
	}
	
	@Test
	public void textIsAsWideAsItsCharactersAndDrawsWhereItIsPlaced() {
		// 8 characters that each advance 3 units at size 30 give 720.
		assertEquals(3 * 30 * 8, LineText.getTextWidth("imperial", 30));
		// Fills the static font map that renderText reads.
		LineText.createFont();
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		// At size 10 each character advances 30 px: "a" covers 50 to 70 across and 60 to 100 down,
		// the space covers 80 to 110 and draws nothing, and "0" covers 110 to 130; each window
		// adds about 2 px of margin for the stroke width.
		LineText.renderText(g2d, "a 0", 50, 60, 10);
		assertTrue("a", green(image, 48, 58, 73, 103) > 40);
		assertEquals("space", 0, green(image, 73, 0, 108, 200));
		assertTrue("0", green(image, 108, 58, 133, 103) > 40);
		assertEquals("nothing elsewhere", 0, green(image, 0, 0, 48, 200) + green(image, 133, 0, 200, 200)
				+ green(image, 0, 0, 200, 58) + green(image, 0, 103, 200, 200));
	}
	
	@Test
	public void cheatKeysWorkOnlyWhenCheating() {
		GameMain g = playing();
		g.player.health = 50;
		press(g, KeyEvent.VK_O);
		press(g, KeyEvent.VK_I);
		assertEquals(50, g.player.health);
		assertEquals("playing", g.gameState);
		GameMain.cheating = true;
		try {
			g.player.exploded = true;
			press(g, KeyEvent.VK_O);
			assertEquals(200, g.player.health);
			assertFalse(g.player.exploded);
			press(g, KeyEvent.VK_I);
			assertEquals("menu", g.gameState);
			assertEquals(12, g.money);
			assertEquals(5, g.currentSectorX);
		} finally {
			GameMain.cheating = false;
		}
	}
}
