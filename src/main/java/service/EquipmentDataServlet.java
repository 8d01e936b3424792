/*
 * Reads device rows from an uploaded spreadsheet sheet, checks each one, and answers the HTTP
 * request with a generated .xlsx file. ImportEquipmentData reads data rows from the second row
 * onward and turns each of twenty-one columns into text, a date or a number. Codes are checked
 * through EquipmentDataService; every row read goes into lstPack, and rows with errors also go
 * into lstExecptionPack along with their messages. Only when no row failed is lstPack handed to
 * batchEquipmentData and a one-cell success sheet returned; otherwise nothing is imported and the
 * reply lists every row with its error text. Any exception is printed and rethrown wrapped in a
 * RuntimeException.
 */
package service;

import Common.ValidUtility;

import faceda.EquipmentDataService;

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

import vo.EquipmentDataVo;

/**
 * Holds only a static helper and has no fields, so calls share nothing but the lists and the
 * response they are given.
 */
public class EquipmentDataServlet {
    /**
     * Reading starts at row index 1, so row 0 is treated as a header and never checked. Both lists
     * are filled here and also read here: the label check receives lstPack, and the choice between
     * importing and sending the error report depends on whether lstExecptionPack is empty after
     * the loop. The response is written and closed inside this method, so the caller must not
     * write to it afterwards.
     */
    protected static void ImportEquipmentData(Sheet sheet, List lstPack, List lstExecptionPack, HttpServletRequest req, HttpServletResponse resp) {
        try {
            // One service instance serves every lookup and the final batch import within a single
            // call.
            EquipmentDataService equipmentDataService = new EquipmentDataService();
            // Replaced with a fresh builder at the start of each row, so one row's messages never
            // appear in another row's detail.
            StringBuilder exceptionBuilder = null;
            // Set to false by every failed check below; it is read after all columns are handled
            // to decide whether the row also goes to the error list.
            boolean formWelled = true;
            // getLastRowNum is the zero-based index of the last row, so the loop includes it. A
            // sheet holding only a header gives 0, the loop body never runs, and both lists stay
            // as they were passed in.
            int rows = sheet.getLastRowNum(); // Sheet最后一行的行号
            for (int i = 1; i <= rows; i++) {
                exceptionBuilder = new StringBuilder();
                EquipmentDataVo pack = new EquipmentDataVo();
                // POI returns null for rows that were never written, so such rows are skipped
                // entirely and add nothing to either list.
                Row row = sheet.getRow(i);
                if (row != null) {
                    // Column positions are fixed. Input column n ends up in column n + 1 of the
                    // error report, because column 0 there holds the identity code.
                    Cell deviceNoCell = row.getCell(0);//设备编码
                    Cell deviceNameCell = row.getCell(1);//设备名称
                    Cell deviceLabelCell = row.getCell(2);//设备标签
                    Cell workShopNoCell = row.getCell(3);//车间编码
                    Cell workShopNameCell = row.getCell(4);//车间名称
                    Cell workLocationNoCell = row.getCell(5);//车间区域编码
                    Cell workLocationNameCell = row.getCell(6);//车间区域
                    Cell lineNoCell = row.getCell(7);//拉线编码
                    Cell lineNameCell = row.getCell(8);//拉线名称
                    Cell deviceTypeNoCell = row.getCell(9);//设备类别编码
                    Cell deviceTypeNameCell = row.getCell(10);//设备类别名称
                    Cell deviceHeadNoCell = row.getCell(11);//设备负责人编码
                    Cell deviceHeadNameCell = row.getCell(12);//负责人名称
                    Cell deviceModelCell = row.getCell(13);//设备型号
                    Cell deviceManufacturerCell = row.getCell(14);//制造商
                    Cell assetNumberCell = row.getCell(15);//资产编号
                    Cell modeDateCell = row.getCell(16);//制造日期
                    Cell factoryDateCell = row.getCell(17);//入厂日期
                    Cell machinePowerCell = row.getCell(18);//机器功率
                    Cell maintenHoursCell = row.getCell(19);//保养时长
                    Cell deviceImageCell = row.getCell(20);//设备图片

                    // A new identity code is requested for every non-null row before any check
                    // runs, so rows that fail still carry one and show it in the error report.
                    String deviceIdentityCode = equipmentDataService.getDeviceIdentity();
                    String deviceNo = "";//设备编码
                    String deviceName = "";//设备名称
                    String deviceLabel = "";//设备标签
                    String workShopNo = "";//车间编码
                    String workShopName = "";//车间名称
                    String workLocationNo = "";//车间区域
                    String workLocationName = "";//车间区域名称
                    String lineNo = "";//拉线编码
                    String lineName = "";//拉线名称
                    String deviceTypeNo = "";//设备类别编码
                    String deviceTypeName = "";//设备类别名称
                    String deviceHeadNo = "";//设备负责人编码
                    String deviceHeadName = "";//负责人名称
                    String deviceModel = "";//设备型号
                    String deviceManufacturer = "";//制造商
                    String assetNumber = "";//资产编号
                    String machinePower = "";//机器功率
                    String deviceImage = "";//设备图片
                    //设置设备编码
                    if (deviceNoCell != null) {
                        // A numeric cell goes through the text conversion. Any other type is read
                        // with getStringCellValue, which gives "" for a blank cell and throws for
                        // a boolean cell; such an exception ends the whole import in the catch
                        // block.
                        if (Cell.CELL_TYPE_NUMERIC == deviceNoCell.getCellType()) {
                            // A numeric cell's double value becomes text such as
                            // "12345.0", and the cut at the '.' keeps "12345". Any fractional part
                            // is dropped, so 12.7 becomes "12". Every text column below uses this
                            // same conversion.
                            deviceNo = DataUtil.plainText(deviceNoCell.getNumericCellValue());
                            deviceNo = deviceNo.substring(0, deviceNo.indexOf(".")).trim();
                        } else {
                            deviceNo = deviceNoCell.getStringCellValue().trim();
                        }
                        //验证设备编码
                        if (deviceNo.equals("") || ValidUtility.isValidCode(deviceNo) == false) {
                            exceptionBuilder.append("设备编码不能为空或者格式不正确，请填写正确的设备编码；");
                            formWelled = false;
                        } else {
                            // Unlike the label check below, this lookup receives only the code,
                            // not the rows read so far.
                            if (equipmentDataService.equipmentCDExist(deviceNo)) {
                                exceptionBuilder.append("设备编码:" + deviceNo + "已存在");
                                formWelled = false;
                            }
                        }
                    } else {
                        // A missing cell gets the same message as an empty or malformed code, so
                        // the report does not tell these cases apart.
                        exceptionBuilder.append("设备编码不能为空或者格式不正确，请填写正确的设备编码；");
                        formWelled = false;
                    }

                    //设置设备标签
                    if (deviceLabelCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == deviceLabelCell.getCellType()) {
                            deviceLabel = DataUtil.plainText(deviceLabelCell.getNumericCellValue());
                            deviceLabel = deviceLabel.substring(0, deviceLabel.indexOf(".")).trim();
                        } else {
                            deviceLabel = deviceLabelCell.getStringCellValue().trim();
                        }

                        //验证设备标签
                        if (deviceLabel.equals("") || ValidUtility.isValidCode(deviceLabel) == false) {
                            exceptionBuilder.append("设备标签不能为空或者格式不正确，请填写正确的设备标签；");
                            formWelled = false;
                        } else {
                            // At this point lstPack holds the rows read before this one but not
                            // the current row, which is added only after all its checks.
                            if (equipmentDataService.equipmentLabelExist(lstPack, deviceLabel)) {
                                exceptionBuilder.append("设备标签:" + deviceLabel + "已存在");
                                formWelled = false;
                            }
                        }
                    } else {
                        exceptionBuilder.append("设备标签不能为空或者格式不正确，请填写正确的设备标签；");
                        formWelled = false;
                    }

                    //设置设备名称
                    if (deviceNameCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == deviceNameCell.getCellType()) {
                            deviceName = DataUtil.plainText(deviceNameCell.getNumericCellValue());
                            deviceName = deviceName.substring(0, deviceName.indexOf(".")).trim();
                        } else {
                            deviceName = deviceNameCell.getStringCellValue().trim();
                        }
                    } else {
                        // Only the cell's presence is required. A present but blank cell yields ""
                        // and passes, since no check on the content follows.
                        exceptionBuilder.append("设备名称不能为空或者格式不正确，请填写正确的设备名称；");
                        formWelled = false;
                    }

                    //设置车间编码
                    if (workShopNoCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == workShopNoCell.getCellType()) {
                            workShopNo = DataUtil.plainText(workShopNoCell.getNumericCellValue());
                            workShopNo = workShopNo.substring(0, workShopNo.indexOf(".")).trim();
                        } else {
                            workShopNo = workShopNoCell.getStringCellValue().trim();
                        }

                        //验证车间编码
                        if (equipmentDataService.validWorkShop(workShopNo) == false) {
                            exceptionBuilder.append("车间编码无效，请填写正确的车间编码；");
                            formWelled = false;
                        }
                    } else {
                        exceptionBuilder.append("车间编码不能为空或者格式不正确，请填写正确的车间编码；");
                        formWelled = false;
                    }
                    //设置车间名称
                    if (workShopNameCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == workShopNameCell.getCellType()) {
                            workShopName = DataUtil.plainText(workShopNameCell.getNumericCellValue());
                            workShopName = workShopName.substring(0, workShopName.indexOf(".")).trim();
                        } else {
                            workShopName = workShopNameCell.getStringCellValue().trim();
                        }
                    }

