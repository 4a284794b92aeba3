/*
 * reshape makes one pass over the string. It looks up each char in LETTERS, a map filled once from
 * FORMS keyed by base char, and picks one of four forms from the nearest non-mark neighbours on
 * each side. A lam followed by an alef variant is written as one LAM_ALEF char instead. skipMarks
 * and letterAt find and classify those neighbours. All tables are static and only read after class
 * initialisation.
 */
package ir.belnemex.amlak;

import java.util.HashMap;
import java.util.Map;

/**
 * Shapes Persian/Arabic text for display: every Arabic-script letter is replaced by its joined
 * presentation form (isolated, final, initial or medial, from Unicode Arabic Presentation
 * Forms-A/B) depending on whether its neighbours join it, and lam + alef becomes the lam-alef
 * ligature. Harakat are transparent to joining, ZWNJ breaks it, and every other character
 * passes through unchanged. Only shapes: the text is not reordered or reversed.
 */
final class PersianTextUtil {

	/** {base, isolated, final, initial, medial}; 0 marks a form the letter does not have. */
	private static final int[][] FORMS = {
		{0x0621, 0xFE80, 0, 0, 0},                // hamza (joins neither side)
		{0x0622, 0xFE81, 0xFE82, 0, 0},           // alef madda
		{0x0623, 0xFE83, 0xFE84, 0, 0},           // alef hamza above
		{0x0624, 0xFE85, 0xFE86, 0, 0},           // waw hamza
		{0x0625, 0xFE87, 0xFE88, 0, 0},           // alef hamza below
		{0x0626, 0xFE89, 0xFE8A, 0xFE8B, 0xFE8C}, // yeh hamza
		{0x0627, 0xFE8D, 0xFE8E, 0, 0},           // alef
		{0x0628, 0xFE8F, 0xFE90, 0xFE91, 0xFE92}, // beh
		{0x0629, 0xFE93, 0xFE94, 0, 0},           // teh marbuta
		{0x062A, 0xFE95, 0xFE96, 0xFE97, 0xFE98}, // teh
		{0x062B, 0xFE99, 0xFE9A, 0xFE9B, 0xFE9C}, // theh
		{0x062C, 0xFE9D, 0xFE9E, 0xFE9F, 0xFEA0}, // jeem
		{0x062D, 0xFEA1, 0xFEA2, 0xFEA3, 0xFEA4}, // hah
		{0x062E, 0xFEA5, 0xFEA6, 0xFEA7, 0xFEA8}, // khah
		{0x062F, 0xFEA9, 0xFEAA, 0, 0},           // dal
		{0x0630, 0xFEAB, 0xFEAC, 0, 0},           // thal
		{0x0631, 0xFEAD, 0xFEAE, 0, 0},           // reh
		{0x0632, 0xFEAF, 0xFEB0, 0, 0},           // zain
		{0x0633, 0xFEB1, 0xFEB2, 0xFEB3, 0xFEB4}, // seen
		{0x0634, 0xFEB5, 0xFEB6, 0xFEB7, 0xFEB8}, // sheen
		{0x0635, 0xFEB9, 0xFEBA, 0xFEBB, 0xFEBC}, // sad
		{0x0636, 0xFEBD, 0xFEBE, 0xFEBF, 0xFEC0}, // dad
		{0x0637, 0xFEC1, 0xFEC2, 0xFEC3, 0xFEC4}, // tah
		{0x0638, 0xFEC5, 0xFEC6, 0xFEC7, 0xFEC8}, // zah
		{0x0639, 0xFEC9, 0xFECA, 0xFECB, 0xFECC}, // ain
		{0x063A, 0xFECD, 0xFECE, 0xFECF, 0xFED0}, // ghain
		{0x0640, 0x0640, 0x0640, 0x0640, 0x0640}, // tatweel: joins both sides, stays as is
		{0x0641, 0xFED1, 0xFED2, 0xFED3, 0xFED4}, // feh
		{0x0642, 0xFED5, 0xFED6, 0xFED7, 0xFED8}, // qaf
		{0x0643, 0xFED9, 0xFEDA, 0xFEDB, 0xFEDC}, // kaf
		{0x0644, 0xFEDD, 0xFEDE, 0xFEDF, 0xFEE0}, // lam
		{0x0645, 0xFEE1, 0xFEE2, 0xFEE3, 0xFEE4}, // meem
		{0x0646, 0xFEE5, 0xFEE6, 0xFEE7, 0xFEE8}, // noon
		{0x0647, 0xFEE9, 0xFEEA, 0xFEEB, 0xFEEC}, // heh
		{0x0648, 0xFEED, 0xFEEE, 0, 0},           // waw
		{0x0649, 0xFEEF, 0xFEF0, 0xFBE8, 0xFBE9}, // alef maksura
		{0x064A, 0xFEF1, 0xFEF2, 0xFEF3, 0xFEF4}, // yeh
		{0x067E, 0xFB56, 0xFB57, 0xFB58, 0xFB59}, // peh
		{0x0686, 0xFB7A, 0xFB7B, 0xFB7C, 0xFB7D}, // tcheh
		{0x0698, 0xFB8A, 0xFB8B, 0, 0},           // jeh
		{0x06A9, 0xFB8E, 0xFB8F, 0xFB90, 0xFB91}, // keheh
		{0x06AF, 0xFB92, 0xFB93, 0xFB94, 0xFB95}, // gaf
		{0x06CC, 0xFBFC, 0xFBFD, 0xFBFE, 0xFBFF}, // farsi yeh
		{0x200D, 0x200D, 0x200D, 0x200D, 0x200D}, // zero width joiner: joins both sides
	};

