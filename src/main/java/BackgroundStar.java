//Star, doesn't really have a color, isn't really on the same coordinate system as the "entitys"
class BackgroundStar
{
	public int x;
	public int y;
	
	BackgroundStar()
	{}
	/**
	 * Stores the star position as given; the plain constructor leaves both at zero.
	 */
	BackgroundStar(int X, int Y)
	{
		x = X;
		y = Y;
	}
}
