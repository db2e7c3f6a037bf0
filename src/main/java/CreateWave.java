/*
 * Static helpers that queue enemy formations by appending enemies paired with spawn times to a
 * list the caller owns. Each helper builds fresh BasicEnemy or BossEnemy objects, sets position,
 * downward speed and health, and only appends. Times are spaced by a distance divided by speed, so
 * consecutive enemies enter that many pixels apart whatever their speed.
 */
import java.util.ArrayList;

//Class to create some patterns to fire waves of enemies at the player
//All are static, we give the CreateWave an ArrayList to fill with ___create___ enemys

class CreateWave
{
	static void verticalLine(ArrayList<CreateEntity> doCreation, double startTime, double x, int quantity, double speed, int health)
	{
		for(int i = 0; i < quantity; i++)
		{
			BasicEnemy enemy = new BasicEnemy();
			enemy.x = x;
			enemy.y = -20;
			enemy.deltaY = speed;
			enemy.health = health;
			// At speed 40 the gap is 70/40 = 1.75 seconds, so the column enters 70 pixels apart.
			doCreation.add(new CreateEntity(enemy, startTime + i * (70/speed) ));
		}
	}
	
	static void angleLine(ArrayList<CreateEntity> doCreation, double startTime, double x, double y, int quantity, double deltaAngle, double speed, int health) //Moves horizontally down on an angle
	{
		for(int i = 0; i < quantity; i++)
		{
			BasicEnemy enemy = new BasicEnemy();
			enemy.x = x;
			enemy.y = y;
			enemy.deltaY = speed;
			// The deltaAngle argument is used directly as horizontal speed in pixels per second,
			// so the line slides sideways as it falls.
			enemy.deltaX = deltaAngle;
			enemy.health = health;
			doCreation.add(new CreateEntity(enemy, startTime + i * (50/speed) ));
		}
	}
	
	static void diagonalLine(ArrayList<CreateEntity> doCreation, double startTime, double x, boolean right, int quantity, double speed, int health)
	{
		for(int i = 0; i < quantity; i++)
		{
			BasicEnemy enemy = new BasicEnemy();
			// The sign picks which side the staircase grows toward; with x 100 and right true,
			// enemy 2 sits at 180.
			enemy.x = x + 40 * i * (right?1:-1);
			enemy.y = -20;
			enemy.deltaY = speed;
			enemy.health = health;
			doCreation.add(new CreateEntity(enemy, startTime + i * (60/speed)));
		}
	}
	
	static void horizontalLine(ArrayList<CreateEntity> doCreation, double startTime, double x, int quantity, double speed, int health)
	{
		for(int i = 0; i < quantity; i++)
		{
			BasicEnemy enemy = new BasicEnemy();
			// Spacing is 50 pixels; for 3 enemies the offsets are -50, 0 and 50.
			enemy.x = x + i * 50 - 50 * (quantity - 1)/2; //Make accrossly spaced on center
			enemy.y = -20;
			enemy.deltaY = speed;
			enemy.health = health;
			doCreation.add(new CreateEntity(enemy, startTime));
		}
	}
	
	static void sinWave(ArrayList<CreateEntity> doCreation, double startTime, double x, int quantity, double speed, int health)
	{
		for(int i = 0; i < quantity; i++)
		{
			BasicEnemy enemy = new BasicEnemy();
			// The x offset sways between -100 and +100; for enemy 3 it is sin(1.5) * 100, about
			// +99.7.
			enemy.x = x + Math.sin(i/2.0) * 100;
			enemy.y = -20;
			enemy.deltaY = speed;
			enemy.health = health;
			doCreation.add(new CreateEntity(enemy, startTime + i * (60/speed)));
		}
	}
	
	static void shooterLine(ArrayList<CreateEntity> doCreation, double startTime, double x, int quantity, double speed, int health, double blasterFrequency)
	{
		for(int i = 0; i < quantity; i++)
		{
			BasicEnemy enemy = new BasicEnemy();
			// Integer division: 3 enemies get offsets -50, 0 and 50, but 4 get -100, -50, 0 and
			// 50, so even rows sit left of x.
			enemy.x = x + i * 50 - 50 * (quantity/2);
			enemy.y = -20;
			enemy.deltaY = speed;
			enemy.health = health;
			enemy.blasterFrequency = blasterFrequency;
			doCreation.add(new CreateEntity(enemy, startTime));
		}
		BasicEnemy enemy = new BasicEnemy();
		enemy.x = x;
		enemy.y = -20;
		enemy.deltaY = speed;
		enemy.health = health;
		// A frequency of 2 makes this trailing enemy the spread-firing leader.
		enemy.blasterFrequency = 2;
		// The leader enters at x, 60/speed seconds behind the row it leads.
		doCreation.add(new CreateEntity(enemy, startTime + 60/speed));
	}
	
	static void boss(ArrayList<CreateEntity> doCreation, int level, double blasterFrequency)
	{
		BossEnemy enemy = new BossEnemy();
		enemy.x = GameMain.ScreenWidth/2;
		enemy.y = -50;
		// Health grows with level: level 3 gives 12.
		enemy.health = level * 4;
		enemy.blasterFrequency = blasterFrequency;
		// The spawn time is a fixed 4 seconds, not an offset from a start time.
		doCreation.add(new CreateEntity(enemy, 4));
	}
}
