/*
 * Builds the sector map and the enemy waves for whichever sector is being played. createSectors
 * returns seven columns of Sector entries, with the entries in each column shuffled. It also fills
 * the shared static line models used to draw sector markers in their different states. startSector
 * rebuilds the static waves list from the sector's level. After that, updateSector is called
 * repeatedly to release due entities into main.entityList, and sectorIsOver reports when every
 * wave is spent and no "enemies" remain. Because waves is static, only one sector can be running
 * at a time.
 */
import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;

public class Sector
{
	public String name;
	public int level;
	/**
	 * Used together with level to scale the value passed as the last argument to every CreateWave
	 * call except boss.
	 */
	public int power;
	public String shownName;
	
	Sector()
	{
		
	}
	
	Sector(int l, int p, String n)
	{
		level = l;
		power = p;
		shownName = n;
	}
	
	Sector(Sector s)
	{
		level = s.level;
		power = s.power;
		shownName = s.shownName;
	}
	
	/**
	 * These five lists are only filled by createSectors, which appends to them without clearing.
	 * Each further call therefore adds duplicate lines.
	 */
	public static ArrayList<ModelLine> sectorModel = new ArrayList<ModelLine>();
	public static ArrayList<ModelLine> visitedSectorModel = new ArrayList<ModelLine>();
	public static ArrayList<ModelLine> currentSectorModel = new ArrayList<ModelLine>();
	public static ArrayList<ModelLine> availableSectorModel = new ArrayList<ModelLine>();
	public static ArrayList<ModelLine> selectedSectorModel = new ArrayList<ModelLine>();
	
	public static Color brightBlue = new Color(100,100,255);
	
