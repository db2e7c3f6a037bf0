import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * One piece of debris: a single line of a blown-up model, drawn with the position, angles and
 * scale the model last had, drifting away until its short lifetime runs out.
 */
public class Explode implements Entity {
	public double x, y;
	public double deltaX, deltaY;
	double xA, yA, zA, scale;
	/**
	 * Lifetime in seconds, from 0.5 up to but not including 1.5.
	 */
	double time = 0.5 + Math.random(); // about a second
	ModelLine line;
	
	Explode(ModelLine l, double x, double y, double deltaX, double deltaY, double xA, double yA, double zA, double scale) {
		// A copy, since the owners clear and rebuild their model lists every frame.
		line = new ModelLine(l);
		this.x = x;
		this.y = y;
		// Each piece gets up to 100 px/s of its own drift either way.
		this.deltaX = deltaX + Math.random() * 200 - 100;
		this.deltaY = deltaY + Math.random() * 200 - 100;
		this.xA = xA;
		this.yA = yA;
		this.zA = zA;
		this.scale = scale;
	}
	
	/**
	 * The same burst at the model's own scale of 1.
	 */
	public static void explode(GameMain gm, ArrayList<ModelLine> model, double x, double y, double deltaX, double deltaY, double xA, double yA, double zA) {
		explode(gm, model, x, y, deltaX, deltaY, xA, yA, zA, 1);
	}
	
	/**
	 * One piece for each line, all starting from the same place and base velocity; an empty model
	 * adds nothing.
	 */
	public static void explode(GameMain gm, ArrayList<ModelLine> model, double x, double y, double deltaX, double deltaY, double xA, double yA, double zA, double scale) {
		for (int i = 0; i < model.size(); i++) {
			gm.entityList.add(new Explode(model.get(i), x, y, deltaX, deltaY, xA, yA, zA, scale));
		}
	}
	
	public String getType() {
		return "explode";
	}
	
	// Not "enemies" or "playerBullets": sector ends and weapon hit tests look for those.
	public String getGroup() {
		return "debris";
	}
	
	/**
	 * A positive amount moves the piece down the screen.
	 */
	public void pushDown(double amount) {
		y += amount;
	}
	
	/**
	 * False ends the piece: either its lifetime has run out or it is more than 100 px past any
	 * edge of the screen.
	 */
	public boolean update(GameMain gm) {
		x += deltaX * gm.deltaTime;
		y += deltaY * gm.deltaTime;
		time -= gm.deltaTime;
		return time > 0 && x > -100 && x < GameMain.ScreenWidth + 100 && y > -100 && y < GameMain.ScreenHeight + 100;
	}
	
	public void render(GameMain gm, Graphics2D g) {
		// The position is truncated to whole pixels here, while x and y keep their fractions.
		ModelLine.renderLine(g, line, (int) x, (int) y, xA, yA, zA, scale);
	}
}
