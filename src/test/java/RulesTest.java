/*
 * Checks single rules by calling Map.update, weapon, missile, flak and enemy updates, and wave
 * builders directly on hand-placed objects, without going through key events. Most tests build a
 * bare GameMain, and only the weapon test enters play first.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The rules the jobs rest on, where a fault would not show in GameTest.
 */
public class RulesTest {
	static void at(GameMain g, int x, int y) {
		g.currentSectorX = x;
		g.currentSectorY = y;
		// Map.update sets availableSectorYA and availableSectorYB, the reachable rows in the next
		// column, and selectedSectorY; -1 means no row.
		Map.update(g);
	}
	
	@Test
	public void mapLinksTopMiddleAndBottomIntoLargerAndSmallerColumns() {
		GameMain g = new GameMain(); // column sizes 1 2 3 4 3 2 1
		// Sector (1, 1) is the bottom of a 2-row column, so rows 1 and 2 of the 3-row column are
		// reachable, row 1 is selected, and the current sector is recorded as visited.
		at(g, 1, 1); // bottom, into a larger column
		assertArrayEquals(new int[] {1, 2, 1}, new int[] {g.availableSectorYA, g.availableSectorYB, g.selectedSectorY});
		assertTrue(g.visitedSectors.contains(g.sectors.get(1).get(1)));
		// The top of the 4-row column reaches only row 0 of the next 3-row column; the middle row
		// 2 reaches rows 2 and 1; the bottom row 3 reaches only row 2.
		at(g, 3, 0); // top, into a smaller column
		assertArrayEquals(new int[] {0, -1}, new int[] {g.availableSectorYA, g.availableSectorYB});
		at(g, 3, 2); // middle
		assertArrayEquals(new int[] {2, 1}, new int[] {g.availableSectorYA, g.availableSectorYB});
		at(g, 3, 3); // bottom
		assertArrayEquals(new int[] {2, -1}, new int[] {g.availableSectorYA, g.availableSectorYB});
		at(g, 6, 0); // last column
		assertArrayEquals(new int[] {-1, -1, -1}, new int[] {g.availableSectorYA, g.availableSectorYB, g.selectedSectorY});
	}
	
	@Test
	public void weaponWaitsForItsCooldownAndNeedsPower() {
		GameMain g = GameTest.playing();
		g.shoot = true;
		PlayerWeapon blaster = g.player.blaster;
		g.player.currentPower = 30;
		blaster.update(g);
		// Power drops from 30 to 5, so a level 1 shot costs 25; that is why 24 power below is too
		// little.
		assertEquals(2, g.entityList.size()); // level 1 fires two bullets
		assertEquals(5, g.player.currentPower, 1e-9);
		assertTrue(blaster.cooldown > 0);
		g.player.currentPower = 100;
		blaster.update(g);
		assertEquals("cooling down", 2, g.entityList.size());
		blaster.cooldown = 0;
		g.player.currentPower = 24;
		blaster.update(g);
		assertEquals("short of power", 2, g.entityList.size());
		// Outside play the weapon fires nothing even with full power and no cooldown.
		g.gameState = "menu";
		g.player.currentPower = 100;
		blaster.update(g);
		assertEquals("only in play", 2, g.entityList.size());
	}
	
	@Test
	public void missileDealsItsAreaDamageOnce() {
		GameMain g = new GameMain();
		BasicEnemy hit = new BasicEnemy(), near = new BasicEnemy(), far = new BasicEnemy();
		hit.x = 100; hit.y = 100;
		near.x = 160; near.y = 100;
		far.x = 300; far.y = 100;
		g.entityList.add(hit);
		g.entityList.add(near);
		g.entityList.add(far);
		PlayerMissile missile = new PlayerMissile();
		// The missile sits 10 px from hit, 50 from near and 190 from far: the first two drop from
		// 10 to -40 health, a 50 point area hit, while far keeps its 10.
		missile.x = 110;
		missile.y = 100;
		assertTrue(missile.update(g));
		assertEquals(-40, hit.health);
		assertEquals(-40, near.health);
		assertEquals(10, far.health);
		assertTrue(GameTest.count(g, "debris") > 0);
		// A second update must not deal the area damage again.
		missile.update(g);
		assertEquals(-40, hit.health);
	}
	
