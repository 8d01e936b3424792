/*
 * Upload tests for the material master kind materialData, the WMS material kind material and the
 * WMS supplier kind supplier. Each test seeds lookup tables, uploads one clean row and checks the
 * stored columns. It then uploads rows that repeat codes or name bad references, and checks that
 * each message lands on its own row and no further row is saved.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/** Material master, materials (WMS) and suppliers (WMS). */
public class MaterialImportTest extends ImportTestSupport {

	/**
	 * Twenty cells: factory, unit, group and store are given by name, max stock 100 sits at index
	 * 12, and messages go to column 20.
	 */
	private static Object[] material(Object code, String name, String group) {
		return new Object[] { code, "一厂", name, "电子料", "原材料", "0603", "个", group, "否", "盘", "无卤", "条码", 100, 10, 20, 365,
				"黑", "主仓", null, "r" };
	}

	@Test
	public void materialMasterLooksUpCodesByName() throws Exception {
		// Group G1 (电阻) has parent G0 (被动元件), so naming 被动元件 is refused because it has children.
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')",
				"insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT,DICT_IT_NM) values('ITEM2','PCS','个')",
				"insert into MES1.R_MES_MATERIAL_GROUP values('G1','电阻','G0')",
				"insert into MES1.R_MES_MATERIAL_GROUP values('G0','被动元件',null)",
				"insert into WMS1.C_WMS_STORE_T values('S1','主仓')");
		assertEquals("导入成功", cell(upload("materialData", workbook(null, null, material(12345678, "电阻10K", "电阻"))), 1, 0));
		// Names are stored as codes (F1, G1, PCS, S1), and the numeric code 12345678 is stored as
		// text.
		assertEquals("F1|电阻10K|G1|PCS|S1|3|0|1|100|365", query("select FACTORY_CODE||'|'||MATERIAL_NAME||'|'||GRP_ID"
				+ "||'|'||UNIT_ID||'|'||STORE_ID||'|'||MATERIAL_KIND||'|'||SPECIAL_IC||'|'||ENABLE||'|'||MAX_STOCK||'|'"
				+ "||EXPIRATION_DT from IPLANT1.C_IPLANT_M3_T where MATERIAL_ID='12345678'"));

