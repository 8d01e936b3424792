package plsql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

/**
 * Stand-in for the Oracle server's procedure BASIC_DATA_MAINTEN.LINE_ET_MAPPING, registered in
 * schema.sql with CREATE ALIAS. Operation "3" records the production line in IPLANT1.C_IPLANT_P5_T
 * when it is not there yet and its device in IPLANT1.C_IPLANT_LINE_ET_T. H2 hands the OUT
 * parameter 13 back as column 13 of the one row that the call returns: "执行成功", or the fault.
 */
public class BasicDataMainten {

	public static ResultSet lineEtMapping(Connection conn, String operation, String cd, String lineCode,
			String lineName, String lineType, String workShop, String location, String operator, String factory,
			String device, String isUsed, String remark, String out) throws SQLException {
		SimpleResultSet result = new SimpleResultSet();
		for (int i = 1; i <= 13; i++) {
			result.addColumn("P" + i, Types.VARCHAR, 4000, 0);
		}
		if (conn.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return result;
		}
		String message;
		if (!"3".equals(operation)) {
			message = "不支持的操作类别：" + operation;
		} else if (exists(conn, "select 1 from IPLANT1.C_IPLANT_LINE_ET_T where LINE_CD=? and ET_CD=?", lineCode, device)) {
			message = "产线" + lineCode + "已包含设备" + device;
		} else {
			if (!exists(conn, "select 1 from IPLANT1.C_IPLANT_P5_T where PD_LN_CD=?", lineCode)) {
				update(conn, "insert into IPLANT1.C_IPLANT_P5_T(CD,PD_LN_CD,PD_LN_NM,DICT_IT,PL_CD,LC_CD,FT_CD,CRT_ID,"
						+ "CRT_DT) values(?,?,?,?,?,?,?,?,current_timestamp)", cd, lineCode, lineName, lineType, workShop,
						location, factory, operator);
			}
			update(conn, "insert into IPLANT1.C_IPLANT_LINE_ET_T(LINE_CD,ET_CD,USE_YN,RM,CRT_ID,CRT_DT) "
					+ "values(?,?,?,?,?,current_timestamp)", lineCode, device, isUsed, remark, operator);
			message = "执行成功";
		}
		result.addRow(operation, cd, lineCode, lineName, lineType, workShop, location, operator, factory, device,
				isUsed, remark, message);
		return result;
	}

	static boolean exists(Connection conn, String sql, String... values) throws SQLException {
		try (PreparedStatement stat = prepare(conn, sql, values); ResultSet rs = stat.executeQuery()) {
			return rs.next();
		}
	}

	static void update(Connection conn, String sql, String... values) throws SQLException {
		try (PreparedStatement stat = prepare(conn, sql, values)) {
			stat.executeUpdate();
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, String... values) throws SQLException {
		PreparedStatement stat = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			stat.setString(i + 1, values[i]);
		}
		return stat;
	}
}
