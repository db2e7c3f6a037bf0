/*
 * Simulates one player-fired missile. It drifts sideways, thrusts toward smaller y after a short
 * delay, and bursts on touching an enemy, damaging every enemy in a wider ring. Each update moves
 * it, checks its lifetime and screen bounds, then tests contact against entries in the game's
 * entity list whose group is "enemies". On a hit it switches to exploded, rebuilds its model as a
 * burst, hands that to Explode and applies area damage. The field time serves both phases: first
 * as the delay before thrust, then as the burst's remaining life.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class PlayerMissile implements Entity{
    public double x = 0;
    public double deltaX = 0;
    public double y = 0;
    public double deltaY = 0;
    boolean exploded = false;
    /**
     * Seconds left before thrust starts; reset to 1 on explosion, where it becomes the remaining
     * life of the burst.
     */
    double time = 0.5;
    /**
     * Contact radius, while explosionRadius is the reach of area damage; each is added to the
     * enemy's own radius in its test.
     */
    double radius = 2;
    double explosionRadius = 50;
    ArrayList<ModelLine> explosionModel = new ArrayList<ModelLine>();
    ArrayList<ModelLine> model = new ArrayList<ModelLine>();
    /**
     * Cycles 0, 1 because animationLength is 2, choosing between the two flame lengths.
     */
    public int currentFrame = 0;
    public int animationLength = 2;
    public PlayerMissile(){
        buildModel();
    }
    /**
     * Rebuilds only the list that matches the state, clearing it first because render calls this
     * every frame.
     */
    void buildModel(){
        if(exploded){
            explosionModel.clear();
            for(int i = 0; i < 20; i++){
                // Twenty spokes spaced 18 degrees apart, each nudged by up to 9 more degrees, e.g.
                // i = 5 starts at 90 degrees; length is 40 to 50.
                double angle = ((i/20.0)*2*Math.PI)+((Math.PI/20)*Math.random());
                double length = 40+(10*Math.random());

                // Each spoke starts at a random point within 10 units of the center on each axis,
                // so the burst changes shape on every rebuild.
                explosionModel.add(new ModelLine(
                        (Math.random()*20)-10, (Math.random()*20)-10, (Math.random()*20)-10,
                        length*Math.cos(angle), length*Math.sin(angle), 0,
                        Color.red));
            }
        }else{
            model.clear();
            // Body outline is 2 wide from y = -10 to 8, flaring to 6 wide at y = 10.
            ModelPoint top = new ModelPoint(0,-10,0);

            ModelPoint topLeft = new ModelPoint(-1,-8,0);
            ModelPoint topRight = new ModelPoint(1,-8,0);

            ModelPoint middleLeft = new ModelPoint(-1,8,0);
            ModelPoint middleRight = new ModelPoint(1,8,0);

            ModelPoint bottomLeft = new ModelPoint(-3,10,0);
            ModelPoint bottomRight = new ModelPoint(3,10,0);

            // The flame appears only once thrust has begun; its tip alternates between y = 18 and
            // 14 on successive frames, which makes it flicker.
            if(time <= 0){
                ModelPoint bottom;
                if(currentFrame == 0){
                    bottom = new ModelPoint(0,18,0);
                }else{
                    bottom = new ModelPoint(0,14,0);
                }


                ModelPoint bottomLeftI = new ModelPoint(-1,10,0);
                ModelPoint bottomRightI = new ModelPoint(1,10,0);

                model.add(new ModelLine(bottomLeftI, bottom, Color.red));
                model.add(new ModelLine(bottomRightI, bottom, Color.red));
            }



            model.add(new ModelLine(top, topLeft, Color.green));
            model.add(new ModelLine(topLeft, middleLeft, Color.green));
            model.add(new ModelLine(middleLeft, bottomLeft, Color.green));
            model.add(new ModelLine(bottomLeft, bottomRight, Color.green));
            model.add(new ModelLine(bottomRight, middleRight, Color.green));
            model.add(new ModelLine(middleRight, topRight, Color.green));
            model.add(new ModelLine(topRight, top, Color.green));
        }

    }
    public String getType(){
        return "playerMissile";
    }
    public String getGroup(){
        return "playerBullets";
    }
    public void pushDown(double distance){
        y+=distance;
    }
    public boolean update(GameMain gameFrame){
        if(!exploded){
            // Position uses the old vertical speed, so thrust added below takes effect on the next
            // tick.
            y += (deltaY*gameFrame.deltaTime);
            if(time <= 0){
                // Thrust makes deltaY 500 per second more negative, speeding the missile toward
                // smaller y.
                deltaY -= (500*gameFrame.deltaTime);
            }else{
                time -= gameFrame.deltaTime;
            }
            x += (deltaX*gameFrame.deltaTime);
            // Sideways speed decays toward zero at a rate of about 2 per second. At 50 ticks per
            // second this removes about 4% per tick. A deltaTime above 0.5 would flip the sign of
            // deltaX.
            deltaX -= (deltaX*2*gameFrame.deltaTime);
        }else{
            // Once exploded the missile no longer moves and only waits out its 1-second burst.
            time -= gameFrame.deltaTime;
            if(time < 0){
                return false;
            }
        }

        // Going more than 200 units past either screen edge also ends the missile.
        if(y < -200){
            return false;
        }
        if(y > GameMain.ScreenHeight+200){
            return false;
        }

        if(!exploded){
            for(int i = 0; i < gameFrame.entityList.size(); i++){
                if(gameFrame.entityList.get(i).getGroup().equals("enemies")){
                    Enemy thisEnemy = (Enemy)(gameFrame.entityList.get(i));

                    // Euclidean distance between centers; the break stops at the first enemy
                    // touched.
                    double distanceFromCenter = Math.sqrt(Math.pow(x-thisEnemy.getX(), 2)+Math.pow(y-thisEnemy.getY(), 2));
                    if(distanceFromCenter < radius+thisEnemy.getRadius()){
                        exploded = true;
                        time = 1;
                        break;
                    }
                }
            }


            // The burst model is built here because Explode receives explosionModel right away.
            if(exploded){
                buildModel();
                Explode.explode(gameFrame, explosionModel, x,y, 0,0, 0,0,0);

                for(int i = 0; i < gameFrame.entityList.size(); i++){
                    if(gameFrame.entityList.get(i).getGroup().equals("enemies")){
                        Enemy thisEnemy = (Enemy)(gameFrame.entityList.get(i));
                        double distanceFromCenter = Math.sqrt(Math.pow(x-thisEnemy.getX(), 2)+Math.pow(y-thisEnemy.getY(), 2));
                        // The enemy that was touched is also within this range, so it takes the 50
                        // damage too, once, like every other enemy within 50 plus its radius.
                        if(distanceFromCenter < explosionRadius+thisEnemy.getRadius()){
                            thisEnemy.doDamage(50);
                        }
                    }
                }
            }
        }
        // Advances the flame animation every tick, even while exploded.
        currentFrame++;
        currentFrame %= animationLength;


        return true;
    }
    public void render(GameMain gameFrame, Graphics2D g){
        buildModel();
        if(exploded) {
            ModelLine.renderModel(g, explosionModel, (int)x,(int)y, 0,0,0);
        }else{
            ModelLine.renderModel(g, model, (int)x,(int)y, 0,0,0);
        }
    }
}
