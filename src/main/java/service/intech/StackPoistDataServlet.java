/*
 * Imports stack-position rows from an uploaded Excel sheet and answers with a generated .xlsx
 * download. importStackPoistData reads columns 0 to 4 of each data row into a StackPoist. It
 * rejects a blank label or one repeated among rows already collected in lstPack, and checks the
 * device code through StackPoistDataService. Both caller-supplied lists fill as it goes.
 * Afterwards they decide between saving the batch with a one-cell success sheet, and writing every
 * collected row back with its error text in a sixth column.
 */
package service.intech;

import faceda.intech.StackPoistDataService;

import helper.DataUtil;

import ixvaRen.StackPoist;

import java.io.OutputStream;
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

public class StackPoistDataServlet {
	
	/**
	 * Invalid rows go into both lstExecptionPack and lstPack. Nothing is saved unless
	 * lstExecptionPack stays empty, so one bad row blocks the whole batch. Any exception is printed
	 * and rethrown, and no file is written.
	 */
	public static void importStackPoistData(Sheet sheet, List lstPack, List lstExecptionPack, 
			HttpServletRequest req, HttpServletResponse resp){
		try{
			StackPoistDataService  stackPoistDataService = new StackPoistDataService ();
			StringBuilder exceptionBuilder = new StringBuilder();
			boolean formWelled = true;
			// 第0行为标题，数据从第1行开始
			int rows = sheet.getLastRowNum();
			// getLastRowNum is the zero-based index of the last row, hence the <=. A sheet holding
			// only its header row makes no iterations, so the exception list stays empty and the
			// success branch runs.
			for (int i = 1; i <= rows; i++) {
				// The builder and flag are shared across rows and reset here. setDetail receives a
				// toString copy, so clearing the builder does not alter earlier rows' messages.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				formWelled = true;
				StackPoist pack = new StackPoist();
				Row row = sheet.getRow(i);
				// 判断i行是否存在，如果不存在，跳过
				if (row != null) {
					
					//栈位标签
					String stack_lb=DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
					if (stack_lb == null||"".equals(stack_lb)) {
						exceptionBuilder.append("栈位标签不能为空!");
						formWelled = false;
					}
					// An empty label still goes through the duplicate check, so it can collect
					// both messages. Failed rows are added to lstPack too, so when a label appears
					// twice in the sheet, its second occurrence is the one flagged.
					if(stack_lb!=null){
						if(stackPoistDataService.queryCheckStackLb(lstPack,stack_lb)){
							exceptionBuilder.append("栈位标签:'" + stack_lb
									+ "'已存在。");
							formWelled = false;
						}
					}
					pack.setStack_lb(stack_lb);
					
					//设备编码et_cd
					String et_cd=DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1));
					// A blank device code is accepted without a lookup and leaves et_cd unset. A
					// lookup result of 0 fails the row but keeps the typed code so the error sheet
					// can show it.
					if (et_cd != null && !"".equals(et_cd)) {
						int et_cdCode = stackPoistDataService.checkEt_cd(et_cd);
						if (et_cdCode != 0) {
							pack.setEt_cd(et_cd);
						} else {
							pack.setEt_cd(et_cd);
							exceptionBuilder.append("设备编码不存在，请填写正确的设备编码!");
							formWelled = false;
						}
					}
					
					//栈位区域ph_are
					pack.setPh_are(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2)));
					//栈位代码stack_cd
					pack.setStack_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3)));
					//备注mo
					pack.setMo(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4)));
					if(!formWelled){
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
			
			if (lstExecptionPack.size() == 0) {
				stackPoistDataService.batchStackPoistData(lstPack);
				// 导出
				OutputStream os = resp.getOutputStream();
				// reset clears headers and buffered output, so the download headers set below are
				// the only ones sent.
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");
				wb.write(os);
				os.close();
				resp.flushBuffer();
			} else {
				// 导出
				OutputStream os = resp.getOutputStream();
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFCellStyle cellStyle = wb.createCellStyle();
				XSSFDataFormat format = wb.createDataFormat();
				cellStyle.setDataFormat(format
						.getFormat("yyyy/m/d"));
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// POI column widths are in 1/256 of a character, so 2560 is 10 characters, 5120 is
				// 20 and 6400 is 25.
				outsheet.setColumnWidth(0, 2560);
				outsheet.setColumnWidth(1, 5120);
				outsheet.setColumnWidth(2, 6400);
				outsheet.setColumnWidth(3, 2560);
				outsheet.setColumnWidth(4, 2560);
				outsheet.setColumnWidth(5, 2560);
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("栈位条码");
				row.createCell(1).setCellValue("设备编码");
				row.createCell(2).setCellValue("贴片区域");
				row.createCell(3).setCellValue("栈位代码");
				row.createCell(4).setCellValue("备注");
				row.createCell(5).setCellValue("处理结果");
				XSSFCellStyle cellStyle2 = wb.createCellStyle();
				cellStyle2.setWrapText(true);
				// Every collected row is written, passing ones included. List index i goes to
				// sheet row i+1 because row 0 holds the headers.
				for (int i = 0; i < lstPack.size(); i++) {
					row = outsheet.createRow(i + 1);
					StackPoist vo = (StackPoist) lstPack.get(i);
					row.createCell(0).setCellValue(vo.getStack_lb());
					row.createCell(1).setCellValue(vo.getEt_cd());
					row.createCell(2).setCellValue(vo.getPh_are());
					row.createCell(3).setCellValue(vo.getStack_cd());
					row.createCell(4).setCellValue(vo.getMo());
					XSSFCell cell = row.createCell(5);
					cell.setCellValue(vo.getDetail());
					cell.setCellStyle(cellStyle2);
				}
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("异常信息：" + e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}

}
