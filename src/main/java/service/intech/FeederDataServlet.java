/*
 * Imports feeder rows from an uploaded spreadsheet and answers with a generated .xlsx download.
 * Each data row is read into an SmtFeeder, checked against the service (factory lookup, label
 * duplicates) and for integer counts, and its error text is recorded. The caller's lstPack
 * receives every non-null row, and lstExecptionPack receives the rows that failed a check. Only
 * when lstExecptionPack is empty after the whole sheet is read is the batch saved and a one-cell
 * success sheet returned; otherwise nothing is saved and every row is echoed back with a result
 * column.
 */
package service.intech;

import faceda.intech.FeederDataService;

import helper.DataUtil;

import ixvaRen.SmtFeeder;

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

/**
 * Holds no fields; the single static method keeps all its state in locals and in the two lists
 * passed by the caller.
 */
public class FeederDataServlet {
	/**
	 * 智能设备飞达数据-导入
	 * @param sheet 导入表格
	 * @param lstPack 导入表格信息
	 * @param lstExecptionPack 导入异常表格信息
	 */
	public static void importFeederData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req,
			HttpServletResponse resp) {
		// Any exception from reading, the service or writing the response reaches the catch at the
		// end of this method.
		try {
			FeederDataService feederDataService = new FeederDataService();
			StringBuilder exceptionBuilder = new StringBuilder();
			// Once any check sets this to false, the row being read is copied into
			// lstExecptionPack.
			boolean formWelled = true;
			// getLastRowNum is the zero-based index of the last row, so the loop is inclusive and
			// starts at 1 to skip the header; a header plus three data rows gives 3, and rows 1, 2
			// and 3 are read.
			int rows = sheet.getLastRowNum();
			for (int i = 1; i <= rows; i++) {
				// Clears the previous row's messages so each row's detail text holds only its own
				// errors.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				SmtFeeder pack = new SmtFeeder();
				Row row = sheet.getRow(i);
				// getRow returns null for a row that was never written, and such a row is added to
				// neither list.
				if (row != null) {
					// 工厂名称
					String factoryName = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
					// 判断工厂名称是否为空
					if (factoryName != null && !"".equals(factoryName)) {
						// 保存的是工厂编码
						String factoryCode = feederDataService.queryFactoryCodeByFactoryName(factoryName);
						// 判断工厂名称确实存在
						if (factoryCode != null) {
							// A known factory name is replaced by its code before saving; a blank
							// name sets no error and leaves the code unset.
							pack.setFct_cd(factoryCode);
						} else {
							// The unknown name is kept in the code field so the error sheet shows
							// what the user typed.
							pack.setFct_cd(factoryName);
							exceptionBuilder.append("工厂名称对应的工厂信息不存在，请填写正确的工厂名称!");
							formWelled = false;
						}
					}
					// 飞达芯片ID
					pack.setFd_chip_id(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1)));
					// 飞达标签
					String fd_lb = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2));
					// A blank label is an error, but the row is still read to the end so all its
					// problems are reported together.
					if (fd_lb == null || "".equals(fd_lb)) {
						exceptionBuilder.append("飞达标签不能为空!");
						formWelled = false;
					}
					// lstPack holds only earlier rows at this point, because the current row is
					// added after the checks; the null guard keeps a null label out of the service
					// call.
					if (fd_lb != null && feederDataService.queryCheckFdLb(lstPack, fd_lb)) {
						exceptionBuilder.append("飞达标签:'" +fd_lb+"'已存在。");
						formWelled = false;
					}
					pack.setFd_lb(fd_lb);
					// 飞达编码
					pack.setFd_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3)));
					// 飞达轨道
					pack.setFeed_pw(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4)));
					// 飞达名称
					pack.setFd_nm(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5)));
					// 飞达类型
					pack.setFd_ty(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6)));
					// 飞达状态
					pack.setFd_st(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7)));
					// A bad count still stores 0, so the error sheet can show the row.
					// 使用次数
					try {
						// Both null and an empty string make parseInt throw NumberFormatException,
						// so a blank count cell takes the catch path.
						pack.setUse_num(Integer.parseInt(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8))));
					} catch (NumberFormatException e) {
						pack.setUse_num(0);
						exceptionBuilder.append("使用次数必须是整数!");
						formWelled = false;
					}
					// 标准次数
					try {
						pack.setCrite_num(Integer.parseInt(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(9))));
					} catch (NumberFormatException e) {
						pack.setCrite_num(0);
						exceptionBuilder.append("标准次数必须是整数!");
						formWelled = false;
					}
					
					
					// Messages are appended with no separator, so a row with a blank label and a
					// bad use count carries both texts run together in its detail.
					if (!formWelled) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					// Every non-null row is added here, whether or not it failed, so the error
					// sheet lists the whole upload in its original order.
					lstPack.add(pack);
				}
			}
			// Saving is all-or-nothing: one bad row anywhere stops the batch save for every row.
			if (lstExecptionPack.size() == 0) {
				feederDataService.batchFeederData(lstPack);
				OutputStream os = resp.getOutputStream();
				resp.reset();
				// The download name is the value from DataUtil.getOrderId() followed by .xlsx.
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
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
				// Error branch: nothing is saved, and the reply is a sheet of all read rows with
				// each row's messages in the last column.
				OutputStream os = resp.getOutputStream();
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFCellStyle cellStyle = wb.createCellStyle();
				XSSFDataFormat format = wb.createDataFormat();
				cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// POI widths are in 1/256 of a character, so 20 * 128 = 2560 gives about 10
				// characters and 100 * 128 gives about 50.
				outsheet.setColumnWidth(0, 20 * 128);
				outsheet.setColumnWidth(1, 40 * 128);
				outsheet.setColumnWidth(2, 50 * 128);
				outsheet.setColumnWidth(3, 20 * 128);
				outsheet.setColumnWidth(4, 20 * 128);
				outsheet.setColumnWidth(5, 20 * 128);
				outsheet.setColumnWidth(6, 30 * 128);
				outsheet.setColumnWidth(7, 20 * 128);
				outsheet.setColumnWidth(8, 40 * 128);
				outsheet.setColumnWidth(9, 100 * 128);
				outsheet.setColumnWidth(10, 100 * 128);
				XSSFRow row = outsheet.createRow(0);
				// 工厂名称
				row.createCell(0).setCellValue("工厂名称");
				// 飞达芯片ID
				row.createCell(1).setCellValue("飞达芯片ID");
				// 飞达标签
				row.createCell(2).setCellValue("飞达标签");
				// 飞达编码
				row.createCell(3).setCellValue("飞达编码");
				// 飞达轨道
				row.createCell(4).setCellValue("飞达轨道");
				// 飞达名称
				row.createCell(5).setCellValue("飞达名称");
				// 飞达类型
				row.createCell(6).setCellValue("飞达类型");
				// 飞达状态
				row.createCell(7).setCellValue("飞达状态");
				// 使用次数
				row.createCell(8).setCellValue("使用次数");
				// 标准次数
				row.createCell(9).setCellValue("标准次数");
				
				// Column 10 is the result column, filled from each row's detail text.
				row.createCell(10).setCellValue("处理结果");
				// Wrapping lets a long run of joined messages show in full inside the wide result
				// column.
				XSSFCellStyle cellStyle2 = wb.createCellStyle();
				cellStyle2.setWrapText(true);
				for (int i = 0; i < lstPack.size(); i++) {
					// Data starts at row 1 because row 0 holds the header, so list index 0 lands
					// on sheet row 1.
					row = outsheet.createRow(i + 1);
					SmtFeeder vo = (SmtFeeder) lstPack.get(i);
					// 工厂名称
					row.createCell(0).setCellValue(vo.getFct_cd());
					// 飞达芯片ID
					row.createCell(1).setCellValue(vo.getFd_chip_id());
					// 飞达标签
					row.createCell(2).setCellValue(vo.getFd_lb());
					// 飞达编码
					row.createCell(3).setCellValue(vo.getFd_cd());
					// 飞达轨道
					row.createCell(4).setCellValue(vo.getFeed_pw());
					// 飞达名称
					row.createCell(5).setCellValue(vo.getFd_nm());
					// 飞达类型
					row.createCell(6).setCellValue(vo.getFd_ty());
					// 飞达状态
					row.createCell(7).setCellValue(vo.getFd_st());
					// 使用次数
					row.createCell(8).setCellValue(vo.getUse_num());
					// 标准次数
					row.createCell(9).setCellValue(vo.getCrite_num());
					XSSFCell detailCell = row.createCell(10);
					detailCell.setCellValue(vo.getDetail());
					detailCell.setCellStyle(cellStyle2);
				}
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		} catch (Exception e) {
			// The trace and message go to the console before the exception is wrapped for the
			// caller.
			e.printStackTrace();
			System.out.println("异常信息：" + e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
