/*
 * Reads a spreadsheet of supplier records with their material numbers, checks each row, and
 * answers the HTTP request with a generated .xlsx download. ImportSupplier walks the data rows and
 * checks the supplier code, material code, supplier type and minimum package against format rules
 * and SupplierService lookups. For each non-null row it adds a SupplierVO to the caller's lstPack
 * and a SupplierMaterialVO to a local list. If no row lands in the failure list, both lists are
 * batch-saved and a one-row success sheet is returned. Otherwise nothing is saved, and the
 * returned sheet repeats every row with its error text.
 */
package service;

import Common.ValidUtility;

import faceda.SupplierService;

import helper.DataUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import vo.SupplierMaterialVO;
import vo.SupplierVO;

/**
 * 供应商档案及供应商料号导入相关
 *
 */
public class SupplierServlet {

    /**
     * Expects row 0 of the sheet to be a header. lstPack gets one SupplierVO for each non-null row
     * and is the list passed to batchSaveSupplier, so anything already in it is saved with the new
     * rows. The response is reset, written and closed here, so the caller must not write to it
     * afterwards. Any failure comes back as a RuntimeException.
     */
    public static void ImportSupplier(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
        try{
            SupplierService service= new SupplierService();
            // Cleared by each failed check below and read at the end of the row to decide whether
            // the row's material entry joins the failure list.
            boolean formWelled = true;
            // The last row index. Rows are read by index from 1 up to it, and row 0 is the header.
            int rows = sheet.getLastRowNum();
            // lstMaterialPack gets one material entry for every non-null row, whether it passed or
            // failed. lstMaterialExecptionPack gets only the failing ones. An empty
            // lstMaterialExecptionPack is the sole condition for saving.
            List lstMaterialPack = new ArrayList();
            List lstMaterialExecptionPack = new ArrayList();
            // Supplier codes of the earlier rows, so a code repeated in the sheet is caught.
            List<String> suppliers = new ArrayList<String>();
            //遍历行，跳过表头
            for (int i = 1; i <= rows; i++) {
                // A fresh pair is created for each row index, so no field values carry over from
                // the previous row.
                SupplierVO supplierVO = new SupplierVO();
                SupplierMaterialVO supplierMaterialVO = new SupplierMaterialVO();
                // 读取当前行
                Row row = sheet.getRow(i);
                // 行不为空

                if (row != null) {
                    //获取该行的各列
                    Cell supplierCodeCell = row.getCell(0);
                    // Columns are read by fixed position, 0 to 13, in the same order as the header
                    // written for the error sheet. getCell returns null for a cell that was never
                    // created, and the checks below treat that as a missing value.
                    Cell supplierNameCell = row.getCell(1);
                    Cell supplierAbbreviationCell = row.getCell(2);
                    Cell supplierTypeCell = row.getCell(3);
                    Cell barcodeCell = row.getCell(4);
                    Cell contactsCell = row.getCell(5);
                    Cell mobileCell = row.getCell(6);
                    Cell callNumberCell = row.getCell(7);
                    Cell emailCell = row.getCell(8);
                    Cell addressCell = row.getCell(9);
                    Cell postCell = row.getCell(10);
                    Cell materialCodeCell = row.getCell(11);
                    Cell minPackageCell = row.getCell(12);
                    Cell supplierMaterialCell = row.getCell(13);
                    String supplierCode = "";
                    String supplierName = "";
                    String supplierAbbreviation = "";
                    String supplierType = "";
                    String barcode = "";
                    String contacts = "";
                    String mobile = "";
                    String callNumber = "";
                    String email = "";
                    String address = "";
                    String post = "";
                    String materialCode = "";
                    String minPackage = "";
                    String supplierMaterial = "";
                    int minPackageNumber = 0;
                    boolean duplicateSupplier = false;
                    StringBuilder exceptionBuilder = new StringBuilder();
                    //供应商编码不能为空且唯一
                    if (supplierCodeCell == null) {
                        exceptionBuilder.append("供应商编码不能为空，请输入；");
                        formWelled = false;
                    } else {
                        // A numeric code comes back as a double, so the fractional part is cut
                        // off: 1001.0 gives "1001.0", which becomes "1001".
                        if (Cell.CELL_TYPE_NUMERIC == supplierCodeCell.getCellType()) {
                            supplierCode = DataUtil.plainText(supplierCodeCell.getNumericCellValue());
                            supplierCode = supplierCode.substring(0, supplierCode.indexOf(".")).trim();

                        } else {
                            supplierCode = supplierCodeCell.getStringCellValue().trim();

                        }
                        // The three checks are chained, so a code gets at most one of these
                        // messages. The service lookup runs only for a code that is non-blank and
                        // passes isValidCode.
                        if (supplierCode.trim().equals("")) {
                            exceptionBuilder.append("供应商编码不能为空，请输入；");
                            formWelled = false;
                        } else if (!ValidUtility.isValidCode(supplierCode)) {
                            exceptionBuilder.append("供应商编码格式不正确，请填写正确的供应商编码；");
                            formWelled = false;
                        } else if (service.supplierCodeExist(supplierCode)) {
                            exceptionBuilder.append("此供应商编码:" + supplierCode + "已存在；");
                            formWelled = false;

                        }
                    }
                    if (materialCodeCell == null) {
                        exceptionBuilder.append("物料编码不能为空，请输入；");
                        formWelled = false;
                    } else {
                        // Material codes are read the same way as supplier codes: a numeric cell
                        // loses everything from the first dot on, and a text cell is only trimmed.
                        if (Cell.CELL_TYPE_NUMERIC == materialCodeCell.getCellType()) {
                            materialCode = DataUtil.plainText(materialCodeCell.getNumericCellValue());
                            materialCode = materialCode.substring(0, materialCode.indexOf(".")).trim();

                        } else {
                            materialCode = materialCodeCell.getStringCellValue().trim();

                        }
                        if (materialCode.trim().equals("")) {
                            exceptionBuilder.append("物料编码不能为空，请输入；");
                            formWelled = false;
                        } else if (!ValidUtility.isValidCode(materialCode)) {
                            exceptionBuilder.append("物料编码格式不正确，请填写正确的物料编码；");
                            formWelled = false;
                        } else if (service.materialCodeMissing(materialCode)) {
                            // Reached only for a non-blank code that isValidCode accepted, so the
                            // service is never asked about malformed codes.
                            exceptionBuilder.append("没有此物料编码:" + materialCode);
                            formWelled = false;

                        }
                    }
                    //供应商类型是否存在
                    if (supplierTypeCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == supplierTypeCell.getCellType()) {
                            supplierType = DataUtil.plainText(supplierTypeCell.getNumericCellValue());
                            supplierType = supplierType.substring(0, supplierType.indexOf(".")).trim();

                        } else {
                            supplierType = supplierTypeCell.getStringCellValue().trim();

                        }
                        if (supplierType.equals("")) {
                            // A blank type is not checked, the same as a missing cell.
                        } else {
                            // Only a non-blank type reaches this lookup. The type is checked under
                            // the fixed first argument "CSP01" as the code shows, and an unknown
                            // type only adds an error message; the row is still collected.
                            if (!service.supplierTypeExist("CSP01", supplierType)) {
                                exceptionBuilder.append("不存在此供应商类别编号，请填写正确的供应商类别编号；");
                                formWelled = false;

                            }
                        }
                    }
                    //判断最小包装为数值
                    if (minPackageCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == minPackageCell.getCellType()) {
                            minPackage = DataUtil.plainText(minPackageCell.getNumericCellValue());
                            // As with the codes, everything from the first dot on is dropped
                            // before the number check, so a numeric cell is judged only by the
                            // digits before its dot.
                            minPackage = minPackage.substring(0, minPackage.indexOf(".")).trim();

                        } else {
                            minPackage = minPackageCell.getStringCellValue().trim();

                        }
                        if (minPackage.equals("")) {
                            // A blank package is not checked and stays 0, the same as a missing cell.
                        } else {
                            // A text or numeric value passes only if ValidUtility.isNumber accepts
                            // it. minPackageNumber stays 0 when the cell is missing or the check
                            // fails.
                            if (!ValidUtility.isNumber(minPackage)) {
                                exceptionBuilder.append("最小包装请输入数值；");
                                formWelled = false;
                            } else {
                                // If isNumber accepts text that parseInt cannot read, such as a
                                // value beyond the int range, NumberFormatException ends the whole
                                // import through the catch at the bottom.
                                minPackageNumber = Integer.parseInt(minPackage);
                            }
                        }
                    }
                    //获取行每一个cell的数据
                    supplierName = DataUtil.setValue(supplierNameCell, supplierName);
                    // These columns have no checks. Whatever DataUtil.setValue returns for each
                    // cell and its second argument is stored as it is.
                    supplierAbbreviation = DataUtil.setValue(supplierAbbreviationCell, supplierAbbreviation);
                    barcode = DataUtil.setValue(barcodeCell, barcode);
                    contacts = DataUtil.setValue(contactsCell, supplierName);
                    mobile = DataUtil.setValue(mobileCell, supplierName);
                    callNumber = DataUtil.setValue(callNumberCell, supplierName);
                    email = DataUtil.setValue(emailCell, supplierName);
                    address = DataUtil.setValue(addressCell, supplierName);
                    post = DataUtil.setValue(postCell, supplierName);
                    // materialCode is assigned again here, so the value stored in the material
                    // entry is the one setValue returns, not the one produced by the parsing and
                    // checks above.
                    materialCode = DataUtil.setValue(materialCodeCell, materialCode);
                    supplierMaterial = DataUtil.setValue(supplierMaterialCell, supplierMaterial);
                    //判断excel里的数据是否存在重复项
                    for (int index = 0; index < suppliers.size(); index++) {

                        // A linear scan over the codes of earlier rows. For codes A, B, A in rows
                        // 1 to 3, the scan stops at index 0 for row 3 and marks that row as a
                        // repeat.
                        if (supplierCode.equals(suppliers.get(index))) {
                            duplicateSupplier = true;
                            exceptionBuilder.append("供应商编码:" + supplierCode + "在表格中重复；");
                            formWelled = false;
                            break;
                        } else {
                            duplicateSupplier = false;
                        }
                    }
                    // Added even when the code is blank or repeated. So two rows with a blank code
                    // also match each other, and the second one gets a repeat message after its
                    // blank-code message.
                    suppliers.add(supplierCode);
                    // Only the first row with a given code fills its SupplierVO. A repeat leaves
                    // the object unset, but a repeat is always a failure, so the import then takes
                    // the error branch and that empty object is never saved.
                    if (!duplicateSupplier) {
                        supplierVO.setSupplierCode(supplierCode);
                        supplierVO.setSupplierName(supplierName);
                        supplierVO.setSupplierAbbreviation(supplierAbbreviation);
                        supplierVO.setSupplierType(supplierType);
                        supplierVO.setBarcode(barcode);
                        supplierVO.setContacts(contacts);
                        supplierVO.setMobile(mobile);
                        supplierVO.setCallNumber(callNumber);
                        supplierVO.setEmail(email);
                        supplierVO.setAddress(address);
                        supplierVO.setPost(post);
                    }
                    // The material entry is filled for failing rows as well, because the error
                    // sheet is built from this list and must show every row.
                    supplierMaterialVO.setSupplierCode(supplierCode);
                    supplierMaterialVO.setMaterialCode(materialCode);

                    supplierMaterialVO.setMinPackage(minPackageNumber);

                    supplierMaterialVO.setSupplierMaterial(supplierMaterial);

                    //记录校验失败的数据及错误信息

                    if (!formWelled) {
                        // The detail is all of the row's messages joined in check order, and it is
                        // written to the last column of the error sheet.
                        supplierMaterialVO.setDetail(exceptionBuilder.toString());
                        lstMaterialExecptionPack.add(supplierMaterialVO);
                    }
                    lstPack.add(supplierVO);
                    lstMaterialPack.add(supplierMaterialVO);

                }
            }

