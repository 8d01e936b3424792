/*
 * Tests the spreadsheet import of departments, employees, equipment and production lines against
 * an embedded database. Each test seeds the reference rows it needs with sql, uploads a workbook
 * built from row arrays and checks two things: the answer sheet, which holds "导入成功" at cell (1,0)
 * or per-row messages in a result column, and the stored rows. Each test ends by expecting status
 * 500 for a workbook whose only cell is a boolean.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/** Departments, employees, equipment and production lines. */
public class PlantImportTest extends ImportTestSupport {

	@Test
	public void departmentsNeedAStoredParentAndAKnownFactory() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')");
		// The numeric code 12345678 must be stored as the text "12345678", and "是" as USE_YN "Y".
		// The two null rows ahead of it still give success.
		Object[] top = { 12345678, "生产部", null, null, "F1", "一厂", "1", "是", "r" };
		assertEquals("导入成功", cell(upload("dept", workbook(null, null, top)), 1, 0));
		// Row 2 points at an unknown parent D09 and an unknown factory F9. Row 3 repeats D02 from
		// the same upload, so duplicates inside one file are caught too.
		Sheet answer = upload("dept", workbook(new Object[] { "D02", "一车间", "12345678", "生产部", "F1", "一厂", "2", "否" },
				new Object[] { "D03", "二车间", "D09", "x", "F9", "x", "2", "否" },
				new Object[] { "D02", "三车间", "12345678", "生产部", "F1" }));
		assertTrue(cell(answer, 2, 9).contains("上级部门编码无效"));
		assertTrue(cell(answer, 2, 9).contains("工厂编码无效"));
		assertTrue(cell(answer, 3, 9).contains("部门编码:D02已存在"));
		// Only the top department is listed, so the valid D02 of the failed batch was not saved
		// either: one bad row keeps the whole file out.
		assertEquals("12345678:F1:Y:1", query("select listagg(DPT_CD||':'||FT_CD||':'||USE_YN||':'||DPT_LEVL) from "
				+ "IPLANT1.C_IPLANT_D1_T"));