	/** {alef variant, isolated lam-alef, final lam-alef}. */
	private static final int[][] LAM_ALEF = {
		{0x0622, 0xFEF5, 0xFEF6}, {0x0623, 0xFEF7, 0xFEF8}, {0x0625, 0xFEF9, 0xFEFA}, {0x0627, 0xFEFB, 0xFEFC},
	};

	/**
	 * The whole FORMS row is the value, so its column indices 1 to 4 double as the form numbers
	 * that reshape picks.
	 */
	private static final Map<Character, int[]> LETTERS = new HashMap<>();

	static {
		for (int[] row : FORMS) {
			LETTERS.put((char) row[0], row);
		}
	}

	private PersianTextUtil() {
	}

	/** Returns {@code text} with its Arabic-script letters in their joined presentation forms. */
	static String reshape(String text) {
		// Each letter becomes exactly one char, except that a lam-alef pair becomes one, so the
		// output is one char shorter per ligature.
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int[] row = LETTERS.get(c);
			// Digits, spaces, Latin text and harakat are copied as is. Harakat stay in place right
			// after their base letter.
			if (row == null) {
				out.append(c);
				continue;
			}
			// prev is the nearest non-mark char before i. A space, a ZWNJ or any char not in
			// LETTERS gives null, which blocks joining.
			int[] prev = letterAt(text, skipMarks(text, i - 1, -1));
			int next = skipMarks(text, i + 1, 1);
			// Joining back needs this letter to have a final form and the previous letter to have
			// an initial form. After an alef, which has none, beh starts a new joined group.
			boolean joinsPrev = row[2] != 0 && prev != null && prev[3] != 0;
			if (c == '\u0644' && next < text.length()) {
				int[] ligature = lamAlef(text.charAt(next));
				if (ligature != null) {
					// Alef never joins forward, so the ligature only has isolated and final forms;
					// joinsPrev picks between them.
					out.append((char) (joinsPrev ? ligature[2] : ligature[1]));
					out.append(text, i + 1, next); // harakat between lam and alef
					// Setting i to the alef's index lets the loop's i++ move past it, so the alef
					// is not written a second time.
					i = next;
					continue;
				}
			}
			int[] following = letterAt(text, next);
			// Hamza has no final form, so no letter ever joins forward into it.
			boolean joinsNext = row[3] != 0 && following != null && following[2] != 0;
			// 1 is isolated, 2 final, 3 initial, 4 medial. Beh between two behs gives medial. Form
			// 4 is only chosen when columns 2 and 3 are both set, so any such row in FORMS must
			// also have a medial value.
			int form = joinsPrev ? (joinsNext ? 4 : 2) : (joinsNext ? 3 : 1);
			out.append((char) row[form]);
		}
		return out.toString();
	}

	/** Steps from {@code i} in direction {@code step} past harakat, which joining ignores. */
	private static int skipMarks(String text, int i, int step) {
		// Returns the first non-mark index in that direction, which can be -1 or text.length().
		// letterAt and the next < text.length() check both accept these.
		while (i >= 0 && i < text.length()
				&& ((text.charAt(i) >= '\u064B' && text.charAt(i) <= '\u065F') || text.charAt(i) == '\u0670')) {
			i += step;
		}
		return i;
	}

	private static int[] letterAt(String text, int i) {
		// An index outside the string yields null, which callers treat as no joining neighbour.
		return i >= 0 && i < text.length() ? LETTERS.get(text.charAt(i)) : null;
	}

	private static int[] lamAlef(char c) {
		for (int[] row : LAM_ALEF) {
			if (row[0] == c) {
				return row;
			}
		}
		return null;
	}
}
