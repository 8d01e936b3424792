/*
 * Validates and imports stencil records from an Excel sheet, then streams an .xlsx result back to
 * the client as a file download. Data rows from row 1 onward are parsed into StencilDataVo
 * objects. Each row's problems are gathered into one message, and rows with problems are also
 * collected into lstExecptionPack. The database batch insert runs only when no row has a problem,
 * and the reply is then a one-cell success sheet. Otherwise the whole sheet is echoed back with a
 * result column and nothing is stored.
 */
package service;

import Common.ValidUtility;

import faceda.StencilDataService;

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

import vo.StencilDataVo;

public class StencilDataServlet {
	
	/**
	 * 	钢网导入主方法
	 * 
	 * */
	protected static void ImportStencilData(Sheet sheet, List lstPack,List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
		try {
			StencilDataService stencilDataService = new faceda.StencilDataService();
			StringBuilder exceptionBuilder = new StringBuilder();
			boolean formWelled = true;
			
			// getLastRowNum is a zero-based index, so the loop uses <=; starting at 1 skips the
			// header row.
			int rows = sheet.getLastRowNum();
			
			for (int i = 1; i <= rows; i++) {
				// Cleared for each row so one row's messages never carry over to the next;
				// formWelled is reset for the same reason.
				exceptionBuilder.delete(0,exceptionBuilder.length());
				formWelled = true;
				StencilDataVo pack = new StencilDataVo();  
				Row row = sheet.getRow(i);
				// Blank rows come back as null and are skipped entirely, so they appear in neither
				// list.
				if (row != null) {
					//获取钢网编码
					String scCode = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
					if(scCode == null){
						exceptionBuilder.append("钢网编码不能为空。");
						formWelled = false;
					}
					//检查同一字段内是否有冲突
					if(scCode != null && stencilDataService.existStencilRecord(lstPack,scCode)){
						exceptionBuilder.append("钢网编码:'"+scCode+"'"+"已存在。");
						formWelled = false;
					}
					
					pack.setScCode(scCode);
					
					//获取钢网名称
					String scName = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1));
					if(scName == null){
						exceptionBuilder.append("钢网名称不能为空。");
						formWelled = false;
					}
					if(scName != null && stencilDataService.existStencilName(lstPack,scName)){
						exceptionBuilder.append("钢网名称:'"+scName+"'"+"已存在。");
						formWelled = false;
					}
					
					pack.setScName(scName);
					
					//获取钢网标签
					String scLabel = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2));
					if(scLabel == null){
						exceptionBuilder.append("钢网标签不能为空。");
						formWelled = false;
					}
					if(scLabel != null && stencilDataService.existStencilLabelRecord(lstPack,scLabel)){
						exceptionBuilder.append("钢网标签:'"+scLabel+"'"+"已存在。");
						formWelled = false;
					}
					