		Object[] noMaxStock = material("M-003", "电阻3K", "电阻");
		noMaxStock[12] = null;
		// The first row gives the stored code as text and still matches the numeric cell saved
		// before.
		Sheet answer = upload("materialData", workbook(material("12345678", "电阻1K", "电阻"),
				material("M-002", "电阻2K", "被动元件"), noMaxStock));
		assertTrue(cell(answer, 1, 20).contains("物料编码:'12345678'已存在"));
		assertTrue(cell(answer, 2, 20).contains("物料分组存在下级"));
		assertTrue(cell(answer, 3, 20).contains("必须是整数"));
		assertEquals("1", query("select count(*) from IPLANT1.C_IPLANT_M3_T"));
	}

	/**
	 * Fifteen cells with the group code at index 2, so messages go to column 15.
	 */
	private static Object[] wmsMaterial(Object code, String group) {
		return new Object[] { code, "电容", group, "电容组", "PCS", "个", "LOT", "180", 500, 50, 100, "S1", "0805", "白", "r" };
	}

	@Test
	public void wmsMaterialsAreCheckedByCode() throws Exception {
		// G1's parent is G0, so a row naming G0 is refused as a parent node.
		sql("insert into IPLANT1.C_IPLANT_MG_T values('G1','G0')", "insert into WMS1.C_WMS_UNIT_T values('PCS')",
				"insert into WMS1.C_WMS_STORE_T values('S1','主仓')", "insert into WMS1.C_WMS_BASIC_DD_T values('WMLABEL','LOT')");
		assertEquals("导入成功", cell(upload("material", workbook(null, null, wmsMaterial(12345678, "G1"))), 1, 0));
		assertEquals("电容|G1|PCS|LOT|500|S1|180", query("select MATERIAL_NAME||'|'||GRP_ID||'|'||UNIT_ID||'|'||LABEL_TYPE"
				+ "||'|'||MAX_STOCK||'|'||STORE_ID||'|'||EXPIRATION_DT from IPLANT1.C_IPLANT_M3_T where MATERIAL_ID='12345678'"));

		Sheet answer = upload("material", workbook(wmsMaterial("12345678", "G1"), wmsMaterial("M-102", "G0"),
				wmsMaterial("M-103", "G1"), wmsMaterial("M-103", "G1")));
		assertTrue(cell(answer, 1, 15).contains("此物料编码:12345678已存在"));
		assertTrue(cell(answer, 2, 15).contains("G0为父节点"));
		assertTrue(cell(answer, 4, 15).contains("此物料编码:M-103已存在"));
		assertEquals("1", query("select count(*) from IPLANT1.C_IPLANT_M3_T"));
		assertEquals(500, status("material", workbook(new Object[] { true })));
	}

	/**
	 * Fourteen cells: supplier fields, then material, minimum package 3000 and the supplier's own
	 * material code, HN- plus the material; messages go to column 14.
	 */
	private static Object[] supplier(Object code, String material) {
		return new Object[] { code, "华南电子", "华南", "01", "BC-1", "王五", "13800138000", "0755-1234567", "w@example.com",
				"深圳", "518000", material, 3000, "HN-" + material };
	}

	@Test
	public void suppliersAreSavedWithTheirMaterial() throws Exception {
		sql("insert into WMS1.C_WMS_BASIC_DD_T values('CSP01','01')",
				"insert into IPLANT1.C_IPLANT_M3_T(MATERIAL_ID) values('M-001')");
		// One missing row precedes the data. The numeric code 1234567890 is stored as text, and
		// both the supplier table and the material-feature table get a row.
		assertEquals("导入成功", cell(upload("supplier", workbook(null, supplier(1234567890L, "M-001"))), 1, 0));
		assertEquals("华南电子|01|王五|518000", query("select SUP_NAME||'|'||SUP_TYPE||'|'||SUP_CONTACT||'|'||SUP_POST"
				+ " from WMS1.C_WMS_SUPPLIER_T where SUP_ID='1234567890'"));
		assertEquals("M-001|3000|HN-M-001", query("select MATERIAL_ID||'|'||MIN_PACKAGE||'|'||SUR_MATERIAL_ID"
				+ " from WMS1.C_WMS_MATERIAL_FEATURE_T where SUPPLIER_ID='1234567890'"));

		// A blank type is not checked, the same as a missing one; the minimum package is still read.
		Object[] blankType = supplier("SP-03", "M-001");
		blankType[3] = "";
		assertEquals("导入成功", cell(upload("supplier", workbook(blankType)), 1, 0));
		assertEquals("3000", query("select MIN_PACKAGE from WMS1.C_WMS_MATERIAL_FEATURE_T where SUPPLIER_ID='SP-03'"));

		Sheet answer = upload("supplier", workbook(supplier("SP-02", "M-009"), supplier("SP-04", "M-001"),
				supplier("SP-04", "M-001")));
		assertTrue(cell(answer, 1, 14).contains("没有此物料编码:M-009"));
		// Answer rows echo the uploaded cells, so the supplier name stays in column 1.
		assertEquals("华南电子", cell(answer, 1, 1));
		// A code repeated within the sheet is flagged on its second occurrence.
		assertTrue(cell(answer, 3, 14).contains("供应商编码:SP-04在表格中重复"));
		// Two suppliers remain from the earlier successful uploads; nothing from this file is
		// saved.
		assertEquals("2", query("select count(*) from WMS1.C_WMS_SUPPLIER_T"));
		assertEquals(500, status("supplier", workbook(new Object[] { true })));
	}
}
