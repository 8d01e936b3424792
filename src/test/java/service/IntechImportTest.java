/*
 * Upload tests for the SMT import kinds. Most seed factory F1 named 一厂, because rows give the
 * factory by name and the stored row holds the code. Each test uploads one clean row expecting
 * 导入成功, then a file mixing duplicates, unknown references and empty number cells. It then checks
 * the messages row by row and that no further row was saved.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/** The SMT imports under service/intech. */
public class IntechImportTest extends ImportTestSupport {

	/**
	 * Ten cells: factory name first, label third and use count 5 at index 8, so messages go to
	 * column 10.
	 */
	private static Object[] feeder(String factory, String label) {
		return new Object[] { factory, "CHIP1", label, "FD-1", "8mm", "飞达", "电动", "正常", 5, 100000 };
	}

	@Test
	public void feedersNeedAKnownFactoryAndANewLabel() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')");
		assertEquals("导入成功", cell(upload("feeder", workbook(null, null, feeder("一厂", "FL-1"))), 1, 0));
		// The factory name 一厂 is stored as FCT_CD F1, and USE_YN is Y although the sheet gives
		// none.
		assertEquals("F1|FD-1|8mm|5|Y", query("select FCT_CD||'|'||FD_CD||'|'||FEED_PW||'|'||USE_NUM||'|'||USE_YN"
				+ " from MES1.R_MES_FEEDER_T where FD_LB='FL-1'"));