		// The same D02, now uploaded alone, passes and raises the count to 2.
		assertEquals("导入成功", cell(upload("dept", workbook(new Object[] { "D02", "一车间", "12345678", "生产部", "F1" })), 1, 0));
		assertEquals("2", query("select count(*) from IPLANT1.C_IPLANT_D1_T"));
		assertEquals(500, status("dept", workbook(new Object[] { true })));
	}

	/**
	 * Index 10 is the department, 12 the leave date, 14 the birthday and 17 the phone. The result
	 * column sits at 21, right after these 21 values.
	 */
	private static Object[] employee(Object code, String dept) {
		return new Object[] { code, "张三", "Zhang San", "男", "是", "P1", "C1", "F1", "W1", "L1", dept, new Date(), null,
				"IC01", new Date(0), "11010519491231002X", "上海", "13800138000", "zs@example.com", null, "r" };
	}

	@Test
	public void employeesAreSavedAndABadRowComesBackWithItsMessages() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_P2_T values('P1')", "insert into IPLANT1.C_IPLANT_C1_T values('C1')",
				"insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')", "insert into IPLANT1.C_IPLANT_P1_T values('W1')",
				"insert into IPLANT1.C_IPLANT_L1_T values('L1')", "insert into IPLANT1.C_IPLANT_D1_T(DPT_CD) values('D01')");
		Object[] first = employee(12345678, "D01");
		first[14] = null; // no birthday, like the leave date
		// A long phone number must be stored as plain digits, "13800138000".
		first[17] = 13800138000L;
		assertEquals("导入成功", cell(upload("empoylee", workbook(null, null, first)), 1, 0));
		assertEquals("张三|D01|11010519491231002X|13800138000|TRUE|TRUE", query("select EMP_NM||'|'||DPT_CD||'|'||ID_CD"
				+ "||'|'||TEL||'|'||(DT_TM is null)||'|'||(BIRTHDAY is null) from IPLANT1.C_IPLANT_E1_T where EMP_CD='12345678'"));

		// E002 is valid and E003 names an unknown department. The count staying at 1 shows that
		// E002 was held back with it.
		Sheet answer = upload("empoylee", workbook(employee("E002", "D01"), employee("E003", "D09")));
		assertEquals("处理结果", cell(answer, 0, 21));
		assertEquals("E003", cell(answer, 2, 0));
		assertTrue(cell(answer, 2, 21).contains("部门编码无效"));
		assertEquals("1", query("select count(*) from IPLANT1.C_IPLANT_E1_T"));
		assertEquals(500, status("empoylee", workbook(new Object[] { true })));
	}

	/**
	 * The label at index 2 must be unique; 2.5 at index 19 is stored as ET_ST.
	 */
	private static Object[] device(Object code, String label) {
		return new Object[] { code, "贴片机", label, "W1", "一车间", "L1", "区域", null, null, "T1", "贴片", "E001", "张三", "M1",
				"厂商", "A1", new Date(), new Date(), "5kW", 2.5, null };
	}

	@Test
	public void equipmentGetsANewIdentityAndLabelsMustBeUnique() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_P1_T values('W1')", "insert into IPLANT1.C_IPLANT_L1_T values('L1')",
				"insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT) values('CEM01','T1')",
				"insert into IPLANT1.C_IPLANT_E1_T(EMP_CD) values('E001')");
		assertEquals("导入成功", cell(upload("equipment", workbook(device(12345678, "LB-01"), null, null, device("EQ-02", "LB-02"))), 1, 0));
		String first = query("select CD from IPLANT1.C_IPLANT_E2_T where ET_CD='12345678'");
		// The CreateTypeSnP stub builds CD from type, subtype and a six-digit sequence value, for
		// example DAP000007, so each row gets its own code.
		assertTrue(first, first.matches("DAP\\d+"));
		assertNotEquals(first, query("select CD from IPLANT1.C_IPLANT_E2_T where ET_CD='EQ-02'"));
		assertEquals("LB-01|2.5", query("select DEVICE_LABEL||'|'||ET_ST from IPLANT1.C_IPLANT_E2_T where CD='" + first + "'"));

		// EQ-03 reuses the stored LB-01, and EQ-05 repeats LB-04 from EQ-04 in the same file. Only
		// the later copy, row 3, is flagged.
		Sheet answer = upload("equipment", workbook(device("EQ-03", "LB-01"), device("EQ-04", "LB-04"),
				device("EQ-05", "LB-04")));
		// Column 0 of the answer now holds a generated DAP code instead of the uploaded EQ-03.
		assertTrue(cell(answer, 1, 0).matches("DAP\\d+"));
		assertTrue(cell(answer, 1, 22).contains("设备标签:LB-01已存在"));
		assertTrue(cell(answer, 3, 22).contains("设备标签:LB-04已存在"));
		assertEquals("2", query("select count(*) from IPLANT1.C_IPLANT_E2_T"));
		assertEquals(500, status("equipment", workbook(new Object[] { true })));
	}

	@Test
	public void productionLinesAreRecordedWithTheirDevice() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')", "insert into IPLANT1.C_IPLANT_P1_T values('W1')",
				"insert into IPLANT1.C_IPLANT_L1_T values('L1')", "insert into IPLANT1.C_IPLANT_E2_T(CD) values('12345678')",
				"insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT) values('SYS02','T1')");
		// Index 10 is the device code, which must match a CD in C_IPLANT_E2_T. T1 is valid because
		// of the SYS02 dictionary row.
		Object[] line = { "F1", "一厂", "LN-01", "一线", "T1", "SMT", "W1", "车间", "L1", "位置", 12345678, "贴片机", "是", "r" };
		assertEquals("导入成功", cell(upload("prodLine", workbook(null, null, line)), 1, 0));
		assertEquals("一线|T1|W1|L1|F1", query("select PD_LN_NM||'|'||DICT_IT||'|'||PL_CD||'|'||LC_CD||'|'||FT_CD"
				+ " from IPLANT1.C_IPLANT_P5_T where PD_LN_CD='LN-01'"));
		// The BasicDataMainten stub records the line and its device, and "是" arrives as "Y".
		assertEquals("Y", query("select USE_YN from IPLANT1.C_IPLANT_LINE_ET_T where LINE_CD='LN-01' and ET_CD='12345678'"));

		// No device has CD DAP000009, so the row is refused and the mapping count stays at 1.
		line[10] = "DAP000009";
		assertTrue(cell(upload("prodLine", workbook(line)), 1, 14).contains("设备唯一码无效"));
		assertEquals("1", query("select count(*) from IPLANT1.C_IPLANT_LINE_ET_T"));
		assertEquals(500, status("prodLine", workbook(new Object[] { true })));
	}
}
