/*
 * Imports cradle rows from an Excel sheet. Each data row below the header is read into a
 * CradleDataVO, checked, and appended to lstPack; a failing row is also appended to
 * lstExecptionPack with its joined error messages. The caller supplies the parsed sheet and both
 * lists. If no row fails, every row is saved in one batch call and the response streams back a
 * workbook with a single success cell. Otherwise nothing is saved, and the response streams back a
 * workbook that echoes every row with its messages. Any exception is wrapped and rethrown.
 */
package service;

import Common.ValidUtility;

import faceda.CradleDataService;

import helper.DataUtil;

import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import vo.CradleDataVO;

@SuppressWarnings("all")
public class CradleDataServlet {
	/**
	 * Columns 0 to 5 are read as code, name, bar code, capacity, in-use flag and remark. Any items
	 * already in lstPack take part in the duplicate check and are saved or echoed along with the
	 * new rows.
	 */
	protected static void ImportCradleData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req,
			HttpServletResponse resp) {
		try {
			StringBuilder exceptionBuilder = null;
			CradleDataService cradleDataService = new CradleDataService();
			boolean formWelled = true;
			// getLastRowNum is zero-based and inclusive, and the loop starts at 1 to skip the
			// header, so a sheet with only a header row never runs the loop body.
			int rows = sheet.getLastRowNum();
			for (int i = 1; i <= rows; i++) {
				// A fresh builder for each row keeps one row's messages out of the next row's
				// detail.
				exceptionBuilder = new StringBuilder();
				CradleDataVO pack = new CradleDataVO();
				// getRow gives null for rows absent from the file, and such rows appear in neither
				// list.
				Row row = sheet.getRow(i);

				if (row != null) {
					Cell cradleCodeCell = row.getCell(0);
					Cell cradleNameCell = row.getCell(1);
					Cell cradleBarCodeCell = row.getCell(2);
					Cell capacityCell = row.getCell(3);
					Cell isUsedCell = row.getCell(4);
					Cell remarkCell = row.getCell(5);

					String cradleCode = "";
					String cradleName = "";
					String cradleBarCode = "";
					String capacity = "";
					String isUsed = "";
					String remark = "";

					// 验证挂篮编码
					if (cradleCodeCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == cradleCodeCell.getCellType()) {

							// A numeric cell is turned into text and cut at the first '.', so
							// "1001.0" becomes "1001" and "12.5" becomes "12". Text with no '.'
							// makes substring(0, -1) throw, which ends the whole import through
							// the catch.
							cradleCode = DataUtil.plainText(cradleCodeCell.getNumericCellValue());
							cradleCode = cradleCode.substring(0, cradleCode.indexOf(".")).trim();
						} else {
							cradleCode = cradleCodeCell.getStringCellValue().trim();
						}

						// The || short-circuits, so a blank code fails without isValidCode being
						// consulted.
						if ((cradleCode.equals("") || !ValidUtility.isValidCode(cradleCode))) {
							exceptionBuilder.append("挂篮编码不能为空或者格式不正确，请填写正确的挂篮编码；");
							formWelled = false;
						}

						// The duplicate check runs even when the format check above failed, so
						// both messages can be added to the same row. lstPack holds the earlier rows.
						boolean existCradleCode = cradleDataService.queryIdentityCode(cradleCode);
						// The |= keeps the flag set once any earlier row, passing or failing, used
						// the same code, so only the second of two equal codes is reported.
						for (Object earlier : lstPack) {
							existCradleCode |= cradleCode.equals(((CradleDataVO) earlier).getCradleCode());
						}
						if (existCradleCode) {
							exceptionBuilder.append("挂篮编码:" + cradleCode + "已存在；");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("挂篮编码不能为空或者格式不正确，请填写正确的挂篮编码；");
						formWelled = false;
					}

					// 验证挂篮名称
					if (cradleNameCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == cradleNameCell.getCellType()) {
							cradleName = DataUtil.plainText(cradleNameCell.getNumericCellValue());
							cradleName = cradleName.substring(0, cradleName.indexOf(".")).trim();
						} else {
							cradleName = cradleNameCell.getStringCellValue().trim();
						}
						// The name only has to be non-blank; unlike the code and the bar code, it
						// has no format check.
						if (cradleName.trim().equals("")) {
							exceptionBuilder.append("挂篮名称不能为空或者格式不正确，请填写正确的挂篮名称；");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("挂篮名称不能为空或者格式不正确，请填写正确的挂篮名称；");
						formWelled = false;
					}

					// 验证挂篮标签
					if (cradleBarCodeCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == cradleBarCodeCell.getCellType()) {
							cradleBarCode = DataUtil.plainText(cradleBarCodeCell.getNumericCellValue());
							cradleBarCode = cradleBarCode.substring(0, cradleBarCode.indexOf(".")).trim();
						} else {
							cradleBarCode = cradleBarCodeCell.getStringCellValue().trim();
						}
						// The bar code follows the same blank and format rule as the code but has
						// no duplicate check.
						if (cradleBarCode.trim().equals("") || !ValidUtility.isValidCode(cradleBarCode)) {
							exceptionBuilder.append("挂篮标签不能为空或者格式不正确，请填写正确的挂篮标签；");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("挂篮标签不能为空或者格式不正确，请填写正确的挂篮标签；");
						formWelled = false;
					}

					// 验证容量
					if (capacityCell != null) {
						// Capacity is optional. An absent cell leaves it empty, while a present
						// cell that is not numeric, such as a text or blank-typed cell, is
						// rejected.
						if (Cell.CELL_TYPE_NUMERIC == capacityCell.getCellType()) {
							capacity = DataUtil.plainText(capacityCell.getNumericCellValue());
							capacity = capacity.substring(0, capacity.indexOf(".")).trim();
						} else {
							exceptionBuilder.append("容量格式不正确，请填写正确的容量；");
							formWelled = false;
						}
					}

					// 验证是否启用
					if (isUsedCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == isUsedCell.getCellType()) {
							isUsed = DataUtil.plainText(isUsedCell.getNumericCellValue());
							isUsed = isUsed.substring(0, isUsed.indexOf(".")).trim();
						} else {
							isUsed = isUsedCell.getStringCellValue().trim();
						}

						// Only the exact texts 是, 否, Y and N pass, and the match is
						// case-sensitive. A numeric cell becomes digits and so always fails, and
						// an absent cell leaves the flag empty without an error.
						if (!isUsed.equals("是") && !isUsed.equals("否") && !isUsed.equals("Y") && !isUsed.equals("N")) {
							exceptionBuilder.append("是否启用数据不正确，请填写正确的是否在职[(是或Y)或(否或N)]；");
							formWelled = false;
						}
					}

					// 备注
					if (remarkCell != null) {
						// The remark is free text and is never validated.
						if (Cell.CELL_TYPE_NUMERIC == remarkCell.getCellType()) {
							remark = DataUtil.plainText(remarkCell.getNumericCellValue());
							remark = remark.substring(0, remark.indexOf(".")).trim();
						} else {
							remark = remarkCell.getStringCellValue().trim();
						}
					}

					// The VO is filled even for a failing row, so the error workbook can echo what
					// was read.
					pack.setCradleCode(cradleCode);
					pack.setCradleName(cradleName);
					pack.setCradleBarCode(cradleBarCode);
					pack.setCapacity(capacity);
					pack.setIsUsed(isUsed);
					pack.setRemark(remark);

					if (formWelled != true) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					// A failing row goes into both lists, so lstPack holds every non-null row in
					// sheet order for the save or the echo.
					lstPack.add(pack);
				}
			}

			// The import is all-or-nothing: the batch save runs only when not one row failed.
			if (lstExecptionPack.size() == 0) {
				// 验证通过
				cradleDataService.batchSaveCradleData(lstPack);

				OutputStream os = resp.getOutputStream();
				// The download name is DataUtil.getOrderId() followed by ".xlsx".
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");

				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");

				XSSFWorkbook wb = new XSSFWorkbook();// 创建workbook
				XSSFSheet outsheet = wb.createSheet("导出结果");// 创建sheet

				// 创建行
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");

				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");

				wb.write(os);

				os.close();
				resp.flushBuffer();
			} else {
				// 导出带处理结果的数据

				OutputStream os = resp.getOutputStream();
				// reset drops any headers and buffered content already on the response before the
				// error workbook's headers are set.
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");

				XSSFWorkbook wb = new XSSFWorkbook();// 创建workbook
				XSSFSheet outsheet = wb.createSheet("导出结果");// 创建sheet

				// 创建行
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("挂篮编码");
				row.createCell(1).setCellValue("挂篮名称");
				row.createCell(2).setCellValue("挂篮标签");
				row.createCell(3).setCellValue("容量");
				row.createCell(4).setCellValue("是否启用");
				row.createCell(5).setCellValue("备注");
				row.createCell(6).setCellValue("处理结果");

				for (int i = 0; i < lstPack.size(); i++) {
					// Output row i+1 holds lstPack item i, leaving row 0 for the headers. Column 6
					// carries the messages set by setDetail.
					row = outsheet.createRow(i + 1);

					CradleDataVO vo = (CradleDataVO) lstPack.get(i);

					row.createCell(0).setCellValue(vo.getCradleCode());
					row.createCell(1).setCellValue(vo.getCradleName());
					row.createCell(2).setCellValue(vo.getCradleBarCode());
					row.createCell(3).setCellValue(vo.getCapacity());
					row.createCell(4).setCellValue(vo.getIsUsed());
					row.createCell(5).setCellValue(vo.getRemark());
					row.createCell(6).setCellValue(vo.getDetail());
				}

				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		} catch (Exception e) {
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
