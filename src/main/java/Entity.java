import java.awt.Graphics2D;

public interface Entity //Yes, we made our own mini interface for the ocasion
{ //Different from Enemy, Enemy is like an object that has dimensions, Entity is meant to be the class calling those.
	/**
	 * Type strings are compared with equals elsewhere, so they must match exactly.
	 */
	String getType(); //basicEnemy, bossEnemy, enemyBullet, etc
	String getGroup(); //Do things as group (enemies, enemyBullets)
	void pushDown(double amount);
	/**
	 * Returning false asks the caller to drop the entity; movement scales by
	 * GameMain.deltaTime.
	 */
	boolean update(GameMain Game); //Update every 0.02 seconds, false to remove
	void render(GameMain Game, Graphics2D drawGraphic);
}
