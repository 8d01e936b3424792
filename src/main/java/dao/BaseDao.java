/*
 * Supplies JDBC connections to the DAO classes and checks whether codes exist in reference tables.
 * Connection settings come from ds.properties on the classpath. getDataSource builds one pooled
 * BasicDataSource on first use and keeps it in a static field. getConnection instead rereads the
 * file and opens an unpooled DriverManager connection on every call. Each query method opens a
 * connection, runs one prepared statement and closes what it opened in finally, and most of the
 * valid* methods hand a one-placeholder SELECT and a one-entry map to validData.
 */
package dao;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

public class BaseDao {
	/**
	 * Shared by every BaseDao and subclass instance; null until the first getDataSource call, then
	 * reused for the life of the class.
	 */
	private static BasicDataSource dataSource;

	public static DataSource getDataSource() throws FileNotFoundException, IOException {
		// Lazy creation reads ds.properties only once, so later edits to the file do not reach the
		// pool, while getConnection picks them up on its next call.
		if (dataSource == null) {
			init();	
		}
		return dataSource;
	}

	/**
	 * Copies the driver class, URL, user name and password from ds.properties into a new
	 * BasicDataSource and stores it in the static field.
	 */
	private static void init() throws FileNotFoundException, IOException {
		Properties props = getDbProperties();
		String jdbcUrl = props.getProperty("jdbc.jdbcUrl");
		String driverClass = props.getProperty("jdbc.driverClass");
		String userName = props.getProperty("jdbc.username");
		String password = props.getProperty("jdbc.password");
		String minPoolSize = props.getProperty("jdbc.minPoolSize");
		String maxPoolSize = props.getProperty("jdbc.maxPoolSize");
		// Each call replaces the static field, so after the first call the pool is built only
		// through getDataSource.
		dataSource = new BasicDataSource();
		dataSource.setDriverClassName(driverClass);

		dataSource.setUrl(jdbcUrl);
		dataSource.setUsername(userName);
		dataSource.setPassword(password);
	}

	/**
	 * Opens a new physical connection on each call, after reading ds.properties again and loading
	 * the driver class by name; the caller must close it. getDbSequence, getBarcode and main use
	 * this path rather than the pool.
	 */
	public static Connection getConnection()
			throws ClassNotFoundException, SQLException, FileNotFoundException, IOException {
		Properties props = getDbProperties();
		String jdbcUrl = props.getProperty("jdbc.jdbcUrl");
		String driverClass = props.getProperty("jdbc.driverClass");
		String userName = props.getProperty("jdbc.username");
		String password = props.getProperty("jdbc.password");
		
		// Class.forName throws ClassNotFoundException when the configured driver is not on the
		// classpath, and NullPointerException when jdbc.driverClass is absent from the file.
		Class.forName(driverClass);
		return DriverManager.getConnection(jdbcUrl, userName, password);
	}

	/**
	 * Loads a fresh Properties object from the classpath resource on every call. If ds.properties
	 * is not found, getResourceAsStream gives null and load throws NullPointerException.
	 */
	public static Properties getDbProperties() throws FileNotFoundException, IOException {
		Properties props = new Properties();

		props.load(BaseDao.class.getClassLoader().getResourceAsStream("ds.properties"));

		return props;

	}

	/**
	 * Manual check of getConnection: prints the connection object, then the length of a random
	 * UUID string, which is always 36.
	 */
	public static void main(String[] args) throws SQLException, FileNotFoundException, IOException,
			ClassNotFoundException {
		Connection connection = getConnection();
		System.out.println(connection);
		System.out.println(UUID.randomUUID().toString().length());
	}

	/**
	 * Returns the value of the database sequence function as text, or the empty string when it
	 * returns no row. Any failure while querying is thrown as an SQLException.
	 */
	public String getDbSequence() throws SQLException {
		String seq = "";
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = BaseDao.getConnection();
			// Uses getConnection, so each call opens and closes its own unpooled connection.
			String sqlStr = "select iplant1.c_get_unique_id() as seq from dual";
			ps = conn.prepareStatement(sqlStr);
			ResultSet rs = ps.executeQuery();
			// If the function yields several rows, each row overwrites seq, so the last row's
			// value is returned.
			while (rs.next()) {
				seq = rs.getString(1);
			}
		} catch (Exception e) {
			// Every exception, including ClassNotFoundException and IOException from
			// getConnection, becomes an SQLException with the original kept as its cause;
			// exceptions thrown by the closes in finally pass through unwrapped.
			throw new SQLException(e);
		} finally {
			if (ps != null) {
				ps.close();
			}
			if (conn != null) {
				conn.close();
			}
		}

