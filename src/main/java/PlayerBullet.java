/*
 * A player shot with a randomly shaped spindle wireframe. It flies at 750 px/s along the angle
 * rotateX. update returns false once the shot leaves the screen vertically or hits an enemy, and
 * the enemy takes its damage once. createNewBulletSpread fans out a volley of these shots.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class PlayerBullet implements Entity{

    public double x;
    public double y;
    public double rotateY = 0;
    public double rotateX = 0;
    public double radius;
    public int damage = 10;

    ArrayList<ModelLine> model = new ArrayList<ModelLine>();

    /**
     * Four ribs run from the tip at y -5 to the tail at y 10. Each passes through random offsets
     * of up to 10 on ±x and ±z at y ±2.5, so no two bullets look alike.
     */
    public PlayerBullet(){

        ModelPoint point0Outside = new ModelPoint(0,-5,0);
        ModelPoint point1 = new ModelPoint(0,-2.5,Math.random()*-10);
        ModelPoint point2 = new ModelPoint(0,-2.5,Math.random()*10);
        ModelPoint point3 = new ModelPoint(Math.random()*-10,-2.5,0);
        ModelPoint point4 = new ModelPoint(Math.random()*10,-2.5,0);
        ModelPoint point5 = new ModelPoint(0,2.5,Math.random()*-10);
        ModelPoint point6 = new ModelPoint(0,2.5,Math.random()*10);
        ModelPoint point7 = new ModelPoint(Math.random()*-10,2.5,0);
        ModelPoint point8 = new ModelPoint(Math.random()*10,2.5,0);
        ModelPoint point9Outside = new ModelPoint(0,10,0);

        model.add(new ModelLine(point0Outside,point1,Color.green));
        model.add(new ModelLine(point1,point5,Color.green));
        model.add(new ModelLine(point5,point9Outside,Color.green));

        model.add(new ModelLine(point0Outside,point2,Color.green));
        model.add(new ModelLine(point2,point6,Color.green));
        model.add(new ModelLine(point6,point9Outside,Color.green));

        model.add(new ModelLine(point0Outside,point3,Color.green));
        model.add(new ModelLine(point3,point7,Color.green));
        model.add(new ModelLine(point7,point9Outside,Color.green));

        model.add(new ModelLine(point0Outside,point4,Color.green));
        model.add(new ModelLine(point4,point8,Color.green));
        model.add(new ModelLine(point8,point9Outside,Color.green));

    }

    @Override
    public String getType() {
        return "playerBullet";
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
    public boolean update(GameMain gm){

        // rotateX 0 moves straight up, and positive angles veer left. At 0.2 the shot climbs about
        // 735 px/s and drifts about 149 px/s left.
        y-=750*gm.deltaTime*Math.cos(rotateX);
        x-=750*gm.deltaTime*Math.sin(rotateX);

        // Only the vertical bounds end the shot; leaving the screen sideways does not.
        if(y < -10){
            return false;
        }
        if(y > GameMain.ScreenHeight+10){
            return false;
        }

        // Entities in the "enemies" group are cast to Enemy. The first one found within radius
        // plus its own radius takes the damage, and the shot then ends.
        for(int i = 0; i < gm.entityList.size();i++){
            if(gm.entityList.get(i).getGroup().equals("enemies")){
                Enemy enemy = (Enemy)gm.entityList.get(i);

                if(Math.sqrt(Math.pow(x-enemy.getX(),2)+Math.pow(y-enemy.getY(),2))< radius+enemy.getRadius()) {
                    enemy.doDamage(damage);
                    return false;
                }

            }
        }

        return true;

    }

    @Override
    public void render(GameMain gm,Graphics2D g){

        // The spin advances in render, so its speed follows render calls. Two opposite spins are
        // drawn over each other.
        rotateY+=10*gm.deltaTime;
        rotateY%= (Math.PI*2);
        ModelLine.renderModel(g,model,(int)x,(int)y,0,rotateY,rotateX);
        ModelLine.renderModel(g,model,(int)x,(int)y,0,-rotateY,rotateX);

    }

    /**
     * Spreads bulletNumber shots evenly from -rotateX to +rotateX. For example, rotateX 0.2 with 3
     * shots gives a step of 0.2 and angles of -0.2, 0 and 0.2.
     */
    public static void createNewBulletSpread(GameMain gm,double x,double y,double rotateX,int bulletNumber){

        double rotateCount = rotateX*2/(bulletNumber-1);

        for(int i = 0; i < bulletNumber; i++) {
            PlayerBullet bullet = new PlayerBullet();
            bullet.x = x;
            bullet.y = y;
            bullet.damage = 10;
            bullet.rotateX = rotateCount*i-rotateX;
            gm.entityList.add(bullet);
        }
    }


}