		Object[] noCount = feeder("一厂", "FL-3");
		// An empty use count is refused as not an integer rather than taken as zero.
		noCount[8] = null;
		Sheet answer = upload("feeder", workbook(feeder("一厂", "FL-1"), feeder("九厂", "FL-2"), noCount));
		assertEquals("处理结果", cell(answer, 0, 10));
		assertTrue(cell(answer, 1, 10).contains("飞达标签:'FL-1'已存在"));
		assertTrue(cell(answer, 2, 10).contains("工厂名称对应的工厂信息不存在"));
		assertTrue(cell(answer, 3, 10).contains("使用次数必须是整数"));
		assertEquals("1", query("select count(*) from MES1.R_MES_FEEDER_T"));
	}

	/**
	 * Fourteen cells; type and unit are given by name (原材料, 个) and resolved through dictionary
	 * items ITEM1 and ITEM2.
	 */
	private static Object[] item(String code, String type) {
		return new Object[] { "一厂", code, "电阻", type, "0603", "个", "A", "N", "MD1", "机型", "G1", "电阻组", "W1", "r" };
	}

	@Test
	public void itemsLookUpTypeAndUnitByName() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')",
				"insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT,DICT_IT_NM) values('ITEM1','RAW','原材料')",
				"insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT,DICT_IT_NM) values('ITEM2','PCS','个')");
		assertEquals("导入成功", cell(upload("intechMaterial", workbook(null, null, item("I-1", "原材料"))), 1, 0));
		// The stored values are the dictionary item keys RAW and PCS, not the names from the
		// sheet.
		assertEquals("F1|RAW|PCS|G1", query("select FCT_CD||'|'||ITEM_TYPE||'|'||UOM||'|'||ITEM_GRP_CD"
				+ " from MES1.R_MES_ITEM_T where ITEM_CD='I-1'"));

		Sheet answer = upload("intechMaterial", workbook(item("I-2", "半成品")));
		assertTrue(cell(answer, 1, 14).contains("该物料类型不存在"));
		assertEquals("1", query("select count(*) from MES1.R_MES_ITEM_T"));
	}

	@Test
	public void processBomsAreCheckedAgainstTheProcessAndTheProductBom() throws Exception {
		sql("insert into MES1.R_MES_PROCESS_T values('12345678',10,'贴片')",
				"insert into MES1.R_MES_PRODUCT_BOM_T(BOM_CD,BOM_NM) values('C-1','电阻')");
		// Product code, step name, sequence 10 and material C-1, then assembly order 1, unit
		// quantity 2 and version 1.
		Object[] line = { 12345678, "扫码", 10, "C-1", 1, 2, 1 };
		assertEquals("导入成功", cell(upload("processBomXK", workbook(null, null, line)), 1, 0));
		assertEquals("贴片|电阻|2|1", query("select ASMBLY_PROCS||'|'||BOM_NM||'|'||UNIT_QTY||'|'||VERSION"
				+ " from MES1.R_MES_PROCESS_BOM_T where PROD_CODE='12345678' and SEQ=10 and BOM_CD='C-1'"));

		// Row 2 has sequence 99 with no process and no seventh cell; row 3 has no product code and
		// words where integers belong.
		Sheet answer = upload("processBomXK", workbook(line, new Object[] { 12345678, "扫码", 99, "C-1", 2, 3 },
				new Object[] { null, "扫码", 10, "C-1", "二", 2, "一" }));
		assertTrue(cell(answer, 1, 9).contains("该工序BOM明细已存在"));
		assertTrue(cell(answer, 2, 9).contains("工序编号不存在"));
		assertTrue(cell(answer, 2, 9).contains("工序物料版本号不能为空"));
		assertFalse(cell(answer, 2, 9).contains("装配数量不能为空"));
		assertTrue(cell(answer, 3, 9).contains("产品编码不能为空"));
		assertTrue(cell(answer, 3, 9).contains("装配顺序必须是整数"));
		assertTrue(cell(answer, 3, 9).contains("工序物料版本号必须是整数"));
		assertEquals("1", query("select count(*) from MES1.R_MES_PROCESS_BOM_T"));
	}

	/**
	 * Ten cells: code, name, parent code, parent name, factory name, version, unit name, quantity
	 * 2, the text 7 and a remark, so messages go to column 10.
	 */
	private static Object[] productBom(String code, String parent) {
		return new Object[] { code, "名称", parent, "父", "一厂", "V1", "个", 2, "7", "r" };
	}

	@Test
	public void intechProductBomsHangChildrenUnderTheirStoredParent() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')", "insert into MES1.R_MES_ITEM_T(ITEM_CD) values('P-1')",
				"insert into MES1.R_MES_ITEM_T(ITEM_CD) values('C-1')",
				"insert into IPLANT1.C_IPLANT_DD_T(DICT_CD,DICT_IT,DICT_IT_NM) values('ITEM2','PCS','个')");
		// A parent that is not stored passes the checks, and the save then fails.
		assertEquals(500, status("intechProductBom", workbook(productBom("C-1", "P-1"))));
		assertEquals("0", query("select count(*) from MES1.R_MES_PRODUCT_BOM_T"));
		Object[] noQuantity = productBom("C-1", "P-1");
		noQuantity[7] = null;
		// An empty quantity is reported as not an integer.
		assertTrue(cell(upload("intechProductBom", workbook(noQuantity)), 1, 10).contains("单机用量必须是整数"));

		// Here the parent row comes first and the child follows after two missing rows.
		assertEquals("导入成功", cell(upload("intechProductBom", workbook(productBom("P-1", "N/A"), null, null, productBom("C-1", "P-1"))), 1, 0));
		// A root stores N/A as its parent sequence.
		assertEquals("N/A", query("select PRT_BOM_SEQ from MES1.R_MES_PRODUCT_BOM_T where BOM_CD='P-1'"));
		// The child's PRT_BOM_SEQ equals the stored parent's BOM_SEQ.
		assertEquals(query("select BOM_SEQ from MES1.R_MES_PRODUCT_BOM_T where BOM_CD='P-1'"),
				query("select PRT_BOM_SEQ from MES1.R_MES_PRODUCT_BOM_T where BOM_CD='C-1'"));
		assertEquals("F1|PCS|2", query("select FCT_CD||'|'||UOM||'|'||UNIT_QTY from MES1.R_MES_PRODUCT_BOM_T where BOM_CD='C-1'"));
	}

	@Test
	public void workOrderTempStoresTheDocumentState() throws Exception {
		// Seventeen cells with an empty first cell; dates and quantities are given as text.
		Object[] order = { null, "0", "未关闭", "2026-12-31", "一公司", "已审核", "MO-001", "主板", "未领料", "0", "2026-12-01",
				"生产部", "100", "r", "rs", "个", "正常" };
		assertEquals("导入成功", cell(upload("orderTemp", workbook(null, null, order)), 1, 0));
		assertEquals("已审核|主板|100", query("select DANJU_STATE||'|'||GOODS_NAME||'|'||PRO_NUMBER"
				+ " from MES1.R_MES_MO_TEMP where DANJUNUM='MO-001'"));
	}

	/**
	 * Fifteen cells with quantity 2 at index 12 and side T last, stored as PGT_NVG; messages go to
	 * column 15.
	 */
	private static Object[] posit(String product) {
		return new Object[] { "一厂", product, "PRG", "LN-1", "V1", "8mm", "EQ-1", "A", "S1", "1", "M-1", "R1", 2, "r", "T" };
	}

	@Test
	public void placementMaterialsNeedTheProductInTheMasterTable() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')", "insert into MES1.R_MES_POSIT_MST_T values('P-1','V1')");
		assertEquals("导入成功", cell(upload("positMaterial", workbook(null, null, posit("P-1"))), 1, 0));
		assertEquals("F1|M-1|R1|2|T", query("select FCT_CD||'|'||MAT_CD||'|'||POSIT_NO||'|'||QTY||'|'||PGT_NVG"
				+ " from MES1.R_MES_POSIT_DTL_T where ITEM_CD='P-1'"));

		Object[] noQuantity = posit("P-1");
		noQuantity[12] = null;
		// P-2 has no row in MES1.R_MES_POSIT_MST_T, which is what the first message reports.
		Sheet answer = upload("positMaterial", workbook(posit("P-2"), noQuantity));
		assertTrue(cell(answer, 1, 15).contains("产品编码在SMT栈位主表不存在"));
		assertTrue(cell(answer, 2, 15).contains("用量必须是整数"));
		assertEquals("1", query("select count(*) from MES1.R_MES_POSIT_DTL_T"));
	}

	@Test
	public void stackPositionsNeedAKnownDevice() throws Exception {
		// Device DAP000001 has equipment code EQ-01, which is the code the sheet gives.
		sql("insert into IPLANT1.C_IPLANT_E2_T(CD,ET_CD) values('DAP000001','EQ-01')");
		assertEquals("导入成功", cell(upload("stackPoist", workbook(null, null, new Object[] { "SL-1", "EQ-01", "A1", "S1", "r" })), 1, 0));
		assertEquals("EQ-01|A1|S1|Y", query("select ET_CD||'|'||PH_ARE||'|'||STACK_CD||'|'||USE_YN"
				+ " from MES1.R_MES_STACK_T where STACK_LB='SL-1'"));

		// Reusing label SL-1 and naming device EQ-09 give two messages on one row.
		Sheet answer = upload("stackPoist", workbook(new Object[] { "SL-1", "EQ-09", "A1", "S2" }));
		assertTrue(cell(answer, 1, 5).contains("栈位标签:'SL-1'已存在"));
		assertTrue(cell(answer, 1, 5).contains("设备编码不存在"));
		assertEquals("1", query("select count(*) from MES1.R_MES_STACK_T"));
	}

	@Test
	public void intechStencilsAreSaved() throws Exception {
		sql("insert into IPLANT1.C_IPLANT_F1_T values('F1','一厂')");
		// The warning date is thirty days ahead, formatted yyyy-MM-dd, so it can be compared as
		// text with the stored date.
		String warning = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L * 30));
		Object[] stencil = { "一厂", "SL-1", "SC-1", "钢网", "0.12", "正常", 10, 5000, warning };
		assertEquals("导入成功", cell(upload("intechStencle", workbook(null, null, stencil)), 1, 0));
		assertEquals("F1|SC-1|10|" + warning, query("select FCT_CD||'|'||SC_CD||'|'||USE_NUM||'|'||"
				+ "FORMATDATETIME(WARNING_DT,'yyyy-MM-dd') from MES1.R_MES_STENCIL_T where SC_LB='SL-1'"));

		// Eight cells only: the use count is empty and the warning date cell is missing, and both
		// are reported.
		Sheet answer = upload("intechStencle", workbook(new Object[] { "一厂", "SL-2", "SC-2", "钢网", "0.12", "正常", null, 5000 }));
		assertTrue(cell(answer, 1, 9).contains("使用次数必须是整数"));
		assertTrue(cell(answer, 1, 9).contains("预警时间格式不正确"));
	}
}
