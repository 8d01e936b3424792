/*
 * Reads department rows from an uploaded sheet, checks each one, and either stores the whole batch
 * or sends back a workbook showing the problems. ImportDeptData reads nine fixed columns from row
 * index 1 onward and turns each cell into trimmed text. It checks codes against DeptDataService
 * and against rows already read, then builds one DeptDataVO per row. Every row goes into lstPack,
 * and a row with problems also goes into lstExecptionPack along with its messages. The batch is
 * saved only if lstExecptionPack is still empty after the loop, and the reply is an xlsx
 * attachment in both outcomes.
 */
package service;

import Common.ValidUtility;

import faceda.DeptDataService;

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

import vo.DeptDataVO;

/**
 * Holds only a static routine and keeps no fields, so each call works on its own service,
 * builders, lists and response.
 */
public class DeptDataServlet {
	/**
	 * 导入部门集合
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "deprecation" })
	protected static void ImportDeptData(Sheet sheet, List lstPack,
			List lstExecptionPack, HttpServletRequest req,
			HttpServletResponse resp) {
		try {
			// One service instance serves the department and factory lookups during the loop and
			// the batch save at the end.
			DeptDataService deptDataService = new DeptDataService();

			StringBuilder exceptionBuilder = new StringBuilder();

			// Any failed check sets this flag to false, and a row is copied into lstExecptionPack
			// when the flag is false at the end of its iteration.
			boolean formWelled = true;
			// getLastRowNum is the zero-based index of the last row, so a header plus three data
			// rows gives 3 and the loop visits indexes 1 to 3.
			int rows = sheet.getLastRowNum();
			// Row 0 is the header. Indexes run up to the last row index, and the null check
			// below skips any index that has no row.
			for (int i = 1; i <= rows; i++) {

				// A fresh builder per row means the detail stored on a row holds only the messages
				// raised for that row.
				exceptionBuilder = new StringBuilder();

				DeptDataVO pack = new DeptDataVO();
				Row row = sheet.getRow(i);
				if (row != null) {
					// Columns are read by fixed position 0 to 8, and the failure workbook writes
					// them back in the same order with the result in column 9.
					Cell deptCodeCell = row.getCell(0);// 部门编码
					Cell deptNameCell = row.getCell(1);// 部门名称
					Cell parentDeptCodeCell = row.getCell(2);// 父级部门编号
					Cell parentDeptNameCell = row.getCell(3);// 父级部门名称
					Cell factoryCodeCell = row.getCell(4);// 工厂编码
					Cell factoryNameCell = row.getCell(5);// 工厂名称
					Cell deptLevelCell = row.getCell(6);// 部门等级
					Cell isUsedCell = row.getCell(7);// 是否启用
					Cell remarkCell = row.getCell(8);// 备注

					// A missing optional cell leaves its field as empty text in the VO.
					String deptCode = "";
					String deptName = "";
					String parentDeptCode = "";
					String parentDeptName = "";
					String factoryCode = "";
					String factoryName = "";
					String deptLevel = "";
					String isUsed = "";
					String remark = "";

					// 部门编码
					if (deptCodeCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == deptCodeCell.getCellType()) {
							deptCode = DataUtil.plainText(deptCodeCell.getNumericCellValue());

							// A numeric cell is read as a double, which prints with a
							// decimal point, so 1001 gives "1001.0" and is cut to "1001". Any
							// fraction is dropped, so 12.5 becomes "12".
							deptCode = deptCode.substring(0,
									deptCode.indexOf(".")).trim();
						} else {
							deptCode = deptCodeCell.getStringCellValue()
									.trim();
						}

						// An empty code and a code rejected by ValidUtility.isValidCode give the
						// same message, and the duplicate lookup runs only for a code that passes
						// both tests.
						if (deptCode.equals("") || !ValidUtility.isValidCode(deptCode)) {
							exceptionBuilder
									.append("部门编码不能为空或者格式不正确，请填写正确的部门编码；");
							formWelled = false;
						} else {
							// Rows are saved only after the loop, so this lookup finds only codes
							// stored before this import; the earlier rows of this sheet are in lstPack.
							boolean existDeptCode = deptDataService
									.queryDaoByIdentity(deptCode);
							// If sheet rows 1 and 3 both hold "D01", row 3 is flagged as already
							// existing while row 1 is not, because row 1 is already in lstPack
							// when row 3 is read.
							for (Object earlier : lstPack) {
								existDeptCode |= deptCode.equals(((DeptDataVO) earlier).getDeptCode());
							}
							if (existDeptCode) {
								exceptionBuilder.append("部门编码:" + deptCode + "已存在");
								formWelled = false;
							}
						}
					} else {
						exceptionBuilder
								.append("部门编码不能为空或者格式不正确，请填写正确的部门编码；");
						formWelled = false;
					}

					// 部门名称
					if (deptNameCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == deptNameCell.getCellType()) {
							deptName = DataUtil.plainText(deptNameCell.getNumericCellValue());

							deptName = deptName.substring(0,
									deptName.indexOf(".")).trim();
						} else {
							deptName = deptNameCell.getStringCellValue()
									.trim();
						}
					} else {
						exceptionBuilder
								.append("部门名称不能为空或者格式不正确，请填写正确的部门名称；");
						formWelled = false;
					}

					// 父级部门编号
					if (parentDeptCodeCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == parentDeptCodeCell.getCellType()) {
							parentDeptCode = DataUtil.plainText(parentDeptCodeCell
									.getNumericCellValue());

							parentDeptCode = parentDeptCode.substring(0,
									parentDeptCode.indexOf(".")).trim();
						} else {
							parentDeptCode = parentDeptCodeCell
									.getStringCellValue().trim();
						}

						// The parent code is optional, so a missing cell skips the lookup, but a
						// present cell is looked up even if it is blank after trimming; only the
						// service is asked, so a parent that appears earlier in this same sheet is
						// not found here.
						boolean existDeptCode = deptDataService
								.queryDaoByIdentity(parentDeptCode);
						if (!existDeptCode) {
							exceptionBuilder
									.append("上级部门编码无效，请填写正确的上级部门编码；");
							formWelled = false;
						}
					}

					// 父级部门名称
					if (parentDeptNameCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == parentDeptNameCell.getCellType()) {
							parentDeptName = DataUtil.plainText(parentDeptNameCell
									.getNumericCellValue());

							parentDeptName = parentDeptName.substring(0,
									parentDeptName.indexOf(".")).trim();
						} else {
							parentDeptName = parentDeptNameCell
									.getStringCellValue().trim();
						}
					}

					// 工厂编码
					if (factoryCodeCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == factoryCodeCell.getCellType()) {
							factoryCode = DataUtil.plainText(factoryCodeCell.getNumericCellValue());

							factoryCode = factoryCode.substring(0,
									factoryCode.indexOf(".")).trim();
						} else {
							factoryCode = factoryCodeCell
									.getStringCellValue().trim();
						}

						// The factory code is checked only when the cell exists, and the service
						// decides whether it is valid.
						boolean validFactory = deptDataService
								.validFactoryCode(factoryCode);
						if (!validFactory) {
							exceptionBuilder
									.append("工厂编码无效，请填写正确的工厂编码；");
							formWelled = false;
						}
					}

					// 工厂名称
					if (factoryNameCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == factoryNameCell.getCellType()) {
							factoryName = DataUtil.plainText(factoryNameCell
									.getNumericCellValue());

							factoryName = factoryName.substring(0,
									factoryName.indexOf(".")).trim();
						} else {
							factoryName = factoryNameCell
									.getStringCellValue().trim();
						}
					}

					// 部门等级
					if (deptLevelCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == deptLevelCell.getCellType()) {
							deptLevel = DataUtil.plainText(deptLevelCell.getNumericCellValue());

							deptLevel = deptLevel.substring(0,
									deptLevel.indexOf(".")).trim();
						} else {
							deptLevel = deptLevelCell.getStringCellValue()
									.trim();
						}
					}

					// 是否启用
					if (isUsedCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == isUsedCell.getCellType()) {
							isUsed = DataUtil.plainText(isUsedCell.getNumericCellValue());

							isUsed = isUsed.substring(0, isUsed.indexOf("."))
									.trim();
						} else {
							isUsed = isUsedCell.getStringCellValue().trim();
						}

						// Only these four exact strings pass, and the comparison is
						// case-sensitive, so "y" fails, as does a numeric 1, which reads as "1".
						if (!(isUsed.equals("是") || isUsed.equals("否")
								|| isUsed.equals("Y") || isUsed.equals("N"))) {
							exceptionBuilder
									.append("是否启用数据不正确，请填写正确的是否在职[(是或Y)或(否或N)]；");
							formWelled = false;
						}
					}

					// 备注
					if (remarkCell != null) {
						if (Cell.CELL_TYPE_NUMERIC == remarkCell.getCellType()) {
							remark = DataUtil.plainText(remarkCell.getNumericCellValue());

							remark = remark.substring(0,
									remark.indexOf(".")).trim();
						} else {
							remark = remarkCell.getStringCellValue().trim();
						}
					}

					// Fields are filled even for a failing row, so the failure workbook echoes
					// back what was read.
					pack.setDeptCode(deptCode);
					pack.setDeptName(deptName);
					pack.setParentDeptCode(parentDeptCode);
					pack.setParentDeptName(parentDeptName);
					pack.setDeptLevel(deptLevel);
					pack.setIsUsed(isUsed);
					pack.setRemark(remark);
					pack.setFactoryCode(factoryCode);
					pack.setFactoryName(factoryName);

					// Only failing rows get a detail, so in the failure workbook a row that passed
					// shows the VO's default detail.
					if (!formWelled) {
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}

					// Every row with data is kept, whether it passed or not, so the failure
					// workbook lists the whole sheet and the duplicate scan above also sees rows
					// that failed.
					lstPack.add(pack);
				}
			}
			// One bad row blocks the save for every row.
			if (lstExecptionPack.size() == 0) {
				deptDataService.batchSaveDeptData(lstPack);
				
				// The stream is taken before reset(), which clears any buffered output and
				// headers, so the headers set below are the ones that take effect.
				OutputStream os = resp.getOutputStream();
				resp.reset();
				// 设置响应头
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				// 设置文件类型
				resp.setContentType("application/x-excel");
				// 设置输出中文的编码格式
				resp.setCharacterEncoding("UTF-8");
				// 建立一个新的Excel工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				// 通过工作簿创建一个工作表对象实例
				XSSFSheet outsheet = wb.createSheet("导出结果");

				// 创建表头
				XSSFRow row = outsheet.createRow(0);
				// The success workbook has a single column: header "结果" over one "导入成功" cell.
				row.createCell(0).setCellValue("结果");

				// 写入数据
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");

				// 将文件字节流写入输出流中
				wb.write(os);
				// The stream is closed after the workbook is written, and then the buffer is
				// flushed.
				os.close();
				resp.flushBuffer();
			}

			else {
				OutputStream os = resp.getOutputStream();
				resp.reset();
				// 设置响应头
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				// 设置文件类型
				resp.setContentType("application/x-excel");
				// 设置输出中文的编码格式
				resp.setCharacterEncoding("UTF-8");
				// 建立一个新的Excel工作簿
				XSSFWorkbook wb = new XSSFWorkbook();
				// 通过工作簿创建一个工作表对象实例
				XSSFSheet outsheet = wb.createSheet("导出结果");

				// 创建表头
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("部门编码");
				row.createCell(1).setCellValue("部门名称");
				row.createCell(2).setCellValue("上级部门编码");
				row.createCell(3).setCellValue("上级部门名称");
				row.createCell(4).setCellValue("工厂编码");
				row.createCell(5).setCellValue("工厂名称");
				row.createCell(6).setCellValue("部门等级");
				row.createCell(7).setCellValue("是否启用");
				row.createCell(8).setCellValue("备注");
				row.createCell(9).setCellValue("处理结果");

				// List index i goes to sheet row i + 1, just under the header row.
				for (int i = 0; i < lstPack.size(); i++) {
					// 创建数据
					row = outsheet.createRow(i + 1);
					DeptDataVO vo1 = (DeptDataVO) lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getDeptCode());
					row.createCell(1).setCellValue(vo1.getDeptName());
					row.createCell(2).setCellValue(vo1.getParentDeptCode());
					row.createCell(3).setCellValue(vo1.getParentDeptName());
					row.createCell(4).setCellValue(vo1.getFactoryCode());
					row.createCell(5).setCellValue(vo1.getFactoryName());
					row.createCell(6).setCellValue(vo1.getDeptLevel());
					row.createCell(7).setCellValue(vo1.getIsUsed());
					row.createCell(8).setCellValue(vo1.getRemark());
					// For a failing row, this cell holds every message for that row joined
					// together.
					row.createCell(9).setCellValue(vo1.getDetail());
				}
				// 将文件字节流写入输出流中
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		} catch (Exception e) {
			// The exception's text goes to standard output before it is wrapped.
			System.out.println("异常信息：" + e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
