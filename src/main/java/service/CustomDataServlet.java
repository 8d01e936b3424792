/*
 * Imports rows of a custom data sheet. Each row below the header is read as 18 text columns into a
 * CustomDataVO, validated, and appended to lstPack; a failing row is also appended to
 * lstExecptionPack with its messages. Three fields are required: a code that CustomDataService
 * does not already report, a name, and a category found by dictionaryExist. Contact fields are
 * format-checked only when filled in. If no row fails, all rows are batch-saved and a success
 * workbook is streamed back; otherwise nothing is saved and the response streams back a workbook
 * that echoes every row with its messages.
 */
package service;

import Common.ValidUtility;

import faceda.CustomDataService;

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

import vo.CustomDataVO;

@SuppressWarnings("all")
public class CustomDataServlet {
	/**
	 * Columns 0 to 17 are read as code, name, short name, category, column 4, bar code, contact,
	 * address, zip code, phone, mobile, mail, fax, web site, column 14, account, remark and bank.
	 */
	protected static void ImportCustomData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req,
			HttpServletResponse resp) {
		try {
			CustomDataService customDataService = new CustomDataService();
			boolean formWelled = true;
			int rows = sheet.getLastRowNum();
			// Row 0 is treated as the header and skipped, and rows that getRow returns as null are
			// left out of both lists.
			for (int i = 1; i <= rows; i++) {
				CustomDataVO pack = new CustomDataVO();
				Row row = sheet.getRow(i);
				if (row != null) {
					Cell cusCDCell = row.getCell(0);
					Cell cusNMCell = row.getCell(1);
					Cell stNMCell = row.getCell(2);
					Cell dictItCell = row.getCell(3);
					Cell cusStCell = row.getCell(4);
					Cell cusBcCell = row.getCell(5);
					Cell ctMnCell = row.getCell(6);
					Cell cusAddrCell = row.getCell(7);
					Cell zpCDCell = row.getCell(8);
					Cell telCell = row.getCell(9);
					Cell pnNBCell = row.getCell(10);
					Cell mailCell = row.getCell(11);
					Cell faxCell = row.getCell(12);
					Cell wsCell = row.getCell(13);
					Cell lgPsCell = row.getCell(14);
					Cell accountCell = row.getCell(15);
					Cell cusRMCell = row.getCell(16);
					Cell bankCell = row.getCell(17);

					// 空单元格按空字符串处理
					String cusCD = cusCDCell == null ? "" : cusCDCell.getStringCellValue();
					// Every column is read with getStringCellValue, which throws for a numeric
					// cell in POI. A column typed as numbers therefore ends the whole import
					// through the catch instead of producing a row message.
					String supNM = cusNMCell == null ? "" : cusNMCell.getStringCellValue();
					String stNM = stNMCell == null ? "" : stNMCell.getStringCellValue();
					String dictIt = dictItCell == null ? "" : dictItCell.getStringCellValue();
					String supSt = cusStCell == null ? "" : cusStCell.getStringCellValue();
					String supBc = cusBcCell == null ? "" : cusBcCell.getStringCellValue();
					String ctMn = ctMnCell == null ? "" : ctMnCell.getStringCellValue();
					String supAddr = cusAddrCell == null ? "" : cusAddrCell.getStringCellValue();
					String zpCD = zpCDCell == null ? "" : zpCDCell.getStringCellValue();
					String tel = telCell == null ? "" : telCell.getStringCellValue();
					String pnNB = pnNBCell == null ? "" : pnNBCell.getStringCellValue();
					String mail = mailCell == null ? "" : mailCell.getStringCellValue();
					String fax = faxCell == null ? "" : faxCell.getStringCellValue();
					String ws = wsCell == null ? "" : wsCell.getStringCellValue();
					String lgPs = lgPsCell == null ? "" : lgPsCell.getStringCellValue();
					String account = accountCell == null ? "" : accountCell.getStringCellValue();
					String cusRM = cusRMCell == null ? "" : cusRMCell.getStringCellValue();
					String bank = bankCell == null ? "" : bankCell.getStringCellValue();

					// The VO is filled before validation with untrimmed values, so the error
					// workbook shows exactly what was read.
					pack.setCusCD(cusCD);
					pack.setCusName(supNM);
					pack.setStNm(stNM);
					pack.setDictIt(dictIt);
					pack.setSupSt(supSt);
					pack.setCusBc(supBc);
					pack.setCtMn(ctMn);
					pack.setCusAdr(supAddr);
					pack.setZpCd(zpCD);
					pack.setTel(tel);
					pack.setPnNb(pnNB);
					pack.seteMail(mail);
					pack.setFax(fax);
					pack.setWs(ws);
					pack.setLgPs(lgPs);
					pack.setAccount(account);
					pack.setCusRm(cusRM);
					pack.setBank(bank);

					StringBuilder exceptionBuilder = new StringBuilder();

					// The blank test trims, but queryDaoByIdentity receives the untrimmed code, so
					// " A1" is looked up with its leading space.
					if (cusCDCell != null && !cusCD.trim().equals("")) {
						// 判断供应商编码是否存在
						if (customDataService.queryDaoByIdentity(cusCD)) {
							exceptionBuilder.append("供应商编码:" + cusCD + "已存在");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("供应商编码不能为空或者格式不正确，请填写正确的供应商编码；");
						formWelled = false;
					}

					if (cusNMCell == null || supNM.trim().equals("")) {
						exceptionBuilder.append("供应商名称不能为空或者格式不正确，请填写正确的供应商名称；");
						formWelled = false;
					}

					if (dictItCell != null && !dictIt.trim().equals("")) {
						// The category must pass dictionaryExist under the key "CSP01". A blank
						// category is reported before any lookup.
						if (customDataService.dictionaryExist("CSP01", dictIt) == false) {
							exceptionBuilder.append("供应商类别不正确，请填写正确的供应商类别；");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("供应商类别能为空或者格式不正确，请填写正确的供应商类别；");
						formWelled = false;
					}

					// From here on every field is optional: an absent or blank value passes, and
					// only a filled value goes, untrimmed, to its ValidUtility check. For example,
					// an empty zip code is accepted while a filled one must pass isZipCode.
					if (zpCDCell != null && !zpCD.trim().equals("")) {
						if (ValidUtility.isZipCode(zpCD) == false) {
							exceptionBuilder.append("邮政编码格式不正确，请填写正确的邮政编码；");
							formWelled = false;
						}
					}

					if (telCell != null && !tel.trim().equals("")) {
						if (ValidUtility.isTel(tel) == false) {
							exceptionBuilder.append("联系电话格式不正确，请填写正确的联系电话；");
							formWelled = false;
						}
					}

					if (pnNBCell != null && !pnNB.trim().equals("")) {
						if (ValidUtility.isPhoneNumber(pnNB) == false) {
							exceptionBuilder.append("手机号码格式不正确，请填写正确的手机号码；");
							formWelled = false;
						}
					}

					if (mailCell != null && !mail.trim().equals("")) {
						if (ValidUtility.isEmail(mail) == false) {
							exceptionBuilder.append("邮箱地址格式不正确，请填写正确的邮箱地址；");
							formWelled = false;
						}
					}

					if (faxCell != null && !fax.trim().equals("")) {
						if (ValidUtility.isFax(fax) == false) {
							exceptionBuilder.append("传真格式不正确，请填写正确的传真；");
							formWelled = false;
						}
					}

					if (wsCell != null && !ws.trim().equals("")) {
						if (ValidUtility.isWebUrl(ws) == false) {
							exceptionBuilder.append("主页格式不正确，请填写正确的主页；");
							formWelled = false;
						}
					}

					if (accountCell != null && !account.trim().equals("")) {
						if (ValidUtility.isBankCardNo(account) == false) {
							exceptionBuilder.append("银行卡号格式不正确，请填写正确的银行卡号；");
							formWelled = false;
						}
					}


					// A failing row is placed in both lists, so lstPack keeps every read row in
					// sheet order.
					if (formWelled != true) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
			// The import is all-or-nothing: nothing is saved unless every row passed.
			if (lstExecptionPack.size() == 0) {
				// 验证通过
				customDataService.batchSaveCustomData(lstPack);

				OutputStream os = resp.getOutputStream();
				// reset clears headers or buffered content set earlier, so only the workbook below
				// is sent.
				resp.reset();
				// The download name is DataUtil.getOrderId() followed by ".xlsx".
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");

				XSSFWorkbook wb = new XSSFWorkbook();// 创建workbook
				XSSFSheet outsheet = wb.createSheet("导出结果");// 创建sheet

				// 创建行
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("结果");

				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");

				wb.write(os);

				os.close();
				resp.flushBuffer();
			} else {
				// 导出带处理结果的数据

				OutputStream os = resp.getOutputStream();
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");

				XSSFWorkbook wb = new XSSFWorkbook();// 创建workbook
				XSSFSheet outsheet = wb.createSheet("导出结果");// 创建sheet

				// 创建行
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("客户编码");
				row.createCell(1).setCellValue("客户名称");
				row.createCell(2).setCellValue("客户简称");
				row.createCell(3).setCellValue("客户类别");
				row.createCell(5).setCellValue("客户条码号");
				row.createCell(6).setCellValue("联系人");
				row.createCell(7).setCellValue("客户地址");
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

				for (int i = 0; i < lstPack.size(); i++) {
					// Output row i+1 holds lstPack item i below the header row. Data cells 0 to 17
					// keep the input column order, and column 18 adds the messages.
					row = outsheet.createRow(i + 1);

					CustomDataVO vo = (CustomDataVO) lstPack.get(i);

					row.createCell(0).setCellValue(vo.getCusCD());
					row.createCell(1).setCellValue(vo.getCusName());
					row.createCell(2).setCellValue(vo.getStNm());
					row.createCell(3).setCellValue(vo.getDictIt());
					row.createCell(4).setCellValue(vo.getSupSt());
					row.createCell(5).setCellValue(vo.getCusBc());
					row.createCell(6).setCellValue(vo.getCtMn());
					row.createCell(7).setCellValue(vo.getCusAdr());
					row.createCell(8).setCellValue(vo.getZpCd());
					row.createCell(9).setCellValue(vo.getTel());
					row.createCell(10).setCellValue(vo.getPnNb());
					row.createCell(11).setCellValue(vo.geteMail());
					row.createCell(12).setCellValue(vo.getFax());
					row.createCell(13).setCellValue(vo.getWs());
					row.createCell(14).setCellValue(vo.getLgPs());
					row.createCell(15).setCellValue(vo.getAccount());
					row.createCell(16).setCellValue(vo.getCusRm());
					row.createCell(17).setCellValue(vo.getBank());
					row.createCell(18).setCellValue(vo.getDetail());
				}

				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		} catch (Exception e) {
			// The exception text is printed to standard output before it is wrapped and rethrown.
			System.out.println("异常信息："+e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
