/*
 * Holds 3D line segments and draws lists of them as wireframe models. renderModel passes each line
 * to renderLine. renderLine scales a copy of the line and rotates it about X, then Y, then Z. It
 * then drops z and draws it at a screen offset, with a rare jitter and darkening.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class ModelLine {
	/**
	 * The a fields hold the first endpoint and the b fields hold the second, in model units before
	 * scaling.
	 */
	public double ax;
	public double ay;
	public double az;
	
	public double bx;
	public double by;
	public double bz;
	
	public Color color;
	
	public ModelLine(double a1, double a2, double a3,double b1, double b2, double b3, Color c) {
		ax = a1;
		ay = a2;
		az = a3;
		bx = b1;
		by = b2;
		bz = b3;
		color = c;
	}
	
	public ModelLine(ModelPoint p1, ModelPoint p2, Color c) {
		ax = p1.x;
		ay = p1.y;
		az = p1.z;
		bx = p2.x;
		by = p2.y;
		bz = p2.z;
		color = c;
	}
	
	public ModelLine(ModelLine l) {
		ax = l.ax;
		ay = l.ay;
		az = l.az;
		bx = l.bx;
		by = l.by;
		bz = l.bz;
		color = l.color;
	}
	
	/**
	 * Leaves every coordinate at 0 and color null, and renderLine uses it only as a scratch
	 * buffer.
	 */
	public ModelLine() {
		
	}
	
	/**
	 * Same as the overload below with a scale of 1.
	 */
	public static void renderModel(Graphics2D g, ArrayList<ModelLine> model, int x, int y, double xA, double yA, double zA) {
		renderModel(g, model, x, y, xA, yA, zA, 1);
	}
	
	public static void renderModel(Graphics2D g, ArrayList<ModelLine> model, int x, int y, double xA, double yA, double zA, double scale) {
		for (int i = 0; i < model.size(); i++) {
			renderLine(g, model.get(i), x, y, xA, yA, zA, scale);
		}
	}
	
	public static void renderLine(Graphics2D g, ModelLine line, int x, int y, double xA, double yA, double zA, double scale) {
		// Works on a copy, so the model's stored line is never changed by the scaling.
		ModelLine lineData = new ModelLine(line);
		ModelLine lineDataO = new ModelLine();
		
		lineData.ax *= scale;
		lineData.ay *= scale;
		lineData.az *= scale;
		lineData.bx *= scale;
		lineData.by *= scale;
		lineData.bz *= scale;
		
		// Each rotation reads one buffer and writes the other, so az is computed from the old ay,
		// not the rotated one. Example: (10, 0) with zA = π/2 ends near (0, 10).
		lineDataO.ax = lineData.ax; 
		lineDataO.ay = (lineData.ay * Math.cos(xA)) - (lineData.az * Math.sin(xA)); 
		lineDataO.az = (lineData.ay * Math.sin(xA)) + (lineData.az * Math.cos(xA));
		lineData.ax = (lineDataO.ax * Math.cos(yA)) + (lineDataO.az * Math.sin(yA));
		lineData.ay = lineDataO.ay;
		lineData.az = (lineDataO.ax * -Math.sin(yA)) + (lineDataO.az * Math.cos(yA));
		lineDataO.ax = (lineData.ax * Math.cos(zA)) - (lineData.ay * Math.sin(zA));
		lineDataO.ay = (lineData.ax * Math.sin(zA)) + (lineData.ay * Math.cos(zA));
		lineDataO.az = lineData.az;
		
		// Endpoint B goes through the same X, Y, Z rotation sequence.
		lineDataO.bx = lineData.bx; 
		lineDataO.by = (lineData.by * Math.cos(xA)) - (lineData.bz * Math.sin(xA)); 
		lineDataO.bz = (lineData.by * Math.sin(xA)) + (lineData.bz * Math.cos(xA));
		lineData.bx = (lineDataO.bx * Math.cos(yA)) + (lineDataO.bz * Math.sin(yA));
		lineData.by = lineDataO.by;
		lineData.bz = (lineDataO.bx * -Math.sin(yA)) + (lineDataO.bz * Math.cos(yA));
		lineDataO.bx = (lineData.bx * Math.cos(zA)) - (lineData.by * Math.sin(zA));
		lineDataO.by = (lineData.bx * Math.sin(zA)) + (lineData.by * Math.cos(zA));
		lineDataO.bz = lineData.bz;
		
		// rare 2 pixel jitter on each end point
		int offAX = (int)(Math.random() * 1.001) * 2;
		// random()*1.001 truncates to 1 only when random() is at least about 0.999, so each offset
		// is 0 or 2 px.
		int offAY = (int)(Math.random() * 1.001) * 2;
		int offBX = (int)(Math.random() * 1.001) * 2;
		int offBY = (int)(Math.random() * 1.001) * 2;
		
		// Roughly one draw in a thousand is three steps darker. The colour comes from lineData
		// because lineDataO has none.
		if (Math.random() > 0.999) {
			g.setColor(lineData.color.darker().darker().darker());
		} else {
			g.setColor(lineData.color);
		}
		// z is discarded, which gives a flat projection, and coordinates are truncated to int
		// before the offset is added.
		g.drawLine((int)(lineDataO.ax) + x + offAX, (int)(lineDataO.ay) + y + offAY, (int)(lineDataO.bx) + x + offBX, (int)(lineDataO.by) + y + offBY);
	}
}
