/*
 * Drives the upload servlet end to end. Each test builds a workbook, posts it, then inspects the
 * answer sheet and the database. In the cases shown, a clean file answers 导入成功 in cell (1,0). A
 * file with any bad row echoes its rows with messages in an extra result column and saves nothing.
 * A cell of a type the import does not read, such as a boolean or a numeric telephone, makes the
 * request fail with 500.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/** Cradles, customers, suppliers (plant), turnover carts and device stacks. */
public class BasicImportTest extends ImportTestSupport {

	@Test
	public void cradlesAreSaved() throws Exception {
		// Two missing rows before the data row; an eight-digit numeric code keeps all its digits.
		Sheet answer = upload("cradle", workbook(null, null, new Object[] { 12345678, "挂篮一", "LB-01", 10, "是", "备注" }));
		assertEquals("导入成功", cell(answer, 1, 0));
		// 是 in the enable column is stored as 1, and the numeric code 12345678 is stored as the
		// text 12345678.
		assertEquals("挂篮一|LB-01|10|1", query("select CRADLE_NAME||'|'||CRADLE_LABEL||'|'||CAPACITY||'|'||ENABLE"
				+ " from MES1.R_MES_CRADLE where CRADLE_CODE='12345678'"));
	}

	@Test
	public void aBadRowSavesNothingAndIsReported() throws Exception {
		Sheet answer = upload("cradle", workbook(new Object[] { "CR-01", "挂篮一", "LB-01", 10, "是" },
				new Object[] { "CR 02", "挂篮二", "LB-02", 10, "是" }, new Object[] { "CR-01", "挂篮三", "LB-03", 10, "是" }));
		// The answer echoes the upload with 处理结果 as the header of column 6, one past the five data
		// columns.
		assertEquals("处理结果", cell(answer, 0, 6));
		assertEquals("CR 02", cell(answer, 2, 0));
		assertTrue(cell(answer, 2, 6).contains("挂篮编码不能为空或者格式不正确"));
		// The third row repeats the first row's code, so duplicates within one file are caught
		// even though the first row is never stored.
		assertTrue(cell(answer, 3, 6).contains("挂篮编码:CR-01已存在"));
		// One bad row blocks the whole file: the valid first row is not stored either.
		assertEquals("0", query("select count(*) from MES1.R_MES_CRADLE"));

		// A cell that cannot be read ends the import with a server error, not an empty answer.
		assertEquals(500, status("cradle", workbook(new Object[] { true })));
	}

	/**
	 * Builds an 18-cell partner row: index 3 is the type, 9 the telephone and 11 the e-mail, so
	 * result messages land in column 18.
	 */
	private static Object[] partner(String code, String type) {
		return new Object[] { code, "名称", "简称", type, "正常", "BC1", "张三", "上海", "200000", "021-12345678",
				"13800138000", "a@b.com", "021-12345679", "www.example.com", "李四", "6222020000000000000", "备注",
				"工商银行" };
	}

	@Test
	public void customersAreSavedAndTheirTypeIsLookedUp() throws Exception {
		// The type must exist as dictionary item CSP01 for the row to pass.
		sql("insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT) values('CSP01','01')");
		assertEquals("导入成功", cell(upload("custom", workbook(null, null, partner("C001", "01"))), 1, 0));
		assertEquals("名称|01|a@b.com", query("select CUS_NM||'|'||DICT_IT||'|'||E_MAIL from IPLANT1.C_IPLANT_C3_T"));

		Sheet answer = upload("custom", workbook(partner("C001", "02")));
		// A repeated code and an unknown type are reported in the same cell, so checking goes on
		// after the first failure.
		assertTrue(cell(answer, 1, 18).contains("C001已存在"));
		assertTrue(cell(answer, 1, 18).contains("供应商类别不正确"));
		assertEquals("1", query("select count(*) from IPLANT1.C_IPLANT_C3_T"));

		Object[] numericPhone = partner("C002", "01");
		numericPhone[9] = 12345678;
		assertEquals(500, status("custom", workbook(numericPhone)));
	}

