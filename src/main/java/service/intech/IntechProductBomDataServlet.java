/*
 * Imports product BOM rows from an uploaded sheet and answers with a generated .xlsx download.
 * Each data row becomes a ProductBom. ProductBomService checks the material code, turns the
 * factory name into a factory code and the unit text into a unit code, and checks top-level
 * versions for duplicates. Failed rows get their joined messages in detail and go into
 * lstExecptionPack, and each read row goes into lstPack. The batch save and the success sheet
 * happen only when no row failed. Otherwise the reply lists the rows with a result column.
 */
package service.intech;

import faceda.intech.ProductBomService;

import helper.DataUtil;

import ixvaRen.ProductBom;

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

public class IntechProductBomDataServlet {
	/**
	 * Sheet columns 0 to 9 are BOM code, BOM name, parent code, parent name, factory name,
	 * version, unit, unit quantity, cycle and remark. req is not read.
	 */
	public static void importProductBomData(Sheet sheet,List lstPack,List lstExecptionPack,HttpServletRequest req,HttpServletResponse resp) {
		try {
			ProductBomService productBomService=new ProductBomService(); 	
			StringBuilder exceptionBuilder = new StringBuilder();	
			boolean formWelled = true;
			int rows = sheet.getLastRowNum();			
			// Row 0 is the header. A row that does not exist gets null from getRow and is
			// skipped.
			for(int i=1;i<=rows;i++){
				// Emptied at the start of each row so messages stay with their own row.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				ProductBom pack = new ProductBom();
				Row row=sheet.getRow(i);
				if(row!=null){
					//bom编码
					String bom_cd =DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
					// An empty code fails the row, but the lookups below still run with it.
					if(bom_cd==null || "".equals(bom_cd)){
						exceptionBuilder.append("BOM编码不能为空!");
				    	formWelled = false;						
					}					
					
					// A count of zero or less means the code is not in the material table. On a
					// miss the code is also put in fct_cd, which the factory step replaces when a
					// factory name is given.
					int count = productBomService.checkItemCdP(bom_cd);//查询是否为物料表中存在的物料
					if (count<=0){
				        pack.setFct_cd(bom_cd);
				    	exceptionBuilder.append("BOM物料编码不存在物料信息表!");
				    	formWelled = false;
					}
					
					pack.setBom_cd(bom_cd);
					//bom名称
					String bom_nm =DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1));
					pack.setBom_nm(bom_nm);
					//母bom编码
					String prnt_bom_cd=DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2));
					pack.setPrnt_bom_cd(prnt_bom_cd);