            //如果没有错误的数据，则保存
            if (lstMaterialExecptionPack.size() == 0) {
                // Suppliers are saved before their material entries. An exception from either call
                // goes to the catch below before the response has been written.
                service.batchSaveSupplier(lstPack);
                service.batchSaveSupplierMaterial(lstMaterialPack);
                // reset throws IllegalStateException if the response is already committed. Here it
                // clears any buffered data and headers before the attachment headers are set.
                OutputStream os = resp.getOutputStream();
                resp.reset();
                // The download name is whatever DataUtil.getOrderId returns, followed by .xlsx.
                // The same naming is used in the error branch.
                String docname = DataUtil.getOrderId() + ".xlsx";
                resp.setHeader("content-disposition", "attachment;filename=" + docname);
                resp.setContentType("application/x-excel");
                resp.setCharacterEncoding("UTF-8");
                XSSFWorkbook wb = new XSSFWorkbook();
                XSSFSheet outsheet = wb.createSheet("导出结果");
                XSSFRow row = outsheet.createRow(0);
                row.createCell(0).setCellValue("结果");
                XSSFRow resultRow = outsheet.createRow(1);
                resultRow.createCell(0).setCellValue("导入成功");
                // The whole workbook is written to the stream and then closed, so nothing else can
                // be added to this response.
                wb.write(os);
                os.close();
                resp.flushBuffer();
            } else {
                // No save has happened in this branch. The reply repeats every collected row with
                // its result text so the user can correct the file and upload it again.
                OutputStream os = resp.getOutputStream();
                resp.reset();
                String docname = DataUtil.getOrderId() + ".xlsx";
                resp.setHeader("content-disposition", "attachment;filename=" + docname);
                resp.setContentType("application/x-excel");
                resp.setCharacterEncoding("UTF-8");
                XSSFWorkbook wb = new XSSFWorkbook();
                XSSFSheet outsheet = wb.createSheet("导出结果");
                XSSFRow row = outsheet.createRow(0);
                row.createCell(0).setCellValue("供应商编码");
                row.createCell(1).setCellValue("供应商名称");
                row.createCell(2).setCellValue("供应商简称");
                row.createCell(3).setCellValue("供应商类型编码");
                row.createCell(4).setCellValue("供应商标签");
                row.createCell(5).setCellValue("联系人");
                row.createCell(6).setCellValue("手机号");
                row.createCell(7).setCellValue("电话");
                row.createCell(8).setCellValue("邮箱");

                row.createCell(9).setCellValue("地址");
                row.createCell(10).setCellValue("邮编");
                row.createCell(11).setCellValue("物料编码");
                row.createCell(12).setCellValue("最小包装");
                row.createCell(13).setCellValue("供应商料号");
                row.createCell(14).setCellValue("处理结果");

                // Writes one output row for each non-null input row, in order. If input row 3 is
                // null, input rows 1, 2 and 4 become output rows 1, 2 and 3.
                for (int i = 0; i < lstMaterialPack.size(); i++) {
                    row = outsheet.createRow(i + 1);
                    SupplierMaterialVO vo1 = (SupplierMaterialVO) lstMaterialPack.get(i);
                    row.createCell(0).setCellValue(vo1.getSupplierCode());
                    // Columns 1 to 10 come from the SupplierVO with the same code, found by a full
                    // scan for each row, so the cost grows with rows times suppliers. A repeated
                    // code shows the first row's supplier fields, because its own SupplierVO
                    // carries no code.
                    for (int j = 0; j < lstPack.size(); j++) {
                        SupplierVO vo2 = (SupplierVO) lstPack.get(j);
                        if (vo1.getSupplierCode().equals(vo2.getSupplierCode())) {
                            row.createCell(1).setCellValue(vo2.getSupplierName());
                            row.createCell(2).setCellValue(vo2.getSupplierAbbreviation());
                            row.createCell(3).setCellValue(vo2.getSupplierType());
                            row.createCell(4).setCellValue(vo2.getBarcode());
                            row.createCell(5).setCellValue(vo2.getContacts());
                            row.createCell(6).setCellValue(vo2.getMobile());
                            row.createCell(7).setCellValue(vo2.getCallNumber());
                            row.createCell(8).setCellValue(vo2.getEmail());
                            row.createCell(9).setCellValue(vo2.getAddress());
                            row.createCell(10).setCellValue(vo2.getPost());
                        }
                    }
                    // Columns 11 to 14 always come from the row's own material entry. setCellValue
                    // with the int minimum package writes a numeric cell.
                    row.createCell(11).setCellValue(vo1.getMaterialCode());
                    row.createCell(12).setCellValue(vo1.getMinPackage());
                    row.createCell(13).setCellValue(vo1.getSupplierMaterial());
                    //处理结果
                    row.createCell(14).setCellValue(vo1.getDetail());

                }
                wb.write(os);
                os.close();
                resp.flushBuffer();
            }
        }catch (Exception e) {
            // Reached by any exception from reading, checking, saving or writing. By the time it
            // is reached, the response may already have been reset or partly written.
            System.out.println("异常信息："+e.toString());
            // Rethrown, so the caller gets a server error rather than an empty reply.
            throw new RuntimeException("导入失败：" + e, e);
        }

    }
}
