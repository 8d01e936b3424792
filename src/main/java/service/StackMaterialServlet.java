/*
 * Reads a spreadsheet of product, device, stack and material rows, validates each row's cells, and
 * then either saves the whole batch or returns a report. ImportStackMaterialData walks the data
 * rows from index 1 and turns each one into a StackMaterialVO that it appends to lstPack. Once
 * validation has failed, it also appends each row to lstExecptionPack. If lstExecptionPack ends up
 * empty, the batch goes to StackMaterialService.batchSaveStackMaterial and the returned DTOs are
 * sent back as an .xlsx download with a success or failure column; otherwise nothing is saved and
 * every parsed row is sent back with its error text. Any exception is printed and rethrown as a
 * RuntimeException.
 */
package service;

import Common.ValidUtility;

import dao.dto.StackMaterialDTO;

import faceda.StackMaterialService;

import helper.DataUtil;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import vo.StackMaterialVO;

public class StackMaterialServlet {
	/**
	 * Both lists are filled in place and read back later. lstPack must hold only StackMaterialVO
	 * objects because the report branch casts each element, and a non-empty lstExecptionPack from
	 * the caller skips the save. Sheet columns 0 to 11 are, in order: product code, product name,
	 * device code, device name, side, area, stack code, stack name, material code, material name,
	 * unit quantity and replacement material.
	 */
	protected static void ImportStackMaterialData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
		try {
			StringBuilder exceptionBuilder = null;
			StackMaterialService stackMaterialService = new StackMaterialService();
			Map<String, String> pStackMaterialExcel = new HashMap<String, String>();
			
			// Set once and never reset inside the loop, so after the first invalid row every later
			// row is also added to lstExecptionPack. Example: row 1 valid, row 2 missing its area
			// cell, row 3 valid gives an exception list of rows 2 and 3, with row 3 carrying an
			// empty detail.
			boolean formWelled = true;
			// getLastRowNum is the index of the last row, hence the inclusive bound; starting at 1
			// skips the header row.
			int rows = sheet.getLastRowNum();
			for (int i = 1; i <= rows; i++) {
				// A fresh builder per row, so a row's detail holds only the messages for its own
				// cells.
				exceptionBuilder = new StringBuilder();
				StackMaterialVO pack = new StackMaterialVO();

				Row row = sheet.getRow(i);
				// Rows that POI returns as null are skipped entirely: they are neither saved nor
				// shown in the report.
				if (row != null) {
					Cell productCodeCell = row.getCell(0);
					Cell productNameCell = row.getCell(1);
					Cell deviceCDCell = row.getCell(2);
					Cell deviceNameCell = row.getCell(3);
					Cell sd_sideCell = row.getCell(4);
					Cell areaCell = row.getCell(5);
					Cell stackCodeCell = row.getCell(6);
					Cell stackNameCell = row.getCell(7);
					Cell materialCodeCell = row.getCell(8);
					Cell materialNameCell = row.getCell(9);
					Cell unit_qtyCell = row.getCell(10);
					Cell replace_matCell = row.getCell(11);
		
					String productCode = "";//产品编码
					String productName = "";//产品名称
					String deviceCD = "";//机器编码
					String deviceName = "";//机器名称
					String area = "";//区域
					String stackCode = "";//栈位编码
					String stackName = "";//栈位名称
					String materialCode = "";//材料编码
					String materialName = "";//材料名称
					String sd_side="";//正反面
					String replace_mat="";
					String unit_qty="";
		
					if (productCodeCell != null) {
						// Numeric cells are converted to text and cut at the first '.', keeping
						// only what comes before it. If the converted text had no '.',
						// substring(0, -1) would throw and the catch block would abort the whole
						// import. Text cells are trimmed, and a blank cell yields "", which fails
						// the empty check below.
						if(Cell.CELL_TYPE_NUMERIC == productCodeCell.getCellType()) {
							productCode = DataUtil.plainText(productCodeCell.getNumericCellValue());
							productCode = productCode.substring(0,productCode.indexOf(".")).trim();
						}else {
							productCode = productCodeCell.getStringCellValue().trim();
						}
						// Product code, device code, area and material code are required: both a
						// missing cell and an empty or invalid value append a message and clear
						// formWelled.
						if (productCode.equals("") || !ValidUtility.isValidCode(productCode)) {
							exceptionBuilder.append("产品编码不能为空或者格式不正确，请填写正确的产品编码；");
							formWelled = false;
						}
					}else {
						exceptionBuilder.append("产品编码不能为空或者格式不正确，请填写正确的产品编码；");
						formWelled = false;
					}
		
					// Name columns are read the same way but never validated, so any text is
					// accepted and a missing cell stays "".
					if (productNameCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == productNameCell.getCellType()) {
							productName = DataUtil.plainText(productNameCell.getNumericCellValue());
							productName = productName.substring(0,productName.indexOf(".")).trim();
						}else {
							productName = productNameCell.getStringCellValue().trim();
						}
					}
		
					if (deviceCDCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == deviceCDCell.getCellType()) {
							deviceCD = DataUtil.plainText(deviceCDCell.getNumericCellValue());
							deviceCD = deviceCD.substring(0,deviceCD.indexOf(".")).trim();
						}else {
							deviceCD = deviceCDCell.getStringCellValue().trim();
						}
						if (deviceCD.equals("") || !ValidUtility.isValidCode(deviceCD)) {
							exceptionBuilder.append("机器编码不能为空或者格式不正确，请填写正确的机器编码；");
							formWelled = false;
						}
					}else {
						exceptionBuilder.append("机器编码不能为空或者格式不正确，请填写正确的机器编码；");
						formWelled = false;
					}
		
					if (deviceNameCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == deviceNameCell.getCellType()) {
							deviceName = DataUtil.plainText(deviceNameCell.getNumericCellValue());
							deviceName = deviceName.substring(0,deviceName.indexOf(".")).trim();
						}else {
							deviceName = deviceNameCell.getStringCellValue().trim();
						}
					}
		