		return seq;
	}

	/**
	 * Returns the first column of the last row that the table query yields, or the empty string
	 * when no row comes back; for example, rows "X" then "Y" give "Y". Like getDbSequence, it
	 * opens an unpooled connection through getConnection.
	 */
	public String getBarcode() throws Exception {
		String barcode = "";
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = BaseDao.getConnection();
			String sqlStr = "select * from table(iplant1.c_split_strint_to_table(iplant1.generate_materia_barcode(1,1),','))";
			ps = conn.prepareStatement(sqlStr);
			rs = ps.executeQuery();
			while (rs.next()) {
				barcode = rs.getString(1);
			}
		} catch (Exception e) {
			// Wraps any failure with the original kept as the cause; exceptions thrown by the
			// closes in finally are not wrapped.
			throw new Exception(e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (conn != null) {
				conn.close();
			}
		}

		return barcode;
	}

	/**
	 * Reports whether C_IPLANT_DD_T has at least one row with this dictionary code and item. A
	 * null argument binds SQL NULL, which equality never matches, so the result is false.
	 */
	public boolean queryDictionary(String dictCD, String dictIT) throws Exception {
		
		
		boolean isValidFlag = false;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from iplant1.C_IPLANT_DD_T mn ");
			sb.append("where mn.DICT_CD = ? and DICT_IT=? ");
			// From here on, queries borrow from the shared pool, and conn.close() hands the
			// connection back to it.
			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, dictCD);
			stat.setString(2, dictIT);
			rs = stat.executeQuery();
			// The loop reads every match, but one row is enough to make the flag true.
			while (rs.next()) {
				isValidFlag = true;
			}
		} catch (Exception e) {
			// The exception text goes to standard output before it is rethrown wrapped.
			System.out.println("" + e);
			throw new Exception(e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return isValidFlag;
	}

	/**
	 * 
	 * @param mapCondition
	 *            需要检查是否有效性的查询条件
	 */
	public boolean validData(String sql, Map<String, String> mapCondition) throws Exception {

		boolean isValidFlag = false;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {

			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sql);
			// Values are bound to placeholders 1, 2, ... in the map's iteration order and the keys
			// are ignored. A map with more than one entry therefore needs a predictable order, as
			// a LinkedHashMap gives; every caller here passes a one-entry HashMap. An empty map
			// binds nothing, so the sql must then have no placeholders. A null map throws
			// NullPointerException inside the try, which is wrapped like any other failure.
			if (mapCondition.size() > 0) {
				int i = 1;
				for (Map.Entry<String, String> entry : mapCondition.entrySet()) {
					String value = entry.getValue();
					stat.setString(i, value);
					i++;
				}
			}
			rs = stat.executeQuery();
			// True when the query returns any row; no column is read, so selecting the constant 1
			// is enough.
			while (rs.next()) {
				isValidFlag = true;
			}
		} catch (Exception e) {
			System.out.println("" + e);
			throw new Exception(e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return isValidFlag;
	}

	/**
	 * 检测生产线类型是否有效
	 */
	public boolean validProdLineType(String lineType) throws Exception {
		// Production line types are items of dictionary code SYS02, so this is a dictionary lookup
		// and not a check against a table of lines.
		return this.queryDictionary("SYS02", lineType);

	}

	/**
	 * 检测工厂是否有效
	 */
	public boolean validFactory(String factoryCode) throws Exception {
		String sql = "select 1 from iplant1.C_IPLANT_F1_T where ft_cd=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		// The key only labels the value; validData binds values by position.
		mapCondition.put("FT_CD", factoryCode);
		return this.validData(sql, mapCondition);

	}

	/**
	 * 检测车间是否有效
	 */
	public boolean validWorkShop(String workShopCode) throws Exception {
		String sql = "select 1 from iplant1.C_IPLANT_P1_T where pl_cd=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("PL_CD", workShopCode);
		return this.validData(sql, mapCondition);

	}

	/**
	 * 检测生产线编码是否有效
	 */
	public boolean validProdLine(String lineCode) throws Exception {
		String sql = "select 1 from iplant1.C_IPLANT_P5_T where PD_LN_CD=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("PD_LN_CD", lineCode);
		return this.validData(sql, mapCondition);

	}

	/**
	 * 检测库位编码是否有效
	 */
	public boolean validLocation(String locationNo) throws Exception {
		String sql = "select 1 from iplant1.C_IPLANT_L1_T where lc_cd=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("LC_CD", locationNo);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 检测设备组编码是否有效
	 */
	public boolean validDeviceStack(String areaCode) throws Exception {
		String sql = "select 1 from iplant1.C_IPLANT_EA_T where AREA_CD=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("AREA_CD", areaCode);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 岗位编码是否有效
	 */
	public boolean validPosition(String psCD) throws Exception {
		String sql = "select 1 from iplant1.C_IPLANT_P2_T mn where mn.PS_CD=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("PS_CD", psCD);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 部门编码是否有效
	 */
	public boolean validDept(String dptCD) throws Exception {
		String sql = "select 1 from IPLANT1.C_IPLANT_D1_T mn where mn.DPT_CD=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("DPT_CD", dptCD);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 设备编码是否有效
	 */
	public boolean validDevice(String deviceNo) throws Exception {
		String sql = "select 1 from IPLANT1.C_IPLANT_E2_T mn where mn.CD=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("CD", deviceNo);
		return this.validData(sql, mapCondition);
	}

	
	/**
	 * 员工是否有效
	 */
	public boolean validEmpoylee(String empNo) throws Exception {
		String sql = "select 1 from IPLANT1.C_IPLANT_E1_T mn where mn.EMP_CD=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("EMP_CD", empNo);
		return this.validData(sql, mapCondition);
	}
	
	
	/**
	 * 物料代码是否有效
	 */
	public boolean validMaterial(String materialCode) throws Exception {
		String sql = "select 1 from MES1.R_MES_MATERIAL mn where mn.MATERIAL_CODE=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("MATERIAL_CODE", materialCode);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 料架名称是否有效
	 */
	public boolean validStack(String deviceCode) throws Exception {
		String sql = "select 1 from MES1.R_MES_DEVICE_STACK mn where mn.DEVICE_CODE=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("DEVICE_CODE", deviceCode);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 物料组是否有效
	 */
	public boolean validMaterialGroup(String materialGroupID) throws Exception {
		String sql = "select 1 from IPLANT1.C_IPLANT_MG_T  where GRP_ID=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("GRP_ID", materialGroupID);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 物料父组是否有效
	 */
	public boolean validMaterialFatherGroup(String materialGroupID) throws Exception {
		String sql = "select 1 from IPLANT1.C_IPLANT_MG_T  where PARENT_GRP=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("PARENT_GRP", materialGroupID);
		// True when any group names this id as its parent, not merely when a group with this id
		// exists.
		return this.validData(sql, mapCondition);
	}

	/**
	 * 供应商类型是否有效
	 */
	public boolean validSupplierType(String supplierType) throws Exception {
		String sql = "select 1 from WMS1.C_WMS_UNIT_T  where UNIT_ID=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("UNIT_ID", supplierType);
		// Runs the same table, column and query as validMinUnit, so both accept exactly the same
		// codes.
		return this.validData(sql, mapCondition);
	}

	/**
	 * 最小单位是否有效
	 */
	public boolean validMinUnit(String minUnitCD) throws Exception {
		String sql = "select 1 from WMS1.C_WMS_UNIT_T  where UNIT_ID=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("UNIT_ID", minUnitCD);
		return this.validData(sql, mapCondition);
	}

	/**
	 * 仓库是否有效
	 */
	public boolean validStore(String storeCD) throws Exception {
		String sql = "select 1 from WMS1.C_WMS_STORE_T  where STORE_ID=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("STORE_ID", storeCD);
		return this.validData(sql, mapCondition);
	}

	/**
	 * Same existence check as queryDictionary, but against the WMS1 basic dictionary table.
	 */
	public boolean queryDictionaryMaterial(String dictCD, String dictIT) throws Exception {
		boolean isValidFlag = false;
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		try {
			StringBuilder sb = new StringBuilder(200);
			sb.append("select * from WMS1.C_WMS_BASIC_DD_T mn ");
			sb.append("where mn.DICT_CD = ? and DICT_IT=? ");
			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sb.toString());
			stat.setString(1, dictCD);
			stat.setString(2, dictIT);
			rs = stat.executeQuery();
			while (rs.next()) {
				isValidFlag = true;
			}
		} catch (Exception e) {
			System.out.println("" + e);
			throw new Exception(e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return isValidFlag;
	}

	/**
	 * 公司是否有效
	 */
	public boolean validCompany(String companyCode) throws Exception {
		String sql = "select 1 from iplant1.C_IPLANT_C1_T where CP_CD=?";
		Map<String, String> mapCondition = new HashMap<String, String>();
		mapCondition.put("CP_CD", companyCode);
		return this.validData(sql, mapCondition);
	}

	/**
	 * The first column of the first row as text, or null when there is no row.
	 */
	public String queryFirst(String sql, Object... values) throws Exception {
		ResultSet rs = null;
		PreparedStatement stat = null;
		Connection conn = null;
		String result = null;
		try {
			conn = BaseDao.getDataSource().getConnection();
			stat = conn.prepareStatement(sql);
			// Binds with setObject in argument order, so each value's Java type picks its SQL
			// type; with no values, the sql must have no placeholders.
			for (int i = 0; i < values.length; i++) {
				stat.setObject(i + 1, values[i]);
			}
			rs = stat.executeQuery();
			// Uses if rather than while, so only one row is read; unless the sql orders its rows,
			// which row comes first is up to the database.
			if (rs.next()) {
				result = rs.getString(1);
			}
		} catch (Exception e) {
			System.out.println("" + e);
			throw new Exception(e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stat != null) {
				stat.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return result;
	}
}
