/*
 * Validates and imports position material rows from an uploaded sheet and replies with an .xlsx
 * download. For each non-empty row the static method resolves the factory name to a code, checks
 * product code plus version through PositMaterialDataService, parses the quantity as an integer
 * and appends error text to a per-row builder. The formWelled flag decides whether the row also
 * goes into lstExecptionPack. After the loop, an empty exception list leads to a batch save and a
 * one-line success sheet, and any other size to a sheet echoing all rows with a wrapped result
 * column.
 */
package service.intech;

import faceda.intech.PositMaterialDataService;

import helper.DataUtil;

import ixvaRen.PositMaterial;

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

public class PositMaterialDataServlet {

    /**
     * Imports position material rows. Each row's factory name is mapped to a factory code, and its
     * product code plus version is checked against the SMT stack master. Failures are recorded in
     * the row's detail. Every parsed row goes into lstPack, and flagged rows also go into
     * lstExecptionPack. Rows are saved in one batch only when the exception list is empty.
     * Otherwise all rows are returned in a workbook with their detail text. Errors are printed and
     * rethrown.
     */
    public static void importPositMaterialData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req,
            HttpServletResponse resp) {
        try {
            PositMaterialDataService positMaterialDataService = new PositMaterialDataService();
            StringBuilder exceptionBuilder = new StringBuilder();
            boolean formWelled = true;

            // The loop runs from 1 to the zero-based last row index, so row 0 is treated as the
            // header; a header plus two data rows gives 2, and rows 1 and 2 are read.
            int rows = sheet.getLastRowNum();
            for (int i = 1; i <= rows; i++) {
                // The builder is shared by all rows, so it is cleared first so a row's detail
                // holds only its own messages.
                exceptionBuilder.delete(0, exceptionBuilder.length());
                PositMaterial pack = new PositMaterial();
                // A row never written in the sheet comes back null and is skipped, so no empty
                // PositMaterial is added.
                Row row = sheet.getRow(i);
                if (row != null) // 去除空行
                {
                    // 工厂信息
                    String factoryName = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(0));
                    // A missing or empty factory name skips the lookup and leaves fct_cd unset,
                    // and the row is not flagged for it.
                    if (factoryName != null && !"".equals(factoryName)) {
                        // One service lookup per named row; a null result means no factory matched
                        // the name.
                        String factoryCode = positMaterialDataService.queryFactoryCodeByFactoryName(factoryName);
                        if (factoryCode != null) {
                            pack.setFct_cd(factoryCode);
                        } else {
                            // On a failed lookup the typed name is stored in fct_cd, so the error
                            // sheet shows what the user entered next to the message.
                            pack.setFct_cd(factoryName);
                            exceptionBuilder.append("工厂名称对应的工厂信息不存在，请填写正确的工厂名称!");
                            formWelled = false;
                        }

                    }
                    // 产品编码信息判断
                    String item_cd = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(1));
                    // Version is read here because it is part of the existence check below; the
                    // same value is stored as version_v further down.
                    String version = DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(4));
                    // 根據 產品編碼與版本號 判断是否存在
                    if (item_cd != null && !"".equals(item_cd)) {
                        // A count of 0 means no SMT stack master entry matches this product code
                        // and version, and any other count counts as found. The version goes in as
                        // read and may be empty.
                        int et_num = positMaterialDataService.checkSmtStackExistenceMat(item_cd, version);
                        if (et_num != 0) {
                            pack.setItem_cd(item_cd);


                        } else {
                            // item_cd is stored in both branches, so the error sheet always echoes
                            // the code the user typed.
                            pack.setItem_cd(item_cd);
                            // Messages are appended with no separator, so a row failing both the
                            // factory and product checks gets the two texts joined in one string.
                            exceptionBuilder.append("产品编码在SMT栈位主表不存在，请填写正确的产品编码!");
                            formWelled = false;
                        }
                    }

                    pack.setProgram_nm(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(2))); // 程序名称
                    pack.setLine_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(3))); // 拉线编码
                    pack.setVersion_v(version); // 版本
                    pack.setFd_ty(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(5))); // 飞达类型
                    pack.setEt_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(6))); // 机器编码
                    pack.setPh_are(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(7))); // 贴片区域
                    pack.setStack_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(8))); // 栈位代码
                    pack.setFeed_pw(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(9))); // 飞达轨道
                    pack.setMat_cd(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(10))); // 材料编码
                    pack.setPosit_no(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(11))); // 位置号
                    // Quantity must be whole-number text. An empty value or "2.5" fails the row and
                    // stores 0, so the error sheet can show it.
                    try {
                        pack.setQty(Integer.parseInt(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(12)))); // 用量
                    } catch (NumberFormatException e) {
                        pack.setQty(0);
                        exceptionBuilder.append("用量必须是整数!");
                        formWelled = false;
                    }
                    pack.setMo(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(13))); // 备注
                    pack.setPgt_nvg(DataUtil.getStringValueOfExcelNumericCellValue(row.getCell(14))); // 正反面

                    // With formWelled false, the collected messages become the row's detail and
                    // the row joins the exception list. It is added to lstPack either way, keeping
                    // lstPack in sheet order.
                    if (!formWelled) {
                        pack.setDetail(exceptionBuilder.toString());
                        lstExecptionPack.add(pack);
                    }
                    lstPack.add(pack);
                }
            }
            //lstExecptionPack.size() 为零 没有错误情况
            if (lstExecptionPack.size() == 0) {
                //正常导入

                positMaterialDataService.batchPositMaterialData(lstPack);

                // The batch save just above runs before the response stream is touched, so a
                // failed save ends in the catch block's rethrow and no workbook goes out.
                OutputStream os = resp.getOutputStream();// 取得输出流
                resp.reset();// 清空输出流
                // The download name is the value from DataUtil.getOrderId() plus .xlsx.
                resp.setHeader("content-disposition",
                        "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");// 设定输出文件头
                resp.setContentType("application/x-excel");// 定义输出类型
                resp.setCharacterEncoding("UTF-8");
                XSSFWorkbook wb = new XSSFWorkbook();
                XSSFSheet outsheet = wb.createSheet("导出结果");

                // The success workbook holds a header cell in row 0 and the result text in row 1,
                // both in column 0.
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
                resp.setHeader("content-disposition",
                        "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");// 设定输出文件头
                resp.setContentType("application/x-excel");// 定义输出类型
                resp.setCharacterEncoding("UTF-8");
                XSSFWorkbook wb = new XSSFWorkbook();
                XSSFCellStyle cellStyle = wb.createCellStyle();
                XSSFDataFormat format = wb.createDataFormat();
                cellStyle.setDataFormat(format.getFormat("yyyy/m/d"));
                XSSFSheet outsheet = wb.createSheet("导出结果");

                // Widths are in 1/256 of a character: 2560 gives 10 characters and 12800 gives 50,
                // which goes to the longer text columns.
                outsheet.setColumnWidth(0, 2560);
                outsheet.setColumnWidth(1, 5120);
                outsheet.setColumnWidth(2, 6400);
                outsheet.setColumnWidth(3, 2560);
                outsheet.setColumnWidth(4, 2560);
                outsheet.setColumnWidth(5, 2560);
                outsheet.setColumnWidth(6, 3840);
                outsheet.setColumnWidth(7, 2560);
                outsheet.setColumnWidth(8, 5120);
                outsheet.setColumnWidth(9, 12800);
                outsheet.setColumnWidth(10, 12800);
                outsheet.setColumnWidth(11, 2560);
                outsheet.setColumnWidth(12, 5120);
                outsheet.setColumnWidth(13, 12800);
                outsheet.setColumnWidth(14, 12800);
                outsheet.setColumnWidth(15, 12800);


                // The sixteen labels follow the order the fields are written below, with the
                // result label in column 15 above the detail text.
                XSSFRow row = outsheet.createRow(0);


                row.createCell(0).setCellValue("工厂名称");
                row.createCell(1).setCellValue("产品编码");
                row.createCell(2).setCellValue("程序名称");
                row.createCell(3).setCellValue("拉线编码");
                row.createCell(4).setCellValue("版本");
                row.createCell(5).setCellValue("飞达类型");
                row.createCell(6).setCellValue("机器编码");
                row.createCell(7).setCellValue("贴片区域");
                row.createCell(8).setCellValue("栈位代码");
                row.createCell(9).setCellValue("飞达轨道");
                row.createCell(10).setCellValue("材料编码");
                row.createCell(11).setCellValue("位置号");
                row.createCell(12).setCellValue("用量");
                row.createCell(13).setCellValue("备注");
                row.createCell(14).setCellValue("正反面");
                row.createCell(15).setCellValue("处理结果");


                // One wrap style is made and reused for every detail cell rather than creating a
                // style per row.
                XSSFCellStyle cellStyle2 = wb.createCellStyle();
                cellStyle2.setWrapText(true);
                for (int i = 0; i < lstPack.size(); i++) {
                    // Output row i+1 holds lstPack index i, so row 0 stays the header.
                    row = outsheet.createRow(i + 1);
                    PositMaterial vo = (PositMaterial) lstPack.get(i);

                    row.createCell(0).setCellValue(vo.getFct_cd());
                    row.createCell(1).setCellValue(vo.getItem_cd());
                    row.createCell(2).setCellValue(vo.getProgram_nm());
                    row.createCell(3).setCellValue(vo.getLine_cd());
                    row.createCell(4).setCellValue(vo.getVersion_v());
                    row.createCell(5).setCellValue(vo.getFd_ty());
                    row.createCell(6).setCellValue(vo.getEt_cd());
                    row.createCell(7).setCellValue(vo.getPh_are());
                    row.createCell(8).setCellValue(vo.getStack_cd());
                    row.createCell(9).setCellValue(vo.getFeed_pw());
                    row.createCell(10).setCellValue(vo.getMat_cd());
                    row.createCell(11).setCellValue(vo.getPosit_no());
                    // Quantity is written as a number and holds 0 for a row whose quantity failed
                    // to parse.
                    row.createCell(12).setCellValue(vo.getQty());
                    row.createCell(13).setCellValue(vo.getMo());
                    row.createCell(14).setCellValue(vo.getPgt_nvg());

                    // The detail text goes in column 15 and wraps so multi-message text stays
                    // readable.
                    XSSFCell detailCell = row.createCell(15);
                    detailCell.setCellValue(vo.getDetail());
                    detailCell.setCellStyle(cellStyle2);
                }
                // The workbook is written fully to the stream before it is closed and the response
                // buffer is flushed.
                wb.write(os);
                os.close();
                resp.flushBuffer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("异常信息：" + e.toString());
            // Rethrown, so the caller gets a server error rather than an empty reply.
            throw new RuntimeException("导入失败：" + e, e);
        }
    }

}
