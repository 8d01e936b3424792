/*
 * Validates the rows of an uploaded spreadsheet sheet describing turnover carts and either stores
 * them all or returns a workbook that explains the problems. Each data row is read into a
 * RevolvCarVO, with error messages gathered per row; rows with errors also go into the caller's
 * exception list. After the loop, an empty exception list triggers one batch save and a
 * single-cell success workbook. Otherwise nothing is saved, and the caller gets back a workbook
 * echoing every row plus a result column.
 */
package service;

import Common.ValidUtility;

import faceda.RevolvCarService;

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

import vo.RevolvCarVO;

public class RevolvCarServlet {
	//导入周转车数据
	protected static void ImportRevolvCarData(Sheet sheet,List lstPack,List lstExecptionPack,HttpServletRequest req, HttpServletResponse resp){
		
		try {
			
			StringBuilder  exceptionBuilder =  null;  
			RevolvCarService revolvCarService =  new RevolvCarService(); 
			RevolvCarVO pack = null ;
			boolean formWelled  =  true ;//表单是否填写正确标识符
			// getLastRowNum is the zero-based index of the last row, so starting at 1 skips the
			// header row 0 and using <= reaches the last row; a header plus three data rows gives
			// 3, so rows 1 to 3 are visited.
			int rows = sheet.getLastRowNum();
			for(int i=1; i <= rows;i++){
				exceptionBuilder =  null ;    
				// A new builder and VO for each row keep one row's messages and values from
				// leaking into the next.
				exceptionBuilder = new StringBuilder();
				pack = new RevolvCarVO();   
				Row row = sheet.getRow(i);  
				// Rows the sheet never created come back null and are skipped, so they reach
				// neither list.
				if(row != null){
					// Columns are fixed by position, 0 to 7, in the same order as the header
					// written back in the error workbook.
					Cell carCodeCell = row.getCell(0);
					Cell carNameCell = row.getCell(1);
					Cell carBarCodeACell = row.getCell(2);
					Cell carBarCodeBCell = row.getCell(3);
					Cell carLayerQtyCell = row.getCell(4);
					Cell preLayerQtyCell = row.getCell(5);
					Cell isUsedCell = row.getCell(6);
					Cell remarkCell = row.getCell(7);
					
					String carCode = "";
					String carName = "";
					String carBarCodeA = "";
					String carBarCodeB = "";
					String carLayerQty = "";
					String preLayerQty = "";
					String isUsed = "";
					String remark = "";
					
					if(carCodeCell != null){
						if(Cell.CELL_TYPE_NUMERIC == carCodeCell.getCellType()){//表单中封装的数据是否为数值  
							carCode = DataUtil.plainText(carCodeCell.getNumericCellValue());  
							// Numeric cells are turned into text and cut at the first '.', so a
							// plain text of "1001.0" becomes "1001"; every column below repeats
							// this pattern.
							carCode = carCode.substring(0, carCode.indexOf(".")).trim();  
						}else{  
							carCode = carCodeCell.getStringCellValue().trim();  
						} 
						// A code passes only if it is non-empty, matches isValidCode and
						// queryIdentityCode returns false; the database lookup runs only after the
						// format check succeeds.
						if(!carCode.equals("") && ValidUtility.isValidCode(carCode)){
							if(revolvCarService.queryIdentityCode(carCode)) {
								exceptionBuilder.append("周转车编码:"+carCode+"已存在；");
								formWelled = false;//只要一处数据填写不正确，则不允许插入系统
							}
						}else{
							exceptionBuilder.append("周转车编码不能为空或者格式不正确，请填写正确的周转车编码；");
							formWelled = false;//只要一处数据填写不正确，则不允许插入系统
						}
					}else{
						exceptionBuilder.append("周转车编码不能为空或者格式不正确，请填写正确的周转车编码；");
						formWelled = false;//只要一处数据填写不正确，则不允许插入系统
					}
					if(carNameCell!=null){
						if(Cell.CELL_TYPE_NUMERIC == carNameCell.getCellType()){//表单中封装的数据是否为数值  
							carName = DataUtil.plainText(carNameCell.getNumericCellValue());  
							carName = carName.substring(0, carName.indexOf(".")).trim();  
						}else{  
							carName = carNameCell.getStringCellValue().trim();  
						} 
						// The name is checked for emptiness only, with no format rule.
						if(carName.equals("")){
							exceptionBuilder.append("周转车名称不能为空或者格式不正确，请填写正确的周转车名称；");
							formWelled = false;//只要一处数据填写不正确，则不允许插入系统
						}
					}else{
						exceptionBuilder.append("周转车名称不能为空或者格式不正确，请填写正确的周转车名称；");
						formWelled = false;//只要一处数据填写不正确，则不允许插入系统
					}
					if(carBarCodeACell!=null){
						if(Cell.CELL_TYPE_NUMERIC == carBarCodeACell.getCellType()){//表单中封装的数据是否为数值  
							carBarCodeA = DataUtil.plainText(carBarCodeACell.getNumericCellValue());  
							carBarCodeA = carBarCodeA.substring(0, carBarCodeA.indexOf(".")).trim();  
						}else{  
							carBarCodeA = carBarCodeACell.getStringCellValue().trim();  
						} 
						// Both label faces use the same format check as the code but are not
						// looked up for duplicates.
						if(carBarCodeA.equals("") || !ValidUtility.isValidCode(carBarCodeA)){
							exceptionBuilder.append("周转车A面标签不能为空或者格式不正确，请填写正确的周转车A面标签；");
							formWelled = false;//只要一处数据填写不正确，则不允许插入系统
						}
					}else{
						exceptionBuilder.append("周转车A面标签不能为空或者格式不正确，请填写正确的周转车A面标签；");
						formWelled = false;//只要一处数据填写不正确，则不允许插入系统
					}
					if(carBarCodeBCell!=null){
						if(Cell.CELL_TYPE_NUMERIC == carBarCodeBCell.getCellType()){//表单中封装的数据是否为数值  
							carBarCodeB = DataUtil.plainText(carBarCodeBCell.getNumericCellValue());  
							carBarCodeB = carBarCodeB.substring(0, carBarCodeB.indexOf(".")).trim();  
						}else{  
							carBarCodeB = carBarCodeBCell.getStringCellValue().trim();  
						} 
						if(carBarCodeB.equals("") || !ValidUtility.isValidCode(carBarCodeB)){
							exceptionBuilder.append("周转车B面标签不能为空或者格式不正确，请填写正确的周转车B面标签；");
							formWelled = false;//只要一处数据填写不正确，则不允许插入系统
						}
					}else{
						exceptionBuilder.append("周转车B面标签不能为空或者格式不正确，请填写正确的周转车B面标签；");
						formWelled = false;//只要一处数据填写不正确，则不允许插入系统
					}
					// Layer count and per-layer count are optional, since a missing cell leaves ""
					// with no message. A text cell is rejected, so a count typed as the text "3"
					// fails.
					if(carLayerQtyCell != null){
						if(Cell.CELL_TYPE_NUMERIC == carLayerQtyCell.getCellType()){//表单中封装的数据是否为数值  
							carLayerQty = DataUtil.plainText(carLayerQtyCell.getNumericCellValue());  
							carLayerQty = carLayerQty.substring(0, carLayerQty.indexOf(".")).trim();  
						}else{  
							exceptionBuilder.append("周转车层数格式不正确，请填写正确的周转车层数；");
							formWelled = false;//只要一处数据填写不正确，则不允许插入系统  
						}   
					}
					if(preLayerQtyCell != null){
						if(Cell.CELL_TYPE_NUMERIC == preLayerQtyCell.getCellType()){//表单中封装的数据是否为数值  
							preLayerQty = DataUtil.plainText(preLayerQtyCell.getNumericCellValue());  
							preLayerQty = preLayerQty.substring(0, preLayerQty.indexOf(".")).trim();  
						}else{  
							exceptionBuilder.append("周转车每层挂篮数格式不正确，请填写正确的周转车每层挂篮数；");
							formWelled = false;//只要一处数据填写不正确，则不允许插入系统  
						}   
					}
					if(isUsedCell != null){
						if(Cell.CELL_TYPE_NUMERIC == isUsedCell.getCellType()){//表单中封装的数据是否为数值  
							isUsed = DataUtil.plainText(isUsedCell.getNumericCellValue());  
							isUsed = isUsed.substring(0, isUsed.indexOf(".")).trim();  
						}else{  
							isUsed = isUsedCell.getStringCellValue().trim();  
						} 
						// Only 是, 否, Y or N are accepted, compared exactly, so a lowercase "y"
						// fails; a missing cell leaves "" without an error.
						if(!isUsed.equals("是") && !isUsed.equals("否") && !isUsed.equals("Y") && !isUsed.equals("N")){
							exceptionBuilder.append("是否启用数据不正确，请填写正确的是否在职[(是或Y)或(否或N)]；");
							formWelled = false;//只要一处数据填写不正确，则不允许插入系统
						}
					}
					// The remark is free text and never produces an error.
					if(remarkCell != null){
						if(Cell.CELL_TYPE_NUMERIC == remarkCell.getCellType()){//表单中封装的数据是否为数值  
							remark = DataUtil.plainText(remarkCell.getNumericCellValue());  
							remark = remark.substring(0, remark.indexOf(".")).trim();  
						}else{  
							remark = remarkCell.getStringCellValue().trim();  
						} 
					}
					//将获取到的数据封装到对象
					pack.setCarCode(carCode);
					pack.setCarName(carName);
					pack.setCarBarCodeA(carBarCodeA);
					pack.setCarBarCodeB(carBarCodeB);
					pack.setCarLayerQty(carLayerQty);
					pack.setPreLayerQty(preLayerQty);
					pack.setIsUsed(isUsed);
					pack.setRemark(remark);
					// For a failing row, all of its messages are joined into detail, and the row
					// is also put into the exception list.
					if(!formWelled){//是否导入插入系统，错误则不插入，组装异常信息及异常数据
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					// Every non-null row is added here whatever its state, so the error workbook
					// can show the whole upload with its results.
					lstPack.add(pack);
				}
			}
			// The import is all or nothing: the batch save of lstPack happens only when the
			// exception list is empty.
			if(lstExecptionPack.size()==0){//无异常错误
				revolvCarService.batchSaveRevolvCar(lstPack);//批量导入
				//将错误或成功信息回显到excel文档中
				OutputStream os = resp.getOutputStream();    
				resp.setHeader("content-disposition", "attachment;filename = "+DataUtil.getOrderId()+".xlsx");    
				resp.setContentType("application/x-excel"); //设置导出类型   
				resp.setCharacterEncoding("UTF-8");  
				// On success the reply is a workbook with one header cell and one result cell.
				XSSFWorkbook wb = new XSSFWorkbook();   // 建立新工作薄 
				XSSFSheet outsheet   = wb.createSheet("导出结果"); // 建立新的sheet对象  
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");
				wb.write(os);
				os.close(); 
				resp.flushBuffer();  
			}else{//有错误数据，返回导入数据及处理结果，下载后进行修改再导入
				OutputStream os = resp.getOutputStream();    
				resp.reset();       
				// No row is saved on this path; the reply rebuilds the uploaded columns and adds a
				// result column so the sheet can be corrected and imported again.
				resp.setHeader("content-disposition", "attachment;filename = "+DataUtil.getOrderId()+".xlsx");    
				resp.setContentType("application/x-excel"); //设置导出类型   
				resp.setCharacterEncoding("UTF-8");  
				XSSFWorkbook wb = new XSSFWorkbook();   // 建立新工作薄 
				XSSFSheet outsheet   = wb.createSheet("导出结果"); // 建立新的sheet对象  
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("周转车编码");
				row.createCell(1).setCellValue("周转车名称");
				row.createCell(2).setCellValue("周转车A面标签");
				row.createCell(3).setCellValue("周转车B面标签");
				row.createCell(4).setCellValue("周转车层数");
				row.createCell(5).setCellValue("每层挂篮数");
				row.createCell(6).setCellValue("是否启用");
				row.createCell(7).setCellValue("备注");
				row.createCell(8).setCellValue("处理结果");
				
				for(int i = 0; i < lstPack.size(); i++){
					// Data rows start at index 1 because row 0 holds the header; column 8 carries
					// the detail text collected during validation.
					row = outsheet.createRow(i+1);
					RevolvCarVO vo1 = (RevolvCarVO) lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getCarCode());
					row.createCell(1).setCellValue(vo1.getCarName());
					row.createCell(2).setCellValue(vo1.getCarBarCodeA());
					row.createCell(3).setCellValue(vo1.getCarBarCodeB());
					row.createCell(4).setCellValue(vo1.getCarLayerQty());
					row.createCell(5).setCellValue(vo1.getPreLayerQty());
					row.createCell(6).setCellValue(vo1.getIsUsed());
					row.createCell(7).setCellValue(vo1.getRemark());
					row.createCell(8).setCellValue(vo1.getDetail());
				}
				wb.write(os);
				os.close(); 
				resp.flushBuffer();
			}
		} catch (Exception e) {
			// The message is printed to standard output before the exception is wrapped.
			System.out.println("异常信息："+e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		} 
	}
}
