/*
 * Imports material rows from an uploaded spreadsheet and answers with a generated .xlsx download.
 * Each data row becomes a Material, and the service resolves its factory name, material type and
 * unit, and checks its material code for duplicates; the error text for each row is recorded. The
 * caller's lstPack collects every non-null row and lstExecptionPack collects those that failed a
 * check. Only when no row failed is the batch saved and a one-cell success sheet returned;
 * otherwise nothing is saved and all rows are returned with a result column.
 */
package service.intech;

import faceda.intech.MaterialDataService;

import helper.DataUtil;

import ixvaRen.Material;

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

/**
 * Has no fields; all state lives in the method's locals and in the two lists the caller passes in.
 */
public class IntechMaterialDataServlet {
	 /**
     * 物料数据导入
     */
    public static void importIntechMaterialData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
        // Any exception from reading cells, calling the service or writing the response ends up in
        // the catch at the end.
        try {
            MaterialDataService materialDataService = new MaterialDataService();
            StringBuilder exceptionBuilder = new StringBuilder();
            // A false value here makes the current row go into lstExecptionPack together with its
            // messages.
            boolean formWelled = true;
            // getLastRowNum is zero-based, so with a header plus two data rows it returns 2 and
            // the loop reads rows 1 and 2, skipping the header at row 0.
            int rows = sheet.getLastRowNum();
            for (int i = 1; i <= rows; i++) {
                // Empties the buffer so each row's detail holds only that row's own errors.
                exceptionBuilder.delete(0, exceptionBuilder.length());
                Material pack = new Material();
                Row row = sheet.getRow(i);
                // A row that was never written comes back null and is added to neither list.
                if (row != null) {
                	// 工厂名称
                    String factoryName = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
                    // 判断工厂名称是否为空
                    if (factoryName != null && !"".equals(factoryName)) {
                    	// 保存的是工厂编码
                    	String factoryCode = materialDataService.queryFactoryCodeByFactoryName(factoryName);
                        // 判断工厂名称确实存在
                        if (factoryCode != null) {
                            // A found factory name is stored as its code; a blank name adds no
                            // error and leaves the code unset.
                            pack.setFct_cd(factoryCode);
                        } else {
                            // The unknown name is kept so the returned sheet shows what was
                            // entered.
                            pack.setFct_cd(factoryName);
                            exceptionBuilder.append("工厂名称对应的工厂信息不存在，请填写正确的工厂名称!");
                            formWelled = false;
                        }
                    }
                    // 物料编码
                    String item_cd = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1));
                    // A blank material code is an error, but reading continues so every problem in
                    // the row is collected.
                    if (item_cd == null || "".equals(item_cd)) {
                        exceptionBuilder.append("物料编码不能为空!");
                        formWelled = false;
                    }
                    // The check runs against lstPack, which at this point holds only earlier rows
                    // since the current row is added after all checks; the null guard keeps a null
                    // code out of the call.
                    if (item_cd != null && materialDataService.queryCheckMaterialCD(lstPack,item_cd)) {
                        exceptionBuilder.append("物料编码:'" +item_cd+"'已存在。");
                        formWelled = false;
                    }
                    pack.setItem_cd(item_cd);
                    
                    // 物料名称
                    pack.setItem_nm(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2)));
                    // 物料类型
                    String mat_type = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3));
                    // Unlike the factory name, the material type is required: a blank value is an
                    // error, and a non-blank one must resolve to a code through checkMatType.
                    if (mat_type != null && !"".equals(mat_type)) {
                        String typeCode = materialDataService.checkMatType(mat_type);
                        if (typeCode != null) {
                            // The resolved type code, not the typed name, is what gets saved.
                            pack.setItem_type(typeCode);
                        } else {
                            pack.setItem_type(typeCode);
                            exceptionBuilder.append("该物料类型不存在!");
                            formWelled = false;
                        }
                    } else {
                        pack.setItem_type(mat_type);
                        exceptionBuilder.append("物料类型不能为空!");
                        formWelled = false;
                    }
                    // 物料规格
                    pack.setItem_size(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4)));
                    // 物料单位编码
                    String uom = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5));
                    // The unit follows the same rule as the type: it is required, and a non-blank
                    // value must resolve through checkMatUnit to the stored code.
                    if (uom != null && !"".equals(uom)) {
                        String unitCode = materialDataService.checkMatUnit(uom);
                        if (unitCode != null) {
                            pack.setUom(unitCode);
                        } else {
                            pack.setUom(unitCode);
                            exceptionBuilder.append("该物料单位不存在!");
                            formWelled = false;
                        }
                    } else {
                        pack.setUom(uom);
                        exceptionBuilder.append("物料单位不能为空!");
                        formWelled = false;
                    }
                    // 批次版本号
                    pack.setItem_ves(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6)));
                    // 是否是成品
                    pack.setProd_flog(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7)));
                    // 机型代码
                    pack.setModel_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8)));
                    // 机型名称
                    pack.setModel_nm(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(9)));
                    // 物料组编码
                    pack.setItem_grp_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(10)));
                    // 物料组名称
                    pack.setItem_grp_nm(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(11)));
                    // 物料存放仓库
                    pack.setWhs_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(12)));
                    // 备注
                    pack.setMo(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(13)));
                    
                    // Messages are joined with no separator, so a row with an unknown type and a
                    // blank unit carries both texts run together.
                    if (!formWelled) {
                        pack.setDetail(exceptionBuilder.toString());
                        lstExecptionPack.add(pack);
                    }
                    // Every non-null row is added, failed or not, so the returned error sheet
                    // shows the whole upload in order.
                    lstPack.add(pack);
                }
            }
            // Saving is all-or-nothing: a single failed row stops the batch save for all rows.
            if (lstExecptionPack.size() == 0) {
                materialDataService.batchMaterialDataData(lstPack);
                OutputStream os = resp.getOutputStream();
                resp.reset();
                // The download file name is the value from DataUtil.getOrderId() plus .xlsx.
                resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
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
                // Error branch: no save happens, and the reply lists all rows with each row's
                // messages in the final column.
                OutputStream os = resp.getOutputStream();
                resp.reset();
                resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
                resp.setContentType("application/x-excel");
                resp.setCharacterEncoding("UTF-8");
                XSSFWorkbook wb = new XSSFWorkbook();
                XSSFCellStyle cellStyle = wb.createCellStyle();
                XSSFDataFormat format = wb.createDataFormat();
                cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));
                XSSFSheet outsheet = wb.createSheet("导出结果");
                // Widths are in 1/256 of a character, so 20*128 = 2560 is about 10 characters and
                // 100*128 is about 50.
                outsheet.setColumnWidth(0, 20*128);
                outsheet.setColumnWidth(1, 40*128);
                outsheet.setColumnWidth(2, 50*128);
                outsheet.setColumnWidth(3, 20*128);
                outsheet.setColumnWidth(4, 20*128);
                outsheet.setColumnWidth(5, 20*128);
                outsheet.setColumnWidth(6, 30*128);
                outsheet.setColumnWidth(7, 20*128);
                outsheet.setColumnWidth(8, 40*128);
                outsheet.setColumnWidth(9, 100*128);
                outsheet.setColumnWidth(10, 100*128);
                outsheet.setColumnWidth(11, 20*128);
                outsheet.setColumnWidth(12, 40*128);
                outsheet.setColumnWidth(13, 100*128);
                outsheet.setColumnWidth(14, 100*128);
                XSSFRow row = outsheet.createRow(0);
                // 工厂名称
                row.createCell(0).setCellValue("工厂名称");
                // 物料编码
                row.createCell(1).setCellValue("物料编码");
                // 物料名称
                row.createCell(2).setCellValue("物料名称");
                // 物料类型
                row.createCell(3).setCellValue("物料类型");
                // 物料规格
                row.createCell(4).setCellValue("物料规格");
                // 物料单位
                row.createCell(5).setCellValue("物料单位编码");
                // 批次版本号
                row.createCell(6).setCellValue("批次版本号");
                // 是否是成品
                row.createCell(7).setCellValue("是否是成品");
				// 机型代码
				row.createCell(8).setCellValue("机型代码");
				// 机型名称
				row.createCell(9).setCellValue("机型名称");
				// 物料组编码
				row.createCell(10).setCellValue("物料组编码");
				// 物料组名称
				row.createCell(11).setCellValue("物料组名称");
				// 物料存放仓库
				row.createCell(12).setCellValue("物料库存地");
				// 备注
				row.createCell(13).setCellValue("备注");
				
				// Column 14 follows the thirteen data columns and holds each row's detail text.
				row.createCell(14).setCellValue("处理结果");
                // Wrapping keeps long joined messages readable inside the wide result column.
                XSSFCellStyle cellStyle2 = wb.createCellStyle();
                cellStyle2.setWrapText(true);
                for (int i = 0; i < lstPack.size(); i++) {
                    // Row 0 is the header, so list index i is written to sheet row i + 1.
                    row = outsheet.createRow(i + 1);
                    Material vo = (Material) lstPack.get(i);
                    // 工厂名称
                    row.createCell(0).setCellValue(vo.getFct_cd());
                    // 物料编码
                    row.createCell(1).setCellValue(vo.getItem_cd());
                    // 物料名称
                    row.createCell(2).setCellValue(vo.getItem_nm());
                    // 物料类型
                    row.createCell(3).setCellValue(vo.getItem_type());
                    // 物料规格
                    row.createCell(4).setCellValue(vo.getItem_size());
                    // 物料单位
                    row.createCell(5).setCellValue(vo.getUom());
                    // 批次版本号
                    row.createCell(6).setCellValue(vo.getItem_ves());
                    // 是否是成品
                    row.createCell(7).setCellValue(vo.getProd_flog());
                    // 机型代码
    				row.createCell(8).setCellValue(vo.getModel_cd());
    				// 机型名称
    				row.createCell(9).setCellValue(vo.getModel_nm());
    				// 物料组编码
    				row.createCell(10).setCellValue(vo.getItem_grp_cd());
    				// 物料组名称
    				row.createCell(11).setCellValue(vo.getItem_grp_nm());
    				// 物料存放仓库
    				row.createCell(12).setCellValue(vo.getWhs_cd());
    				// 备注
    				row.createCell(13).setCellValue(vo.getMo());

                    // Rows with no error have no detail set, so this cell shows whatever getDetail
                    // returns for them.
                    XSSFCell detailCell = row.createCell(14);
                    detailCell.setCellValue(vo.getDetail());
                    detailCell.setCellStyle(cellStyle2);
                }
                // The workbook is written to the response stream, which is then closed and the
                // buffer flushed.
                wb.write(os);
                os.close();
                resp.flushBuffer();
            }
        } catch (Exception e) {
            // The trace and message are printed to the console before the exception is wrapped and
            // thrown on.
            e.printStackTrace();
            System.out.println("异常信息：" + e.toString());
            // Rethrown, so the caller gets a server error rather than an empty reply.
            throw new RuntimeException("导入失败：" + e, e);
        }
    }
}
