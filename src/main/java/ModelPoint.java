/**
 * A point in model space; ModelLine reads its coordinates to build a segment.
 */
public class ModelPoint {
	/**
	 * The fields are public and writable, so any holder can move the point.
	 */
	public double x;
	public double y;
	public double z;
	
	public ModelPoint(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