	public static ArrayList<ArrayList<Sector>> createSectors()
	{
		// Each inner list is one column of the map. Columns 0 and 6 each hold a single sector, and
		// the others hold two to four.
		ArrayList<ArrayList<Sector>> sectorLevels = new ArrayList<ArrayList<Sector>>();
		ArrayList<Sector> column = new ArrayList<Sector>();
		
		column.add(new Sector(1, 0, "lieutenant scott"));
		// The column is copied before it is cleared, so each stored column keeps its own entries
		// while the same buffer is reused for the next one.
		sectorLevels.add(new ArrayList<Sector>(column));
		column.clear();
		column.add(new Sector(1, 1, "lieutenant mescanova"));
		column.add(new Sector(1, 2, "lieutenant gonar"));
			// Shuffling changes only the order inside a column, so the layout varies between runs.
			// Columns can mix levels: the fourth holds levels 2, 2, 3 and 4.
			Collections.shuffle(column);
		sectorLevels.add(new ArrayList<Sector>(column));
		column.clear();
		column.add(new Sector(2, 0, "commander younac"));
		column.add(new Sector(2, 1, "commander kunah"));
		column.add(new Sector(3, 0, "captain terear"));
		Collections.shuffle(column);
		sectorLevels.add(new ArrayList<Sector>(column));
		column.clear();
		column.add(new Sector(2, 2, "commander kinaal"));
		column.add(new Sector(2, 3, "commander vercie"));
		column.add(new Sector(3, 1, "captain lokan"));
		column.add(new Sector(4, 1, "rear admiral vincent"));
		Collections.shuffle(column);
		sectorLevels.add(new ArrayList<Sector>(column));
		column.clear();
		column.add(new Sector(4, 1, "rear admiral laenik"));
		column.add(new Sector(5, 0, "vice admiral gnear"));
		column.add(new Sector(5, 1, "vice admiral tucar"));
		Collections.shuffle(column);
		sectorLevels.add(new ArrayList<Sector>(column));
		column.clear();
		column.add(new Sector(6, 0, "admiral byron"));
		column.add(new Sector(6, 1, "admiral vance"));
		Collections.shuffle(column);
		sectorLevels.add(new ArrayList<Sector>(column));
		column.clear();
		column.add(new Sector(7, 0, "fleet admiral bonarck"));
		sectorLevels.add(new ArrayList<Sector>(column));
		column.clear();
		
		
		ModelPoint a,b,c,d;
		
		// These four points are the corners of a diamond, with a and b on the y axis and c and d
		// on the x axis.
		a = new ModelPoint(0,-1,0);
		b = new ModelPoint(0,1,0);
		c = new ModelPoint(-1,0,0);
		d = new ModelPoint(1,0,0);
		
		// sectorModel and availableSectorModel are the same red outline. visitedSectorModel draws
		// the same outline in brightBlue.
		sectorModel.add(new ModelLine(a,d,Color.red));
		sectorModel.add(new ModelLine(d,b,Color.red));
		sectorModel.add(new ModelLine(b,c,Color.red));
		sectorModel.add(new ModelLine(c,a,Color.red));
		
		visitedSectorModel.add(new ModelLine(a,d,brightBlue));
		visitedSectorModel.add(new ModelLine(d,b,brightBlue));
		visitedSectorModel.add(new ModelLine(b,c,brightBlue));
		visitedSectorModel.add(new ModelLine(c,a,brightBlue));
		
		currentSectorModel.add(new ModelLine(a,d,Color.green));
		currentSectorModel.add(new ModelLine(d,b,Color.green));
		currentSectorModel.add(new ModelLine(b,c,Color.green));
		currentSectorModel.add(new ModelLine(c,a,Color.green));
		// The two extra lines a-b and c-d are the diagonals, so the current and selected markers
		// show a cross inside the outline.
		currentSectorModel.add(new ModelLine(a,b,Color.green));
		currentSectorModel.add(new ModelLine(c,d,Color.green));
		
		availableSectorModel.add(new ModelLine(a,d,Color.red));
		availableSectorModel.add(new ModelLine(d,b,Color.red));
		availableSectorModel.add(new ModelLine(b,c,Color.red));
		availableSectorModel.add(new ModelLine(c,a,Color.red));
		
		selectedSectorModel.add(new ModelLine(a,d,brightBlue));
		selectedSectorModel.add(new ModelLine(d,b,brightBlue));
		selectedSectorModel.add(new ModelLine(b,c,brightBlue));
		selectedSectorModel.add(new ModelLine(c,a,brightBlue));
		selectedSectorModel.add(new ModelLine(a,b,brightBlue));
		selectedSectorModel.add(new ModelLine(c,d,brightBlue));
		
		return sectorLevels;
	}
	
	static ArrayList<ArrayList<CreateEntity>> waves = new ArrayList<ArrayList<CreateEntity>>();
	
