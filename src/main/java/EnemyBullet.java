/*
 * A small red spinning projectile that falls at 187 pixels per second along the angle rotateX,
 * measured from straight down. It is removed when it passes the top or bottom edge, when it
 * reaches the player, who takes 10 damage, or, after half a second alive, when it comes within 20
 * pixels of an exploded PlayerFlak. createNewBulletSpread adds a fan of these bullets to the
 * game's entity list.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

//ENEMY BULLET IS DELETED ON COLLIISON WITH PLAYER, BUT NOT EXPLODED.
public class EnemyBullet implements Entity 
{
	public double x, y;
	public double rotateY = 0;
	public double rotateX = 0;
	
	/**
	 * Added to the player's radius in the hit test.
	 */
	public double radius;
	/**
	 * Seconds since creation; this gates the flak check.
	 */
	public double timeAlive = 0;
	
	ArrayList<ModelLine> model = new ArrayList<ModelLine>();
	public EnemyBullet()
	{
		ModelPoint a = new ModelPoint(0, -5, 0);
		// Random spike lengths from 0 to 10 make each bullet look slightly different.
		ModelPoint b = new ModelPoint(0, -2.5, Math.random() * -10);
		ModelPoint c = new ModelPoint(0, -2.5, Math.random() * 10);
		ModelPoint d = new ModelPoint(Math.random() * -10, -2.5, 0);
		ModelPoint e = new ModelPoint(Math.random() * 10, -2.5, 0);
		ModelPoint f = new ModelPoint(0, 2.5, Math.random() * -10);
		ModelPoint g = new ModelPoint(0, 2.5, Math.random() * 10);
		ModelPoint h = new ModelPoint(Math.random() * -10, 2.5, 0);
		ModelPoint i = new ModelPoint(Math.random() * 10, 2.5, 0);
		ModelPoint j = new ModelPoint(0, 10, 0);
		
		model.add(new ModelLine(a, b, Color.red));
		model.add(new ModelLine(b, f, Color.red));
		model.add(new ModelLine(f, j, Color.red));
		
		model.add(new ModelLine(a, c, Color.red));
		model.add(new ModelLine(c, g, Color.red));
		model.add(new ModelLine(g, j, Color.red));
		
		model.add(new ModelLine(a, d, Color.red));
		model.add(new ModelLine(d, h, Color.red));
		model.add(new ModelLine(h, j, Color.red));
		
		model.add(new ModelLine(a, e, Color.red));
		model.add(new ModelLine(e, i, Color.red));
		model.add(new ModelLine(i, j, Color.red));
	}
	public String getType()
	{ return "enemyBullet"; }
	public String getGroup()
	{ return "enemyBullets"; }
	public void pushDown(double amount)
	{ y += amount; }
	public boolean update(GameMain Game)
	{
		timeAlive += Game.deltaTime;
		
		// A rotateX of 0 moves straight down; positive angles drift toward larger x.
		y += 187 * Game.deltaTime * Math.cos(rotateX);
		x += 187 * Game.deltaTime * Math.sin(rotateX);
		
		// Only the vertical edges are checked, so a bullet drifting sideways stays alive until it
		// crosses the top or bottom.
		if(y < -10) //Check first
		{ return false; }
		if(y > Game.ScreenHeight + 10) //Check first
		{ return false; }
		
		//player collision
		if(Math.sqrt(Math.pow(x - Game.player.x , 2) + Math.pow(y - Game.player.y , 2)) < radius + Game.player.radius) //Center to center, remember to add the radius
		{
			Game.player.doDamage(Game, 10);
			return false;
		}
		
		//flak collision
		if(timeAlive > 0.5)
		{ //Only once the bullet has been alive a while
			for(int i = 0; i < Game.entityList.size(); i++)
			{
				if(Game.entityList.get(i).getType().equals("playerFlak"))
				{
					// The cast relies on "playerFlak" being reported only by PlayerFlak objects.
					PlayerFlak thisFlak = (PlayerFlak) Game.entityList.get(i); //Will be correct, by string, no need to check
					if(thisFlak.exploded)
					{
						// A fixed 20 pixel range, independent of radius.
						if(Math.sqrt(Math.pow(x - thisFlak.x, 2) + Math.pow(y - thisFlak.y , 2)) < 20) //Center to center
						{
							return false;
						}
					}
				}
			}
		}
		
		return true;
	}
	
	//Very easy render thanks to ModelLine class
	public void render(GameMain Game, Graphics2D drawGraphic)
	{
		rotateY += Game.deltaTime * 10;
		rotateY = rotateY % (2*Math.PI);
		
		// Drawn twice with opposite spin so the shape looks symmetric; Math.PI + rotateX tilts the
		// model to match its travel angle.
		ModelLine.renderModel(drawGraphic, model, (int) x, (int) y, 0, rotateY, Math.PI + rotateX);
		ModelLine.renderModel(drawGraphic, model, (int) x, (int) y, 0, -rotateY, Math.PI + rotateX);
	}
	
	public static void createNewBulletSpread(GameMain Game, double x, double y, double angle, int lines)
	{
		// Needs at least 2 lines. For angle PI/4 and 4 lines the step is PI/6, giving angles
		// -PI/4, -PI/12, PI/12 and PI/4.
		double rotateAmount = angle * 2/(lines-1);
		for(int i = 0; i < lines; i++)
		{
			EnemyBullet bullet = new EnemyBullet();
			bullet.x = x;
			bullet.y = y;
			bullet.rotateX = rotateAmount * i - angle; //-angle to angle
			Game.entityList.add(bullet);
		}
	}
}
