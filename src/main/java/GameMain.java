/*
 * Runs a Swing vertical-scrolling shooter. A 20 ms Swing timer calls actionPerformed, which moves
 * the starfield, entities and player and advances a state machine keyed by the gameState string
 * (title, gameStart, playing, menu, win, lose), then calls repaint so paintComponent draws the
 * frame for the current state. A key listener sets public movement and shoot flags, toggles
 * weapons, buys upgrades and picks the next sector. Player, entities, Sector and Map all receive
 * this object as the game reference and share its public fields. The menuWait countdown, lowered
 * by deltaTime each tick, times both the text reveals and the state changes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class GameMain extends JPanel implements ActionListener {
/**
 * At 20 ms per tick the timer fires about 50 times a second, and deltaTime below is derived from
 * this value, so changing it rescales all per-second rates consistently.
 */
private final int msPerFrame = 20;
    /**
     * A Swing timer fires on the event dispatch thread, so updates, painting and key events all
     * run on one thread and share fields without locking.
     */
    private final Timer timer = new Timer(msPerFrame, this);
    
    //screen variables
    public static int ScreenWidth = 720;
    /**
     * ScreenHeight is also the wrap period of the starfield scroll in actionPerformed.
     */
    public static int ScreenHeight = 900;
    public static JFrame frame;
    public static boolean cheating = false;
    
    //main states
    public String gameState = "title";
    /**
     * Toggled by Escape in any state; while true, game updates stop and the help screen is drawn
     * instead.
     */
    boolean paused = false;
    
    //main setup
    BasicEnemy enemyModel = new BasicEnemy();
    ArrayList<BackgroundStar> starList = new ArrayList<BackgroundStar>();
    /**
     * Pixel offset added to every star's y when drawing; kept below ScreenHeight by the wrap in
     * actionPerformed.
     */
    double backgroundScroll = 0;
    /**
     * Pixels per second, eased toward the target each tick; starting at 800 makes the title open
     * at flyby speed.
     */
    double backgroundScrollRate = 800;
    double targetBackgroundScrollRate = 0;
    /**
     * Seconds left after a sector is over before the game leaves the playing state.
     */
    double waveEndWait = 0;
    
    //main parameters
    public Player player = new Player();
    /**
     * Lets the anonymous key listener and the calls below pass this panel as the game.
     */
    public GameMain game = this;
    public ArrayList<Entity> entityList = new ArrayList<Entity>();
    /**
     * 20 / 1000.0 = 0.02 seconds per tick; the 1000.0 keeps the division from truncating to zero.
     */
    public final double deltaTime = msPerFrame / 1000.0;
    public double viewAngleX = 0;
    public double viewAngleY = 0;
    public double viewAngleZ = 0;
    
    //keyboard inputs
    public boolean up = false;
    public boolean down = false;
    public boolean left = false;
    public boolean right = false;
    public boolean shoot = false;
    
    //menu variables
    double playerModelViewSpin = 0;
    int playerModelViewCurrentFrame = 0;
    /**
     * One of "begin", "upgrade", "map" or "end"; it stays null until the first menu entry and is
     * only read while gameState is "menu", where the equals checks short-circuit.
     */
    String menuScreen;
    double menuWait;
    /**
     * The W/S map handler flips between the two available rows and treats availableSectorYB of -1
     * as a single choice.
     */
    public int selectedSectorY = 0;
    public int availableSectorYA = 0;
    public int availableSectorYB = 0;
    /**
     * Index 0 is power, 1 blaster, 2 missile, 3 flak; it wraps at both ends.
     */
    public int selectedUpgradeItem = 0;
    /**
     * Upgrade points: 2 are granted per cleared sector and spent on the upgrade screen.
     */
    public int money = 0;
    
    //progress
    public ArrayList<ArrayList<Sector>> sectors;
    public ArrayList<Sector> visitedSectors = new ArrayList<Sector>();
    public Sector currentSector;
    public int currentSectorX = 0;
    public int currentSectorY = 0;
    
    public static void main(String[] args) {
    	// Builds the panel and frame on the event dispatch thread, as Swing requires.
    	EventQueue.invokeLater(new Runnable() {
    		public void run() {
    			GameMain game = new GameMain();
    			game.create();
    		}
    	});
    }
    
    private void create() {
    	frame = new JFrame("GameMain");
    	// pack sizes the frame from the panel's preferred size set in the constructor, and the
    	// timer starts last so the first tick comes after the window is visible.
    	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    	frame.add(this);
    	frame.pack();
    	frame.setLocationRelativeTo(null);
    	frame.setVisible(true);
    	frame.setPreferredSize(new Dimension(ScreenWidth, ScreenHeight));
    	frame.setResizable(false);
    	
    	timer.start();
    }
    
    public GameMain() {
    	// true turns on double buffering; setFocusable lets the panel receive the key events the
    	// listener below relies on.
    	super(true);
        setOpaque(false);
        setFocusable(true);
        requestFocusInWindow();
        setPreferredSize(new Dimension(ScreenWidth, ScreenHeight));
        
        addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				
			}

			@Override
			public void keyReleased(KeyEvent e) {
				// Releases are only handled where presses set the flags; other states clear them
				// with resetKeys when they are entered.
				if (gameState.equals("playing") || (gameState.equals("gameStart") && menuWait <= 0)) {
		        	switch(e.getKeyCode()) {
		        	//movement
		        	case KeyEvent.VK_W:
		        		up = false;
		        		break;
		        	case KeyEvent.VK_S:
		        		down = false;
		        		break;
		        	case KeyEvent.VK_A:
		        		left = false;
		        		break;
		        	case KeyEvent.VK_D:
		        		right = false;
		        		break;
		        	//shooting
		        	case KeyEvent.VK_SHIFT:
		        		shoot = false;
		        		break;
		        	}
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
				//pause at any time (needs to work even during flyby and wave end)
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					paused = !paused;
				}
				else if (gameState.equals("playing") || (gameState.equals("gameStart") && menuWait <= 0)) {
		        	switch(e.getKeyCode()) {
		        	//movement
		        	case KeyEvent.VK_W:
		        		up = true;
		        		break;
		        	case KeyEvent.VK_S:
		        		down = true;
		        		break;
		        	case KeyEvent.VK_A:
		        		left = true;
		        		break;
		        	case KeyEvent.VK_D:
		        		right = true;
		        		break;
		        	//shooting
		        	case KeyEvent.VK_SHIFT:
		        		shoot = true;
		        		break;
		        	//weapon selecting
		        	case KeyEvent.VK_1:
		        		// A weapon can only be toggled once it has at least one level, that is,
		        		// once it has been bought.
		        		if (player.blaster.level > 0) {
		        			player.blaster.enabled = !player.blaster.enabled;
		        		}
		        		break;
		        	case KeyEvent.VK_2:
		        		if (player.missile.level > 0) {
		        			player.missile.enabled = !player.missile.enabled;
		        		}
		        		break;
		        	case KeyEvent.VK_3:
		        		if (player.flak.level > 0) {
		        			player.flak.enabled = !player.flak.enabled;
		        		}
		        		break;
		        	//cheat codes
		        	case KeyEvent.VK_O:
		        		// Restores health to 200 and rearms the emergency defense system, but only
		        		// while the player is still alive.
		        		if (cheating && player.health > 0) {
			        		player.health = 200;
			        		player.exploded = false;
		        		}
		        		break;
		        	case KeyEvent.VK_I:
		        		// Jumps to the post-sector menu as if column 5 had just been cleared, with
		        		// 12 points; the next map choice then moves to column 6, the final one.
		        		if (cheating) {
		        			game.waveEndWait = 2;
		        			game.gameState = "menu";
		        			game.menuScreen = "begin";
		        			game.menuWait = 6;
		        			game.money = 12;
		        			game.currentSector = sectors.get(5).get(0);
		        			game.currentSectorX = 5;
		        			game.currentSectorY = 0;
		        			game.resetKeys();
		        		}
		        		break;
		        	}
		        }
		        else if (gameState.equals("gameStart") && menuWait > 0) {
		        	switch(e.getKeyCode()) {
		        	// Space skips the rest of the intro text by ending its countdown.
		        	case KeyEvent.VK_SPACE:
	        			menuWait = 0;
	        			break;
		        	}
		        }
		        else if (gameState.equals("title")) {
		        	switch(e.getKeyCode()) {
		        	case KeyEvent.VK_SPACE:
	        			// Starts the 12-second intro; its three text lines begin revealing at
	        			// menuWait 11, 7.5 and 4.
	        			gameState = "gameStart";
		        		menuWait = 12;
		        		break;
		        	}
		        }
		        else if (gameState.equals("menu") && menuScreen.equals("upgrade")) {
		        	switch(e.getKeyCode()) {
		        	case KeyEvent.VK_W:
		        		// Wraps, so W on item 0 selects item 3 and S on item 3 selects item 0.
		        		selectedUpgradeItem--;
		        		if (selectedUpgradeItem < 0) {
		        			selectedUpgradeItem = 3;
		        		}
		        		break;
		        	case KeyEvent.VK_S:
		        		selectedUpgradeItem++;
		        		if (selectedUpgradeItem > 3) {
		        			selectedUpgradeItem = 0;
		        		}
		        		break;
		        	case KeyEvent.VK_SHIFT:
		        		// Shift buys the selected item if affordable: power costs 1 point and adds
		        		// 50 to deltaPower, while a weapon costs its getCost value, and buying
		        		// from level 0 also enables it.
		        		switch (selectedUpgradeItem) {
		        		case 0:
		        			if (money >= 1) {
		        				money--;
		        				player.powerLevel++;
		        				player.deltaPower += 50;
		        			}
		        			break;
		        		case 1:
		        			if (money >= player.blaster.getCost()) {
		        				money -= player.blaster.getCost();
		        				if (player.blaster.level == 0) {
		        					player.blaster.enabled = true;
		        				}
		        				player.blaster.level++;
		        			}
		        			break;
		        		case 2:
		        			if (money >= player.missile.getCost()) {
		        				money -= player.missile.getCost();
		        				if (player.missile.level == 0) {
		        					player.missile.enabled = true;
		        				}
		        				player.missile.level++;
		        			}
		        			break;
		        		case 3:
		        			if (money >= player.flak.getCost()) {
		        				money -= player.flak.getCost();
		        				if (player.flak.level == 0) {
		        					player.flak.enabled = true;
		        				}
		        				player.flak.level++;
		        			}
		        			break;
		        		}
		        		//if no money left to spend go to sector select
		        		if (money == 0) {
		        			Map.update(game);
		        			menuScreen = "map";
		        		}
		        		break;
		        	}
		        }
		        else if (gameState.equals("menu") && menuScreen.equals("map")) {
		        	switch(e.getKeyCode()) {
		        	case KeyEvent.VK_W:
		        	case KeyEvent.VK_S:
		        		// If the selection matches neither available row, W or S sets it to row A.
		        		if (availableSectorYB != -1) {
		        			if (selectedSectorY == availableSectorYA) {
		        				selectedSectorY = availableSectorYB;
		        			}
		        			else {
		        				selectedSectorY = availableSectorYA;
		        			}
		        		}
		        		break;
		        	case KeyEvent.VK_SHIFT:
		        		// Moves one column right on the selected row, then shows the 3-second
		        		// "end" countdown before the sector starts.
		        		currentSectorX++;
		        		currentSectorY = selectedSectorY;
		        		currentSector = sectors.get(currentSectorX).get(currentSectorY);
		        		menuScreen = "end";
		        		menuWait = 3;
		        		break;
		        	}
		        }
		        else if (gameState.equals("lose") || gameState.equals("win")) {
		        	switch(e.getKeyCode()) {
		        	case KeyEvent.VK_SPACE:
		        		// Space on either result screen closes the window and stops the game loop.
		        		frame.dispose();
		        		timer.stop();
		        		break;
		        	}
		        }
			}
        });
        
        //create background stars
        for (int i = 0; i < 100; i++) {
        	// 100 stars placed at random across the whole screen.
        	starList.add(new BackgroundStar((int)(Math.random() * ScreenWidth), (int)(Math.random() * ScreenHeight)));
        }
        
        //create assets
        LineText.createFont();
        
        //create sectors
        sectors = Sector.createSectors();
        currentSectorX = 0;
        currentSectorY = 0;
        // A new game starts at column 0, row 0.
        currentSector = sectors.get(currentSectorX).get(currentSectorY);
    }
    
    @Override
    protected void paintComponent(Graphics g){
    	Graphics2D g2d = (Graphics2D) g;
        // The panel is not opaque, so the whole screen is cleared to black by hand each frame.
        g2d.setColor(Color.black);
        g2d.fillRect(0, 0, ScreenWidth, ScreenHeight);
        
        if (!paused) {
        	//draw background scrolling
            g2d.setColor(Color.white);
        	for (int i = 0; i < starList.size(); i++) {
        		BackgroundStar star = starList.get(i);
        		// Each star is drawn as a one-pixel line at its y plus the scroll offset.
        		g2d.drawLine(star.x, (int)(star.y + backgroundScroll), star.x, (int)(star.y + backgroundScroll));
        	}
            
            // The player, entities and HUD are drawn in every state except the title.
            if (!gameState.equals("title")) {
            	//draw player and entities
        		player.render(game, g2d);
                for (int i = 0; i < entityList.size(); i++) {
                	entityList.get(i).render(game, g2d);
                }
                
                //draw ui
                player.blaster.renderStatusIcon(g2d, 125, ScreenHeight - 25);
                player.missile.renderStatusIcon(g2d, 175, ScreenHeight - 25);
                player.flak.renderStatusIcon(g2d, 225, ScreenHeight - 25);
                
                String string = "power";
        		// Centers the label on x = 25 by subtracting half its width.
        		LineText.renderText(g2d, string, 25 - LineText.getTextWidth(string, 2) / 2, ScreenHeight - 50, 2);
                
                // Adding 0.5 before the int cast rounds: 37.6 becomes 38.
                string = "" + ((int)(player.powerDisplay + 0.5));
                // Right-aligns up to three digits: each missing digit shifts the text right by one
                // character width at size 4, found as the width of two spaces minus one, so "7"
                // moves two widths right.
                LineText.renderText(g2d, string, 9 + (3 - string.length()) * (LineText.getTextWidth("  ", 4) - LineText.getTextWidth(" ", 4)), ScreenHeight - 35, 4);
                
                string = "health";
        		LineText.renderText(g2d, string, 75 - LineText.getTextWidth(string, 2) / 2, ScreenHeight - 50, 2);
                
                string = "" + player.health;
                LineText.renderText(g2d, string, 59 + (3 - string.length()) * (LineText.getTextWidth("  ", 4) - LineText.getTextWidth(" ", 4)), ScreenHeight - 35, 4);

                // Shows "armed" until the player's exploded flag is set.
                if (!player.exploded) {
                	string = "eds armed";
                }
                else {
                	string = "eds spent";
                }
                LineText.renderText(g2d, string, 57, ScreenHeight - 14, 2);
            }
            
            //draw gamestate dependant graphics
            if (gameState.equals("title")) {
            	// The title shows the player model spinning at screen center.
            	ModelLine.renderModel(g2d, player.model, ScreenWidth / 2, ScreenHeight / 2, 1, playerModelViewSpin, 0, 10);
            	String string = "imperial";
        		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 30) / 2, 30, 30);
            	string = "peace";
        		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 30) / 2, 180, 30);
            	string = "press space";
        		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 20) / 2, ScreenHeight - 200, 20);
            	string = "press esc for help";
        		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 10) / 2, ScreenHeight - 80, 10);
            }
            else if (gameState.equals("gameStart")) {
            	String string1 = "you are admiral of the imperium";
            	String string2 = "the rebellion threatens the empire";
            	String string3 = "kill them all";
            	double charDisplay;
            	String string;
            	
                // Typewriter reveal: charDisplay = 1 - (menuWait - 8) / 3 is 0 at menuWait 11, 0.5
                // at 9.5 (half the string) and capped at 1 from 8 down, so each line takes 3
                // seconds; the threshold keeps it from going below 0.
                if (menuWait <= 11) {
                	charDisplay = 1 - ((menuWait - 8) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string1.substring(0, (int)(string1.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 7) / 2, 150, 7);
                }
                if (menuWait <= 7.5) {
                	charDisplay = 1 - ((menuWait - 4.5) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string2.substring(0, (int)(string2.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 6) / 2, 195, 6);
                }
                if (menuWait <= 4) {
                	charDisplay = 1 - ((menuWait - 1) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string3.substring(0, (int)(string3.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 16) / 2, 235, 16);
                }
            }
            else if (gameState.equals("menu")) {
            	if (menuScreen.equals("begin")) {
            		// The sector name and "defeated" appear 2 seconds into the 6-second begin
            		// screen.
            		if (menuWait < 4) {
                    	String string = sectors.get(currentSectorX).get(currentSectorY).shownName;
                		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 10) / 2, 20, 10);
                    	string = "defeated";
                		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 20) / 2, 80, 20);
            		}
            	}
            	else if (menuScreen.equals("upgrade")) {
            		String string = "upgrade your ship";
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 10) / 2, 20, 10);
                    
            		string = "" + player.powerLevel;
            		LineText.renderText(g2d, string, 175, 150, 10);
            		// The four upgrade rows sit 125 px apart, each with its level at x = 175 and
            		// its icon highlighted when selected.
            		PlayerWeapon.renderPowerUpgradeIcon(g2d, 100, 150, selectedUpgradeItem == 0);
            		
            		string = "" + player.blaster.level;
            		LineText.renderText(g2d, string, 175, 275, 10);
            		player.blaster.renderUpgradeIcon(g2d, 100, 275, selectedUpgradeItem == 1);
            		
            		string = "" + player.missile.level;
            		LineText.renderText(g2d, string, 175, 400, 10);
            		player.missile.renderUpgradeIcon(g2d, 100, 400, selectedUpgradeItem == 2);
            		
            		string = "" + player.flak.level;
            		LineText.renderText(g2d, string, 175, 525, 10);
            		player.flak.renderUpgradeIcon(g2d, 100, 525, selectedUpgradeItem == 3);
                    
            		string = "upgrade points " + money;
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 10) / 2, ScreenHeight - 100, 10);
            	}
            	else if (menuScreen.equals("map")) {
            		Map.render(g2d, game);
            	}
            	else if (menuScreen.equals("end")) {
            		// Shows whole seconds left, rounded up: menuWait 2.5 gives 3, so the 3-second
            		// wait counts 3, 2, 1.
            		String string = "" + ((int)menuWait + 1);
        			LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 10) / 2, 20, 10);
            	}
            }
            else if (gameState.equals("lose")) {
            	String string1 = "your mission has failed";
            	String string2 = "the empire will be left in ruins";
            	String string3 = "you lose";
            	String string4 = "press space";
            	double charDisplay;
            	String string;
            	
            	// Uses the same 3-second reveal with starts at 13, 9.5 and 6; "press space"
            	// appears once menuWait reaches zero, when Space can close the game.
            	if (menuWait <= 13) {
                	charDisplay = 1 - ((menuWait - 10) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string1.substring(0, (int)(string1.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 7) / 2, 150, 7);
                }
                if (menuWait <= 9.5) {
                	charDisplay = 1 - ((menuWait - 6.5) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string2.substring(0, (int)(string2.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 6) / 2, 195, 6);
                }
                if (menuWait <= 6) {
                	charDisplay = 1 - ((menuWait - 3) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string3.substring(0, (int)(string3.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 20) / 2, 235, 20);
                }
        		
                if (menuWait <= 0) {
            		LineText.renderText(g2d, string4, ScreenWidth / 2 - LineText.getTextWidth(string4, 20) / 2, ScreenHeight - 200, 20);
            	}
            }
            else if (gameState.equals("win")) {
            	// The win screen starts at 18, so the defeated sector's name appears after 2
            	// seconds, before the four closing lines start at 14.5, 11, 7.5 and 4.
            	if (menuWait < 16) {
                	String string = sectors.get(currentSectorX).get(currentSectorY).shownName;
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 10) / 2, 20, 10);
                	string = "defeated";
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 20) / 2, 80, 20);
        		}
            	String string1 = "the rebellion has been crushed";
            	String string2 = "pax galaktika has been achieved";
            	String string3 = "your triumph will be remembered";
            	String string4 = "you win";
            	String string5 = "press space";
            	double charDisplay;
            	String string;
        		
            	if (menuWait <= 14.5) {
                	charDisplay = 1 - ((menuWait - 11.5) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string1.substring(0, (int)(string1.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 7) / 2, 200, 7);
                }
                if (menuWait <= 11) {
                	charDisplay = 1 - ((menuWait - 8) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string2.substring(0, (int)(string2.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 6) / 2, 245, 6);
                }
                if (menuWait <= 7.5) {
                	charDisplay = 1 - ((menuWait - 4.5) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string3.substring(0, (int)(string3.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 7) / 2, 285, 7);
                }
                if (menuWait <= 4) {
                	charDisplay = 1 - ((menuWait - 1) / 3);
                	if (charDisplay > 1) {
                		charDisplay = 1;
                	}
                	string = string4.substring(0, (int)(string4.length() * charDisplay));
            		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 20) / 2, 325, 20);
                }
                
                if (menuWait <= 0) {
            		LineText.renderText(g2d, string5, ScreenWidth / 2 - LineText.getTextWidth(string5, 20) / 2, ScreenHeight - 200, 20);
            	}
            }
        }
        else {
        	// The pause screen spins the enemy model about two axes from the same angle.
        	ModelLine.renderModel(g2d, enemyModel.model, ScreenWidth / 2, ScreenHeight / 2, 1, playerModelViewSpin, Math.PI + playerModelViewSpin, 10);
        	
        	String string = "made by alex morgan in 2018";
    		LineText.renderText(g2d, string, ScreenWidth - LineText.getTextWidth(string, 2) - 4, ScreenHeight - 12, 2);
        	
        	string = "paused";
    		LineText.renderText(g2d, string, ScreenWidth / 2 - LineText.getTextWidth(string, 20) / 2, 5, 20);
    		
        	String[] helpText = {
        			"controls","","w a s d to move your ship","shift to shoot weapons","1 to toggle the blaster weapon",
        			"2 to toggle the missile weapon","3 to toggle the flak weapon","w s to select the next sector on the map",
        			"w s to select upgrade to buy","shift to buy upgrades and select next sector","esc to pause at any time","",
        			"tips","","do not let enemies get past you","the emergency defense system will save you",
        			"    but beware it can only do so once","you can move in all directions","use your agility to your advantage",
        			"weapons need power to shoot","power regeneration can be upgraded","some rebel commanders are more powerful",
        			"try using different weapons"
    		};
    		// Help lines are drawn 35 px apart, starting at y = 100.
    		for (int i = 0; i < helpText.length; i++) {
    			LineText.renderText(g2d, helpText[i], 10, 100 + 35 * i, 5);
    		}
        }
        
        //display everything
        Toolkit.getDefaultToolkit().sync();
    }
    
    @Override
    public void actionPerformed(ActionEvent e){
    	// While paused, only the pause-screen model animation below advances.
    	if (!paused) {
    		//regulate background scroll rate
        	backgroundScrollRate += (targetBackgroundScrollRate - backgroundScrollRate) * deltaTime * 1;
    		backgroundScroll += deltaTime * backgroundScrollRate;
            // Subtracting ScreenHeight from the offset while adding it to every star's y leaves
            // each drawn position unchanged but keeps the offset bounded.
            if (backgroundScroll > ScreenHeight) {
            	backgroundScroll -= ScreenHeight;
            	for (int i = 0; i < starList.size(); i++) {
            		starList.get(i).y += ScreenHeight;
            	}
            }
            	        
            //move background stars
            for (int i = 0; i < starList.size(); i++) {
            	BackgroundStar star = starList.get(i);
            	// A star past the bottom respawns at a random x with y = -scroll, so it is drawn
            	// at the top edge.
            	if ((int)(star.y + backgroundScroll) >= ScreenHeight) {
    				star.x = (int)(Math.random() * ScreenWidth);
    				star.y = (int)(-backgroundScroll);
                }
            }
            
            //move entities
            for (int i = 0; i < entityList.size(); i++) {
            	// update returning false removes the entity; i-- stops the loop from skipping the
            	// element that shifts into slot i.
            	if (!entityList.get(i).update(game)) {
            		entityList.remove(i--);
            	}
            }
            
            //move player
            player.update(game);
            
            if (gameState.equals("gameStart")) {
	        	if (menuWait > 0) {
	        		menuWait -= deltaTime;
	        	}
	        	else {
	        		// After the intro text ends, the ship is pushed upward each tick until it is
	        		// 200 px above the bottom, then the first sector starts with a 2-second
	        		// wave-end wait.
	        		targetBackgroundScrollRate = 30;
	        		
	        		if (player.y < ScreenHeight - 200) {
	        			gameState = "playing";
	        			waveEndWait = 2;
	        			startSector();
	        		}
	        		else {
	        			player.deltaY -= 3000 * deltaTime * 1;
	        			player.flameLength = player.longFlameLength;
	        		}
	        	}
            }
            else if (gameState.equals("playing")) {
            	targetBackgroundScrollRate = 30;
            	
            	// Once the sector is over, waveEndWait counts down; menuWait was left at or just
            	// below zero by the countdown that led into playing, so this waits about 2
            	// seconds.
            	Sector.updateSector(game);
	    		if (Sector.sectorIsOver(game)) {
	    			waveEndWait -= deltaTime;
	    			if (waveEndWait <= menuWait) {
	    				// Column 6 is the last: clearing it starts the 18-second win sequence, and
	    				// any other column goes to the begin screen with 6 seconds and 2 more
	    				// points.
	    				if (currentSectorX == 6) {
					    	waveEndWait = 2;
		    	    		gameState = "win";
		    	    		menuWait = 18;
		    	    		resetKeys();
	    				}
	    				else {
	    					waveEndWait = 2;
	    		        	gameState = "menu";
	    		        	menuScreen = "begin";
	    		        	menuWait = 6;
	    		        	money += 2;
		    	    		resetKeys();
	    				}
	    			}
	    		}
            }
            else if (gameState.equals("menu")) {
				//flyby
				targetBackgroundScrollRate = 800;
				
				for (int i = 0; i < entityList.size(); i++) {
					// Pushes entities down by the scroll speed above the normal 30 px/s, so what
					// is left on screen streams past with the stars during the flyby.
					entityList.get(i).pushDown(deltaTime * (backgroundScrollRate - 30));
            	}
				
            	if (menuScreen.equals("begin")) {
		        	// The begin screen gives way to the upgrade screen once its 6 seconds run out.
		        	menuWait -= deltaTime;
		        	if (menuWait < 0) {
		        		menuScreen = "upgrade";
		        	}
            	}
            	else if (menuScreen.equals("end")) {
		        	// After the 3-second countdown, startSector sets the state back to playing, so
		        	// this runs only once.
		        	menuWait -= deltaTime;
		        	if (menuWait < 0) {
		        		startSector();
		        	}
            	}
            }
            else if (gameState.equals("title")) {
            	//flyby
				targetBackgroundScrollRate = 800;
				
				//rotate the model
            	playerModelViewSpin += deltaTime;
                // Spin wraps at 2π and the animation frame loops over the player's animation
                // length; the player model is rebuilt with the long flame each tick.
                playerModelViewSpin %= 2 * Math.PI;
                playerModelViewCurrentFrame++;
                playerModelViewCurrentFrame %= player.animationLength;
                
                player.flameLength = player.longFlameLength;
				player.currentFrame = playerModelViewCurrentFrame;
				player.buildModel();
            }
            else if (gameState.equals("lose")) {
            	//reveal the text over time
            	if (menuWait > 0) {
	        		menuWait -= deltaTime;
	        	}
            }
            else if (gameState.equals("win")) {
				//flyby
				targetBackgroundScrollRate = 800;
				
				for (int i = 0; i < entityList.size(); i++) {
					entityList.get(i).pushDown(deltaTime * (backgroundScrollRate - 30));
            	}
				
            	if (menuWait > 0) {
	        		menuWait -= deltaTime;
	        	}
            }
    	}
    	else {
    		//rotate the model
    		playerModelViewSpin += deltaTime;
            playerModelViewSpin %= 2 * Math.PI;
            // The pause screen runs the enemy animation at two frames per tick, reusing the player
            // frame counter wrapped to the enemy's animation length.
            playerModelViewCurrentFrame += 2;
            playerModelViewCurrentFrame %= enemyModel.animationLength;
            enemyModel.currentFrame = playerModelViewCurrentFrame;
            enemyModel.buildModel();
    	}
    	
    	//display frame
        repaint();
    }
    
    /**
     * Clears all input flags so keys held during a state change don't stay active, since releases
     * are ignored outside play.
     */
    void resetKeys() {
    	up = false;
    	down = false;
    	left = false;
    	right = false;
    	shoot = false;
    }
    
    /**
     * The state is set to playing before the sector's own start routine is called with this game.
     */
    void startSector() {
    	gameState = "playing";
    	currentSector.startSector(this);
    }
}
