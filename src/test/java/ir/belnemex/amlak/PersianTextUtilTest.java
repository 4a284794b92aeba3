/*
 * Checks that PersianTextUtil.reshape swaps each Persian letter for the form that fits its place
 * in a word, and returns all other text unchanged.
 */
package ir.belnemex.amlak;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The joining rules every shown Persian text goes through. */
public class PersianTextUtilTest {

	@Test
	public void lettersTakeTheirJoinedForms() {
		// keheh initial, teh medial, alef final (joins only backwards), beh isolated
		assertEquals("\uFB90\uFE98\uFE8E\uFE8F", PersianTextUtil.reshape("کتاب"));
		// peh initial, farsi yeh medial, tcheh final
		assertEquals("\uFB58\uFBFF\uFB7B", PersianTextUtil.reshape("پیچ"));
		// seen initial, lam-alef final ligature, meem isolated
		assertEquals("\uFEB3\uFEFC\uFEE1", PersianTextUtil.reshape("سلام"));
		// A lam followed by alef comes back as one ligature character, not two.
		assertEquals("\uFEFB", PersianTextUtil.reshape("لا"));
	}

	@Test
	public void zwnjBreaksJoiningAndOtherTextPassesThrough() {
		assertEquals("\uFEE3\uFBFD\u200C\uFEB7\uFEEE\uFEA9", PersianTextUtil.reshape("می\u200Cشود"));
		// Latin letters, ASCII and Persian digits, spaces and the slash all come back exactly as
		// given.
		assertEquals("ab 12 ۱۴۰۳/۰۵", PersianTextUtil.reshape("ab 12 ۱۴۰۳/۰۵"));
	}
}
