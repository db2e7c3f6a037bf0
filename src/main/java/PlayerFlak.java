/*
 * A flak shell that drifts with decaying speed and bursts when its fuse runs out or it touches an
 * enemy. After bursting it nearly stops, and every 0.25 s it damages each enemy within
 * explosionRadius until a second 2 s timer ends. time is used first as the fuse and then as the
 * burst lifetime, and update returns false when the burst ends or the shell leaves the screen
 * vertically.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class PlayerFlak implements Entity{

    public double x = 0;
    public double deltaX = 0;
    public double y = 0;
    public double deltaY = 0;
    public boolean exploded = false;

    /**
     * damageTime starts at 0, so the first damage tick lands on the same update as the burst.
     */
    double time = 1;
    double damageTime = 0;

    double radius = 2;
    double explosionRadius = 4;

    ArrayList<ModelLine> explosionModel = new ArrayList<>();
    ArrayList<ModelLine> model = new ArrayList<>();

    PlayerFlak(){

        ModelPoint point1 = new ModelPoint(0,-10,0);
        ModelPoint point2 = new ModelPoint(10,0,0);
        ModelPoint point3 = new ModelPoint(0,10,0);
        ModelPoint point4 = new ModelPoint(-10,0,0);

        model.add(new ModelLine(point1,point2,Color.green));
        model.add(new ModelLine(point2,point3,Color.green));
        model.add(new ModelLine(point3,point4,Color.green));
        model.add(new ModelLine(point4,point1,Color.green));

        explosionModel.add(new ModelLine(point1,point2,Color.red));
        explosionModel.add(new ModelLine(point2,point3,Color.red));
        explosionModel.add(new ModelLine(point3,point4,Color.red));
        explosionModel.add(new ModelLine(point4,point1,Color.red));

    }

    @Override
    public String getType() {
        return "playerFlak";
    }

    @Override
    public String getGroup() {
        return "playerBullets";
    }

    @Override
    public void pushDown(double height){
        y+=height;
    }

    @Override
    public boolean update(GameMain gm) {
        y+=deltaY*gm.deltaTime;
        x+=deltaX*gm.deltaTime;
        // Drag is applied after the move and removes 2*deltaTime of the speed each frame.
        deltaX-=deltaX*2*gm.deltaTime;
        deltaY-=deltaY*2*gm.deltaTime;
        if(!exploded) {

            time -= gm.deltaTime;

            if (time <= 0) {
                // The burst uses the green shell model, because exploded is set only after this
                // call.
                Explode.explode(gm, model, x, y, 0, 0, 0, 0, 0);
                exploded = true;


                // Dividing twice leaves 1/256 of the speed plus jitter of ±50. For example, 400
                // becomes about 1.6 plus jitter.
                deltaX /= 16;
                deltaY /= 16;

                deltaX = deltaX / 16 + Math.random() * 100 - 50;
                deltaY = deltaY / 16 + Math.random() * 100 - 50;
                time = 2;

            }
            // Contact detonation is checked every frame while unexploded and stops at the first enemy.
            for(int i = 0; !exploded && i < gm.entityList.size();i++){
                if(gm.entityList.get(i).getGroup().equals("enemies")){
                    Enemy enemy = (Enemy)gm.entityList.get(i);

                    if(Math.sqrt(Math.pow(x-enemy.getX(),2)+Math.pow(y-enemy.getY(),2))< radius+enemy.getRadius()) {
                        Explode.explode(gm, model, x, y, 0, 0, 0, 0, 0);
                        exploded = true;

                        // A contact burst divides the speed only once by 16, with wider jitter of
                        // ±100.
                        deltaX = deltaX / 16 + Math.random() * 200 - 100;
                        deltaY = deltaY / 16 + Math.random() * 200 - 100;

                        time = 2;
                    }

                }
            }
        }

        // This also runs on the frame the shell bursts.
        if(exploded){
            // Once exploded, deal area damage at a fixed interval until the timer runs out
            damageTime -= gm.deltaTime;
            if(damageTime <=0){
                damageTime = 0.25;

                for(int i = 0; i < gm.entityList.size();i++){
                    if(gm.entityList.get(i).getGroup().equals("enemies")){
                        Enemy enemy = (Enemy)gm.entityList.get(i);

                        // Every enemy in range is hit, not just the first. At 5 damage every 0.25
                        // s over 2 s, that adds up to about 40 per enemy.
                        if(Math.sqrt(Math.pow(x-enemy.getX(),2)+Math.pow(y-enemy.getY(),2))< explosionRadius+enemy.getRadius()) {
                            enemy.doDamage(5);
                        }

                    }
                }


            }
            time -= gm.deltaTime;
            if(time <= 0){
                return false;
            }
        }
        if(y<-10){
            return false;
        }
        if(y > GameMain.ScreenHeight+10){
            return false;
        }

        return true;
    }

    @Override
    public void render(GameMain gm, Graphics2D g) {

        // The burst draws in red at the default call, and the unexploded shell in green with the
        // extra 0.5 argument.
        if(exploded){
            ModelLine.renderModel(g,explosionModel,(int)x,(int)y,0,0,0);
        } else {
            ModelLine.renderModel(g, model, (int) x, (int) y, 0, 0, 0, 0.5);
        }
    }

}
