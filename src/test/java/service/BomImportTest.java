/*
 * End-to-end uploads for product BOMs, stencils and stack materials, each checking the answer
 * sheet and the stored rows. A product BOM parent may appear later in the file than its child. Two
 * rows naming each other as parent make the upload fail with 500. Stack materials are saved row by
 * row, so a refused row leaves the others stored.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/** Product BOMs, stencils and stack materials. */
public class BomImportTest extends ImportTestSupport {

	/**
	 * Eleven cells: code, parent, name, two empty cells, quantity 2, attrition 0.05, start date,
	 * end date, 是 and a remark, so messages go to column 11.
	 */
	private static Object[] bom(String code, String parent, Object start) {
		return new Object[] { code, parent, "名称" + code, null, null, 2, 0.05, start, new Date(), "是", "r" };
	}

	@Test
	public void productBomsAreSavedUnderTheirParents() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_M3_T(MATERIAL_ID,FACTORY_CODE,MATERIAL_NAME,UNIT_ID) values('P-100','F1','主板','PCS')",
				"insert into IPLANT1.C_IPLANT_M3_T(MATERIAL_ID,FACTORY_CODE,MATERIAL_NAME,UNIT_ID) values('C-1','F1','电阻','PCS')");
		Object[] parent = bom("P-100", "N/A", new Date(0));
		parent[2] = null; // no name cell: the master's name is kept
		parent[5] = 2.5;
		// The child row comes first and its parent sits after a two-row gap, so parents are
		// resolved across the whole file rather than in row order.
		Sheet answer = upload("productBom", workbook(bom("C-1", "P-100", new Date(0)), null, null, parent));
		assertEquals("导入成功", cell(answer, 1, 0));
		// Factory and unit come from the material master, and so does the name when its cell is
		// empty; a root's PARENT_BOM_NUM is 0.
		assertEquals("主板|F1|PCS|2.5|0.05|0", query("select BOM_NAME||'|'||FACTORY_CODE||'|'||UNIT||'|'||QUANTITY||'|'"
				+ "||ATTRITION_RATE||'|'||PARENT_BOM_NUM from MES1.R_MES_PRODUCT_BOM where BOM_CODE='P-100'"));
		// The child's PARENT_BOM_NUM points at the parent's BOM_NUM key.
		assertEquals("1", query("select count(*) from MES1.R_MES_PRODUCT_BOM c join MES1.R_MES_PRODUCT_BOM p"
				+ " on c.PARENT_BOM_NUM = p.BOM_NUM where c.BOM_CODE='C-1' and p.BOM_CODE='P-100'"));

		// A text date with month 13 is refused, and a code with no material master row is reported
		// in the same cell.
		answer = upload("productBom", workbook(bom("X-9", "N/A", "2026/13/01")));
		assertTrue(cell(answer, 1, 11).contains("BOM编码:'X-9'对应的物料编码不存在"));
		assertTrue(cell(answer, 1, 11).contains("有效开始日期:2026/13/01格式不对"));
		assertEquals("2", query("select count(*) from MES1.R_MES_PRODUCT_BOM"));

		answer = upload("productBom", workbook(bom(null, "N/A", new Date(0)), bom("C-1", "P-200", new Date(0))));
		assertTrue(cell(answer, 1, 11).contains("BOM编码不能为空"));
		// P-200 is neither stored nor in the file, so the parent is reported unknown.
		assertTrue(cell(answer, 2, 11).contains("父BOM编码未知"));

		// Two rows that name each other as parent can never be saved: the import fails instead of
		// answering success.
		sql("insert into IPLANT1.C_IPLANT_M3_T(MATERIAL_ID,FACTORY_CODE) values('A-1','F1')",
				"insert into IPLANT1.C_IPLANT_M3_T(MATERIAL_ID,FACTORY_CODE) values('B-1','F1')");
		assertEquals(500, status("productBom", workbook(bom("A-1", "B-1", new Date(0)), bom("B-1", "A-1", new Date(0)))));
		assertEquals("2", query("select count(*) from MES1.R_MES_PRODUCT_BOM"));
	}

	/**
	 * Nine cells: 待保养 is stored as SC_ST 3 and 否 as USE_YN N, and messages go to column 9.
	 */
	private static Object[] stencil(String code, String name, String label) {
		return new Object[] { code, name, label, "待保养", 10, 5000, new Date(0), "否", "r" };
	}

	@Test
	public void stencilsAreSavedAndLabelsMustBeNew() throws Exception {
		assertEquals("导入成功", cell(upload("stencil", workbook(null, null, stencil("SC-1", "网一", "L-1"))), 1, 0));
		assertEquals("网一|L-1|3|10|5000|N", query("select SC_NM||'|'||SC_LB||'|'||SC_ST||'|'||USE_NUM||'|'||CRITE_NUM"
				+ "||'|'||USE_YN from MES1.R_MES_STENCIL_T where SC_CD='SC-1'"));

		Sheet answer = upload("stencil", workbook(stencil("SC-2", "网二", "L-1")));
		assertTrue(cell(answer, 1, 9).contains("钢网标签:'L-1'已存在"));
		assertEquals("1", query("select count(*) from MES1.R_MES_STENCIL_T"));

		Object[] tooMany = stencil("SC-3", "网三", "L-3");
		// An eleven-digit use count fails the whole request with 500 instead of giving a row
		// message.
		tooMany[4] = "99999999999";
		assertEquals(500, status("stencil", workbook(tooMany)));
	}

	private static Object[] stack(String stackCode, String material) {
		// Twelve cells: product code, name, device D1, device name, side T, area A1, stack, stack
		// name, material, material name, quantity 2 and an empty cell. Answer columns 13 and 14
		// carry the messages.
		return new Object[] { 12345678, "主板", "D1", "贴片机", "T", "A1", stackCode, "栈位", material, "电阻", 2, null };
	}

	@Test
	public void stackMaterialsGoThroughTheRoutineWhichMayRefuseARow() throws Exception {
		sql("insert into MES1.R_MES_DEVICE_STACK(DEVICE_CODE,DEVICE_AREA,STACK_CODE) values('D1','A1','S1')",
				"insert into MES1.R_MES_MATERIAL values('M-1','电阻')", "insert into MES1.R_MES_MATERIAL values('M-2','电容')");
		Sheet answer = upload("stackMaterial", workbook(null, null, stack("S1", "M-1")));
		assertEquals("执行成功", cell(answer, 1, 13));
		assertEquals("执行成功", cell(answer, 1, 14));
		assertEquals("M-1|T|2", query("select MATERIAL_CODE||'|'||SD_SIDE||'|'||UNIT_QTY from MES1.R_MES_STACK_MATERIAL_DETAIL"
				+ " where PRODUCT_CODE='12345678' and DEVICE_CODE='D1' and AREA='A1' and STACK_CODE='S1'"));

		// Only M-2 is left afterwards: the first row replaced M-1 on stack S1 even though the
		// second row was refused.
		answer = upload("stackMaterial", workbook(stack("S1", "M-2"), stack("S2", "M-1")));
		assertEquals("执行成功", cell(answer, 1, 14));
		assertTrue(cell(answer, 2, 13).contains("没有栈位S2"));
		assertEquals("执行失败", cell(answer, 2, 14));
		assertEquals("M-2", query("select listagg(MATERIAL_CODE) from MES1.R_MES_STACK_MATERIAL_DETAIL"));
		assertEquals(500, status("stackMaterial", workbook(new Object[] { true })));
	}
}
