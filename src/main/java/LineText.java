import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The line-drawn font. Each character is a small model in a box 2 units wide and 4 tall, drawn at
 * scale size, and advances 3 units; (x, y) is the top-left corner of the text.
 */
public class LineText {
	/**
	 * Index i here must match glyphs[i], so both hold the same 36 characters in the same order.
	 * Only lowercase letters are listed.
	 */
	public static final String characters = "abcdefghijklmnopqrstuvwxyz0123456789";
	// One entry a character: strokes split by spaces, each stroke a run of x y digit pairs joined
	// by lines, on a grid with x from 0 to 2 and y from 0 to 4.
	public static final String[] glyphs = {
		"0401102124 0222", "0010211202 1223140400", "20000424", "00041423211000", "20000424 0212",
		"200004 0212", "21200004242212", "0004 2024 0222", "1014 0020 0424", "2023140403",
		"0004 200224", "000424", "0400122024", "04002420", "10212314030110",
		"040010211202", "10212314030110 1324", "040010211202 1224", "211001231403", "0020 1014",
		"0003142320", "001420", "0004122420", "0024 2004", "001220 1214",
		"00200424", "0020240400 2004", "011014 0424", "0110210424", "00202404 0222",
		"000222 2024", "20000212231404", "200204242202", "002014", "10210314230110",
		"042220000222"
	};
	/**
	 * This is empty until createFont runs, and until then renderText draws nothing.
	 */
	public static HashMap<Character, ArrayList<ModelLine>> font = new HashMap<Character, ArrayList<ModelLine>>();
	
	public static void createFont() {
		font.clear();
		for (int i = 0; i < characters.length(); i++) {
			ArrayList<ModelLine> model = new ArrayList<ModelLine>();
			for (String stroke : glyphs[i].split(" ")) {
				// Each next pair of points makes one line, so a stroke of n points gives n - 1
				// lines. For example, "0024" gives one line from (0, 0) to (2, 4). A lone point or
				// a trailing odd digit adds nothing.
				for (int j = 0; j + 3 < stroke.length(); j += 2) {
					model.add(new ModelLine(stroke.charAt(j) - '0', stroke.charAt(j + 1) - '0', 0,
							stroke.charAt(j + 2) - '0', stroke.charAt(j + 3) - '0', 0, Color.green));
				}
			}
			font.put(characters.charAt(i), model);
		}
	}
	
	public static void renderText(Graphics2D g, String text, int x, int y, int size) {
		for (int i = 0; i < text.length(); i++) {
			// The lookup is case-sensitive, so uppercase letters only advance.
			ArrayList<ModelLine> model = font.get(text.charAt(i));
			// The space, and anything else without a glyph, only advances.
			if (model != null) {
				// For example, at size 10 the third character starts 60 px to the right of x.
				ModelLine.renderModel(g, model, x + 3 * size * i, y, 0, 0, 0, size);
			}
		}
	}
	
	public static int getTextWidth(String text, int size) {
		// Every character counts, spaces too, along with the one-unit gap after the last one.
		// "imperial" at size 30 is 720.
		return 3 * size * text.length();
	}
}
