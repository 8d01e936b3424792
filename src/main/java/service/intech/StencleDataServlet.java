/*
 * Imports stencil rows from an uploaded Excel sheet and answers with a generated .xlsx download.
 * importStencleData maps columns 0 to 8 into a Stencle and turns the factory name into a code
 * through StencleDataService. It rejects blank or repeated labels, non-integer counts, and warning
 * dates that are not after today. Every row goes into lstPack, and failed ones also go into
 * lstExecptionPack with their joined messages. That second list then decides between saving the
 * batch with a one-cell success sheet, and sending back all rows with a tenth result column.
 */
package service.intech;

import faceda.intech.StencleDataService;

import helper.DataUtil;

import ixvaRen.Stencle;

import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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

public class StencleDataServlet {
	
	/**
	 * Rows are saved only if none of them failed validation. An exception on any row ends the
	 * whole import in the catch below, where it is printed and rethrown, and no file is written.
	 */
	public static void importStencleData(Sheet sheet, List lstPack, List lstExecptionPack, 
			HttpServletRequest req, HttpServletResponse resp){
		try{
			StencleDataService  stencleDataService = new StencleDataService ();
			StringBuilder exceptionBuilder = new StringBuilder();
			boolean formWelled = true;
			// 第0行为标题，数据从第1行开始
			int rows = sheet.getLastRowNum();
			// Rows run from index 1 through getLastRowNum inclusive. A header-only sheet makes no
			// iterations, so the success branch runs with nothing new parsed.
			for (int i = 1; i <= rows; i++) {
				// The builder and flag are reused for each row. setDetail stores a toString copy,
				// so this clearing leaves earlier rows' messages intact.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				formWelled = true;
				Stencle pack = new Stencle();
				Row row = sheet.getRow(i);
				// 判断i行是否存在，如果不存在，跳过
				if (row != null) {
					
					//工厂代码fct_cd
					String factoryName=DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
					// A blank name skips the lookup and leaves fct_cd unset. An unknown name is
					// stored as fct_cd itself, so the error sheet's factory-name column shows what
					// was typed.
					if (factoryName != null && !"".equals(factoryName)) {
						String factoryCode = stencleDataService.queryFactoryCodeByFactoryName(factoryName);
						if (factoryCode != null) {
							pack.setFct_cd(factoryCode);
						} else {
							pack.setFct_cd(factoryName);
							exceptionBuilder.append("工厂名称对应的工厂信息不存在，请填写正确的工厂名称!");
							formWelled = false;
						}
					}
					
					//钢网标签
					String sc_lb=DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1));
					if (sc_lb == null||"".equals(sc_lb)) {
						exceptionBuilder.append("钢网标签不能为空!");
						formWelled = false;
					}
					// Empty labels are still checked for repeats. Failed rows are added to lstPack
					// as well, so a label used twice in the sheet fails on its second row.
					if(sc_lb!=null){
						if(stencleDataService.queryCheckScLb(lstPack,sc_lb)){
							exceptionBuilder.append("钢网标签:'" + sc_lb
									+ "'已存在。");
							formWelled = false;
						}
					}
					pack.setSc_lb(sc_lb);
					
					//钢网编码sc_cd
					pack.setSc_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2)));
					//钢网名称sc_nm
					pack.setSc_nm(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3)));
					//钢网类型sc_ty
					pack.setSc_ty(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4)));
					//钢网状态sc_st
					pack.setSc_st(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5)));
					// A bad count still stores 0, so the error sheet can show the row.
					//使用次数use_num(int)
					try {
						// Integer.parseInt also throws NumberFormatException on null or empty
						// text, so a blank count cell fails the row too.
						pack.setUse_num(Integer.parseInt(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6))));
					} catch (NumberFormatException e) {
						pack.setUse_num(0);
						exceptionBuilder.append("使用次数必须是整数!");
						formWelled = false;
					}
					//标准次数crite_num(int)
					try {
						pack.setCrite_num(Integer.parseInt(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7))));
					} catch (NumberFormatException e) {
						pack.setCrite_num(0);
						exceptionBuilder.append("标准次数必须是整数!");
						formWelled = false;
					}
					
					//预警时间strwarning_dt
					String warning=DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8));
					
					// SimpleDateFormat is lenient by default, so a month of 13 rolls into the next
					// year instead of failing. parse also ignores any text after a valid leading
					// date.
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					
					// The warning date must be text in yyyy-MM-dd form; a blank cell or text that
					// cannot be parsed fails the row.
					try {
					Date warningDate=sdf1.parse(warning);
					// Today is formatted and reparsed to drop the time of day, so the comparison
					// is by whole days. A warning date equal to today gives 0 and fails, and only
					// later days pass.
					Date nowDate=sdf1.parse(sdf1.format(new Date()));
					
					int comparison=nowDate.compareTo(warningDate);
					//Warning晚于当前日期时为负数,同一天为0,早于当前日期时为正数
					if (comparison < 0) {
						pack.setStrwarning_dt(warning);
					} else {
						pack.setStrwarning_dt(warning);
						exceptionBuilder.append("预警时间不能小于当前时间!");
						formWelled = false;
					}
					} catch (ParseException | NullPointerException e) {
						pack.setStrwarning_dt(warning);
						exceptionBuilder.append("预警时间格式不正确，请按yyyy-MM-dd填写!");
						formWelled = false;
					}
			
					if(!formWelled){
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
				
			if (lstExecptionPack.size() == 0) {
				stencleDataService.batchStencleData(lstPack);
				// 导出
				OutputStream os = resp.getOutputStream();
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
				outsheet.setColumnWidth(0, 2560);
				outsheet.setColumnWidth(1, 5120);
				outsheet.setColumnWidth(2, 6400);
				outsheet.setColumnWidth(3, 2560);
				outsheet.setColumnWidth(4, 2560);
				outsheet.setColumnWidth(5, 2560);
				// Widths are in 1/256 of a character: 3840 is 15 characters, and 12800 gives the
				// result column 50.
				outsheet.setColumnWidth(6, 3840);
				outsheet.setColumnWidth(7, 2560);
				outsheet.setColumnWidth(8, 5120);
				outsheet.setColumnWidth(9, 12800);
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("工厂名称");
				row.createCell(1).setCellValue("钢网标签");
				row.createCell(2).setCellValue("钢网编码");
				row.createCell(3).setCellValue("钢网名称");
				row.createCell(4).setCellValue("钢网类型");
				row.createCell(5).setCellValue("钢网状态");
				row.createCell(6).setCellValue("使用次数");
				row.createCell(7).setCellValue("标准次数");
				row.createCell(8).setCellValue("预警时间");
				row.createCell(9).setCellValue("处理结果");
				XSSFCellStyle cellStyle2 = wb.createCellStyle();
				cellStyle2.setWrapText(true);
				for (int i = 0; i < lstPack.size(); i++) {
					row = outsheet.createRow(i + 1);
					Stencle vo = (Stencle) lstPack.get(i);
					row.createCell(0).setCellValue(vo.getFct_cd());
					row.createCell(1).setCellValue(vo.getSc_lb());
					row.createCell(2).setCellValue(vo.getSc_cd());
					row.createCell(3).setCellValue(vo.getSc_nm());
					row.createCell(4).setCellValue(vo.getSc_ty());
					row.createCell(5).setCellValue(vo.getSc_st());
					// Rows built above always have both counts set, to 0 when parsing failed, so
					// the error sheet shows 0 for a bad count.
					row.createCell(6).setCellValue(vo.getUse_num().intValue());
					row.createCell(7).setCellValue(vo.getCrite_num().intValue());
					// The warning date goes back as the raw text read from the upload, not as a
					// date-formatted cell.
					row.createCell(8).setCellValue(vo.getStrwarning_dt());
					XSSFCell cell = row.createCell(9);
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
