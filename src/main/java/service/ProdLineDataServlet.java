/*
 * Imports production-line and device rows from an Excel sheet, checks each row, and answers the
 * HTTP request with a result workbook. ImportProdLineData reads columns 0 to 13 of every data row
 * and normalises numeric cells to text. It checks codes through ValidUtility and
 * ProdLineDataService, builds one ProdLineDataVO per row, and puts failing rows into the caller's
 * exception list with their messages joined. Only when that list is still empty after the loop are
 * all rows batch-inserted and a one-line success workbook returned. Otherwise nothing is inserted,
 * and every row is echoed back with its messages. Both lists are only appended to, so any entry
 * already in the exception list on entry blocks the insert.
 */
package service;

import Common.ValidUtility;

import faceda.ProdLineDataService;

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

import vo.ProdLineDataVO;

/**
 * 设备档案信息表
 */

public class ProdLineDataServlet{
	
	/**
	 * 设备导入处理
	 * @param sheet Excel页
	 * @param lstPack 结果List
	 */
	protected static void ImportProdLineData(Sheet sheet,List lstPack,List lstExecptionPack,HttpServletRequest req,HttpServletResponse resp){
		// Any exception in reading, checking, inserting or writing lands in the catch below. That
		// includes a failure inside the batch insert, after some output may already have been
		// prepared.
		try{
			StringBuilder exceptionBuilder=null;
			ProdLineDataService prodLineDataService=new ProdLineDataService();
			// Holds lineCD+deviceNo for each row already read from this sheet. The device check
			// uses it to spot a device repeated on the same line within one file.
			Map<String, String> pLineExcel=new HashMap<String, String>();
			// Cleared by any failed check in the current row. It decides whether the row joins the
			// exception list.
			boolean formWelled=true;
			//获取总行数
			int rows = sheet.getLastRowNum();
			// Row 0 is treated as a header and skipped. getLastRowNum is the zero-based index of
			// the last row, so the loop uses <=. For example, a header plus 3 data rows gives 3,
			// and the loop reads rows 1 to 3.
			for (int i = 1; i <= rows; i++) {
				formWelled=true;
				exceptionBuilder=null;
				// A fresh builder per row keeps one row's messages from carrying into the next.
				exceptionBuilder=new StringBuilder();
				ProdLineDataVO pack=new ProdLineDataVO();
				Row row = sheet.getRow(i);
				// Rows that POI returns as null are skipped silently: no VO is created and no
				// error is raised.
				if (row != null) {
					//获取各列Cell值
					Cell factoryCDCell=row.getCell(0);
					Cell factoryNameCell=row.getCell(1);
					Cell lineCDCell=row.getCell(2);
					Cell lineNameCell=row.getCell(3);
					Cell lineTypeCDCell=row.getCell(4);
					Cell lineTypeNameCell=row.getCell(5);
					Cell workShopCDCell=row.getCell(6);
					Cell workShopNameCell=row.getCell(7);
					Cell locationCDCell=row.getCell(8);
					Cell locationNameCell=row.getCell(9);
					Cell deviceNoCell=row.getCell(10);
					Cell deviceNameCell=row.getCell(11);
					Cell isUsedCell=row.getCell(12);
					Cell remarkCell=row.getCell(13);
					// Each row gets its own generated id before any check, so failed rows carry
					// one as well.
					String cd = DataUtil.getOrderId();
					// Empty defaults mean a missing optional cell reaches the VO as "", not null.
					String factoryCD="";
					String factoryName="";
					String lineCD="";
					String lineName="";
					String lineTypeCD="";
					String lineTypeName="";
					String workShopCD="";
					String workShopName="";
					String locationCD="";
					String locationName="";
					String deviceNo="";
					String deviceName="";
					String isUsed="";
					String remark="";
					// Factory code is optional. It is checked against the service only when the
					// cell exists, so a present but blank cell is still passed to validFactory.
					if(factoryCDCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == factoryCDCell.getCellType()){
							// A numeric cell keeps only the text before the first ".". If
							// plainText yields "1001.0", the code becomes "1001".
							factoryCD=DataUtil.plainText(factoryCDCell.getNumericCellValue());
							//去除小数点
							factoryCD=factoryCD.substring(0, factoryCD.indexOf(".")).trim();
						}else {
							factoryCD=factoryCDCell.getStringCellValue().trim();
						}
						//工厂编码是否存在
						if(!prodLineDataService.validFactory(factoryCD)){
							exceptionBuilder.append("工厂编码无效，请填写正确的工厂编码；");
							formWelled=false;
						}
					}
					if(factoryNameCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == factoryNameCell.getCellType()){
							factoryName=DataUtil.plainText(factoryNameCell.getNumericCellValue());
							//去除小数点
							factoryName=factoryName.substring(0, factoryName.indexOf(".")).trim();
						}else {
							factoryName=factoryNameCell.getStringCellValue().trim();
						}
					}
					// Line code is required. A missing cell, a blank value or a value rejected by
					// isValidCode all give the same message.
					if(lineCDCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == lineCDCell.getCellType()){
							lineCD=DataUtil.plainText(lineCDCell.getNumericCellValue());
							//去除小数点
							lineCD=lineCD.substring(0, lineCD.indexOf(".")).trim();
						}else {
							lineCD=lineCDCell.getStringCellValue().trim();
						}
						//产线编码是否为空
						if(lineCD.equals("")||!ValidUtility.isValidCode(lineCD)){
							exceptionBuilder.append("产线编码不能为空或者格式不正确，请填写正确的产线编码；");
							formWelled=false;
						}
					}else{
						exceptionBuilder.append("产线编码不能为空或者格式不正确，请填写正确的产线编码；");
						formWelled=false;
					}
					// Line name is required but is only checked for being non-empty, with no
					// format check.
					if(lineNameCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == lineNameCell.getCellType()){
							lineName=DataUtil.plainText(lineNameCell.getNumericCellValue());
							//去除小数点
							lineName=lineName.substring(0, lineName.indexOf(".")).trim();
						}else {
							lineName=lineNameCell.getStringCellValue().trim();
						}
						//产线名称是否为空
						if(lineName.equals("")){
							exceptionBuilder.append("产线名称不能为空或者格式不正确，请填写正确的产线名称；");
							formWelled=false;
						}
					}else{
						exceptionBuilder.append("产线名称不能为空或者格式不正确，请填写正确的产线名称；");
						formWelled=false;
					}
					// Line type code is optional. When present, the existence lookup runs only
					// after the format check passes, so a bad value gets exactly one of the two
					// messages.
					if(lineTypeCDCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == lineTypeCDCell.getCellType()){
							lineTypeCD=DataUtil.plainText(lineTypeCDCell.getNumericCellValue());
							//去除小数点
							lineTypeCD=lineTypeCD.substring(0, lineTypeCD.indexOf(".")).trim();
						}else {
							lineTypeCD=lineTypeCDCell.getStringCellValue().trim();
						}
						if(lineTypeCD.equals("")||!ValidUtility.isValidCode(lineTypeCD)){
							exceptionBuilder.append("产线类型编码不能为空或者格式不正确，请填写正确的产线类型编码；");
							formWelled=false;
						}else{
							//产线类型编码是否存在
							if(!prodLineDataService.validLineType(lineTypeCD)){
								exceptionBuilder.append("产线类型编码无效，请填写正确的产线类型编码；");
								formWelled=false;
							}
						}
					}
					if(lineTypeNameCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == lineTypeNameCell.getCellType()){
							lineTypeName=DataUtil.plainText(lineTypeNameCell.getNumericCellValue());
							//去除小数点
							lineTypeName=lineTypeName.substring(0, lineTypeName.indexOf(".")).trim();
						}else {
							lineTypeName=lineTypeNameCell.getStringCellValue().trim();
						}
					}
					// Workshop code is optional, but a present cell is always looked up, even when
					// it is blank.
					if(workShopCDCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == workShopCDCell.getCellType()){
							workShopCD=DataUtil.plainText(workShopCDCell.getNumericCellValue());
							//去除小数点
							workShopCD=workShopCD.substring(0, workShopCD.indexOf(".")).trim();
						}else {
							workShopCD=workShopCDCell.getStringCellValue().trim();
						}
						if(!prodLineDataService.validWorkShop(workShopCD)){
							exceptionBuilder.append("车间编码无效，请填写正确的车间编码；");
							formWelled=false;
						}
					}
					if(workShopNameCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == workShopNameCell.getCellType()){
							workShopName=DataUtil.plainText(workShopNameCell.getNumericCellValue());
							workShopName=workShopName.substring(0, workShopName.indexOf("."));
						}else {
							workShopName=workShopNameCell.getStringCellValue().trim();
						}
					}
					// Location code follows the same optional-but-checked-when-present rule as the
					// workshop code.
					if(locationCDCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == locationCDCell.getCellType()){
							locationCD=DataUtil.plainText(locationCDCell.getNumericCellValue());
							//去除小数点
							locationCD=locationCD.substring(0, locationCD.indexOf(".")).trim();
						}else {
							locationCD=locationCDCell.getStringCellValue().trim();
						}
						if(!prodLineDataService.validLocation(locationCD)){
							exceptionBuilder.append("位置编码无效，请填写正确的位置编码；");
							formWelled=false;
						}
					}
					if(locationNameCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == locationNameCell.getCellType()){
							locationName=DataUtil.plainText(locationNameCell.getNumericCellValue());
							//去除小数点
							locationName=locationName.substring(0, locationName.indexOf(".")).trim();
						}else {
							locationName=locationNameCell.getStringCellValue().trim();
						}
					}
					// Device code is required. The format check runs first, then the in-file
					// duplicate check, which is reached only when the format is valid.
					if(deviceNoCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == deviceNoCell.getCellType()){
							deviceNo=DataUtil.plainText(deviceNoCell.getNumericCellValue());
							//去除小数点
							deviceNo=deviceNo.substring(0, deviceNo.indexOf(".")).trim();
						}else {
							deviceNo=deviceNoCell.getStringCellValue().trim();
						}
						//设备唯一码是否为空
						if(deviceNo.equals("")||!ValidUtility.isValidCode(deviceNo)){
							exceptionBuilder.append("设备唯一码不能为空或者格式不正确，请填写正确的设备唯一码；");
							formWelled=false;
						}else{
							//该生产线是否已包含设备
							if(pLineExcel.containsKey(lineCD+deviceNo)){
								exceptionBuilder.append("该生产线已包含设备"+deviceNo+"；");
								formWelled=false;
							}
						}
						//设备唯一码否存在
						if(!prodLineDataService.validDevice(deviceNo)){
							exceptionBuilder.append("设备唯一码无效，请填写正确的设备唯一码；");
							formWelled=false;
						}
					}else{
						exceptionBuilder.append("设备唯一码不能为空或者格式不正确，请填写正确的设备唯一码；");
						formWelled=false;
					}
					if(deviceNameCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == deviceNameCell.getCellType()){
							deviceName=DataUtil.plainText(deviceNameCell.getNumericCellValue());
							//去除小数点
							deviceName=deviceName.substring(0, deviceName.indexOf(".")).trim();
						}else {
							deviceName=deviceNameCell.getStringCellValue().trim();
						}
					}
					// Enabled flag is optional. When present, it must equal 是, 否, Y or N exactly
					// after trimming, so "y" or a blank cell fails.
					if(isUsedCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == isUsedCell.getCellType()){
							isUsed=DataUtil.plainText(isUsedCell.getNumericCellValue());
							//去除小数点
							isUsed=isUsed.substring(0, isUsed.indexOf(".")).trim();
						}else {
							isUsed=isUsedCell.getStringCellValue().trim();
						}
						if(!isUsed.equals("是")&&!isUsed.equals("否")&&!isUsed.equals("Y")&&!isUsed.equals("N")){
							exceptionBuilder.append("是否启用数据不正确，请填写正确的是否在职[(是或Y)或(否或N)]；");
							formWelled=false;
						}
					}
					if(remarkCell!=null){
						//判断数据类型
						if(Cell.CELL_TYPE_NUMERIC == remarkCell.getCellType()){
							remark=DataUtil.plainText(remarkCell.getNumericCellValue());
							//去除小数点
							remark=remark.substring(0, remark.indexOf(".")).trim();
						}else {
							remark=remarkCell.getStringCellValue().trim();
						}
					}
					//创建VO对象放入List
					pack.setCd(cd);
					pack.setProdLineCD(lineCD);
					pack.setProdLineName(lineName);
					pack.setLineTypeCD(lineTypeCD);
					pack.setLineTypeName(lineTypeName);
					pack.setProdLineName(lineName);
					pack.setWorkShopNo(workShopCD);
					pack.setWorkShopName(workShopName);
					pack.setLocationNo(locationCD);
					pack.setLocationName(locationName);
					pack.setFactoryNo(factoryCD);
					pack.setFactoryName(factoryName);
					pack.setDeviceNo(deviceNo);
					pack.setDeviceName(deviceName);
					pack.setIsUsed(isUsed);
					pack.setRemark(remark);
					//错误信息放入异常列表
					if(!formWelled){
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
					//加入验证判断
					pLineExcel.put(lineCD+deviceNo, lineCD+deviceNo);
				}
			}
			//如果没有异常数据，插入数据库
			if(lstExecptionPack.size()==0){
				prodLineDataService.batchProdLineData(lstPack);

				OutputStream os = resp.getOutputStream();
				resp.reset();
				// The download name is a freshly generated id plus .xlsx, so each response gets a
				// new file name.
				resp.setHeader("content-disposition", "attachment;filename="+ DataUtil.getOrderId() +".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				// The success reply is a single sheet with a header cell and one "导入成功" cell.
				XSSFWorkbook wb = new XSSFWorkbook();// 建立新XSSFWorkbook对象
				XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");
				// The workbook is written to the stream, the stream is closed, and then the buffer
				// is flushed, in that order.
				wb.write(os); // 把Excel内容写到输出流中
				os.close(); // 关闭输出流
				resp.flushBuffer();
			}else{
				OutputStream os = resp.getOutputStream();
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename="+ DataUtil.getOrderId() +".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();// 建立新XSSFWorkbook对象
				XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("工厂编码");
				row.createCell(1).setCellValue("工厂名称");
				row.createCell(2).setCellValue("产线编码");
				row.createCell(3).setCellValue("产线名称");
				row.createCell(4).setCellValue("产线类型编码");
				row.createCell(5).setCellValue("产线类型名称");
				row.createCell(6).setCellValue("车间编码");
				row.createCell(7).setCellValue("车间名称");
				row.createCell(8).setCellValue("位置编码");
				row.createCell(9).setCellValue("位置名称");
				row.createCell(10).setCellValue("设备唯一码");
				row.createCell(11).setCellValue("设备名称");
				row.createCell(12).setCellValue("是否启用");
				row.createCell(13).setCellValue("备注");
				row.createCell(14).setCellValue("处理结果");
				// Every row is listed, not only the failed ones. Rows that passed never had
				// setDetail called, so column 14 shows whatever the VO holds by default.
				for (int i=0;i<lstPack.size();i++){
					// Output rows are numbered from the list, not from the source sheet. If source
					// rows 1 and 3 exist and row 2 is null, they appear as output rows 1 and 2.
					row = outsheet.createRow(i + 1);
					ProdLineDataVO vo1 = (ProdLineDataVO) lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getFactoryNo());
					row.createCell(1).setCellValue(vo1.getFactoryName());
					row.createCell(2).setCellValue(vo1.getProdLineCD());
					row.createCell(3).setCellValue(vo1.getProdLineName());
					row.createCell(4).setCellValue(vo1.getLineTypeCD());
					row.createCell(5).setCellValue(vo1.getLineTypeName());
					row.createCell(6).setCellValue(vo1.getWorkShopNo());
					row.createCell(7).setCellValue(vo1.getWorkShopName());
					row.createCell(8).setCellValue(vo1.getLocationNo());
					row.createCell(9).setCellValue(vo1.getLocationName());
					row.createCell(10).setCellValue(vo1.getDeviceNo());
					row.createCell(11).setCellValue(vo1.getDeviceName());
					row.createCell(12).setCellValue(vo1.getIsUsed());
					row.createCell(13).setCellValue(vo1.getRemark());
					row.createCell(14).setCellValue(vo1.getDetail());
				}
				wb.write(os); // 把Excel内容写到输出流中
				os.close(); // 关闭输出流
				resp.flushBuffer();
			}
		}catch (Exception e) {
			// Only the exception's toString goes to standard output. The full cause is kept in the
			// RuntimeException thrown next.
			System.out.println("异常信息："+e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