					//母BOM名称
					String prnt_bom_nm =DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3));
					pack.setPrnt_bom_nm(prnt_bom_nm);
					
					//工厂名称
					String factoryName=DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4));
					// An empty factory name passes without a message. fct_cd then keeps what the
					// code check left, either the BOM code or nothing.
					if(factoryName!=null && !"".equals(factoryName)){
						 String factoryCode=productBomService.queryFactoryCodeByFactoryName(factoryName);
						 if(factoryCode!=null){
							 pack.setFct_cd(factoryCode);
						 }else{
							 pack.setFct_cd(factoryName);
							 exceptionBuilder.append("工厂名称对应的工厂信息不存在，请填写正确的工厂名称!");
					    	 formWelled = false;
						 }
					}
					//BOM版本
					String version =DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5));
					if(version==null || "".equals(version)){
						exceptionBuilder.append("BOM版本不能为空!");
				    	formWelled = false;						
					}
					// Only rows whose parent is "N/A" are checked for a repeated version via
					// checkIfOnlyOne on code, parent and version. The version is stored in every
					// branch so the error sheet can show it.
					if(prnt_bom_cd.equals("N/A")){
					 int sameVersionCount=productBomService.checkIfOnlyOne(bom_cd,prnt_bom_cd,version);
					 if(sameVersionCount >0){
						 pack.setVersion(version);						
						 exceptionBuilder.append("该BOM版本已存在相同!");
						 formWelled = false;
					 }
					 pack.setVersion(version);
				}else{
					pack.setVersion(version);
				}
					//单位
					String uom =DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6));
					if(uom==null || "".equals(uom)){
						pack.setUom(uom);
						exceptionBuilder.append("物料单位不能为空!");
				    	formWelled = false;
					}else{
					 // The typed unit is replaced by the code returned by checkMatUnit. On a miss,
					 // uom is set to that null result.
					 String unitCode =productBomService.checkMatUnit(uom);//检查单位是否存在于物料表中
					 if(unitCode!=null){
						 pack.setUom(unitCode);
					 }else{
						 	pack.setUom(unitCode);
							exceptionBuilder.append("该物料单位不存在!");
					    	formWelled = false;
					 }
					}
					//单机用量
					try {
						// Integer.parseInt throws NumberFormatException for null, empty or
						// non-integer text, so any of these fails the row.
						pack.setUnit_qty(Integer.parseInt(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7))));
					} catch (NumberFormatException e) {
						// 0 keeps the row printable in the error sheet.
						pack.setUnit_qty(0);
						exceptionBuilder.append("单机用量必须是整数!");
						formWelled = false;
					}
					
					//周期
					pack.setMd_cl(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8)));
					//备注
					pack.setMo(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(9)));
					
					// detail joins this row's messages in check order.
					if(!formWelled){
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
			
		    // All or nothing: the batch save runs only when lstExecptionPack is empty.
		    if(lstExecptionPack.size() == 0){
		    	productBomService.batchProductBomDataData(lstPack);
		    	OutputStream os = resp.getOutputStream();//取得输出流
				// reset clears headers and buffered output, so the headers are set only after it.
				resp.reset();//清空输出流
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
				outsheet.setColumnWidth(0, 2560);
				outsheet.setColumnWidth(1, 5120);
				outsheet.setColumnWidth(2, 6400);
				outsheet.setColumnWidth(3, 2560);
				outsheet.setColumnWidth(4, 2560);
				outsheet.setColumnWidth(5, 2560);
				outsheet.setColumnWidth(6, 3840);
				outsheet.setColumnWidth(7, 2560);
				outsheet.setColumnWidth(8, 5120);
				// 12800 is fifty characters wide, for the remark and result columns.
				outsheet.setColumnWidth(9, 12800);
				outsheet.setColumnWidth(10, 12800);
				XSSFRow row=outsheet.createRow(0);
				
				XSSFCell cell=row.createCell(0);
				cell.setCellValue("BOM编码");

				cell=row.createCell(1);
				cell.setCellValue("BOM名称");

				cell=row.createCell(2);
				cell.setCellValue("母BOM编码");

				cell=row.createCell(3);
				cell.setCellValue("母BOM名称");

				cell=row.createCell(4);
				cell.setCellValue("工厂名称");

				cell=row.createCell(5);
				cell.setCellValue("BOM版本");

				cell=row.createCell(6);
				cell.setCellValue("单位");

				cell=row.createCell(7);
				cell.setCellValue("单机用量");
				
				cell=row.createCell(8);
				cell.setCellValue("成型周期");
				
				cell=row.createCell(9);
				cell.setCellValue("备注");
				
				cell=row.createCell(10);
				cell.setCellValue("处理结果");
				XSSFCellStyle cellStyle2 = wb.createCellStyle();
				cellStyle2.setWrapText(true); //自动换行
				// Output row i+1 holds lstPack entry i, below the header in row 0.
				for(int i=0;i<lstPack.size();i++){
					row=outsheet.createRow(i+1);
					ProductBom vo=(ProductBom)lstPack.get(i);
					cell=row.createCell(0);
					cell.setCellValue(vo.getBom_cd()); //BOM编码
					
					cell=row.createCell(1);
					cell.setCellValue(vo.getBom_nm());//BOM名称
					
					cell=row.createCell(2);
					cell.setCellValue(vo.getPrnt_bom_cd());//母BOM编码
					
					cell=row.createCell(3);
					cell.setCellValue(vo.getPrnt_bom_nm());//母BOM名称
					
					cell=row.createCell(4);
					// Under the factory heading this shows fct_cd. That is the resolved factory
					// code, the typed name when the lookup failed, or the BOM code from the code
					// check.
					cell.setCellValue(vo.getFct_cd());//工厂名称
										
					cell=row.createCell(5);//BOM版本
					cell.setCellValue(vo.getVersion());
					
					cell=row.createCell(6);
					cell.setCellValue(vo.getUom());//单位
					
					cell=row.createCell(7);
					// No null guard is needed, because unit_qty is always set, either parsed or 0.
					cell.setCellValue(vo.getUnit_qty());//单机用量
					
					cell=row.createCell(8);
					cell.setCellValue(vo.getMd_cl());//成型周期
					
					cell=row.createCell(9);
					cell.setCellValue(vo.getMo());//备注
					
					cell=row.createCell(10);
					// The result column holds the row's joined messages, with wrap turned on.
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
