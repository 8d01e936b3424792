/*
 * Checks import field text against fixed formats and returns false for any mismatch. Most checks
 * go through matches, which requires the whole string to fit a pattern and turns null into false.
 * The bank card and ID card checks first require a digit pattern and then verify a checksum. Every
 * pattern is compiled once as a static constant and shared by all calls.
 */
package Common;

import java.util.regex.Pattern;

/**
 * 导入数据的格式校验。每个方法对 null 返回 false。
 */
public class ValidUtility {
	private static final Pattern CODE = Pattern.compile("[A-Za-z0-9_-]+");
	/**
	 * An optional minus sign, then digits, then an optional fraction with at least one digit.
	 * "-3.5" matches, but "+3", ".5" and "3." do not.
	 */
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
	private static final Pattern ZIP_CODE = Pattern.compile("\\d{6}");
	/**
	 * An optional area code of 0 plus two or three digits, with optional parentheses and dash,
	 * then a 7 or 8 digit number, then an optional dash and 1 to 6 digit extension. For example,
	 * "(010)-12345678-123" matches.
	 */
	private static final Pattern TEL = Pattern.compile("(\\(?0\\d{2,3}\\)?-?)?\\d{7,8}(-\\d{1,6})?");
	/**
	 * Eleven digits, where the first is 1 and the second is 3 to 9.
	 */
	private static final Pattern PHONE_NUMBER = Pattern.compile("1[3-9]\\d{9}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	/**
	 * The scheme is optional and the host needs a dot; the port and a path without whitespace are
	 * optional.
	 */
	private static final Pattern WEB_URL = Pattern.compile("((https?|ftp)://)?[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+(:\\d+)?(/\\S*)?");
	/**
	 * Words are joined by a single space, '.', ''' or '-', and no separator may start or end the
	 * text.
	 */
	private static final Pattern ENGLISH = Pattern.compile("[A-Za-z]+([ .'-][A-Za-z]+)*");
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	/**
	 * Matcher.matches tests the whole string, so the patterns need no ^ or $.
	 */
	private static boolean matches(Pattern pattern, String str) {
		return str != null && pattern.matcher(str).matches();
	}

	/** 编码：字母、数字、'-' 和 '_' */
	public static boolean isValidCode(String str) {
		return matches(CODE, str);
	}

	/** 整数或小数，可带负号 */
	public static boolean isNumber(String str) {
		return matches(NUMBER, str);
	}

	/** 六位邮政编码 */
	public static boolean isZipCode(String str) {
		return matches(ZIP_CODE, str);
	}

	/** 固定电话：可带区号和分机号 */
	public static boolean isTel(String str) {
		return matches(TEL, str);
	}

	/** 十一位手机号码 */
	public static boolean isPhoneNumber(String str) {
		return matches(PHONE_NUMBER, str);
	}

	public static boolean isEmail(String str) {
		return matches(EMAIL, str);
	}

	/** 传真号码与固定电话格式相同 */
	public static boolean isFax(String str) {
		return matches(TEL, str);
	}

	public static boolean isWebUrl(String str) {
		return matches(WEB_URL, str);
	}

	/** 16 到 19 位数字，末位为 Luhn 校验位 */
	public static boolean isBankCardNo(String str) {
		if (str == null || !str.matches("\\d{16,19}")) {
			return false;
		}
		int sum = 0;
		// Counting from the rightmost digit, every second digit is doubled, with 9 taken off when
		// the result exceeds 9. For "4111111111111111": eight undoubled ones give 8, seven doubled
		// ones give 14 and the doubled 4 gives 8, so the sum is 30, a multiple of 10, and the
		// number passes.
		for (int i = 0; i < str.length(); i++) {
			int digit = str.charAt(str.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/** 15 位旧身份证号，或末位为校验码的 18 位身份证号 */
	public static boolean isValidIdCard(String str) {
		if (str == null) {
			return false;
		}
		// A 15-digit number passes on its format alone, with no check digit.
		if (str.matches("\\d{15}")) {
			return true;
		}
		if (!str.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The first 17 digits are weighted and summed, and sum % 11 picks the expected last
			// character from ID_CHECK_CODES. For example, a remainder of 2 expects 'X'.
			sum += (str.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// toUpperCase lets a lowercase 'x' match the 'X' check code.
		return Character.toUpperCase(str.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
	}

	/** 英文名称：字母，单词之间可有空格、'.'、'''、'-' */
	public static boolean strIsEnglish(String str) {
		return matches(ENGLISH, str);
	}

	/** 正反面：B 或 T */
	public static boolean CheckSide(String str) {
		// The comparison is case-sensitive, so null, "b" and "t" give false.
		return "B".equals(str) || "T".equals(str);
	}
}
