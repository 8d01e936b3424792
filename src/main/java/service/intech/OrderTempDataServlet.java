/*
 * Reads an uploaded order temp sheet into OrderTemp objects and answers the request with an .xlsx
 * download. The single static method appends to the caller's lstPack, and to lstExecptionPack for
 * flagged rows, while looping over the sheet. It then branches on the size of the exception list.
 * An empty list means a batch save through OrderTempDataService and a one-line result sheet.
 * Otherwise the reply is a sheet echoing every parsed row with its detail text. Both lists belong
 * to the caller and are only appended to, so they should arrive empty for one import.
 */
package service.intech;

import faceda.intech.OrderTempDataService;

import helper.DataUtil;

import ixvaRen.OrderTemp;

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

//工单临时表导入
public class OrderTempDataServlet {

	/**
	 * Imports order temp rows from the sheet. Every parsed row goes into lstPack, and rows with
	 * errors also go into lstExecptionPack. If that list is empty, the rows are saved in one batch
	 * and a one-cell success workbook is returned. Otherwise all rows are sent back with their
	 * detail text. Errors are printed and rethrown.
	 */
	public static void importOrderTempData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req,
			HttpServletResponse resp) {
		try {
			OrderTempDataService orderTempDataService = new OrderTempDataService();
			StringBuilder exceptionBuilder = new StringBuilder();
			boolean formWelled = true;

			// getLastRowNum is the zero-based index of the last row, so starting at 1 skips the
			// header row and the <= bound keeps the last row; a header plus three data rows gives
			// 3, and the loop visits rows 1, 2 and 3.
			int rows = sheet.getLastRowNum();
			for (int i = 1; i <= rows; i++) {
				// The builder is reused across rows, so it is emptied first so each row's detail
				// text holds only that row's messages.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				OrderTemp pack = new OrderTemp();
				// getRow returns null for a row that was never written in the sheet, which the
				// check below skips instead of adding an empty OrderTemp.
				Row row = sheet.getRow(i);
				if (row != null) // 去除空行
				{
					// Input column 0 is not read; cells 1 to 16 fill sixteen fields, so the
					// sheet's second column becomes change_times and lands in output column 0 of
					// the error sheet.
					pack.setChange_times(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1))); // 变更次数
					pack.setCloss_state(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2))); // 关闭状态
					pack.setCom_date(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3)));
					pack.setCompany(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4)));
					pack.setDanju_state(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5)));
					pack.setDanjunum(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6)));
					pack.setGoods_name(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7)));
					pack.setPicking_state(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8)));
					pack.setPrinting_times(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(9))); // 打印次数
					pack.setPro_date(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(10)));
					pack.setPro_dep(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(11)));
					pack.setPro_number(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(12)));
					pack.setRemark(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(13)));
					pack.setRemarks(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(14)));
					pack.setSinglep(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(15)));
					pack.setSystem_state(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(16)));



					// The row joins the exception list only when formWelled is false, and it goes
					// into lstPack either way, so lstPack keeps every non-empty row in sheet
					// order.
					if (!formWelled) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
			//lstExecptionPack.size() 为零 没有错误情况
			if (lstExecptionPack.size() == 0) {
				// Saving happens before anything is written to the response, so a failing batch
				// ends in the catch block's rethrow and no workbook is sent.
				orderTempDataService.batchOrderTempDataData(lstPack);

				OutputStream os = resp.getOutputStream();// 取得输出流
				resp.reset();// 清空输出流
				// The download name is the value from DataUtil.getOrderId() plus .xlsx, and the
				// body is an XSSF workbook written straight to the response stream.
				resp.setHeader("content-disposition",
						"attachment;filename=" + DataUtil.getOrderId() + ".xlsx");// 设定输出文件头
				resp.setContentType("application/x-excel");// 定义输出类型
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFSheet outsheet = wb.createSheet("导出结果");

				// The success workbook is just two cells in column 0: a header in row 0 and the
				// result text in row 1.
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");

				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");
				wb.write(os);
				os.close();
				resp.flushBuffer();

			} else {
				OutputStream os = resp.getOutputStream();// 取得输出流
				resp.reset();// 清空输出流
				resp.setHeader("content-disposition",
						"attachment;filename=" + DataUtil.getOrderId() + ".xlsx");// 设定输出文件头
				resp.setContentType("application/x-excel");// 定义输出类型
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFCellStyle cellStyle = wb.createCellStyle();
				XSSFDataFormat format = wb.createDataFormat();
				cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));
				XSSFSheet outsheet = wb.createSheet("导出结果");

				// Widths are in 1/256 of a character, so 4096 gives 16 characters and 2560 gives
				// 10.
				outsheet.setColumnWidth(0, 4096);
				outsheet.setColumnWidth(1, 5120);
				outsheet.setColumnWidth(2, 6400);
				outsheet.setColumnWidth(3, 2560);
				outsheet.setColumnWidth(4, 2560);
				outsheet.setColumnWidth(5, 2560);
				outsheet.setColumnWidth(6, 3840);
				outsheet.setColumnWidth(7, 3840);
				outsheet.setColumnWidth(8, 5120);
				outsheet.setColumnWidth(9, 5120);
				outsheet.setColumnWidth(10, 2560);
				outsheet.setColumnWidth(11, 2560);
				outsheet.setColumnWidth(12, 2560);
				outsheet.setColumnWidth(13, 3840);
				outsheet.setColumnWidth(14, 3840);
				outsheet.setColumnWidth(15, 5120);

				XSSFRow row = outsheet.createRow(0);


				row.createCell(0).setCellValue("单据日期");
				row.createCell(1).setCellValue("单据编号");
				row.createCell(2).setCellValue("制单人");
				row.createCell(3).setCellValue("单据状态");
				row.createCell(4).setCellValue("领料状态");
				row.createCell(5).setCellValue("入库状态");
				row.createCell(6).setCellValue("关闭状态");
				row.createCell(7).setCellValue("备注");
				row.createCell(8).setCellValue("打印次数");
				row.createCell(9).setCellValue("变更次数");
				row.createCell(10).setCellValue("商品名称");
				row.createCell(11).setCellValue("单位");
				row.createCell(12).setCellValue("生产数量");
				row.createCell(13).setCellValue("生产部门");
				row.createCell(14).setCellValue("计划完工日期");
				row.createCell(15).setCellValue("备注");



				// One wrap style is created and shared by every detail cell, since each
				// createCellStyle call adds another style to the workbook.
				XSSFCellStyle cellStyle2 = wb.createCellStyle();
				cellStyle2.setWrapText(true);
				for (int i = 0; i < lstPack.size(); i++) {
					// Output row i+1 holds lstPack index i, leaving row 0 for the header labels.
					row = outsheet.createRow(i + 1);
					OrderTemp vo = (OrderTemp) lstPack.get(i);

					row.createCell(0).setCellValue(vo.getChange_times());
					row.createCell(1).setCellValue(vo.getCloss_state());
					row.createCell(2).setCellValue(vo.getCom_date());
					row.createCell(3).setCellValue(vo.getCompany());
					row.createCell(4).setCellValue(vo.getDanju_state());
					row.createCell(5).setCellValue(vo.getDanjunum());
					row.createCell(6).setCellValue(vo.getGoods_name());
					row.createCell(7).setCellValue(vo.getPicking_state());
					row.createCell(8).setCellValue(vo.getPrinting_times());
					row.createCell(9).setCellValue(vo.getPro_date());
					row.createCell(10).setCellValue(vo.getPro_dep());
					row.createCell(11).setCellValue(vo.getPro_number());
					row.createCell(12).setCellValue(vo.getRemark());
					row.createCell(13).setCellValue(vo.getRemarks());
					row.createCell(14).setCellValue(vo.getSinglep());
					row.createCell(15).setCellValue(vo.getSystem_state());

					// The detail text is placed in column 20, leaving columns 16 to 19 empty, and
					// wraps through cellStyle2.
					XSSFCell detailCell = row.createCell(20);
					detailCell.setCellValue(vo.getDetail());
					detailCell.setCellStyle(cellStyle2);
				}
				// The workbook is written fully to the stream before it is closed and the response
				// buffer is flushed.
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
