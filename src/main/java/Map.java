/*
 * Tracks where the player stands on a map of sectors and draws it. The map is a list of columns of
 * sectors. update records the current sector as visited and works out which rows of the next
 * column can be reached. It stores up to two reachable rows in availableSectorYA and
 * availableSectorYB, and starts the selection on the first. render reads that same state from
 * GameMain to choose each sector's model and the colour of its outgoing lines. It then prints the
 * selected sector's name, so update must run before render.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class Map {
	/**
	 * Expects sectors indexed as [column][row], and expects currentSectorX and currentSectorY to
	 * point at an existing sector.
	 */
	static void update(GameMain main) {
		// add current sector to visited sector list
		main.visitedSectors.add(main.sectors.get(main.currentSectorX).get(main.currentSectorY));
		
		// generate currently available sectors
		// default setting is none
		// sector y coord A
		main.availableSectorYA = -1;
		// sector y coord B
		main.availableSectorYB = -1;
		// When the current column is the last one, both slots stay -1 and nothing can be selected.
		if (main.currentSectorX + 1 != main.sectors.size()) { // only if there is a next column
			// Columns are centred vertically, so a next column one larger puts its row y 50 px
			// above and row y+1 50 px below. Example: rows of a size-2 column sit at 125 and 225,
			// and rows of a size-3 column at 75, 175 and 275. From row 1 (225), the reachable rows
			// are 1 (175) and 2 (275).
			if (main.sectors.get(main.currentSectorX + 1).size() > main.sectors.get(main.currentSectorX).size()) { // if we can go diagonally both ways
				main.availableSectorYA = main.currentSectorY; // diagonally upwards
				main.availableSectorYB = main.currentSectorY + 1; // diagonally downwards
			} else if (main.currentSectorY == 0) { // if we're at the top (because the above if check overrules this one)
				// The next column is smaller, so the top row only meets next row 0. Example: from
				// size 3 (75, 175, 275) to size 2 (125, 225), row 0 at 75 leads down to next row 0
				// at 125.
				main.availableSectorYA = main.currentSectorY; // diagonally downwards
			} else if (main.currentSectorY + 1 == main.sectors.get(main.currentSectorX).size()) { // if we're on the bottom
				// The bottom row only meets the row above it, for example row 2 at 275 leads to
				// next row 1 at 225.
				main.availableSectorYA = main.currentSectorY - 1; // diagonally upwards
			} else {
				// A middle row reaches next row y below it and row y-1 above it. A holds the lower
				// one, so it becomes the default selection.
				main.availableSectorYA = main.currentSectorY; // diagonally downwards
				main.availableSectorYB = main.currentSectorY - 1; // diagonally upwards
			}
		}
		// The selection starts on A, which is -1 when there is no next column.
		main.selectedSectorY = main.availableSectorYA;
	}
	
	/**
	 * Draws every sector 100 px apart at a scale of 10, plus one or two lines towards the next
	 * column that match the reachability rules in update.
	 */
	static void render(Graphics2D g,GameMain main) {
		ArrayList<ArrayList<Sector>> sectors = main.sectors;
		int currentSectorX = main.currentSectorX;
		int currentSectorY = main.currentSectorY;
		int selectedSectorY = main.selectedSectorY;
		int availableSectorYA = main.availableSectorYA;
		int availableSectorYB = main.availableSectorYB;
		ArrayList<Sector> visitedSectors = main.visitedSectors;
		// Centres the columns horizontally, for example 5 columns give (5-1)*100/2 = 200, so they
		// span from the screen centre -200 to +200.
		int offsetX = GameMain.ScreenWidth / 2 - (((sectors.size()) - 1) * 100) / 2;
		int offsetY;
		for (int x = 0; x < sectors.size(); x++) {
			// Centres each column on its own, for example size 3 gives 225-150 = 75, with rows at
			// 75, 175 and 275.
			offsetY = 225 - (sectors.get(x).size() * 100) / 2;
			for (int y = 0; y < sectors.get(x).size(); y++) {
				// Only the first matching state sets the model and line colours, in the order
				// current, visited, selected, available, plain.
				if (currentSectorX == x && currentSectorY == y) {
					// Lines from the current sector are bright blue where they lead to the
					// selected row and red otherwise.
					ModelLine.renderModel(g, Sector.currentSectorModel, offsetX + x * 100, offsetY + y * 100, 0, 0, 0, 10);
					
					// The last column has no outgoing lines.
					if (!(x + 1 == sectors.size())) {
						if (sectors.get(x + 1).size() > sectors.get(x).size()) {
							if (y == selectedSectorY) {
								g.setColor(Sector.brightBlue);
							} else {
								g.setColor(Color.red);
							}
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							if (y + 1 == selectedSectorY) {
								g.setColor(Sector.brightBlue);
							} else {
								g.setColor(Color.red);
							}
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
						} else {
							// Top and bottom rows have a single reachable row, which update
							// already made the selection, so the line is always bright blue.
							if (y == 0) {
								g.setColor(Sector.brightBlue);
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							} else if (y + 1 == sectors.get(x).size()) {
								g.setColor(Sector.brightBlue);
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							} else {
								// The upper line leads to row y-1 (slot B) and the lower line to
								// row y (slot A).
								if (y - 1 == selectedSectorY) {
									g.setColor(Sector.brightBlue);
								} else {
									g.setColor(Color.red);
								}
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
								

								if (y == selectedSectorY) {
									g.setColor(Sector.brightBlue);
								} else {
									g.setColor(Color.red);
								}
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							}
						}
					}
				}else if (visitedSectors.contains(sectors.get(x).get(y))) {
					// Each line from a visited sector is bright blue when the sector it leads to
					// is visited too, so the path already taken stands out.
					ModelLine.renderModel(g, Sector.visitedSectorModel, offsetX + x * 100, offsetY + y * 100, 0, 0, 0, 10);
					if (!(x + 1 == sectors.size())) {
						if (sectors.get(x + 1).size() > sectors.get(x).size()) {
							// Into a larger column, the upper line leads to next row y and the
							// lower line to row y+1.
							if (visitedSectors.contains(sectors.get(x + 1).get(y))) {
								g.setColor(Sector.brightBlue);
							} else {
								g.setColor(Color.red);
							}
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							if (visitedSectors.contains(sectors.get(x + 1).get(y + 1))) {
								g.setColor(Sector.brightBlue);
							} else {
								g.setColor(Color.red);
							}
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
						} else {
							if (y == 0) {
								if (visitedSectors.contains(sectors.get(x + 1).get(y))) {
									g.setColor(Sector.brightBlue);
								} else {
									g.setColor(Color.red);
								}
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							} else if (y + 1 == sectors.get(x).size()) {
								// A bottom row going into a smaller column leads up to next row
								// y-1.
								if (visitedSectors.contains(sectors.get(x + 1).get(y - 1))) {
									g.setColor(Sector.brightBlue);
								} else {
									g.setColor(Color.red);
								}
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							} else {
								if (visitedSectors.contains(sectors.get(x + 1).get(y - 1))) {
									g.setColor(Sector.brightBlue);
								} else {
									g.setColor(Color.red);
								}
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
								
								if (visitedSectors.contains(sectors.get(x + 1).get(y))) {
									g.setColor(Sector.brightBlue);
								} else {
									g.setColor(Color.red);
								}
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							}
						}
					}
				} else if (selectedSectorY == y && x == currentSectorX + 1) {
					// The selected sector gets its own model, and its outgoing lines are all red
					// because none has been taken.
					ModelLine.renderModel(g, Sector.selectedSectorModel, offsetX + x * 100, offsetY + y * 100, 0, 0, 0, 10);
					g.setColor(Color.red);
					if (!(x + 1 == sectors.size())) {
						if (sectors.get(x + 1).size() > sectors.get(x).size()) {
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
						} else {
							if (y == 0) {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							} else if (y + 1 == sectors.get(x).size()) {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							} else {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							}
						}
					}
				} else if (x == currentSectorX + 1 && (y == availableSectorYA || y == availableSectorYB)) {
					// This is the other reachable row of the next column, the one not selected.
					ModelLine.renderModel(g, Sector.availableSectorModel, offsetX + x * 100, offsetY + y * 100, 0, 0, 0, 10);
					g.setColor(Color.red);
					if (!(x + 1 == sectors.size())) {
						if (sectors.get(x + 1).size() > sectors.get(x).size()) {
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
						} else {
							if (y == 0) {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							} else if (y + 1 == sectors.get(x).size()) {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							} else {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							}
						}
					}
				}else {
					// Any other sector gets the plain model with red lines.
					ModelLine.renderModel(g, Sector.sectorModel, offsetX + x * 100, offsetY + y * 100, 0, 0, 0, 10);
					g.setColor(Color.red);
					if (!(x + 1 == sectors.size())) {
						if (sectors.get(x + 1).size() > sectors.get(x).size()) {
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
						} else {
							if (y == 0) {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
							} else if (y + 1 == sectors.get(x).size()) {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							} else {
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 + 50);
								g.drawLine(offsetX + x * 100, offsetY + y * 100, offsetX + x * 100 + 100, offsetY + y * 100 - 50);
							}
						}
					}
				}
			}
		}
		// Needs a column after the current one and selectedSectorY of at least 0, which update
		// leaves only when the current column is not the last.
		LineText.renderText(g, sectors.get(currentSectorX + 1).get(selectedSectorY).shownName, offsetX - 30, 345, 10);
	}
}
