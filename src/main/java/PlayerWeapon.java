/*
 * Models one of the player's weapon slots, whose name picks its power cost, firing pattern and
 * icon and whose level scales spread and cooldown. Each tick, update counts the cooldown down.
 * When shoot is set during play and the player has enough power, update deducts that power and
 * calls shoot. shoot adds projectiles to the game's entity list and sets a new cooldown from a
 * logistic curve of the level. Icon shapes are static lists shared by all instances, and
 * buildModels must fill them before any icon is drawn.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class PlayerWeapon {
    /**
     * Recognised names are blaster, missile and flak; any other name costs no power, fires nothing
     * and draws at most the frame.
     */
    public String name;
    public int level = 0;
    public boolean enabled = false;
    public double cooldown = 0;
    public double powerUsage = 0;
    /**
     * Used by the missile case only, flipping between 0 and 1 to choose the side of the next
     * launch.
     */
    public int data = 0;
    public static ArrayList<ModelLine> powerModel = new ArrayList<ModelLine>();
    public static ArrayList<ModelLine> selectedModel = new ArrayList<ModelLine>();

    public static ArrayList<ModelLine> blasterModel = new ArrayList<ModelLine>();
    public static ArrayList<ModelLine> missileModel = new ArrayList<ModelLine>();
    public static ArrayList<ModelLine> flakModel = new ArrayList<ModelLine>();
    /**
     * Appends to the static lists without clearing them, so a second call would add duplicate
     * lines.
     */
    public static void buildModels(){
        // Power icon is a battery: a 20-wide cap from y = -40 to -30 on a 60-wide body from -30 to
        // 40.
        ModelPoint topLeft = new ModelPoint(-10,-40,0);
        ModelPoint topRight = new ModelPoint(10,-40,0);
        ModelPoint bottomLeft = new ModelPoint(-10,-30,0);
        ModelPoint bottomRight = new ModelPoint(10,-30,0);

        ModelPoint leftTwo = new ModelPoint(-30,-30,0);
        ModelPoint rightTwo = new ModelPoint(30,-30,0);

        ModelPoint leftThree = new ModelPoint(-30,40,0);
        ModelPoint rightThree = new ModelPoint(30,40,0);

        powerModel.add(new ModelLine(topLeft, topRight, Color.green));
        powerModel.add(new ModelLine(topRight, bottomRight, Color.green));
        powerModel.add(new ModelLine(bottomRight, rightTwo, Color.green));
        powerModel.add(new ModelLine(rightTwo, rightThree, Color.green));
        powerModel.add(new ModelLine(rightThree, leftThree, Color.green));
        powerModel.add(new ModelLine(leftThree, leftTwo, Color.green));
        powerModel.add(new ModelLine(leftTwo, bottomLeft, Color.green));
        powerModel.add(new ModelLine(bottomLeft, topLeft, Color.green));

        int bottom = 35;
        int top = -25;
        int barUp = 5;
        // Four bars with gaps of 5 share the 60 units from -25 to 35: (60 - 15) / 4 = 11 by
        // integer division, so the bars span -25..-14, -9..2, 7..18 and 23..34.
        int barDown = ((bottom-top)-(barUp*3))/4;

        for(int i = 0; i < 4; i++){
            ModelPoint thisTopLeft = new ModelPoint(-25,top+(i*(barDown+barUp)), 0);
            ModelPoint thisTopRight = new ModelPoint(25,top+(i*(barDown+barUp)), 0);
            ModelPoint thisBottomLeft = new ModelPoint(-25,top+barDown+(i*(barDown+barUp)), 0);
            ModelPoint thisBottomRight = new ModelPoint(25,top+barDown+(i*(barDown+barUp)), 0);

            powerModel.add(new ModelLine(thisTopLeft, thisTopRight, Color.green));
            powerModel.add(new ModelLine(thisTopRight, thisBottomRight, Color.green));
            powerModel.add(new ModelLine(thisBottomRight, thisBottomLeft, Color.green));
            powerModel.add(new ModelLine(thisBottomLeft, thisTopLeft, Color.green));
        }

        // Selection frame is a 100-by-100 square centered on the icon.
        ModelPoint selectedTopLeft = new ModelPoint(-50, -50, 0);
        ModelPoint selectedTopRight = new ModelPoint(50, -50, 0);
        ModelPoint selectedBottomRight = new ModelPoint(50, 50, 0);
        ModelPoint selectedBottomLeft = new ModelPoint(-50, 50, 0);

        selectedModel.add(new ModelLine(selectedTopLeft, selectedTopRight, Color.green));
        selectedModel.add(new ModelLine(selectedTopRight, selectedBottomRight, Color.green));
        selectedModel.add(new ModelLine(selectedBottomRight, selectedBottomLeft, Color.green));
        selectedModel.add(new ModelLine(selectedBottomLeft, selectedTopLeft, Color.green));


        // The blaster kite uses only the top, side and bottom points; the wing points serve the
        // flak diamond.
        ModelPoint blasterTop = new ModelPoint(0,-40,0);
        ModelPoint blasterLeft = new ModelPoint(-20,-17,0);
        ModelPoint blasterRight = new ModelPoint(20,-17,0);
        ModelPoint blasterBottom = new ModelPoint(0,40,0);
        ModelPoint blasterLeftWing = new ModelPoint(-40,0,0);
        ModelPoint blasterRightWing = new ModelPoint(40,0,0);

        blasterModel.add(new ModelLine(blasterTop, blasterLeft, Color.green));
        blasterModel.add(new ModelLine(blasterLeft, blasterBottom, Color.green));
        blasterModel.add(new ModelLine(blasterTop, blasterRight, Color.green));
        blasterModel.add(new ModelLine(blasterRight, blasterBottom, Color.green));



        ModelPoint missileTopLeft = new ModelPoint(-10,-30,0);
        ModelPoint missileTopRight = new ModelPoint(10,-30,0);
        ModelPoint missileBottomLeft = new ModelPoint(-10,30,0);
        ModelPoint missileBottomRight = new ModelPoint(10,30,0);

        ModelPoint missileBottomLeftWing = new ModelPoint(-20,40,0);
        ModelPoint missileBottomRightWing = new ModelPoint(20,40,0);


        // Reuses the blaster tip, with a 20-wide body, fins flaring to 40 wide and a base line
        // joining the fin tips.
        missileModel.add(new ModelLine(blasterTop, missileTopLeft, Color.green));
        missileModel.add(new ModelLine(missileTopLeft, missileBottomLeft, Color.green));
        missileModel.add(new ModelLine(blasterTop, missileTopRight, Color.green));
        missileModel.add(new ModelLine(missileTopRight, missileBottomRight, Color.green));

        missileModel.add(new ModelLine(missileBottomLeftWing, missileBottomLeft, Color.green));
        missileModel.add(new ModelLine(missileBottomRightWing, missileBottomRight, Color.green));

        missileModel.add(new ModelLine(missileBottomLeftWing, missileBottomRightWing, Color.green));



        flakModel.add(new ModelLine(blasterTop, blasterRightWing, Color.green));
        flakModel.add(new ModelLine(blasterRightWing, blasterBottom, Color.green));
        flakModel.add(new ModelLine(blasterBottom, blasterLeftWing, Color.green));
        flakModel.add(new ModelLine(blasterLeftWing, blasterTop, Color.green));

    }
    /**
     * Level 0 leaves the weapon disabled; any other level enables it.
     */
    public PlayerWeapon(String name, int level){
        this.name = name;
        this.level = level;
        if(this.level != 0){
            this.enabled = true;
        }

        switch(this.name){
            case "blaster":
                powerUsage = 25;
                break;
            case "missile":
                powerUsage = 15;
                break;
            case "flak":
                powerUsage = 25;
                break;
            default:
        }
    }
    public void update(GameMain gameFrame){
        // Clamping to exactly 0 matters: firing tests cooldown == 0, and the decrement runs only
        // while cooldown is positive, so a value left negative would block firing for good.
        if(cooldown > 0){
            cooldown -= gameFrame.deltaTime;
            if(cooldown < 0){
                cooldown = 0;
            }
        }
        if(cooldown == 0 && enabled && gameFrame.shoot && gameFrame.gameState.equals("playing")
                && gameFrame.player.currentPower >= powerUsage){
            // Power is taken before shoot runs; an unknown name still passes this check because
            // its cost is 0.
            gameFrame.player.currentPower -= powerUsage;
            shoot(gameFrame);
        }
    }
    public void shoot(GameMain gameFrame){
        switch(this.name){
            case "blaster":
                // Spread and count grow with level, e.g. level 3 passes 0.3 and 4; bullets start
                // 25 units above the player.
                PlayerBullet.createNewBulletSpread(
                        gameFrame, gameFrame.player.x, gameFrame.player.y-25, (level*0.1),level+1 );
                // Gives about 0.44 s at level 0 and 0.06 s at level 10.
                cooldown = cooldownFunction(0.5, 0.005, 10,level );
                break;
            case "missile":
                PlayerMissile newMissile = new PlayerMissile();
                newMissile.x = gameFrame.player.x;
                newMissile.y = gameFrame.player.y;
                // Launches alternate left and right at a sideways speed of 100 to 300. deltaY
                // starts at 0, so the missile only drifts until its own thrust begins.
                if(data == 0){
                    newMissile.deltaX = -100-(Math.random()*200);
                    data = 1;
                }else{
                    newMissile.deltaX = 100+(Math.random()*200);
                    data = 0;

                }

                gameFrame.entityList.add(newMissile);

                // About 0.88 s at level 0, falling to about 0.12 s at level 10.
                cooldown = cooldownFunction(1.0, 0.0005, 10,level );
                break;
            case "flak":
                int bulletCount = 10;
                double randomness = 0.2;
                // One burst direction per shot: -π/2, which points toward smaller y, plus up to
                // 0.1 radian either way, with speed 800 to 900.
                double averageAngle = -(Math.PI/2)+((Math.random()*randomness) - (randomness/2));
                double speed = (Math.random()*100)+800;
                for(int i = 0; i < bulletCount; i++){
                    PlayerFlak newFlak = new PlayerFlak();
                    newFlak.x = gameFrame.player.x;
                    newFlak.y = gameFrame.player.y;
                    // Each pellet adds under 1 to the speed. Its x and y parts each draw their own
                    // angle offset of up to 0.2 radian, so pellets scatter around the burst
                    // direction.
                    newFlak.deltaX = (speed+(Math.random()*1))*Math.cos(
                            averageAngle+((Math.random()*(randomness*2)) - randomness));
                    newFlak.deltaY = (speed+(Math.random()*1))*Math.sin(
                            averageAngle+((Math.random()*(randomness*2)) - randomness));
                    gameFrame.entityList.add(newFlak);

                }

                // About 1.77 s at level 0, falling to about 0.28 s at level 10, whatever the
                // pellet count.
                cooldown = cooldownFunction(2.0, 0.05, 10,level );
                break;
            default:
        }
    }
    public void renderStatusIcon(Graphics2D g, int x, int y){
        // The status icon shows the frame while the weapon is enabled and passes the extra 0.25
        // argument that renderUpgradeIcon omits.
        if(enabled){
            ModelLine.renderModel(g,selectedModel, x,y,0, 0, 0, 0.25 );
        }
        switch(this.name){
            case "blaster":
                ModelLine.renderModel(g,blasterModel, x,y,0, 0, 0, 0.25 );
                break;
            case "missile":
                ModelLine.renderModel(g,missileModel, x,y,0, 0, 0, 0.25 );
                break;
            case "flak":
                ModelLine.renderModel(g,flakModel, x,y,0, 0, 0, 0.25 );
                break;
            default:
        }

    }
    public void renderUpgradeIcon(Graphics2D g, int x, int y, boolean selected){
        // Here the frame follows the caller's selected flag, not the enabled state.
        if(selected){
            ModelLine.renderModel(g,selectedModel, x,y,0, 0, 0);
        }
        switch(this.name){
            case "blaster":
                ModelLine.renderModel(g,blasterModel, x,y,0, 0, 0);
                break;
            case "missile":
                ModelLine.renderModel(g,missileModel, x,y,0, 0, 0);
                break;
            case "flak":
                ModelLine.renderModel(g,flakModel, x,y,0, 0, 0);
                break;
            default:
        }
    }
    public int getCost(){
        // Every weapon costs 1 regardless of name or level.
        return 1;
    }
    // Logistic curve: falls from about start toward max as level rises past levelMax/2
    double cooldownFunction(double start, double max, double levelMax, double level){
        // With start 0.5, max 0.005 and levelMax 10, level 0 gives exponent -2 and 0.495 / 1.135 +
        // 0.005 ≈ 0.441. Level 5 gives exponent 0, the midpoint ≈ 0.253, and level 10 gives 0.495
        // / 8.389 + 0.005 ≈ 0.064.
        return (start-max)/(1+Math.pow(Math.E,4*((level/levelMax) -0.5)))+max;
    }
    /**
     * Static, so it needs no weapon instance; draws the battery icon with an optional selection
     * frame.
     */
    public static void renderPowerUpgradeIcon(Graphics2D g, int x, int y, boolean selected){
        if(selected){
            ModelLine.renderModel(g,selectedModel, x,y,0, 0, 0 );
        }
        ModelLine.renderModel(g, powerModel, x, y, 0, 0, 0);
    }
}
