import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

//Basic Enemy One of the most basic enemys in the game,
public class BasicEnemy implements Entity, Enemy
{
	public double x, y;
	int health = 10;
	public double rotateY = 0;
    
    public double deltaX = 0;
    public double deltaY = 40;
	
    public double blasterFrequency = 3; // 0 = no blaster, otherwise about the seconds between shots, 2 = spread shooter
    public double blasterWait = 1; //The wait term
    boolean hurt = false; //Used to set the color of the enemy
    
	ArrayList<ModelLine> model = new ArrayList<ModelLine>();
	int animationLength = 8;
	int currentFrame = 0;
	
	public static Color brightBlue = new Color(100, 100, 255); 
	public static Color purple = new Color(128, 0, 128); 
	
	public BasicEnemy()
	{ buildModel(); }
	
	public void buildModel() //Rebuilt for the current color and animation frame
	{
		ModelPoint a = new ModelPoint(0, -25, 0);
		ModelPoint b = new ModelPoint(-12, 25, 0);
		ModelPoint c = new ModelPoint(12, 25, 0);
		
		ModelPoint d = new ModelPoint(0, 25, 6);
		ModelPoint e = new ModelPoint(0, 25, -6);
		
		ModelPoint j = new ModelPoint(0, 25, -5);
		ModelPoint h = new ModelPoint(0, 25, 5);
		ModelPoint i = new ModelPoint(-6, 25, 0);
		ModelPoint g = new ModelPoint(6, 25, 0);
		
		ModelPoint f;
		// Frames 0 to 3 of the 8-frame loop use the shorter flame point, frames 4 to 7 the longer
		// one, so the flame flickers every four updates.
		if(currentFrame == 0 || currentFrame == 1 || currentFrame == 2 || currentFrame == 3)
		{ f = new ModelPoint(0, 31, 0); }
		else
		{ f = new ModelPoint(0, 35, 0); }
		
		Color bodyColor;
		// Hurt is checked first so the red flash overrides the purple leader color.
		if(hurt)
		{ bodyColor = Color.red; } //Hurt flash
		else if(blasterFrequency != 2)
		{ bodyColor = brightBlue; } //Basic enemy
		else
		{ bodyColor = purple; } //Shooter line leader
		
		// The list is cleared before refilling, because the model is rebuilt every render and
		// would otherwise grow without bound.
		model.clear();
		model.add(new ModelLine(a, b, bodyColor));
		model.add(new ModelLine(a, c, bodyColor));
		model.add(new ModelLine(a, d, bodyColor));
		model.add(new ModelLine(a, e, bodyColor));
		
		model.add(new ModelLine(d, c, bodyColor));
		model.add(new ModelLine(c, e, bodyColor));
		model.add(new ModelLine(e, b, bodyColor));
		model.add(new ModelLine(b, d, bodyColor));
		
		model.add(new ModelLine(f, i, Color.red));
		model.add(new ModelLine(f, g, Color.red));
		model.add(new ModelLine(f, h, Color.red));
		model.add(new ModelLine(f, j, Color.red));
		
		model.add(new ModelLine(h, g, bodyColor));
		model.add(new ModelLine(g, j, bodyColor));
		model.add(new ModelLine(j, i, bodyColor));
		model.add(new ModelLine(i, h, bodyColor));
	}
	
	public double getX()
	{ return x; }
	public double getY()
	{ return y; }
	public double getRadius()
	{ return 25; }
	public void doDamage(int damage)
	{
		hurt = true;
		health -= damage;
	}
	public String getType()
	{ return "basicEnemy"; }
	public String getGroup()
	{ return "enemies"; }
	public void pushDown(double amount)
	{ y += amount; }
	public boolean update(GameMain Game)
	{
		if(health <= 0) //update will call for death
		{
			// Hurt is cleared and the model rebuilt before exploding, so the debris keeps the
			// normal body color rather than red.
			hurt = false;
			buildModel();
			Explode.explode(Game, model, x, y, deltaX, deltaY, 0, rotateY, Math.PI);
			return false; //Call for remove, explode will create animation
		}
		
		if(blasterFrequency != 0)
		{
			blasterWait -= Game.deltaTime;
			
			if(blasterWait <= 0)
			{
				if(blasterFrequency != 2)
				{
					// Adds up to half a second of jitter either way, so a frequency of 3 gives
					// waits between 2.5 and 3.5 seconds.
					blasterWait = blasterFrequency + Math.random() - 0.5;
					EnemyBullet bullet = new EnemyBullet();
					bullet.x = x;
					bullet.y = y + 25;
					// The angle ranges from about -PI/8 to PI/4, so shots lean to one side rather
					// than spreading evenly.
					bullet.rotateX = (Math.random() * Math.PI)/4 - (Math.random() * Math.PI)/8;
					Game.entityList.add(bullet);
				}
				
				else //Frequency 2 marks the shooter line leader, which fires spreads
				{
					// For the leader, a frequency of 2 gives waits of 0.375 to 0.625 seconds.
					blasterWait = (blasterFrequency + Math.random() - 0.5)/4; //Fires four times as often
					EnemyBullet.createNewBulletSpread(Game, x, y + 25, Math.PI/4, 4);
				}
			}
		}
		
		currentFrame++;
		currentFrame = currentFrame % animationLength;
		
		y += deltaY * Game.deltaTime;
		x += deltaX * Game.deltaTime;
		
		// The off-screen check runs before the collision test so an enemy that escapes does 5
		// damage once and is removed.
		if(y > Game.ScreenHeight + 150) //Check first
		{
			Game.player.doDamage(Game, 5);
			return false; //Remove, and stop this instance of code before mathing the collision
		}
		
		// Contact damage is applied on every update the circles overlap, not once per hit.
		if(Math.sqrt(Math.pow(x - Game.player.x , 2) + Math.pow(y - Game.player.y , 2)) < getRadius() + Game.player.radius) //Center to center, remember to add the radius
		{
			Game.player.doDamage(Game, 1);
		}
		return true;
	}
	//Very easy render thanks to ModelLine class
	public void render(GameMain Game, Graphics2D drawGraphic)
	{
		//Animate
		rotateY += Game.deltaTime * 5;
		// Wrapping keeps the angle within one turn so it does not grow without bound.
		rotateY = rotateY % (2*Math.PI);
		
		buildModel();
		ModelLine.renderModel(drawGraphic, model, (int) x, (int) y, 0, rotateY, Math.PI);
		
		// Hurt is cleared after drawing, so the red flash lasts exactly one rendered frame after a
		// hit.
		hurt = false;
	}
}