					pack.setScLabel(scLabel);
					//获取钢网状态
					String scState = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3));
					// The raw text is kept so the error report can echo exactly what was typed,
					// even when it maps to no code.
					pack.setScStateString(scState);
					// Maps the label to a code: "良好"→1, "待维修"→2, "待保養"→3, "报废"→4, so "待保养" gives
					// 3; any other non-empty text is an error and leaves the state unset.
					if(scState != null && !"".equals(scState)){
						if("良好".equals(scState)){
							pack.setScState((short)1);
						} else if("待维修".equals(scState)){
							pack.setScState((short)2);
						} else if("待保养".equals(scState)){
							pack.setScState((short)3);
						} else if("报废".equals(scState)){
							pack.setScState((short)4);
						}else {
							exceptionBuilder.append("钢网状态:'"+scState+"'"+"格式不正确。");
							formWelled = false;
						}
					} else{
						//获取状态不存在，默认为良好状态
						pack.setScState((short)1);
					}
					
					//获取使用次数
					String useNumString = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4));
					pack.setUseNumString(useNumString);
					// A value such as "120" is parsed to 120; text that ValidUtility.isNumber
					// rejects is stored as 0 and flagged; null or "" silently becomes 0.
					if(useNumString != null && !"".equals(useNumString)){
						if(!ValidUtility.isNumber(useNumString)){
							//使用次数默认改为0
							pack.setUseNum(0);
							exceptionBuilder.append("使用次数:'"+useNumString+"'"+"格式不正确。");
							formWelled = false;
						} else {
							pack.setUseNum(Integer.parseInt(useNumString));
						}
					} else{
						pack.setUseNum(0);
					}
					
					
					//获取标准次数
					String criterionNumString = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5));
					pack.setCriterionNumString(criterionNumString);
					// Same pattern as the use count, but the fallback limit is 99999999 both for
					// empty input and for rejected text.
					if(criterionNumString != null && !"".equals(criterionNumString)){
						if(!ValidUtility.isNumber(criterionNumString)){
							//标准默认改为99999999
							pack.setCriterionNum(99999999);
							exceptionBuilder.append("标准次数:'"+criterionNumString+"'"+"格式不正确。");
							formWelled = false;
						} else {
							pack.setCriterionNum(Integer.parseInt(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5))));
						}
					} else{
						pack.setCriterionNum(99999999);
					}
					
					//获取上次保养时间
					Timestamp lastMaintenanceDate = DataUtil.getDateValueOfExcelNumericCellValue(row.getCell(6));
					pack.setLastMaintenanceDate(lastMaintenanceDate);
					pack.setLastMaintenanceDateString(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6)));
					// A return of 2 means the cell text cannot be turned into a date; for any
					// other value the parsed timestamp is checked against the current time
					// instead.
					int dateCellType = DataUtil.dateFormatRight(row.getCell(6));
					if(dateCellType == 2){
						//此时日期字符串无法转换成日期格式
						exceptionBuilder.append("上次保养时间:"+DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6))+"格式不对。");
						formWelled = false;
					} else {
						//查看上次保养日期是否大于系统时间，true 表示大于
						boolean afterToday = DataUtil.dateValueNotOlderThanToday(lastMaintenanceDate);
						if(afterToday){
							exceptionBuilder.append("上次保养时间大于当前时间。");
							formWelled = false;
						} 
					}
					
					//获取是否启用
					String enable = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7));
					pack.setEnableString(enable);
					// "是"→1 and "否"→0; empty defaults to enabled (1), and other text is flagged
					// without setting the field.
					if(enable != null && !"".equals(enable)){
						if("是".equals(enable)){
							pack.setEnable((short)1);
						}else if("否".equals(enable)){
							pack.setEnable((short)0);
						}else{
							exceptionBuilder.append("是否启用:'"+enable+"'"+"格式不正确。");
							formWelled = false;
						}
					} else {
						pack.setEnable((short)1);
					}
					
					//获取备注信息
					pack.setRemark(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8)));
					
					// Flagged rows get the collected messages as their detail and go into both
					// lists, so the report built later shows them alongside valid rows.
					if(formWelled ==false){
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);

				}
			}
			
			
			
			
			/******批量导入*******/
			
			if(lstExecptionPack.size() == 0){
				//数据没有问题，直接批量导入到数据库
				stencilDataService.batchStencilData(lstPack);
				//导入结果
				OutputStream os = resp.getOutputStream();
				// Clears any buffered content and headers so the download headers set next are the
				// ones sent.
				resp.reset();
				//设置文件标题
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				// Success reply: one sheet with a "结果" header cell and a single "导入成功" cell below
				// it.
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");
				
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");
				// The workbook is written fully before the stream is closed and the response
				// flushed.
				wb.write(os);
				os.close();
				resp.flushBuffer();
			} else{
				OutputStream os = resp.getOutputStream();
				resp.reset();
				//设置文件标题
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				// Failure reply: every collected row is written back in input column order plus a
				// tenth result column; the batch insert is not called on this path.
				XSSFWorkbook wb = new XSSFWorkbook();
				//生成日期格式
				XSSFCellStyle cellStyle = wb.createCellStyle();
			    XSSFDataFormat format= wb.createDataFormat();
			    // One shared style so date cells display as year/month/day rather than as a raw
			    // serial number.
			    cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));
				XSSFSheet outsheet = wb.createSheet("导出结果");
				//按顺序设置列宽
				outsheet.setColumnWidth(0, 2560);
				outsheet.setColumnWidth(1, 5120);
				outsheet.setColumnWidth(2, 6400);
				outsheet.setColumnWidth(3, 2560);
				outsheet.setColumnWidth(4, 2560);
				outsheet.setColumnWidth(5, 2560);
				outsheet.setColumnWidth(6, 3840);
				outsheet.setColumnWidth(7, 2560);
				outsheet.setColumnWidth(8, 5120);
				outsheet.setColumnWidth(9, 12800);
				
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("钢网编码");
				row.createCell(1).setCellValue("钢网名称");
				row.createCell(2).setCellValue("钢网标签");
				row.createCell(3).setCellValue("钢网状态");
				row.createCell(4).setCellValue("使用次数");
				row.createCell(5).setCellValue("标准次数");
				row.createCell(6).setCellValue("上次保养时间");
				row.createCell(7).setCellValue("是否启用");
				row.createCell(8).setCellValue("备注");
				row.createCell(9).setCellValue("处理结果");
				
				//设置每个单元格信息
				for(int i =0;i<lstPack.size();i++){
					// Offset by one because row 0 holds the headers; list index 0 becomes sheet
					// row 1.
					row = outsheet.createRow(i+1);
					StencilDataVo vo1 = (StencilDataVo) lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getScCode());
					row.createCell(1).setCellValue(vo1.getScName());
					row.createCell(2).setCellValue(vo1.getScLabel());
					// The raw string fields are used here, not the parsed numbers, so invalid
					// input appears in the report as it was entered.
					row.createCell(3).setCellValue(vo1.getScStateString());
					row.createCell(4).setCellValue(vo1.getUseNumString());
					row.createCell(5).setCellValue(vo1.getCriterionNumString());
					// A missing date is written as an empty text cell; otherwise the timestamp is
					// written as a date value with the date style.
					if(vo1.getLastMaintenanceDate() == null){
						row.createCell(6).setCellValue("");
					}else{
						XSSFCell cell=row.createCell(6);
						cell.setCellValue(vo1.getLastMaintenanceDate());
						cell.setCellStyle(cellStyle);
					}
					row.createCell(7).setCellValue(vo1.getEnableString());
					row.createCell(8).setCellValue(vo1.getRemark());
					// Only flagged rows had a detail set earlier, so the result column carries
					// messages just for rows that failed.
					row.createCell(9).setCellValue(vo1.getDetail());
				}
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
			
			
			
			
		} catch (Exception e) {
			// Any exception from parsing, the insert or writing the reply lands here and is
			// wrapped so the caller sees the failure.
			e.printStackTrace();
			System.out.println("异常信息：" + e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}

}
