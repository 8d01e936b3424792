/*
 * Validates material rows from an uploaded spreadsheet and then either saves all of them or sends
 * back a report. ImportMaterialData reads data rows from index 1 onward. It checks the required
 * code, name and group columns and looks up optional codes through MaterialService. Every row goes
 * into lstPack, and failing rows also go into lstExecptionPack. Only when no row failed does it
 * call batchMaterialData on the whole list, so one bad row blocks the entire import. In either
 * case it writes a new .xlsx workbook to the response: a one-cell success note, or every parsed
 * row with a column of error text.
 */
package service;

import Common.ValidUtility;

import faceda.MaterialService;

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

import vo.MaterialVo;

/**
 * Holds no state; each call builds its own MaterialService and message buffer, so separate calls
 * share no data.
 */
public class MaterialServlet {
	/**
	 * lstPack must hold only MaterialVo objects, since its entries are cast back to that type in
	 * the duplicate scan and in the report. After a call, lstPack holds every non-null row, good
	 * or bad, in sheet order, and lstExecptionPack holds the same objects for the bad rows only.
	 */
	protected static void ImportMaterialData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
		try {

			MaterialService materialService=new MaterialService();
			StringBuilder exceptionBuilder = new StringBuilder();
			boolean formWelled=true;
			// getLastRowNum is zero-based and the loop starts at 1, so row 0 is treated as a
			// header. A sheet holding only a header gives 0, the loop never runs, and the success
			// path follows with lstPack as the caller passed it.
			int rows = sheet.getLastRowNum();
			for (int i = 1; i <= rows; i++) {
				MaterialVo pack = new MaterialVo();
				Row row = sheet.getRow(i);
				// Rows that POI returns as null are skipped and added to neither list, so report
				// rows can shift up against the upload: if sheet row 3 is null, sheet row 4
				// appears as report row 3.
				if (row != null) {
					// 每行单独校验
					exceptionBuilder.setLength(0);
					// Both the buffer and the flag must be reset here; the detail text is copied
					// with toString at the end of the row, so leftover text would attach an
					// earlier row's errors to this one.
					formWelled=true;
					Cell materialIDCell = row.getCell(0);
					Cell materialNameCell = row.getCell(1);
					Cell materialGroupIDCell = row.getCell(2);
					Cell materialGroupNameCell = row.getCell(3);
					Cell minUnitIDCell = row.getCell(4);
					Cell minUnitNameCell = row.getCell(5);
					Cell controlTypeCell = row.getCell(6);
					Cell safeDateCell = row.getCell(7);
					Cell maxStockCell = row.getCell(8);
					Cell minStockCell = row.getCell(9);
					Cell safeStockCell = row.getCell(10);
					Cell recommendStoreCell = row.getCell(11);
					Cell specificationTypesCell = row.getCell(12);
					Cell colorCell = row.getCell(13);
					Cell remarksCell = row.getCell(14);

					//封装数据
					String materialID= "";
					String materialName="";
					String materialGroupID= "";
					String materialGroupName="";
					String minUnitID="";
					String minUnitName="";
					String controlType= "";
					String safeDate="";
					String maxStock="";
					String minStock="";
					String safeStock="";
					String recommendStore="";
					String specificationTypes="";
					String color="";
					String remarks="";

					// Columns 0 to 3 are required, and a missing cell and a blank value give the
					// same message. A failure only flags the row, so every problem in a row is
					// gathered before the row is judged.
					if (materialIDCell == null) {
						exceptionBuilder.append("物料编码不能为空，请输入；");
						formWelled=false;
					} else {
						// POI reads a numeric cell as a double, so 1001
						// arrives as "1001.0". Cutting at the dot gives "1001". Any fraction is
						// dropped, so 12.5 becomes "12".
						if (Cell.CELL_TYPE_NUMERIC == materialIDCell.getCellType()) {// 如果excel中的单元格类型为数字
							materialID = DataUtil.plainText(materialIDCell.getNumericCellValue());
							// The cut relies on the text holding a dot; without one, indexOf gives
							// -1, substring throws, and the whole import fails through the catch
							// below.
							materialID=materialID.substring(0, materialID.indexOf(".")).trim();
						} else {
							materialID =materialIDCell.getStringCellValue().trim();
						}
						// The checks are chained, so this column reports at most one reason. The
						// service lookup runs only for a well-formed code, and the in-sheet
						// duplicate scan runs only for a code not already stored.
						if(materialID.trim().equals("")) {
							exceptionBuilder.append("物料编码不能为空，请输入；");
							formWelled=false;
						}else if (!ValidUtility.isValidCode(materialID)) {
							exceptionBuilder.append("物料编码格式不正确，请填写正确的物料编码；");
							formWelled=false;
						}else if (materialService.materialIDExist(materialID)) {
							exceptionBuilder.append("此物料编码:"+materialID+"已存在；");
							formWelled=false;
						}else {
							// lstPack holds the earlier rows of this sheet.
							for (Object earlier : lstPack) {
								if (materialID.equals(((MaterialVo) earlier).getMaterialID())) {
									exceptionBuilder.append("此物料编码:"+materialID+"已存在；");
									formWelled=false;
								}
							}
						}
					}
					if (materialNameCell == null) {
						exceptionBuilder.append("物料名称不能为空，请输入；");
						formWelled=false;
					} else {
						// Uses the same numeric truncation as the code column, so a name typed as
						// the number 3.5 is stored as "3".
						if (Cell.CELL_TYPE_NUMERIC == materialNameCell.getCellType()) {// 如果excel中的单元格类型为数字
							materialName = DataUtil.plainText(materialNameCell.getNumericCellValue());
							materialName=materialName.substring(0, materialName.indexOf(".")).trim();
						} else {
							materialName =materialNameCell.getStringCellValue().trim();
						}
						if(materialName.trim().equals("")) {
							exceptionBuilder.append("物料名称不能为空，请输入；");
							formWelled=false;
						}
					}
					if (materialGroupIDCell == null) {
						exceptionBuilder.append("物料分组编码不能为空，请输入；");
						formWelled=false;
					} else {
						if (Cell.CELL_TYPE_NUMERIC == materialGroupIDCell.getCellType()) {// 如果excel中的单元格类型为数字
							materialGroupID = DataUtil.plainText(materialGroupIDCell.getNumericCellValue());
							materialGroupID=materialGroupID.substring(0, materialGroupID.indexOf(".")).trim();
						} else {
							materialGroupID =materialGroupIDCell.getStringCellValue().trim();
						}
						if(materialGroupID.trim().equals("")) {
							exceptionBuilder.append("物料分组编码不能为空，请输入；");
							formWelled=false;
						}else if (!ValidUtility.isValidCode(materialGroupID)) {
							exceptionBuilder.append("物料分组编码格式不正确，请填写正确的物料分组编码；");
							formWelled=false;
						}else if (materialService.materialFatherGroupExist(materialGroupID)) {
							exceptionBuilder.append("此物料分组编码"+materialGroupID+"为父节点，不能加入数据，请填写正确的物料分组编码；");
							formWelled=false;
						}
					}
					if (materialGroupNameCell == null) {
						exceptionBuilder.append("物料分组名称不能为空，请输入；");
						formWelled=false;
					} else {
						if (Cell.CELL_TYPE_NUMERIC == materialGroupNameCell.getCellType()) {// 如果excel中的单元格类型为数字
							materialGroupName =DataUtil.plainText(materialGroupNameCell.getNumericCellValue());
							materialGroupName=materialGroupName.substring(0, materialGroupName.indexOf(".")).trim();
						} else {
							materialGroupName =materialGroupNameCell.getStringCellValue().trim();
						}
						if(materialGroupName.equals("")) {
							exceptionBuilder.append("物料分组名称不能为空，请输入；");
							formWelled=false;
						}
					}
					// Optional reference columns accept an absent or blank cell, and only a
					// non-empty code is looked up; for example, unit "U1" passes only if
					// minUnitExist("U1") returns true.
					if(minUnitIDCell!=null) {
						if (Cell.CELL_TYPE_NUMERIC == minUnitIDCell.getCellType()) {// 如果excel中的单元格类型为数字
							minUnitID = DataUtil.plainText(minUnitIDCell.getNumericCellValue());
							minUnitID=minUnitID.substring(0, minUnitID.indexOf(".")).trim();
						} else {
							minUnitID = minUnitIDCell.getStringCellValue().trim();
						}
						if(!minUnitID.equals("")) {
							if(!materialService.minUnitExist(minUnitID)) {
								exceptionBuilder.append("不存在此最小单位编码，请填写正确的最小单位编码；");
								formWelled=false;
							}
						}
					}
					if(recommendStoreCell!=null) {
						if (Cell.CELL_TYPE_NUMERIC == recommendStoreCell.getCellType()) {// 如果excel中的单元格类型为数字
							recommendStore =DataUtil.plainText(recommendStoreCell.getNumericCellValue());
							recommendStore=recommendStore.substring(0, recommendStore.indexOf(".")).trim();
						} else {
							recommendStore = recommendStoreCell.getStringCellValue().trim();
						}
						if(!recommendStore.equals("")) {
							if(!materialService.storeExist(recommendStore)) {
								exceptionBuilder.append("不存在此推荐仓库编码，请填写正确的推荐仓库编码；");
								formWelled=false;
							}
						}
					}
					if(controlTypeCell!=null) {
						if (Cell.CELL_TYPE_NUMERIC == controlTypeCell.getCellType()) {// 如果excel中的单元格类型为数字
							controlType = DataUtil.plainText(controlTypeCell.getNumericCellValue());
							controlType=controlType.substring(0, controlType.indexOf(".")).trim();
						} else {
							controlType = controlTypeCell.getStringCellValue().trim();
						}
						if(!controlType.equals("")) {
							// Control type codes are checked in the dictionary under the fixed
							// category key passed first; an empty value skips the lookup.
							if(!materialService.dictionaryMaterialExist("WMLABEL",controlType)) {
								exceptionBuilder.append("不存在此物料管控类型编码，请填写正确的物料管控类型编码；");
								formWelled=false;
							}
						}
					}
					// The remaining columns go through DataUtil.setValue with the empty string as
					// the starting value, and this method does not validate them.
					minUnitName=DataUtil.setValue(minUnitNameCell,minUnitName);
					safeDate=DataUtil.setValue(safeDateCell,safeDate);
					maxStock=DataUtil.setValue(maxStockCell,maxStock);
					minStock=DataUtil.setValue(minStockCell,minStock);
					safeStock=DataUtil.setValue(safeStockCell,safeStock);
					specificationTypes=DataUtil.setValue(specificationTypesCell,specificationTypes);
					color=DataUtil.setValue(colorCell,color);
					remarks=DataUtil.setValue(remarksCell,remarks);

					pack.setMaterialID(materialID);
					pack.setMaterialName(materialName);
					pack.setMaterialGroupID(materialGroupID);
					pack.setMaterialGroupName(materialGroupName);
					pack.setMinUnitID(minUnitID);
					pack.setMinUnitName(minUnitName);
					pack.setControlType(controlType);
					pack.setSafeDate(safeDate);
					pack.setMaxStock(maxStock);
					pack.setMinStock(minStock);
					pack.setSafeStock(safeStock);
					pack.setRecommendStore(recommendStore);
					pack.setSpecificationTypes(specificationTypes);
					pack.setColor(color);
					pack.setRemarks(remarks);

					// A failing row gets its joined messages as detail and goes into both lists; a
					// valid row is added only to lstPack, so its detail stays as MaterialVo leaves
					// it.
					if(!formWelled){
						pack.setDetail(exceptionBuilder.toString());
						lstExecptionPack.add(pack);
					}
					lstPack.add(pack);
				}
			}
			// Saving is all-or-nothing: rows are stored only when none failed, and then in a
			// single batchMaterialData call holding every row.
			if(lstExecptionPack.size()==0) {
				materialService.batchMaterialData(lstPack);

				//导出Excel
				OutputStream os = resp.getOutputStream();
				resp.reset();

				// The download name is DataUtil.getOrderId() plus .xlsx; the success workbook has
				// one sheet with the header cell in row 0 and the result in row 1.
				resp.setHeader("content-disposition", "attachment;filename="+DataUtil.getOrderId()+".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				// 建立新的sheet对象（excel的表单）
				XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0); // 头行
				row.createCell(0).setCellValue("结果");
				XSSFRow resultRow = outsheet.createRow(1);
				resultRow.createCell(0).setCellValue("导入成功");

				wb.write(os);
				os.close();
				resp.flushBuffer();
			}else {
				// The failure report writes all of lstPack, not only the failing rows.
				OutputStream os = resp.getOutputStream();
				resp.reset();

				resp.setHeader("content-disposition", "attachment;filename="+DataUtil.getOrderId()+".xlsx");
				resp.setContentType("application/x-excel");
				resp.setCharacterEncoding("UTF-8");
				XSSFWorkbook wb = new XSSFWorkbook();
				// 建立新的sheet对象（excel的表单）
				XSSFSheet outsheet = wb.createSheet("导出结果");
				XSSFRow row = outsheet.createRow(0); // 头行
				// Columns 0 to 14 follow the order the import reads, and row 0 is a header that
				// the import skips, so the report has an upload's layout; column 15, holding the
				// error text, is never read by the import.
				row.createCell(0).setCellValue("物料编码");
				row.createCell(1).setCellValue("物料名称");
				row.createCell(2).setCellValue("物料分组编码");
				row.createCell(3).setCellValue("物料分组名称");
				row.createCell(4).setCellValue("最小单位编码");
				row.createCell(5).setCellValue("最小单位名称");
				row.createCell(6).setCellValue("管控类型");
				row.createCell(7).setCellValue("保质期");
				row.createCell(8).setCellValue("最大库存");
				row.createCell(9).setCellValue("最小库存");
				row.createCell(10).setCellValue("安全库存");
				row.createCell(11).setCellValue("推荐库存");
				row.createCell(12).setCellValue("规格型号");
				row.createCell(13).setCellValue("颜色");
				row.createCell(14).setCellValue("备注");
				row.createCell(15).setCellValue("处理结果");
				for (int i = 0; i < lstPack.size(); i++) {
					// Report row i+1 holds lstPack entry i, which leaves row 0 for the header.
					row = outsheet.createRow(i+1);
					MaterialVo vo1=(MaterialVo)lstPack.get(i);
					row.createCell(0).setCellValue(vo1.getMaterialID());
					row.createCell(1).setCellValue(vo1.getMaterialName());
					row.createCell(2).setCellValue(vo1.getMaterialGroupID());
					row.createCell(3).setCellValue(vo1.getMaterialGroupName());
					row.createCell(4).setCellValue(vo1.getMinUnitID());
					row.createCell(5).setCellValue(vo1.getMinUnitName());
					row.createCell(6).setCellValue(vo1.getControlType());
					row.createCell(7).setCellValue(vo1.getSafeDate());
					row.createCell(8).setCellValue(vo1.getMaxStock());
					row.createCell(9).setCellValue(vo1.getMinStock());
					row.createCell(10).setCellValue(vo1.getSafeStock());
					row.createCell(11).setCellValue(vo1.getRecommendStore());
					row.createCell(12).setCellValue(vo1.getSpecificationTypes());
					row.createCell(13).setCellValue(vo1.getColor());
					row.createCell(14).setCellValue(vo1.getRemarks());
					row.createCell(15).setCellValue(vo1.getDetail());
				}

				wb.write(os);
				os.close();
				resp.flushBuffer();
			}
		}catch (Exception e){
			// Any failure lands here, including a service call or a write to the response, and the
			// original exception is kept as the cause.
			System.out.println("异常信息："+e.toString());
			// Rethrown, so the caller gets a server error rather than an empty reply.
			throw new RuntimeException("导入失败：" + e, e);
		}
	}
}
