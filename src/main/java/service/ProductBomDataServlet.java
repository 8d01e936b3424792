/*
 * Reads BOM rows from an uploaded spreadsheet sheet, checks each one against material, factory and
 * unit lookups, and answers with an xlsx download. Row 0 is a header, and each later non-empty row
 * becomes a DTO appended to lstPack. Rows that fail any check are also added to lstExecptionPack,
 * with their messages stored in detail. A second pass requires every parent code other than "N/A"
 * to appear as a BOM code in the same upload. If any row failed, the whole sheet is echoed back
 * with a result column and nothing is saved; otherwise all rows are batch-saved and a one-cell
 * success sheet is returned.
 */
package service;

import Common.ValidUtility;

import dao.dto.ProductBomDataDTO;
import dao.dto.ProductBomQueryResult;

import faceda.MaterialDataService;
import faceda.ProductBomDataService;

import helper.DataUtil;

import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ProductBomDataServlet {
	/**
	 * Both lists are filled in place. lstPack also feeds the duplicate and parent checks, so any
	 * entry already in it counts as an earlier row of this upload.
	 */
	protected static void importProductBomData(final Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
		boolean hasException = false;
		try {
			final ProductBomDataService productBomDataService = new ProductBomDataService();
			final MaterialDataService materialDataService = new MaterialDataService();
			final StringBuilder exceptionBuilder = new StringBuilder();
			boolean formWelled = true;
			// getLastRowNum is the zero-based index of the last row, so the loop runs 1..rows
			// inclusive and skips the header; a header plus three data rows gives 3, so i runs 1,
			// 2, 3.
			final int rows = sheet.getLastRowNum();
			for (int i = 1; i <= rows; i++) {
				// The builder and flag are reused across rows and must be reset, or messages from
				// the previous row would be attached to this one.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				formWelled = true;
				final ProductBomDataDTO pack = new ProductBomDataDTO();
				// Rows that were never written come back null and are skipped entirely, so they
				// appear in neither list.
				final Row row = sheet.getRow(i);
				if (row != null) {
					// BOM编码
					final String bomCode = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
					if (bomCode == null) {
						exceptionBuilder.append("BOM编码不能为空。");
						formWelled = false;
					}
					// A known code fills factory, name and unit from the material record; columns
					// 2 to 4 below may then override them.
					if (!productBomDataService.productBomExist(bomCode)) {
						exceptionBuilder.append("BOM编码:'" + bomCode + "'对应的物料编码不存在。");
						formWelled = false;
					} else {
						final ProductBomQueryResult b = productBomDataService.queryMaterialInfoByCode(bomCode);
						pack.setFactoryCode(b.getFactoryCode());
						pack.setBomName(b.getMaterialName());
						pack.setUnit(b.getMaterialUnit());
					}
					pack.setBomCode(bomCode);
					// 父BOM编码
					final String parentBomCode = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1));
					if (parentBomCode == null) {
						exceptionBuilder.append("父BOM编码不能为空。");
						formWelled = false;
					} else {
						// "N/A" marks a top-level item; it gets the display name "无" and is exempt
						// from the parent check after the loop.
						if ("N/A".equals(parentBomCode)) {
							pack.setParentBomName("无");
						} else {
							// An unknown parent has no name; the parent check after the loop reports it.
							final ProductBomQueryResult b = productBomDataService.queryMaterialInfoByCode(parentBomCode);
							pack.setParentBomName(b == null ? null : b.getMaterialName());
						}
					}
					pack.setParentBomCode(parentBomCode);
					if (bomCode != null && parentBomCode != null) {
						// Only rows read so far are in lstPack, because the current pack is added
						// at the end of the iteration; the first occurrence of a pair therefore
						// passes and each later repeat is flagged.
						if (productBomDataService.existProductBomRecord(lstPack, bomCode, parentBomCode)) {
							exceptionBuilder.append("[BOM编码,父BOM编码]'[" + bomCode + "," + parentBomCode + "]'已存在。");
							formWelled = false;
						}
					}
					// BOM名称
					final String bomName = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2));
					// A blank name cell keeps the name taken from the material record.
					if (bomName != null && !"".equals(bomName)) {
						pack.setBomName(bomName);
					}
					// 工厂名称
					final String factoryName = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3));
					// A blank factory keeps the material's factory code. An unknown name is stored
					// as typed, so the echoed sheet shows the user's input.
					if (factoryName == null || "".equals(factoryName)) {
					} else {
						final String factoryCode = materialDataService.queryFactoryCodeByFactoryName(factoryName);
						if (factoryCode != null) {
							pack.setFactoryCode(factoryCode);
						} else {
							pack.setFactoryCode(factoryName);
							exceptionBuilder.append("工厂名称对应的工厂信息不存在，请填写正确的工厂名称；");
							formWelled = false;
						}
					}
					// 单位
					final String unitName = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4));
					if (unitName == null || "".equals(unitName)) {
					} else {
						final String unitCode = materialDataService.queryUnitCodeByUnitName(unitName);
						if (unitCode != null) {
							pack.setUnit(unitCode);
						} else {
							pack.setUnit(unitName);
							exceptionBuilder.append("单位对应的信息不存在，请填写正确的单位；");
							formWelled = false;
						}
					}
					// 用量
					final String quantityString = DataUtil.getDecimalStringValueOfExcelCellValue(row.getCell(5));
					// The raw text is kept beside the parsed value. A blank cell means 0.0, and
					// text that fails isNumber leaves the quantity unset.
					pack.setQuantityString(quantityString);
					if (quantityString == null || "".equals(quantityString)) {
						pack.setQuantity(0.0);
					} else {
						if (!ValidUtility.isNumber(quantityString)) {
							exceptionBuilder.append("用量格式不正确。");
							formWelled = false;
						} else {
							pack.setQuantity(Double.parseDouble(quantityString));
						}
					}
					// 损耗率
					final String attritionRateString = DataUtil.getDecimalStringValueOfExcelCellValue(row.getCell(6));
					pack.setAttritionRateString(attritionRateString);
					if (attritionRateString == null || "".equals(attritionRateString)) {
						pack.setAttritionRate(0.0);
					} else {
						if (!ValidUtility.isNumber(attritionRateString)) {
							exceptionBuilder.append("损耗率格式不正确。");
							formWelled = false;
						} else {
							pack.setAttritionRate(Double.parseDouble(attritionRateString));
						}
					}
					// 有效开始日期/有效结束日期
					final Timestamp startDate = DataUtil.getDateValueOfExcelNumericCellValue(row.getCell(7));
					final Timestamp endDate = DataUtil.getDateValueOfExcelNumericCellValue(row.getCell(8));
					pack.setStartDate(startDate);
					pack.setEndDate(endDate);
					// A dateFormatRight result of 2 is treated as a malformed date.
					if (DataUtil.dateFormatRight(row.getCell(7)) == 2) {
						exceptionBuilder.append("有效开始日期:" + DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7)) + "格式不对。");
						formWelled = false;
					}
					if (DataUtil.dateFormatRight(row.getCell(8)) == 2) {
						exceptionBuilder.append("有效结束日期:" + DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8)) + "格式不对。");
						formWelled = false;
					}
					// Start and end are compared only when neither cell was reported malformed.
					if (DataUtil.dateFormatRight(row.getCell(7)) != 2 && DataUtil.dateFormatRight(row.getCell(8)) != 2) {
						if (startDate.compareTo(endDate) > 0) {
							exceptionBuilder.append("有效开始日期不能大于有效结束日期。");
							formWelled = false;
						}
					}
					// 是否启用
					final String enable = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(9));
					// A blank cell defaults to enabled (1); only the exact values "是" and "否" are
					// accepted.
					if (enable == null || "".equals(enable)) {
						pack.setEnable((short) 1);
					} else {
						if ("是".equals(enable)) {
							pack.setEnable((short) 1);
						} else if ("否".equals(enable)) {
							pack.setEnable((short) 0);
						} else {
							exceptionBuilder.append("是否启用:'" + enable + "'格式不正确。");
							formWelled = false;
						}
					}
					// 备注
					pack.setRemark(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(10)));
					
					// Failing rows go into both lists, so lstPack keeps every row in sheet order
					// for the echoed result.
					if (!formWelled) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
			// 校验父物料是否在导入的Excel中存在
			for (int i = 0; i < lstPack.size(); i++) {
				final ProductBomDataDTO pack = (ProductBomDataDTO)lstPack.get(i);
				final String parentBom = pack.getParentBomCode();
				if (!"N/A".equals(parentBom)) {
					boolean exist = false;
					for (int j = 0; j < lstPack.size(); j++) {
						final ProductBomDataDTO otherPack = (ProductBomDataDTO)lstPack.get(j);
						final String bomCode = otherPack.getBomCode();
						if (bomCode != null && bomCode.equals(parentBom)) {
							exist = true;
							break;
						}
					}
					if (!exist) {
						hasException = true;
						pack.setDetail((pack.getDetail() == null ? "" : pack.getDetail()) + ",父BOM编码未知");
					}
				}
			}
			
			// A problem in any row blocks the whole batch, so the import is all-or-nothing.
			if (lstExecptionPack.size() != 0 || hasException) {
				final OutputStream os = resp.getOutputStream();
				resp.reset();
				// The download name comes from DataUtil.getOrderId with an .xlsx suffix.
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");

				final XSSFWorkbook wb = new XSSFWorkbook();
				final XSSFCellStyle cellStyle = wb.createCellStyle();
				final XSSFDataFormat format = wb.createDataFormat();
				// The date style is attached only to non-null date cells below.
				cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));
				final XSSFSheet outsheet = wb.createSheet("导出结果");
				// Widths are in 1/256 of a character, so 2560, 3840, 5120 and 6400 give 10, 15, 20
				// and 25 characters.
				outsheet.setColumnWidth(0, 3840);
				outsheet.setColumnWidth(1, 3840);
				outsheet.setColumnWidth(2, 6400);
				outsheet.setColumnWidth(3, 2560);
				outsheet.setColumnWidth(4, 2560);
				outsheet.setColumnWidth(5, 2560);
				outsheet.setColumnWidth(6, 3840);
				outsheet.setColumnWidth(7, 5120);
				outsheet.setColumnWidth(8, 5120);
				outsheet.setColumnWidth(9, 5120);
				outsheet.setColumnWidth(10, 5120);
				outsheet.setColumnWidth(11, 5120);
				outsheet.setColumnWidth(12, 5120);
				outsheet.setColumnWidth(13, 5120);
				// The header row mirrors the input column order and adds column 11 for the per-row
				// result.
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("BOM编码");
				row.createCell(1).setCellValue("父BOM编码");
				row.createCell(2).setCellValue("BOM名称");
				row.createCell(3).setCellValue("工厂名称");
				row.createCell(4).setCellValue("单位");
				row.createCell(5).setCellValue("用量");
				row.createCell(6).setCellValue("损耗率");
				row.createCell(7).setCellValue("有效开始日期");
				row.createCell(8).setCellValue("有效结束日期");
				row.createCell(9).setCellValue("是否启用");
				row.createCell(10).setCellValue("备注");
				row.createCell(11).setCellValue("处理结果");
				for (int i = 0; i < lstPack.size(); i++) {
					// Output row i+1 holds lstPack entry i, since row 0 is the header.
					row = outsheet.createRow(i + 1);
					final ProductBomDataDTO vo = (ProductBomDataDTO)lstPack.get(i);
					row.createCell(0).setCellValue(vo.getBomCode());
					row.createCell(1).setCellValue(vo.getParentBomCode());
					row.createCell(2).setCellValue(vo.getBomName());
					row.createCell(3).setCellValue(vo.getFactoryCode());
					row.createCell(4).setCellValue(vo.getUnit());
					// These cells hold the parsed numbers, not the raw quantity and rate strings.
					row.createCell(5).setCellValue(vo.getQuantity());
					row.createCell(6).setCellValue(vo.getAttritionRate());
					if (vo.getStartDate() == null) {
						row.createCell(7).setCellValue("");
					} else {
						final XSSFCell cell = row.createCell(7);
						cell.setCellValue(vo.getStartDate());
						cell.setCellStyle(cellStyle);
					}
					if (vo.getEndDate() == null) {
						row.createCell(8).setCellValue("");
					} else {
						final XSSFCell cell = row.createCell(8);
						cell.setCellValue(vo.getEndDate());
						cell.setCellStyle(cellStyle);
					}
					// Enable is written as the stored short, 1 or 0, rather than "是" or "否".
					row.createCell(9).setCellValue(vo.getEnable());
					row.createCell(10).setCellValue(vo.getRemark());
					// The result column carries the collected validation messages for each row.
					row.createCell(11).setCellValue(vo.getDetail());
				}
				wb.write(os);
				os.close();
				resp.flushBuffer();
			} else {
				// The save runs before any output is written, so if it throws, the catch block
				// handles it and no success sheet is produced.
				productBomDataService.batchProductBomData(lstPack);
				
				final OutputStream os = resp.getOutputStream();
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				
				final XSSFWorkbook wb = new XSSFWorkbook();
				final XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");
				final XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("异常信息：" + e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
