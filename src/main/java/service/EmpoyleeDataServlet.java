/*
 * Reads employee records from an Excel sheet, one per row after the header, checks each of 21
 * columns and looks codes up through EmpoyleeDataService, then builds one EmpoyleeDTO per row.
 * Every row that is read goes into the caller's lstPack. Rows that fail any check also go into
 * lstExecptionPack, carrying their joined error messages as the detail. The rows are saved in one
 * batch only when lstExecptionPack is still empty at the end; otherwise nothing is saved. Either
 * way an xlsx file is written to the response as an attachment: a one-cell success notice, or
 * every row with a result column.
 */
package service;

import Common.ValidUtility;

import dao.dto.EmpoyleeDTO;

import faceda.EmpoyleeDataService;

import helper.DataUtil;

import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;


/**
 * Holds only a static routine and no fields, so nothing is kept between calls; each call creates
 * its own service instance.
 */
public class EmpoyleeDataServlet {
	/**
	 * Validates and imports one sheet, then writes the result file into resp. Both lists are
	 * filled in place and should arrive empty: an entry already in lstExecptionPack sends the call
	 * to the error branch, and entries already in lstPack are saved along with the sheet's rows.
	 * req is not read. Any exception from a cell, the service or the output stream ends the call
	 * through the catch at the end.
	 */
	protected static void ImportEmpoyleeData(Sheet sheet,
											 List lstPack,
											 List lstExecptionPack,
											 HttpServletRequest req,
											 HttpServletResponse resp) {

		try {
			EmpoyleeDataService empoyleeDataService = new EmpoyleeDataService();
			StringBuilder exceptionBuilder = new StringBuilder();
			// Tracks whether the current row has passed every check so far; each failed check sets
			// it to false and appends its message to exceptionBuilder.
			boolean formWelled = true;
			// Declared once and reassigned for each row; getCell returns null for a column the row
			// never wrote, which leaves that field at its empty default, except for the code and
			// the name, which reject the row.
			Cell empCDCell, empNMCell, engNMCell, sexCell, empStCell, psCDCell, dptCDCell,
					obDTCell, dtTMCell, icCNCell, birthdayCell, idCDCell, npCell, telCell,
					eMailCell, empHPCell, empRMCell, locationCell, workshopCell, factoryCell, companyCell;

			// The loop runs from 1 up to and including the last row index. getRow returns null for rows
			// that were never written, and those rows are skipped.
			int rows = sheet.getLastRowNum(); //获取最后一行的行号，从第2行开始
			for (int i = 1; i <= rows; i++) {
				// A fresh DTO for each row, since the object itself goes into the lists and must
				// not be shared between rows.
				EmpoyleeDTO pack = new EmpoyleeDTO();
				Row row = sheet.getRow(i);//获取当前行

				if (row != null) {
					//每行单独记录错误信息
					exceptionBuilder.setLength(0);
					// Reset together with the builder, so that a failure on an earlier row does
					// not mark this one as failed.
					formWelled = true;

					// Column positions are fixed, from index 0 for the code to index 20 for the
					// remark; the error file written below uses the same indices, so the two must
					// change together.
					empCDCell = row.getCell(0);
					empNMCell = row.getCell(1);
					engNMCell = row.getCell(2);
					sexCell = row.getCell(3);
					empStCell = row.getCell(4);
					psCDCell = row.getCell(5);
					companyCell = row.getCell(6);
					factoryCell = row.getCell(7);
					workshopCell = row.getCell(8);
					locationCell = row.getCell(9);
					dptCDCell = row.getCell(10);
					obDTCell = row.getCell(11);
					dtTMCell = row.getCell(12);
					icCNCell = row.getCell(13);
					birthdayCell = row.getCell(14);
					idCDCell = row.getCell(15);
					npCell = row.getCell(16);
					telCell = row.getCell(17);
					eMailCell = row.getCell(18);
					empHPCell = row.getCell(19);
					empRMCell = row.getCell(20);


					// Every field starts as "" so that a missing cell leaves an empty string in
					// the DTO rather than null.
					String empCD = "", empNM = "", engNM = "", sex = "", empST = "",
							psCD = "", dptCD = "", icCN = "", idCD = "", np = "", tel = "",
							eMail = "", empHP = "", empRM = "",company ="", factory = "", workshop = "", location="";
					//对文件每行进行校验，并做相应处理
					if (empCDCell != null) { //员工编号必填，不能为空，否则不导入，并提供员工编码为空的报错
						//防止员工编号为数字类型
						if (Cell.CELL_TYPE_NUMERIC == empCDCell.getCellType()) {
							// A numeric cell is turned into text and cut at its first '.', keeping
							// only what comes before it, so text such as "1001.0" becomes "1001".
							// The text must contain a '.', since indexOf would return -1 and
							// substring(0, -1) would throw, failing the whole import through the
							// catch.
							empCD = DataUtil.plainText(empCDCell.getNumericCellValue());
							empCD = empCD.substring(0, empCD.indexOf(".")).trim();
						} else {
							// A blank cell yields "" here, which the check below rejects.
							empCD = empCDCell.getStringCellValue().trim();
						}

						// The code must be non-empty and pass isValidCode, and only then is it
						// looked up, so a malformed code never reaches the service.
						if (!empCD.equals("") && ValidUtility.isValidCode(empCD)) {
							//员工编码已存在时不导入
							if (empoyleeDataService.queryDaoByIdentity(empCD)) {
								// A true result from queryDaoByIdentity rejects the row. The
								// lookup goes through the service, so two rows of this sheet with
								// the same code are each checked on their own.
								exceptionBuilder.append("员工编码:" + empCD + "已存在");
								formWelled = false;
							}
						} else {
							exceptionBuilder.append("员工编码不能为空或者格式不正确，请填写正确的员工编码；");
							formWelled = false;
						}

					} else {
						// A missing cell gets the same message as an empty or malformed code.
						exceptionBuilder.append("员工编码不能为空或者格式不正确，请填写正确的员工编码；");
						formWelled = false;
					}

					if (empNMCell != null) { //员工名称必填，否则不导入，并提供员工名称无效的错误
						if (Cell.CELL_TYPE_NUMERIC == empNMCell.getCellType()) {
							empNM = DataUtil.plainText(empNMCell.getNumericCellValue());
							empNM = empNM.substring(0, empNM.indexOf(".")).trim();
						} else {
							empNM = empNMCell.getStringCellValue().trim();
						}

						// The name is the second required field; it has no format check, only the
						// test for an empty value.
						if (empNM.equals("")) {
							exceptionBuilder.append("员工名称不能为空，请填写正确的员工名称；");
							formWelled = false;
						}
					} else {
						exceptionBuilder.append("员工名称不能为空，请填写正确的员工名称；");
						formWelled = false;
					}

					if (engNMCell != null) { //员工英文名称检验，格式不正确则不导入，并返回英文名称格式不正确的错误提示
						if (Cell.CELL_TYPE_NUMERIC == engNMCell.getCellType()) {
							engNM = DataUtil.plainText(engNMCell.getNumericCellValue());
							engNM = engNM.substring(0, engNM.indexOf(".")).trim();
						} else {
							engNM = engNMCell.getStringCellValue().trim();
						}

						// strIsEnglish also receives "" from a blank cell, so that method decides
						// whether an empty English name passes; an absent cell skips the whole
						// block.
						if (!ValidUtility.strIsEnglish(engNM)) {
							exceptionBuilder.append("英文名称格式不正确，请填写正确的英文名称；");
							formWelled = false;
						}
					}

					if (sexCell != null) { //性别有数据时只能输入男或女，否则不导入，并提示性别数据不正确
						if (Cell.CELL_TYPE_NUMERIC == sexCell.getCellType()) {
							sex = DataUtil.plainText(sexCell.getNumericCellValue());
							sex = sex.substring(0, sex.indexOf(".")).trim();
						} else {
							sex = sexCell.getStringCellValue().trim();
						}

						// An empty value is accepted and stored as ""; otherwise the trimmed value
						// must be exactly 男 or 女.
						if (!sex.equals("") && !sex.equals("男") && !sex.equals("女")) {
							exceptionBuilder.append("性别只能是男或者女，请填写正确的性别；");
							formWelled = false;
						}
					}

					if (empStCell != null) { //是否在职：有数据时只能是“是”或“否”，其他情况不导入，并提示是否在职数据不正确
						if (Cell.CELL_TYPE_NUMERIC == empStCell.getCellType()) {
							empST = DataUtil.plainText(empStCell.getNumericCellValue());
							empST = empST.substring(0, empST.indexOf(".")).trim();
						} else {
							empST = empStCell.getStringCellValue().trim();
						}

						// Accepts "", 是 or 否; the value is mapped to Y or N when the DTO is
						// filled.
						if (!empST.equals("") && !empST.equals("是") && !empST.equals("否")) {
							exceptionBuilder.append("是否在职数据不正确，请填写正确的是否在职(是或者否)；");
							formWelled = false;
						}
					}

					if (psCDCell != null) { //职位，当职位不为空时，检验职位编码是否存在，否不导入，并返回职位编码无效
						if (Cell.CELL_TYPE_NUMERIC == psCDCell.getCellType()) {
							psCD = DataUtil.plainText(psCDCell.getNumericCellValue());
							psCD = psCD.substring(0, psCD.indexOf(".")).trim();
						} else {
							psCD = psCDCell.getStringCellValue().trim();
						}

						// An empty position code is accepted without a lookup.
						if (!psCD.equals("") && !empoyleeDataService.validPosition(psCD)) {
							exceptionBuilder.append("职位编码无效，请填写正确的职位编码；");
							formWelled = false;
						}
					}

					if (companyCell != null) { //公司编码，对接数据库查看其有效性，无效则不导入，并提供公司编码无效的报错信息
						//防止公司编码为数字类型，进行相应处理
						if (Cell.CELL_TYPE_NUMERIC == companyCell.getCellType()) {
							company = DataUtil.plainText(companyCell.getNumericCellValue());
							company = company.substring(0, company.indexOf(".")).trim();
						} else {
							company = companyCell.getStringCellValue().trim();
						}

						// There is no empty test here, unlike the position check, so an empty code
						// from a blank cell still goes to validCompany, and that method decides
						// whether it passes. Factory, workshop, location and department below work
						// the same way.
						if (!empoyleeDataService.validCompany(company)) {
							exceptionBuilder.append("公司编码无效，请填写正确的公司编码；");
							formWelled = false;
						}
					}
					if (factoryCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == factoryCell.getCellType()) {
							factory = DataUtil.plainText(factoryCell.getNumericCellValue());
							factory = factory.substring(0, factory.indexOf(".")).trim();
						} else {
							factory = factoryCell.getStringCellValue().trim();
						}

						if(!empoyleeDataService.validFactory(factory)){
							exceptionBuilder.append("工厂编码无效，请填写正确的工厂编码；");
							formWelled=false;
						}
					}
					if (workshopCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == workshopCell.getCellType()) {
							workshop = DataUtil.plainText(workshopCell.getNumericCellValue());
							workshop = workshop.substring(0, workshop.indexOf(".")).trim();
						} else {
							workshop = workshopCell.getStringCellValue().trim();
						}

						if(!empoyleeDataService.validWorkshop(workshop)){
							exceptionBuilder.append("车间编码无效，请填写正确的车间编码；");
							formWelled=false;
						}
					}
					if (locationCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == locationCell.getCellType()) {
							location = DataUtil.plainText(locationCell.getNumericCellValue());
							location = location.substring(0, location.indexOf(".")).trim();
						} else {
							location = locationCell.getStringCellValue().trim();
						}

						if(!empoyleeDataService.validLocation(location)){
							exceptionBuilder.append("区域编码无效，请填写正确的区域编码；");
							formWelled=false;
						}
					}
					if (dptCDCell != null) { //部门编码，有数据时校验其有效性，无效则不导入，并提示部门编码无效
						if (Cell.CELL_TYPE_NUMERIC == dptCDCell.getCellType()) {
							dptCD = DataUtil.plainText(dptCDCell.getNumericCellValue());
							dptCD = dptCD.substring(0, dptCD.indexOf(".")).trim();
						} else {
							dptCD = dptCDCell.getStringCellValue().trim();
						}

						if (!empoyleeDataService.validDept(dptCD)) {
							exceptionBuilder.append("部门编码无效，请填写正确的部门编码；");

							formWelled = false;
						}
					}

					// This defaults to the import time when the cell is absent, or when it is
					// numeric but not date-formatted. A non-numeric cell, including a text date,
					// rejects the row. The leave date and the birthday follow the same rules, but stay
					// empty instead of taking the import time.
					Timestamp obDT = new Timestamp(new Date().getTime());
					// A cell that exists but holds nothing is also non-numeric, so it rejects the
					// row, while an absent cell is accepted.
					if (obDTCell != null) { //入职时间格式检验，有数据则判断格式是否正确，不正确则不导入，并提示入职时间格式不正确
						if (Cell.CELL_TYPE_NUMERIC == obDTCell.getCellType()) {
							// The style's data format index, used only when isCellDateFormatted
							// does not recognise the cell.
							int format = obDTCell.getCellStyle().getDataFormat();
							if (HSSFDateUtil.isCellDateFormatted(obDTCell)) {
								obDT = new Timestamp(obDTCell.getDateCellValue().getTime());
							} else {
								// Format indices 177 to 184 are read as dates as well; a numeric
								// cell with any other non-date format keeps the import-time
								// default.
								if (format > 176 && format < 185) {
									obDT = new Timestamp(obDTCell.getDateCellValue().getTime()); //自定义日期格式
								}
							}

						} else {
							exceptionBuilder.append("入职时间格式不正确，请填写正确的入职时间；");
							formWelled = false;
						}
					}

					// Stays null unless a date is found, so an absent cell or an unrecognised
					// numeric format leaves the leave date unset.
					Timestamp dtTM = null;
					if (dtTMCell != null) { //离职时间格式检验，有数据则判断格式是否正确，不正确则不导入，并提示离职时间格式不正确
						if (Cell.CELL_TYPE_NUMERIC == dtTMCell.getCellType()) {
							int format = dtTMCell.getCellStyle().getDataFormat();
							if (HSSFDateUtil.isCellDateFormatted(dtTMCell)) {
								dtTM = new Timestamp(dtTMCell.getDateCellValue().getTime());
							} else {
								if (format > 176 && format < 185) {
									dtTM = new Timestamp(dtTMCell.getDateCellValue().getTime()); //自定义日期格式
								}
							}
						} else {
							exceptionBuilder.append("离职时间格式不正确，请填写正确的离职时间；");
							formWelled = false;
						}
					}

					if (icCNCell != null) { //IC卡号格式检验，有数据，则判断格式有效性，无效则提示：IC卡号格式不正确，其他情况不导入
						if (Cell.CELL_TYPE_NUMERIC == icCNCell.getCellType()) {
							icCN = DataUtil.plainText(icCNCell.getNumericCellValue());
							icCN = icCN.substring(0, icCN.indexOf(".")).trim();
						} else {
							icCN = icCNCell.getStringCellValue().trim();
						}

						// There is no empty test here, unlike the phone, email and ID number
						// checks, so isValidCode decides whether an empty IC card number passes.
						if (!ValidUtility.isValidCode(icCN)) {
							exceptionBuilder.append("IC卡号格式不正确，请填写正确的IC卡号；");
							formWelled = false;
						}
					}

					Timestamp birthday = null;
					if (birthdayCell != null) { //生日格式检验，有数据则判断格式是否正确，不正确则不导入，并提示生日格式不正确
						if (Cell.CELL_TYPE_NUMERIC == birthdayCell.getCellType()) {
							int format = birthdayCell.getCellStyle().getDataFormat();
							if (HSSFDateUtil.isCellDateFormatted(birthdayCell)) {
								birthday = new Timestamp(birthdayCell.getDateCellValue().getTime());
							} else {
								if (format > 176 && format < 185) {
									birthday = new Timestamp(birthdayCell.getDateCellValue().getTime()); //自定义日期格式
								}
							}
						} else {
							exceptionBuilder.append("生日格式不正确，请填写正确的生日；");
							formWelled = false;
						}
					}

					if (idCDCell != null) { //身份证号码格式检验，有数据，则判断格式有效性，无效则提示身份证号码格式不正确，其他情况不导入
						if (Cell.CELL_TYPE_NUMERIC == idCDCell.getCellType()) {
							// A numeric ID number goes through the same text conversion as the
							// other fields, and isValidIdCard then checks the resulting digits.
							double idCDValue = idCDCell.getNumericCellValue();
							idCD = DataUtil.plainText(idCDValue);
							idCD = idCD.substring(0, idCD.indexOf(".")).trim();
						} else {
							idCD = idCDCell.getStringCellValue().trim();
						}

						if (!idCD.equals("") && !ValidUtility.isValidIdCard(idCD)) {
							exceptionBuilder.append("身份证号码格式不正确，请填写正确的身份证号；");
							formWelled = false;
						}
					}

					// The address is stored as read, with no check.
					if (npCell != null) { //地址不检验格式

						if (Cell.CELL_TYPE_NUMERIC == npCell.getCellType()) {
							np = DataUtil.plainText(npCell.getNumericCellValue());
							np = np.substring(0, np.indexOf(".")).trim();
						} else {
							np = npCell.getStringCellValue().trim();
						}

					}

					if (telCell != null) { //手机号码验证，有数据，则判断格式有效性，无效则提示：手机号码格式不正确，其他情况不导入
						if (Cell.CELL_TYPE_NUMERIC == telCell.getCellType()) {
							tel = DataUtil.plainText(telCell.getNumericCellValue());
							tel = tel.substring(0, tel.indexOf(".")).trim();
						} else {
							tel = telCell.getStringCellValue().trim();
						}

						if (!tel.equals("") && !ValidUtility.isPhoneNumber(tel)) {
							exceptionBuilder.append("手机号码格式不正确，请填写正确的手机号码；");
							formWelled = false;
						}
					}

					if (eMailCell != null) { //邮箱编码格式检验，有数据，则判断格式有效性，无效则提示：邮箱编码格式不正确，其他情况不导入，
						if (Cell.CELL_TYPE_NUMERIC == eMailCell.getCellType()) {
							eMail = DataUtil.plainText(eMailCell.getNumericCellValue());
							eMail = eMail.substring(0, eMail.indexOf(".")).trim();
						} else {
							eMail = eMailCell.getStringCellValue().trim();
						}
						if (!eMail.equals("") && !ValidUtility.isEmail(eMail)) {
							exceptionBuilder.append("邮箱编码格式不正确，请填写正确的邮箱编码；");
							formWelled = false;
						}
					}

					// Portrait and remark below are stored as read, with no check.
					if (empHPCell != null) { //员工肖像不检验格式，如果有就直接入库
						if (Cell.CELL_TYPE_NUMERIC == empHPCell.getCellType()) {
							empHP = DataUtil.plainText(empHPCell.getNumericCellValue());
							empHP = empHP.substring(0, empHP.indexOf(".")).trim();
						} else {
							empHP = empHPCell.getStringCellValue().trim();
						}
					}

					if (empRMCell != null) { //描述不检验格式，如果有就直接入库
						if (Cell.CELL_TYPE_NUMERIC == empRMCell.getCellType()) {
							empRM = DataUtil.plainText(empRMCell.getNumericCellValue());
							empRM = empRM.substring(0, empRM.indexOf(".")).trim();
						} else {
							empRM = empRMCell.getStringCellValue().trim();
						}
					}

					//存入对应pojo类型数据pack，并存入集合lstPack
					pack.setEmpCD(empCD);
					pack.setEmpNM(empNM);
					pack.setEngNM(engNM);
					pack.setSex(sex);
					// Any value other than 是, including "" from an empty or absent cell, is stored
					// as N, the same as 否.
					pack.setEmpST("是".equals(empST)?"Y":"N");//是为Y，其他为N
					pack.setPsCD(psCD);
					pack.setDptCD(dptCD);
					pack.setObDT(obDT);
					pack.setDtTM(dtTM);
					pack.setIcCN(icCN);
					pack.setBirthday(birthday);
					pack.setIdCD(idCD);
					pack.setNp(np);
					pack.setTel(tel);
					pack.seteMail(eMail);
					pack.setEmpHP(empHP);
					pack.setEmpRM(empRM);
					pack.setCompany(company);
					pack.setFactory(factory);
					pack.setWorkshop(workshop);
					pack.setLocation(location);

					// The same object goes into both lists, so a rejected row also stays in
					// lstPack and keeps its place among the accepted rows in the error file.
					if (!formWelled) { //如果数据出现错误，设置异常信息，存入异常集合
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}

					// Every non-null row lands here, whether it passed or not.
					lstPack.add(pack);
				}
			}

			//进行数据库插入和异常导出
			if (lstExecptionPack.size() == 0) {
				//数据库插入
				empoyleeDataService.batchSaveEmpoyleeData(lstPack);

				// Reached only after batchSaveEmpoyleeData has returned; if the save throws, the
				// response is not touched.
				OutputStream os = resp.getOutputStream();
				// reset clears headers and buffered content set earlier, which is why the headers
				// come after it; it throws IllegalStateException once the response is committed.
				resp.reset();
				// The download name is the value from getOrderId followed by .xlsx.
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");  //设置字符格式
				XSSFWorkbook wb = new XSSFWorkbook(); // 建立新的xlsx对象
				XSSFSheet outsheet = wb.createSheet("导出结果"); // 建立XSSFSheet对象
				// The success file has just two cells: a header in A1 and the notice in A2.
				XSSFRow row = outsheet.createRow(0); // 在Sheet中建立一行
				row.createCell(0).setCellValue("结果");
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");   //在单元格内加入中文提示信息
				wb.write(os); //导出
				os.close();
				resp.flushBuffer();
			} else {
				// Nothing has been saved on this path. One bad row keeps every row, valid ones
				// included, out of the database, and the whole sheet is sent back with a result
				// column.
				OutputStream os = resp.getOutputStream();
				resp.reset();
				resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");  //设置字符格式
				XSSFWorkbook wb = new XSSFWorkbook(); // 建立新的xlsx对象
				XSSFSheet outsheet = wb.createSheet("导出结果"); // 建立XSSFSheet对象
				XSSFRow row = outsheet.createRow(0); // 在Sheet中建立一行
				// Header cells 0 to 20 mirror the import columns, and cell 21 holds the collected
				// error messages.
				row.createCell(0).setCellValue("员工编码");
				row.createCell(1).setCellValue("员工名称");
				row.createCell(2).setCellValue("英文名称");
				row.createCell(3).setCellValue("性别");
				row.createCell(4).setCellValue("是否在职");
				row.createCell(5).setCellValue("职位编码");
				row.createCell(6).setCellValue("所属公司编码");
				row.createCell(7).setCellValue("所属工厂编码");
				row.createCell(8).setCellValue("所属车间编码");
				row.createCell(9).setCellValue("所属区域编码");
				row.createCell(10).setCellValue("所属部门编码");
                row.createCell(11).setCellValue("入职时间");
				row.createCell(12).setCellValue("离职时间");
				row.createCell(13).setCellValue("IC卡号");
				row.createCell(14).setCellValue("生日");
				row.createCell(15).setCellValue("身份证号");
				row.createCell(16).setCellValue("地址");
				row.createCell(17).setCellValue("电话");
				row.createCell(18).setCellValue("邮箱");
				row.createCell(19).setCellValue("员工肖像");
				row.createCell(20).setCellValue("备注");
                row.createCell(21).setCellValue("处理结果");
				for (int i = 0; i < lstPack.size(); i++) { //填充各行数据及处理结果
					// Output rows follow lstPack, not the source row numbers. Rows skipped because
					// getRow returned null leave no gap, so if sheet row 3 is empty, the data of
					// sheet row 4 appears on output row 3.
					row = outsheet.createRow(i + 1);
					EmpoyleeDTO vo1 = (EmpoyleeDTO) lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getEmpCD());
					row.createCell(1).setCellValue(vo1.getEmpNM());
					row.createCell(2).setCellValue(vo1.getEngNM());
					row.createCell(3).setCellValue(vo1.getSex());
					// This column shows Y or N, not the 是 or 否 that was read.
					row.createCell(4).setCellValue(vo1.getEmpST());
					row.createCell(5).setCellValue(vo1.getPsCD());
					row.createCell(6).setCellValue(vo1.getCompany());
					row.createCell(7).setCellValue(vo1.getFactory());
					row.createCell(8).setCellValue(vo1.getWorkshop());
					row.createCell(9).setCellValue(vo1.getLocation());
					row.createCell(10).setCellValue(vo1.getDptCD());
					// Timestamp is a Date, so the Date overload of setCellValue is chosen for the
					// three date columns.
					row.createCell(11).setCellValue(vo1.getObDT());
					row.createCell(12).setCellValue(vo1.getDtTM());
					row.createCell(13).setCellValue(vo1.getIcCN());
					row.createCell(14).setCellValue(vo1.getBirthday());
					row.createCell(15).setCellValue(vo1.getIdCD());
					row.createCell(16).setCellValue(vo1.getNp());
					row.createCell(17).setCellValue(vo1.getTel());
					row.createCell(18).setCellValue(vo1.geteMail());
					row.createCell(19).setCellValue(vo1.getEmpHP());
					row.createCell(20).setCellValue(vo1.getEmpRM());
					// setDetail is called only for rejected rows, so for accepted rows this cell
					// holds whatever the DTO has by default.
					row.createCell(21).setCellValue(vo1.getDetail());
				}
				wb.write(os); //导出
				os.close();
				resp.flushBuffer();
			}

		} catch (Exception e) {
			// Printed to standard output only; the cause is kept in the exception thrown next.
			System.out.println("异常信息：" + e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}

	}
}
