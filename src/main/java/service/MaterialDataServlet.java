/*
 * Checks material rows from an uploaded spreadsheet and either saves them in one batch or sends
 * back a spreadsheet that lists what went wrong. importMaterialData reads each row from the second
 * onward and checks codes and names against lstPack and MaterialDataService lookups. It turns
 * factory, unit, warehouse and group names into codes and maps the Chinese kind and yes/no labels
 * to short flags, building one MaterialDataDTO per row. The problems found in a row are joined
 * into one message stored as the DTO's detail. Every parsed row goes into lstPack, and failed rows
 * also go into lstExecptionPack. Only when lstExecptionPack is empty after the loop is
 * batchMaterialData called; either way an .xlsx workbook is written to the response as a download.
 */
package service;

import Common.ValidUtility;

import dao.dto.MaterialDataDTO;

import faceda.MaterialDataService;

import helper.DataUtil;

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

public class MaterialDataServlet {

	protected static void importMaterialData(Sheet sheet, List lstPack,
			List lstExecptionPack, HttpServletRequest req,
			HttpServletResponse resp) {
		// A non-numeric or empty stock or shelf-life cell fails its row. Any other exception is
		// logged and rethrown below; the import stops and no result file is written.
		try {
			// One service instance is shared by all rows for the duplicate checks and the
			// name-to-code lookups.
			MaterialDataService materialDataService = new MaterialDataService();
			StringBuilder exceptionBuilder = new StringBuilder();
			// Set to false by any failed check and never set back to true inside the loop.
			boolean formWelled = true; // 表单是否完备
			// getLastRowNum is the zero-based index of the last row, so the loop runs up to and
			// including it. For a header plus three data rows it returns 3, and rows 1 to 3 are
			// read while the header row 0 is skipped.
			int rows = sheet.getLastRowNum();
			for (int i = 1; i <= rows; i++) {
				// Cleared for each row so one row's messages do not carry into the next row's
				// detail.
				exceptionBuilder.delete(0, exceptionBuilder.length());
				MaterialDataDTO pack = new MaterialDataDTO();
				Row row = sheet.getRow(i);
				// A missing row is skipped entirely and adds nothing to either list, so the result
				// sheet can have fewer rows than the input.
				if (row != null) {
					// 物料编码
					String materialCode = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(0));
					if (materialCode == null) {
						exceptionBuilder.append("物料编码不能为空。");
						formWelled = false;
					}
					// An empty code fails here even though it passed the null check just above.
					if ("".equals(materialCode)
							|| !ValidUtility.isValidCode(materialCode)) {
						exceptionBuilder
								.append("物料编码不能为空或者格式不正确，请填写正确的物料编码；");
						formWelled = false;
					}
					// The check is given lstPack, which already holds the rows read earlier in
					// this loop. A code repeated later in the same file is therefore flagged on
					// its second row.
					if (materialCode != null
							&& materialDataService.existMaterialRecord(
									lstPack, materialCode)) {
						exceptionBuilder.append("物料编码:'" + materialCode
								+ "'已存在。");
						formWelled = false;
					}
					pack.setMaterialCode(materialCode);
					// 工厂名称
					String factoryName = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(1));
					// A blank factory name adds no error and leaves the factory code unset. A name
					// with no matching code is kept as typed, so the result sheet shows what the
					// user entered. The unit and warehouse blocks below follow the same pattern.
					if (factoryName != null && !"".equals(factoryName)) {
						String factoryCode = materialDataService
								.queryFactoryCodeByFactoryName(factoryName);
						if (factoryCode != null) {
							pack.setFactoryCode(factoryCode);
						} else {
							pack.setFactoryCode(factoryName);
							exceptionBuilder
									.append("工厂名称对应的工厂信息不存在，请填写正确的工厂名称；");
							formWelled = false;
						}
					}
					// 单位
					String unitName = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(6));
					if (unitName != null && !"".equals(unitName)) {
						String unitCode = materialDataService
								.queryUnitCodeByUnitName(unitName);
						if (unitCode != null) {
							pack.setMaterialUnit(unitCode);
						} else {
							pack.setMaterialUnit(unitName);
							exceptionBuilder.append("单位对应的信息不存在，请填写正确的单位；");
							formWelled = false;
						}
					}
					// 推荐仓库名称
					String warehouseName = DataUtil
					.getStringValueOfExcelNumericCellValue(row
							.getCell(17));
					if (warehouseName != null && !"".equals(warehouseName)) {						
						String warehouseCode = materialDataService
								.queryWarehouseCodeByWarehouseName(warehouseName);
						if (warehouseCode != null) {
							pack.setRecommendWarehouse(warehouseCode);
						} else {
							pack.setRecommendWarehouse(warehouseName);
							exceptionBuilder
									.append("仓库名称对应的信息不存在，请填写正确的仓库名称；");
							formWelled = false;
						}
					}
					// 物料名称
					String materialName = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(2));
					// The name is stored before it is checked, so a failed row still shows it in
					// the result sheet.
					pack.setMaterialName(materialName);
					if (materialName == null) {
						exceptionBuilder.append("物料名称不能为空。");
						formWelled = false;
					}
					if (materialName != null
							&& materialDataService
									.existMaterialRecordByMaterialName(lstPack,
											materialName)) {
						exceptionBuilder.append("物料名称:'" + materialName
								+ "'已存在。");
						formWelled = false;
					}
					// 物料类型
					String materialType = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(3));
					pack.setMaterialType(materialType);
					String materialKind = DataUtil
					.getStringValueOfExcelNumericCellValue(row
							.getCell(4));
					pack.setMaterialKindString(materialKind);
					// Only these four exact labels are accepted, mapped to 1 to 4; for example
					// "原材料" gives 3. Anything else fails the row, including a blank cell.
					if ("成品".equals(materialKind)) {
						pack.setMaterialKind((short) 1);
					} else if ("半成品".equals(materialKind)) {
						pack.setMaterialKind((short) 2);
					} else if ("原材料".equals(materialKind)) {
						pack.setMaterialKind((short) 3);
					} else if ("成品或半成品".equals(materialKind)) {
						pack.setMaterialKind((short) 4);
					} else {
						exceptionBuilder.append("物料类别:'" + materialKind
								+ "'格式不正确。");
						formWelled = false;
					}					
					// 物料规格
					String materialSize = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(5));
					pack.setMaterialSize(materialSize);
					// 物料分组
					String materialGroupName = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(7));
					// An empty group name records an error, but the lookup below still runs on it.
					// A missing code then adds a second message to the same row.
					if (materialGroupName == null || "".equals(materialGroupName)) {
						exceptionBuilder.append("物料分组名称不能为空。");
						formWelled = false;
					}
					String materialGroupCode = materialDataService
							.queryMaterialGroupCodeByName(materialGroupName);
					if (materialGroupCode == null) {
						exceptionBuilder.append("物料分组名称不存在，请先添加物料分组。");
						formWelled = false;
					} else {
						// 验证该分组下面是不是还有分组：有-即非叶子节点，不允许作为物料分组
						boolean result = materialDataService.materialGroupIsLeaf(materialGroupCode);
						if (!result) {
							exceptionBuilder.append("物料分组存在下级，不允许作为物料的分组。");
							formWelled = false;
						}
					}
					// The group code is stored even when it is null, and column 7 of the result
					// sheet shows this code rather than the name that was typed.
					pack.setGroupCode(materialGroupCode);
					// 是否特殊IC
					String isSpecialIC = DataUtil
							.getStringValueOfExcelNumericCellValue(row
									.getCell(8));
					pack.setSpecialIcString(isSpecialIC);
					// A blank cell means not special (0). Only "是" and "否" are accepted otherwise.
					if (isSpecialIC != null && !"".equals(isSpecialIC)) {
						if ("是".equals(isSpecialIC)) {
							pack.setSpecialIc((short) 1);
						} else if ("否".equals(isSpecialIC)) {
							pack.setSpecialIc((short) 0);
						} else {
							exceptionBuilder
									.append("是否特殊IC格式不正确，请填写正确的格式。");
							formWelled = false;
						}
					} else {
						pack.setSpecialIc((short) 0);
					}
					// 是否启用：默认为"是"
					String enable = DataUtil.getStringValueOfExcelNumericCellValue(row
							.getCell(18));
					pack.setEnableString(enable);
					// A blank cell means enabled (1), unlike the special IC flag, which defaults
					// to 0.
					if(enable != null && !"".equals(enable)){
						if ("是".equals(enable)) {
							pack.setEnable((short) 1);
						} else if ("否".equals(enable)) {
							pack.setEnable((short) 0);
						} else {
							exceptionBuilder
									.append("是否启用格式不正确，请填写正确的格式。");
							formWelled = false;
						}
					}else {
						pack.setEnable((short) 1);
					}
					// 备注
					pack.setRemark(DataUtil.getStringValueOfExcelNumericCellValue(row
							.getCell(19)));
					// 默认包装
					pack.setDefault_package(DataUtil
							.getStringValueOfExcelNumericCellValue(row.getCell(9)));
					// 含卤
					pack.setHalogen(DataUtil
							.getStringValueOfExcelNumericCellValue(row.getCell(10)));
					// 物料管控类型
					pack.setLabel_type_name(DataUtil
							.getStringValueOfExcelNumericCellValue(row.getCell(11)));
					// The four values are parsed in order. If max stock fails, the remaining three
					// are never set, and one shared message covers all four fields.
					try {
					// 最大库存
					pack.setMax_stock(Integer.parseInt(DataUtil
							.getStringValueOfExcelNumericCellValue(row.getCell(12))));
					// 最小库存
					pack.setMin_stock(Integer.parseInt(DataUtil
							.getStringValueOfExcelNumericCellValue(row.getCell(13))));

					// 安全库存
					pack.setSafty_stock(Integer.parseInt(DataUtil
							.getStringValueOfExcelNumericCellValue(row.getCell(14))));
					// 保质期
					pack.setExpiration_dt(Integer.parseInt(DataUtil
							.getStringValueOfExcelNumericCellValue(row.getCell(15))));
					} catch (NumberFormatException e) {
						exceptionBuilder.append("最大库存、最小库存、安全库存和保质期必须是整数；");
						formWelled = false;
					}
					// 颜色
					pack.setColor(DataUtil.getStringValueOfExcelNumericCellValue(row
							.getCell(16)));
					// A failed row goes into the exception list and also falls through into
					// lstPack, so lstPack always holds every non-null row.
					if (!formWelled) {
						pack.setDetail(exceptionBuilder.toString());
						// 表单的必填项有缺失数据则将此条信息保存的异常数据的List中
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
			// 当无异常数据存在的时候，执行批量导入，并导出成功的信息给客户端
			if (lstExecptionPack.size() == 0) {
				materialDataService.batchMaterialData(lstPack);
				OutputStream os = resp.getOutputStream();// 取得输出流
				// reset clears the buffer, status and headers, so the download headers are set
				// after it rather than before.
				resp.reset();// 清空输出流
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// On success the file has only a header cell and one result cell, with no per-row
				// data.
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
				resp.setHeader("content-disposition", "attachment;filename="
						+ DataUtil.getOrderId() + ".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				// 单元格格式：日期
				XSSFCellStyle cellStyle = wb.createCellStyle();
				XSSFDataFormat format= wb.createDataFormat();
				cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));

				// instance a sheet
				XSSFSheet outsheet = wb.createSheet("导出结果");
				// sheet 对应一个工作页
				outsheet.setColumnWidth(0, 256 * 10);
				// POI widths are in 1/256 of a character, so 256 * 20 is about 20 characters wide.
				outsheet.setColumnWidth(1, 256 * 20);
				outsheet.setColumnWidth(2, 256 * 25);
				outsheet.setColumnWidth(3, 256 * 10);
				outsheet.setColumnWidth(4, 256 * 10);
				outsheet.setColumnWidth(5, 256 * 10);
				outsheet.setColumnWidth(6, 256 * 15);
				outsheet.setColumnWidth(7, 256 * 10);
				outsheet.setColumnWidth(8, 256 * 20);
				// 50 * 256 gives about 50 characters for the wider text columns.
				outsheet.setColumnWidth(9, 50 * 256);
				outsheet.setColumnWidth(11, 50 * 256);
				outsheet.setColumnWidth(12, 50 * 256);
				outsheet.setColumnWidth(13, 50 * 256);
				outsheet.setColumnWidth(14, 50 * 256);
				outsheet.setColumnWidth(15, 50 * 256);
				outsheet.setColumnWidth(16, 50 * 256);
				outsheet.setColumnWidth(17, 50 * 256);
				outsheet.setColumnWidth(18, 50 * 256);
				outsheet.setColumnWidth(19, 50 * 256);

				// The header columns follow the input layout, with column 20 added for each row's
				// result message.
				XSSFRow row = outsheet.createRow(0);
				row.createCell(0).setCellValue("物料编码");
				row.createCell(1).setCellValue("工厂名称");
				row.createCell(2).setCellValue("物料名称");
				row.createCell(3).setCellValue("物料类型");
				row.createCell(4).setCellValue("物料类别");
				row.createCell(5).setCellValue("物料规格");
				row.createCell(6).setCellValue("单位");
				row.createCell(7).setCellValue("物料分组名称");
				row.createCell(8).setCellValue("是否特殊IC");
				row.createCell(9).setCellValue("默认包装");
				row.createCell(10).setCellValue("含卤");
				row.createCell(11).setCellValue("物料管控类型");
				row.createCell(12).setCellValue("最大库存");
				row.createCell(13).setCellValue("最低库存");
				row.createCell(14).setCellValue("安全库存");
				row.createCell(15).setCellValue("保质期");
				row.createCell(16).setCellValue("颜色");
				row.createCell(17).setCellValue("推荐仓库");
				row.createCell(18).setCellValue("是否启用");
				row.createCell(19).setCellValue("备注");
				row.createCell(20).setCellValue("处理结果");
				
				XSSFCellStyle cellStyle2 = wb.createCellStyle();
				// Wrapping lets a detail made of several joined messages show on more than one
				// line within its cell.
				cellStyle2.setWrapText(true); // 自动换行
				
				// Every parsed row is written out, not just the failed ones; only rows that failed
				// had a detail set. lstPack index 0 goes to sheet row 1, below the header.
				for (int i = 0; i < lstPack.size(); i++) {
					 row = outsheet.createRow(i + 1);
					// The list is raw, so each item is cast to the DTO type.
					MaterialDataDTO vo = (MaterialDataDTO)lstPack.get(i);
					// 物料编码
					row.createCell(0).setCellValue(vo.getMaterialCode());
					// 工厂名称
					row.createCell(1).setCellValue(vo.getFactoryCode());
					// 物料名称
					row.createCell(2).setCellValue(vo.getMaterialName());
					// 物料类型
					row.createCell(3).setCellValue(vo.getMaterialType());
					// 物料类别
					row.createCell(4).setCellValue(vo.getMaterialKindString());
					// 物料规格
					row.createCell(5).setCellValue(vo.getMaterialSize());
					// 单位
					row.createCell(6).setCellValue(vo.getMaterialUnit());
					// 物料分组
					row.createCell(7).setCellValue(vo.getGroupCode());
					// 是否特殊IC
					row.createCell(8).setCellValue(vo.getSpecialIcString());
					// 默认包装
					row.createCell(9).setCellValue(vo.getDefault_package());
					// 含卤
					row.createCell(10).setCellValue(vo.getHalogen());
					// 物料管控类型
					row.createCell(11).setCellValue(vo.getLabel_type_name());
					// 最大库存
					row.createCell(12).setCellValue(vo.getMax_stock());
					// 最小库存
					row.createCell(13).setCellValue(vo.getMin_stock());
					// 安全库存
					row.createCell(14).setCellValue(vo.getSafty_stock());
					// 保质期
					row.createCell(15).setCellValue(vo.getExpiration_dt());
					// 颜色
					row.createCell(16).setCellValue(vo.getColor());
					// 推荐仓库
					row.createCell(17).setCellValue(vo.getRecommendWarehouse());
					
					// 是否启用
					row.createCell(18).setCellValue(vo.getEnableString());
					
					// 备注
					row.createCell(19).setCellValue(vo.getRemark());
					// 处理结果
					XSSFCell detailCell=row.createCell(20);
					detailCell.setCellValue(vo.getDetail());
					// Only the detail cell gets the wrapping style.
					detailCell.setCellStyle(cellStyle2);					
				}
				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		} catch (Exception e) {
			// The stack trace and the short message are both printed to standard output streams
			// before the rethrow.
			e.printStackTrace();
			System.out.println("异常信息：" + e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}	
}
