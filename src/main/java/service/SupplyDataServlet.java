/*
 * Reads supplier rows from an uploaded spreadsheet sheet, checks them, and answers with a
 * generated Excel download. ImportSupplyData copies the 18 text columns of each data row into a
 * SupplyDataVO. It checks required fields, code uniqueness and category through SupplyDataService,
 * and optional contact fields through ValidUtility, collecting messages per row. If the exception
 * list stays empty, all collected rows are saved in one batch and a one-cell success workbook is
 * returned. Otherwise nothing is saved and the collected rows are echoed back with a result
 * column.
 */
package service;

import Common.ValidUtility;

import faceda.SupplyDataService;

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

import vo.SupplyDataVO;

public class SupplyDataServlet {
	/**
	 * Fills the caller's lists in place: lstPack gets every non-null data row, and
	 * lstExecptionPack gets each row reached while formWelled is false. A non-empty
	 * lstExecptionPack on entry therefore already forces the error branch.
	 */
	protected static void ImportSupplyData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
		try{
			SupplyDataService supplyDataService = new SupplyDataService();
			// Declared once outside the loop: a failed check sets it false, and nothing in the
			// loop sets it back to true.
			boolean formWelled = true;
			int rows = sheet.getLastRowNum();
			// Starts at 1 to skip the header row. Null rows are skipped. The upper bound is the
			// last row index.
			for (int i = 1; i <= rows; i++) {
				SupplyDataVO pack = new SupplyDataVO();
				// POI returns null for a row that was never created in the file.
				Row row = sheet.getRow(i);
				if(row!=null){
					Cell supCDCell=row.getCell(0);//供应商编码
					Cell supNMCell=row.getCell(1);//供应商名称
					Cell stNMCell=row.getCell(2);//供应商简称
					Cell dictItCell=row.getCell(3);//供应商类别
					Cell supStCell=row.getCell(4);//是供应商状态
					Cell supBcCell=row.getCell(5);//供应商条码号
					Cell ctMnCell=row.getCell(6);//联系人
					Cell supAddrCell=row.getCell(7);//供应商地址
					Cell zpCDCell=row.getCell(8);//邮编
					Cell telCell=row.getCell(9);//联系电话
					Cell pnNBCell=row.getCell(10);//手机
					Cell mailCell=row.getCell(11);//邮箱
					Cell faxCell=row.getCell(12);//传真
					Cell wsCell=row.getCell(13);//主页
					Cell lgPsCell=row.getCell(14);//法人代表
					Cell accountCell=row.getCell(15);//银行账号
					Cell cusRMCell=row.getCell(16);//备注
					Cell bankCell=row.getCell(17);//开户银行
	
					// A missing cell becomes an empty string. A present cell must hold text,
					// because getStringCellValue throws on a numeric cell (for example a zip code
					// typed as the number 100000), and the catch block then aborts the whole
					// import.
					String supCD =supCDCell==null?"":supCDCell.getStringCellValue();//供应商编码
					String supNM =supNMCell==null?"":supNMCell.getStringCellValue();//供应商名称
					String stNM =stNMCell==null?"":stNMCell.getStringCellValue();//供应商简称
					String dictIt =dictItCell==null?"":dictItCell.getStringCellValue();//供应商类别
					String supSt =supStCell==null?"":supStCell.getStringCellValue();//是供应商状态
					String supBc =supBcCell==null?"":supBcCell.getStringCellValue();//供应商条码号
					String ctMn =ctMnCell==null?"":ctMnCell.getStringCellValue();//联系人
					String supAddr =supAddrCell==null?"":supAddrCell.getStringCellValue();//供应商地址
					String zpCD =zpCDCell==null?"":zpCDCell.getStringCellValue();//邮编
					String tel =telCell==null?"":telCell.getStringCellValue();//联系电话
					String pnNB =pnNBCell==null?"":pnNBCell.getStringCellValue();//手机
					String mail =mailCell==null?"":mailCell.getStringCellValue();//邮箱
					String fax =faxCell==null?"":faxCell.getStringCellValue();//传真
					String ws =wsCell==null?"":wsCell.getStringCellValue();//主页
					String lgPs =lgPsCell==null?"":lgPsCell.getStringCellValue();//法人代表
					String account =accountCell==null?"":accountCell.getStringCellValue();//银行账号
					String cusRM =cusRMCell==null?"":cusRMCell.getStringCellValue();//备注
					String bank =bankCell==null?"":bankCell.getStringCellValue();//开户银行
					
					// The VO is filled before any check, so a rejected row still carries the
					// values that were read for the error workbook.
					pack.setSupCD(supCD);//供应商编码
					pack.setSupName(supNM);//供应商名称
					pack.setStNm(stNM);//供应商简称
					pack.setDictIt(dictIt);//供应商类别
					pack.setSupSt(supSt);//是供应商状态
					pack.setSupBc(supBc);//供应商条码号
					pack.setCtNm(ctMn);//联系人
					pack.setSupAdr(supAddr);//供应商地址
					pack.setZpCd(zpCD);//邮编
					pack.setTel(tel);//联系电话
					pack.setPnNb(pnNB);//手机
					pack.seteMail(mail);//邮箱
					pack.setFax(fax);//传真
					pack.setWs(ws);//主页
					pack.setLgPs(lgPs);//法人代表
					pack.setAccount(account);//银行账号
					pack.setCusRm(cusRM);//备注
					pack.setBank(bank);//开户银行
					
					// Messages are appended in check order. For example, a blank code plus a blank
					// name gives the code message followed by the name message in one detail
					// string.
					StringBuilder exceptionBuilder = new StringBuilder();
					if(supCDCell==null||supCD.trim().equals("")){
						exceptionBuilder.append("供应商编码不能为空或者格式不正确，请填写正确的供应商编码；");
						formWelled = false;
					}else if(supplyDataService.queryDaoByIdentity(supCD)){
						exceptionBuilder.append("供应商编码:"+supCD+"已存在");
						formWelled = false;
					}
					if(supNMCell==null||supNM.trim().equals("")){
						exceptionBuilder.append("供应商名称不能为空或者格式不正确，请填写正确的供应商名称；");
						formWelled = false;
					}
					if(dictItCell==null||dictIt.trim().equals("")){
						exceptionBuilder.append("供应商类别能为空或者格式不正确，请填写正确的供应商类别；");
						formWelled = false;
					}else{
						// The category must be non-blank and must also pass dictionaryExist under
						// the code CSP01.
						if(!supplyDataService.dictionaryExist("CSP01", dictIt)){
							exceptionBuilder.append("供应商类别不正确，请填写正确的供应商类别；");
							formWelled = false;	
						}					
					}
					// Optional fields, from here down to the bank account, are checked only when
					// present and non-blank, so an empty value never adds a message.
					if(zpCDCell!=null&&!zpCD.trim().equals("")){
						if(!ValidUtility.isZipCode(zpCD)){
							exceptionBuilder.append("邮政编码格式不正确，请填写正确的邮政编码；");
							formWelled = false;
						} 
					}
					if(telCell!=null&&!tel.trim().equals("")){
						if(!ValidUtility.isTel(tel)){
							exceptionBuilder.append("联系电话格式不正确，请填写正确的联系电话；");
							formWelled = false;
						} 
					}	
					if(pnNBCell!=null&&!pnNB.trim().equals("")){
						if(!ValidUtility.isPhoneNumber(pnNB)){
							exceptionBuilder.append("手机号码格式不正确，请填写正确的手机号码；");
							formWelled = false;
						} 
					}
					if(mailCell!=null&&!mail.trim().equals("")){
						if(!ValidUtility.isEmail(mail)){
							exceptionBuilder.append("邮箱地址格式不正确，请填写正确的邮箱地址；");
							formWelled = false;
						} 
					}
					if(faxCell!=null&&!fax.trim().equals("")){
						if(!ValidUtility.isFax(fax)){
							exceptionBuilder.append("传真格式不正确，请填写正确的传真；");
							formWelled = false;
						} 
					}	
					if(wsCell!=null&&!ws.trim().equals("")){
						if(!ValidUtility.isWebUrl(ws)){
							exceptionBuilder.append("主页格式不正确，请填写正确的主页；");
							formWelled = false;
						} 
					} 	
					
					if(accountCell!=null&&!account.trim().equals("")){
						if(!ValidUtility.isBankCardNo(account)){
							exceptionBuilder.append("银行卡号格式不正确，请填写正确的银行卡号；");
							formWelled = false;
						} 
					} 	
					// The accumulated messages become the row's detail, which is written to column
					// 18 of the error workbook.
					if(!formWelled){
						pack.setDetail(exceptionBuilder.toString());						
						lstExecptionPack.add(pack);						
					}
					// Added whether or not it failed, so the error workbook lists valid rows
					// alongside rejected ones.
					lstPack.add(pack);	
				}
			}		

			// All-or-nothing: the batch save runs only when no row was flagged, and one flagged
			// row blocks saving the rest.
			if(lstExecptionPack.size()==0){//没有异常
				supplyDataService.batchSaveSupplyData(lstPack);
				OutputStream os=resp.getOutputStream();
				
				resp.reset();
				// The download is named from DataUtil.getOrderId() with an .xlsx suffix. The same
				// header set is used on both branches.
				resp.setHeader("content-disposition","attachment;filename="+DataUtil.getOrderId()+".xlsx");
				resp.setContentType("application/x-excel");// 设定输出文件类型
				resp.setCharacterEncoding("UTF-8");
				
				//创建工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				//创建sheet
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// The success reply is a fixed two-row sheet: a header cell and a single result
				// cell.
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");
				
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");

				wb.write(os);
				os.close();
				resp.flushBuffer();
				
			}else{
				OutputStream os=resp.getOutputStream();
				
				resp.reset();
				resp.setHeader("content-disposition","attachment;filename="+DataUtil.getOrderId()+".xlsx");
				resp.setContentType("application/x-excel");// 设定输出文件类型
				resp.setCharacterEncoding("UTF-8");
				
				//创建工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				//创建sheet
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// The header repeats input columns 0 to 17 in the same order and adds a result
				// column at 18, matching the layout that was read.
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("供应商编码");
				row.createCell(1).setCellValue("供应商名称");
				row.createCell(2).setCellValue("供应商简称");
				row.createCell(3).setCellValue("供应商类别");
				row.createCell(4).setCellValue("是供应商状态");
				row.createCell(5).setCellValue("供应商条码号");
				row.createCell(6).setCellValue("联系人");
				row.createCell(7).setCellValue("供应商地址");
				row.createCell(8).setCellValue("邮编");
				row.createCell(9).setCellValue("联系电话");
				
				row.createCell(10).setCellValue("手机");
				row.createCell(11).setCellValue("邮箱");
				row.createCell(12).setCellValue("传真");
				row.createCell(13).setCellValue("主页");
				row.createCell(14).setCellValue("法人代表");
				row.createCell(15).setCellValue("银行账号");
				row.createCell(16).setCellValue("备注");
				row.createCell(17).setCellValue("开户银行");
				row.createCell(18).setCellValue("处理结果");
				
				SupplyDataVO vo1;
				for (int i = 0; i < lstPack.size(); i++) {
					// Data rows start at index 1 because row 0 holds the header. For example, the
					// third collected VO lands on sheet row 3.
					row = outsheet.createRow(i+1);
					vo1 = (SupplyDataVO) lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getSupCD());
					row.createCell(1).setCellValue(vo1.getSupName());
					row.createCell(2).setCellValue(vo1.getStNm());
					row.createCell(3).setCellValue(vo1.getDictIt());
					row.createCell(4).setCellValue(vo1.getSupSt());
					row.createCell(5).setCellValue(vo1.getSupBc());
					row.createCell(6).setCellValue(vo1.getCtNm());
					row.createCell(7).setCellValue(vo1.getSupAdr());
					row.createCell(8).setCellValue(vo1.getZpCd());
					row.createCell(9).setCellValue(vo1.getTel());
					row.createCell(10).setCellValue(vo1.getPnNb());
					row.createCell(11).setCellValue(vo1.geteMail());
					row.createCell(12).setCellValue(vo1.getFax());
					row.createCell(13).setCellValue(vo1.getWs());
					row.createCell(14).setCellValue(vo1.getLgPs());
					row.createCell(15).setCellValue(vo1.getAccount());
					row.createCell(16).setCellValue(vo1.getCusRm());
					row.createCell(17).setCellValue(vo1.getBank());
					row.createCell(18).setCellValue(vo1.getDetail());
				}

				// The workbook is streamed straight into the response body, then the stream is
				// closed before the buffer is flushed.
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		}catch(Exception e){
			// Any failure lands here, whether in reading cells, the service lookups, the batch
			// save or writing the workbook. It is logged to standard output before the rethrow.
			System.out.println("异常信息："+e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}		
	}
}