	@Test
	public void suppliersAreSavedAndTheErrorFileShowsEachRowsMessages() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT) values('CSP01','01')");
		assertEquals("导入成功", cell(upload("supply", workbook(null, null, partner("S001", "01"))), 1, 0));
		assertEquals("名称|上海|6222020000000000000",
				query("select SUP_NM||'|'||SUP_ADR||'|'||ACCOUNT from IPLANT1.C_IPLANT_S3_T where SUP_CD='S001'"));

		Object[] badMail = partner("S002", "01");
		badMail[11] = "not-a-mail";
		Sheet answer = upload("supply", workbook(partner("S001", "01"), badMail));
		assertTrue(cell(answer, 1, 18).contains("S001已存在"));
		// Each row's messages stay on that row: the duplicate on row 1 and the bad e-mail on row
		// 2.
		assertTrue(cell(answer, 2, 18).contains("邮箱地址格式不正确"));
		assertEquals("1", query("select count(*) from IPLANT1.C_IPLANT_S3_T"));

		Object[] numericPhone = partner("S003", "01");
		numericPhone[9] = 12345678;
		assertEquals(500, status("supply", workbook(numericPhone)));
	}

	@Test
	public void turnoverCartsAreSaved() throws Exception {
		Sheet answer = upload("revolvCar", workbook(null, null, new Object[] { 12345678, "周转车", "A-1", "B-1", 3, 4, "否", "r" }));
		assertEquals("导入成功", cell(answer, 1, 0));
		// 否 in the enable column is stored as ENABLE 0.
		assertEquals("A-1|B-1|3|4|0", query("select ASIDE_LABEL||'|'||BSIDE_LABEL||'|'||NUMBER_OF_LAYER||'|'"
				+ "||NUMBER_OF_CRADLE||'|'||ENABLE from MES1.R_MES_TURNOVER_CAR where CAR_CODE='12345678'"));
		assertEquals(500, status("revolvCar", workbook(new Object[] { true })));
	}

	@Test
	public void deviceStacksNeedAKnownDeviceAndAreaAndNoRepeat() throws Exception {
		// Seeds device DAP1 and area A1 so the lookups on the first upload succeed.
		sql("insert into IPLANT1.C_IPLANT_E2_T(CD) values('DAP1')", "insert into IPLANT1.C_IPLANT_EA_T values('A1')");
		Object[] stack = { "DAP1", "贴片机", "A1", 12345678, "栈位1", "L-1" };
		assertEquals("导入成功", cell(upload("deviceStack", workbook(null, null, stack)), 1, 0));
		assertEquals("贴片机|12345678|栈位1|L-1", query("select DEVICE_NAME||'|'||STACK_CODE||'|'||STACK_NAME||'|'||STACK_LABEL"
				+ " from MES1.R_MES_DEVICE_STACK"));
		assertEquals(500, status("deviceStack", workbook(new Object[] { true })));

		// Row 3 repeats row 2's stack S2 within the file, and the last row repeats the stack
		// already stored.
		Sheet answer = upload("deviceStack", workbook(new Object[] { "DAP9", "x", "A9", "S2", "x", "L-2" },
				new Object[] { "DAP1", "x", "A1", "S2", "x", "L-3" }, new Object[] { "DAP1", "x", "A1", "S2", "x", "L-4" },
				stack));
		assertTrue(cell(answer, 1, 6).contains("设备唯一码不正确"));
		assertTrue(cell(answer, 1, 6).contains("区域编码无效"));
		assertTrue(cell(answer, 3, 6).contains("已包含栈位:S2"));
		assertTrue(cell(answer, 4, 6).contains("该区域的该设备已存在该栈位"));
		// Still one row: the clean row 2 is not stored, because other rows in the file failed.
		assertEquals("1", query("select count(*) from MES1.R_MES_DEVICE_STACK"));
	}
}