                    //设置车间区域编码
                    if (workLocationNoCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == workLocationNoCell.getCellType()) {
                            workLocationNo = DataUtil.plainText(workLocationNoCell.getNumericCellValue());
                            workLocationNo = workLocationNo.substring(0, workLocationNo.indexOf(".")).trim();
                        } else {
                            workLocationNo = workLocationNoCell.getStringCellValue().trim();
                        }
                        // 验证车间区域
                        if (equipmentDataService.validLocation(workLocationNo) == false) {
                            exceptionBuilder.append("车间区域编码无效，请填写正确的车间区域编码；");
                            formWelled = false;
                        }
                    } else {
                        // Unlike the production-line code, the area code is required. A present
                        // cell, even a blank one, is passed to validLocation above.
                        exceptionBuilder.append("车间区域编码不能为空或者格式不正确，请填写正确的车间区域编码；");
                        formWelled = false;
                    }
                    //设置车间区域名称
                    if (workLocationNameCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == workLocationNameCell.getCellType()) {
                            workLocationName = DataUtil.plainText(workLocationNameCell.getNumericCellValue());
                            workLocationName = workLocationName.substring(0, workLocationName.indexOf(".")).trim();
                        } else {
                            workLocationName = workLocationNameCell.getStringCellValue().trim();
                        }

                    }

                    //设置拉线编码
                    if (lineNoCell != null) {
                        // The line code is optional: a missing cell leaves "" with no message,
                        // while a present cell, even a blank one, is checked by validProdLine.
                        if (Cell.CELL_TYPE_NUMERIC == lineNoCell.getCellType()) {
                            lineNo = DataUtil.plainText(lineNoCell.getNumericCellValue());
                            lineNo = lineNo.substring(0, lineNo.indexOf(".")).trim();
                        } else {
                            lineNo = lineNoCell.getStringCellValue().trim();
                        }
                        //验证拉线编码
                        if (equipmentDataService.validProdLine(lineNo) == false) {
                            exceptionBuilder.append("拉线编码无效，请填写正确的拉线编码；");
                            formWelled = false;
                        }
                    }
                    //设置拉线名称
                    if (lineNameCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == lineNameCell.getCellType()) {
                            lineName = DataUtil.plainText(lineNameCell.getNumericCellValue());
                            lineName = lineName.substring(0, lineName.indexOf(".")).trim();
                        } else {
                            lineName = lineNameCell.getStringCellValue().trim();
                        }
                    }

                    //设置设备类别编码
                    if (deviceTypeNoCell != null) {
                        // A missing category cell leaves "" with no message. A present cell must
                        // be non-empty and must exist under the "CEM01" dictionary key.
                        if (Cell.CELL_TYPE_NUMERIC == deviceTypeNoCell.getCellType()) {
                            deviceTypeNo = DataUtil.plainText(deviceTypeNoCell.getNumericCellValue());
                            deviceTypeNo = deviceTypeNo.substring(0, deviceTypeNo.indexOf(".")).trim();
                        } else {
                            deviceTypeNo = deviceTypeNoCell.getStringCellValue().trim();
                        }
                        //验证设备类别编码
                        if (deviceTypeNo.equals("")) {
                            // An empty value stops here, and only a non-empty code is looked up,
                            // so this column adds at most one message.
                            exceptionBuilder.append("设备类别编码无不能为空或者格式不正确，请填写正确的设备类别编码；");
                            formWelled = false;
                        } else if (equipmentDataService.dictionaryExist("CEM01", deviceTypeNo) == false) {
                            exceptionBuilder.append("设备类别编码无效，请填写正确的设备类别编码；");
                            formWelled = false;
                        }
                    }

                    //设置设备类别名称
                    if (deviceTypeNameCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == deviceTypeNameCell.getCellType()) {
                            deviceTypeName = DataUtil.plainText(deviceTypeNameCell.getNumericCellValue());
                            deviceTypeName = deviceTypeName.substring(0, deviceTypeName.indexOf(".")).trim();
                        } else {
                            deviceTypeName = deviceTypeNameCell.getStringCellValue();
                        }

                    }

                    //设置设备负责人编码
                    if (deviceHeadNoCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == deviceHeadNoCell.getCellType()) {
                            deviceHeadNo = DataUtil.plainText(deviceHeadNoCell.getNumericCellValue());
                            deviceHeadNo = deviceHeadNo.substring(0, deviceHeadNo.indexOf(".")).trim();
                        } else {
                            deviceHeadNo = deviceHeadNoCell.getStringCellValue();
                        }
                        //验证设备负责人编码
                        if (deviceHeadNo.equals("")) {
                            exceptionBuilder.append("设备负责人编码不能为空或者格式不正确，请填写正确的设备负责人编码；");
                            formWelled = false;
                        }
                        // This is not chained to the emptiness test with else. An empty code is
                        // therefore still passed to validEmpoylee, and the row can carry two
                        // messages for this column.
                        if (equipmentDataService.validEmpoylee(deviceHeadNo) == false) {
                            exceptionBuilder.append("设备负责人编码无效，请填写正确的设备负责人编码；");
                            formWelled = false;
                        }
                    } else {
                        exceptionBuilder.append("设备负责人编码不能为空或者格式不正确，请填写正确的设备负责人编码；");
                        formWelled = false;
                    }

                    //设置负责人名称
                    if (deviceHeadNameCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == deviceHeadNameCell.getCellType()) {
                            deviceHeadName = DataUtil.plainText(deviceHeadNameCell.getNumericCellValue());
                            deviceHeadName = deviceHeadName.substring(0, deviceHeadName.indexOf(".")).trim();
                        } else {
                            deviceHeadName = deviceHeadNameCell.getStringCellValue().trim();
                        }

                    }

                    //设置设备型号
                    if (deviceModelCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == deviceModelCell.getCellType()) {
                            deviceModel = DataUtil.plainText(deviceModelCell.getNumericCellValue());
                            deviceModel = deviceModel.substring(0, deviceModel.indexOf(".")).trim();
                        } else {
                            deviceModel = deviceModelCell.getStringCellValue().trim();
                        }

                    }

                    //设置制造商
                    if (deviceManufacturerCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == deviceManufacturerCell.getCellType()) {
                            deviceManufacturer = DataUtil.plainText(deviceManufacturerCell.getNumericCellValue());
                            deviceManufacturer = deviceManufacturer.substring(0, deviceManufacturer.indexOf(".")).trim();
                        } else {
                            deviceManufacturer = deviceManufacturerCell.getStringCellValue().trim();
                        }

                    }

                    //设置资产编号
                    if (assetNumberCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == assetNumberCell.getCellType()) {
                            assetNumber = DataUtil.plainText(assetNumberCell.getNumericCellValue());
                            assetNumber = assetNumber.substring(0, assetNumber.indexOf(".")).trim();
                        } else {
                            assetNumber = assetNumberCell.getStringCellValue().trim();
                        }

                    }

                    //设置制造日期
                    java.sql.Timestamp modeDate = new java.sql.Timestamp(new Date().getTime());
                    // The date defaults to the time of the import. A missing cell, or a numeric
                    // cell that is neither date-formatted nor in the format range below, keeps
                    // that default with no message. Any non-numeric cell is reported, including a
                    // present blank cell and text typed as a date.
                    if (modeDateCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == modeDateCell.getCellType()) {
                            // The style's format index is read first, but it is used only when POI
                            // does not recognise the cell as a date.
                            int format = modeDateCell.getCellStyle().getDataFormat();
                            if (HSSFDateUtil.isCellDateFormatted(modeDateCell)) {
                                modeDate = new java.sql.Timestamp(modeDateCell.getDateCellValue().getTime());
                            }
                            else if (format > 176 && format < 185) {// 此处格式定义需参考表格
                                modeDate = new java.sql.Timestamp(modeDateCell.getDateCellValue().getTime());
                            }
                        } else {
                            exceptionBuilder.append("制造日期格式不正确，请填写正确的制造日期；");
                            formWelled = false;
                        }
                    }

                    //设置入厂日期
                    java.sql.Timestamp factoryDate = new java.sql.Timestamp(new Date().getTime());
                    // Follows the same rules as the manufacturing date: a missing cell keeps the
                    // current time, and any non-numeric cell is reported.
                    if (factoryDateCell != null) {
                        if (Cell.CELL_TYPE_NUMERIC == factoryDateCell.getCellType()) {
                            int format = factoryDateCell.getCellStyle().getDataFormat();
                            if (HSSFDateUtil.isCellDateFormatted(factoryDateCell)) {
                                factoryDate = new java.sql.Timestamp(factoryDateCell.getDateCellValue().getTime());
                            }
                            else if (format > 176 && format < 185) {// 此处格式定义需参考表格
                                factoryDate = new java.sql.Timestamp(factoryDateCell.getDateCellValue().getTime());
                            }
                        } else {
                            exceptionBuilder.append("入厂日期格式不正确，请填写正确的入厂日期；");
                            formWelled = false;
                        }
                    }

                    //设置保养时长
                    float maintenHours = 0;
                    // Maintenance hours are required and must be numeric, so a missing, blank or
                    // text cell fails the row.
                    if (maintenHoursCell != null && Cell.CELL_TYPE_NUMERIC == maintenHoursCell.getCellType()) {
                        // The double is turned into text and parsed as a float. 8.5 stays 8.5,
                        // while 1.23456789 is rounded to the nearest float, 1.2345679.
                        maintenHours = Float.parseFloat(maintenHoursCell.getNumericCellValue() + "");
                    } else {
                        exceptionBuilder.append("保养时长应该是数字，请填写正确的保养时长；");
                        formWelled = false;
                    }

                    //设置机器功率
                    if (machinePowerCell != null) {
                        // Power is optional and kept as text through the same cut at the '.',
                        // unlike maintenance hours, which are kept as a float.
                        if (Cell.CELL_TYPE_NUMERIC == machinePowerCell.getCellType()) {
                            machinePower = DataUtil.plainText(machinePowerCell.getNumericCellValue());
                            machinePower = machinePower.substring(0, machinePower.indexOf(".")).trim();
                        } else {
                            machinePower = machinePowerCell.getStringCellValue().trim();
                        }

                    }

                    //设置设备图片
                    if (deviceImageCell != null) {
                        // The image column is optional and kept as text, so a missing cell leaves
                        // "" with no message.
                        if (Cell.CELL_TYPE_NUMERIC == deviceImageCell.getCellType()) {
                            deviceImage = DataUtil.plainText(deviceImageCell.getNumericCellValue());
                            deviceImage = deviceImage.substring(0, deviceImage.indexOf(".")).trim();
                        } else {
                            deviceImage = deviceImageCell.getStringCellValue().trim();
                        }

                    }
                    // Every field is copied whether or not the row passed, so a failed row keeps
                    // the parsed values and defaults, and the report shows exactly what was read.
                    pack.setDeviceIdentityCode(deviceIdentityCode);//设备唯一码
                    pack.setDeviceNo(deviceNo);//设备编码
                    pack.setDeviceLabel(deviceLabel);//设备标签
                    pack.setDeviceName(deviceName);//设备名称
                    pack.setWorkShopNo(workShopNo);//车间编码
                    pack.setWorkShopName(workShopName);//车间名称
                    pack.setWorkLocationNo(workLocationNo);//车间区域编码
                    pack.setWorkLocationName(workLocationName);//车间区域名称
                    pack.setLineNo(lineNo);//拉线编码
                    pack.setLineName(lineName);//拉线名称
                    pack.setDeviceTypeNo(deviceTypeNo);//设备类别编码
                    pack.setDeviceTypeName(deviceTypeName);//设备类别名称
                    pack.setDeviceHeadNo(deviceHeadNo);//设备负责人编码
                    pack.setDeviceHeadName(deviceHeadName);//负责人名称
                    pack.setDeviceModel(deviceModel);//设备型号
                    pack.setDeviceManufacturer(deviceManufacturer);//制造商
                    pack.setAssetNumber(assetNumber);//资产编号
                    pack.setModeDate(modeDate);//制造日期
                    pack.setFactoryDate(factoryDate);//入厂日期
                    pack.setMachinePower(machinePower);//机器功率
                    pack.setMaintenHours(maintenHours);//保养时长
                    pack.setDeviceImage(deviceImage);//设备图片

                    //判断表格是否完整或者错误
                    if (!formWelled) {
                        // The detail is the row's messages joined in check order. For example, a
                        // bad label followed by missing maintenance hours gives the label message
                        // and then the hours message.
                        pack.setDetail(exceptionBuilder.toString());
                        lstExecptionPack.add(pack);
                    }
                    // Every non-null row is added, passed or failed, so lstPack is both the import
                    // batch and the row list of the error report.
                    lstPack.add(pack);//组合成包
                }

            }
            // Import is all-or-nothing: a single error row means batchEquipmentData is never
            // called and no row of this sheet is saved here.
            if (lstExecptionPack.size() == 0) {
                // Called before anything is written to the response, so if the batch throws, the
                // catch rethrows and no success file is sent.
                equipmentDataService.batchEquipmentData(lstPack);//导入数据
                OutputStream os = resp.getOutputStream();// 取得输出流
                // reset clears buffered content and headers so the file headers set next start
                // clean; it throws IllegalStateException if the response has already been
                // committed.
                resp.reset();// 清空输出流
                // The download name is the value from DataUtil.getOrderId() with the .xlsx suffix
                // added.
                resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
                resp.setContentType("application/x-excel");// 定义输出类型
                resp.setCharacterEncoding("UTF-8");
                // 在内存中创建一个excel文件
                XSSFWorkbook wb = new XSSFWorkbook();
                // 创建一个工作表对象
                XSSFSheet outsheet = wb.createSheet("导出结果");
                // 在这个sheet页里创建一行
                XSSFRow row = outsheet.createRow(0);
                // 创建一个单元格，并设置值
                row.createCell(0).setCellValue("结果");

                // The success reply is a two-row sheet: a header cell with a single result cell
                // beneath it.
                XSSFRow resultRow = outsheet.createRow(1);
                resultRow.createCell(0).setCellValue("导入成功");

                ///将工作簿写进输出流，然后把输出流写出去
                wb.write(os);
                // Closing the servlet stream ends the body, and flushBuffer then sends anything
                // still buffered to the client.
                os.close();
                resp.flushBuffer();
            } else {
                // The failure reply uses the same stream handling, headers and file-name pattern
                // as the success branch.
                OutputStream os = resp.getOutputStream();// 取得输出流
                resp.reset();// 清空输出流
                resp.setHeader("content-disposition", "attachment;filename=" + DataUtil.getOrderId() + ".xlsx");
                resp.setContentType("application/x-excel");// 定义输出类型
                resp.setCharacterEncoding("UTF-8");
                // 在内存中创建一个excel文件
                XSSFWorkbook wb = new XSSFWorkbook();
                // 创建一个工作表对象
                XSSFSheet outsheet = wb.createSheet("导出结果");
                // 在这个sheet页里创建一行
                XSSFRow row = outsheet.createRow(0);
                // 创建一个单元格，并设置值
                row.createCell(0).setCellValue("设备唯一码");
                row.createCell(1).setCellValue("设备编号");
                row.createCell(2).setCellValue("设备名称");
                row.createCell(3).setCellValue("设备标签");
                row.createCell(4).setCellValue("车间编码");
                row.createCell(5).setCellValue("所属车间");
                row.createCell(6).setCellValue("车间区域编码");
                row.createCell(7).setCellValue("车间区域");
                row.createCell(8).setCellValue("拉线编码");
                row.createCell(9).setCellValue("拉线名称");
                row.createCell(10).setCellValue("设备类别编码");
                row.createCell(11).setCellValue("设备类别名称");
                row.createCell(12).setCellValue("负责人编码");
                row.createCell(13).setCellValue("负责人名称");
                row.createCell(14).setCellValue("设备型号");
                row.createCell(15).setCellValue("制造厂商");
                row.createCell(16).setCellValue("资产编号");
                row.createCell(17).setCellValue("制造日期");
                row.createCell(18).setCellValue("入厂日期");
                row.createCell(19).setCellValue("机器功率");
                row.createCell(20).setCellValue("保养时长");
                row.createCell(21).setCellValue("设备图片");
                row.createCell(22).setCellValue("处理结果");

                // Output row i + 1 holds the i-th collected row. Because null input rows are
                // skipped, output row numbers match sheet row numbers only when the sheet has
                // none.
                for (int i = 0; i < lstPack.size(); i++) {
                    row = outsheet.createRow(i + 1);
                    EquipmentDataVo vo = (EquipmentDataVo) lstPack.get(i);

                    row.createCell(0).setCellValue(vo.getDeviceIdentityCode());//设备唯一码
                    row.createCell(1).setCellValue(vo.getDeviceNo());//设备编码
                    row.createCell(2).setCellValue(vo.getDeviceName());//设备名称
                    row.createCell(3).setCellValue(vo.getDeviceLabel());//设备标签
                    row.createCell(4).setCellValue(vo.getWorkShopNo());//车间编码
                    row.createCell(5).setCellValue(vo.getWorkShopName());//所属车间
                    row.createCell(6).setCellValue(vo.getWorkLocationNo());//车间区域编码
                    row.createCell(7).setCellValue(vo.getWorkLocationName());//车间区域
                    row.createCell(8).setCellValue(vo.getLineNo());//拉线编码
                    row.createCell(9).setCellValue(vo.getLineName());//拉线名称
                    row.createCell(10).setCellValue(vo.getDeviceTypeNo());//设备类别编码
                    row.createCell(11).setCellValue(vo.getDeviceTypeName());//设备类别名称
                    row.createCell(12).setCellValue(vo.getDeviceHeadNo());//负责人编码
                    row.createCell(13).setCellValue(vo.getDeviceHeadName());//负责人名字
                    row.createCell(14).setCellValue(vo.getDeviceModel());//设备型号
                    row.createCell(15).setCellValue(vo.getDeviceManufacturer());//制造商
                    row.createCell(16).setCellValue(vo.getAssetNumber());//资产编号
                    // Timestamp extends Date, so these cells use POI's Date overload and are
                    // stored as numeric date values in cells given no date style.
                    row.createCell(17).setCellValue(vo.getModeDate());//制造日期
                    row.createCell(18).setCellValue(vo.getFactoryDate());//入厂日期
                    row.createCell(19).setCellValue(vo.getMachinePower());//机器功率
                    // The float is widened to double by the numeric overload of setCellValue.
                    row.createCell(20).setCellValue(vo.getMaintenHours());//保养时长
                    row.createCell(21).setCellValue(vo.getDeviceImage());//设备图片
                    // Rows that passed never had setDetail called here, so their result cell holds
                    // whatever the value object returns by default.
                    row.createCell(22).setCellValue(vo.getDetail());//处理结果
                }
                ///将工作簿写进输出流，然后把输出流写出去
                wb.write(os);
                os.close();
                resp.flushBuffer();
            }
        } catch (Exception e) {
            // Only the message goes to standard output; the exception itself travels on in the
            // rethrow below.
            System.out.println("异常信息：" + e.toString());
            // Rethrown, so the caller gets a server error rather than an empty reply.
            throw new RuntimeException("导入失败：" + e, e);
        }
    }
}