	/**
	 * Clears waves and then appends one list per wave in play order. Any level outside 1 to 7
	 * matches no case and leaves waves empty, so sectorIsOver turns true as soon as no enemies
	 * remain.
	 */
	public void startSector(GameMain main)
	{
		waves.clear();
		ArrayList<CreateEntity> entities = new ArrayList<CreateEntity>();
		switch(level)
		{
			case 1:
			{
				for(int i = 0; i < 10; i++)
				{
					// Math.random() * (ScreenWidth - 100) + 50 gives an x in [50, ScreenWidth -
					// 50). The second argument steps 2, 7, ..., 47. The last argument is level*5 +
					// power*5; for example, level 1 with power 2 gives 15.
					CreateWave.verticalLine(entities, 2 + i * 5, Math.random() * (GameMain.ScreenWidth - 100) + 50, 5, 100, level * 5 + power * 5);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				// This line starts at x -20, just left of the screen. The next angleLine call
				// mirrors it from ScreenWidth + 20 and negates the 100 argument.
				CreateWave.angleLine(entities, 0, -20, -20, 10, 100, 100, level * 5 + power * 5);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.angleLine(entities, 0, 20 + GameMain.ScreenWidth, -20, 10, -100, 100, level * 5 + power * 5);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.boss(entities, 200, 3);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				break;
			}
			case 2:
			{
				for(int i = 0; i < 10; i++)
				{
					// i % 2 == 0 alternates true and false between successive diagonal lines. The
					// x range [200, ScreenWidth - 200) keeps the lines further from the edges than
					// in level 1.
					CreateWave.diagonalLine(entities, 2 + i * 5, Math.random() * (GameMain.ScreenWidth - 400) + 200, i % 2 == 0, 5, 100, level * 5 + power * 5);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.angleLine(entities, 0, -20, -20, 10, 100, 100, level * 5 + power * 5);
				CreateWave.angleLine(entities, 0, 20 + GameMain.ScreenWidth, -20, 10, -100, 100, level * 5 + power * 5);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				// Between levels the boss's second argument rises (200, 400, 700, 1000, 1300,
				// 1500, 2000) and its third falls (3 down to 0.5).
				CreateWave.boss(entities, 400, 2.5);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				break;
			}
			case 3:
			{
				for(int i = 0; i < 10; i++)
				{
					CreateWave.diagonalLine(entities, 2 + i * 5, Math.random() * (GameMain.ScreenWidth - 400) + 200, i % 2 == 0, 5, 100, level * 5 + power * 5);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				for(int i = 0; i < 10; i++)
				{
					CreateWave.horizontalLine(entities, i * 3, Math.random() * (GameMain.ScreenWidth - 400) + 200, 5, 100, level * 5 + power * 5);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.boss(entities, 700, 2.25);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				break;
			}
			case 4:
			{
				for(int i = 0; i < 3; i++)
					CreateWave.sinWave(entities, 2 + i * 10, Math.random() * (GameMain.ScreenWidth - 400) + 200, 20, 100, level * 5 + power * 10);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				for(int i = 0; i < 10; i++)
				{
					CreateWave.horizontalLine(entities, i * 3, Math.random() * (GameMain.ScreenWidth - 400) + 200, 5, 100, level * 5 + power * 10);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.boss(entities, 1000, 2);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				break;
			}
			case 5:
			{
				for(int i = 0; i < 3; i++)
					CreateWave.sinWave(entities, 2 + i * 10, Math.random() * (GameMain.ScreenWidth - 400) + 200, 20, 100, level * 5 + power * 10);
				
				for(int i = 0; i < 10; i++)
				{
					// Both loops append to the same list, so the sinWave and verticalLine entities
					// form a single wave.
					CreateWave.verticalLine(entities, 2 + i * 5, Math.random() * (GameMain.ScreenWidth - 100) + 50, 5, 100, level * 5 + power * 10);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				for(int i = 0; i < 10; i++)
				{
					CreateWave.shooterLine(entities, i * 5, Math.random() * (GameMain.ScreenWidth - 400) + 200, 5, 90, level * 5 + power * 10, 1);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.boss(entities, 1300, 1.5);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				break;
			}
			case 6:
			{
				for(int i = 0; i < 10; i++)
				{
					CreateWave.shooterLine(entities, 2 + i * 5, Math.random() * (GameMain.ScreenWidth - 400) + 200, 5, 90, level * 5 + power * 10, 1);
				}
				
				for(int i = 0; i < 10; i++)
				{
					CreateWave.verticalLine(entities, 2 + i * 5, Math.random() * (GameMain.ScreenWidth - 100) + 50, 5, 100, level * 5 + power * 10);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				// These two angleLine calls still use power*5, while the other calls in this case
				// use power*10.
				CreateWave.angleLine(entities, 0, -20, -20, 10, 100, 100, level * 5 + power * 5);
				CreateWave.angleLine(entities, 0, 20 + GameMain.ScreenWidth, -20, 10, -100, 100, level * 5 + power * 5);
				
				for(int i = 0; i < 10; i++)
				{
					CreateWave.diagonalLine(entities, i * 5, Math.random() * (GameMain.ScreenWidth - 300) + 150, i % 2 == 0, 5, 100, level * 5 + power * 10);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.boss(entities, 1500, 1.25);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				break;
			}
			case 7:
			{
				for(int i = 0; i < 3; i++)
					CreateWave.sinWave(entities, 2 + i * 10, Math.random() * (GameMain.ScreenWidth - 400) + 200, 20, 100, level * 5 + power * 10);
				
				// The sinWave loop runs twice with the same second arguments but new random x
				// values, giving six sinWave calls in total.
				for(int i = 0; i < 3; i++)
					CreateWave.sinWave(entities, 2 + i * 10, Math.random() * (GameMain.ScreenWidth - 400) + 200, 20, 100, level * 5 + power * 10);
				
				CreateWave.angleLine(entities, 2, -20, -20, 10, 100, 110, level * 5 + power * 5);
				CreateWave.angleLine(entities, 2, 20 + GameMain.ScreenWidth, -20, 10, -100, 110, level * 5 + power * 5);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				// Each of these three loops runs 20 times instead of 10, and all 60 calls feed one
				// wave.
				for(int i = 0; i < 20; i++)
				{
					CreateWave.shooterLine(entities, i * 5, Math.random() * (GameMain.ScreenWidth - 400) + 200, 5, 90, level * 5 + power * 10, 1);
				}
				
				for(int i = 0; i < 20; i++)
				{
					CreateWave.horizontalLine(entities, i * 3, Math.random() * (GameMain.ScreenWidth - 400) + 200, 5, 110, level * 5 + power * 10);
				}
				
				for(int i = 0; i < 20; i++)
				{
					CreateWave.diagonalLine(entities, i * 5, Math.random() * (GameMain.ScreenWidth - 400) + 200, i % 2 == 0, 5, 100, level * 5 + power * 10);
				}
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				
				CreateWave.boss(entities, 2000, 0.5);
				
				waves.add(new ArrayList<CreateEntity>(entities));
				entities.clear();
				break;
			}
		}		
	}
	
	public static void updateSector(GameMain main)
	{
		// Returns early so that the waves.get(0) calls below cannot fail when no wave is left.
		if(waves.size() == 0)
		{
			return;
		}
		
		// count down spawn timers of the current wave and spawn due entities
		for(int i = 0; i < waves.get(0).size(); i++)
		{
			// Each call advances spawn timers by the fixed deltaTime, so timers count calls, not
			// wall time; a time of 5 is due after 250 calls.
			waves.get(0).get(i).time -= main.deltaTime;
			if(waves.get(0).get(i).time <= 0)
			{
				main.entityList.add(waves.get(0).get(i).entity);
				// Decrementing i after the removal keeps the loop on the element that shifted into
				// this slot, so no entry is skipped.
				waves.get(0).remove(i--);
			}
		}
		
		// This scan stops at the first entity whose group is "enemies".
		boolean none = true;
		for(int i = 0; i < main.entityList.size(); i++)
		{
			if(main.entityList.get(i).getGroup().equals("enemies"))
			{
				none = false;
				break;
			}
		}
		
		// The current wave is dropped only when every entry has spawned and the field holds no
		// enemies. The next wave's timers start counting down only once it becomes waves.get(0).
		if(waves.get(0).size() == 0 && none)
		{
			waves.remove(0);
		}
	}
	
	/**
	 * Performs the same enemy scan as updateSector and also requires that no waves remain. It is
	 * therefore true before startSector has ever filled waves, provided no enemies are present.
	 */
	public static boolean sectorIsOver(GameMain main)
	{
		boolean none = true;
		for(int i = 0; i < main.entityList.size(); i++)
		{
			if(main.entityList.get(i).getGroup().equals("enemies"))
			{
				none = false;
				break;
			}
		}
		
		return waves.size() == 0 && none;
	}
}
