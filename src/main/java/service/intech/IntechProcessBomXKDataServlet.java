/*
 * Imports process-material BOM rows from an uploaded sheet and answers with a generated .xlsx
 * download. Each data row is read cell by cell into a ProcessBomXKDataDTO and checked against
 * lookups in ProcessBomXKService, and its failure messages are joined into the DTO's detail text.
 * Each read row is added to the caller's lstPack, and failed rows are also added to
 * lstExecptionPack. Rows are saved in one batch, with a one-cell success sheet returned, only when
 * lstExecptionPack is empty. Otherwise nothing is saved and the reply lists the rows with their
 * messages.
 */
package service.intech;

import Common.ValidUtility;

import dao.dto.ProcessBomXKDataDTO;

import faceda.intech.ProcessBomXKService;

import helper.DataUtil;

import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class IntechProcessBomXKDataServlet {
	/**
	 * Sheet columns 0 to 6 are product code, trace way, process number, material code, assembly
	 * order, quantity and version. req is not read; resp receives the result workbook.
	 */
	public static void importProcessBomXKData(Sheet sheet,List lstPack,List lstExecptionPack,HttpServletRequest req,HttpServletResponse resp) {
		try {
			// One service instance serves every lookup in the loop and the final batch save.
			ProcessBomXKService processBomXKService=new ProcessBomXKService(); 
			StringBuilder exceptionBuilder = new StringBuilder();
			boolean formWelled = true;
			int rows = sheet.getLastRowNum();
			// Row 0 is taken as the header. A row that does not exist gets null from getRow and
			// is skipped by the null check below.
			for(int i=1;i<=rows;i++){
				// Emptied at the start of each row so one row's messages do not reach the next
				// row's detail.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				ProcessBomXKDataDTO pack = new ProcessBomXKDataDTO();
				Row row=sheet.getRow(i);
				if(row!=null){
					Cell prod_codeCell=row.getCell(0);//产品编码
					Cell trace_wayCell=row.getCell(1);//追溯方式
					Cell seqCell=row.getCell(2);//工序编号
					Cell bom_cdCell=row.getCell(3);//物料编码
					Cell asmbly_sortCell=row.getCell(4);//装配顺序
					Cell unit_qtyCell=row.getCell(5);//数量
					Cell versionCell=row.getCell(6);//工序物料版本号
					
					String prod_code="";
					String trace_way="";
					String seq="";
					String bom_cd="";
					String asmbly_sort="";
					String unit_qty="";
					String version="";
					
					//产品编码
					if(prod_codeCell!=null){
						// A numeric cell is turned to text and cut at the first '.', so text such
						// as "1001.0" becomes "1001". A text cell is only trimmed. Each column
						// below reads its cell the same way.
						if (prod_codeCell.getCellType() == Cell.CELL_TYPE_NUMERIC) { //判断是否为数值，若是数值类型则执行if语句内的操作
							prod_code = DataUtil.plainText(prod_codeCell.getNumericCellValue());
							
						prod_code=prod_code.substring(0,prod_code.indexOf(".")).trim();
						}else{
							prod_code=prod_codeCell.getStringCellValue().trim();
							
						}
					    // A bad code is still stored and checked for existence, so a row can carry
					    // both this message and the missing-code one below.
					    if(prod_code.equals("") || !ValidUtility.isValidCode(prod_code)){
					    	exceptionBuilder.append("产品编码不能为空或者格式不正确，请填写正确的产品编码；");
					    	formWelled = false;
					    }
					    pack.setProd_code(prod_code);
					    if(!processBomXKService.queryProd_codeExist(pack)) {
					    	exceptionBuilder.append("产品编码不存在工序表!");
					    	formWelled = false;
					    } 
					}else{
						exceptionBuilder.append("产品编码不能为空或者格式不正确，请填写正确的产品编码；");
						formWelled = false;
					}
					//追溯方式
					if(trace_wayCell!=null){
						if (trace_wayCell.getCellType() == Cell.CELL_TYPE_NUMERIC) { //判断是否为数值，若是数值类型则执行if语句内的操作
							trace_way = DataUtil.plainText(trace_wayCell.getNumericCellValue());
							trace_way=trace_way.substring(0,trace_way.indexOf(".")).trim();
						}else{
							trace_way=trace_wayCell.getStringCellValue().trim();
							
						}
						// Any non-empty trace way is accepted; there is no lookup for it.
						if(trace_way!=null && !"".equals(trace_way)){
							pack.setTrace_way(trace_way);
						}else{ 
							exceptionBuilder.append("追溯方式不能为空!");
					    	formWelled = false;
						}
					}else{
						exceptionBuilder.append("追溯方式不能为空!");
						formWelled = false;
					}
					
					//工序编号
					if(seqCell!=null){
						if (seqCell.getCellType() == Cell.CELL_TYPE_NUMERIC) { //判断是否为数值，若是数值类型则执行if语句内的操作
							seq = DataUtil.plainText(seqCell.getNumericCellValue());
							seq=seq.substring(0,seq.indexOf(".")).trim();
						}else{
							seq=seqCell.getStringCellValue().trim();
							
						}
						if(seq!=null && !"".equals(seq)){ //工序编号
							// The process number must exist. Its name from
							// getAsmblyProcsByProcessNo fills asmbly_procs, which the error sheet
							// shows in column 3.
							if(processBomXKService.querySeqExist(seq)){
								pack.setSeq(Integer.parseInt(seq));
								String seq_nm = processBomXKService.getAsmblyProcsByProcessNo(seq);//验证工序名称是否对应
								if(seq_nm!=null && !"".equals(seq_nm))  {
									pack.setAsmbly_procs(seq_nm);
								} else {
									exceptionBuilder.append("工序名称不存在!");
							    	formWelled = false;
								}
								
							}else{
								exceptionBuilder.append("工序编号不存在!");
						    	formWelled = false;
							}
						}else{
							exceptionBuilder.append("工序编号不能为空!");
					    	formWelled = false;
						}
					}else{
						exceptionBuilder.append("工序编号不能为空!");
						formWelled = false;
					}
					
					
					//物料编号
					if(bom_cdCell!=null){
						if (bom_cdCell.getCellType() == Cell.CELL_TYPE_NUMERIC) { //判断是否为数值，若是数值类型则执行if语句内的操作
							bom_cd = DataUtil.plainText(bom_cdCell.getNumericCellValue());
							bom_cd=bom_cd.substring(0,bom_cd.indexOf(".")).trim();
						}else{
							bom_cd=bom_cdCell.getStringCellValue().trim();
							
						}
						if(bom_cd!=null && !"".equals(bom_cd)){
							// The material code must exist. Its name from getBomNmByBomCD fills
							// bom_nm for column 5 of the error sheet.
							if(processBomXKService.queryBomCdExist(bom_cd)) {
								pack.setBom_cd(bom_cd);
								String bom_nm = processBomXKService.getBomNmByBomCD(bom_cd);
								if(bom_nm!= null && !"".equals(bom_nm)) {
									pack.setBom_nm(bom_nm);
								}else {
									exceptionBuilder.append("物料名称不存在!");
							    	formWelled = false;
								}
							} else {
								exceptionBuilder.append("物料编号不存在!");
						    	formWelled = false;
							}
						}else{
							exceptionBuilder.append("物料编号不能为空!");
					    	formWelled = false;
						}
					}else{
						exceptionBuilder.append("物料编号不能为空!");
						formWelled = false;
					}
					//装配顺序
					if(asmbly_sortCell!=null){
						if (asmbly_sortCell.getCellType() == Cell.CELL_TYPE_NUMERIC) { //判断是否为数值，若是数值类型则执行if语句内的操作
							asmbly_sort = DataUtil.plainText(asmbly_sortCell.getNumericCellValue());
							asmbly_sort=asmbly_sort.substring(0,asmbly_sort.indexOf(".")).trim();
						}else{
							asmbly_sort=asmbly_sortCell.getStringCellValue().trim();
							
						}
						if(asmbly_sort!=null && !"".equals(asmbly_sort)){
							// Must be an integer. Any other text fails the row.
							try {
								// If parsing fails, asmbly_sort stays unset, and the error sheet
								// leaves that cell blank.
								pack.setAsmbly_sort(Integer.parseInt(asmbly_sort));
							} catch (NumberFormatException e) {
								exceptionBuilder.append("装配顺序必须是整数!");
								formWelled = false;
							}
						}else{
							exceptionBuilder.append("装配顺序不能为空!");
					    	formWelled = false;
						}
					}else{
						exceptionBuilder.append("装配顺序不能为空!");
						formWelled = false;
					}
					//数量
					if(unit_qtyCell!=null){
						if (unit_qtyCell.getCellType() == Cell.CELL_TYPE_NUMERIC) { //判断是否为数值，若是数值类型则执行if语句内的操作
							unit_qty = DataUtil.plainText(unit_qtyCell.getNumericCellValue());
							unit_qty=unit_qty.substring(0,unit_qty.indexOf(".")).trim();
						}else{
							unit_qty=unit_qtyCell.getStringCellValue().trim();
							
						}
						if(unit_qty!=null && !"".equals(unit_qty)){
							try {
								// If parsing fails, unit_qty stays unset, and the error sheet
								// leaves that cell blank.
								pack.setUnit_qty(Integer.parseInt(unit_qty));
							} catch (NumberFormatException e) {
								exceptionBuilder.append("装配数量必须是整数!");
								formWelled = false;
							}
						}else{
							exceptionBuilder.append("装配数量不能为空!");
					    	formWelled = false;
						}
					}else{
						exceptionBuilder.append("装配数量不能为空!");
						formWelled = false;
					}
					//版本号
					if(versionCell!=null){
						if (versionCell.getCellType() == Cell.CELL_TYPE_NUMERIC) { //判断是否为数值，若是数值类型则执行if语句内的操作
							version = DataUtil.plainText(versionCell.getNumericCellValue());
							version=version.substring(0,version.indexOf(".")).trim();
						}else{
							version=versionCell.getStringCellValue().trim();
							
						}
						if(version!=null && !"".equals(version)){
							try {
								pack.setVersion(Integer.parseInt(version));
							} catch (NumberFormatException e) {
								exceptionBuilder.append("工序物料版本号必须是整数!");
								// Emptied so the version check below fails the row without parsing it again.
								version = "";
							}
						}else{
							exceptionBuilder.append("工序物料版本号不能为空!");
					    	formWelled = false;
						}
					}
					
					// An empty version always sets formWelled to false. The message is added here
					// only for a missing cell, because an empty cell or a failed parse already
					// appended one above.
					if(version==null || "".equals(version)){
						if(versionCell==null){
							exceptionBuilder.append("工序物料版本号不能为空!");
						}
				    	formWelled = false;
					}else{
						// Parsing cannot fail here, since a failed parse emptied version. Zero or
						// negative is rejected: "0" fails the row, while "3" stores 3.
						int count = Integer.parseInt(version);
                       if(count > 0) {
                    	   pack.setVersion(count);
                       } else {
                    	   exceptionBuilder.append("版本号不能小于0!");
				    	   formWelled = false;
                       }
					}
					 //验证导入数据是否存在
				     if(processBomXKService.queryDaoByIdentity(pack)){
				    	 exceptionBuilder.append("该工序BOM明细已存在，请核对后再导入!");
				    	 formWelled = false;
				     }
					
					
					// detail keeps this row's messages in check order, for example
					// "工序编号不存在!物料编号不能为空!".
					if(!formWelled){
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					System.out.println(pack);
					// Each read row is kept, passed or failed, so the error sheet shows the whole
					// upload in sheet order.
					lstPack.add(pack);
				}
			}
			
		    // All or nothing: one failed row means no row is saved.
		    if(lstExecptionPack.size() == 0){
		    	processBomXKService.batchProcessBomXKDataData(lstPack);
		    	OutputStream os = resp.getOutputStream();//取得输出流
				// reset clears headers and buffered output, so the headers are set only after it.
				resp.reset();//清空输出流
				// The download name comes from DataUtil.getOrderId with an .xlsx suffix.
				resp.setHeader("content-disposition", "attachment;filename="+DataUtil.getOrderId()+".xlsx");//设定输出文件头
				resp.setContentType("application/x-excel");//定义输出类型
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFSheet outsheet=wb.createSheet("导出结果");
				XSSFRow row=outsheet.createRow(0);
				XSSFCell cell=row.createCell(0);
				cell.setCellValue("结果");
				XSSFRow rowd=outsheet.createRow(1);
				XSSFCell celld=rowd.createCell(0);
				celld.setCellValue("导入成功");
				wb.write(os);// 写入数据
				os.close();// 关闭输出流
				resp.flushBuffer();
		    } else {
		    	OutputStream os = resp.getOutputStream();//取得输出流
				resp.reset();//清空输出流
				resp.setHeader("content-disposition", "attachment;filename="+DataUtil.getOrderId()+".xlsx");//设定输出文件头
				resp.setContentType("application/x-excel");//定义输出类型
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFCellStyle cellStyle = wb.createCellStyle();
				XSSFDataFormat format = wb.createDataFormat();
				cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));
				XSSFSheet outsheet=wb.createSheet("导出结果");
				// POI widths are in 1/256 of a character, so 2560 is ten characters and 6400 is
				// twenty-five.
				outsheet.setColumnWidth(0, 2560);
				outsheet.setColumnWidth(1, 5120);
				outsheet.setColumnWidth(2, 6400);
				outsheet.setColumnWidth(3, 2560);
				outsheet.setColumnWidth(4, 2560);
				outsheet.setColumnWidth(5, 2560);
				outsheet.setColumnWidth(6, 3840);
				outsheet.setColumnWidth(7, 2560);
				outsheet.setColumnWidth(8, 5120);
				XSSFRow row=outsheet.createRow(0);
				
				XSSFCell cell=row.createCell(0);
				cell.setCellValue("产品编码");

				cell=row.createCell(1);
				cell.setCellValue("追溯方式");

				cell=row.createCell(2);
				cell.setCellValue("工序编号");

				cell=row.createCell(3);
				cell.setCellValue("工序名称");

				cell=row.createCell(4);
				cell.setCellValue("物料编码");

				cell=row.createCell(5);
				cell.setCellValue("物料名称");

				cell=row.createCell(6);
				cell.setCellValue("装配顺序");

				cell=row.createCell(7);
				cell.setCellValue("数量");
				
				cell=row.createCell(8);
				cell.setCellValue("工序物料版本号");
				XSSFCellStyle cellStyle2 = wb.createCellStyle();
				cellStyle2.setWrapText(true); //自动换行
				// Output row i+1 holds lstPack entry i, below the header in row 0.
				for(int i=0;i<lstPack.size();i++){
					row=outsheet.createRow(i+1);
					ProcessBomXKDataDTO vo=(ProcessBomXKDataDTO)lstPack.get(i);
					cell=row.createCell(0);
					cell.setCellValue(vo.getProd_code());//产品编码
					
					cell=row.createCell(1);
					cell.setCellValue(vo.getTrace_way());//追溯方式
					
					cell=row.createCell(2);
					// The Integer fields stay null when a cell was missing or failed to parse. The
					// guard avoids unboxing null, and the cell is left blank.
					if(vo.getSeq()!=null) cell.setCellValue(vo.getSeq());//工序编号
					
					cell=row.createCell(3);
					cell.setCellValue(vo.getAsmbly_procs());//工序名称
					
					cell=row.createCell(4);
					cell.setCellValue(vo.getBom_cd());//物料编码
										
					cell=row.createCell(5);//物料名称
					cell.setCellValue(vo.getBom_nm());
					
					cell=row.createCell(6);
					if(vo.getAsmbly_sort()!=null) cell.setCellValue(vo.getAsmbly_sort());
					
					cell=row.createCell(7);//数量
					if(vo.getUnit_qty()!=null) cell.setCellValue(vo.getUnit_qty());
					
					cell=row.createCell(8);
					if(vo.getVersion()!=null) cell.setCellValue(vo.getVersion());//工序物料版本号
					
					// Column 9 carries the joined messages, with wrap turned on so long detail
					// stays readable.
					cell=row.createCell(9);
					cell.setCellValue(vo.getDetail());
					cell.setCellStyle(cellStyle2);
				}
				wb.write(os);// 写入数据
				os.close();// 关闭输出流
				resp.flushBuffer();
		    }
			
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("异常信息："+e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
		
	}
		
}
