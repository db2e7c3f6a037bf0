/*
 * Runs the player ship. Each frame, update reads GameMain's input flags and deltaTime to set
 * velocity, tilt, flame length and power, then moves the ship and updates its three weapons.
 * render then rebuilds the wireframe from that state and draws it. render also resets
 * flameLengthTarget and clears hurt, so anything update or doDamage sets on them lasts only until
 * the next render. doDamage lowers health: the first time it reaches zero the ship bursts,
 * scatters flak and is restored to 100, and the second time it sets the game state to "lose".
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class Player {

    /**
     * The ship starts 400 px below the bottom edge. In the menu and win states update pulls it
     * toward the centre, and screen clamping applies only while playing.
     */
    public double x = GameMain.ScreenWidth/2, y = GameMain.ScreenHeight+400;

    public double deltaX = 0, deltaY = 0;

    /**
     * update resets both targets to 0 every frame, so the ship stays tilted only while a key or
     * the menu drift sets the target again.
     */
    public double rotateX = 0,rotateY = 0;
    public double rotateXTarget = 0,rotateYTarget = 0;

    /**
     * Eased toward flameLengthTarget in update. The up and down keys set the target, and render
     * sets it back to normalFlameLength.
     */
    public double flameLength = 0;
    public double flameLengthTarget = 0;

    public int health = 100;

    public double radius = 15;

    public boolean hurt = false;
    public boolean exploded = false;


    public ArrayList<ModelLine> model = new ArrayList<ModelLine>();
    /**
     * currentFrame cycles 0 to 3, one step per update. Frames 0 and 1 draw the flame tip 1.5
     * longer, and frames 2 and 3 draw it 1.5 shorter.
     */
    public int animationLength = 4;
    public int longFlameLength = 20;
    public int normalFlameLength = 10;
    public int shortFlameLength = 5;
    public int currentFrame = 0;
    /**
     * Grows by deltaPower per second up to 50+50*powerLevel, so the cap is 100 at level 1 and 150
     * at level 2. powerDisplay is a smoothed copy of it.
     */
    public double currentPower = 100;
    public double powerDisplay = currentPower;
    public int powerLevel = 1;
    public double deltaPower = 100;


    public PlayerWeapon blaster = new PlayerWeapon("blaster",1);
    public PlayerWeapon missile = new PlayerWeapon("missile",0);
    public PlayerWeapon flak = new PlayerWeapon("flak",0);

    /**
     * Refills model with 20 lines: 12 for the hull and wings (green, or red while hurt), 4 red
     * flame lines from the tip to the nozzle corners, and 4 lines for the nozzle square.
     */
    public void buildModel(){
        ModelPoint pointCF = new ModelPoint(0,-25,0);
        ModelPoint pointCL = new ModelPoint(-12,25,0);
        ModelPoint pointCR = new ModelPoint(12,25,0);
        ModelPoint pointULF = new ModelPoint(0,25,6);
        ModelPoint pointURF = new ModelPoint(0,25,-6);

        ModelPoint pointWingLL = new ModelPoint(-15, 0,0);
        ModelPoint pointWingRL = new ModelPoint(15, 0,0);

        ModelPoint point0 = new ModelPoint(0,25,-5);
        ModelPoint point1 = new ModelPoint(0,25,5);

        ModelPoint point2 = new ModelPoint(-6,25,0);
        ModelPoint point3 = new ModelPoint(6,25,0);

        // Flame tip flickers between two lengths across the animation frames
        ModelPoint point4;
        if(currentFrame == 0 || currentFrame == 1){
            point4 = new ModelPoint(0,25+flameLength+1.5,0);
        } else {
            point4 = new ModelPoint(0,25+flameLength-1.5,0);
        }

        // buildModel runs on every render, so without clearing the list the lines would pile up.
        model.clear();

        Color color = Color.green;
        if(hurt){
            color = Color.red;
        }

        model.add(new ModelLine(pointCF, pointCL,color));
        model.add(new ModelLine(pointCF, pointCR,color));
        model.add(new ModelLine(pointCF, pointULF,color));
        model.add(new ModelLine(pointCF, pointURF,color));
        model.add(new ModelLine(pointULF, pointCR,color));
        model.add(new ModelLine(pointCR, pointURF,color));
        model.add(new ModelLine(pointURF, pointCL,color));
        model.add(new ModelLine(pointCL, pointULF,color));
        model.add(new ModelLine(pointCF, pointWingLL,color));
        model.add(new ModelLine(pointWingLL, pointCL,color));
        model.add(new ModelLine(pointCF, pointWingRL,color));
        model.add(new ModelLine(pointWingRL, pointCR,color));

        model.add(new ModelLine(point4,point2,Color.red));
        model.add(new ModelLine(point4,point3,Color.red));
        model.add(new ModelLine(point4,point1,Color.red));
        model.add(new ModelLine(point4,point0,Color.red));

        model.add(new ModelLine(point1,point3,color));
        model.add(new ModelLine(point3,point0,color));
        model.add(new ModelLine(point0,point2,color));
        model.add(new ModelLine(point2,point1,color));
    }

    public Player() {
        buildModel();
        PlayerWeapon.buildModels();
    }

    void update(GameMain gm){

        rotateXTarget = 0;
        rotateYTarget = 0;

        // Exponential drag: each frame removes delta*4 of the velocity, so at delta 0.02 about
        // 8 percent is lost per frame.
        deltaX -= deltaX*gm.deltaTime*4;

        deltaY -= deltaY*gm.deltaTime*4;


        if(gm.up){
            deltaY -= 1000*gm.deltaTime;
            flameLengthTarget = longFlameLength;
        }
        if(gm.down){
            deltaY += 1200*gm.deltaTime;
            flameLengthTarget = shortFlameLength;
        }
        // Holding left and right together cancels both, with no thrust and no tilt.
        if(!(gm.left && gm.right)) {
            if (gm.left) {
                deltaX -= 1200 * gm.deltaTime;
                rotateYTarget = 0.7;
            }
            if (gm.right) {
                deltaX += 1200 * gm.deltaTime;
                rotateYTarget = -0.7;
            }
        }


        flak.update(gm);
        missile.update(gm);
        blaster.update(gm);

        // Outside play, the ship is steered toward the screen centre with a 10 px dead zone on
        // each axis. The flame burns at 30, which is longFlameLength plus 10.
        if(gm.gameState.equals("menu") || gm.gameState.equals("win") ){
            flameLengthTarget = longFlameLength+10;
            if(y - GameMain.ScreenHeight/2 > 10){
                deltaY -= 400*gm.deltaTime;
            } else if(y - GameMain.ScreenHeight/2 < -10){
                deltaY += 400*gm.deltaTime;
            }
            if(x - GameMain.ScreenWidth/2 > 10){
                deltaX -= 400*gm.deltaTime;
                rotateYTarget = 0.35;
            }
            if(x - GameMain.ScreenWidth/2 < -10){
                deltaX += 400*gm.deltaTime;
                rotateYTarget= -0.35;
            }
        }

        // Position moves only after every velocity change, so this frame's thrust, drag and drift
        // already count.
        x+=deltaX*gm.deltaTime;
        y+=deltaY*gm.deltaTime;



        // Velocity on an axis is zeroed at the edge so the ship does not keep pressing into the
        // wall.
        if(gm.gameState.equals("playing")) {
            if (x < 0) {
                x = 0;
                deltaX = 0;
            } else if (x > GameMain.ScreenWidth) {
                x = GameMain.ScreenWidth;
                deltaX = 0;
            }

            if (y < 0) {
                y = 0;
                deltaY = 0;
            } else if (y > GameMain.ScreenHeight) {
                y = GameMain.ScreenHeight;
                deltaY = 0;
            }
        }

        // Each frame closes 8*deltaTime of the gap to the target. At deltaTime 0.02 that is 16
        // percent per frame.
        rotateX += (rotateXTarget-rotateX)*8*gm.deltaTime;
        rotateY += (rotateYTarget-rotateY)*8*gm.deltaTime;

        // The frame count advances once per update call rather than by elapsed time.
        currentFrame++;
        currentFrame = currentFrame%animationLength;

        // At deltaTime 0.02 the flame closes 40 percent of the gap per frame.
        flameLength += (flameLengthTarget-flameLength)*gm.deltaTime*20;

        currentPower += deltaPower*gm.deltaTime;
        if(currentPower > 50+50*powerLevel){
            currentPower = 50+50*powerLevel;
        }

        // A 4:1 weighted average that moves a fifth of the gap per update. For example, a display
        // of 50 with a current value of 100 becomes 60.
        powerDisplay =(powerDisplay*4+currentPower)/5;



    }

    /**
     * The ship is drawn only while health is above zero, and the last argument drops from 1 to 0.9
     * once exploded. Clearing hurt afterwards means a hit shows red for a single drawn frame.
     */
    void render(GameMain gm,Graphics2D g){
        buildModel();
        if(health>0) {
            ModelLine.renderModel(g, model, (int) x, (int) y, rotateX, rotateY, 0,exploded ? 0.9 : 1);
        }
        flameLengthTarget = normalFlameLength;
        hurt = false;
    }

    /**
     * Damage is ignored once health is at zero or below.
     */
    void doDamage(GameMain gm,int damage){
        if(health>0) {
            health -= damage;
            hurt = true;
            if(health <= 0){
                if(!exploded) {
                    // First death: the ship bursts, scatters flak and carries on with full health
                    exploded = true;
                    hurt = false;
                    buildModel();
                    // The model was rebuilt after hurt was cleared, so all four bursts use the
                    // green hull, carrying a quarter of the ship's velocity.
                    Explode.explode(gm, model, x, y, deltaX / 4, deltaY / 4, rotateX, rotateY, 0);
                    Explode.explode(gm, model, x, y, deltaX / 4, deltaY / 4, rotateX, rotateY, 0);
                    Explode.explode(gm, model, x, y, deltaX / 4, deltaY / 4, rotateX, rotateY, 0);
                    Explode.explode(gm, model, x, y, deltaX / 4, deltaY / 4, rotateX, rotateY, 0);
                    health = 100;
                    // Spawns 1000 flak pieces already in the exploded state, so they go straight
                    // to area damage. baseAngle spans a full turn, from about -4.71 to 1.57, speed
                    // is up to 1000 and lifetime up to 2 s. Each sine and cosine gets its own ±0.1
                    // jitter.
                    for(int i = 0; i < 1000; i++){

                        double baseAngle = (Math.random()*6.28)-3.14-Math.PI/2;
                        double baseSpeed = Math.random()*1000;

                        // This local variable hides the flak weapon field within the loop.
                        PlayerFlak flak = new PlayerFlak();
                        flak.exploded = true;
                        flak.x = gm.player.x+Math.cos(baseAngle+(Math.random()*0.2)-0.1)*gm.deltaTime;
                        flak.y = gm.player.y+Math.sin(baseAngle+(Math.random()*0.2)-0.1)*gm.deltaTime;
                        flak.deltaX = Math.cos(baseAngle+(Math.random()*0.2)-0.1)*(baseSpeed+Math.random()*1);
                        flak.deltaY = Math.sin(baseAngle+(Math.random()*0.2)-0.1)*(baseSpeed+Math.random()*1);
                        flak.time = Math.random()*2;
                        gm.entityList.add(flak);

                    }

                } else {
                    // On the second death, two bursts use the green model and one uses the red
                    // model after hurt is set again. Health is pinned at 0, so render stops
                    // drawing the ship and further damage is ignored.
                    hurt = false;
                    buildModel();
                    Explode.explode(gm, model, x, y, deltaX / 4, deltaY / 4, rotateX, rotateY, 0, 0.9);
                    Explode.explode(gm, model, x, y, deltaX / 4, deltaY / 4, rotateX, rotateY, 0, 0.9);
                    hurt = true;
                    buildModel();
                    Explode.explode(gm, model, x, y, deltaX / 4, deltaY / 4, rotateX, rotateY, 0, 0.9);
                    gm.gameState = "lose";
                    gm.menuWait = 14;
                    health = 0;

                    gm.resetKeys();

                }
            }
        }
    }

}
