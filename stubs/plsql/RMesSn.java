package plsql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

/**
 * Stand-in for the Oracle server's procedure MES1.R_MES_SN.STACK_MATERIAL_MAPPING, registered in
 * schema.sql with CREATE ALIAS. It writes the row of MES1.R_MES_STACK_MATERIAL_DETAIL keyed by
 * product, device, area and stack, updating it when the key is there. The stack must be a stack
 * of that device and area (MES1.R_MES_DEVICE_STACK) and the material a known material
 * (MES1.R_MES_MATERIAL). H2 hands the OUT parameter 14 back as column 14 of the one row that the
 * call returns: "执行成功", or the fault.
 */
public class RMesSn {

	public static ResultSet stackMaterialMapping(Connection conn, String productCode, String productName,
			String deviceCode, String deviceName, String side, String area, String stackCode, String stackName,
			String materialCode, String materialName, String unitQty, String replaceMaterial, String operator,
			String out) throws SQLException {
		SimpleResultSet result = new SimpleResultSet();
		for (int i = 1; i <= 14; i++) {
			result.addColumn("P" + i, Types.VARCHAR, 4000, 0);
		}
		if (conn.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return result;
		}
		String message;
		String[] key = { productCode, deviceCode, area, stackCode };
		if (!BasicDataMainten.exists(conn, "select 1 from MES1.R_MES_DEVICE_STACK where DEVICE_CODE=? and DEVICE_AREA=? "
				+ "and STACK_CODE=?", deviceCode, area, stackCode)) {
			message = "设备" + deviceCode + "的区域" + area + "没有栈位" + stackCode;
		} else if (!BasicDataMainten.exists(conn, "select 1 from MES1.R_MES_MATERIAL where MATERIAL_CODE=?", materialCode)) {
			message = "物料" + materialCode + "不存在";
		} else {
			if (BasicDataMainten.exists(conn, "select 1 from MES1.R_MES_STACK_MATERIAL_DETAIL where PRODUCT_CODE=? and "
					+ "DEVICE_CODE=? and AREA=? and STACK_CODE=?", key)) {
				BasicDataMainten.update(conn, "update MES1.R_MES_STACK_MATERIAL_DETAIL set PRODUCT_NAME=?, DEVICE_NAME=?, "
						+ "SD_SIDE=?, STACK_NAME=?, MATERIAL_CODE=?, MATERIAL_NAME=?, UNIT_QTY=?, REPLACE_MAT=?, UPD_ID=?, "
						+ "UPD_DT=current_timestamp where PRODUCT_CODE=? and DEVICE_CODE=? and AREA=? and STACK_CODE=?",
						productName, deviceName, side, stackName, materialCode, materialName, unitQty, replaceMaterial,
						operator, productCode, deviceCode, area, stackCode);
			} else {
				BasicDataMainten.update(conn, "insert into MES1.R_MES_STACK_MATERIAL_DETAIL(PRODUCT_CODE,PRODUCT_NAME,"
						+ "DEVICE_CODE,DEVICE_NAME,SD_SIDE,AREA,STACK_CODE,STACK_NAME,MATERIAL_CODE,MATERIAL_NAME,UNIT_QTY,"
						+ "REPLACE_MAT,CRT_ID,CRT_DT) values(?,?,?,?,?,?,?,?,?,?,?,?,?,current_timestamp)", productCode,
						productName, deviceCode, deviceName, side, area, stackCode, stackName, materialCode, materialName,
						unitQty, replaceMaterial, operator);
			}
			message = "执行成功";
		}
		result.addRow(productCode, productName, deviceCode, deviceName, side, area, stackCode, stackName, materialCode,
				materialName, unitQty, replaceMaterial, operator, message);
		return result;
	}
}