	@Test
	public void flakCloudHurtsEnemiesInsideEveryQuarterSecondUntilItFades() {
		GameMain g = new GameMain();
		BasicEnemy inside = new BasicEnemy(), outside = new BasicEnemy();
		inside.x = 100; inside.y = 100;
		outside.x = 200; outside.y = 100;
		g.entityList.add(inside);
		g.entityList.add(outside);
		PlayerFlak flak = new PlayerFlak();
		flak.x = 120;
		flak.y = 100;
		flak.exploded = true;
		flak.time = 1;
		// inside is 20 px from the cloud and outside 80; the first update costs inside 5 health
		// and leaves outside at 10.
		flak.update(g);
		assertEquals(5, inside.health);
		assertEquals(10, outside.health);
		// The next 12 updates fall within the same quarter second and do no damage; the 13th
		// passes it and takes inside to 0.
		for (int i = 0; i < 12; i++) {
			flak.update(g);
		}
		assertEquals(5, inside.health);
		flak.update(g);
		assertEquals(0, inside.health);
		boolean alive = true;
		// The cloud fades, and update returns false, within 40 more updates.
		for (int i = 0; i < 40 && alive; i++) {
			alive = flak.update(g);
		}
		assertFalse(alive);
	}
	
	@Test
	public void anEscapedEnemyHurtsThePlayerOnceAndLeaves() {
		GameMain g = new GameMain();
		BasicEnemy enemy = new BasicEnemy();
		// An enemy 150 px below the bottom edge is removed and costs the player 5 health.
		enemy.y = GameMain.ScreenHeight + 150;
		assertFalse(enemy.update(g));
		assertEquals(95, g.player.health);
	}
	
	@Test
	public void debrisDriftsIsPushedDownAndVanishesWithoutHoldingUpTheSector() {
		GameMain g = new GameMain();
		ArrayList<ModelLine> model = new ArrayList<ModelLine>();
		model.add(new ModelLine(0, 0, 0, 10, 0, 0, null));
		Explode.explode(g, model, 300, 300, 0, 1000, 0, 0, 0);
		Explode.explode(g, model, 360, 450, 0, 0, 0, 0, 0);
		Sector.waves.clear();
		// With no waves queued, leftover debris does not keep the sector from being over.
		assertTrue("debris is no enemy", Sector.sectorIsOver(g));
		Explode falling = (Explode) g.entityList.get(0);
		// A long lifetime makes leaving the screen, not the timer, end the falling piece; its
		// speed of at least 900 px/s downward moves it past 310 in one update.
		falling.time = 10;
		assertTrue(falling.update(g));
		assertTrue(falling.y > 310);
		falling.pushDown(50);
		assertTrue(falling.y > 360);
		int ticks = 1;
		while (falling.update(g)) {
			ticks++;
		}
		assertTrue("gone off the screen", ticks < 40);
		Entity drifting = g.entityList.get(1);
		ticks = 1;
		while (drifting.update(g)) {
			ticks++;
		}
		// The still piece lives 0.5 to 1.5 s, so it lasts only a bounded number of updates.
		assertTrue("about a second", ticks >= 25 && ticks <= 76);
	}
	
	@Test
	public void shooterLinesFireAtTheGivenFrequencyBehindASpreadLeader() {
		ArrayList<CreateEntity> line = new ArrayList<CreateEntity>();
		// Asks for a line of 5 enemies firing at frequency 1; the result holds 6 entities, the
		// five carrying 1 and the sixth carrying 2.
		CreateWave.shooterLine(line, 0, 300, 5, 90, 10, 1);
		assertEquals(6, line.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(1, ((BasicEnemy) line.get(i).entity).blasterFrequency, 0);
		}
		assertEquals(2, ((BasicEnemy) line.get(5).entity).blasterFrequency, 0);
	}
}
