/*
 * Imports device stack positions from an uploaded sheet, saving the batch only if no row failed.
 * ImportDeviceStackData reads six fixed columns from row index 1 onward, checks codes with
 * ValidUtility, and checks the device, the area and any existing entries through
 * DeviceStackService. A map keyed by device code, stack code and area remembers the rows already
 * read, so a repeat within the sheet is caught before the database lookup. The reply is an xlsx
 * attachment: a one-cell success note after saving, or every row with its messages.
 */
package service;

import Common.ValidUtility;

import faceda.DeviceStackService;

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

import vo.DeviceStackVO;

/**
 * 设备栈位导入
 */

public class DeviceStackServlet {
	/**
	 * 导入设备栈位数据
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "deprecation" })
	protected static void ImportDeviceStackData(Sheet sheet,List lstPack,List lstExecptionPack,
			HttpServletRequest req,HttpServletResponse resp){
		try {
			StringBuilder exceptionBuilder = null;
			DeviceStackService deviceStackService = new DeviceStackService();
			// Keys are the three values joined with no separator, so "D01", "S1" and "A2" give
			// "D01S1A2"; the value stored is the same string.
			Map<String, String> pDeviceStackExcel = new HashMap<String, String>();
			boolean formWelled = true;
			int rows = sheet.getLastRowNum();
			// Row 0 is the header, and indexes run up to the last row index, skipping any index
			// that has no row.
			for (int i = 1; i <= rows; i++) {
				// A fresh builder per row keeps each row's messages separate.
				exceptionBuilder = new StringBuilder();
				DeviceStackVO pack = new DeviceStackVO();
				Row row = sheet.getRow(i);
				if (row != null) {
					// Columns 0 to 5 are read by position, and the failure workbook writes them
					// back in this order with the result in column 6.
					Cell  deviceCodeCell		= row.getCell(0);//设备唯一码
					Cell  deviceNameCell		= row.getCell(1);//设备名称
					Cell  deviceAreaCell 		= row.getCell(2);//区域
					Cell  stackCodeCell 		= row.getCell(3);//栈位编码
					Cell  stackNameCell			= row.getCell(4);//栈位名称
					Cell  stackLabelCell 		= row.getCell(5);//栈位标签
					
					String  deviceCode			= "";//设备唯一码
					String  deviceName			= "";//设备名称
					String  deviceArea	 		= "";//区域
					String  stackCode 			= "";//栈位编码
					String  stackName  			= "";//栈位名称
					String  stackLabel 		    = "";//栈位标签
					
					// 设备唯一码
					if (deviceCodeCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == deviceCodeCell.getCellType()) {
							deviceCode = DataUtil.plainText(deviceCodeCell.getNumericCellValue());
							// A numeric cell is read as a double: 1001 prints as "1001.0" and is
							// cut to "1001", and any fraction is dropped.
							deviceCode = deviceCode.substring(0,deviceCode.indexOf(".")).trim();
						} else {
							deviceCode = deviceCodeCell.getStringCellValue().trim();
						}
						// An empty code and a code that fails the format test share one message,
						// and the service is asked only about a code that passes.
						if (deviceCode.equals("") || !ValidUtility.isValidCode(deviceCode)) { 
							exceptionBuilder.append("设备编码不能为空或者格式不正确，请填写正确的设备编码；");
							formWelled = false;
						}else {
							boolean deviceExists = deviceStackService.validDevice(deviceCode);
							if(!deviceExists){
								exceptionBuilder.append("设备唯一码不正确，请填写正确的设备唯一码；");
								formWelled = false;
							}
						}
					} else {
						exceptionBuilder.append("设备编码不能为空或者格式不正确，请填写正确的设备编码；");
						formWelled = false;
					}
					
					// 设备名称
					if (deviceNameCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == deviceNameCell.getCellType()) {
							deviceName = DataUtil.plainText(deviceNameCell.getNumericCellValue());
							deviceName = deviceName.substring(0,deviceName.indexOf(".")).trim();
						} else {
							deviceName = deviceNameCell.getStringCellValue().trim();
						}
					}
				
					// 栈位编码
					if (stackCodeCell != null) {
						// Like every numeric cell here, the value is read as a double and the part
						// from the decimal point on is dropped.
						if (Cell.CELL_TYPE_NUMERIC == stackCodeCell.getCellType()) {
							stackCode = DataUtil.plainText(stackCodeCell.getNumericCellValue());
							stackCode = stackCode.substring(0,stackCode.indexOf(".")).trim();
						} else {
							stackCode = stackCodeCell.getStringCellValue().trim();
						}
						// A stack code is required: a missing cell, an empty value and a value
						// that fails the format test all produce the same error.
						if (stackCode.equals("") || !ValidUtility.isValidCode(stackCode)) { 
							exceptionBuilder.append("栈位编码不能为空或者格式不正确，请填写正确的栈位编码；");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("栈位编码不能为空或者格式不正确，请填写正确的栈位编码；");
						formWelled = false;
					}
					
					// 区域
					if (deviceAreaCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == deviceAreaCell.getCellType()) {
							deviceArea = DataUtil.plainText(deviceAreaCell.getNumericCellValue());
							deviceArea = deviceArea.substring(0,deviceArea.indexOf(".")).trim();
						} else {
							deviceArea = deviceAreaCell.getStringCellValue().trim();
						}
						// The checks run as a chain of format, then a valid location, then
						// duplicates, and each later step runs only when the earlier ones pass.
						if (deviceArea.equals("") || !ValidUtility.isValidCode(deviceArea)){
							exceptionBuilder.append("区域编码格式不正确，请填写正确的区域编码；");
							formWelled = false;
						}
						else if(!deviceStackService.validLocation(deviceArea)){
							exceptionBuilder.append("区域编码无效，请填写正确的区域编码；");
							formWelled = false;
						}
						else{
							// 本次导入的表格里是否已有相同的数据
							if (pDeviceStackExcel.containsKey(deviceCode+stackCode+deviceArea)) {
								exceptionBuilder.append("该区域的该设备已已包含栈位:"+stackCode+"；");
								formWelled = false;
							}else{
								//数据库里面是否存在相同的数据
								if (deviceStackService.queryDaoByIdentity(deviceCode,stackCode,deviceArea)) {
									exceptionBuilder.append("该区域的该设备已存在该栈位；");
									formWelled = false;
								}
							}
						}
					}

					// 栈位名称
					if (stackNameCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == stackNameCell.getCellType()) {
							stackName = DataUtil.plainText(stackNameCell.getNumericCellValue());

							stackName = stackName.substring(0,stackName.indexOf(".")).trim();
						} else {
							stackName = stackNameCell.getStringCellValue().trim();
						}
					}
					
					// 栈位标签
					if (stackLabelCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == stackLabelCell.getCellType()) {
							stackLabel = DataUtil.plainText(stackLabelCell.getNumericCellValue());
							stackLabel = stackLabel.substring(0,stackLabel.indexOf(".")).trim();
						} else {
							stackLabel = stackLabelCell.getStringCellValue().trim();
						}
						// A stack label is required and must pass the same format test as the
						// codes.
						if (stackLabel.equals("") || !ValidUtility.isValidCode(stackLabel)) { 
							exceptionBuilder.append("栈位标签不能为空或者格式不正确，请填写正确的栈位标签；");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("栈位标签不能为空或者格式不正确，请填写正确的栈位标签；");
						formWelled = false;
					}
					
					pack.setDeviceCode(deviceCode);
					pack.setDeviceName(deviceName);
					pack.setDeviceArea(deviceArea);
					pack.setStackCode(stackCode);
					pack.setStackName(stackName);
					pack.setStackLabel(stackLabel);
					
					// Only failing rows get a detail, so rows that passed show the VO's default in
					// the failure workbook.
					if (!formWelled) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					// Every row with data is kept, so the failure workbook lists the whole sheet.
					lstPack.add(pack);
					// Failing rows are put into the map too, so a later row with the same key is
					// reported as a repeat.
					pDeviceStackExcel.put(deviceCode+stackCode+deviceArea, deviceCode+stackCode+deviceArea);
				}
			}
			
			// One failing row blocks the save for every row.
			if(lstExecptionPack.size()==0){
				// The batch is saved before any output is written, so an exception from the save
				// leads to the catch below instead of a success workbook.
				deviceStackService.batchSaveDeviceStack(lstPack);
				OutputStream os = resp.getOutputStream();
				resp.setHeader("content-disposition", "attachment;filename = " + DataUtil.getOrderId()+ ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				// 建立一个新的Excel工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				// 通过工作簿创建一个工作表对象实例
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// 创建表头
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");
				// 写入数据
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");
				// 将文件字节流写入输出流中
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}else{
				OutputStream os = resp.getOutputStream();
				// reset() clears any buffered output and headers before the failure workbook's
				// headers are set.
				resp.reset();
				// 设置响应头
				resp.setHeader("content-disposition","attachment;filename="+DataUtil.getOrderId()+".xlsx");
				// 设置文件类型
				resp.setContentType("application/x-excel");
				// 设置输出中文的编码格式
				resp.setCharacterEncoding("UTF-8");
				// 建立一个新的Excel工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				// 通过工作簿创建一个工作表对象实例
				XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("设备唯一码");
				row.createCell(1).setCellValue("设备名称");
				row.createCell(2).setCellValue("区域");
				row.createCell(3).setCellValue("栈位编码");
				row.createCell(4).setCellValue("栈位名称");
				row.createCell(5).setCellValue("栈位标签");
				row.createCell(6).setCellValue("处理结果");
				for (int i = 0; i < lstPack.size(); i++) {
					// 导出数据
					row = outsheet.createRow(i + 1);
					DeviceStackVO vo1 = (DeviceStackVO)lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getDeviceCode());
					row.createCell(1).setCellValue(vo1.getDeviceName());
					row.createCell(2).setCellValue(vo1.getDeviceArea());
					row.createCell(3).setCellValue(vo1.getStackCode());
					row.createCell(4).setCellValue(vo1.getStackName());
					row.createCell(5).setCellValue(vo1.getStackLabel());
					row.createCell(6).setCellValue(vo1.getDetail());
				}
				// 将文件字节流写入输出流中
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		} catch (Exception e) {
				// The exception's text goes to standard output before it is wrapped.
				System.out.println("异常信息："+e.toString());
				// Rethrown, so the caller gets a server error rather than an empty reply.
				throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
