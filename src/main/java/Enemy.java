public interface Enemy
{
	double getX();
	double getY();
	/**
	 * Collision uses center distance against the sum of radii.
	 */
	double getRadius(); //Length from center to edge, assumes care for nice spherical hitbox
	void doDamage(int damage);
}