					if (areaCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == areaCell.getCellType()) {
							area = DataUtil.plainText(areaCell.getNumericCellValue());
							area = area.substring(0,area.indexOf(".")).trim();
						}else {
							area = areaCell.getStringCellValue().trim();
						}
						if (area.equals("") || !ValidUtility.isValidCode(area)) {
							exceptionBuilder.append("区域不能为空或者格式不正确，请填写正确的区域；");
							formWelled = false;
						}
					}else {
						exceptionBuilder.append("区域不能为空或者格式不正确，请填写正确的区域；");
						formWelled = false;
					}
		
					// Unlike the required codes, stack code, side and unit quantity are checked
					// only when the cell exists; a missing cell leaves "" with no message.
					if (stackCodeCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == stackCodeCell.getCellType()) {
							stackCode = DataUtil.plainText(stackCodeCell.getNumericCellValue());
							stackCode = stackCode.substring(0,stackCode.indexOf(".")).trim();
						}else {
							stackCode = stackCodeCell.getStringCellValue().trim();
						}
						if (stackCode.equals("") || !ValidUtility.isValidCode(stackCode)) {
							exceptionBuilder.append("栈位编码不能为空或者格式不正确，请填写正确的栈位编码；");
							formWelled = false;
						}
					}
		
					if (stackNameCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == stackNameCell.getCellType()) {
							stackName = DataUtil.plainText(stackNameCell.getNumericCellValue());
							stackName = stackName.substring(0,stackName.indexOf(".")).trim();
						}else {
							stackName = stackNameCell.getStringCellValue().trim();
						}
					}
		
					if (materialCodeCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == materialCodeCell.getCellType()) {
							materialCode = DataUtil.plainText(materialCodeCell.getNumericCellValue());
							materialCode = materialCode.substring(0,materialCode.indexOf(".")).trim();
						}else {
							materialCode = materialCodeCell.getStringCellValue().trim();
						}
						if (materialCode.equals("") || !ValidUtility.isValidCode(materialCode)) {
							exceptionBuilder.append("材料编码不能为空或者格式不正确，请填写正确的材料编码；");
							formWelled = false;
						}
					}else {
						exceptionBuilder.append("材料编码不能为空或者格式不正确，请填写正确的材料编码；");
						formWelled = false;
					}
		
					if (materialNameCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == materialNameCell.getCellType()) {
							materialName = DataUtil.plainText(materialNameCell.getNumericCellValue());
							materialName = materialName.substring(0,materialName.indexOf(".")).trim();
						}else {
							materialName = materialNameCell.getStringCellValue().trim();
						}
					}
		
					if (sd_sideCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == sd_sideCell.getCellType()) {
							sd_side = DataUtil.plainText(sd_sideCell.getNumericCellValue());
							sd_side = sd_side.substring(0,sd_side.indexOf(".")).trim();
						}else {
							sd_side = sd_sideCell.getStringCellValue().trim();
						}
						// ValidUtility.CheckSide decides which side values pass; the export header
						// labels this column B/T.
						if (sd_side.equals("") || !ValidUtility.CheckSide(sd_side)) {
							exceptionBuilder.append("正反面不能为空或者格式不正确，请填写正确的正反面；");
							formWelled = false;
						}
					}
					
					if (unit_qtyCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == unit_qtyCell.getCellType()) {
							unit_qty = DataUtil.plainText(unit_qtyCell.getNumericCellValue());
							unit_qty = unit_qty.substring(0,unit_qty.indexOf(".")).trim();
						}else {
							unit_qty = unit_qtyCell.getStringCellValue().trim();
						}
						// isNumber only gates the value here; the VO receives the text form, not a
						// parsed number.
						if (unit_qty.equals("") || !ValidUtility.isNumber(unit_qty)) {
							exceptionBuilder.append("单机数量不能为空或者格式不正确，请填写正确的单机数量；");
							formWelled = false;
						}
					}	
					
					if (replace_matCell != null) {
						if(Cell.CELL_TYPE_NUMERIC == replace_matCell.getCellType()) {
							replace_mat = DataUtil.plainText(replace_matCell.getNumericCellValue());
							replace_mat = replace_mat.substring(0,replace_mat.indexOf(".")).trim();
						}else {
							replace_mat = replace_matCell.getStringCellValue().trim();
						}
					}
		
					// Values are stored even for invalid rows, so the report can echo back exactly
					// what was read.
					pack.setProductCode(productCode);
					pack.setProductName(productName);
					pack.setDeviceCD(deviceCD);
					pack.setDeviceName(deviceName);
					pack.setSd_side(sd_side);
					pack.setArea(area);
					pack.setStackCode(stackCode);
					pack.setStackName(stackName);
					pack.setMaterialCode(materialCode);
					pack.setMaterialName(materialName);
					pack.setUnit_qty(unit_qty);
					pack.setReplace_mat(replace_mat);
					
					if (!formWelled) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					// Every row, valid or not, goes into lstPack; the report branch relies on this
					// to reproduce the whole sheet in input order.
					lstPack.add(pack);
					pStackMaterialExcel.put(productCode+deviceCD+area+stackCode, productCode+deviceCD+area+stackCode);
				}
			}
			
			// Saving is all-or-nothing: a single flagged row means batchSaveStackMaterial is never
			// called.
			if(lstExecptionPack.size() == 0) {
				// The success export lists the DTOs this call returns, not lstPack, so its rows
				// and order follow the service's result.
				List<StackMaterialDTO> Dto = stackMaterialService.batchSaveStackMaterial(lstPack);

				OutputStream os = resp.getOutputStream();
				// 先声明响应流，弹出更下载文件框
				resp.setHeader("content-disposition", "attachment;filename = " + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				// 创建工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				// 创建表
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// 创建第一行
				XSSFRow row = outsheet.createRow(0);
				// Column 0 is left empty in both exports, so input column n appears in output
				// column n+1. Column 13 holds the detail text and column 14 a pass or fail label.
				row.createCell(1).setCellValue("产品编码");
				row.createCell(2).setCellValue("产品名称");
				row.createCell(3).setCellValue("机器编码");
				row.createCell(4).setCellValue("机器名称");
				row.createCell(5).setCellValue("正反面(B/T)");
				row.createCell(6).setCellValue("区域");
				row.createCell(7).setCellValue("栈位编码");
				row.createCell(8).setCellValue("栈位名称");
				row.createCell(9).setCellValue("材料编码");
				row.createCell(10).setCellValue("材料名称");
				row.createCell(11).setCellValue("单机数量");
				row.createCell(12).setCellValue("替代料编码");
				row.createCell(13).setCellValue("处理结果");
				row.createCell(14).setCellValue("结果");
				for (int i = 0; i < Dto.size(); i++) {
					row = outsheet.createRow(i + 1);
					StackMaterialDTO vo1 = Dto.get(i);
					row.createCell(1).setCellValue(vo1.getProductCode());
					row.createCell(2).setCellValue(vo1.getProductName());
					row.createCell(3).setCellValue(vo1.getDeviceCD());
					row.createCell(4).setCellValue(vo1.getDeviceName());
					row.createCell(5).setCellValue(vo1.getSd_side());
					row.createCell(6).setCellValue(vo1.getArea());
					row.createCell(7).setCellValue(vo1.getStackCode());
					row.createCell(8).setCellValue(vo1.getStackName());
					row.createCell(9).setCellValue(vo1.getMaterialCode());
					row.createCell(10).setCellValue(vo1.getMaterialName());
					row.createCell(11).setCellValue(vo1.getUnit_qty());
					row.createCell(12).setCellValue(vo1.getReplace_mat());
					row.createCell(13).setCellValue(vo1.getDetail());
					// Only the exact detail text 执行成功 counts as success; any other detail from the
					// service is labelled 执行失败.
					if(vo1.getDetail().equals("执行成功")) {
						row.createCell(14).setCellValue("执行成功");
					}else {
						row.createCell(14).setCellValue("执行失败");
					}
				}
				// The workbook is built fully in memory and written in one go; the stream is then
				// closed and the buffer flushed to finish the download.
				wb.write(os);
				// 关闭响应输出流
				os.close();
				resp.flushBuffer();
			}else {
				//导出问题的Excel
				// 先声明响应流，弹出更下载文件框
				OutputStream os = resp.getOutputStream();
				// reset clears any headers and buffered content already on the response before the
				// report headers are set.
				resp.reset();
				resp.setHeader("content-disposition", "attachment; filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				// 创建工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				// 创建表
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// 创建第一行 固定导出字段标题行
				
				XSSFRow row = outsheet.createRow(0); 
				// Same column layout as the success export but without column 14; here column 13
				// carries the validation messages.
				row.createCell(1).setCellValue("产品编码");
				row.createCell(2).setCellValue("产品名称");
				row.createCell(3).setCellValue("机器编码");
				row.createCell(4).setCellValue("机器名称");
				row.createCell(5).setCellValue("正反面(B/T)");
				row.createCell(6).setCellValue("区域");
				row.createCell(7).setCellValue("栈位编码");
				row.createCell(8).setCellValue("栈位名称");
				row.createCell(9).setCellValue("材料编码");
				row.createCell(10).setCellValue("材料名称");
				row.createCell(11).setCellValue("单机数量");
				row.createCell(12).setCellValue("替代料编码");
				row.createCell(13).setCellValue("处理结果");
				// Iterates lstPack rather than lstExecptionPack, so valid rows appear too and the
				// user gets the full sheet back. Null rows skipped during parsing make later rows
				// move up one line.
				for (int i = 0; i < lstPack.size(); i++) {
					row = outsheet.createRow(i + 1);
					// The cast is why lstPack must contain only StackMaterialVO; any other element
					// type throws here and goes to the catch block.
					StackMaterialVO vo1 = (StackMaterialVO)lstPack.get(i);
					row.createCell(1).setCellValue(vo1.getProductCode());
					row.createCell(2).setCellValue(vo1.getProductName());
					row.createCell(3).setCellValue(vo1.getDeviceCD());
					row.createCell(4).setCellValue(vo1.getDeviceName());
					row.createCell(5).setCellValue(vo1.getSd_side());
					row.createCell(6).setCellValue(vo1.getArea());
					row.createCell(7).setCellValue(vo1.getStackCode());
					row.createCell(8).setCellValue(vo1.getStackName());
					row.createCell(9).setCellValue(vo1.getMaterialCode());
					row.createCell(10).setCellValue(vo1.getMaterialName());
					row.createCell(11).setCellValue(vo1.getUnit_qty());
					row.createCell(12).setCellValue(vo1.getReplace_mat());
					// A row with no messages of its own was valid but was caught by the batch
					// rejection (see formWelled), so it gets the generic import-failed text
					// instead.
					if(vo1.getDetail() != null && !vo1.getDetail().equals("")) {
						row.createCell(13).setCellValue(vo1.getDetail());
					}else {
						row.createCell(13).setCellValue("导入失败！");
					}
				}

				wb.write(os);
				// 关闭响应输出流
				os.close();
				resp.flushBuffer();
			}
		} catch (Exception e) {
			// A failure during parsing happens before anything is saved. A failure while writing
			// the success export happens after batchSaveStackMaterial has already run.
			System.out.println("异常信息："+e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
