package plsql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the Oracle server's function IPLANT1.CREATE_TYPE_SN_P.GET_SN_P, registered in
 * schema.sql with CREATE ALIAS. Each call gives a new serial number: the type, the subtype and
 * the next value of the sequence IPLANT1.C_IPLANT_SN_SEQ, six digits wide (D, AP, 7 -> DAP000007).
 */
public class CreateTypeSnP {

	public static String getSnP(Connection conn, String type, String subType) throws SQLException {
		try (Statement stat = conn.createStatement();
				ResultSet rs = stat.executeQuery("select IPLANT1.C_IPLANT_SN_SEQ.NEXTVAL from dual")) {
			rs.next();
			return type + subType + String.format("%06d", rs.getLong(1));
		}
	}
}
