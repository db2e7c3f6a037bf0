import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

//Boss ship, same basic jazz with the enemy, kep because of subtle differences
//Several animation differences
public class BossEnemy implements Entity, Enemy
{
	public double x, y;
	int health = 10;
	public double rotateY = 0; //We are not using 3d rotateX in animation
	public double rotateYTarget = 0;
	
	public double deltaX = 0;
	public double deltaY = 40; //All the way down is positive
	boolean hurt = false; //Used to set the color of the enemy
	
	public double blasterFrequency = 0; // 0 = no blaster
	public double blasterWait = 1.5;
	
	ArrayList<ModelLine> model = new ArrayList<ModelLine>();
	int animationLength = 8;
	int currentFrame = 0;
	
	public static Color brightBlue = new Color(100, 100, 255);
	
	public BossEnemy()
	{ buildModel(); }
	
	public void buildModel()
	{
		ModelPoint a = new ModelPoint(0, 50, 0);
		ModelPoint b = new ModelPoint(-25, 10, 0);
		ModelPoint c = new ModelPoint(25, 10, 0);
		ModelPoint d = new ModelPoint(-20, -25, 0);
		ModelPoint e = new ModelPoint(20, -25, 0);
		
		ModelPoint j = new ModelPoint(0, -25, 6);
		ModelPoint h = new ModelPoint(0, -25, -6);
		
		ModelPoint f = new ModelPoint(0, -25, -5);
		ModelPoint i = new ModelPoint(0, -25, 5);
		ModelPoint g = new ModelPoint(-6, -25, 0);
		ModelPoint k = new ModelPoint(6, -25, 0);
		
		ModelPoint l;
		// Same four-and-four frame flicker as BasicEnemy, on the rear flame point.
		if(currentFrame == 0 || currentFrame == 1 || currentFrame == 2 || currentFrame == 3)
		{ l = new ModelPoint(0, -56, 0); }
		else
		{ l = new ModelPoint(0, -60, 0); }
		
		Color bodyColor;
		if(hurt)
		{ bodyColor = Color.red; }
		else
		{ bodyColor = brightBlue; }
		
		model.clear();
		model.add(new ModelLine(a, b, bodyColor));
		model.add(new ModelLine(a, c, bodyColor));
		
		model.add(new ModelLine(b, d, bodyColor));
		model.add(new ModelLine(c, e, bodyColor));
		
		model.add(new ModelLine(a, j, bodyColor));
		model.add(new ModelLine(a, h, bodyColor));
		model.add(new ModelLine(j, e, bodyColor));
		model.add(new ModelLine(e, h, bodyColor));
		model.add(new ModelLine(h, d, bodyColor));
		model.add(new ModelLine(d, j, bodyColor));
		
		model.add(new ModelLine(a, d, bodyColor));
		model.add(new ModelLine(a, e, bodyColor));
		
		model.add(new ModelLine(l, g, Color.red));
		model.add(new ModelLine(l, k, Color.red));
		model.add(new ModelLine(l, i, Color.red));
		model.add(new ModelLine(l, f, Color.red));
		
		model.add(new ModelLine(i, k, bodyColor));
		model.add(new ModelLine(k, f, bodyColor));
		model.add(new ModelLine(f, g, bodyColor));
		model.add(new ModelLine(g, i, bodyColor));
	}
	
	public double getX()
	{ return x; }
	public double getY()
	{ return y; }
	public double getRadius()
	{ return 100; } //We are double what we look like
	public void doDamage(int damage)
	{
		hurt = true;
		health -= damage;
	}
	public String getType()
	{ return "bossEnemy"; }
	public String getGroup()
	{ return "enemies"; }
	public void pushDown(double amount) //Just change Y
	{ y += amount; }
	public boolean update(GameMain Game)
	{
		// The target resets to level every update and is only tilted while the boss is steering
		// toward the player.
		rotateYTarget = 0;
		
		if(health <= 0) //update will call for death
		{
			hurt = false;
			buildModel();
			// Five explosions with offset velocities spread the debris in a plus shape around the
			// boss's motion.
			Explode.explode(Game, model, x, y, deltaX/3, deltaY, 0, rotateY, 0);
			Explode.explode(Game, model, x, y, deltaX/3 - 10, deltaY, 0, rotateY, 0);
			Explode.explode(Game, model, x, y, deltaX/3 + 10, deltaY, 0, rotateY, 0);
			Explode.explode(Game, model, x, y, deltaX/3, deltaY - 10, 0, rotateY, 0);
			Explode.explode(Game, model, x, y, deltaX/3, deltaY + 10, 0, rotateY, 0);
			return false; //Call for remove, explode will create animation
		}
		
		if(blasterFrequency != 0)
		{
			blasterWait -= Game.deltaTime;
			if(blasterWait <= 0)
			{
				// There is no random jitter here, so a frequency of 2 fires a five-bullet spread
				// every 0.5 seconds.
				blasterWait = blasterFrequency/4;
				EnemyBullet.createNewBulletSpread(Game, x, y + 50, Math.PI/4, 5);
			}
		}
		
		// Drag of 4 per second; at 0.02 seconds per update each velocity loses 8% every update.
		deltaX -= deltaX * Game.deltaTime * 4; //Force towards zero
		deltaY -= deltaY * Game.deltaTime * 4; //Force towards zero
		
		// The boss eases back toward the band between y 70 and 130 instead of snapping into it.
		if(y > 130)
		{ deltaY -= 500 * Game.deltaTime; }
		else if(y < 70)
		{ deltaY += 600 * Game.deltaTime; }  //Trying to stay in mid
		
		// The 20-pixel dead zone keeps the boss from jittering when it is already above the
		// player.
		if(x > Game.player.x + 20) //We don't want to "stand" with player, just "fly" near player
		{ deltaX -= 600 * Game.deltaTime;
			rotateYTarget = 0.7;
		}
		else if(x < Game.player.x - 20)
		{ deltaX += 600 * Game.deltaTime; 
			rotateYTarget = -0.7;
		}
		
		y += deltaY * Game.deltaTime;
		x += deltaX * Game.deltaTime;
		
		// Eases the roll toward the target at rate 8, which is 16% of the gap per 0.02-second
		// update.
		rotateY += (rotateYTarget - rotateY) * 8 * Game.deltaTime;
		
		currentFrame++;
		currentFrame = currentFrame % animationLength;
		
		// The radius is 100, so contact hits at 5 damage on every overlapping update.
		if(Math.sqrt(Math.pow(x - Game.player.x , 2) + Math.pow(y - Game.player.y , 2)) < getRadius() + Game.player.radius) //Center to center, remember to add the radius
		{
			Game.player.doDamage(Game, 5);
		}
		return true;
	}
	//Very easy render thanks to ModelLine class
	public void render(GameMain Game, Graphics2D drawGraphic)
	{
		buildModel();
		ModelLine.renderModel(drawGraphic, model, (int) x, (int) y, 0, rotateY, 0);
		
		// Hurt is cleared after drawing, so the red flash lasts one rendered frame.
		hurt = false;
	}
}
