/*
 * Pins the formats ValidUtility accepts by feeding each validator a few passing and failing
 * strings, null and empty among them. None of these checks needs a server or a database.
 */
package Common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidUtilityTest {

	@Test
	public void codesAreLettersDigitsDashAndUnderscore() {
		// Letters, digits, a dash and an underscore pass; a space, CJK characters, empty and null
		// fail.
		assertTrue(ValidUtility.isValidCode("Ab-1_2"));
		assertFalse(ValidUtility.isValidCode("A 1"));
		assertFalse(ValidUtility.isValidCode("编码"));
		assertFalse(ValidUtility.isValidCode(""));
		assertFalse(ValidUtility.isValidCode(null));
	}

	@Test
	public void numbersMayHaveDecimals() {
		assertTrue(ValidUtility.isNumber("12"));
		assertTrue(ValidUtility.isNumber("0.05"));
		// A trailing dot and exponent notation are refused, so a fraction needs digits after the
		// point.
		assertFalse(ValidUtility.isNumber("1."));
		assertFalse(ValidUtility.isNumber("1e3"));
		assertFalse(ValidUtility.isNumber(null));
	}

	@Test
	public void contactFormats() {
		assertTrue(ValidUtility.isZipCode("200000"));
		assertFalse(ValidUtility.isZipCode("20000"));
		assertTrue(ValidUtility.isTel("021-12345678"));
		assertTrue(ValidUtility.isFax("0755-1234567-89"));
		assertFalse(ValidUtility.isTel("12-34"));
		assertTrue(ValidUtility.isPhoneNumber("13800138000"));
		// Eleven digits starting 12 are refused where 13 passes.
		assertFalse(ValidUtility.isPhoneNumber("12800138000"));
		assertTrue(ValidUtility.isEmail("li.si@example.com.cn"));
		assertFalse(ValidUtility.isEmail("li.si@example"));
		assertTrue(ValidUtility.isWebUrl("https://www.example.com/a?b=1"));
		assertFalse(ValidUtility.isWebUrl("example"));
	}

	@Test
	public void cardAndIdNumbersCarryCheckDigits() {
		assertTrue(ValidUtility.isBankCardNo("6222020000000000000"));
		// Changing only the last digit makes the number fail, so that digit is checked against the
		// others.
		assertFalse(ValidUtility.isBankCardNo("6222020000000000001"));
		assertFalse(ValidUtility.isBankCardNo("622202"));
		assertTrue(ValidUtility.isValidIdCard("11010519491231002X"));
		assertFalse(ValidUtility.isValidIdCard("110105194912310021"));
		// The fifteen-digit form passes, as well as the eighteen-digit one ending in X.
		assertTrue(ValidUtility.isValidIdCard("110105491231002"));
	}

	@Test
	public void englishNamesAndSides() {
		assertTrue(ValidUtility.strIsEnglish("Mary-Ann O'Neil"));
		assertFalse(ValidUtility.strIsEnglish("张三"));
		assertTrue(ValidUtility.CheckSide("B"));
		assertTrue(ValidUtility.CheckSide("T"));
		assertFalse(ValidUtility.CheckSide("A"));
	}
}
